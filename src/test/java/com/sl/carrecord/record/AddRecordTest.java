/*
 * Drives the new-vehicle form against the in-process server. Each test resets the server's seed
 * data, logs in as the county admin and opens a fresh AddRecordActivity. The tests fill fields
 * through Fixture helpers, tap 下一步 through Fixture.submit, and read the result from the server's
 * vehicle list or from the intent the form starts. They cover the order of the form's checks,
 * saving with and without a device, a server refusal, the scan helpers, the region picker and
 * leaving EventBus on close.
 */
package com.sl.carrecord.record;

import static com.sl.carrecord.record.Fixture.click;
import static com.sl.carrecord.record.Fixture.start;
import static com.sl.carrecord.record.Fixture.text;
import static com.sl.carrecord.record.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Vehicle;
import com.sl.carrecord.ui.record.AddPhotoActivity;
import com.sl.carrecord.ui.record.AddRecordActivity;
import com.sl.carrecord.ui.scan.SiMaActivity;
import com.sl.carrecord.zbar.CaptureActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddRecordTest {

    private CarRecordServer server;
    private AddRecordActivity form;

    @Before
    public void setUp() {
        // Resetting here keeps vehicles added by one test out of another test's stored() lookups.
        server = TestServer.server();
        // Seed user 1 brings region IDs 2, 3 and 5 and login name 13800000001, which the
        // assertions below expect.
        Fixture.login(1);
        form = start(AddRecordActivity.class, new Intent());
    }

    /**
     * Fills every field except card type and number, 监管编码 and 设备编码, so tests can trigger each of
     * those checks on its own.
     */
    private void fill(String plate) {
        type(form, R.id.et_new_target_car_number, plate);
        type(form, R.id.et_new_target_name, "钱车主");
        type(form, R.id.et_new_target_phone, "13900000009");
        type(form, R.id.et_new_target_car_type, "重型厢式货车");
        type(form, R.id.et_new_target_car_color, "白");
        type(form, R.id.et_new_target_car_pp, "解放");
        type(form, R.id.et_new_target_zdzz, "20.5");
        type(form, R.id.et_new_target_jyxk, "鲁交运001");
        type(form, R.id.et_new_target_car_jdcxs, "LFV00000000000001");
        type(form, R.id.et_new_target_clyy, "鲁营001");
    }

    /**
     * The card-type field opens a popup list, and the tapped index picks the type. The tests show
     * index 0 becomes 身份证 and is stored as CredentialType 1, while index 1 is stored as 2.
     */
    private void pickCardType(int index) {
        click(form, R.id.et_new_target_card_type);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, index, index);
        type(form, R.id.et_new_target_card_number, "370102199001011234");
    }

    private void submit() {
        // Goes through Fixture.submit, which zeroes lastTime so the form's double-tap guard does
        // not swallow the tap.
        Fixture.submit(form);
    }

    /**
     * Exact match on the stored plate, which has its space removed ("鲁A 88888" is stored as
     * "鲁A88888"). Returns null when no vehicle matches.
     */
    private Vehicle stored(String plate) {
        for (Vehicle v : server.vehicles) {
            if (v.VehicleNumber.equals(plate)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void addWithDeviceChecksTheFormStoresItAndOpensStep2() {
        // A new form starts from the login's agency and region names, with no card type chosen.
        assertEquals("新增车辆备案（1/6）", text(form, R.id.toolbar_title));
        assertEquals("历下区动物卫生监督所", text(form, R.id.et_new_target_agencename));
        assertEquals("山东省济南市历下区", text(form, R.id.et_new_target_city));
        assertEquals("", text(form, R.id.et_new_target_card_type));

        // "鲁A 888" is too short, and the error lands on the plate field before any card-type check
        // runs.
        fill("鲁A 888");
        submit();
        assertEquals("车牌号格式不正确", ((EditText) form.findViewById(R.id.et_new_target_car_number)).getError());

        type(form, R.id.et_new_target_car_number, "鲁A 88888");
        submit();
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        // A plain click right after submit, with lastTime not reset, hits the duplicate-tap guard.
        click(form, R.id.bt_new_target);
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast());

        pickCardType(0);
        assertEquals("身份证", text(form, R.id.et_new_target_card_type));
        submit();
        // With the device option (the default), 监管编码 is checked before 设备编码.
        assertEquals("请填写监管编码", ((EditText) form.findViewById(R.id.et_new_target_sima)).getError());
        type(form, R.id.et_new_target_sima, "1010009");
        submit();
        assertEquals("请填写设备编码", ((EditText) form.findViewById(R.id.et_new_target_sbm)).getError());
        type(form, R.id.et_new_target_sbm, "860000000000009");
        submit();

        // The next screen starts only after the save call returns, so the vehicle is already on
        // the server by the next line.
        Intent step2 = Fixture.started(form, AddPhotoActivity.class);
        Vehicle v = stored("鲁A88888");
        assertEquals("1010009", v.DeviceCode);
        assertEquals("860000000000009", v.DeviceNo);
        assertEquals(1, v.CredentialType);
        assertEquals("370102199001011234", v.IDNumber);
        assertEquals("20.5", v.MaxCarrying);
        // No region was picked, so the login's IDs 2, 3 and 5 are stored.
        assertEquals(Arrays.asList(2, 3, 5), Arrays.asList(v.ProvinceRegionID, v.CityRegionID, v.CountyRegionID));
        assertEquals("13800000001", v.CreatedBy);
        // Step 2 receives the new ID as a string and picture-record ID 0.
        assertEquals(v.VehicleID + "", step2.getStringExtra("VehicleID"));
        assertEquals(0, step2.getIntExtra("VehiclePicturesID", -1));

        // back on the form, a second submit edits the vehicle just added
        type(form, R.id.et_new_target_car_color, "红");
        // The form now holds the vehicle's ID, so this submit updates it; the count below stays at
        // 1.
        submit();
        // No new screen signals completion here, so the test waits on the stored colour instead.
        Fixture.await(() -> "红".equals(stored("鲁A88888").VehicleColor));
        assertEquals(1, server.vehicles.stream().filter(x -> x.VehicleNumber.equals("鲁A88888")).count());
    }

    @Test
    public void addWithoutDeviceSendsMinusOneAndNoDeviceNo() {
        // The no-device option hides the 设备编码 row. The stored DeviceCode becomes "-1" and DeviceNo
        // stays null.
        click(form, R.id.rb_add_record2);
        assertEquals(View.GONE, form.findViewById(R.id.ll_sbm).getVisibility());
        fill("鲁A66666");
        pickCardType(1);
        submit();
        Fixture.await(() -> stored("鲁A66666") != null);
        assertEquals("-1", stored("鲁A66666").DeviceCode);
        assertNull(stored("鲁A66666").DeviceNo);
        assertEquals(2, stored("鲁A66666").CredentialType);
    }

    @Test
    public void refusedAddShowsTheServersMessageAndStays() {
        fill("鲁A55555");
        pickCardType(0);
        // The form accepts a non-numeric 监管编码, but the server refuses it. Its message shows as a
        // toast, and nothing is stored or opened.
        type(form, R.id.et_new_target_sima, "监管A1");
        type(form, R.id.et_new_target_sbm, "860000000000005");
        submit();
        Fixture.await(() -> "监管编码须为数字".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stored("鲁A55555"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void scanHelpersFillTheFormOrShowTheirFailures() throws Exception {
        // 设备编码: the barcode scanner decodes a camera preview frame
        click(form, R.id.iv_add_scan_sbm);
        // Robolectric only records the started intent. The test launches CaptureActivity itself
        // with that intent and later passes the result back by hand.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        CaptureActivity capture = start(CaptureActivity.class, scan);
        SurfaceView surface = capture.findViewById(R.id.sv_capture);
        SurfaceHolder holder = surface.getHolder();
        // The fake holder never creates a surface, so its callbacks are invoked directly; this
        // opens the shadow camera.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = Fixture.field(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A successful focus registers the one-shot preview callback. The frame fed next is
        // decoded synchronously, so the result is set by the assertion that follows.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // The frame is built at the preview size that surfaceCreated chose.
        shadowOf(camera).invokePreviewCallback(qrFrame("860000000000007", size.width, size.height));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("860000000000007", text(form, R.id.et_new_target_sbm));

        // 监管编码: SiMaActivity answers with result code 101
        click(form, R.id.iv_add_sima);
        Intent sima = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SiMaActivity.class.getName(), sima.getComponent().getClassName());
        assertEquals(101, sima.getIntExtra("type", 0));
        // SiMaActivity answers with result code 101 and a "code" extra.
        shadowOf(form).receiveResult(sima, 101, new Intent().putExtra("code", "1010007"));
        assertEquals("1010007", text(form, R.id.et_new_target_sima));

        // ID card: the OCR camera's photo goes to OCR, which is not available here
        click(form, R.id.iv_add_scan);
        Intent idCard = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("IDCardFront", idCard.getStringExtra("contentType"));
        // Writes the photo where the OCR camera was asked to put it. OCR is unavailable, so the
        // card number stays empty.
        Fixture.writeJpeg(new java.io.FileOutputStream(idCard.getStringExtra("outputFilePath")));
        shadowOf(form).receiveResult(idCard, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        assertEquals("", text(form, R.id.et_new_target_card_number));

        // plate and driving licence: the camera, then OCR, which is not available here
        click(form, R.id.iv_add_scan_cph);
        // An empty result intent reaches OCR, which fails; the toast reports it and the plate
        // stays empty.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("车牌号识别失败，请重试或者手动输入", ShadowToast.getTextOfLatestToast());
        click(form, R.id.iv_add_scan_xsz);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("行驶证识别失败，请重试或者手动输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.et_new_target_car_number));
    }

    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Builds an NV21 frame: width × height luma bytes followed by half as many chroma bytes.
        // All bytes are 255 (white). The QR is drawn black into the luma plane at a 10-pixel
        // offset. For 640×480, side is 460, the buffer is 460800 bytes, and the code covers luma
        // rows and columns 10 to 469.
        int side = Math.min(width, height) - 20;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // Index into the luma plane, which is row-major with width bytes per row.
                    nv21[(y + 10) * width + x + 10] = 0;
                }
            }
        }
        return nv21;
    }

    @Test
    public void cityFieldPicksARegionThatTheVehicleKeeps() {
        // The region list loads asynchronously, and the picker needs it before it can open.
        Fixture.await(() -> !((java.util.List<?>) Fixture.field(form, "regionList")).isEmpty());
        click(form, R.id.et_new_target_city);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView regions = popup.findViewById(R.id.rvList);
        // Each tap replaces the list with the next level down: province, then city, then county.
        pickRegion(regions, "山东省");
        pickRegion(regions, "青岛市");
        pickRegion(regions, "崂山区");
        popup.findViewById(R.id.tvSure).performClick();
        assertEquals("山东省青岛市崂山区", text(form, R.id.et_new_target_city));

        fill("鲁B77777");
        pickCardType(1);
        click(form, R.id.rb_add_record2);
        submit();
        Fixture.await(() -> stored("鲁B77777") != null);
        Vehicle v = stored("鲁B77777");
        // The picked regions' IDs (2, 4, 8) replace the login's (2, 3, 5).
        assertEquals(Arrays.asList(2, 4, 8), Arrays.asList(v.ProvinceRegionID, v.CityRegionID, v.CountyRegionID));
    }

    private static void pickRegion(RecyclerView regions, String name) {
        // Idling lays out the rows for the current level. Only laid-out children are searched, so
        // the row must be on screen.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < regions.getChildCount(); i++) {
            android.widget.TextView row = (android.widget.TextView) regions.getChildAt(i);
            if (row.getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void closedFormLeavesTheBus() {
        // Built here rather than through Fixture.start, so the controller remains available to
        // drive the later lifecycle steps.
        ActivityController<AddRecordActivity> screen = Robolectric.buildActivity(AddRecordActivity.class).setup();
        click(screen.get(), R.id.toolbar_back);
        // After the back tap the lifecycle runs to destroy, by which point the screen must have
        // left the bus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }
}
