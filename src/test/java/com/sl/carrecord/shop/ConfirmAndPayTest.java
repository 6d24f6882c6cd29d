/*
 * Tests WeChatPayActivity's order form: field checks on confirm, the three-wheel region picker,
 * quantity and price updates, the order the server ends up holding, and the call into the WeChat
 * SDK. Both tests wait until the activity has read its region tree (mProvinceDatas set) before
 * touching the form. The second test seeds SPUtils with a saved receiver and address and an
 * unknown login name. That shows the restored form, the phone rule, the server refusing the order,
 * and the offline case.
 */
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfirmAndPayTest {

    /** Drags a wheel of the region picker up by rows. */
    private static void dragUp(View wheel, int rows) {
        // Treats the wheel as five rows tall. The touch starts on the fourth row and ends `rows`
        // rows higher, with one move at half way. For example, a height of 500 gives row 100, and
        // rows 1 gives down at y 300, move at 250 and up at 200.
        float row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 3 * row - rows * row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 3 * row - rows * row, 0));
    }

    /** The field shows the tip, red from end to end. */
    private static void assertRedTip(TextView field, String tip) {
        // The error is read as a Spanned carrying the activity's styling. Its first
        // ForegroundColorSpan must be red and reach the end of the text.
        Spanned error = (Spanned) field.getError();
        assertEquals(tip, error.toString());
        ForegroundColorSpan red = error.getSpans(0, error.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals(error.length(), error.getSpanEnd(red));
    }

    @Test
    public void pickRegionOrderAndAskWeChatToPay() {
        CarRecordServer server = Shop.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatPayActivity.class)
                .putExtra("count", 2).putExtra("freight", 20).putExtra("Totalprice", 940f);
        WeChatPayActivity a = Robolectric.buildActivity(WeChatPayActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ReflectionHelpers.getField(a, "mProvinceDatas") != null); // region tree read
        assertEquals("940.00", ((TextView) a.findViewById(R.id.tv_list_priceValue)).getText().toString());

        View confirm = a.findViewById(R.id.btn_addressConfirm);
        EditText receiver = a.findViewById(R.id.edt_receiver);
        // Checks that blanks count as empty and that the red span covers the whole tip rather than
        // the length of the old text.
        receiver.setText("                "); // blanks only, longer than the tip
        confirm.performClick();
        assertRedTip(receiver, "收货人信息为空");
        receiver.setText("赵六");
        ((EditText) a.findViewById(R.id.edt_phoneNum)).setText("13900000009");
        TextView region = a.findViewById(R.id.tv_label_addressPicked);
        confirm.performClick(); // no region yet
        assertRedTip(region, "省市县（区）为空");
        // Neither failed confirm sent an order.
        assertTrue(server.orders.isEmpty());

        region.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheels = popup.getContentView();
        // The popup is not laid out by itself here. It is measured and laid out at 480x800 so the
        // wheels have the heights dragUp needs.
        wheels.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        wheels.layout(0, 0, 480, 800);
        dragUp(wheels.findViewById(R.id.id_city), 1);      // 济南市 -> 青岛市
        dragUp(wheels.findViewById(R.id.id_district), 1);  // 市南区 -> 崂山区
        wheels.findViewById(R.id.tvSure).performClick();
        // The picked names are joined with U+2000 spaces, the same form used by the saved address
        // in the next test.
        assertEquals("山东省\u2000青岛市\u2000崂山区", region.getText().toString());
        assertFalse(popup.isShowing());

        ((EditText) a.findViewById(R.id.edt_addressDetail)).setText("香港中路1号");
        // One more item gives 3 × 460 + 20 freight = 1400.00, checked just below.
        a.findViewById(R.id.add).performClick();
        Shop.settle();
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_list_count)).getText().toString());
        assertEquals("1400.00", ((TextView) a.findViewById(R.id.tv_list_priceValue)).getText().toString());
        Shop.tapUnhurried(confirm);
        // Waits for both the button to be enabled again and an order to exist, so the whole
        // request round trip has finished.
        TestServer.idleUntil(() -> confirm.isEnabled() && !server.orders.isEmpty());

        Order o = server.orders.get(0);
        assertEquals("赵六", o.ReceiverName);
        assertEquals("13900000009", o.ReceiverTel);
        assertEquals(3, o.OrderNum);
        assertEquals(1400, o.OrderPrice, 0.001);
        // Region IDs 4 and 8 are the ones the two drags selected.
        assertEquals(4, o.CityRegionID);
        assertEquals(8, o.CountyRegionID);
        assertEquals("香港中路1号", o.ShippingAddress);
        assertEquals(0, o.Status);
        SPUtils sp = SPUtils.getInstance(a);
        // The code and price are kept in SPUtils under ordercode and orderprice, the price as the
        // same two-decimal string shown on screen.
        assertEquals(o.OrderCode, sp.getString("ordercode", ""));
        assertEquals("1400.00", sp.getString("orderprice", ""));
        // WeChat's SDK was asked to pay; no WeChat app here, so it declines and nothing is paid
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    @Test
    public void savedAddressComesBackPhoneRuleAndServerRefusal() {
        CarRecordServer server = Shop.login();
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("LoginName", "13800009999"); // no such account on the server
        sp.putString("shr", "赵六");
        // The saved phone has ten digits. It is restored into the field and fails the format check
        // on the first confirm.
        sp.putString("lxdh", "1390000000");
        sp.putString("address_name", "山东省\u2000济南市\u2000历下区");
        sp.putString("xxdz", "泉城路1号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatPayActivity.class)
                .putExtra("count", 1).putExtra("freight", 20).putExtra("Totalprice", 480f);
        WeChatPayActivity a = Robolectric.buildActivity(WeChatPayActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ReflectionHelpers.getField(a, "mProvinceDatas") != null);
        // Receiver, region and street are restored from the saved values before anything is typed.
        assertEquals("赵六", ((TextView) a.findViewById(R.id.edt_receiver)).getText().toString());
        assertEquals("山东省\u2000济南市\u2000历下区", ((TextView) a.findViewById(R.id.tv_label_addressPicked)).getText().toString());
        assertEquals("泉城路1号", ((TextView) a.findViewById(R.id.edt_addressDetail)).getText().toString());

        View confirm = a.findViewById(R.id.btn_addressConfirm);
        EditText phone = a.findViewById(R.id.edt_phoneNum);
        confirm.performClick(); // ten digits
        assertEquals("手机号格式不正确", phone.getError().toString());
        phone.setText("13900000009");
        Shop.tapUnhurried(confirm);
        // The unknown login name makes the server refuse the order. The activity shows a log-in
        // prompt and the server stores no order.
        TestServer.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.orders.isEmpty());
        assertTrue(confirm.isEnabled()); // the user may try again
        // The offline attempt gives the network toast, and the button stays usable after it as
        // well.
        TestServer.offline();
        Shop.tapUnhurried(confirm);
        TestServer.idleUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.online();
        assertTrue(confirm.isEnabled());
    }
}
