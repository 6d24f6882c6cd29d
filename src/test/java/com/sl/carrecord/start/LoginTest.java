/*
 * Tests the two login screens and the login that MainActivity repeats at start, against
 * TestServer. A stored account sends the password screen straight to home. Home logs in again,
 * writes the user's fields to preferences and fetches update info without showing anything else. A
 * stored wrong password sends home back to the login screen. The password form validates its
 * fields, shows the server's refusal, then stores the account with the password in another form.
 * The SMS screen validates the number, refuses unregistered ones, and logs in with the code the
 * server recorded. The last test checks that the two screens lead to each other and to
 * registration.
 */
package com.sl.carrecord.start;

import static com.sl.carrecord.start.Start.sp;
import static com.sl.carrecord.start.Start.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.ui.login.LoginActivity;
import com.sl.carrecord.ui.login.LoginForPwdActivity;
import com.sl.carrecord.ui.main.MainActivity;
import com.sl.carrecord.ui.register.RegisterCodeActivity;
import com.sl.carrecord.util.CUpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void storedLoginGoesHomeWhichLogsInAgainAndFindsTheSameVersion() {
        TestServer.server();
        Start.storeLogin("13800000001", "123456");
        // With a stored login, setup alone starts home and finishes the launcher.
        LoginForPwdActivity launcher = Robolectric.buildActivity(LoginForPwdActivity.class).setup().get();
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Both the login answer and the update check arrive asynchronously, so the wait covers
        // both. The private info field is read by reflection.
        Start.settle(() -> "张管理".equals(sp().getString("UserName", ""))
                && ReflectionHelpers.getField(main, "info") != null);
        assertEquals("1.0", ((CUpdateInfo) ReflectionHelpers.getField(main, "info")).GetVersion());
        assertEquals(1, sp().getInt("RoleType", 0));
        assertEquals("888888", sp().getString("InvitationCode", ""));
        assertEquals("山东省济南市历下区", sp().getString("RegionFullName", ""));
        // the same version: no upgrade dialog, no toast, nowhere else to go
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog instanceof ProgressDialog);
        }
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(started(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedLoginAtHomeReturnsToTheLoginScreen() {
        TestServer.server();
        // This account's server password is 123456, so the stored password is refused.
        Start.storeLogin("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginForPwdActivity.class.getName(), Start.next(main));
        // The default of true means a false result shows the flag was written.
        assertFalse(sp().getBoolean("ISLOGIN", true));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginStoresTheAccountOrShowsTheServersMessage() {
        TestServer.server();
        LoginForPwdActivity login = Robolectric.buildActivity(LoginForPwdActivity.class).setup().get();
        assertNull(started(login));
        EditText phone = login.findViewById(R.id.et_login_username);
        EditText password = login.findViewById(R.id.yanzhengma);
        // An empty phone number is reported on the phone field. The password is checked only once
        // a number is present.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", phone.getError().toString());
        phone.setText("13800000002");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", password.getError().toString());

        password.setText("000000");
        login.findViewById(R.id.tv_login).performClick();
        // The refusal arrives asynchronously, so the test waits for any toast before checking its
        // text.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
        assertFalse(sp().getBoolean("ISLOGIN", false));

        password.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), Start.next(login));
        assertTrue(sp().getBoolean("ISLOGIN", false));
        assertEquals("李用户", sp().getString("UserName", ""));
        assertEquals(2, sp().getInt("RoleType", 0));
        assertEquals("张管理", sp().getString("ManageName", ""));
        assertEquals("13800000001", sp().getString("ManagePhone", ""));
        // With a default of null, an empty string shows the key was written empty for this
        // account, unlike the first account's code.
        assertEquals("", sp().getString("InvitationCode", null));
        assertNotPlain(sp().getString("Password", ""), "123456");
    }

    /** The stored password is there, but not as it was typed. */
    private static void assertNotPlain(String stored, String password) {
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains(password));
    }

    @Test
    public void smsLoginSendsTheCodeAndLogsInWithIt() {
        CarRecordServer server = TestServer.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_login_username);
        EditText code = login.findViewById(R.id.yanzhengma);
        // A ten-digit number is rejected locally, so the server records no code for it.
        phone.setText("1380000000");
        login.findViewById(R.id.getyanzhengma1).performClick();
        assertEquals("请输入正确的手机号", phone.getError().toString());
        assertNull(server.lastSmsCode("1380000000"));

        // An unregistered number is refused by the server, and the button stays enabled for
        // another try.
        phone.setText("13900000009");
        login.findViewById(R.id.getyanzhengma1).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.getyanzhengma1).isEnabled());

        phone.setText("13800000010");
        login.findViewById(R.id.getyanzhengma1).performClick();
        TestServer.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is taken from what the server recorded for this number.
        code.setText(server.lastSmsCode("13800000010"));
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), Start.next(login));
        assertEquals("王市管", sp().getString("UserName", ""));
        assertEquals(10, sp().getInt("RoleType", 0));
        // After an SMS login, the stored password still must not contain the account's plain
        // password.
        assertNotPlain(sp().getString("Password", ""), "123456");
        // Once the code has been used, the server holds no code for this number.
        assertNull(server.lastSmsCode("13800000010"));
    }

    @Test
    public void theTwoLoginScreensSwitchAndBothLeadToRegistration() {
        // Only navigation is checked here, so no server is set up.
        LoginActivity sms = Robolectric.buildActivity(LoginActivity.class).setup().get();
        sms.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterCodeActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        sms.findViewById(R.id.tv_login_pwd).performClick();
        assertEquals(LoginForPwdActivity.class.getName(), Start.next(sms));
        assertTrue(sms.isFinishing());

        LoginForPwdActivity pwd = Robolectric.buildActivity(LoginForPwdActivity.class).setup().get();
        pwd.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterCodeActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        pwd.findViewById(R.id.tv_login_pwd).performClick();
        assertEquals(LoginActivity.class.getName(), Start.next(pwd));
        assertTrue(pwd.isFinishing());
    }
}
