/*
 * Scans a code with the back camera and passes the decoded text on according to the integer "type"
 * extra. Once the surface exists, surfaceCreated opens the camera, picks a preview size and starts
 * autofocus. Each successful focus asks for a single preview frame, which onPreviewFrame hands to
 * CodeUtils.AnalyzeArray. A failed decode restarts preview and focus, so focus, frame and analysis
 * repeat until a result arrives; a success vibrates, turns the torch off, stops preview and routes
 * the text through showResult. The surface callbacks and onPause/onResume share the camera,
 * isPreviewing and hasSurface fields to release and reopen the camera.
 */
package com.sl.carrecord.ui.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.ui.input.InputActivity;
import com.sl.carrecord.util.CodeUtils;
import com.sl.carrecord.view.ViewfinderView;

import java.util.List;

public class SiMaActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    public static final int PERMISSIONS_CAMERA = 0;
    public static final int PERMISSIONS_WRITE_SDCARD = 1;
    /**
     * Preview width and height, refreshed from the camera parameters on every delivered frame.
     */
    private int w;
    private int h;
    private Camera camera;                     //第一步：声明一个照相机对象
    private boolean isPreviewing = false;      //是否开启预览防止连续开启预览
    private SurfaceHolder sHolder;
    private boolean hasSurface = false;        //预览界面是否存在
    /**
     * Tracks whether the torch was switched on through setLightEnabled, so a successful scan knows
     * to turn it off.
     */
    private boolean isLight = false;
    @Bind(R.id.sf_fafang_)
    SurfaceView surfaceView;
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vfv_fafang)
    ViewfinderView vfvFafang;
    @Bind(R.id.tv_tip_fafang)
    TextView tvTipFafang;
    @Bind(R.id.Manual_imgbtn)
    RadioButton ManualImgbtn;
    /**
     * Filled in by the location listener once a fix arrives; they stay 0.0 until then.
     */
    private double lat;
    private double lon;

    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //记录经纬度后停止定位
            lat = location.getLatitude();
            lon = location.getLongitude();
            // Stopping the client right after storing the coordinates keeps only the first fix and
            // ends further location updates.
            mLocationClient.stop();
        }
    }

    /**
     * The client uses the application context, so it is not tied to this activity's lifetime.
     * start() only begins a request, and the coordinates arrive later in MyLocationListener.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//设置需要地址信息

        mLocationClient.setLocOption(option);
        mLocationClient.start();                           //调用LocationClient的start()方法，便可发起定位请求
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(String result, Bitmap bitmap) {
            // On success the order is: feedback, torch off, log, route the result, then halt
            // focusing and preview. With isPreviewing false, a later surfaceCreated starts preview
            // fresh.
            makeVibrator();
            if (isLight) setLightEnabled(false);
            Log.i("qwe", result);
            showResult(result);
            camera.cancelAutoFocus();
            camera.stopPreview();
            isPreviewing = false;
        }

        @Override
        public void onAnalyzeFailed() {
            // Restarting preview and focus after a failed decode is what keeps scanning going. The
            // next successful focus requests another one-shot frame.
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                // A one-shot callback delivers exactly one frame to onPreviewFrame and then
                // unregisters itself, so frames are analysed only after a successful focus.
                camera.setOneShotPreviewCallback(SiMaActivity.this);
            } else {
                // A failed focus is retried at once, so this callback keeps re-arming itself until
                // focus succeeds or the camera is released.
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    private int failCounter = 0;//扫描不到码计数

    //    请求6.0权限
    public void getPermission() {

        // Each permission is requested separately with its own request code. Camera uses 0, write
        // storage uses 1 and read storage uses 2.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, PERMISSIONS_CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSIONS_WRITE_SDCARD);
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
        }
    }

    //    回调获取权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 0 and 1 are handled. Here an empty result array counts the same as a denial
        // and finishes the activity, while request code 2 falls through the switch with no action.
        switch (requestCode) {
            case PERMISSIONS_CAMERA:
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case PERMISSIONS_WRITE_SDCARD:
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    //第二步：重写onPreviewFrame方法，此方法为相机预览每一屏的信息
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // surfaceCreated sets the preview format to NV21, so data holds one NV21 frame of this
        // width and height.
        this.h = camera.getParameters().getPreviewSize().height;
        this.w = camera.getParameters().getPreviewSize().width;

        int sx = w / 4;
        int sy = h / 4;
        int ex = w / 2;
        int ey = h / 2;

        CodeUtils.AnalyzeArray(data, h, w, analyzeCallback);
    }

    //第三步：监听相机的预览状态，实现SurfaceHolder.Callback可以监听关于相机的预览状态，调用下列方法时启动相机预览
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before opening the camera, so onResume can tell later that the surface still exists
        // even if opening fails.
        hasSurface = true;
        try {
            if (camera != null)
                camera.release();
            // Any camera still held is released first, because Camera.open on a camera already in
            // use throws. Such a failure is logged, the field is left null, and no preview starts.
            camera = Camera.open(CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
            camera = null;
            return;
        }
        try {
            Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(sHolder);
            int h = 400, w = 500;
            // The search starts from 500x400 and accepts a size only if it is larger in both
            // dimensions than the current pick and under 1300x1000. Example with sizes 640x480,
            // 1280x720, 800x600 in that order: 640x480 is taken, then 1280x720, and 800x600 is
            // rejected because 800 < 1280, giving 1280x720. With one or no listed size, 500x400 is
            // used.
            List<Size> sizes = parameters.getSupportedPreviewSizes();
            // 选取宽高都大于500*400且小于1300*1000的最大预览尺寸
            if (sizes.size() > 1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > w && sizes.get(i).height > h && sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                        w = sizes.get(i).width;
                        h = sizes.get(i).height;
                    }
                }
            }
            if (w != 0 && h != 0) {
                parameters.setPreviewSize(w, h);
                parameters.setPreviewFormat(ImageFormat.NV21);
            }
            camera.setParameters(parameters);//应用相机参数
            // Any failure while configuring releases and nulls the camera, so no preview runs with
            // half-applied parameters.
            camera.setDisplayOrientation(90);//因为android的相机默认是顺时针旋转90度所以我们要将图像旋转回来
        } catch (Exception exception) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        //开始预览
        camera.startPreview();
        // isPreviewing only decides whether preview is started again before autofocus. Either way,
        // autofocus is armed, which starts the focus-frame-analyse loop.
        if (!isPreviewing) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            isPreviewing = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        isPreviewing = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not touched here; onPause is where it is released.
        hasSurface = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview callback is cleared before release so no frame arrives for a released
        // camera. Nulling the field makes onResume, or surfaceCreated, open a fresh one.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (hasSurface) {
            // The surface outlived the pause, so surfaceCreated will not come: reopen here.
            surfaceCreated(sHolder);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Needs an open camera, because it reads and writes camera parameters directly. Torch mode
     * keeps the flash lit continuously until FLASH_MODE_OFF is applied.
     */
    public void setLightEnabled(boolean isEnable) {
        if (isEnable) {
            // 开灯
            Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);//开启
            camera.setParameters(parameters);
            isLight = true;
        } else {
            // 关灯
            Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Parameters.FLASH_MODE_OFF);//关闭
            camera.setParameters(parameters);
            isLight = false;
        }
    }

    //震动事件
    public void makeVibrator() {
        // The pattern is no delay followed by 300 ms of vibration. A repeat index of -1 plays it
        // once.
        long[] pattern = {0, 300};
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, where the base class presumably sets the content
        // view from provideContentViewId. The bound fields are needed by initData and
        // initListener.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_earmarkfafang_box;
    }


    @Override
    public void initData() {
        // Registering this activity as the holder callback is what makes surfaceCreated open the
        // camera. Keeping the screen on stops the display from sleeping during a scan.
        sHolder = surfaceView.getHolder();
        sHolder.addCallback(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // When type is 101 the manual-entry button is hidden; any other value, including a missing
        // extra (0), shows it.
        if (getIntent().getIntExtra("type", 0) == 101) {
            ManualImgbtn.setVisibility(View.GONE);
        } else {
            ManualImgbtn.setVisibility(View.VISIBLE);
        }
        toolbarBack.setOnClickListener(v -> finish());

        // The manual-entry screen gets the same type, which is also used as its request code.
        ManualImgbtn.setOnClickListener(v -> {
            Intent intent = new Intent(SiMaActivity.this, InputActivity.class);
            intent.putExtra("type", getIntent().getIntExtra("type", 0));
            startActivityForResult(intent, getIntent().getIntExtra("type", 0));
        });
    }

    @Override
    public void initListener() {
        toolbarTitle.setText("扫描监管编码");
    }

    private void showResult(String result) {
        // Types 1, 2 and 3 each open DiaplayActivtiy with that same type and the decoded text, and
        // this activity stays open. Any other type, including 0 and 101, returns the text under
        // "code" with result code 101 and finishes.
        if (getIntent().getIntExtra("type", 0) == 1) {
            Intent intent = new Intent(SiMaActivity.this, DiaplayActivtiy.class);
            intent.putExtra("type", 1);
            intent.putExtra("result", result);
            startActivity(intent);
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            Intent intent = new Intent(SiMaActivity.this, DiaplayActivtiy.class);
            intent.putExtra("type", 2);
            intent.putExtra("result", result);
            startActivity(intent);
        } else if (getIntent().getIntExtra("type", 0) == 3) {
            Intent intent = new Intent(SiMaActivity.this, DiaplayActivtiy.class);
            intent.putExtra("type", 3);
            intent.putExtra("result", result);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("code", result);
            setResult(101, intent);
            finish();
        }

    }

    /**
     * Shows a one-button dialog; pressing its button closes this activity.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("出证成功!");
        builder.setNegativeButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.create().show();
    }
}
