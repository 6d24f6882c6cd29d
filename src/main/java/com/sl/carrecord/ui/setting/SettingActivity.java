/*
 * Runs the settings screen: it shows the installed version name, sends each row tap to another
 * screen or to logout, and checks a server for a newer build. A version check runs in an AsyncTask
 * that fills the shared info field off the main thread, compares its version with the installed
 * one in onPostExecute, and posts a code to handler, which shows a toast or the upgrade dialog.
 * Accepting the dialog downloads the APK on a plain thread and checks that its package name and
 * signing certificates match the installed app. Only then is the installer started.
 */
package com.sl.carrecord.ui.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.base.AppConst;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.base.MyApplication;
import com.sl.carrecord.ui.login.LoginForPwdActivity;
import com.sl.carrecord.util.CUpdateInfo;
import com.sl.carrecord.util.VersionManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.opinion_rl)
    RelativeLayout opinionRl;
    @Bind(R.id.check_updates)
    RelativeLayout checkUpdates;
    @Bind(R.id.shineline_tv)
    RelativeLayout shinelineTv;
    @Bind(R.id.contact_us)
    RelativeLayout contactUs;
    @Bind(R.id.out_LoginBtn)
    RelativeLayout outLoginBtn;
    @Bind(R.id.tv_personal_set_appversoncode)
    TextView tvPersonalSetAppversoncode;
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.person_rl)
    RelativeLayout personRl;

    /**
     * Last update info from the server, written by the background step of CheckVersion and read by
     * onPostExecute, showUpdataDialog and downLoadApk, so the dialog and download use the most
     * recent check's result.
     */
    CUpdateInfo info;

    /**
     * Message codes switched on by handler; a message with any other what value is ignored.
     */
    final int UPDATA_CLIENT = 4;
    final int GET_UNDATAINFO_ERROR = 5;
    final int DOWN_ERROR = 6;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATA_CLIENT:
                    //对话框通知用户更新程序
                    //弹出对话框的形式提示用户更新
                    showUpdataDialog();
                    break;
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(SettingActivity.this, "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_ERROR:
                    //下载apk失败
                    Toast.makeText(SettingActivity.this, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        //软件版本号
        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        String packName = getPackageName();
        try {
            packageInfo = packageManager.getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageInfo.versionName;
        // Shows the text for "current software version: " followed by the manifest versionName.
        tvPersonalSetAppversoncode.setText("当前软件版本号："+versionName);

        toolbarTitle.setText("设置");
    }

    @Override
    public void initListener() {
        super.initListener();
        //后退
        toolbarBack.setOnClickListener(v -> finish());

        // Logout stores ISLOGIN as false, opens the password login screen, then calls
        // MyApplication.exit.
        outLoginBtn.setOnClickListener(v -> {
            spUtils.putBoolean("ISLOGIN",false);
            jumpToActivity(LoginForPwdActivity.class);
            MyApplication.exit();
        });

        //意见反馈
        opinionRl.setOnClickListener(v -> jumpToActivity(OpinionActivity.class));

        //检查版本更新
        checkUpdates.setOnClickListener(v ->
                CheckVersion()
        );

        //企业公示
        shinelineTv.setOnClickListener(v -> jumpToActivity(MyCompanyActivity.class));

        //联系我们
        contactUs.setOnClickListener(v -> jumpToActivity(ContactActivity.class));

        //个人信息
        personRl.setOnClickListener(v -> jumpToActivity(PersonActivity.class));

    }

    /*
     * 从服务器获取xml解析并进行比对版本号
     */
    @SuppressLint("StaticFieldLeak")
    public void CheckVersion() {
        // doInBackground runs on a worker thread and stores its result in the info field;
        // onPostExecute reads that field on the main thread, so the object o it receives is not
        // used.
        new AsyncTask<String, Void, Object>() {

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                    String version = info.versionName;

                    // Equal version strings mean up to date, and the marker GETERROR set in
                    // doInBackground means the fetch failed. Any other value, newer or older,
                    // counts as an update: for example, installed 1.2 with server 1.3 posts
                    // UPDATA_CLIENT, while server 1.2 shows the up-to-date toast.
                    if(SettingActivity.this.info.GetVersion().equals(version)){
                        Toast.makeText(SettingActivity.this, "最新版本，无需更新", Toast.LENGTH_SHORT).show();
                    }else if(SettingActivity.this.info.GetVersion().equals("GETERROR")){
                        Message msg = new Message();
                        msg.what = GET_UNDATAINFO_ERROR;
                        handler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.what = UPDATA_CLIENT;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Any exception during the comparison, including a failed package lookup, is
                    // reported with the download-failed toast.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                }
            }

            @Override
            protected Object doInBackground(String... strings) {
                try{
                    info = VersionManager.getUpdateInfo(
                            AppConst.checkVersion);
                }catch (Exception e){
                    // On failure the field may still hold an earlier check's object or be null;
                    // either way it ends with version GETERROR, so onPostExecute takes the error
                    // branch.
                    if (info == null) {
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
     * 弹出对话框的步骤：
     * 1.创建alertDialog的builder.
     * 2.要给builder设置属性, 对话框的内容,样式,按钮
     * 3.通过builder 创建一个对话框
     * 4.对话框show()出来
     */
    protected void showUpdataDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("版本升级");
        // The dialog body is the description text from the same update info whose version
        // triggered it.
        builer.setMessage(info.GetDescription());
        //当点确定按钮时从服务器上下载 新的apk 然后安装
        builer.setPositiveButton("确定", (dialog, which) -> {
            downLoadApk();
        });
        //当点取消按钮时不做任何操作
        builer.setNegativeButton("取消", (dialog, which) -> {
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /*
     * 从服务器中下载APK
     */
    protected void downLoadApk() {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        // Horizontal style gives a progress bar; pd is handed to getFileFromServer along with the
        // update URL.
        pd.setProgressStyle(pd.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // The download runs on its own thread because it blocks. Results reach the UI only through
        // handler, and pd is dismissed on both the success and failure paths.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = VersionManager.getFileFromServer(info.GetUrl(), pd);
                    sleep(3000);
                    // A file that fails the check raises SecurityException, which the catch below
                    // reports as a download failure, so installApk is never reached for it.
                    if (!hasSameSignature(file)) {
                        throw new SecurityException("APK signature does not match the installed app");
                    }
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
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

    /**
     * Returns true only if the archive parses, has this app's package name, and its set of signing
     * certificates equals the installed app's set. A null file, an unreadable archive, an empty
     * signature array or a failed lookup gives false.
     */
    private boolean hasSameSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates: certificates [A,B] match [B,A], but
            // [A] does not match [A,B].
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //安装apk
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(this, "com.sl.carrecord.fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setDataAndType sets both the data and the MIME type, replacing the type set two
            // lines above.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through SettingActivity$$ViewBinder; every bound ID must be
        // present in the layout in use by then, or binding fails.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen does its work directly in the activity.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The layout must contain all eleven IDs bound by the ViewBinder.
        return R.layout.activity_setting;
    }
}
