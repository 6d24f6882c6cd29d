/*
 * Tests the product page: a five-page banner whose first image comes from a resource, and freight
 * and total that are recomputed as the quantity changes through the plus and minus buttons or
 * typed text. The confirm button passes count, freight and total on to WeChatPayActivity. Freight
 * is 20 for up to ten units plus 2 for each started ten beyond that, and the total is 460 per unit
 * plus freight. shown() idles the main looper for a second before each read, so the total's
 * count-up animation has finished. The assertions also fix the freight text format: one decimal
 * after button changes and none after typing.
 */
package com.sl.carrecord.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.ui.wechat.ProductInfoActivity;
import com.sl.carrecord.ui.wechat.SlideShowView;
import com.sl.carrecord.ui.wechat.WeChatPayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {

    private static String shown(ProductInfoActivity a, int id) {
        // One second of looper time lets the animated count-up of the total reach its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the total's count-up
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerQuantityFreightAndTotal() {
        ProductInfoActivity a = Robolectric.buildActivity(ProductInfoActivity.class).setup().get();
        // The ViewPager is SlideShowView's first child.
        ViewPager pager = (ViewPager) ((SlideShowView) a.findViewById(R.id.wechat_slideshowView)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        assertEquals(R.mipmap.bannner_one, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals("20.0", shown(a, R.id.edt_orderfreight));

        a.findViewById(R.id.add).performClick();
        assertEquals("2", shown(a, R.id.tv_list_count));
        // With two units, the total is 2 × 460 + 20 = 940.00.
        assertEquals("940.00", shown(a, R.id.tv_list_priceValue));

        // above a thousand the same rule: 20 + 2 * 100
        ((EditText) a.findViewById(R.id.tv_list_count)).setText("1001");
        // With 1001 units, 991 exceed the first ten, which starts 100 tens: 20 + 200 = 220.
        assertEquals("220", shown(a, R.id.edt_orderfreight));

        // typed: 25 units, 10 free of extra freight, then 2 per started 10
        ((EditText) a.findViewById(R.id.tv_list_count)).setText("25");
        // With 25 units, 15 exceed the first ten, which starts two tens: 20 + 2 × 2 = 24. The
        // total is 25 × 460 + 24 = 11524.
        assertEquals("24", shown(a, R.id.edt_orderfreight));
        assertEquals("11524.00", shown(a, R.id.tv_list_priceValue));

        a.findViewById(R.id.minus).performClick();
        a.findViewById(R.id.minus).performClick();
        a.findViewById(R.id.minus).performClick();
        a.findViewById(R.id.minus).performClick();
        a.findViewById(R.id.minus).performClick(); // 20: exactly two tens above the first ten
        assertEquals("22.0", shown(a, R.id.edt_orderfreight));
        // With 20 units, the freight is 20 + 2 = 22 and the total is 20 × 460 + 22 = 9222.
        assertEquals("9222.00", shown(a, R.id.tv_list_priceValue));

        a.findViewById(R.id.btn_addressConfirm).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WeChatPayActivity.class.getName(), next.getComponent().getClassName());
        // The count and freight travel as int extras and the total as a float, compared within
        // 0.001.
        assertEquals(20, next.getIntExtra("count", 0));
        assertEquals(22, next.getIntExtra("freight", 0));
        assertEquals(9222f, next.getFloatExtra("Totalprice", 0), 0.001);
    }
}
