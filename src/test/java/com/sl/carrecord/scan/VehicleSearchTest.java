/*
 * Exercises SearchActivity's vehicle search against the server set up by TestServer.server(). It
 * covers plate search on the first tab and code search on the second, and the card buttons that
 * open the detail and map screens. It also covers the three ways a term arrives from other
 * screens: history, camera and scanner. Searches finish asynchronously, so searchFor() and
 * awaitResult() wait on a change in the empty view's visibility. cardText() lays the list out by
 * hand so its first card can be read.
 */
package com.sl.carrecord.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.ui.scan.SiMaActivity;
import com.sl.carrecord.ui.search.MapActivity;
import com.sl.carrecord.ui.search.SearchActivity;
import com.sl.carrecord.ui.search.SearchDetailActivity;
import com.sl.carrecord.ui.search.SearchHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {

    private SearchActivity search;
    private RecyclerView list;
    private View empty;

    @Before
    public void setUp() {
        TestServer.server();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = search.findViewById(R.id.rv_search);
        empty = search.findViewById(R.id.ll_search);
    }

    private void searchFor(String term) {
        ((EditText) search.findViewById(R.id.et_search)).setText(term);
        search.findViewById(R.id.tv_search).performClick();
        awaitResult();
    }

    /**
     * Marks the empty view INVISIBLE, a state a finished search replaces with VISIBLE or GONE,
     * then idles until it changes. This detects the end of a search whatever its outcome.
     */
    private void awaitResult() {
        empty.setVisibility(View.INVISIBLE);
        TestServer.idleUntil(() -> empty.getVisibility() != View.INVISIBLE);
    }

    private String cardText(int id) {
        // Robolectric does not lay out the RecyclerView by itself here. It is measured and laid
        // out at 1080x1920 so that child 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void searchByPlateAndByCodeShowsCardOrEmptyView() {
        searchFor("鲁A12345");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("鲁A12345", cardText(R.id.tv_item_record_owner));
        assertEquals("860000000000001", cardText(R.id.tv_item_record_number_sb));
        // The edit button must open the detail screen with the vehicle ID as a String extra. The
        // map button must pass the plate as "carno".
        list.getChildAt(0).findViewById(R.id.tv_item_record_edit).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("VehicleID"));
        list.getChildAt(0).findViewById(R.id.tv_item_record_map).performClick();
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("鲁A12345", map.getStringExtra("carno"));

        // An unknown plate leaves the adapter empty and shows the empty view.
        searchFor("鲁B99999");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        TabLayout tabs = search.findViewById(R.id.tab_search);
        // Tab 1 switches the field to codes. A plate is then rejected with a field error before
        // any request, which is why no awaitResult() follows that tap.
        tabs.getTabAt(1).select();
        EditText term = search.findViewById(R.id.et_search);
        assertEquals("请输入监管码", term.getHint().toString());
        term.setText("鲁A12345");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入正确的监管码", term.getError().toString());
        searchFor("1010001");
        assertEquals("赵车主", cardText(R.id.tv_item_record_number));
        // A code containing a letter is rejected as well. After laying the list out again no card
        // is present, so the earlier result is not left on screen.
        term.setText("101A");
        search.findViewById(R.id.tv_search).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void historyPhotoAndScanFeedTheSearch() {
        // Tapping the field opens the history screen with the "farm" type. Feeding back result 99
        // with a "code" extra starts a search for that term.
        search.findViewById(R.id.et_search).performClick();
        Intent history = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("farm", history.getStringExtra("type"));
        shadowOf(search).receiveResult(history, 99, new Intent().putExtra("code", "鲁A12345"));
        awaitResult();
        assertEquals("鲁A12345", cardText(R.id.tv_item_record_owner));

        search.findViewById(R.id.iv_search).performClick();
        Intent camera = shadowOf(search).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("general", camera.getStringExtra("contentType"));
        // An OK camera result carrying no recognition data ends in the recognition-failure toast,
        // not a search.
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("车牌号识别失败，请重试或者手动输入", ShadowToast.getTextOfLatestToast());

        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(1).select();
        // On the code tab the same icon opens SiMaActivity with type 101 instead of the camera.
        // The scanner's result, also 101, fills the field and searches, and finds the same vehicle
        // as the plate did.
        search.findViewById(R.id.iv_search).performClick();
        Intent scan = shadowOf(search).getNextStartedActivity();
        assertEquals(SiMaActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(101, scan.getIntExtra("type", 0));
        shadowOf(search).receiveResult(scan, 101, new Intent().putExtra("code", "1010001"));
        awaitResult();
        assertEquals("1010001", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals("鲁A12345", cardText(R.id.tv_item_record_owner));
    }
}
