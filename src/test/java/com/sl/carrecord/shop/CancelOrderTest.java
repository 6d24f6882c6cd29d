/*
 * Takes an unpaid order from the order list into OrderDetailActivity and cancels it, first while
 * offline and then online. Shop's helpers log in, seed the order on the server and read list rows.
 * The list activity is kept in an ActivityController: it is paused while the detail screen runs
 * and resumed afterwards so its tabs reload. The seeded Order is the record the server updates, so
 * its Status shows whether a cancel reached the server.
 */
package com.sl.carrecord.shop;

import static com.sl.carrecord.shop.Shop.code;
import static com.sl.carrecord.shop.Shop.list;
import static com.sl.carrecord.shop.Shop.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Order;
import com.sl.carrecord.ui.orderlist.OrderDetailActivity;
import com.sl.carrecord.ui.orderlist.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @Test
    public void cancelAnUnpaidOrderMovesItToCancelled() {
        CarRecordServer server = Shop.login();
        // Status 0 is unpaid. The same code must later appear on the cancelled tab.
        Order o = Shop.order(server, "202601020001", 0);
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        RecyclerView all = list(c.get(), "全部");
        TestServer.idleUntil(() -> rows(all) == 1);
        Shop.row(all, 0).performClick();
        // Under Robolectric the row tap only records the started intent, so the detail activity is
        // built from it by hand.
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        c.pause();

        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView status = d.findViewById(R.id.tv_phone_Status);
        assertEquals("未支付", status.getText().toString());
        assertEquals("山东省济南市历下区泉城路1号", ((TextView) d.findViewById(R.id.tv_order_detail_address)).getText().toString());
        View cancel = d.findViewById(R.id.tv_go_pay);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        TestServer.offline();
        // tapUnhurried is used instead of the plain performClick further down, so this tap is not
        // taken as a quick repeat. Offline, it must end in the network toast.
        Shop.tapUnhurried(cancel);
        TestServer.idleUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.online();
        assertTrue(cancel.isEnabled()); // the user may try again
        cancel.performClick(); // within a second of the last tap: let go, nothing left waiting
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancel.isEnabled());
        // The quick repeat does nothing: no dialog is left showing and the server record stays
        // unpaid.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, o.Status);
        Shop.tapUnhurried(cancel);
        // Once the status text reads cancelled, the server record is 2, the button is hidden and
        // the detail screen is finishing.
        TestServer.idleUntil(() -> "已取消".equals(status.getText().toString()));
        assertEquals(2, o.Status);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(true, d.isFinishing());

        c.resume(); // back on the list: the tabs load again
        TabLayout tabs = c.get().findViewById(R.id.tl_orderlist);
        // Tab 3 lists cancelled orders and tab 2 unpaid ones. Shop.list finds each tab's
        // RecyclerView by its title.
        tabs.getTabAt(3).select();
        RecyclerView cancelled = list(c.get(), "已取消");
        TestServer.idleUntil(() -> rows(cancelled) == 1);
        assertEquals("202601020001", code(cancelled, 0));
        tabs.getTabAt(2).select();
        RecyclerView unpaid = list(c.get(), "未支付");
        // Shop.settle() runs before the unpaid tab is expected to empty. The cancelled order must
        // not be listed there.
        Shop.settle();
        TestServer.idleUntil(() -> rows(unpaid) == 0);
    }
}
