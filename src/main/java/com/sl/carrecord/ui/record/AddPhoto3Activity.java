/*
 * Fourth of six photo steps: it shows up to five vehicle licence photos in a three-column grid,
 * lets the user add photos by camera or gallery, and on "下一步" either uploads them or just moves on
 * to AddPhoto4Activity. One shared list holds both server paths and local file paths, and the
 * adapter displays that same list instance. Photos picked or taken are processed on background
 * threads that append to the list, then signal the handler, which refreshes the grid on the main
 * thread. EventBus keeps the photo lists for steps 4 and 5 current, and a successful upload posts
 * this step's list as type 3. initView must run before initData, because the adapter is built with
 * the isEdit value that initView settles.
 */
package com.sl.carrecord.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class AddPhoto3Activity extends BaseActivity implements AdminPhotoAdapter.FootViewClick,
        ActionSheet.ActionSheetListener {

    /**
     * Three-column photo grid whose adapter reads the shared list directly.
     */
    @Bind(R.id.recyclerView_photo_admin)
    RecyclerView mRecyclerView;
    private AdminPhotoAdapter adminPhotoAdapter;
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Entries containing "/storage" are treated as local files still to be sent; all other entries
     * count as paths already on the server. upLoad splits the list on that test.
     */
    private List<String> list = new ArrayList<>(); //图片数组集合

    private int type = 0;
    /**
     * Photo lists for steps 4 and 5, filled from the intent and replaced by PhotoEvents; the
     * upload path forwards these to the next screen.
     */
    private List<String> picList4 = new ArrayList<>();
    private List<String> picList5 = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // RoleType 10 or 20 always makes the screen read-only; for other roles the isEdit extra
        // decides, defaulting to editable.
        if (spUtils.getInt("RoleType", 0)==10 || spUtils.getInt("RoleType", 0)==20) {
            isEdit = false;
        } else {
            isEdit = getIntent().getBooleanExtra("isEdit", true);
        }
        toolbarTitle.setText("机动车行驶证照片（4/6）");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("下一步");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        // Only types 4 and 5 are stored. The type 3 event this activity posts after upload also
        // reaches it, since it is registered, and falls through unchanged.
        switch (event.getType()) {
            case 4:
                picList4 = event.getPhoto();
                break;
            case 5:
                picList5 = event.getPhoto();
                break;
        }
    }


    /**
     * Passed to the adapter and used by the next button to choose between upload and a plain jump.
     */
    private boolean isEdit = true;

    @Override
    public void initData() {
        super.initData();
        // A single trailing empty entry is removed, e.g. ["a","b",""] becomes ["a","b"].
        list = (List<String>) getIntent().getSerializableExtra("list3");
        picList4 = (List<String>) getIntent().getSerializableExtra("list4");
        picList5 = (List<String>) getIntent().getSerializableExtra("list5");
        if (list != null) {
            if (list.size() > 0) {
                if (list.get(list.size() - 1).equals("")) {
                    list.remove(list.size() - 1);
                }
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 10, 10));
        // The adapter gets the same list object, so every change to list followed by
        // notifyDataSetChanged shows up in the grid.
        adminPhotoAdapter = new AdminPhotoAdapter(this, list, isEdit);
        adminPhotoAdapter.setListener(this);
        mRecyclerView.setAdapter(adminPhotoAdapter);
        // Delete removes by adapter position from the shared list.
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
            // Read-only mode skips the upload and forwards the original list4/list5 extras, not
            // the event-updated picList4/picList5, and marks the next screen read-only.
            if (!isEdit) {
                Intent mIntent = new Intent(this, AddPhoto4Activity.class);
                mIntent.putExtra("VehicleID", getIntent().getStringExtra("VehicleID"));
                mIntent.putExtra("isEdit", false);
                mIntent.putExtra("list4", getIntent().getSerializableExtra("list4"));
                mIntent.putExtra("list5", getIntent().getSerializableExtra("list5"));
                jumpToActivity(mIntent);
            } else {
                // In edit mode the next screen opens only after the server reports success.
                upLoad();
            }

        });
    }

    /**
     * 生成照片上传接口,并传递所有的照片
     */
    private void upLoad() {
        // Server-side photos go as one comma-separated SourcePath field, and each local file goes
        // as its own file part.
        showProgressDialog("数据上传中...");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("FileType", "3");
        List<String> serverPaths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).contains("/storage")) {
                serverPaths.add(list.get(i));
            }
        }
        builder.addFormDataPart("UpdateBy", spUtils.getString("LoginName", ""));
        if (serverPaths.size() > 0) {
            // Example: ["a.jpg","b.jpg"] prints as "[a.jpg, b.jpg]"; stripping the brackets and
            // spaces and appending a comma gives "a.jpg,b.jpg,". Spaces inside a path are stripped
            // as well.
            builder.addFormDataPart("SourcePath", serverPaths.toString().substring(1, serverPaths.toString().length() - 1).replace(" ", "") + ",");
        } else {
            builder.addFormDataPart("SourcePath", "");
        }
        builder.addFormDataPart("VehicleID", getIntent().getStringExtra("VehicleID"));
        // A missing VehiclePicturesID is sent as "-1".
        builder.addFormDataPart("VehiclePicturesID", String.valueOf(getIntent().getIntExtra("VehiclePicturesID", -1)));
        builder.addFormDataPart("ProvinceRegionCode", spUtils.getString("ProvinceRegionCode", ""));
        builder.addFormDataPart("CityRegionCode", spUtils.getString("CityRegionCode", ""));
        builder.addFormDataPart("CountyRegionCode", spUtils.getString("CountyRegionCode", ""));

        // Local files that no longer exist are skipped; each one that does becomes a part named
        // "image/jpg" carrying the file's own name.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("/storage")) {
                File file = new File(list.get(i));
                if (file.exists()) {
                    builder.addFormDataPart("image/jpg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // may touch the list and views.
        ApiRetrofit.getInstance().PostFiles(multipartBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // On success the list is replaced by the server's returned paths minus
                        // their last entry, so it now holds server paths only. The event lets
                        // other subscribers receive the step 3 list before the next screen opens;
                        // no isEdit extra is passed there.
                        Log.i(TAG, result.toString());
                        dismissProgressDialog();
                        if (result.isIsSuccess()) {
                            list.clear();
                            List<String> vehiclePicturesList = (List<String>) result.getMyJsonModel().getMyModel();
                            vehiclePicturesList.remove(vehiclePicturesList.size() - 1);
                            list.addAll(vehiclePicturesList);
                            EventBus.getDefault().post(new PhotoEvent(list, 3));
                            adminPhotoAdapter.notifyDataSetChanged();
                            Intent mIntent = new Intent(AddPhoto3Activity.this, AddPhoto4Activity.class);
                            mIntent.putExtra("VehicleID", getIntent().getStringExtra("VehicleID"));
                            mIntent.putExtra("list4", (Serializable) picList4);
                            mIntent.putExtra("list5", (Serializable) picList5);
                            jumpToActivity(mIntent);
                        } else {
                            // On a server-reported failure the message is shown and the user stays
                            // on this screen.
                            UIUtils.showToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            // Index 0 is the camera and 1 is the gallery.
            case 0: //拍照
                showCameraAction();
                actionSheet.dismiss();
                break;
            case 1: //相册
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                // Keeps the total at five: footViewClickListener allows at most four photos here,
                // so e.g. 3 photos allow 2 more and 4 allow 1.
                intent.putExtra("max_select_count", 5 - list.size());  //设置最大数量
                intent.putExtra("is_single", false);  //设置单项与多项选择
                startActivityForResult(intent, requestCode);
                actionSheet.dismiss();
                break;
        }
    }

    /**
     * 处理拍照和相册的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery both use 73. The camera case is recognised by a non-null mTmpFile
        // with RESULT_OK; otherwise the gallery's select_result extra is read.
        if (requestCode == 73) {
            try {
                if (mTmpFile != null && resultCode == RESULT_OK) {
                    //通知系统扫描媒体文件
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mTmpFile.getAbsolutePath())));
                    showProgressDialog();
                    // Flag processing runs off the main thread. If it throws, the unprocessed
                    // camera path is added instead, and the handler is signalled in both cases.
                    new Thread(() -> {
                        try {
                            Looper.prepare();
                            String path = ImageAddFlagUtils.addFlagNoCompress(mTmpFile.getAbsolutePath());
                            list.add(path);
                            handler.sendEmptyMessage(0);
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
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        showProgressDialog();
                        new Thread(() -> {
                            Looper.prepare();
                            // Each picked image is processed on its own, so one failure adds that
                            // image's original path and the rest carry on. The grid is refreshed
                            // once, after the loop.
                            for (int i = 0; i < images.size(); i++) {
                                try {
                                    String path = ImageAddFlagUtils.addFlagNoCompress(images.get(i));
                                    list.add(path);
                                } catch (Exception e) {
                                    list.add(images.get(i));
                                }
                            }
                            handler.sendEmptyMessage(0);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }).start();
                    }
                }
            } catch (Exception e) {
                UIUtils.showToast("该张图片有问题,请换一个!");
            }
        }
    }

    //图片处理完成后刷新列表
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adminPhotoAdapter.notifyDataSetChanged();
            dismissProgressDialog();
        }
    };

    /**
     * Stays 0 until footViewClickListener sets it to 73, the value onActivityResult checks.
     */
    private int requestCode;
    /**
     * Output file for the camera; footViewClickListener resets it to null so a later gallery
     * result is not taken for a camera shot.
     */
    private File mTmpFile;

    /**
     * 调用相机
     */
    private void showCameraAction() {
        //权限判断
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    103);
        } else {
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can take the picture, nothing is launched and no file is created. Without
            // storage permission, only the permission request (code 103) is made.
            if (intent.resolveActivity(getPackageManager()) != null) {   //判断是否有相机
                mTmpFile = OtherUtils.createFile(this);
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    startActivityForResult(intent, requestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);//把文件路径放到ContentValues中
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());

                    //向媒体数据库插入一条数据
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getApplicationContext(), "com.sl.carrecord.fileprovider", mTmpFile));
                    startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AddPhoto3Activity$$ViewBinder, looking them up in the
        // activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain the five ids the binder requires.
        return R.layout.activity_photo_add;
    }


    @Override
    public void footViewClickListener() {
        // More than four means five photos are already present, the maximum.
        if (list.size() > 4) {
            UIUtils.showToast("机动车行驶证照片最多5张");
        } else {
            // Clearing mTmpFile and setting requestCode here, before the sheet opens, is what lets
            // onActivityResult tell the camera and gallery results apart.
            mTmpFile = null;
            requestCode = 73;
            ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "相册")
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        }
    }
}
