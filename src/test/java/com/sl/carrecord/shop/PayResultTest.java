/*
 * Tests the screen that follows WeChat's answer to a payment. answer() hands a PayResp with the
 * given errCode to WXPayEntryActivity, checks that it finishes and starts PayBackCallActivity, and
 * builds that screen from the same intent. unpaid() stores a status-0 order and writes the
 * preference values the result screen reads. With errCode 0, the screen shows success and the
 * order details, but the server does not confirm the payment and the order stays at status 0. With
 * -2, the screen shows failure, hides the details and offers to buy again.
 */
package com.sl.carrecord.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Order;
import com.sl.carrecord.ui.wechat.PayBackCallActivity;
import com.sl.carrecord.ui.wechat.ProductInfoActivity;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** WeChat's answer to WXPayEntryActivity, and the result screen it starts. */
    private static PayBackCallActivity answer(int errCode) {
        // setup() runs the whole lifecycle before onResp, as when WeChat calls into a running
        // entry screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayBackCallActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the very intent the entry screen started, so it sees
        // whatever extras were put there.
        return Robolectric.buildActivity(PayBackCallActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** An unpaid order as WeChatPayActivity leaves it: stored, and its figures in prefs. */
    private static Order unpaid(CarRecordServer server) {
        Order o = Shop.order(server, "202601020001", 0);
        // These keys hold the values the result screen shows: ordercode, count and orderprice are
        // asserted below as order code, number and price.
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("appid", "wx0000000000000000");
        sp.putString("ordercode", o.OrderCode);
        sp.putString("count", "1");
        sp.putString("orderprice", "480.00");
        sp.putString("timestamp", "1767355200");
        return o;
    }

    @Test
    public void paidAnswerShowsTheOrderAndTheServersRefusal() {
        CarRecordServer server = Shop.login();
        Order o = unpaid(server);
        PayBackCallActivity a = answer(0);
        // The confirmation goes to the server asynchronously, so the test waits until this exact
        // toast is the latest one.
        TestServer.idleUntil(() -> "无法确认微信支付结果，订单未改为已支付".equals(ShadowToast.getTextOfLatestToast()));
        // The returned Order is the server's own stored record, so reading Status directly shows
        // the server left it unpaid.
        assertEquals(0, o.Status);
        assertEquals("支付成功", text(a, R.id.toolbar_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv_order_message).getVisibility());
        assertEquals("202601020001", text(a, R.id.order_code));
        // No product name is written to the preferences, so this text comes from the screen
        // itself.
        assertEquals("定位设备", text(a, R.id.product_name));
        assertEquals("1", text(a, R.id.order_number));
        assertEquals("480.00", text(a, R.id.order_price));
        // Only the date prefix is checked, because the time of day depends on the zone the
        // timestamp is formatted in.
        assertTrue(text(a, R.id.order_time).startsWith("2026-01-02 ")); // WeChat's timestamp, noon UTC
        a.findViewById(R.id.toolbar_back).performClick(); // BaseActivity's 返回
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelledAnswerShowsFailureAndBuyAgainReopensTheProduct() {
        CarRecordServer server = Shop.login();
        Order o = unpaid(server);
        // In the WeChat SDK, -2 is the user-cancelled error code.
        PayBackCallActivity a = answer(-2);
        assertEquals("支付失败", text(a, R.id.toolbar_title));
        assertEquals(View.GONE, a.findViewById(R.id.lv_order_message).getVisibility());
        assertEquals("重新购买", text(a, R.id.buy_again));
        a.findViewById(R.id.buy_again).performClick();
        assertEquals(ProductInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // A failed answer leaves the stored order unchanged, just as a successful one does.
        assertEquals(0, o.Status);
    }
}
