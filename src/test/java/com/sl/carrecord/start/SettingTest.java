/*
 * Covers the settings area screen by screen: the settings list's version line, navigation rows and
 * logout; the manual update check against TestServer; the profile screen filled from SPUtils
 * preferences; the feedback form; and the company and contact pages. Each test seeds preferences
 * or server files first, builds the screen with Robolectric and asserts on views, toasts and
 * started intents.
 */
package com.sl.carrecord.start;

import static com.sl.carrecord.start.Start.sp;
import static com.sl.carrecord.start.Start.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.ui.login.LoginForPwdActivity;
import com.sl.carrecord.ui.setting.ContactActivity;
import com.sl.carrecord.ui.setting.MyCompanyActivity;
import com.sl.carrecord.ui.setting.OpinionActivity;
import com.sl.carrecord.ui.setting.PersonActivity;
import com.sl.carrecord.ui.setting.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Works for EditText views too, since EditText extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheVersionOpenTheirScreensAndLogOut() {
        // Logged in beforehand so that logout has a flag to clear.
        sp().putBoolean("ISLOGIN", true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前软件版本号：1.0", text(setting, R.id.tv_personal_set_appversoncode));
        int[] rows = {R.id.person_rl, R.id.opinion_rl, R.id.shineline_tv, R.id.contact_us};
        Class<?>[] screens = {PersonActivity.class, OpinionActivity.class, MyCompanyActivity.class, ContactActivity.class};
        // rows[i] must open screens[i]; Start.next consumes each started intent, so the next click
        // is checked only against its own screen.
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Start.next(setting));
        }
        setting.findViewById(R.id.out_LoginBtn).performClick();
        assertEquals(LoginForPwdActivity.class.getName(), Start.next(setting));
        // The default of true makes this pass only when logout stored false, not when the key is
        // merely missing.
        assertFalse(sp().getBoolean("ISLOGIN", true));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void manualCheckSaysLatestOrOffersTheUpgradeWhoseForeignDownloadIsRefused() throws Exception {
        CarRecordServer server = TestServer.server();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Offline, the check reports "获取服务器更新信息失败"; back online, the server's default update file
        // makes it report that the app is up to date.
        TestServer.offline();
        setting.findViewById(R.id.check_updates).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取服务器更新信息失败", ShadowToast.getTextOfLatestToast());
        TestServer.online();
        setting.findViewById(R.id.check_updates).performClick();
        TestServer.idleUntil(() -> "最新版本，无需更新".equals(ShadowToast.getTextOfLatestToast()));

        // Start.serve replaces the update description and puts an APK body at
        // download/carrecord.apk, the path the url names.
        Start.serve(server, "UpdateCheck.xml", "<update><version>0.9</version>"
                + "<url>http://tracker.example:8066/download/carrecord.apk</url><description>旧版本</description></update>");
        Start.serve(server, "carrecord.apk", "not an apk");
        setting.findViewById(R.id.check_updates).performClick();
        // The offer is an AlertDialog titled "版本升级" with the description as its message.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("旧版本", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts a download that ends in the failure toast, yet the served bytes are
        // then found written to carrecord.apk.
        TestServer.idleUntil(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        File external = new File(Environment.getExternalStorageDirectory(), "carrecord.apk");
        // The file is looked for in external storage, then in the cache dir, so the test passes
        // whichever place it was written to.
        File apk = external.exists() ? external : new File(RuntimeEnvironment.getApplication().getCacheDir(), "carrecord.apk");
        assertArrayEquals("not an apk".getBytes("UTF-8"), Files.readAllBytes(apk.toPath()));
        // Nothing, such as an installer, is started after the failure.
        assertNull(started(setting));
    }

    @Test
    public void profileShowsTheStoredAccountAndUnlocksOnEdit() {
        // Each stored value lands in one profile view; the asserts pin which view id shows which
        // key, whatever the ids are called.
        sp().putString("LoginName", "13800000001");
        sp().putString("UserName", "张管理");
        sp().putInt("RoleType", 1);
        sp().putString("IDCode", "370102198001010011");
        sp().putString("PhoneNum", "13800000001");
        sp().putString("RegionFullName", "山东省济南市历下区");
        sp().putString("InvitationCode", "888888");
        sp().putString("AngecyName", "历下区动物卫生监督所");
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("个人信息", text(person, R.id.toolbar_title));
        assertEquals("13800000001", text(person, R.id.tv_person_zh));
        assertEquals("张管理", text(person, R.id.tv_person_name));
        // RoleType 1 is shown as "县级管理员".
        assertEquals("县级管理员", text(person, R.id.tv_person_password));
        assertEquals("370102198001010011", text(person, R.id.tv_person_birth));
        assertEquals("山东省济南市历下区", text(person, R.id.tv_person_email));
        assertEquals("历下区动物卫生监督所", text(person, R.id.tv_person_company));
        assertEquals(View.VISIBLE, person.findViewById(R.id.ll_person_code).getVisibility());
        assertEquals("888888", text(person, R.id.tv_person_code));
        EditText name = person.findViewById(R.id.tv_person_name);
        // The name field starts locked; the edit button makes it focusable and moves focus to it.
        assertFalse(name.isFocusable());
        person.findViewById(R.id.tv_person_edit).performClick();
        assertTrue(name.isFocused());

        sp().putString("InvitationCode", "");
        // A newly built screen is needed for the empty code: it hides the code row.
        person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals(View.GONE, person.findViewById(R.id.ll_person_code).getVisibility());
    }

    @Test
    public void feedbackCountsRefusesEmptyAndClosesAfterItsFakeSubmit() {
        ActivityController<OpinionActivity> controller = Robolectric.buildActivity(OpinionActivity.class).setup();
        OpinionActivity opinion = controller.get();
        EditText feedback = opinion.findViewById(R.id.et_feedback);
        opinion.findViewById(R.id.submit_btn).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        feedback.setText("扫码很快");
        // The counter counts down from 500: "扫码很快" is 4 characters, leaving 496.
        assertEquals("您还可以输入496字", text(opinion, R.id.tv_feedback));
        opinion.findViewById(R.id.submit_btn).performClick();
        // Success is toasted on the click itself with no idling, and the text and counter reset.
        assertEquals("数据提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", feedback.getText().toString());
        assertEquals("您还可以输入500字", text(opinion, R.id.tv_feedback));
        // The screen closes itself later, so the test idles until it is finishing, then pauses it
        // to check the soft keyboard is hidden.
        TestServer.idleUntil(opinion::isFinishing);
        controller.pause();
        InputMethodManager imm = (InputMethodManager) opinion.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void companyIntroAndContactShowTheirText() {
        MyCompanyActivity company = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        assertEquals("星桥简介", text(company, R.id.toolbar_title));
        company.findViewById(R.id.toolbar_back).performClick();
        assertTrue(company.isFinishing());

        // The contact page shows the manager's name and phone from these preferences.
        sp().putString("ManageName", "张管理");
        sp().putString("ManagePhone", "13800000001");
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("联系我们", text(contact, R.id.toolbar_title));
        assertEquals("张管理", text(contact, R.id.tv_contact_name));
        assertEquals("13800000001", text(contact, R.id.tv_contact_phone));
    }
}
