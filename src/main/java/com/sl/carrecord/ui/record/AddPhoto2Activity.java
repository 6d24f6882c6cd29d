/*
 * Runs the third photo step of a vehicle record, the operating-licence photos. It shows up to five
 * photo paths in a three-column grid, adds new ones from the camera or a multi-select gallery, and
 * on "next" uploads them and opens AddPhoto3Activity. Paths arrive as intent extras list2 to
 * list5; list2 backs the grid, while lists 3 to 5 are only carried forward and can be replaced by
 * PhotoEvent messages. Local photos are told apart from uploaded ones by whether the path contains
 * "/storage". With editing off, "next" skips the upload and forwards the original extras.
 */
package com.sl.carrecord.ui.record;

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
 * Acts as the grid footer's click listener and as the listener for the camera/album action sheet.
 */
public class AddPhoto2Activity extends BaseActivity implements AdminPhotoAdapter.FootViewClick , ActionSheet.ActionSheetListener {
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
     * Photo paths shown in the grid and shared with the adapter, so it must be changed in place
     * and followed by a notify call.
     */
    private List<String> list = new ArrayList<>();
    private int type = 0;
    /**
     * Carried-forward paths for later steps 3 to 5, filled from the intent and overwritten by
     * matching PhotoEvents.
     */
    private List<String> picList3 = new ArrayList<>();
    private List<String> picList4 = new ArrayList<>();
    private List<String> picList5 = new ArrayList<>();
    private boolean isEdit = true;//是否可编辑

    @Override
    public void initView() {
        super.initView();

        EventBus.getDefault().register(this);
        // Role types 10 and 20 force read-only mode whatever the isEdit extra says; every other
        // role takes the extra, defaulting to editable.
        if (spUtils.getInt("RoleType",0)==10||spUtils.getInt("RoleType",0)==20){
            isEdit = false;
        }else {
            isEdit = getIntent().getBooleanExtra("isEdit",true);
        }
        toolbarTitle.setText("经营许可证照片（3/6）");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("下一步");

    }
    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent photoEvent){
        // Only types 3 to 5 are kept; any other type, including the type 2 this screen posts
        // itself, is ignored.
        switch (photoEvent.getType()){
            case 3:
                picList3 = photoEvent.getPhoto();
                break;
            case 4:
                picList4 = photoEvent.getPhoto();
                break;
            case 5:
                picList5 = photoEvent.getPhoto();
                break;
        }
    }
    @Override
    public void initData() {
        super.initData();
        // Unchecked casts of the Serializable extras; an extra that is absent leaves the field
        // null.
        list = (List<String>) getIntent().getSerializableExtra("list2");
        picList3 = (List<String>) getIntent().getSerializableExtra("list3");
        picList4 = (List<String>) getIntent().getSerializableExtra("list4");
        picList5 = (List<String>) getIntent().getSerializableExtra("list5");


        if (list != null&&list.size()>0){
            // Drops a single trailing empty entry so it is not shown as a photo; only the last
            // element is checked.
            if (list.get(list.size()-1).equals("")){
                list.remove(list.size()-1);
            }

        }
        GridLayoutManager layoutManager  = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10,
                10, 10));

        adminPhotoAdapter = new AdminPhotoAdapter(AddPhoto2Activity.this,list,isEdit);
        adminPhotoAdapter.setListener(this);
        mRecyclerView.setAdapter(adminPhotoAdapter);
        // Deleting removes the path at the adapter position and redraws the whole grid.
        adminPhotoAdapter.setDeleteViewClick((view, position) -> {
            list.remove(position);
            adminPhotoAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void initListener() {
        super.initListener();

        toolbarBack.setOnClickListener(view -> finish());
        toolbarRight.setOnClickListener(view -> {
            // In read-only mode the original intent extras for lists 3 to 5 are forwarded
            // unchanged, not the picList fields that events may have updated.
            if (!isEdit){
                Intent intent = new Intent(AddPhoto2Activity.this,AddPhoto3Activity.class);
                intent.putExtra("VehicleID",getIntent().getStringExtra("VehicleID"));
                intent.putExtra("isEdit",false);
                intent.putExtra("list3", getIntent().getSerializableExtra("list3"));
                intent.putExtra("list4", getIntent().getSerializableExtra("list4"));
                intent.putExtra("list5", getIntent().getSerializableExtra("list5"));
                jumpToActivity(intent);
            }else {
                upLoad();
            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoad() {
        showProgressDialog("数据上传中...");
        MultipartBody.Builder builder = new MultipartBody.Builder()//创建一个 MultipartBody.Builder
                .setType(MultipartBody.FORM);//表单类型
        builder.addFormDataPart("FileType", "2");//文件类型

        // Paths without "/storage" are treated as already on the server and are sent back as
        // SourcePath rather than re-uploaded.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size();i++){
            if (!list.get(i).contains("/storage")){
                strings.add(list.get(i));
            }
        }

        builder.addFormDataPart("UpdateBy",spUtils.getString("LoginName",""));//登陆用户名称 谁上传的
        if (strings.size()>0){
            // Converts the list to a comma-joined string with a trailing comma; for [a.jpg,
            // b.jpg], toString gives "[a.jpg, b.jpg]", the substring drops the brackets, removing
            // spaces gives "a.jpg,b.jpg", and the result is "a.jpg,b.jpg,". Spaces inside a path
            // are removed as well.
            builder.addFormDataPart("SourcePath",strings.toString().substring(1,strings.toString().length()-1).replace(" ","")+",");//照片物理地址，多个欧互相之间请以逗号分隔
        }else {
            builder.addFormDataPart("SourcePath","");//照片物理地址，多个欧互相之间请以逗号分隔
        }
        builder.addFormDataPart("VehicleID",getIntent().getStringExtra("VehicleID"));//车辆编号
        // Sends "-1" when the caller passed no VehiclePicturesID.
        builder.addFormDataPart("VehiclePicturesID",String.valueOf(getIntent().getIntExtra("VehiclePicturesID",-1)));//车辆照片编号
        builder.addFormDataPart("ProvinceRegionCode",spUtils.getString("ProvinceRegionCode",""));//省代码
        builder.addFormDataPart("CityRegionCode",spUtils.getString("CityRegionCode",""));//市代码
        builder.addFormDataPart("CountyRegionCode",spUtils.getString("CountyRegionCode",""));//县代码
        // Adds each local file as its own part under the name "image/jpg"; a local path whose file
        // no longer exists is skipped without notice.
        for (int i = 0 ; i < list.size() ; i++){//图片
            if (list.get(i).contains("/storage")){
                File file = new File(list.get(i));
                if (file.exists()){
                    //创建RequestBody，imgage类型，将File文件转化为二进制文件
                    RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), file);
                    //添加 文件 一个文件时 便调用这个方法
                    builder.addFormDataPart("image/jpg", file.getName(), imgBody);
                }
            }
        }
        MultipartBody multipartBody = builder.build();

        // The request runs on the IO scheduler, and results arrive on the main thread, so the
        // dialog, toast and adapter calls below run on the UI thread.
        ApiRetrofit.getInstance().PostFiles(multipartBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ScanResult>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // Any failure, including a server error surfaced as an exception, only dismisses
                // the dialog and shows the network toast; the list is left as it was.
                dismissProgressDialog();
                Log.i(TAG,e.toString());
                UIUtils.showToast("请检查网络");
            }

            @Override
            public void onNext(ScanResult result) {
                Log.i(TAG,result.toString());
                dismissProgressDialog();
                if (result.isIsSuccess()){
                    // On success the grid list is replaced in place by the server's path list, so
                    // later uploads see only server paths.
                    list.clear();
                    List<String> serverPaths = (List<String>) result.getMyJsonModel().getMyModel();
                    // The last element of the returned list is dropped before its paths are
                    // adopted.
                    serverPaths.remove(serverPaths.size()-1);
                    list.addAll(serverPaths);

                    // Publishes the updated list as type 2 for other subscribers; this screen
                    // ignores that type.
                    EventBus.getDefault().post(new PhotoEvent(list,2));
                    adminPhotoAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(AddPhoto2Activity.this,AddPhoto3Activity.class);
                    intent.putExtra("VehicleID",getIntent().getStringExtra("VehicleID"));
                    // Forwards the picList fields, which reflect any PhotoEvents received since
                    // the screen opened.
                    intent.putExtra("list3", (Serializable) picList3);
                    intent.putExtra("list4", (Serializable) picList4);
                    intent.putExtra("list5", (Serializable) picList5);
                    jumpToActivity(intent);
                }else {
                    UIUtils.showToast(result.getMessage());
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the generated ViewBinder after the base class has set up
        // the activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    //requestCode只是一个用于回调判断的标志
    private int requestCode;
    @Override
    public void footViewClickListener() {


        // More than four photos means five are already present, the limit for this step.
        if (list.size()>4){
            UIUtils.showToast("经营许可证照片最多5张");
        }else {
            // Clearing the temp file lets onActivityResult tell a camera result (file set) from a
            // gallery result (file still null).
            mTmpFile = null;
            requestCode = 73;
            //底部弹出的选择框
            ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "相册")
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    private File mTmpFile;
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        switch (index) {
            case 0://拍照


                showCameraAction();
                actionSheet.dismiss();



                break;
            case 1://相冊
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                // Limits the gallery to the remaining slots; with three photos it allows two more.
                intent.putExtra("max_select_count", 5-list.size());
                intent.putExtra("is_single", false);
                startActivityForResult(intent, requestCode);
                actionSheet.dismiss();
                break;
        }




    }
    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs there;
     * any message refreshes the grid and closes the progress dialog.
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

    /**
     * 处理选择的照片的地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 73) {
                // Camera branch: taken only when a temp file was created and the capture returned
                // RESULT_OK.
                if (mTmpFile != null && resultCode == RESULT_OK) {
                    // notify system
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + mTmpFile.getAbsolutePath())));
                    showProgressDialog();
                    // Processes the image off the main thread; after the work, quitSafely before
                    // loop makes loop return once the queue is empty, so the thread ends.
                    new Thread(() -> {
                        try {
                            Looper.prepare();
                            String path = ImageAddFlagUtils.addFlagNoCompress(mTmpFile.getAbsolutePath());
                            list.add(path);
                            handler.sendEmptyMessage(0);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        } catch (Exception e) {
                            // If processing throws, the unprocessed camera file path is added
                            // instead, and the grid is still refreshed.
                            list.add(mTmpFile.getAbsolutePath());
                            handler.sendEmptyMessage(0);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }
                    }).start();
                } else if (data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");

                    if (null != result) {
                        showProgressDialog();
                        new Thread(() -> {
                            Looper.prepare();
                            // Each selected path is processed on its own, so one failure falls
                            // back to that raw path without stopping the rest; a single message
                            // refreshes the grid at the end.
                            for (int i = 0; i < result.size(); i++) {
                                try {
                                    String path = ImageAddFlagUtils.addFlagNoCompress(result.get(i));
                                    list.add(path);
                                } catch (Exception e) {
                                    list.add(result.get(i));
                                }
                            }
                            handler.sendEmptyMessage(0);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }).start();
                    }
                }
            }

        } catch (Exception e) {
            // Catches only exceptions thrown on the main thread here, not those inside the worker
            // threads.
            UIUtils.showToast("该张图片有问题,请换一个!");

        }
    }

    //only turn onto the camera
    private void showCameraAction() {
        // Using FileProvider for Android N
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
            // Without storage permission, the request is made with code 103 and the camera is not
            // opened on this tap.
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},103);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle image capture, nothing happens and mTmpFile stays null.
            if (intent.resolveActivity(getPackageManager()) != null) {
                mTmpFile = OtherUtils.createFile(this);

                /**
                 *比较Build.VERSION.SDK_INT与24（Android N）
                 * 如果前者小，就执行方法fromFile(file)，
                 * 否则就执行方法getUriForFile(getContext(), authority, file)。
                 */
                int currentapiVersion = android.os.Build.VERSION.SDK_INT; Log.e("currentapiVersion","currentapiVersion====>"+currentapiVersion); if (currentapiVersion<24){
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mTmpFile));
                    startActivityForResult(intent,requestCode);
                }else{
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            , contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext()
                            , "com.sl.carrecord.fileprovider", mTmpFile));//通过FileProvider获取文件的Uri
                    startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    @Override
    protected int provideContentViewId() {
        // Layout that holds the toolbar and the photo grid bound above.
        return R.layout.activity_photo_add;
    }
}
