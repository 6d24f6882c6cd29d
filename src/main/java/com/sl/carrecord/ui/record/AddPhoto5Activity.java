/*
 * Lets the user view, add and remove vehicle photos in a three-column grid and upload them as one
 * multipart form. A single list of path strings is shared by the adapter, the action-sheet
 * callbacks, onActivityResult and the upload. initData fills it from the "list5" extra. The footer
 * click opens a camera-or-gallery sheet whose result comes back through onActivityResult, where
 * worker threads append paths and signal the handler to refresh the grid. The right toolbar button
 * uploads in edit mode and otherwise returns to RecordActivity; the back key hands the list to the
 * caller.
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
import android.view.KeyEvent;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPhoto5Activity extends BaseActivity  implements AdminPhotoAdapter.FootViewClick,ActionSheet.ActionSheetListener{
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
     * Paths containing "/storage" are local files still to be sent; other entries are treated as
     * paths already on the server.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Read from the "type" extra and passed back as the result code in onKeyDown.
     */
    private int type = 0;
    /**
     * Set to 73 in footViewClickListener and used for both the camera and gallery launches, which
     * is the only code onActivityResult handles.
     */
    private int requestCode;
    private boolean isEdit = true;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_photo_add;
    }

    @Override
    public void initView() {
        super.initView();
        // The screen is read-only when the saved RoleType is 10 or 20, or when the caller passes
        // isEdit=false; a missing RoleType reads as 0 and keeps it editable.
        if ((spUtils.getInt("RoleType", 0) == 10 || spUtils.getInt("RoleType", 0) == 20) || !getIntent().getBooleanExtra("isEdit", true)) {
            isEdit = false;
        }else {
            isEdit = true;
        }
        toolbarTitle.setText("车辆照片（6/6）");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("完成");
    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", 0);
        list = (List<String>) getIntent().getSerializableExtra("list5");
        if(list != null){
            if(list.size() > 0){
                // Only the last element is checked, so ["a.jpg", ""] becomes ["a.jpg"].
                if(list.get(list.size() - 1).equals("")){
                    list.remove(list.size() - 1);
                }
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 10, 10));
        adminPhotoAdapter = new AdminPhotoAdapter(AddPhoto5Activity.this,list,isEdit);
        adminPhotoAdapter.setListener(this);
        mRecyclerView.setAdapter(adminPhotoAdapter);
        // A delete removes the entry at the adapter position and redraws the whole grid.
        adminPhotoAdapter.setDeleteViewClick((view,position) -> {
            list.remove(position);
            adminPhotoAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(v-> finish());
        toolbarRight.setOnClickListener(v-> {
                   // In read-only mode nothing is uploaded and the button only navigates back to
                   // RecordActivity.
                   if(!isEdit){
                       jumpToActivityAndClearTop(RecordActivity.class);
                   }else {
                    upLoad();
                   }
                }
        );
    }

    private void upLoad() {
        showProgressDialog("数据上传中...");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("FileType", "5");
        // Entries outside local storage are already on the server and are sent as paths
        List<String> serverPaths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).contains("/storage")) {
                serverPaths.add(list.get(i));
            }
        }
        builder.addFormDataPart("UpdateBy", spUtils.getString("LoginName", ""));
        if(serverPaths.size() > 0){
            // Joins the server paths with commas and a trailing comma: ["x/1.jpg", "x/2.jpg"]
            // prints as "[x/1.jpg, x/2.jpg]", the brackets are cut off, the spaces are removed,
            // and "x/1.jpg,x/2.jpg," is sent.
            String listStr = serverPaths.toString().substring(1, serverPaths.toString().length() - 1).replace(" ", "") + ",";
            builder.addFormDataPart("SourcePath", listStr);
        }else{
            builder.addFormDataPart("SourcePath", "");
        }
        builder.addFormDataPart("VehicleID",getIntent().getStringExtra("VehicleID"));
        // A missing VehiclePicturesID extra is sent as "-1".
        builder.addFormDataPart("VehiclePicturesID",String.valueOf(getIntent().getIntExtra("VehiclePicturesID",-1)));
        builder.addFormDataPart("ProvinceRegionCode",spUtils.getString("ProvinceRegionCode",""));
        builder.addFormDataPart("CityRegionCode",spUtils.getString("CityRegionCode",""));
        builder.addFormDataPart("CountyRegionCode",spUtils.getString("CountyRegionCode",""));
        // A second pass attaches each local file as a file part, each named "image/jpg"; local
        // paths whose file no longer exists are left out.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("/storage")) {
                File file = new File(list.get(i));
                if (file.exists()) {
                    builder.addFormDataPart("image/jpg", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        MultipartBody body = builder.build();
        // The request runs on the io scheduler, and the callbacks run on the main thread so they
        // can touch the dialog and the adapter.
        ApiRetrofit.getInstance().PostFiles(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ScanResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure closes the progress dialog and shows the same network toast.
                Log.i(TAG, e.toString());
                dismissProgressDialog();
                UIUtils.showToast("请检查网络");
            }

            @Override
            public void onNext(ScanResult result) {
                dismissProgressDialog();
                Log.i(TAG, result.toString());
                // On success the list is replaced with the server's model minus its final element,
                // mirroring the trailing-entry trim in initData, and the user is sent to
                // RecordActivity.
                if (result.isIsSuccess()) {
                    list.clear();
                    List<String> myModel = (List<String>) result.getMyJsonModel().getMyModel();
                    myModel.remove(myModel.size() - 1);
                    list.addAll(myModel);
                    adminPhotoAdapter.notifyDataSetChanged();
                    UIUtils.showToast("操作成功");
                    jumpToActivityAndClearTop(RecordActivity.class);
                } else {
                    UIUtils.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current list under "list" with the result code taken from type, then
        // finishes and reports the key as unhandled; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) list);
            setResult(type, intent);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the camera and index 1 opens the multi-select gallery.
        switch (index) {
            case 0:
                showCameraAction();
                actionSheet.dismiss();
                break;
            case 1:
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                // Caps the selection so the total stays at ten: with 7 photos already listed, at
                // most 3 can be picked.
                intent.putExtra("max_select_count", 10 - list.size());
                intent.putExtra("is_single", false);
                startActivityForResult(intent, requestCode);
                actionSheet.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 73) {
            try {
                // The camera branch is chosen when a capture file exists and the result is OK;
                // otherwise a non-null intent is read as a gallery result.
                if (mTmpFile != null && resultCode == RESULT_OK) {
                    // Asks the media scanner to index the captured file.
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mTmpFile.getAbsolutePath())));
                    showProgressDialog();
                    new Thread(() -> {
                        try {
                            // Gives this worker a looper for code that needs one. Looper.loop then
                            // runs what was posted to it and returns, as the looper is quit first.
                            Looper.prepare();
                            // Stamps the image through ImageAddFlagUtils and stores the returned
                            // path; if that throws, the catch stores the raw capture path instead.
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
                    // The gallery returns its chosen paths under "select_result"; a null list adds
                    // nothing.
                    final ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    if (stringArrayListExtra != null) {
                        showProgressDialog();
                        new Thread(() -> {
                            Looper.prepare();
                            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                                try {
                                    // Each picked image falls back to its own original path on
                                    // failure, so one bad image does not drop the rest.
                                    String path = ImageAddFlagUtils.addFlagNoCompress(stringArrayListExtra.get(i));
                                    list.add(path);
                                } catch (Exception e) {
                                    list.add(stringArrayListExtra.get(i));
                                }
                            }
                            // One message after the whole batch refreshes the grid and closes the
                            // dialog.
                            handler.sendEmptyMessage(0);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }).start();
                    }
                }
            } catch (Exception e) {
                // Shown for exceptions thrown while starting either branch, not for failures
                // inside the worker threads.
                UIUtils.showToast("该张图片有问题,请换一个!");
            }
        }
    }

    private void showCameraAction() {
        // Without storage write permission this only requests it under code 103, and no camera is
        // opened on this call.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture intent is sent only when some app can handle it.
            if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
                // Kept in a field so that onActivityResult can find the captured image.
                mTmpFile = OtherUtils.createFile(this);
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < 24) {
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mTmpFile));
                    startActivityForResult(openCameraIntent, requestCode);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getApplicationContext(), "com.sl.carrecord.fileprovider", mTmpFile));
                    startActivityForResult(openCameraIntent, requestCode);
                }
            }
        }
    }

    private File mTmpFile;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void footViewClickListener() {
        // More than 9 photos blocks adding, so with 10 listed the toast appears; with 9 the sheet
        // opens.
        if (list.size() > 9) {
            UIUtils.showToast("车辆照片最多10张");
        } else {
            // Clearing the old capture file stops a later gallery result from taking the camera
            // branch in onActivityResult.
            mTmpFile =null;
            requestCode = 73;
            ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "相册").setCancelableOnTouchOutside(true).setListener(this).show();
        }
    }
}
