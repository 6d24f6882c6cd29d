/*
 * Signs a user in with a mobile number and a verification code, then stores the returned account
 * and region data. init asks for camera, storage, phone-state and location permissions if any of
 * them is missing. initData builds a 60-second countdown that keeps the send-code button disabled
 * while it runs. The send-code listener validates the number, posts a request through ApiRetrofit
 * and starts the countdown; the response handler cancels the countdown if the request is rejected.
 * The login listener validates the number and the code, and login() posts the request, saves the
 * user fields into spUtils on success and opens MainActivity with the task cleared.
 */
package com.sl.carrecord.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.RegionBean;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.RegisterRequest;
import com.sl.carrecord.bean.request.VerificationCodeRequest;
import com.sl.carrecord.bean.result.LoginResult;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.ui.main.MainActivity;
import com.sl.carrecord.ui.register.RegisterCodeActivity;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.et_login_username)
    EditText etLoginUsername;
    @Bind(R.id.iv_login_clear_login)
    ImageView ivLoginClearLogin;
    @Bind(R.id.ll_login_user)
    AutoLinearLayout llLoginUser;
    @Bind(R.id.iv_login_clear_pwd)
    ImageView ivLoginClearPwd;
    @Bind(R.id.ll_login_pwd)
    AutoLinearLayout llLoginPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.yanzhengma)
    EditText yanzhengma;
    @Bind(R.id.getyanzhengma1)
    TextView getyanzhengma1;
    @Bind(R.id.tv_login_pwd)
    LinearLayout tvLoginPwd;
    public List<RegionBean> regionList = new ArrayList<>();
    private String regionJson;
    /**
     * Created in initData and used by the send-code click, the send-code response handler and
     * onDestroy.
     */
    private CountDownTimer timer;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }


    @Override
    public void init() {
        super.init();

        // Permissions are requested only when at least one of these four is denied; the request
        // then asks for all five in PERMISSIONS_STORAGE, including READ_EXTERNAL_STORAGE, with
        // request code 1.
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, PERMISSIONS_STORAGE, 1);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick calls that would otherwise keep updating getyanzhengma1
        // after the screen is gone.
        timer.cancel();
    }

    /**
     * The five permissions requested together from init.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void initData() {
        super.initData();
/**获取倒计时效果
 * millisInFuture 倒计时总时长
 * countDownInterval 倒计时间隔
 */
        timer = new CountDownTimer(60050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getyanzhengma1.setText(millisUntilFinished / 1000 - 1 + "秒");

                // Disabling the button on every tick stops a second click from re-sending and
                // restarting the countdown while it runs.
                getyanzhengma1.setEnabled(false);
            }

            @Override
            public void onFinish() {//恢复文本
                getyanzhengma1.setText("再次发送");
                getyanzhengma1.setEnabled(true);
            }
        };

    }


    /**
     * Reads a whole asset as UTF-8 text, using available() to size the buffer; on IOException it
     * prints the stack trace and returns the fixed error message instead of file content.
     */
    public String readAssetsFile(Context context, String path) {
        try {
            InputStream inputStream = context.getAssets().open(path);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "读取错误，请检查文件名";
    }

    @Override
    public void initListener() {
        super.initListener();
        tvLogin.setOnClickListener(view -> {
            // The checks run in order and stop at the first failure: empty number, a number
            // rejected by UIUtils.isMobileNO, then an empty code. login() runs only when all three
            // pass.
            if (TextUtils.isEmpty(etLoginUsername.getText().toString())) {
                etLoginUsername.setError("请输入手机号");
                etLoginUsername.requestFocus();
            } else if (!UIUtils.isMobileNO(etLoginUsername.getText().toString())) {
                etLoginUsername.setError("请输入正确的手机号");
                etLoginUsername.requestFocus();
            } else if (TextUtils.isEmpty(yanzhengma.getText().toString())) {
                yanzhengma.setError("请输入验证码");
                yanzhengma.requestFocus();
            } else {
                login();
            }
        });
        tvLoginPwd.setOnClickListener(view -> {
            jumpToActivityAndClearTask(LoginForPwdActivity.class);
        });

        //注册与跳转
        tvRegister.setOnClickListener(view -> jumpToActivity(RegisterCodeActivity.class));
        getyanzhengma1.setOnClickListener(v -> {
            // Here the number is validated with UIUtils.judgePhoneNums, while the login button
            // uses UIUtils.isMobileNO.
            if (!UIUtils.judgePhoneNums(etLoginUsername.getText().toString())){
                etLoginUsername.setError("请输入正确的手机号");
                etLoginUsername.requestFocus();
                return;
            }
            SendVerificationCode();
            // The countdown starts as soon as the request is sent, before any reply arrives;
            // onNext cancels it if the server rejects the request.
            timer.start();
        });
    }

    private void SendVerificationCode() {
        /**
         * 验证码参数封装
         */
        VerificationCodeRequest codeRequest = new VerificationCodeRequest(1, etLoginUsername.getText().toString(), 0);
        /**
         * 账号请求封装
         */
        MyApiUserModelBean myApiUserModelBean = new MyApiUserModelBean(SPUtils.
                getInstance(this).getString("", ""), SPUtils.
                getInstance(this).getString("", ""), UIUtils.getDeviceId(),
                UIUtils.getAppVersionCode());
        // The code request goes out with the device id and app version, wrapped in a BaseBean and
        // serialized to a single JSON string.
        BaseBean baseBean = new BaseBean("", myApiUserModelBean, codeRequest);
        Log.i(TAG, new Gson().toJson(baseBean));
        // The request runs on the io scheduler and the Subscriber callbacks run on the main
        // thread, so they can update getyanzhengma1 and show toasts directly.
        ApiRetrofit.getInstance().SendVerificationCode(new Gson().toJson(baseBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a network error only a toast appears; the countdown keeps running
                        // and the button stays disabled until onFinish.
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String result) {
                        Log.i(TAG, result);
                        dismissProgressDialog();
                        // The reply is parsed as ScanResult, and only its success flag and message
                        // are read.
                        ScanResult scanResult = new Gson().fromJson(result, ScanResult.class);
                        if (scanResult.isIsSuccess()) {
                            UIUtils.showToast("发送成功");
                        } else {
                            // cancel() does not call onFinish, so the button text and enabled
                            // state are restored here by hand.
                            timer.cancel();
                            getyanzhengma1.setText("再次发送");
                            getyanzhengma1.setEnabled(true);
                            UIUtils.showToast(scanResult.getMessage());
                        }
                    }
                });
    }


    private void login() {
        showProgressDialog("登录中，请稍后...");
        // The code field must hold digits that fit in an int, or Integer.parseInt throws
        // NumberFormatException; the click handler checks only that the field is not empty.
        // Leading zeros are dropped, so "0123" is sent as 123.
        RegisterRequest registerRequest = new RegisterRequest("", "", "", "", etLoginUsername.getText().toString(), "", 0, 0, 0, 0, "System", "System"
                , Integer.parseInt(yanzhengma.getText().toString()));
        MyApiUserModelBean data = new MyApiUserModelBean(SPUtils.
                getInstance(LoginActivity.this).getString("", ""), SPUtils.
                getInstance(LoginActivity.this).getString("", ""), UIUtils.
                getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean loginLBaseBean = new BaseBean("", data, registerRequest);

        // Uses the same threading as SendVerificationCode: the request on io, the callbacks on the
        // main thread.
        ApiRetrofit.getInstance().Login(new Gson().toJson(loginLBaseBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, e.toString());
                        // Closes the progress dialog opened at the start of login() before the
                        // error toast.
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String result) {
                        dismissProgressDialog();
                        LoginResult loginResult = new Gson().fromJson(result, LoginResult.class);
                        if (loginResult.isIsSuccess()) {
                            // The login flag is stored first, before any user field is read.
                            spUtils.putBoolean("ISLOGIN", true);
                            // The user model is read directly. The region and manager models are
                            // written only when present, so when they are missing, whatever was
                            // stored under their keys earlier remains.
                            LoginResult.MyJsonModelBean.MyModelBean.MyUsersModelBean myUsersModelBean = loginResult.getMyJsonModel().getMyModel().getMyUsersModel();
                            if (loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel() != null) {
                                spUtils.putString("CountyRegionCode", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionCode());
                                spUtils.putString("CityRegionCode", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionCode());
                                spUtils.putString("ProvinceRegionCode", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionCode());
                                spUtils.putString("ProvinceRegionName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionName());
                                spUtils.putString("CityRegionName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionName());
                                spUtils.putString("CountyRegionName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionName());
                                spUtils.putString("RegionFullName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getRegionFullName());
                            }
                            spUtils.putInt("UserID", myUsersModelBean.getUserID());
                            spUtils.putString("LoginName", myUsersModelBean.getLoginName());
                            spUtils.putString("UserName", myUsersModelBean.getUserName());
                            spUtils.putString("AngecyName", myUsersModelBean.getAngecyName());
                            spUtils.putString("PhoneNum", myUsersModelBean.getPhoneNum());
                            spUtils.putString("IDCode", myUsersModelBean.getIDCode());
                            spUtils.putInt("JobPosition", myUsersModelBean.getJobPosition());
                            spUtils.putInt("ProvinceRegionID", myUsersModelBean.getProvinceRegionID());
                            spUtils.putInt("CityRegionID", myUsersModelBean.getCityRegionID());
                            spUtils.putInt("CountyRegionID", myUsersModelBean.getCountyRegionID());
                            spUtils.putSecret("Password", myUsersModelBean.getPassword());
                            spUtils.putInt("RoleType", myUsersModelBean.getRoleType());
                            spUtils.putString("WorkingPlaceName", myUsersModelBean.getWorkingPlaceName());
                            if (loginResult.getMyJsonModel().getMyModel().getMyManageModel() != null) {
                                spUtils.putString("ManageName", loginResult.getMyJsonModel().getMyModel().getMyManageModel().getUserName());
                                spUtils.putString("ManagePhone", loginResult.getMyJsonModel().getMyModel().getMyManageModel().getPhoneNum());
                            }
                            // Only RoleType 1 stores an invitation code; every other role writes
                            // an empty string, so a code from an earlier login is not left behind.
                            if (myUsersModelBean.getRoleType() == 1) {
                                spUtils.putString("InvitationCode", myUsersModelBean.getInvitationCode());
                            } else {
                                spUtils.putString("InvitationCode", "");
                            }
                            // MainActivity opens only after every account key has been written.
                            jumpToActivityAndClearTask(MainActivity.class);
                        } else {
                            // A rejected login shows the server's message and leaves the form as
                            // it is for another try.
                            UIUtils.showToast(loginResult.getMessage());
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this activity sends its requests directly.
        return null;
    }

}
