/*
 * Password login screen: it checks that a phone number and a password are entered, posts them to
 * the login API as JSON, and on success writes the user's profile and region into SPUtils before
 * opening MainActivity. init, initData and initListener override BaseActivity hooks, and each
 * calls the base version first. initData sends the user straight to MainActivity when the ISLOGIN
 * flag, which a successful login sets, is already true. The screen also asks for runtime
 * permissions and has a helper that decrypts a region JSON asset into Cache.
 */
package com.sl.carrecord.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.sl.carrecord.bean.result.LoginResult;
import com.sl.carrecord.ui.main.MainActivity;
import com.sl.carrecord.ui.register.RegisterCodeActivity;
import com.sl.carrecord.ui.wechat.utils.Cache;
import com.sl.carrecord.util.Des;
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

public class LoginForPwdActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields; tvLoginPwd is a LinearLayout, and the
     * binder casts to that type.
     */
    @Bind(R.id.et_login_username)
    EditText etLoginUsername;
    @Bind(R.id.iv_login_clear_login)
    ImageView ivLoginClearLogin;
    @Bind(R.id.ll_login_user)
    AutoLinearLayout llLoginUser;
    @Bind(R.id.yanzhengma)
    EditText etLoginPwd;
    @Bind(R.id.iv_login_clear_pwd)
    ImageView ivLoginClearPwd;
    @Bind(R.id.ll_login_pwd)
    AutoLinearLayout llLoginPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_login_pwd)
    LinearLayout tvLoginPwd;

    private String regionJson;

    /**
     * The array holds five permissions, but init checks only four of them; READ_EXTERNAL_STORAGE
     * is requested along with the rest but never checked.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls ApiRetrofit directly from the activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_pwd;
    }


    @Override
    public void init() {
        super.init();
        // The condition is true as soon as any one of the four checked permissions is not granted,
        // and then all five are requested together under request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lookup in the binder is required, so each bound id must exist in
        // activity_login_pwd or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The flag is written true in onNext after a successful login, so a returning user skips
        // this form.
        if (spUtils.getBoolean("ISLOGIN", false)) {
            jumpToActivityAndClearTask(MainActivity.class);
        }
    }


    public List<RegionBean> regionList = new ArrayList<>();


    private void getData() {
        // readAssetsFile's output goes straight to Des.decryptDES; on a read failure that input is
        // the error message, not file content.
        Cache.setRegionJson(Des.decryptDES(readAssetsFile(this, "RegionTreeJsonData.json")));

    }

    /**
     * 读取 assets 中的文件内容，读取失败时返回错误提示
     */
    public String readAssetsFile(Context context, String fileName) {
        // The text starts empty and ends as either the decoded file or the fixed error message;
        // the method never returns null and never throws IOException.
        String text = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled with one read call, then the bytes
            // are decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);

            is.close();

            text = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A wrong fileName, for example, comes back as this message rather than as an
            // exception, so callers can't tell it from content by its type.
            text = "读取错误，请检查文件名";
        }
        return text;
    }


    @Override
    public void initListener() {
        super.initListener();

        tvLogin.setOnClickListener(view -> {
            // The username is checked first, so if both fields are empty only the username shows
            // an error and takes focus. login runs only when both fields are non-empty; whitespace
            // counts as text here.
            if (TextUtils.isEmpty(etLoginUsername.getText().toString())) {
                etLoginUsername.setError("请输入手机号");
                etLoginUsername.requestFocus();
                return;
            } else if (TextUtils.isEmpty(etLoginPwd.getText().toString())) {
                etLoginPwd.setError("请输入密码");
                etLoginPwd.requestFocus();
                return;
            }

            login();

        });
        // This switches to LoginActivity and clears the task, while register opens
        // RegisterCodeActivity without clearing.
        tvLoginPwd.setOnClickListener(view -> {
            jumpToActivityAndClearTask(LoginActivity.class);
        });
        tvRegister.setOnClickListener(view -> jumpToActivity(RegisterCodeActivity.class));
    }

    private void login() {
        // The dialog shown here is closed in both onError and onNext; onCompleted leaves it alone.
        showProgressDialog("登录中，请稍后...");

        // The entered phone number is passed as both the first and the fifth constructor argument,
        // and the password as the third.
        RegisterRequest loginRequest = new RegisterRequest(etLoginUsername.getText().toString(), "", etLoginPwd.getText().toString(),
                "", etLoginUsername.getText().toString(), "", 0, 0, 0, 0, "System", "System", 0);
        MyApiUserModelBean userModelBean = new MyApiUserModelBean(SPUtils.getInstance(this).getString("", ""),
                SPUtils.getInstance(this).getString("", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());

        // The whole BaseBean is serialized with Gson, and that single JSON string is the only
        // argument to Login.
        BaseBean baseBean = new BaseBean("", userModelBean, loginRequest);
        // The request runs on an IO thread, and its callbacks come back on the main thread, so
        // onNext and onError can touch the dialog and start activities.
        ApiRetrofit.getInstance().Login(new Gson().toJson(baseBean))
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
                        dismissProgressDialog();
                        LoginResult loginResult = new Gson().fromJson(s, LoginResult.class);
                        // If the server reports failure, its message is shown as a toast, and
                        // ISLOGIN and every stored field are left unchanged.
                        if (loginResult.isIsSuccess()) {
                            spUtils.putBoolean("ISLOGIN", true);

                            LoginResult.MyJsonModelBean.MyModelBean.MyUsersModelBean myUsersModelBean = loginResult.getMyJsonModel().getMyModel().getMyUsersModel();
                            // The seven region codes and names are written only when the region
                            // model is present; otherwise no region key is written by this login.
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
                            // The password goes through putSecret, unlike the other fields, which
                            // use putString or putInt.
                            spUtils.putSecret("Password", myUsersModelBean.getPassword());
                            spUtils.putInt("RoleType", myUsersModelBean.getRoleType());
                            // The manager's name and phone follow the same rule: they are written
                            // only when the manage model is present.
                            if (loginResult.getMyJsonModel().getMyModel().getMyManageModel() != null) {
                                spUtils.putString("ManageName", loginResult.getMyJsonModel().getMyModel().getMyManageModel().getUserName());
                                spUtils.putString("ManagePhone", loginResult.getMyJsonModel().getMyModel().getMyManageModel().getPhoneNum());
                            }
                            spUtils.putString("WorkingPlaceName", myUsersModelBean.getWorkingPlaceName());
                            // Only RoleType 1 stores the server's invitation code; any other role
                            // type, for example 2, writes an empty string, which replaces a code
                            // stored by an earlier login.
                            if (myUsersModelBean.getRoleType() == 1) {
                                spUtils.putString("InvitationCode", myUsersModelBean.getInvitationCode());
                            } else {
                                spUtils.putString("InvitationCode", "");
                            }


                            // Navigation happens only after every preference has been written, so
                            // MainActivity starts with the new user's values in place.
                            jumpToActivityAndClearTask(MainActivity.class);
                        } else {
                            UIUtils.showToast(loginResult.getMessage());
                        }
                    }
                });
    }
}
