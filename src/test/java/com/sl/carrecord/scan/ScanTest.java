/*
 * Tests the scan menu, the camera scanner and the manual input screen, with no server involved.
 * The scan menu starts the scanner with type 1 to 3 for role 2 and refuses roles 10 and 20.
 * startScanner builds the scanner and calls surfaceCreated on its holder callbacks itself.
 * scanFrame then checks that the camera previews into that surface, reports a successful
 * autofocus, and feeds one preview frame with a QR code drawn into it. Type 2 and type 3 open the
 * display screen with the code, while the scanner with type 101 and the input screen with type 13
 * return the code as extra "code" with result 101 and finish.
 */
package com.sl.carrecord.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sl.carrecord.R;
import com.sl.carrecord.ui.input.InputActivity;
import com.sl.carrecord.ui.scan.DiaplayActivtiy;
import com.sl.carrecord.ui.scan.ScanActivity;
import com.sl.carrecord.ui.scan.SiMaActivity;
import com.sl.carrecord.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void scanModeOpensScannerWithTypeAndRefusesCityRoles() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("RoleType", 2);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        int[] buttons = {R.id.bt_scan, R.id.bt_scan_2, R.id.bt_scan_3};
        for (int i = 0; i < 3; i++) {
            scan.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(scan).getNextStartedActivity();
            assertEquals(SiMaActivity.class.getName(), next.getComponent().getClassName());
            // Button i starts the scanner with type i + 1.
            assertEquals(i + 1, next.getIntExtra("type", 0));
        }
        for (int role : new int[]{10, 20}) {
            // The role is changed after the screen was created, and the click is still refused, so
            // the role is read again on each click.
            SPUtils.getInstance(scan).putInt("RoleType", role);
            scan.findViewById(R.id.bt_scan_2).performClick();
            assertNull(shadowOf(scan).getNextStartedActivity());
            assertEquals("当前用户不能进行操作", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the scanner and lets the surface come up. */
    static ActivityController<SiMaActivity> startScanner(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiMaActivity.class).putExtra("type", type);
        ActivityController<SiMaActivity> controller = Robolectric.buildActivity(SiMaActivity.class, intent).setup();
        SurfaceView surface = controller.get().findViewById(R.id.sf_fafang_);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        return controller;
    }

    static SiMaActivity scanFrame(int type, String text) throws Exception {
        return scanFrame(startScanner(type).get(), text);
    }

    /** Checks the preview is up, focuses and hands one NV21 frame holding text. */
    static SiMaActivity scanFrame(SiMaActivity sima, String text) throws Exception {
        // Reads the private camera field by reflection, so this must run after startScanner has
        // opened the camera.
        Camera camera = ReflectionHelpers.getField(sima, "camera");
        ShadowCamera shadowCamera = shadowOf(camera);
        assertSame(((SurfaceView) sima.findViewById(R.id.sf_fafang_)).getHolder(), shadowCamera.getPreviewDisplay());
        assertTrue(shadowCamera.hasRequestedAutoFocus());
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // NV21 is a full w×h luminance plane followed by w×h/2 of interleaved chroma; filling it
        // with 0xFF gives a white frame.
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0xFF);
        if (text != null) {
            // The code is drawn h − 40 pixels square and centred; for a 640×480 preview, a
            // 440-pixel code sits at left 100 and top 20.
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h - 40, h - 40);
            int left = (w - qr.getWidth()) / 2;
            int top = (h - qr.getHeight()) / 2;
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y)) {
                        // Only the luminance plane is written: dark modules become 0 on the white
                        // background.
                        nv21[(top + y) * w + left + x] = 0;
                    }
                }
            }
        }
        // As in a real scan, the focus result comes first and then one preview frame.
        shadowCamera.invokeAutoFocusCallback(true, camera);
        shadowCamera.invokePreviewCallback(nv21);
        return sima;
    }

    @Test
    public void scannedCodeOpensDeviceOperationOrReturnsToCaller() throws Exception {
        SiMaActivity sima = scanFrame(2, "1010001");
        Intent next = shadowOf(sima).getNextStartedActivity();
        assertEquals(DiaplayActivtiy.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("1010001", next.getStringExtra("result"));

        // Type 101 hands the code back to the caller instead of opening the display screen.
        SiMaActivity caller = scanFrame(101, "1010001");
        assertEquals(101, shadowOf(caller).getResultCode());
        assertEquals("1010001", shadowOf(caller).getResultIntent().getStringExtra("code"));
        assertTrue(caller.isFinishing());
    }

    @Test
    public void scanningGoesOnAfterPauseThatKeepsTheSurface() throws Exception {
        // Pausing and resuming keeps the surface, so no new surfaceCreated arrives, and scanning
        // must still work.
        SiMaActivity sima = scanFrame(startScanner(101).pause().resume().get(), "1010001");
        assertEquals("1010001", shadowOf(sima).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void manualEntryOpensDeviceOperationOrReturnsTypedCode() throws Exception {
        // Null text feeds a blank frame, so the scanner stays open for manual entry.
        SiMaActivity sima = scanFrame(3, null);
        sima.findViewById(R.id.Manual_imgbtn).performClick();
        Intent manual = shadowOf(sima).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals(3, manual.getIntExtra("type", 0));

        InputActivity input = Robolectric.buildActivity(InputActivity.class, manual).setup().get();
        // An empty field shows a toast and starts nothing.
        input.findViewById(R.id.bt_input).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
        ((EditText) input.findViewById(R.id.et_input)).setText("1010001");
        input.findViewById(R.id.bt_input).performClick();
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(DiaplayActivtiy.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("1010001", next.getStringExtra("result"));

        // Type 13 changes the prompt, and the input screen returns the typed text with result 101
        // instead of opening a screen.
        Intent quarantine = new Intent(RuntimeEnvironment.getApplication(), InputActivity.class).putExtra("type", 13);
        InputActivity certificate = Robolectric.buildActivity(InputActivity.class, quarantine).setup().get();
        assertEquals("请输入检疫证号：", ((TextView) certificate.findViewById(R.id.tv_input_hint)).getText().toString());
        ((EditText) certificate.findViewById(R.id.et_input)).setText("3701001");
        certificate.findViewById(R.id.bt_input).performClick();
        assertEquals(101, shadowOf(certificate).getResultCode());
        assertEquals("3701001", shadowOf(certificate).getResultIntent().getStringExtra("code"));
        assertTrue(certificate.isFinishing());
    }
}
