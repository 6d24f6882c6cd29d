/*
 * Shows step two of a six-step vehicle record flow: a three-column grid of up to five certificate
 * photos that can be added by camera or gallery, deleted, and uploaded before moving on to
 * AddPhoto2Activity. The shared list holds both server-side paths and local paths containing
 * "/storage". Camera and gallery results are appended to it on worker threads, and the main-thread
 * handler then refreshes the grid. On "next", an editable screen uploads the list as one multipart
 * form, replaces it with the server's returned paths, posts it as a PhotoEvent of type 1 and
 * forwards the four later-step lists; a read-only screen skips the upload and forwards the lists
 * it was given. While registered, PhotoEvents of types 2 to 5 replace those four lists.
 */
package com.sl.carrecord.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

/**
 * Package:com.sl.carrecord.ui.record
 * describe: 证件照片界面
 */
public class AddPhotoActivity extends BaseActivity implements AdminPhotoAdapter.FootViewClick, ActionSheet.ActionSheetListener {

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
    /**
     * Built in initData over list; every change this activity makes to list is followed by
     * notifyDataSetChanged on it.
     */
    private AdminPhotoAdapter adminPhotoAdapter;


    /**
     * Request code for the camera and gallery activities; it stays 0 until footViewClickListener
     * sets it to 73, the only value onActivityResult handles.
     */
    private int requestCode;
    /**
     * Paths shown in the grid: entries containing "/storage" are local files still to upload, and
     * the others are paths already on the server. It is replaced from the intent in initData.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Camera output file; it stays null when the pick comes from the gallery, which is how
     * onActivityResult tells the two apart.
     */
    private File mTmpFile;
    private int type = 0;
    /**
     * Whether photos may be added, deleted and uploaded; decided in initView and passed to the
     * adapter.
     */
    private boolean isEdit = true;
    /**
     * Photo lists of the later steps, taken from the intent and replaced by PhotoEvents, then
     * forwarded to AddPhoto2Activity after a successful upload.
     */
    private List<String> picList2 = new ArrayList<>();
    private List<String> picList3 = new ArrayList<>();
    private List<String> picList4 = new ArrayList<>();
    private List<String> picList5 = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_photo_add;
    }

    @Override
    protected
    BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the event bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here so that PhotoEvents from later steps can replace picList2 to picList5.
        EventBus.getDefault().register(this);
        // Role types 10 and 20 always get a read-only screen; any other role follows the isEdit
        // extra, which defaults to editable. Example: RoleType 20 with isEdit true still gives
        // isEdit false.
        if (spUtils.getInt("RoleType", 0) != 10 && spUtils.getInt("RoleType", 0) != 20) {
            if (getIntent().getBooleanExtra("isEdit", true)) {
                isEdit = true;
            } else {
                isEdit = false;
            }

        } else {
            isEdit = false;
        }
        toolbarTitle.setText("证件照片（2/6）");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("下一步");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        // Only types 2 to 5 are kept. Type 1, which upLoad posts from this same activity, falls
        // through unchanged, as does any other type.
        switch (event.getType()) {
            case 2:
                picList2 = event.getPhoto();
                break;
            case 3:
                picList3 = event.getPhoto();
                break;
            case 4:
                picList4 = event.getPhoto();
                break;
            case 5:
                picList5 = event.getPhoto();
                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The lists arrive as Serializable extras and replace the empty defaults; a missing extra
        // leaves the field null.
        list = (List<String>) getIntent().getSerializableExtra("list");
        picList2 = (List<String>) getIntent().getSerializableExtra("list2");
        picList3 = (List<String>) getIntent().getSerializableExtra("list3");
        picList4 = (List<String>) getIntent().getSerializableExtra("list4");
        picList5 = (List<String>) getIntent().getSerializableExtra("list5");
        if (list != null) {
            if (list.size() > 0) {
                // Drops one trailing empty-string entry, e.g. ["a.jpg", ""] becomes ["a.jpg"];
                // only the last element is checked.
                if (list.get(list.size() - 1).equals("")) list.remove(list.size() - 1);
            }
        }

        Log.i(TAG, list.toString());

        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 10, 10));
        adminPhotoAdapter = new AdminPhotoAdapter(this, list, isEdit);
        adminPhotoAdapter.setListener(this);
        mRecyclerView.setAdapter(adminPhotoAdapter);
        // A delete removes the entry at the clicked position from list and redraws the whole grid.
        adminPhotoAdapter.setDeleteViewClick((view, i) -> {
            list.remove(i);
            adminPhotoAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initListener() {
        super.initListener();


        toolbarBack.setOnClickListener(v -> finish());
        toolbarRight.setOnClickListener(v -> {
            // Read-only case: forwards the original intent's later-step lists unchanged with
            // isEdit false and does no upload; the return ends the click here.
            if (isEdit == false) {
                Intent intent2 = new Intent(this, AddPhoto2Activity.class);
                intent2.putExtra("VehicleID", getIntent().getStringExtra("VehicleID"));
                intent2.putExtra("isEdit", false);
                intent2.putExtra("list2", getIntent().getSerializableExtra("list2"));
                intent2.putExtra("list3", getIntent().getSerializableExtra("list3"));
                intent2.putExtra("list4", getIntent().getSerializableExtra("list4"));
                intent2.putExtra("list5", getIntent().getSerializableExtra("list5"));
                jumpToActivity(intent2);
                return;
            }
            upLoad();
        });
    }

    /**
     * Sends every photo in one multipart form: FileType 1, the login name, the vehicle and picture
     * ids, region codes from preferences, the server paths as one SourcePath string, and each
     * existing local file as a file part. The progress dialog opened here is closed in onError or
     * onNext.
     */
    private void upLoad() {
        showProgressDialog("数据上传中...");
        MultipartBody.Builder multipartBODYBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        multipartBODYBuilder.addFormDataPart("FileType", 1 + "");
        multipartBODYBuilder.addFormDataPart("UpdateBy", spUtils.getString("LoginName", ""));
        multipartBODYBuilder.addFormDataPart("VehicleID", getIntent().getStringExtra("VehicleID"));
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Entries without "/storage" count as server paths and are sent as text rather than
            // files.
            if (!list.get(i).contains("/storage")) {
                newList.add(this.list.get(i));
            }
        }
        if (newList.size() > 0) {
            // Joins the kept paths: ["a.jpg", "b.jpg"] prints as "[a.jpg, b.jpg]". The brackets
            // are cut off, all spaces are removed and a trailing comma is added, giving
            // "a.jpg,b.jpg,". With none kept, SourcePath is sent empty.
            multipartBODYBuilder.addFormDataPart("SourcePath", newList.toString().substring(1, newList.toString().length() - 1).replace(" ", "") + ",");
            Log.i("qwe", newList.toString().substring(1, newList.toString().length() - 1).replace(" ", "") + ",");
        } else
            multipartBODYBuilder.addFormDataPart("SourcePath", "");
        // -1 is sent when the intent carries no VehiclePicturesID.
        multipartBODYBuilder.addFormDataPart("VehiclePicturesID", getIntent().getIntExtra("VehiclePicturesID", -1) + "");
        multipartBODYBuilder.addFormDataPart("ProvinceRegionCode", spUtils.getString("ProvinceRegionCode", ""));
        multipartBODYBuilder.addFormDataPart("CityRegionCode", spUtils.getString("CityRegionCode", ""));
        multipartBODYBuilder.addFormDataPart("CountyRegionCode", spUtils.getString("CountyRegionCode", ""));

        for (int i = 0; i < list.size(); i++) {
            // Local paths become file parts named "image/jpg"; a path whose file no longer exists
            // is skipped without notice.
            if (list.get(i).contains("/storage")) {
                File file = new File(this.list.get(i));
                if (file.exists()) {
                    Log.i(TAG, list.get(i));
                    multipartBODYBuilder.addFormDataPart("image/jpg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }

            }
        }

        Log.i("qwe", getIntent().getStringExtra("VehicleID"));
        Log.i("qwe", spUtils.getString("LoginName", ""));
        Log.i("qwe", spUtils.getString("ProvinceRegionCode", ""));
        Log.i("qwe", spUtils.getString("CityRegionCode", ""));
        Log.i("qwe", spUtils.getString("CountyRegionCode", ""));

        MultipartBody requestBody = multipartBODYBuilder.build();
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // dialog, toasts and adapter can be touched there.
        ApiRetrofit.getInstance().PostFiles(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScanResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure closes the dialog and shows a network-check toast; list
                        // keeps its local paths, so the next tap uploads them again.
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(ScanResult scanResult) {
                        Log.i(TAG, scanResult.toString());
                        dismissProgressDialog();

                        // On success, list is replaced by the server's returned paths minus that
                        // list's last element, e.g. a returned [p1, p2, x] leaves [p1, p2].
                        if (scanResult.isIsSuccess()) {
                            list.clear();
                            List<String> result = (List<String>) scanResult.getMyJsonModel().getMyModel();
                            result.remove(result.size() - 1);
                            list.addAll(result);
                            // Posts the new list as type 1, which this activity's own subscriber
                            // ignores.
                            EventBus.getDefault().post(new PhotoEvent(list, 1));
                            adminPhotoAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(AddPhotoActivity.this, AddPhoto2Activity.class);
                            intent.putExtra("VehicleID", getIntent().getStringExtra("VehicleID"));
                            // Unlike the read-only path, these are the fields, so they include any
                            // updates received through PhotoEvents.
                            intent.putExtra("list2", (Serializable) picList2);
                            intent.putExtra("list3", (Serializable) picList3);
                            intent.putExtra("list4", (Serializable) picList4);
                            intent.putExtra("list5", (Serializable) picList5);
                            jumpToActivity(intent);
                        } else {
                            // The server's own message is shown; list and the grid stay as they
                            // were.
                            UIUtils.showToast(scanResult.getMessage());
                        }
                    }
                });
    }


    /**
     * 底部弹出的选择框消失回调
     *
     * @param actionSheet
     * @param isCancel
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    /**
     * 底部弹出的选择框，选择条目回调
     *
     * @param actionSheet
     * @param index
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the camera and index 1 the gallery; any other index does nothing.
        switch (index) {
            case 0:
                //拍摄
                showCameraAction();
                actionSheet.dismiss();
                break;
            case 1:
                //相册选择
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                // Caps the gallery pick so the total stays at five, e.g. three photos allow two
                // more. footViewClickListener opens the sheet only below five, so the cap is at
                // least 1.
                intent.putExtra("max_select_count", 5 - list.size());// 设置可选择的图片数量
                intent.putExtra("is_single", false);// 设置是单选还是多选
                // Uses the requestCode that footViewClickListener set to 73.
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {

        try {
            // 73 is the code set in footViewClickListener.
            if (requestCode == 73) {
                // mTmpFile is set only by showCameraAction, so a non-null file with RESULT_OK
                // means a camera shot; otherwise the data intent is read as a gallery result.
                if (mTmpFile != null && resultCode == RESULT_OK) {
                    // Asks the media scanner to index the new photo file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + mTmpFile.getAbsolutePath())));
                    showProgressDialog();
                    // Marks the image off the main thread and adds the returned path, or the raw
                    // camera path if marking throws. Message 0 then makes the handler refresh the
                    // grid and close the dialog.
                    new Thread(() -> {
                        try {
                            // The looper is quit before loop() is called, so loop() returns at
                            // once and the thread ends.
                            Looper.prepare();
                            String imagePath = ImageAddFlagUtils.addFlagNoCompress(mTmpFile.getAbsolutePath());
                            list.add(imagePath);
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
                } else {
                    if (data != null) {
                        ArrayList<String> images = data.getStringArrayListExtra("select_result");
                        if (images != null) {
                            showProgressDialog();
                            new Thread(() -> {
                                Looper.prepare();
                                // Each selected image is marked on its own; one that fails is
                                // added under its original path, so every selection ends up in
                                // list.
                                for (int i = 0; i < images.size(); i++) {
                                    try {
                                        String imagePath = ImageAddFlagUtils.addFlagNoCompress(images.get(i));
                                        list.add(imagePath);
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
                }
            }
        } catch (Exception e) {
            // Covers exceptions thrown on this thread while reading the result; errors inside the
            // worker threads are caught there instead.
            UIUtils.showToast("该张图片有问题,请换一个!");
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. The worker
     * threads send only message 0, and every message refreshes the grid and closes the progress
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            adminPhotoAdapter.notifyDataSetChanged();
            dismissProgressDialog();
        }
    };

    /**
     * 7.0 调用相机
     */
    private void showCameraAction() {
        // Without storage write permission it only requests it, with code 103; the camera must be
        // chosen again after the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Nothing happens when no camera app can handle the intent.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                mTmpFile = OtherUtils.createFile(this);
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);

                // Below API 24 a plain file Uri is passed. From 24 on, the file is also inserted
                // into MediaStore and shared through the app's FileProvider authority, because
                // file Uris may not be handed to other apps there.
                if (currentapiVersion < 24) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    startActivityForResult(cameraIntent, requestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.sl.carrecord.fileprovider", mTmpFile));
                    startActivityForResult(cameraIntent, requestCode);
                }

            }
        }
    }


    @Override
    public void footViewClickListener() {
        // Five or more photos block adding, which keeps the total at five.
        if (list.size() > 4) {
            UIUtils.showToast("证件照片最多5张");
        } else {
            // Clearing the camera file keeps a later gallery result from being taken for a camera
            // shot, and 73 is the code onActivityResult checks.
            mTmpFile = null;
            requestCode = 73;
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "相册")
                    .setCancelableOnTouchOutside(true).setListener(AddPhotoActivity.this).show();
        }
    }
}
