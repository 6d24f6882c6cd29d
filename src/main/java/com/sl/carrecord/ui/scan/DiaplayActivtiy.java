/*
 * Shows the vehicle linked to a scanned code and submits one operation on it, with the mode taken
 * from the "type" intent extra and the code from the "result" extra. initView picks the title, the
 * button label and whether the certificate number can be edited, and starts a location request.
 * initData relies on type already being set and fetches details either by device code or as an
 * existing operation. The fetch fills the text fields and VehicleID, and the location listener
 * fills lat and lon. A click on tvDisplay validates the input and posts all of these together with
 * the stored user.
 */
package com.sl.carrecord.ui.scan;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.ScanRequest;
import com.sl.carrecord.bean.result.GetVehicleResult;
import com.sl.carrecord.bean.result.GetVehicleResult2;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiaplayActivtiy extends BaseActivity {

    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_display_code)
    EditText etDisplayCode;
    @Bind(R.id.et_display_number)
    TextView etDisplayNumber;
    @Bind(R.id.et_display_name)
    TextView etDisplayName;
    @Bind(R.id.tv_display)
    TextView tvDisplay;
    /**
     * Created in initLocation. MyLocationListener stops it after the first fix, onDestroy at the
     * latest.
     */
    private LocationClient mLocationClient = null;
    /**
     * Inner class so that its callback can write this activity's lat, lon and mLocationClient.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Empty until a fetch succeeds, when both fetches store the id in string form. scanRequest
     * sends whatever is here, so a submit after a failed fetch sends an empty id.
     */
    private String VehicleID = "";
    /**
     * Set from the intent in initView, and 0 when the extra is absent. initView treats 0 like 1
     * (editable certificate number), but initData routes it to getDeviceOperation.
     */
    private int type;
    /**
     * Both stay 0.0 until the first fix arrives, so a submit made before then sends 0.0 for each.
     */
    private double lat;
    private double lon;

    /**
     * 初始化定位功能
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Address data is requested, but the listener only reads latitude and longitude.
        option.setIsNeedAddress(true); // 是否需要地址
        mLocationClient.setLocOption(option);
        // Results arrive asynchronously in myListener.
        mLocationClient.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_display;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initLocation();
        // Types 2 and 3 show a read-only certificate number that getDeviceOperation fills in.
        // Every other value, including 1 and the default 0, lets the user type the number and
        // focuses the field.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            toolbarTitle.setText("检查详情");
            tvDisplay.setText("通过");
            etDisplayCode.setFocusable(false);
            etDisplayCode.setFocusableInTouchMode(false);
        } else if (type == 3) {
            toolbarTitle.setText("接收详情");
            tvDisplay.setText("接收");
            etDisplayCode.setFocusable(false);
            etDisplayCode.setFocusableInTouchMode(false);
        } else {
            toolbarTitle.setText("出证详情");
            tvDisplay.setText("出证");
            etDisplayCode.setFocusable(true);
            etDisplayCode.setFocusableInTouchMode(true);
            etDisplayCode.requestFocus();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Type 1 looks the vehicle up by the scanned device code and leaves the certificate number
        // to the user. Any other type loads the existing operation, which also supplies the
        // certificate number.
        if (type == 1) {
            getVehicleByDeviceCode();
        } else {
            getDeviceOperation();
        }
    }

    private void getVehicleByDeviceCode() {
        showProgressDialog();

        ApiRetrofit.getInstance().GetVehicleInfoByDeviceCode(getIntent().getStringExtra("result"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, s.toString());
                        // The dialog is dismissed before parsing, so it closes whether or not the
                        // server reports success.
                        dismissProgressDialog();
                        GetVehicleResult getVehicleResult = new Gson().fromJson(s, GetVehicleResult.class);
                        if (getVehicleResult.isIsSuccess()) {
                            etDisplayName.setText(getVehicleResult.getMyJsonModel().getMyModel().getOwnerName());
                            etDisplayNumber.setText(getVehicleResult.getMyJsonModel().getMyModel().getVehicleNumber());
                            // Appending an empty string turns the id into its text form for the
                            // request.
                            VehicleID = getVehicleResult.getMyJsonModel().getMyModel().getVehicleID() + "";
                        } else {
                            UIUtils.showToast(getVehicleResult.getMessage());
                        }
                    }
                });

    }

    private void getDeviceOperation() {
        showProgressDialog();

        ApiRetrofit.getInstance().GetDeviceOperation(getIntent().getStringExtra("result"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, s.toString());
                        dismissProgressDialog();
                        GetVehicleResult2 getVehicleResult = new Gson().fromJson(s, GetVehicleResult2.class);
                        if (getVehicleResult.isIsSuccess()) {
                            // Unlike the device-code lookup, this also fills the certificate
                            // number, which initView made read-only for types 2 and 3.
                            etDisplayCode.setText(getVehicleResult.getMyJsonModel().getMyModel().getCertificateNo());
                            etDisplayName.setText(getVehicleResult.getMyJsonModel().getMyModel().getOwnerName());
                            etDisplayNumber.setText(getVehicleResult.getMyJsonModel().getMyModel().getVehicleNumber());
                            VehicleID = getVehicleResult.getMyJsonModel().getMyModel().getVehicleID() + "";
                        } else {
                            UIUtils.showToast(getVehicleResult.getMessage());
                        }
                    }
                });

    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(view -> finish());

        tvDisplay.setOnClickListener(view -> {
            // Roles 10 and 20 are refused; the role is read from stored preferences with default
            // 0, so an unset role passes. The certificate number must then be non-empty and at
            // least 10 characters long: 9 characters gets the second error, while 10 reaches
            // scanRequest.
            if (spUtils.getInt("RoleType", 0) == 10 || spUtils.getInt("RoleType", 0) == 20) {
                UIUtils.showToast("当前用户不能进行操作");
            } else if (TextUtils.isEmpty(etDisplayCode.getText().toString())) {
                etDisplayCode.requestFocus();
                etDisplayCode.setError("请填写检疫证号");
            } else if (etDisplayCode.getText().toString().length() < 10) {
                etDisplayCode.requestFocus();
                etDisplayCode.setError("请填写正确的检疫证号");
            } else {
                scanRequest();
            }
        });
    }

    private void scanRequest() {
        showProgressDialog("数据提交中，请稍后...");
        // Formats the submit time in the device's default time zone as year-month-day and
        // hours:minutes:seconds on a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        // Type is read again from the intent rather than from the field; both come from the same
        // extra with default 0. lat and lon are whatever the listener last stored.
        ScanRequest scanRequest
                = new ScanRequest(etDisplayCode.getText().toString(), etDisplayNumber.getText().toString(), VehicleID,
                getIntent().getIntExtra("type", 0), date, lat, lon, spUtils.getInt("UserID", 0));
        // Login name and user name come from stored preferences, with empty strings when missing,
        // plus the device id and the app version code.
        MyApiUserModelBean myApiUserModelBean =
                new MyApiUserModelBean(SPUtils.getInstance(this).getString("LoginName", ""),
                        SPUtils.getInstance(this).getString("UserName", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        // The request body is the whole wrapper serialized to JSON, and the same string is logged
        // first.
        BaseBean bean = new BaseBean("", myApiUserModelBean, scanRequest);
        Log.i(TAG, new Gson().toJson(bean));

        ApiRetrofit.getInstance().DeviceOperation(new Gson().toJson(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, s.toString());
                        dismissProgressDialog();
                        ScanResult scanResult = new Gson().fromJson(s, ScanResult.class);
                        // Either way the server's message is shown. Only success closes the
                        // screen; on failure the user stays and can retry.
                        if (scanResult.isIsSuccess()) {
                            UIUtils.showToast(scanResult.getMessage());
                            DiaplayActivtiy.this.finish();
                        } else {
                            UIUtils.showToast(scanResult.getMessage());
                        }
                    }
                });

    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first fix is used. The client is stopped right after storing it, so later
            // movement does not update lat and lon.
            lat = location.getLatitude();
            lon = location.getLongitude();
            mLocationClient.stop();
        }
    }
}
