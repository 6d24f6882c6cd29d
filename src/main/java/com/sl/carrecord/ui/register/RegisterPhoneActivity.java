/*
 * Second registration step. The user enters a phone number, asks the server to send a verification
 * code, types it in and submits it for checking. Requesting a code validates the number, posts the
 * request and starts a 60-second countdown that keeps the request button disabled; a rejected send
 * cancels the countdown and re-enables the button at once. Submitting validates the number and
 * code, posts them for checking and, on success, opens RegisterActivity with the number as the
 * "phone" extra. Both requests build the same BaseBean envelope, serialize it with Gson, and run
 * on the IO scheduler with results on the main thread.
 */
package com.sl.carrecord.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.VerificationCodeRequest;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPhoneActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.et_register_phone)
    EditText etRegisterPhone;
    @Bind(R.id.ll_register_phone)
    AutoLinearLayout llRegisterPhone;
    @Bind(R.id.yanzhengma)
    EditText yanzhengma;
    @Bind(R.id.getyanzhengma1)
    TextView getyanzhengma1;
    @Bind(R.id.iv_login_clear_pwd)
    ImageView ivLoginClearPwd;
    @Bind(R.id.ll_login_pwd)
    AutoLinearLayout llLoginPwd;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    /**
     * Created in initData and then used by the request button's listener, the send callback and
     * onDestroy, all of which expect it to exist already.
     */
    private CountDownTimer timer;  // 倒计时

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the countdown no longer updates the button once the screen is
        // destroyed.
        timer.cancel();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText("验证手机号");
    }

    @Override
    public void initData() {
        super.initData();
        // 60000 ms in total with 1000 ms ticks; integer division shows whole seconds, so 59999 ms
        // left shows 59秒 and 1500 ms shows 1秒, until onFinish restores the resend label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getyanzhengma1.setText(millisUntilFinished / 1000 + "秒");
                // The button's enabled state changes only here, in onFinish and in the failure
                // branch of SendVerificationCode.
                getyanzhengma1.setEnabled(false);
            }
            @Override
            public void onFinish() {
                getyanzhengma1.setText("再次发送");
                getyanzhengma1.setEnabled(true);
            }
        };
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(view -> finish());
        getyanzhengma1.setOnClickListener(view -> {
            // This check uses judgePhoneNums, while the submit button uses isMobileNO, so a change
            // to phone validation must cover both places.
            if (!UIUtils.judgePhoneNums(etRegisterPhone.getText().toString())) {
                etRegisterPhone.setError("请输入正确的手机号");
                etRegisterPhone.requestFocus();
                return;
            } else {
                //获取验证码
                SendVerificationCode();
                //启动定时器
                timer.start();
            }
        });
        // Checks run in order and stop at the first failure: empty number, number rejected by
        // isMobileNO, then empty code. Only when all three pass is the code sent for checking.
        tvRegister.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etRegisterPhone.getText().toString())) {
                etRegisterPhone.requestFocus();
                etRegisterPhone.setError("请输入手机号");
                return;
            } else if (!UIUtils.isMobileNO(etRegisterPhone.getText().toString())) {
                etRegisterPhone.setError("请输入正确的手机号");
                etRegisterPhone.requestFocus();
                return;
            } else if (TextUtils.isEmpty(yanzhengma.getText().toString())) {
                yanzhengma.requestFocus();
                yanzhengma.setError("请输入验证码");
                return;
            } else {
                VerificationCode();
            }
        });
    }

    //验证验证码
    private void VerificationCode() {
        showProgressDialog("验证中，请稍后...");
        // The first argument, 2, is the same one SendVerificationCode passes. The code field must
        // hold digits only for parseInt, and leading zeros are lost, so '0123' is sent as 123.
        VerificationCodeRequest verificationCodeRequest = new VerificationCodeRequest(2,
                etRegisterPhone.getText().toString(), Integer.parseInt(yanzhengma.getText().toString()));
        // The device id and app version code come from UIUtils; SendVerificationCode builds the
        // same user model.
        MyApiUserModelBean myApiUserModel = new MyApiUserModelBean(SPUtils.getInstance(this).getString("", ""),
                SPUtils.getInstance(this).getString("", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        // The envelope is serialized once for the log and again for the request body, and both
        // calls produce the same JSON.
        BaseBean baseBean = new BaseBean("", myApiUserModel, verificationCodeRequest);
        Log.i(TAG, new Gson().toJson(baseBean));
        ApiRetrofit.getInstance().VerificationCode(new Gson().toJson(baseBean)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        // Unlike the send request, this shows the raw exception text to the user
                        // instead of the network hint.
                        UIUtils.showToast(e.toString());
                    }

                    @Override
                    public void onNext(String response) {
                        Log.i(TAG, response);
                        dismissProgressDialog();
                        // Only isIsSuccess and getMessage are read from the reply, which is why
                        // ScanResult serves for both requests in this class.
                        final ScanResult result = new Gson().fromJson(response, ScanResult.class);
                        if (result.isIsSuccess()) {
                            Intent intent = new Intent(RegisterPhoneActivity.this, RegisterActivity.class);
                            // The number is read from the field again when the reply arrives, so
                            // an edit made while waiting is what gets passed on.
                            intent.putExtra("phone", etRegisterPhone.getText().toString());
                            jumpToActivity(intent);
                        } else {
                            UIUtils.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void SendVerificationCode() {
        // Passes 0 in the code position, because no code has been issued yet at this point.
        VerificationCodeRequest verificationCodeRequest = new VerificationCodeRequest(2,
                etRegisterPhone.getText().toString(), 0);
        MyApiUserModelBean myApiUserModel = new MyApiUserModelBean(SPUtils.getInstance(this).getString("", ""),
                SPUtils.getInstance(this).getString("", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", myApiUserModel, verificationCodeRequest);
        Log.i(TAG, new Gson().toJson(baseBean));
        // The request runs while the countdown started by the click is already ticking, so the
        // button stays disabled until a rejected reply or the end of the count.
        ApiRetrofit.getInstance().SendVerificationCode(new Gson().toJson(baseBean)).subscribeOn(Schedulers.io())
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
                    public void onNext(String response) {
                        Log.i(TAG, response);
                        dismissProgressDialog();
                        final ScanResult result = new Gson().fromJson(response, ScanResult.class);
                        if (result.isIsSuccess()) {
                            UIUtils.showToast("发送成功");

                        } else {
                            // CountDownTimer.cancel does not call onFinish, so on a rejected send
                            // the label and enabled state are reset here by hand.
                            timer.cancel();
                            getyanzhengma1.setText("再次发送");
                            getyanzhengma1.setEnabled(true);
                            UIUtils.showToast(result.getMessage());
                        }
                    }
                });
    }

}
