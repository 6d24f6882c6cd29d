package com.sl.carrecord.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Order;
import com.sl.carrecord.ui.wechat.WeChatPayActivity;
import com.sl.carrecord.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfirmAndPayTest {

    /** Drags a wheel of the region picker up by rows. */
    private static void dragUp(View wheel, int rows) {
        float row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 3 * row - rows * row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 3 * row - rows * row, 0));
    }

    @Test
    public void pickRegionOrderAndAskWeChatToPay() {
        CarRecordServer server = Shop.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatPayActivity.class)
                .putExtra("count", 2).putExtra("freight", 20).putExtra("Totalprice", 940f);
        WeChatPayActivity a = Robolectric.buildActivity(WeChatPayActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ReflectionHelpers.getField(a, "mProvinceDatas") != null); // region tree read
        assertEquals("940.00", ((TextView) a.findViewById(R.id.tv_list_priceValue)).getText().toString());

        // blanks only, longer than the tip: the tip shows, red from end to end
        EditText receiver = a.findViewById(R.id.edt_receiver);
        receiver.setText("                ");
        a.findViewById(R.id.btn_addressConfirm).performClick();
        Spanned tip = (Spanned) receiver.getError();
        assertEquals("收货人信息为空", tip.toString());
        ForegroundColorSpan red = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals(tip.length(), tip.getSpanEnd(red));
        assertTrue(server.orders.isEmpty());

        receiver.setText("赵六");
        ((EditText) a.findViewById(R.id.edt_phoneNum)).setText("13900000009");
        TextView region = a.findViewById(R.id.tv_label_addressPicked);
        region.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheels = popup.getContentView();
        wheels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        wheels.layout(0, 0, 480, 800);
        dragUp(wheels.findViewById(R.id.id_city), 1);      // 济南市 -> 青岛市
        dragUp(wheels.findViewById(R.id.id_district), 1);  // 市南区 -> 崂山区
        wheels.findViewById(R.id.tvSure).performClick();
        assertEquals("山东省\u2000青岛市\u2000崂山区", region.getText().toString());
        assertFalse(popup.isShowing());

        ((EditText) a.findViewById(R.id.edt_addressDetail)).setText("香港中路1号");
        View confirm = a.findViewById(R.id.btn_addressConfirm);
        Shop.tapUnhurried(confirm);
        TestServer.idleUntil(() -> confirm.isEnabled() && !server.orders.isEmpty());

        Order o = server.orders.get(0);
        assertEquals("赵六", o.ReceiverName);
        assertEquals("13900000009", o.ReceiverTel);
        assertEquals(2, o.OrderNum);
        assertEquals(940, o.OrderPrice, 0.001);
        assertEquals(4, o.CityRegionID);
        assertEquals(8, o.CountyRegionID);
        assertEquals("香港中路1号", o.ShippingAddress);
        assertEquals(0, o.Status);
        SPUtils sp = SPUtils.getInstance(a);
        assertEquals(o.OrderCode, sp.getString("ordercode", ""));
        assertEquals("940.00", sp.getString("orderprice", ""));
        // WeChat's SDK was asked to pay; no WeChat app here, so it declines and nothing is paid
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }
}
