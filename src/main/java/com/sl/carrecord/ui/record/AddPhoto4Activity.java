/*
 * Fifth of six screens for collecting a vehicle's photos, here the operating-permit pictures: it
 * shows up to five images in a three-column grid, adds new ones from the camera or album, and on
 * Next uploads them before opening AddPhoto5Activity. The list field holds both server paths and
 * local file paths, told apart by whether they contain "/storage". A pick flows from
 * footViewClickListener through the action sheet to onActivityResult, which watermarks on a worker
 * thread and refreshes through the handler. Read-only users skip the upload and go straight to the
 * next step. EventBus carries photo lists between steps: type 4 is posted here and type 5 is
 * received.
 */
package com.sl.carrecord.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.sl.carrecord.R;
import com.sl.carrecord.SelectorPhoto.OtherUtils;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.event.PhotoEvent;
import com.sl.carrecord.util.ImageAddFlagUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.view.ActionSheet;
import com.sl.carrecord.view.DividerItemDecoration;
import com.sl.carrecord.view.adapter.AdminPhotoAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPhoto4Activity extends BaseActivity implements AdminPhotoAdapter.FootViewClick, ActionSheet.ActionSheetListener {
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView_photo_admin)
    RecyclerView mRecyclerView;
    private AdminPhotoAdapter adminPhotoAdapter;
    /**
     * Photo entries in display order, shared with the adapter; entries containing "/storage" are
     * local files still to upload, the others are paths the server already holds.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Zero until footViewClickListener sets it to 73, the only code onActivityResult handles.
     */
    private int requestCode;
    /**
     * Camera output file; reset to null before each pick so onActivityResult can tell a camera
     * return from an album return.
     */
    private File mTmpFile;
    private int type = 0;
    /**
     * Photos for the next step, read from the intent, replaced by type 5 events, and passed on
     * after a successful upload.
     */
    private List<String> picList5 = new ArrayList<>();

    private boolean isEdit = true;//是否能编辑

    /**
     * Created on the main thread, so the worker threads in onActivityResult post here to refresh
     * the grid and close the progress dialog on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adminPhotoAdapter.notifyDataSetChanged();
            dismissProgressDialog();
        }
    };

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Role types 10 and 20 are always read-only, whatever the intent says; other roles follow
        // the isEdit extra, which defaults to editable.
        if (spUtils.getInt("RoleType", 0) == 10 || spUtils.getInt("RoleType", 0) == 20) {
            isEdit = false;
        } else {
            boolean isEditIntent = getIntent().getBooleanExtra("isEdit", true);//是否能编辑
            if (!isEditIntent)
                isEdit = false;
            else
                isEdit = true;

        }

        toolbarTitle.setText("车辆营运证照片（5/6）");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("下一步");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {//定义处理接收的方法
        // Only type 5 lists are kept; the type 4 events this screen posts itself are ignored here.
        if (event.getType() == 5)
            picList5 = event.getPhoto();
    }

    @Override
    public void initData() {
        super.initData();
        list = (List<String>) getIntent().getSerializableExtra("list4");
        picList5 = (List<String>) getIntent().getSerializableExtra("list5");
        // Drops one trailing empty entry, e.g. ["a","b",""] becomes ["a","b"], so it is not shown
        // as a photo.
        if (list != null && list.size() > 0) {
            if (list.get(list.size() - 1).equals(""))
                list.remove(list.size() - 1);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddPhoto4Activity.this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 10, 10));
        // The adapter shares list, so later adds and removals only need a notifyDataSetChanged.
        adminPhotoAdapter = new AdminPhotoAdapter(AddPhoto4Activity.this, list, isEdit);
        adminPhotoAdapter.setListener(this);
        mRecyclerView.setAdapter(adminPhotoAdapter);
        // Removes by adapter position; a removed server photo is then left out of SourcePath on
        // the next upload.
        adminPhotoAdapter.setDeleteViewClick((v, position) -> {
            list.remove(position);
            adminPhotoAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(v -> finish());
        toolbarRight.setOnClickListener(v -> {
            // Read-only: nothing is uploaded, and step 5 gets the incoming list5 and a read-only
            // flag.
            if (!isEdit) {
                Intent intent = new Intent(AddPhoto4Activity.this, AddPhoto5Activity.class);
                intent.putExtra("VehicleID", getIntent().getStringExtra("VehicleID"));
                intent.putExtra("list5", getIntent().getSerializableExtra("list5"));
                intent.putExtra("isEdit", false);
                jumpToActivity(intent);
            } else {
                upLoad();
            }
        });
    }

    private void upLoad() {
        showProgressDialog("数据上传中...");
        // 其他参数
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //文件类型
        builder.addFormDataPart("FileType", "4");
        // Server-side paths, recognised by the absence of "/storage".
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {//收集已上传图片的路径
            if (!list.get(i).contains("/storage")) {//非本地图片
                newList.add(list.get(i));
            }
        }
        //更新人
        builder.addFormDataPart("UpdateBy", spUtils.getString("LoginName", ""));
        //初始化路径
        if (newList.size() > 0) {
            String source = newList.toString();
            // E.g. [a.jpg, b.jpg] prints as "[a.jpg, b.jpg]"; brackets and spaces are stripped and
            // a comma appended, giving "a.jpg,b.jpg,". Any space inside a path is removed too.
            builder.addFormDataPart("SourcePath", source.substring(1, source.length() - 1).replace(" ", "") + ",");
        } else
            builder.addFormDataPart("SourcePath", "");
        builder.addFormDataPart("VehicleID", getIntent().getStringExtra("VehicleID"));

        // Sent as "-1" when the intent lacks the extra.
        builder.addFormDataPart("VehiclePicturesID", String.valueOf(getIntent().getIntExtra("VehiclePicturesID", -1)));

        //省
        builder.addFormDataPart("ProvinceRegionCode", spUtils.getString("ProvinceRegionCode", ""));
        //市
        builder.addFormDataPart("CityRegionCode", spUtils.getString("CityRegionCode", ""));
        //区
        builder.addFormDataPart("CountyRegionCode", spUtils.getString("CountyRegionCode", ""));

        // Each local file is attached under the part name "image/jpg" with its own file name;
        // files that no longer exist are skipped without notice.
        for (int i = 0; i < list.size(); i++) {//遍历还有多少新图没有加入集合
            if (list.get(i).contains("/storage")) {//新图存地址
                // 创建
                File file = new File(list.get(i));
                if (file.exists()) {
                    String photo = file.getName();
                    //加入
                    builder.addFormDataPart("image/jpg", photo, RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch views.
        ApiRetrofit.getInstance().PostFiles(multipartBody)
                //子线程访问网络
                .subscribeOn(Schedulers.io())
                //回调到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScanResult>() {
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
                    public void onNext(ScanResult result) {
                        dismissProgressDialog();
                        Log.i(TAG, result.toString());
                        // On success the server's path list replaces the local one, so every photo
                        // counts as uploaded if the user returns and saves again.
                        if (result.isIsSuccess()) {//请求成功
                            list.clear();
                            List<String> sourcePath = (List<String>) result.getMyJsonModel().getMyModel();
                            //删除最后一个空格字段
                            sourcePath.remove(sourcePath.size() - 1);
                            list.addAll(sourcePath);
                            // Publishes the uploaded type 4 paths, then opens step 5 with picList5
                            // as most recently set by intent or event.
                            EventBus.getDefault().post(new PhotoEvent(list, 4));
                            adminPhotoAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(AddPhoto4Activity.this, AddPhoto5Activity.class);
                            intent.putExtra("VehicleID", getIntent().getStringExtra("VehicleID"));
                            intent.putExtra("list5", (Serializable) picList5);
                            jumpToActivity(intent);
                        } else
                            UIUtils.showToast(result.getMessage());
                    }
                });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first button, camera; 1 is album.
        switch (index) {
            case 0:
                showCameraAction();
                actionSheet.dismiss();
                break;
            case 1:
                // E.g. with 3 photos at most 2 more can be picked; footViewClickListener keeps
                // list at 4 or fewer, so the count is at least 1.
                Intent intent = new Intent(AddPhoto4Activity.this, ImageSelectorActivity.class);
                // max select image amount
                intent.putExtra("max_select_count", 5 - list.size());
                // multiple selection
                intent.putExtra("is_single", false);
                startActivityForResult(intent, requestCode);
                actionSheet.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        //回调的请求码，用于是哪一个请求返回
        switch (requestCode) {//获取requestCode和打开这个activity传递的requestCode相比较
            // Camera and album both return with 73, set in footViewClickListener.
            case 73:
                try {
                    // A non-null mTmpFile with RESULT_OK means the camera wrote the photo;
                    // otherwise the result is treated as an album pick if it carries data.
                    if (mTmpFile != null && resultCode == Activity.RESULT_OK) {
                        //如果是直接从相机获取
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + mTmpFile.getAbsolutePath())));
                        // The preceding broadcast asks the media scanner to index the new file;
                        // watermarking then runs off the UI thread, and the handler message closes
                        // this dialog.
                        showProgressDialog();
                        new Thread(() -> {
                            // If watermarking throws, the catch adds the unmarked camera file
                            // instead, so the shot is still listed.
                            try {
                                Looper.prepare();
                                //加水印
                                String picturePath = ImageAddFlagUtils.addFlagNoCompress(mTmpFile.getAbsolutePath());
                                list.add(picturePath);
                                handler.sendEmptyMessage(0);
                                // quitSafely before loop means loop() handles nothing further and
                                // returns at once, so the thread ends.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            } catch (Exception e) {
                                list.add(mTmpFile.getAbsolutePath());
                                handler.sendEmptyMessage(0);
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        }).start();
                    } else if (data != null) {
                        //如果是通过相册选取
                        final ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                        if (pathList != null) {
                            showProgressDialog();
                            new Thread(() -> {
                                Looper.prepare();
                                // Each album path is tried on its own; a failed watermark falls
                                // back to the original path without stopping the rest.
                                for (int i = 0; i < pathList.size(); i++) {
                                    try {
                                        //加水印
                                        String picturePath = ImageAddFlagUtils.addFlagNoCompress(pathList.get(i));
                                        list.add(picturePath);
                                    } catch (Exception e) {
                                        list.add(pathList.get(i));
                                    }
                                }
                                handler.sendEmptyMessage(0);
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }).start();
                        }
                    }
                } catch (Exception e) {
                    // Only exceptions thrown on this thread reach here; failures inside the worker
                    // threads are covered by their own fallbacks.
                    UIUtils.showToast("该张图片有问题,请换一个!");
                }
                break;
        }

    }

    /**
     * 调用系统相机拍照
     */
    private void showCameraAction() {
        // Without storage write permission it only requests it under code 103 and returns; the
        // user must choose the camera again once it is granted.
        if (ContextCompat.checkSelfPermission(AddPhoto4Activity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AddPhoto4Activity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Nothing happens if no app handles image capture.
            if (intent.resolveActivity(getPackageManager()) != null) {
                //android 7.0适配
                mTmpFile = OtherUtils.createFile(AddPhoto4Activity.this);
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    // 从文件中创建uri
                    Uri uri = Uri.fromFile(mTmpFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    //通过FileProvider创建一个content类型的Uri
                    Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.sl.carrecord.fileprovider", mTmpFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the API directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_photo_add;
    }

    @Override
    public void footViewClickListener() {
        // The limit is five photos: with 5 already listed, the sheet is not shown.
        if (list.size() > 4)
            UIUtils.showToast("车辆营运证照片最多5张");
        else {
            mTmpFile = null;
            requestCode = 73;
            // This activity is the listener, so choices arrive in onOtherButtonClick and dismissal
            // in onDismiss.
            ActionSheet.createBuilder(AddPhoto4Activity.this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "相册")
                    .setCancelableOnTouchOutside(true).setListener(AddPhoto4Activity.this).show();
        }
    }
}
