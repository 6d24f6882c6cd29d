/*
 * Tests the vehicle record list screen against the TestServer: paging by pulling up, searching by
 * plate, refreshing by pulling down, the empty placeholder, and disabling a vehicle. addVehicles
 * clones the server's first vehicle with new ids and plates, so it must run before open for the
 * first load to see the clones. row reads a text view from a bound cell, and drag sends a
 * synthetic touch gesture to the refresh layout.
 */
package com.sl.carrecord.record;

import static com.sl.carrecord.record.Fixture.click;
import static com.sl.carrecord.record.Fixture.start;
import static com.sl.carrecord.record.Fixture.type;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Vehicle;
import com.sl.carrecord.ui.record.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordListTest {

    private CarRecordServer server;
    private RecordActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() {
        server = TestServer.server();
        Fixture.login(1);
    }

    private void open() {
        screen = start(RecordActivity.class, new Intent());
        rows = screen.findViewById(R.id.rv_record);
    }

    private void addVehicles(int count) {
        Gson gson = new Gson();
        for (int i = 0; i < count; i++) {
            // A JSON round trip gives a separate object, so changing its id and plate leaves
            // vehicle 0 as it was.
            Vehicle v = gson.fromJson(gson.toJson(server.vehicles.get(0)), Vehicle.class);
            int n = server.vehicles.size();
            // With the single seeded vehicle, the first clone gets id 101 and plate 鲁B20001; the
            // eleventh gets n = 11, so id 111 and plate 鲁B20011.
            v.VehicleID = 100 + n;
            v.VehicleNumber = String.format("鲁B2%04d", n);
            server.vehicles.add(v);
        }
    }

    private String row(int position, int id) {
        ShadowLooper.idleMainLooper();
        // Throws NullPointerException when the position is not bound, so callers scroll to it
        // first.
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** A finger drag of dy pixels over the refresh layout. */
    private void drag(float dy) {
        View layout = screen.findViewById(R.id.refresh_declare_record);
        long t = SystemClock.uptimeMillis();
        float y = 200;
        // Down at y 200, move by dy, then up, all at x 100; a negative dy pulls up for the next
        // page at the end of the list, a positive dy pulls down to refresh at the top.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private int count() {
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void listPagesSearchesRefreshesAndShowsPlaceholder() {
        addVehicles(11);
        open();
        // The first page holds ten of the twelve vehicles, and row 0 is the last clone.
        Fixture.await(() -> count() == 10);
        assertEquals("车辆备案列表", Fixture.text(screen, R.id.toolbar_title));
        assertEquals("新增", Fixture.text(screen, R.id.toolbar_right));
        assertEquals("鲁B20011", row(0, R.id.tv_item_record_owner));
        assertEquals("赵车主", row(0, R.id.tv_item_record_number));
        assertEquals("860000000000001", row(0, R.id.tv_item_record_number_sb));

        // pull up at the end of the list: a failed load leaves page 2 to the next pull, which appends it
        rows.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        // While offline, the pull fails with the network toast; back online, the next pull appends
        // the remaining two, 10 + 2 = 12.
        TestServer.offline();
        drag(-150);
        Fixture.await(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.online();
        drag(-150);
        Fixture.await(() -> count() == 12);

        // search by plate, then a pull down at the top reloads page 1 with the same text
        type(screen, R.id.et_search_target, "鲁B2001");
        click(screen, R.id.tv_search_target);
        Fixture.await(() -> count() == 2);
        // The new clone is 鲁B20012, which also matches, so the refresh with the kept search text
        // shows three rows.
        addVehicles(1);
        rows.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        drag(150);
        Fixture.await(() -> count() == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_declare_record_no).getVisibility());

        // No plate matches, so the list empties and the placeholder shows.
        type(screen, R.id.et_search_target, "鲁Z9");
        click(screen, R.id.tv_search_target);
        Fixture.await(() -> count() == 0
                && screen.findViewById(R.id.tv_declare_record_no).getVisibility() == View.VISIBLE);
    }

    @Test
    public void disableRemovesTheRowAndMarksTheVehicle() {
        addVehicles(1);
        open();
        Fixture.await(() -> count() == 2);
        ShadowLooper.idleMainLooper();
        // Row 0 is the clone 鲁B20001; confirming the dialog disables it.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_record_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.await(() -> count() == 1);
        assertEquals("鲁A12345", row(0, R.id.tv_item_record_owner));
        // The server entry stays in the list with IsDeleted set to 1 rather than being removed.
        assertEquals(1, server.vehicles.get(1).IsDeleted);
        assertEquals(0, server.vehicles.get(0).IsDeleted);

        // gone from the next load too
        open();
        Fixture.await(() -> count() == 1);
    }
}
