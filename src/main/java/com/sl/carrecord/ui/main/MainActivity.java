/*
 * Acts as the home screen: on start it requests runtime permissions, checks the server for a newer
 * app version and logs in again with the credentials kept in SPUtils, then routes each tile click
 * to another screen. Background work runs in AsyncTasks, an Rx chain or a plain Thread, and
 * results reach the UI either through onPostExecute, the Rx main-thread callbacks or message codes
 * posted to the shared handler, which shows dialogs and toasts. The fields info and canBuyInfo
 * hold the latest fetched results and are read later by the dialog and download steps. The update
 * path runs CheckVersion, showUpdataDialog, downLoadApk, hasSameSigner and installApk in that
 * order.
 */
package com.sl.carrecord.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.AppConst;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.RegisterRequest;
import com.sl.carrecord.bean.result.LoginResult;
import com.sl.carrecord.ui.login.LoginForPwdActivity;
import com.sl.carrecord.ui.orderlist.OrderListActivity;
import com.sl.carrecord.ui.record.RecordActivity;
import com.sl.carrecord.ui.scan.ScanActivity;
import com.sl.carrecord.ui.search.MapActivity;
import com.sl.carrecord.ui.search.SearchActivity;
import com.sl.carrecord.ui.setting.SettingActivity;
import com.sl.carrecord.ui.statistics.StatisticsActivity;
import com.sl.carrecord.ui.wechat.ProductInfoActivity;
import com.sl.carrecord.util.CUpdateInfo;
import com.sl.carrecord.util.CanBuyInfo;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.util.VersionManager;

import java.io.File;
import java.util.Arrays;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {


    /**
     * Passed whole to requestPermissions, so the system prompt covers all five entries whenever
     * init finds any checked permission missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    @Bind(R.id.bt_main_beian)
    RelativeLayout btMainBeian;
    @Bind(R.id.bt_main_scan)
    RelativeLayout btMainScan;
    @Bind(R.id.iv_main_setting)
    TextView ivMainSetting;
    @Bind(R.id.iv_main)
    ImageView ivMain;
    @Bind(R.id.iv_main_car)
    ImageView ivMainCar;
    @Bind(R.id.tv_main_car)
    TextView tvMainCar;
    @Bind(R.id.iv_main_scan)
    ImageView ivMainScan;
    @Bind(R.id.tv_main_scan)
    TextView tvMainScan;
    @Bind(R.id.iv_main_search)
    ImageView ivMainSearch;
    @Bind(R.id.tv_main_search)
    TextView tvMainSearch;
    @Bind(R.id.bt_main_search)
    RelativeLayout btMainSearch;
    @Bind(R.id.bt_main_wechatpay)
    RelativeLayout btMainWeChatpay;
    @Bind(R.id.bt_main_information)
    RelativeLayout btMainInformation;
    @Bind(R.id.bt_main_batj)
    RelativeLayout btMainBatj;
    @Bind(R.id.bt_main_myorder)
    RelativeLayout btMainInMyOrder;
    //连击
    private long firstPressedTime;
    /**
     * Written by CheckVersion's background step and read by its onPostExecute, showUpdataDialog
     * and downLoadApk; null until the first fetch has finished or failed.
     */
    CUpdateInfo info;
    //提示用户升级
    final int UPDATA_CLIENT = 4;
    //获取更新信息失败
    final int GET_UNDATAINFO_ERROR = 5;
    //下载或检查出错
    final int DOWN_ERROR = 6;

    /**
     * Written by checkXML's background step and read by its onPostExecute and by the handler's
     * code 1000 branch, which shows its description.
     */
    CanBuyInfo canBuyInfo;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main looper; the download thread posts here so its failure toast is shown on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Codes 4, 5 and 6 come from the constants above and 1000 and 1001 from checkXML; any
            // other code is ignored.
            switch (msg.what) {
                case UPDATA_CLIENT:
                    // 对话框通知用户升级
                    showUpdataDialog();
                    break;
                // A failed version fetch ends here and nothing is shown to the user.
                case GET_UNDATAINFO_ERROR:
                    break;
                // Shared failure code: posted after a failed or rejected download and by
                // exceptions while handling the CheckVersion or checkXML results.
                case DOWN_ERROR:
                    // 下载apk失败
                    Toast.makeText(MainActivity.this, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1000:
                    //购买未开放，显示说明
                    new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage(canBuyInfo.getDescription()).setPositiveButton("知道了", (dialog, which) -> {
                    }).create().show();
                    break;
                case 1001:
                    //购买已开放，进入商品页
                    jumpToActivity(ProductInfoActivity.class);
                    break;
            }
        }

    };


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }


    @Override
    public void init() {
        super.init();

        // If any one of these four is not granted, the whole array is requested under request code
        // 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }

    }

    @Override
    public void initView() {
        super.initView();
        // Both calls start asynchronous work and return at once, so the update dialog and the
        // login result can arrive in either order.
        CheckVersion();
        login();
    }

    /**
     * Logs in again from stored credentials and refreshes the stored profile; the progress dialog
     * stays up until onError or onNext dismisses it.
     */
    private void login() {

        showProgressDialog();

        // Rebuilds the request from the name, password and phone number saved by the previous
        // successful login; values never saved default to empty strings.
        RegisterRequest registerRequest = new RegisterRequest(spUtils.getString("LoginName", ""), "", spUtils.getSecret("Password", ""), "", spUtils.getString("PhoneNum", ""), "", 0, 0, 0, 0, "System", "System", 0);

        MyApiUserModelBean userModelBean = new MyApiUserModelBean(SPUtils.getInstance(this).getString("", ""), SPUtils.getInstance(MainActivity.this).getString("", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", userModelBean, registerRequest);

        // The request runs on the io scheduler and the Subscriber callbacks on the main thread, so
        // the dialogs, toasts and navigation below run on the UI thread.
        ApiRetrofit.getInstance().Login(new Gson().toJson(baseBean)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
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
                // On success the returned profile overwrites the stored copy, which other screens
                // read back from SPUtils, for example RoleType in initListener.
                if (loginResult.isIsSuccess()) {
                    //保存登录状态
                    spUtils.putBoolean("ISLOGIN", true);
                    //保存个人信息
                    LoginResult.MyJsonModelBean.MyModelBean.MyUsersModelBean usersModelBean = loginResult.getMyJsonModel().getMyModel().getMyUsersModel();
                    // Region values are written only when the server returns a region; otherwise
                    // the previously stored ones are kept.
                    if (loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel() != null) {
                        spUtils.putString("CountyRegionCode", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionCode());
                        spUtils.putString("CityRegionCode", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionCode());
                        spUtils.putString("ProvinceRegionCode", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionCode());

                        spUtils.putString("ProvinceRegionName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getProvinceRegionName());
                        spUtils.putString("CityRegionName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCityRegionName());
                        spUtils.putString("CountyRegionName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getCountyRegionName());
                        spUtils.putString("RegionFullName", loginResult.getMyJsonModel().getMyModel().getMyRegionFullModel().getRegionFullName());

                    }
                    spUtils.putInt("UserID", usersModelBean.getUserID());
                    spUtils.putString("LoginName", usersModelBean.getLoginName());
                    spUtils.putString("UserName", usersModelBean.getUserName());
                    spUtils.putString("AngecyName", usersModelBean.getAngecyName());
                    spUtils.putString("PhoneNum", usersModelBean.getPhoneNum());
                    spUtils.putString("IDCode", usersModelBean.getIDCode());
                    spUtils.putInt("JobPosition", usersModelBean.getJobPosition());
                    spUtils.putInt("ProvinceRegionID", usersModelBean.getProvinceRegionID());
                    spUtils.putInt("CityRegionID", usersModelBean.getCityRegionID());
                    spUtils.putInt("CountyRegionID", usersModelBean.getCountyRegionID());
                    spUtils.putSecret("Password", usersModelBean.getPassword());
                    spUtils.putInt("RoleType", usersModelBean.getRoleType());
                    spUtils.putString("WorkingPlaceName", usersModelBean.getWorkingPlaceName());

                    // ManageName and ManagePhone are what showTipDialog later displays.
                    if (loginResult.getMyJsonModel().getMyModel().getMyManageModel() != null) {
                        spUtils.putString("ManageName", loginResult.getMyJsonModel().getMyModel().getMyManageModel().getUserName());
                        spUtils.putString("ManagePhone", loginResult.getMyJsonModel().getMyModel().getMyManageModel().getPhoneNum());
                    }

                    // The invitation code is kept only for RoleType 1; any other role stores an
                    // empty string, replacing a code saved earlier.
                    if (usersModelBean.getRoleType() == 1) {
                        spUtils.putString("InvitationCode", usersModelBean.getInvitationCode());
                    } else {
                        spUtils.putString("InvitationCode", "");
                    }


                } else {
                    //保存登录状态
                    spUtils.putBoolean("ISLOGIN", false);
                    UIUtils.showToast(loginResult.getMessage());
                    // Clearing the task removes this screen from the back stack, so the user must
                    // log in again to return.
                    jumpToActivityAndClearTask(LoginForPwdActivity.class);
                }

            }
        });
    }


    @Override
    public void initListener() {
        // The listeners below dereference the bound view fields, which stay null until
        // ButterKnife.bind has run in onCreate.
        super.initListener();

        btMainBeian.setOnClickListener(v -> {
            // Only RoleType 1, 6, 10 or 20 opens the record screen; for example, a stored 2, or
            // the default 0 when nothing was saved, shows the manager contact dialog instead.
            if (spUtils.getInt("RoleType", 0) == 1 || spUtils.getInt("RoleType", 0) == 6 || spUtils.getInt("RoleType", 0) == 10 || spUtils.getInt("RoleType", 0) == 20) {
                jumpToActivity(RecordActivity.class);
            } else {
                showTipDialog();
            }
        });
        btMainScan.setOnClickListener(v -> {
            jumpToActivity(ScanActivity.class);
        });
        ivMainSetting.setOnClickListener(v -> {
            jumpToActivity(SettingActivity.class);
        });
        btMainSearch.setOnClickListener(v -> {
            jumpToActivity(SearchActivity.class);
        });
        btMainWeChatpay.setOnClickListener(v -> {
            checkXML();
        });

        btMainBatj.setOnClickListener(v -> {
            jumpToActivity(StatisticsActivity.class);
        });

        btMainInformation.setOnClickListener(v -> {
            jumpExtraToActivity(MapActivity.class, "0x001");
        });

        btMainInMyOrder.setOnClickListener(v -> {
            jumpToActivity(OrderListActivity.class);
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void checkXML() {
        // Fetches the purchase switch off the main thread into canBuyInfo, then on the main thread
        // posts 1001 to open the product page or 1000 to show its description.
        new AsyncTask<String, Void, Object>() {

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {
                    // The comparison is exact, so any value other than "1", including a different
                    // case or padding, counts as closed.
                    if (canBuyInfo.getIsOpen().equals("1")) {
                        handler.sendEmptyMessage(1001);
                    } else {
                        handler.sendEmptyMessage(1000);
                    }
                } catch (Exception e) {
                    // If the fetch failed and left canBuyInfo null, getIsOpen throws and this
                    // shows the download-failure toast.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                }
            }

            protected Object doInBackground(String... arg0) {
                try {
                    canBuyInfo = VersionManager.getCanBuyInfo(AppConst.canBuy);
                } catch (Exception e) {
                    //获取错误
                    if (canBuyInfo != null) {
                        canBuyInfo.setDescription("GETERROR");
                    }
                }
                return canBuyInfo;
            }

        }.execute();
    }

    /**
     * Shows the manager name and phone stored by the last login; both appear empty when no manager
     * was ever saved.
     */
    private void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_link, null);
        TextView linkName = dialogView.findViewById(R.id.tv_dialog_link_name);
        TextView linkPhone = dialogView.findViewById(R.id.tv_dialog_link_phone);
        TextView linkOk = dialogView.findViewById(R.id.tv_dialog_link_ok);

        linkName.setText(spUtils.getString("ManageName",""));
        linkPhone.setText(spUtils.getString("ManagePhone",""));

        AlertDialog mDialog=builder.create();
        mDialog.setView(dialogView);
        mDialog.show();

        // The OK text view is the dialog's own close control and only dismisses it.
        linkOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Bind fields through MainActivity$$ViewBinder; it fails if the layout lacks
        // any bound ID.
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        // Exits only when two presses fall within 2000 ms; e.g. a press at 10000 ms stores that
        // time, one at 11500 ms (gap 1500) exits, one at 12500 ms (gap 2500) shows the toast again
        // and restarts the window.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * 异步线程检查版本信息
     */
    @SuppressLint("StaticFieldLeak")
    public void CheckVersion() {
        // The background step fills info from AppConst.checkVersion, and onPostExecute compares
        // its version with the installed versionName on the main thread, posting a code to the
        // handler only when they differ.
        new AsyncTask<String, Void, Object>() {
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {
                    // 获的当前程序版本号
                    PackageManager packageManager = getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    String version = packageInfo.versionName;
                    // Any difference counts as an update, whether the server version is higher or
                    // lower; e.g. installed "1.2" and server "1.3" posts UPDATA_CLIENT, while the
                    // marker "GETERROR" posts GET_UNDATAINFO_ERROR.
                    if (!info.GetVersion().equals(version)) {
                        if (info.GetVersion().equals("GETERROR")) {
                            //获取错误
                            Message msg = new Message();
                            msg.what = GET_UNDATAINFO_ERROR;
                            handler.sendMessage(msg);
                        } else {
                            //版本号不同 ,提示用户升级
                            Message msg = new Message();
                            msg.what = UPDATA_CLIENT;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // A null server version or a failed package lookup lands here and shows the
                    // download-failure toast.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                }
            }

            protected Object doInBackground(String... arg0) {
                try {
                    info = VersionManager.getUpdateInfo(AppConst.checkVersion);
                } catch (Exception e) {
                    //获取错误
                    if (info == null) {
                        // A failed fetch becomes a CUpdateInfo whose version is the GETERROR
                        // marker, so onPostExecute can tell it from a real version.
                        info = new CUpdateInfo();
                    }
                    info.SetVersion("GETERROR");
                }
                return info;
            }

        }.execute();
    }

    /*
     * 弹出对话框通知用户更新程序
     */
    protected void showUpdataDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("版本升级");
        // Reads info, which CheckVersion must have filled before this dialog is shown.
        builer.setMessage(info.GetDescription());
        //当点确定按钮时从服务器上下载 新的apk 然后安装
        builer.setPositiveButton("确定", (dialog, which) -> {
            downLoadApk();
        });
        //当点取消按钮时不做任何事情
        builer.setNegativeButton("取消", (dialog, which) -> {
        });
        builer.create().show();
    }

    /*
     * 从服务器中下载APK
     */
    protected void downLoadApk() {
        final ProgressDialog pd; //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // Download, wait and signature check run off the main thread; the progress dialog is
        // handed to getFileFromServer along with the URL from info.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = VersionManager.getFileFromServer(info.GetUrl(), pd);
                    // Waits three seconds after the download returns before checking the file.
                    sleep(3000);
                    // Only a file with this app's package name and signing certificates is
                    // installed; a mismatch or any exception dismisses the progress dialog and
                    // posts DOWN_ERROR.
                    if (hasSameSigner(file)) {
                        installApk(file);
                        pd.dismiss(); //结束掉进度条对话框
                    } else {
                        pd.dismiss();
                        Message msg = new Message();
                        msg.what = DOWN_ERROR;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    pd.dismiss();
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //校验下载的apk与当前程序包名及签名一致
    private boolean hasSameSigner(File file) throws PackageManager.NameNotFoundException {
        // A null file from the download counts as a mismatch.
        if (file == null) {
            return false;
        }
        PackageManager packageManager = getPackageManager();
        // Reads the package name and signatures from the downloaded archive itself; null means it
        // could not be parsed as a package.
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        // Needs a non-empty signature list in the archive that matches the installed list element
        // by element and in order; e.g. one equal certificate on each side returns true, while an
        // archive with no signatures returns false.
        return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                && installedInfo.signatures != null
                && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
    }

    //安装apk
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be passed to another app, so the file is shared through
        // the FileProvider authority with read access granted; older versions pass the file URI
        // directly.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.sl.carrecord.fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setDataAndType replaces the type set two lines above, leaving data and MIME type set
            // together.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; the network calls on this screen go straight through ApiRetrofit.
        return null;
    }

}
