/*
 * Drives the order-list screen under Robolectric against the in-process TestServer, using Shop's
 * helpers to log in and seed orders. The first test stores twelve orders of mixed status and waits
 * for a first page of ten, newest first. It then pulls up at the end of the list to load the next
 * page, once offline and once online, and pulls down at the top to reload page one. Finally it
 * switches tabs to check each status filter and opens a row's detail. Each gesture waits through
 * idleUntil for the previous asynchronous load to finish. The second test destroys the screen
 * while its requests are still pending.
 */
package com.sl.carrecord.shop;

import static com.sl.carrecord.shop.Shop.code;
import static com.sl.carrecord.shop.Shop.list;
import static com.sl.carrecord.shop.Shop.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.bean.result.GetOrderListResult;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.ui.orderlist.OrderDetailActivity;
import com.sl.carrecord.ui.orderlist.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** A finger pulls the list's refresh layout by dy (down &gt; 0, up &lt; 0). */
    private static void pull(RecyclerView list, float dy) {
        // The gesture goes to the list's parent, the refresh layout that decides between a
        // pull-down refresh and a pull-up load.
        View layout = (View) list.getParent();
        // The stroke is centred on the layout. For example, with a height of 800 and dy of -200,
        // it starts at y 500 and ends at y 300.
        float y = layout.getHeight() / 2f - dy / 2;
        long t = SystemClock.uptimeMillis();
        // A down event, two moves covering half the distance each, and an up event, 50 ms apart at
        // a fixed x of 50, make a drag the layout can track.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    @Test
    public void tabsPagesRefreshAndOpenARow() {
        CarRecordServer server = Shop.login();
        // Orders 1 to 12 get codes ending 0001 to 0012. Order 3 gets status 1 and order 4 gets
        // status 2, so each of those tabs holds exactly one order and the other ten are status 0.
        for (int i = 1; i <= 12; i++) {
            Shop.order(server, String.format("20260102%04d", i), i == 3 ? 1 : i == 4 ? 2 : 0);
        }
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tl_orderlist);
        assertEquals("已取消", tabs.getTabAt(3).getText().toString());

        RecyclerView all = list(a, "全部");
        // Twelve orders are stored but only ten rows arrive, because the first request brings one
        // page of ten.
        TestServer.idleUntil(() -> rows(all) == 10);
        assertEquals("202601020012", code(all, 0)); // newest first

        // Scrolling to the last row and settling puts the list at its end, where a pull up asks
        // for more.
        all.scrollToPosition(9);
        Shop.settle();
        TestServer.offline();
        pull(all, -200); // at the end: the next page, out of reach
        // The failed load only toasts. Without reaching the network, the next page is not counted
        // as loaded.
        TestServer.idleUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.online();
        pull(all, -200); // again: still the next page
        // Twelve rows show that the retry fetched page two and appended its two orders.
        TestServer.idleUntil(() -> rows(all) == 12);

        // A thirteenth order is stored while twelve rows are shown. Dropping back to ten rows,
        // with the new order first, shows that the refresh replaces the rows instead of adding to
        // them.
        Shop.order(server, "202601020013", 0);
        all.scrollToPosition(0);
        Shop.settle();
        pull(all, 200); // at the top: page 1 again
        TestServer.idleUntil(() -> rows(all) == 10);
        assertEquals("202601020013", code(all, 0));

        tabs.getTabAt(1).select();
        RecyclerView paid = list(a, "已支付");
        // Each tab has its own fragment and list, found by its title argument, and loads when
        // selected.
        TestServer.idleUntil(() -> rows(paid) == 1);
        assertEquals("202601020003", code(paid, 0));
        tabs.getTabAt(3).select();
        RecyclerView cancelled = list(a, "已取消");
        TestServer.idleUntil(() -> rows(cancelled) == 1);
        assertEquals("202601020004", code(cancelled, 0));
        tabs.getTabAt(2).select();
        RecyclerView unpaid = list(a, "未支付");
        // Eleven orders now have status 0, so this tab's first page is ten rows.
        TestServer.idleUntil(() -> rows(unpaid) == 10);

        // Row 0 is the new order ending 0013, so row 1 holds the one ending 0012. Its detail
        // screen gets the row's bean under the extra key "orderdetil".
        Shop.row(unpaid, 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202601020012", ((GetOrderListResult.MyJsonModelBean.MyModelBean)
                detail.getSerializableExtra("orderdetil")).getOrderCode());
    }

    @Test
    public void leavingBeforeTheListComesBackIsQuiet() throws InterruptedException {
        CarRecordServer server = Shop.login();
        Shop.order(server, "202601020001", 0);
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        // Setup starts every tab's request, and the screen is torn down before any answer arrives.
        c.pause().stop().destroy(); // the tabs' requests are still on their way
        // The real sleep gives the server time to answer. Idling the main looper then runs any
        // callbacks those answers posted, and none of them may toast.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount()); // their answers come to nothing
    }
}
