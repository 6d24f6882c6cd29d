/*
 * Screen where a registration code is entered and checked before the phone step. onCreate binds
 * the annotated views, and initData and initListener then use those fields to set the title and
 * wire the back and submit controls. Submitting a non-empty code sends it to the server. On
 * success the agency and region details from the reply are saved to preferences and
 * RegisterPhoneActivity is opened; on failure the server's message is shown.
 */
package com.sl.carrecord.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.result.RegisterCodeResult;
import com.sl.carrecord.util.UIUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterCodeActivity extends BaseActivity {


    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_register_code)
    EditText etRegisterCode;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @Bind fields through RegisterCodeActivity$$ViewBinder; until this runs every
        // one of them is null.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used: this screen calls ApiRetrofit directly from the activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register_code;
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText("输入注册码");
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(view -> finish());
        tvRegister.setOnClickListener(view -> {
            // Only emptiness is checked, so any non-empty text, even a single space, is sent
            // exactly as typed.
            if (TextUtils.isEmpty(etRegisterCode.getText().toString())){
                etRegisterCode.requestFocus();
                etRegisterCode.setError("请输入邀请码");
                return;
            }else{
                VerificationInvitationCode();
            }
        });
    }

    private void VerificationInvitationCode() {
        // The dialog is closed in both onError and onNext, while onCompleted does nothing, so any
        // new exit path from the request must dismiss it too.
        showProgressDialog("验证中，请稍后...");
        // The request runs on the IO scheduler and results arrive on the main thread, which is
        // what lets the callbacks below touch views and show toasts.
        ApiRetrofit.getInstance().VerificationInvitationCode(etRegisterCode.getText().toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        // Every error from the request ends here with the same network hint,
                        // whatever its cause; the exception text goes only to the log.
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String response) {
                        Log.i(TAG, response);
                        dismissProgressDialog();
                        // The success branch reads
                        // getMyJsonModel().getMyModel().getMyRegionFullModel() on each line, so
                        // the reply must contain all three nested objects when isIsSuccess is
                        // true.
                        final RegisterCodeResult result = new Gson().fromJson(response, RegisterCodeResult.class);
                        if (result.isIsSuccess()){
                            // Stores the agency name, the province, city and county codes, names
                            // and ids, and the full region name under fixed keys; code that reads
                            // them must use the same key strings, 'AngecyName' included.
                            spUtils.putString("AngecyName",result.getMyJsonModel().getMyModel().getAgencyName());
                            spUtils.putString("CountyRegionCode",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionCode());
                            spUtils.putString("CityRegionCode",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionCode());
                            spUtils.putString("ProvinceRegionCode",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionCode());
                            spUtils.putString("ProvinceRegionName",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionName());
                            spUtils.putString("CityRegionName",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionName());
                            spUtils.putString("CountyRegionName",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionName());
                            spUtils.putInt("ProvinceRegionID",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionID());
                            spUtils.putInt("CityRegionID",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionID());
                            spUtils.putInt("CountyRegionID",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionID());
                            spUtils.putString("RegionFullName",result.getMyJsonModel().getMyModel().getMyRegionFullModel().getRegionFullName());
                            // The next screen is opened only after every value above has been
                            // written.
                            Intent intent = new Intent(RegisterCodeActivity.this, RegisterPhoneActivity.class);
                            jumpToActivity(intent);
                        }else{
                            // On a rejected code the user stays on this screen and sees the
                            // message from the reply.
                            UIUtils.showToast(result.getMessage());
                        }
                    }
                });
    }

}
