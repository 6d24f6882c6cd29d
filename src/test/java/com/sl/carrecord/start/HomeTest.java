/*
 * Tests the home screen, MainActivity, for an account stored in preferences. home() stores the
 * login, clears UserName and waits until the screen's background login writes it back, so each
 * test starts after the server has answered. The tests cover the tiles that open other screens and
 * the filing tile, which depends on RoleType. They also cover the double back press to leave, the
 * upgrade offered when the server's UpdateCheck.xml gives another version, and the purchase tile,
 * which depends on PayConfig.xml. The last test checks the record-photo screen on its own: it
 * keeps one photo list for each group and returns home.
 */
package com.sl.carrecord.start;

import static com.sl.carrecord.start.Start.sp;
import static com.sl.carrecord.start.Start.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.ui.main.MainActivity;
import com.sl.carrecord.ui.orderlist.OrderListActivity;
import com.sl.carrecord.ui.record.AddPhotoActivity;
import com.sl.carrecord.ui.record.AddRecordPhotoActivity;
import com.sl.carrecord.ui.record.RecordActivity;
import com.sl.carrecord.ui.scan.ScanActivity;
import com.sl.carrecord.ui.search.MapActivity;
import com.sl.carrecord.ui.search.SearchActivity;
import com.sl.carrecord.ui.setting.SettingActivity;
import com.sl.carrecord.ui.statistics.StatisticsActivity;
import com.sl.carrecord.ui.wechat.ProductInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home for a stored account, once its background login has come back. */
    private static MainActivity home(String phone) {
        Start.storeLogin(phone, "123456");
        // Clearing UserName means the wait below can only end once the login answer rewrites it,
        // not from an earlier stored value.
        sp().putString("UserName", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle(() -> !sp().getString("UserName", "").isEmpty());
        return main;
    }

    /**
     * Taps the view and returns the class name that Start.next reports for the screen started
     * next.
     */
    private static String click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return Start.next(main);
    }

    @Test
    public void tilesOpenTheirScreensAndFilingNeedsAFilingRole() {
        TestServer.server();
        MainActivity main = home("13800000002");
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.READ_PHONE_STATE"));
        // Role 2 is written by the background login for this account.
        assertEquals(2, sp().getInt("RoleType", 0));
        // With role 2, the filing tile starts nothing. It shows a contact dialog with the
        // manager's name and phone, and the dialog's OK button closes it.
        main.findViewById(R.id.bt_main_beian).performClick();
        AlertDialog link = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(link.isShowing());
        assertEquals("张管理", ((TextView) link.findViewById(R.id.tv_dialog_link_name)).getText().toString());
        assertEquals("13800000001", ((TextView) link.findViewById(R.id.tv_dialog_link_phone)).getText().toString());
        assertNull(started(main));
        link.findViewById(R.id.tv_dialog_link_ok).performClick();
        assertFalse(link.isShowing());

        // Each of these roles opens the filing screen directly.
        for (int role : new int[]{1, 6, 10, 20}) {
            sp().putInt("RoleType", role);
            assertEquals(RecordActivity.class.getName(), click(main, R.id.bt_main_beian));
        }
        // Each refused role must show a new dialog. The test checks it differs from the previous
        // one, then keeps it for the next round's comparison.
        for (int role : new int[]{0, 5, 101}) {
            sp().putInt("RoleType", role);
            main.findViewById(R.id.bt_main_beian).performClick();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() != link);
            link = ShadowAlertDialog.getLatestAlertDialog();
            assertNull(started(main));
        }

        assertEquals(ScanActivity.class.getName(), click(main, R.id.bt_main_scan));
        assertEquals(SearchActivity.class.getName(), click(main, R.id.bt_main_search));
        assertEquals(StatisticsActivity.class.getName(), click(main, R.id.bt_main_batj));
        assertEquals(OrderListActivity.class.getName(), click(main, R.id.bt_main_myorder));
        assertEquals(SettingActivity.class.getName(), click(main, R.id.iv_main_setting));
        // The information tile starts MapActivity with the string extra "code" set to "0x001".
        main.findViewById(R.id.bt_main_information).performClick();
        assertEquals(MapActivity.class.getName(), started(main));
        assertEquals("0x001", shadowOf(main).getNextStartedActivity().getStringExtra("code"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        TestServer.server();
        MainActivity main = home("13800000002");
        // The first press only warns. After 2.1 seconds that warning has lapsed, so the next press
        // warns again and does not finish. Only a second press right after it finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anotherVersionOnTheServerOffersTheUpgradeAtStart() {
        CarRecordServer server = TestServer.server();
        // The served update file gives version 1.1, while the app reports 1.0 elsewhere. A
        // different version makes home offer the upgrade with the served description.
        Start.serve(server, "UpdateCheck.xml", "<update><version>1.1</version>"
                + "<url>http://tracker.example:8066/download/carrecord.apk</url><description>修复问题</description></update>");
        MainActivity main = home("13800000001");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        // The APK path answers with content that cannot be installed. Accepting the upgrade starts
        // the download, the download fails with a toast, and no screen is started.
        Start.serve(server, "carrecord.apk", "not an apk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(main));
    }

    @Test
    public void purchaseOpensTheProductPageWhenOpenAndShowsWhyWhenClosed() {
        CarRecordServer server = TestServer.server();
        MainActivity main = home("13800000001");
        // With the server's default pay config, the tile opens the product page.
        assertEquals(ProductInfoActivity.class.getName(), click(main, R.id.bt_main_wechatpay));

        // With isOpen set to 0, the tile shows the served description instead.
        Start.serve(server, "PayConfig.xml", "<config><isOpen>0</isOpen><description>暂未开放购买</description></config>");
        main.findViewById(R.id.bt_main_wechatpay).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the wait ends only when the latest
        // dialog is exactly an AlertDialog, not the progress shown while fetching.
        Start.settle(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("暂未开放购买", shadowOf(dialog).getMessage().toString());
        assertNull(started(main));
    }

    @Test
    public void recordPhotoScreenKeepsEachGroupsListAndReturnsHome() {
        // This screen is built on its own, with no server or stored login.
        AddRecordPhotoActivity photos = Robolectric.buildActivity(AddRecordPhotoActivity.class).setup().get();
        assertEquals("编辑车辆备案", ((TextView) photos.findViewById(R.id.toolbar_title)).getText().toString());
        photos.findViewById(R.id.ll_new_target_jdcxs_pic).performClick();
        Intent group = shadowOf(photos).getNextStartedActivity();
        assertEquals(AddPhotoActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(3, group.getIntExtra("type", 0));
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"));
        // The list comes back as the result of the group's request intent, with result code 3.
        shadowOf(photos).receiveResult(group, 3, new Intent().putStringArrayListExtra("list", list));
        photos.findViewById(R.id.ll_new_target_jdcxs_pic).performClick();
        // Tapping the same group again passes back the list it received, while another group still
        // gets an empty list. The lists are kept per group.
        assertEquals(list, shadowOf(photos).getNextStartedActivity().getSerializableExtra("list"));
        photos.findViewById(R.id.ll_new_target_card_pic).performClick();
        assertEquals(new ArrayList<String>(), shadowOf(photos).getNextStartedActivity().getSerializableExtra("list"));

        // The submit button opens home and finishes the photo screen.
        photos.findViewById(R.id.bt_new_target).performClick();
        assertEquals(MainActivity.class.getName(), Start.next(photos));
        assertTrue(photos.isFinishing());
    }
}
