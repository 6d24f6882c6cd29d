/*
 * Drives the three-step sign-up against the in-process CarRecordServer from TestServer: an
 * invitation code, then a phone confirmed by SMS code, then the personal details, ending on the
 * main screen with the account stored on the server and in SPUtils preferences. A second test
 * walks the same screens through each check that stops them, and a third follows the ID-card photo
 * from the scan button through the camera screen to the OCR failure. Robolectric does not launch
 * started screens, so each test builds the next screen itself. It hands that screen what it reads:
 * the captured Intent or values in shared preferences. Server replies arrive asynchronously, so
 * waits go through TestServer.idleUntil or Start.next.
 */
package com.sl.carrecord.start;

import static com.sl.carrecord.start.Start.sp;
import static com.sl.carrecord.start.Start.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.User;
import com.sl.carrecord.ui.main.MainActivity;
import com.sl.carrecord.ui.register.RegisterActivity;
import com.sl.carrecord.ui.register.RegisterCodeActivity;
import com.sl.carrecord.ui.register.RegisterPhoneActivity;
import com.sl.carrecord.ui.setting.PersonActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Replaces the field's whole text, so typing again into the same id overwrites it, which the
     * second test relies on when it retries passwords.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives the message set with setError as a plain String, or null when the view shows none.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void invitationCodeThenPhoneThenDetailsRegistersLogsInAndGoesHome() {
        CarRecordServer server = TestServer.server();
        RegisterCodeActivity codeScreen = Robolectric.buildActivity(RegisterCodeActivity.class).setup().get();
        // "888888" is a code the server accepts; the lookup stores AngecyName and CountyRegionID
        // in preferences, where the details screen later finds the agency name.
        type(codeScreen, R.id.et_register_code, "888888");
        codeScreen.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), Start.next(codeScreen));
        assertEquals("历下区动物卫生监督所", sp().getString("AngecyName", ""));
        assertEquals(5, sp().getInt("CountyRegionID", 0));

        RegisterPhoneActivity phoneScreen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(phoneScreen, R.id.et_register_phone, "13900000009");
        phoneScreen.findViewById(R.id.getyanzhengma1).performClick();
        // Waiting for the success toast makes sure the server has issued a code before lastSmsCode
        // reads it back.
        TestServer.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(phoneScreen, R.id.yanzhengma, server.lastSmsCode("13900000009"));
        phoneScreen.findViewById(R.id.tv_register).performClick();
        // started() drops permission-request intents first, so the Intent taken next is the real
        // screen; it is kept whole because the details screen needs its phone extra.
        TestServer.idleUntil(() -> started(phoneScreen) != null);
        Intent details = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("13900000009", details.getStringExtra("phone"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, details).setup().get();
        assertEquals("历下区动物卫生监督所", ((TextView) register.findViewById(R.id.et_register_company)).getText().toString());
        assertEquals("山东省济南市历下区", ((TextView) register.findViewById(R.id.et_register_qy)).getText().toString());
        type(register, R.id.et_register_name, "孙备案");
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_pwd2, "abc123");
        type(register, R.id.et_register_card, "370102199505050033");
        // The job field opens a popup list; clicking item position 1 selects "道路检查站", which the
        // server stores as JobPosition 2.
        register.findViewById(R.id.ll_register_js).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 1, 1);
        assertEquals("道路检查站", ((TextView) register.findViewById(R.id.et_register_js)).getText().toString());
        register.findViewById(R.id.tv_register).performClick();
        // Start.next both waits for the MainActivity intent and consumes it.
        assertEquals(MainActivity.class.getName(), Start.next(register));
        assertTrue(register.isFinishing());

        // The second test counts three users before any registration, so index 3 is the account
        // just created.
        User user = server.users.get(3);
        assertEquals("13900000009", user.PhoneNum);
        assertEquals("孙备案", user.UserName);
        assertEquals("370102199505050033", user.IDCode);
        assertEquals(6, user.RoleType);
        assertEquals(2, user.JobPosition);
        // Registration also logs in locally: ISLOGIN, RoleType and ManageName are stored, and a
        // freshly built PersonActivity shows the chosen job.
        assertTrue(sp().getBoolean("ISLOGIN", false));
        assertEquals("道路检查站", ((TextView) Robolectric.buildActivity(PersonActivity.class).setup().get()
                .findViewById(R.id.tv_person_gzgw)).getText().toString());
        assertEquals(6, sp().getInt("RoleType", 0));
        assertEquals("张管理", sp().getString("ManageName", ""));
    }

    @Test
    public void eachStepBlocksWhatItChecksAndShowsTheServersMessage() {
        CarRecordServer server = TestServer.server();
        RegisterCodeActivity codeScreen = Robolectric.buildActivity(RegisterCodeActivity.class).setup().get();
        // The empty code is reported on the field on the click itself, with no idling.
        codeScreen.findViewById(R.id.tv_register).performClick();
        assertEquals("请输入邀请码", error(codeScreen, R.id.et_register_code));
        type(codeScreen, R.id.et_register_code, "123456");
        codeScreen.findViewById(R.id.tv_register).performClick();
        // Any toast ends the wait; the next line checks that it is the server's refusal.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertNull(started(codeScreen));

        RegisterPhoneActivity phoneScreen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        // "13800000002" already has an account, so sending a code to it is refused.
        type(phoneScreen, R.id.et_register_phone, "13800000002");
        phoneScreen.findViewById(R.id.getyanzhengma1).performClick();
        TestServer.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code was ever sent to this phone, so "111111" is rejected by the server.
        type(phoneScreen, R.id.et_register_phone, "13900000009");
        type(phoneScreen, R.id.yanzhengma, "111111");
        phoneScreen.findViewById(R.id.tv_register).performClick();
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(phoneScreen));

        // This test skips the code step, so it writes the preferences that step would have stored
        // and the details screen reads.
        sp().putString("AngecyName", "历下区动物卫生监督所");
        sp().putString("RegionFullName", "山东省济南市历下区");
        Intent intent = new Intent().putExtra("phone", "13900000009");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                intent.setClassName("com.sl.carrecord", RegisterActivity.class.getName())).setup().get();
        // Each click stops at the first failing check (name, password, length, confirmation, ID
        // card), so fields are filled one at a time.
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("姓名不能为空", error(register, R.id.et_register_name));
        type(register, R.id.et_register_name, "孙备案");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("密码不能为空", error(register, R.id.et_register_pwd));
        type(register, R.id.et_register_pwd, "12345");
        register.findViewById(R.id.tv_register).performClick();
        // Lengths 5 and 17 both fail, bounding passwords to 6 to 16 characters; "123456" (6) then
        // passes.
        assertEquals("密码长度应介于6-16位", error(register, R.id.et_register_pwd));
        type(register, R.id.et_register_pwd, "12345678901234567");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("密码长度应介于6-16位", error(register, R.id.et_register_pwd));
        type(register, R.id.et_register_pwd, "123456");
        type(register, R.id.et_register_pwd2, "1234567");
        register.findViewById(R.id.tv_register).performClick();
        // A mismatch is shown as a toast, not as an error on either password field.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_pwd2, "123456");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("请输入身份证号", error(register, R.id.et_register_card));
        // Still three users, so none of these local failures created an account.
        assertEquals(3, server.users.size());

        // an unverified phone: the server refuses and the screen shows why
        type(register, R.id.et_register_card, "370102199505050033");
        // This phone was never verified in this test, so the server answers "手机号未验证" and nothing
        // starts.
        register.findViewById(R.id.tv_register).performClick();
        TestServer.idleUntil(() -> "手机号未验证".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(register));
    }

    /** FileProvider keeps the roots it first worked out; other tests move external storage later. */
    @After
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void idCardPhotoGoesThroughCameraAndOcrAndEndsInTheFailurePath() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.iv_register_scan).performClick();
        // The scan button opens the OCR camera screen for the front of an ID card, telling it
        // where to write the photo through outputFilePath.
        Intent scan = shadowOf(register).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("IDCardFront", scan.getStringExtra("contentType"));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, scan).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No camera app runs under Robolectric, so the test writes three bytes to the output path
        // itself before reporting a successful capture.
        Files.write(new File(scan.getStringExtra("outputFilePath")).toPath(), new byte[]{1, 2, 3});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // The camera's result Intent carries contentType back; the OCR class used here reports
        // every recognition as an error, which the screen logs under tag "qwe".
        shadowOf(register).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertTrue(ShadowLog.getLogsForTag("qwe").stream()
                .anyMatch(log -> log.msg.equals("onError: 文字识别服务不可用")));
        // After the failure both fields stay empty.
        assertEquals("", ((EditText) register.findViewById(R.id.et_register_name)).getText().toString());
        assertEquals("", ((EditText) register.findViewById(R.id.et_register_card)).getText().toString());
    }
}
