/*
 * Scans a code from the back camera and returns it to the caller. surfaceCreated opens the camera
 * and sets an NV21 preview, then starts a cycle: a successful autofocus asks for one preview
 * frame, and onPreviewFrame hands that frame to CodeUtils.AnalyzeArray. A failed decode starts
 * another autofocus, and a read code ends the screen with RESULT_OK. The camera field is the
 * shared state: it is set in surfaceCreated, used by both callbacks, and released and nulled in
 * surfaceDestroyed, so the cycle only runs while the surface exists.
 */
package com.sl.carrecord.zbar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.util.CodeUtils;
import com.sl.carrecord.util.UIUtils;

import java.util.List;

/**
 * Scans a device's barcode or QR code with the back camera: after each successful autofocus one
 * preview frame is decoded; the first code read goes back as "extra_string" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;

    /**
     * A failed focus retries at once, so the loop keeps going until focus succeeds.
     * setOneShotPreviewCallback delivers only the next frame, so each successful focus yields
     * exactly one decode attempt.
     */
    private Camera.AutoFocusCallback autoFocusCallback = (success, camera) -> {
        if (success) {
            camera.setOneShotPreviewCallback(this);
        } else {
            camera.autoFocus(this.autoFocusCallback);
        }
    };

    /**
     * CodeUtils reports each frame's decode here. A success ends the scan, and a failure feeds the
     * next autofocus round.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(String result, Bitmap bitmap) {
            Intent intent = new Intent();
            intent.putExtra("extra_string", result);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Restarts the focus-then-frame cycle for another decode attempt.
            camera.autoFocus(autoFocusCallback);
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_capture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("扫描设备编码");
    }

    @Override
    public void initListener() {
        super.initListener();
        ((SurfaceView) findViewById(R.id.sv_capture)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any exception from opening, configuring or starting the camera lands in the catch
            // below, which shows a toast and closes the screen.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                // Takes whatever size the list puts first; onPreviewFrame reads the size back from
                // the parameters rather than assuming one.
                parameters.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Rotates only what is shown on screen. Frames stay in sensor orientation, as
            // onPreviewFrame's comment notes.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Starts the first focus round; without it no frame is ever requested.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            UIUtils.showToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Clears any preview callback before stopping, so no frame is delivered for a camera
            // about to be released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulled so that a later surfaceCreated opens a fresh camera.
            camera = null;
        }
    }

    /**
     * The frame is NV21 in sensor orientation, as big as the preview size.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the size that surfaceCreated set, so the buffer length (width × height × 3 / 2 for
        // NV21) matches it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Height goes in the first size slot and width in the second. For example, a 1280×720
        // preview passes 720, 1280.
        CodeUtils.AnalyzeArray(data, size.height, size.width, analyzeCallback);
    }
}
