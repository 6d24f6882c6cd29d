/*
 * Drives the account-registration screen. It collects name, password twice, ID number, unit, job
 * position and region, and validates them in a fixed order. It then posts a JSON register request
 * and, when that succeeds, logs in with the same phone and password, stores the returned profile
 * in preferences and clears the task to the main screen. Two camera buttons capture an ID-card
 * photo that the OCR SDK reads to fill the name and ID number. A three-tab popup picks province,
 * city and district by filtering one flat region list on parent ID. That popup, its tab listener
 * and the location listener share the province, city and district names and IDs held in the
 * fields.
 */
package com.sl.carrecord.ui.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.base.MyApplication;
import com.sl.carrecord.base.OnItemClickListener;
import com.sl.carrecord.bean.RegionBean;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.RegisterRequest;
import com.sl.carrecord.bean.result.LoginResult;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.ui.login.LoginActivity;
import com.sl.carrecord.ui.main.MainActivity;
import com.sl.carrecord.util.FileUtil;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.view.adapter.RegionAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_register_name)
    EditText etRegisterName;
    @Bind(R.id.ll_register_name)
    AutoLinearLayout llRegisterName;
    @Bind(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @Bind(R.id.ib_visible_reg)
    ImageView ibVisibleReg;
    @Bind(R.id.ll_register_pwd)
    AutoLinearLayout llRegisterPwd;
    @Bind(R.id.et_register_pwd2)
    EditText etRegisterPwd2;
    @Bind(R.id.ib_visible_reg2)
    ImageView ibVisibleReg2;
    @Bind(R.id.ll_register_pwd2)
    AutoLinearLayout llRegisterPwd2;
    @Bind(R.id.et_register_card)
    EditText etRegisterCard;
    @Bind(R.id.ll_register_card)
    AutoLinearLayout llRegisterCard;
    @Bind(R.id.et_register_company)
    TextView etRegisterCompany;
    @Bind(R.id.ll_register_company)
    AutoLinearLayout llRegisterCompany;
    @Bind(R.id.et_register_js)
    TextView etRegisterJs;
    @Bind(R.id.ib_visible_reg3)
    ImageView ibVisibleReg3;
    @Bind(R.id.ll_register_js)
    LinearLayout llRegisterJs;
    @Bind(R.id.et_register_qy)
    TextView etRegisterQy;
    @Bind(R.id.ll_register_qy)
    AutoLinearLayout llRegisterQy;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_register_back)
    TextView tvRegisterBack;
    @Bind(R.id.iv_register_scan)
    ImageView ivRegisterScan;
    @Bind(R.id.iv_register_scan2)
    ImageView ivRegisterScan2;

    private ProgressDialog pd;
    private String regionJson;
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Whether each password field currently shows plain text; both start false, matching masked
     * input, and each click handler flips its own flag after switching the field.
     */
    private boolean pwdVisible, pwd2Visible;
    /**
     * Names of the chosen province, city and district. Empty means not chosen; they are written by
     * the region popup and the location listener and read by the tab listener to scroll to the
     * current choice.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Region IDs paired with the names above; 0 means not chosen, and the city and district tabs
     * refuse to list anything while the IDs above them are still 0.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;
    /**
     * Flat list of every region; the hierarchy comes only from parent IDs, with top-level
     * provinces carrying parent ID 1.
     */
    private List<RegionBean> regionList = new ArrayList<>();
    /**
     * The list shown in the region popup. It is cleared and refilled in place for each tab, then
     * notifyDataSetChanged is called, so the RecyclerView positions index into this list.
     */
    private List<RegionBean> shownRegions = new ArrayList<>();
    private RecyclerView mRvList;
    private RegionAdapter adapter;
    /**
     * Sent as JobPosition in the register request; 0 until the type popup sets it to the chosen
     * row plus one.
     */
    private int JobPosition = 0;

    /**
     * Tags the camera activity launched by both scan buttons, so onActivityResult can tell its
     * result apart.
     */
    private int requestCode = 93;
    /**
     * Rebuilds shownRegions each time a tab is chosen. Tab 0 lists entries whose parent is 1, tab
     * 1 those whose parent is provinceId, and tab 2 those whose parent is cityId. It then scrolls
     * to the entry named like the current choice. For example, with provinceId 5, choosing tab 1
     * lists every region whose parent ID is 5.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener= new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Emptied before any branch runs, so a tab whose prerequisite ID is still 0 leaves
            // nothing from the previous tab in the list.
            shownRegions.clear();
            switch (tab.getPosition()){
                case 0:
                    for (int i=0;i<regionList.size();i++){
                        if (regionList.get(i).getRegionParentID() == 1){
                            shownRegions.add(regionList.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // With no province chosen the list scrolls to the top; otherwise it scrolls to
                    // the first entry with that name, and if none matches it does not scroll at
                    // all.
                    if (province==null||province.equals("")){
                        mRvList.smoothScrollToPosition(0);
                    }else {
                        for (int i=0;i<shownRegions.size();i++){
                            if (province.equals(shownRegions.get(i).getRegionName())){
                                mRvList.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    }
                    break;
                case 1:
                    // The city tab needs a chosen province, since the cities are found by their
                    // parent provinceId.
                    if (provinceId != 0){
                        for (int i=0;i<regionList.size();i++){
                            if (regionList.get(i).getRegionParentID() == provinceId){
                                shownRegions.add(regionList.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (city==null||city.equals("")){
                            mRvList.smoothScrollToPosition(0);
                        }else {
                            for (int i=0;i<shownRegions.size();i++){
                                if (city.equals(shownRegions.get(i).getRegionName())){
                                    mRvList.smoothScrollToPosition(i);
                                    break;
                                }
                            }
                        }
                    }else {
                        Toast.makeText(RegisterActivity.this,"请您先选择省份",Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 2:
                    // The district tab needs both a province and a city, since the districts are
                    // found by their parent cityId.
                    if (provinceId != 0&&cityId!=0){
                        for (int i=0;i<regionList.size();i++){
                            if (regionList.get(i).getRegionParentID() == cityId){
                                shownRegions.add(regionList.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (district==null||district.equals("")){
                            mRvList.smoothScrollToPosition(0);
                        }else {
                            for (int i=0;i<shownRegions.size();i++){
                                if (district.equals(shownRegions.get(i).getRegionName())){
                                    mRvList.smoothScrollToPosition(i);
                                    break;
                                }
                            }
                        }
                    }else {
                        Toast.makeText(RegisterActivity.this,"请您先选择省份和市",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        // Left empty, so reselecting the current tab does not rebuild or rescroll the list.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Runs super.initView first so the base class's setup precedes setting the toolbar title.
     */
    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText("完善个人信息");
    }

    /**
     * Sets up a one-shot address lookup: the client is created on the application context, the
     * listener is registered before start, and the listener stops the client after its first
     * callback.
     */
    private void initLocation(){
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // Address output is switched on so each BDLocation carries the province, city and district
        // names that the listener matches against regionList.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        //调用LocationClient的start()方法，便可发起定位请求
    }

    /**
     * Prefills the region and unit fields from preferences, which login writes under
     * RegionFullName and AngecyName; a missing key gives an empty field.
     */
    @Override
    public void initData() {
        super.initData();
        etRegisterQy.setText(spUtils.getString("RegionFullName",""));
        etRegisterCompany.setText(spUtils.getString("AngecyName",""));

    }

    /**
     * Reads a whole asset as one UTF-8 string. On an IOException it returns a fixed message string
     * in place of the contents instead of throwing.
     */
    public String readAssetsFile(Context context, String name) {
        String strings = "";
        try {
            InputStream is = context.getAssets().open(name);
            // The buffer is sized from available() and filled with a single read call.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            is.close();
            strings = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
        return strings;
    }

    /**
     * Wires every click handler on the screen; it relies on the bound view fields already being
     * set.
     */
    @Override
    public void initListener() {
        super.initListener();
        // Each eye icon toggles its own field between plain and masked text. It swaps the icon,
        // flips the matching flag, redraws the field and moves the cursor to the end.
        ibVisibleReg.setOnClickListener(v->{
            if (!pwdVisible) {
                // 显示为普通可见的文本
                etRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ibVisibleReg.setImageResource(R.mipmap.pwd_invisible);
            } else {
                // 隐藏输入的文本
                etRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ibVisibleReg.setImageResource(R.mipmap.pwd_visible);
            }
            // The flag is flipped after the branch, so the branch reads the state from before this
            // click.
            pwdVisible = !pwdVisible;
            etRegisterPwd.postInvalidate();
            // 切换后将EditText光标置于末尾
            CharSequence charSequence = etRegisterPwd.getText();
            // The selection is set only when the text is a Spannable; placing it at length(), for
            // example 8 for an 8-character entry, puts the cursor after the last character.
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
        ibVisibleReg2.setOnClickListener(v->{
            if (!pwd2Visible) {
                // 显示为普通可见的文本
                etRegisterPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ibVisibleReg2.setImageResource(R.mipmap.pwd_invisible);
            } else {
                // 隐藏输入的文本
                etRegisterPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ibVisibleReg2.setImageResource(R.mipmap.pwd_visible);
            }
            pwd2Visible = !pwd2Visible;
            etRegisterPwd2.postInvalidate();
            // 切换后将EditText光标置于末尾
            CharSequence charSequence = etRegisterPwd2.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
        // The toolbar back only finishes this screen, while the text button below clears the task
        // to LoginActivity and then calls MyApplication.exit.
        toolbarBack.setOnClickListener(v->{
            finish();
        });
        tvRegisterBack.setOnClickListener(v->{
            jumpToActivityAndClearTask(LoginActivity.class);
            MyApplication.exit();
        });
        llRegisterJs.setOnClickListener(v->{
            showTypePopWindow();
        });
        // The checks run in a fixed order: name, password present, password length, passwords
        // equal, unit, ID number, region. The first failure shows an error or toast, takes focus
        // where it applies, and stops; register runs only when all of them pass.
        tvRegister.setOnClickListener(v->{
            String name = etRegisterName.getText().toString().trim();
            String pwd= etRegisterPwd.getText().toString().trim();
            String pwd2 = etRegisterPwd2.getText().toString().trim();
            String company = etRegisterCompany.getText().toString().trim();
            String card = etRegisterCard.getText().toString().trim();
            String region = etRegisterQy.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(pwd)) {
                    // The length is counted after trimming, so "  abc12  " counts as 5 characters
                    // and fails, while "abcdef" passes at exactly 6.
                    if (pwd.length() >= 6&&pwd.length() <= 16) {
                        if (pwd2.equals(pwd)) {
                            if (!TextUtils.isEmpty(company)) {
                                if (!TextUtils.isEmpty(card)) {
                                    if (!TextUtils.isEmpty(region)){
                                        register();
                                    }else {
                                        UIUtils.showToast("请选择所在区域");
                                    }

                                } else {
                                    etRegisterCard.setError("请输入身份证号");
                                    etRegisterCard.requestFocus();
                                }
                            } else {
                                etRegisterCompany.setError("请输入所在单位");
                                etRegisterCompany.requestFocus();
                            }
                        } else {
                            UIUtils.showToast(UIUtils.getString(R.string.password_not_right));
                        }
                    } else {
                        etRegisterPwd.setError("密码长度应介于6-16位");
                        etRegisterPwd.requestFocus();
                    }
                } else {
                    etRegisterPwd.setError(UIUtils.getString(R.string.password_not_empty));
                    etRegisterPwd.requestFocus();
                }
            } else {
                etRegisterName.setError(UIUtils.getString(R.string.name_not_empty));
                etRegisterName.requestFocus();
            }
        });
        // Starts the SDK's camera screen to save the photo at FileUtil.getSaveFile's path. It is
        // tagged with requestCode so onActivityResult can send the saved file to recognition.
        ivRegisterScan.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterActivity.this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(RegisterActivity.this).getAbsolutePath());
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, requestCode);
        });
        ivRegisterScan2.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterActivity.this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(RegisterActivity.this).getAbsolutePath());
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, requestCode);
        });
    }

    /**
     * No presenter is used; the network calls are made directly from this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Sends the registration. It shows the progress dialog, builds the request, wraps it with the
     * device ID and app version code in a BaseBean, and posts it as Gson JSON. A successful reply
     * continues straight into login with the dialog still showing, while a failure or network
     * error dismisses the dialog and shows a toast.
     */
    private void register(){
        showProgressDialog("注册中，请稍后...");
        // The phone number comes from the launching intent's "phone" extra. The region IDs come
        // from preferences, defaulting to 0, not from the popup's provinceId, cityId and
        // districtId fields.
        RegisterRequest registerRequest =   new RegisterRequest("",//UserId
                etRegisterName.getText().toString(),//UserName
                etRegisterPwd.getText().toString(),//Password
                etRegisterCompany.getText().toString(),//AngecyName
                getIntent().getStringExtra("phone"),//PhoneNum
                etRegisterCard.getText().toString(),//IDCode
                JobPosition,//JobPosition
                spUtils.getInt("ProvinceRegionID",0),//ProvinceRegionID
                spUtils.getInt("CityRegionID",0),//CityRegionID
                spUtils.getInt("CountyRegionID",0),//CountyRegionID
                "System",//CreatePerson
                "System",//ModifyPerson
                0);//RoleType
        MyApiUserModelBean myApiUserModel=new MyApiUserModelBean(SPUtils.getInstance(this).getString("",""),
                SPUtils.getInstance(this).getString("",""),
                UIUtils.getDeviceId(),
                UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("",myApiUserModel,registerRequest);

        // The request runs on the io scheduler and the callbacks run on the main thread, which is
        // what lets them touch the dialog and show toasts.
        ApiRetrofit.getInstance().UserRegister(new Gson().toJson(baseBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG,e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG,s);
                        ScanResult result=new Gson().fromJson(s,ScanResult.class);
                        if (result.isIsSuccess()){
                            // The dialog is left open here because login dismisses it when its own
                            // reply arrives.
                            login();
                        }else {
                            dismissProgressDialog();
                            UIUtils.showToast(result.getMessage());
                        }
                    }
                });
    }
    /**
     * Logs in with only the password field and the intent's phone, reusing the RegisterRequest
     * shape with the rest empty or 0. On success it writes the login flag, the user profile and
     * the optional region and manager details to preferences, then clears the task to
     * MainActivity.
     */
    private void login() {

        RegisterRequest registerRequest =   new RegisterRequest("",//UserId
                "",//UserName
                etRegisterPwd.getText().toString(),//Password
                "",//AngecyName
                getIntent().getStringExtra("phone"),//PhoneNum
                "",//IDCode
                0,//JobPosition
                0,//ProvinceRegionID
                0,//CityRegionID
                0,//CountyRegionID
                "System",//CreatePerson
                "System",//ModifyPerson
                0);//RoleType
        MyApiUserModelBean myApiUserModel=new MyApiUserModelBean(SPUtils.getInstance(this).getString("",""),
                SPUtils.getInstance(this).getString("",""),
                UIUtils.getDeviceId(),
                UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("",myApiUserModel,registerRequest);

        ApiRetrofit.getInstance().Login(new Gson().toJson(baseBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG,e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        // Dismissed before parsing, so the dialog closes on both outcomes of the
                        // login reply.
                        dismissProgressDialog();
                        LoginResult loginResult =new Gson().fromJson(s,LoginResult.class);
                        if (loginResult.isIsSuccess()){
                            spUtils.putBoolean("ISLOGIN",true);
                            LoginResult.MyJsonModelBean.MyModelBean.MyUsersModelBean bean = loginResult.getMyJsonModel().getMyModel().getMyUsersModel();
                            // The region block is optional. When it is null these keys are not
                            // written, so earlier stored values for them stay as they were.
                            if (loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel()!=null){
                                spUtils.putString("CountyRegionCode",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionCode());
                                spUtils.putString("CityRegionCode",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionCode());
                                spUtils.putString("ProvinceRegionCode",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionCode());
                                spUtils.putString("ProvinceRegionName",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionName());
                                spUtils.putString("CityRegionName",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionName());
                                spUtils.putString("CountyRegionName",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionName());
                                spUtils.putString("RegionFullName",loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getRegionFullName());
                            }
                            spUtils.putInt("UserID",bean.getUserID());
                            spUtils.putString("LoginName",bean.getLoginName());
                            spUtils.putString("UserName",bean.getUserName());
                            spUtils.putString("AngecyName",bean.getAngecyName());
                            spUtils.putString("PhoneNum",bean.getPhoneNum());
                            spUtils.putString("IDCode",bean.getIDCode());
                            spUtils.putInt("JobPosition",bean.getJobPosition());
                            spUtils.putInt("ProvinceRegionID",bean.getProvinceRegionID());
                            spUtils.putInt("CityRegionID",bean.getCityRegionID());
                            spUtils.putInt("CountyRegionID",bean.getCountyRegionID());
                            spUtils.putSecret("Password",bean.getPassword());
                            spUtils.putInt("RoleType",bean.getRoleType());
                            spUtils.putString("WorkingPlaceName",bean.getWorkingPlaceName());
                            if (loginResult.getMyJsonModel().getMyModel().getMyManageModel()!=null){
                                spUtils.putString("ManageName",loginResult.getMyJsonModel().getMyModel().getMyManageModel().getUserName());
                                spUtils.putString("ManagePhone",loginResult.getMyJsonModel().getMyModel().getMyManageModel().getPhoneNum());
                            }
                            // An invitation code is kept only for RoleType 1; any other role
                            // stores an empty string, which overwrites a code left by an earlier
                            // user.
                            if (bean.getRoleType()==1){
                                spUtils.putString("InvitationCode",bean.getInvitationCode());
                            }else {
                                spUtils.putString("InvitationCode","");
                            }
                            // The task is cleared to MainActivity before MyApplication.exit, so
                            // the registration and login screens are gone once the main screen
                            // opens.
                            jumpToActivityAndClearTask(MainActivity.class);
                            MyApplication.exit();
                        }else{
                            UIUtils.showToast(loginResult.getMessage());
                        }
                    }
                });


        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the camera request with RESULT_OK. The image path is recomputed with
        // FileUtil.getSaveFile, the same call that gave the camera its output path.
        ArrayList<String> list=new ArrayList<>();
        // 识别成功回调，身份证识别
        if (this.requestCode== requestCode && resultCode == Activity.RESULT_OK) {
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            list.add(filePath);
            // Only the front-side content type goes on to recognition; any other content type is
            // ignored.
            if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                recIDCard("front", filePath,list);
            }
        }
    }

    /**
     * Sends the saved photo to ID-card recognition and fills the name and ID fields from the
     * result. A missing file returns silently before any SDK call.
     */
    private void recIDCard(String idCardSide, String filePath, ArrayList<String> list) {
        File file=new File(filePath);
        // The front image is inserted at index 0 and any other side is appended, so the front path
        // stays first in the list.
        if (idCardSide.equals("front")){
            list.add(0,file.getAbsolutePath());//正面添加到第一个
        }else {
            list.add(file.getAbsolutePath());
        }
        if (!file.exists()){
            return;
        }

        // The params set the side to read, turn on orientation detection and set the image quality
        // to 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        // When no OCR instance is available, a long toast is shown and no request is made.
        OCR ocr = OCR.getInstance(this);
        if (ocr!=null){
            ocr.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    if (result != null) {
                        Log.i(TAG, "result: " + result.toString());
                        // Only the front side fills fields. Both the ID number and the name must
                        // be non-null and non-empty, or neither field changes and a retry toast
                        // appears.
                        if (idCardSide.equals("front")){
                            if (result.getIdNumber()!=null&&result.getIdNumber().toString().length()>0&&
                                    result.getName()!=null&&result.getName().toString().length()>0){
                                String idcard=result.getIdNumber().toString();
                                etRegisterName.setText(result.getName().toString());
                                etRegisterCard.setText(idcard);
                            }else {
                                UIUtils.showToast("识别失败，请重新扫描");
                            }
                        }
                    } else {
                        UIUtils.showToast("识别失败，请重新扫描");
                    }
                }

                @Override
                public void onError(OCRError error) {
                    Log.i(TAG, "onError: "+error.getMessage());
                    UIUtils.showToast("识别失败，请重新扫描");
                }
            });
        }else {
            Toast.makeText(this, "身份证识别失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the job-type dropdown under etRegisterJs at the same width. The window is dimmed to
     * half alpha while it is open and restored by poponDismissListener. Picking a row writes its
     * text and sets JobPosition.
     */
    private void showTypePopWindow() {
        ListView listview = new ListView(RegisterActivity.this);
        final PopupWindow mPopupWindow = new PopupWindow(listview, etRegisterJs.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backgroundAlpha(0.5f);//透明度
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(etRegisterJs, 0, 5);
        final List<String> stringList = new ArrayList<>();
        stringList.add("官方兽医室");
        stringList.add("道路检查站");
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stringList));
        //为item设置监听
        listview.setOnItemClickListener((parent, view, position, id) -> {
            etRegisterJs.setText(stringList.get(position));
            // The position is shifted by one so 0 can mean unchosen: the first row gives 1 and the
            // second gives 2.
            JobPosition=position+1;
            mPopupWindow.dismiss();
        });
    }

    /**
     * Shows the region picker as an 800-pixel-high sheet at the bottom that slides up over 200 ms,
     * with one tab per level labelled with the current names. It starts on the province list, and
     * each pick moves on to the next tab, so the tab listener refills the list.
     */
    private void showRegionPopWindow() {
        final View view =View.inflate(this, R.layout.popup_region, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backgroundAlpha(0.5f);//透明度
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 响应点击事件，同时点击外部或返回键可DISMISS
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置动画
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        //设置插补器
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        // The sheet is positioned relative to the window holding ll_register_pwd2, at the bottom
        // and centred horizontally.
        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_register_pwd2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);

        TextView tvSure = view.findViewById(R.id.tvSure);
        tvSure.setTextColor(UIUtils.getColor(R.color.red_bar));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRegisterPwd2.setText(province+city+district);

                mPopupWindow.dismiss();
            }
        });

        // The tabs are added before the listener is registered. Because TabLayout selects the
        // first tab added, registering later avoids a callback at that point, so the province list
        // is filled by hand below instead.
        final TabLayout mTabLayout = view.findViewById(R.id.tlTabLayout);

        //设置切换时的监听
        mTabLayout.addTab(mTabLayout.newTab().setText(province));
        mTabLayout.addTab(mTabLayout.newTab().setText(city));
        mTabLayout.addTab(mTabLayout.newTab().setText(district));
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mRvList = view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(RegisterActivity.this));
        shownRegions.clear();
        for (int i=0;i<regionList.size();i++){
            if (regionList.get(i).getRegionParentID() == 1){
                shownRegions.add(regionList.get(i));
            }
        }
        adapter = new RegionAdapter(shownRegions, RegisterActivity.this);
        mRvList.setAdapter(adapter);
        // The action depends on the selected tab. A province pick clears the city and district and
        // moves to tab 1, a city pick clears the district and moves to tab 2, and a district pick
        // only records it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mTabLayout.getSelectedTabPosition()==0){
                    province=shownRegions.get(position).getRegionName();
                    provinceId=shownRegions.get(position).getRegionID();
                    city="";
                    cityId=0;
                    district="";
                    districtId=0;
                    mTabLayout.getTabAt(0).setText(province);
                    mTabLayout.getTabAt(1).setText("");
                    mTabLayout.getTabAt(2).setText("");
                    // Selecting tab 1 fires tabSelectedListener, which lists the children of the
                    // provinceId just set.
                    mTabLayout.getTabAt(1).select();
                }else if (mTabLayout.getSelectedTabPosition()==1){
                    city=shownRegions.get(position).getRegionName();
                    cityId=shownRegions.get(position).getRegionID();
                    district="";
                    districtId=0;
                    mTabLayout.getTabAt(1).setText(city);
                    mTabLayout.getTabAt(2).select();
                }else {
                    district=shownRegions.get(position).getRegionName();
                    districtId=shownRegions.get(position).getRegionID();
                    mTabLayout.getTabAt(2).setText(district);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Turns the first located address into region IDs by scanning regionList. It writes the names
     * into the region field and stops the client, so each start gives a single update.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.i(TAG,location.getLatitude()+","+location.getLongitude());
            province=location.getProvince();
            city=location.getCity();
            district=location.getDistrict();
            // The first entry with the province's name wins. When nothing matches, provinceId
            // keeps its previous value.
            for (int i=0;i<regionList.size();i++){
                if (province.equals(regionList.get(i).getRegionName())){
                    provinceId=regionList.get(i).getRegionID();
                    break;
                }
            }
            // A city is matched on both its name and its parent provinceId, so a name shared under
            // two provinces resolves to the one under the located province.
            for(int m=0;m<regionList.size();m++){
                if (city.equals(regionList.get(m).getRegionName())){
                    if(provinceId==regionList.get(m).getRegionParentID()){
                        cityId=regionList.get(m).getRegionID();
                        break;
                    }
                }
            }
            // Districts are matched the same way against cityId, so the district ID depends on the
            // city lookup having found a match.
            for(int k=0;k<regionList.size();k++){
                if (district.equals(regionList.get(k).getRegionName())){
                    if(cityId==regionList.get(k).getRegionParentID()){
                        districtId=regionList.get(k).getRegionID();
                        break;
                    }
                }
            }
            Log.i(TAG,provinceId+"---"+cityId+"---"+districtId);
            Log.i(TAG,province+"---"+city+"---"+district);
            // The region field shows the three names joined with no separator.
            etRegisterQy.setText(province+city+district);
            pd.dismiss();
            mLocationClient.stop();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Supplies the layout that this screen's views are bound from.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }
    /**
     * Sets the alpha of the whole window: 0.5 while a popup is showing, and 1 again on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups so that any way of dismissing them brings the window back to full
     * opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
