/*
 * Tests the screen that looks up a vehicle by a scanned device code and records an operation on
 * it. setUp stores role 2, user 2 and a login name in SPUtils, and gives the location manager a
 * GPS fix; the screen puts that fix into each operation along with the time and the user. open
 * launches the screen with a type and a code, then idles until the lookup fills in the owner's
 * name or shows a toast. submit taps the action button and idles until the screen finishes, and
 * the assertions check server.operations for what was sent.
 */
package com.sl.carrecord.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.DeviceOperation;
import com.sl.carrecord.ui.scan.DiaplayActivtiy;
import com.sl.carrecord.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceOperationTest {

    private CarRecordServer server;

    @Before
    public void setUp() {
        server = TestServer.server();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils sp = SPUtils.getInstance(app);
        // Role 2 may operate; the second test switches to role 10, which is refused.
        sp.putInt("RoleType", 2);
        sp.putInt("UserID", 2);
        sp.putString("LoginName", "13800000002");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // As asserted below, the latitude ends up in OperationX and the longitude in OperationY.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.65);
        fix.setLongitude(117.12);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private DiaplayActivtiy open(int type, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaplayActivtiy.class)
                .putExtra("type", type).putExtra("result", code);
        DiaplayActivtiy display = Robolectric.buildActivity(DiaplayActivtiy.class, intent).setup().get();
        TextView name = display.findViewById(R.id.et_display_name);
        // Either outcome ends the wait, so failed lookups return with the fields left empty.
        TestServer.idleUntil(() -> name.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return display;
    }

    private void submit(DiaplayActivtiy display) {
        display.findViewById(R.id.tv_display).performClick();
        TestServer.idleUntil(display::isFinishing);
    }

    @Test
    public void issueThenInspectSendsOperationsWithTimePositionAndUser() {
        DiaplayActivtiy issue = open(1, "1010001");
        assertEquals("赵车主", ((TextView) issue.findViewById(R.id.et_display_name)).getText().toString());
        assertEquals("鲁A12345", ((TextView) issue.findViewById(R.id.et_display_number)).getText().toString());
        EditText cert = issue.findViewById(R.id.et_display_code);
        assertTrue(cert.isFocusable());
        // Nine digits fail the certificate check and ten digits pass; a failed check sends
        // nothing.
        cert.setText("370000123");
        issue.findViewById(R.id.tv_display).performClick();
        assertEquals("请填写正确的检疫证号", cert.getError().toString());
        assertTrue(server.operations.isEmpty());
        cert.setText("3700001234");
        submit(issue);
        assertEquals("出证成功", ShadowToast.getTextOfLatestToast());
        DeviceOperation op = server.operations.get(0);
        assertEquals("3700001234", op.CertificateNo);
        assertEquals(1, op.VehicleID);
        assertEquals(1, op.OperationType);
        assertEquals(2, op.OperationUserID);
        assertEquals(36.65, op.OperationX, 1e-9);
        assertEquals(117.12, op.OperationY, 1e-9);
        // The time is sent as yyyy-MM-dd HH:mm:ss.
        assertTrue(op.OperationTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Type 2 on the same code fills the certificate in from the earlier operation and locks
        // the field.
        DiaplayActivtiy inspect = open(2, "1010001");
        EditText certificate = inspect.findViewById(R.id.et_display_code);
        assertEquals("3700001234", certificate.getText().toString());
        assertFalse(certificate.isFocusable());
        assertEquals("通过", ((TextView) inspect.findViewById(R.id.tv_display)).getText().toString());
        submit(inspect);
        assertEquals("检查成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.operations.get(1).OperationType);
        assertEquals("3700001234", server.operations.get(1).CertificateNo);
    }

    @Test
    public void refusalsAndServerMessagesKeepTheScreenOpen() {
        // Type 3 with no earlier issue operation warns and leaves the certificate empty;
        // submitting it empty shows the required-field error.
        DiaplayActivtiy receive = open(3, "1010001");
        assertEquals("该车辆没有出证记录", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) receive.findViewById(R.id.et_display_code)).getText().toString());
        receive.findViewById(R.id.tv_display).performClick();
        assertEquals("请填写检疫证号",
                ((EditText) receive.findViewById(R.id.et_display_code)).getError().toString());

        ShadowToast.reset();
        // Code 999 is bound to no vehicle.
        DiaplayActivtiy unknown = open(1, "999");
        assertEquals("未找到绑定该设备的车辆", ShadowToast.getTextOfLatestToast());

        // Role 10 is stored after the screen loaded, so the refusal comes at submit time: the
        // screen stays open and nothing is sent.
        SPUtils.getInstance(unknown).putInt("RoleType", 10);
        ((EditText) unknown.findViewById(R.id.et_display_code)).setText("3700001234");
        unknown.findViewById(R.id.tv_display).performClick();
        assertEquals("当前用户不能进行操作", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
        assertTrue(server.operations.isEmpty());
    }
}
