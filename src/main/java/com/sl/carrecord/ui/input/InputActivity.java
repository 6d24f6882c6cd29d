/*
 * Lets the user type a code instead of scanning it, then either opens the display screen or hands
 * the text back to the caller, depending on the integer "type" extra the activity was started
 * with. initData sets the title, swaps the hint text for type 13, and starts a location client.
 * That client's listener stores one latitude/longitude fix and then stops the client. The button
 * listener reads etInput: types 1, 2 and 3 launch DiaplayActivtiy with the same type and the text
 * as "result", and every other type returns the text as a result and finishes.
 */
package com.sl.carrecord.ui.input;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.ui.scan.DiaplayActivtiy;
import com.sl.carrecord.util.UIUtils;

public class InputActivity extends BaseActivity {


    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.bt_input)
    Button btInput;
    @Bind(R.id.tv_input_hint)
    TextView tvInputHint;
    private String code = "";
    private LocationClient mLocationClient = null;

    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Written by MyLocationListener each time a fix arrives.
     */
    private double lat;
    private double lon;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_input;
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText(R.string.input);
        // getIntExtra falls back to 0 when no "type" extra was passed, so such a caller gets the
        // default hint here and the return-result branch at the button.
        if (getIntent().getIntExtra("type", 0) == 13){
            tvInputHint.setText("请输入检疫证号：");
        }
        // Location starts last, after the views are set up.
        initLocation();
    }
    /**
     * 初始化locationClient
     */
    private void initLocation() {
        // The client is built on the application context and is stopped again either after the
        // first fix or in onDestroy.
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明LocationClent类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // 是否需要地址信息 默认为不需要
        locationOption.setIsNeedAddress(true);
        // The option is applied before start() so that the first request already asks for address
        // data.
        mLocationClient.setLocOption(locationOption);
        mLocationClient.start();
    }

    @Override
    public void initListener() {
        super.initListener();
        btInput.setOnClickListener(view -> {
            // Input counts as empty only when both etInput and code are empty; whitespace-only
            // text passes, because TextUtils.isEmpty checks length only.
            if (TextUtils.isEmpty(etInput.getText().toString()) && TextUtils.isEmpty(code)){
                UIUtils.showToast("请输入内容");
            }else {
                // Each branch rereads the "type" extra; types 1, 2 and 3 forward that type
                // unchanged, with the typed text as "result".
                if (getIntent().getIntExtra("type", 0) == 1) {
                    Intent it = new Intent(InputActivity.this, DiaplayActivtiy.class);
                    it.putExtra("type",1);
                    it.putExtra("result", etInput.getText().toString());
                    startActivity(it);
                } else if (getIntent().getIntExtra("type", 0) == 2) {
                    Intent it = new Intent(InputActivity.this, DiaplayActivtiy.class);
                    it.putExtra("type",2);
                    it.putExtra("result", etInput.getText().toString());
                    startActivity(it);
                } else if (getIntent().getIntExtra("type", 0) == 3) {
                    Intent it = new Intent(InputActivity.this, DiaplayActivtiy.class);
                    it.putExtra("type",3);
                    it.putExtra("result", etInput.getText().toString());
                    startActivity(it);
                } else {
                    // Any other type, such as 13 (检疫证号), returns the input to the caller as the
                    // scanner returns a code: under "code" with result code 101.
                    Intent it = new Intent();
                    it.putExtra("code", etInput.getText().toString());
                    // The result is set before finish() so the caller's onActivityResult sees
                    // result code 101 together with the "code" extra.
                    setResult(101, it);
                    finish();
                }
            }
        });
    }


    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("出证成功!")
                .setNegativeButton("完成", (dialog, which)->
                    finish());
        builder.create().show();
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through InputActivity$$ViewBinder.
        ButterKnife.bind(InputActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client in case no fix arrived before the screen closed; the listener stops it
        // too after the first fix.
        mLocationClient.stop();
    }


    /**
     * Keeps the coordinates of the fix it receives and stops the client, so each start() yields
     * one fix.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            lat = location.getLatitude();
            lon = location.getLongitude();
            mLocationClient.stop();
        }
    }

}
