/*
 * Form screen for adding or editing one vehicle record, which then passes the record's id and five
 * photo path lists to AddPhotoActivity. initData chooses the mode from the intent's type extra,
 * where type 1 loads a MyModelBean and fills the form through setDataToView. It also decides from
 * a stored RoleType and the isEdit extra whether the fields can be changed. Camera, barcode and
 * OCR results come back through onActivityResult and fill fields and photo lists, and EventBus
 * PhotoEvents can replace the lists. The submit button validates fields in a fixed order, then
 * posts an add or an edit request. Region choice uses a three-tab popup over a flat region list
 * that a background thread reads from an asset.
 */
package com.sl.carrecord.ui.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.reflect.TypeToken;
import com.sl.carrecord.R;
import com.sl.carrecord.SelectorPhoto.OtherUtils;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.base.OnItemClickListener;
import com.sl.carrecord.bean.CarNumberBean;
import com.sl.carrecord.bean.MyModelBean;
import com.sl.carrecord.bean.RegionBean;
import com.sl.carrecord.bean.XszBean;
import com.sl.carrecord.bean.request.AddVehicleRequest;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.result.ScanResult;
import com.sl.carrecord.event.PhotoEvent;
import com.sl.carrecord.ocr.RecognizeService;
import com.sl.carrecord.ui.scan.SiMaActivity;
import com.sl.carrecord.util.FileUtil;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.view.adapter.RegionAdapter;
import com.sl.carrecord.zbar.CaptureActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BaseActivity supplies spUtils, TAG, the progress dialog, jumpToActivity and the init hooks
 * overridden below. createPresenter returns null, so this screen runs without a presenter.
 */
public class AddRecordActivity extends BaseActivity {

    /**
     * AddRecordActivity$$ViewBinder assigns these fields directly and nulls them on unbind. They
     * must keep non-private access and types that match its casts.
     */
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_new_target_name)
    EditText etNewTargetName;
    @Bind(R.id.et_new_target_car_number)
    EditText etNewTargetCarNumber;
    @Bind(R.id.et_new_target_city)
    TextView etNewTargetCity;
    @Bind(R.id.et_new_target_car_type)
    EditText etNewTargetCarType;
    @Bind(R.id.et_new_target_car_color)
    EditText etNewTargetCarColor;
    @Bind(R.id.et_new_target_car_pp)
    EditText etNewTargetCarPp;
    @Bind(R.id.et_new_target_zdzz)
    EditText etNewTargetZdzz;
    @Bind(R.id.bt_new_target)
    Button btNewTarget;
    @Bind(R.id.et_new_target_card_type)
    TextView etNewTargetCardType;
    @Bind(R.id.et_new_target_card_number)
    EditText etNewTargetCardNumber;
    @Bind(R.id.iv_add_scan)
    ImageView ivAddScan;
    @Bind(R.id.et_new_target_jyxk)
    EditText etNewTargetJyxk;
    @Bind(R.id.et_new_target_car_jdcxs)
    EditText etNewTargetCarJdcxs;
    @Bind(R.id.et_new_target_clyy)
    EditText etNewTargetClyy;
    @Bind(R.id.et_new_target_phone)
    EditText etNewTargetPhone;
    @Bind(R.id.et_new_target_sbm)
    EditText etNewTargetSbm;
    @Bind(R.id.iv_add_scan_sbm)
    ImageView ivAddScanSbm;
    @Bind(R.id.et_new_target_sima)
    EditText etNewTargetSima;
    @Bind(R.id.iv_add_sima)
    ImageView ivAddSima;
    @Bind(R.id.iv_add_scan_cph)
    ImageView ivAddScanCph;
    @Bind(R.id.iv_add_scan_xsz)
    ImageView ivAddScanXsz;
    @Bind(R.id.et_new_target_agencename)
    EditText etNewTargetAgencename;
    @Bind(R.id.rb_add_record1)
    RadioButton rbAddRecord1;
    @Bind(R.id.rb_add_record2)
    RadioButton rbAddRecord2;
    @Bind(R.id.rg_add_record)
    RadioGroup rgAddRecord;
    @Bind(R.id.ll_sbm)
    AutoLinearLayout llSbm;
    @Bind(R.id.iv_divider_sbm)
    ImageView ivDividerSbm;
    @Bind(R.id.ll_sima)
    AutoLinearLayout llSima;
    @Bind(R.id.iv_divider_sima)
    ImageView ivDividerSima;
    @Bind(R.id.ll_add_record_rg)
    AutoLinearLayout llAddRecordRg;
    /**
     * Request codes for the three CameraActivity launches. onActivityResult matches them to choose
     * the OCR call. The barcode and code screens use the literal codes 100 and 101 instead.
     */
    private int requestCodeIdCard = 93;
    private int requestCodeCph = 94;
    private int requestCodeXsz = 95;
    /**
     * Created only in initLocation. The listener stops it after the first fix.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * The city field shows these names joined as province + city + district, so names A, B and C
     * display as "ABC". The tab listener scrolls its list by matching these names.
     */
    private String province = "";
    private String city = "";
    String district = "";
    /**
     * Region ids sent with the request. 0 means nothing is chosen at that level, and the tab
     * listener won't open a level whose parent id is 0.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;
    /**
     * regionList is the flat list parsed from the asset, with entries linked by parent id.
     * tabRegions is the subset shown for the current tab, and it is the very list the
     * RegionAdapter holds.
     */
    private List<RegionBean> regionList = new ArrayList<>();
    private List<RegionBean> tabRegions = new ArrayList<>();
    private RecyclerView mRvList;
    private RegionAdapter adapter;
    /**
     * Stays 0 until the record exists on the server. addVehicle stores the new id here, so later
     * submits edit the record instead of adding it again.
     */
    private int VehicleID = 0;
    /**
     * false makes the screen read-only: fields can't take input and the submit button only moves
     * on to the photo screen.
     */
    private boolean isEdit = true;

    /**
     * 1 or 2. The card type popup and ID card OCR set it, and setDataToView copies it from a
     * loaded record.
     */
    private int IdentificationType;
    /**
     * 1 shows the two device rows and requires them. 2 hides them and sends "-1" and null in their
     * place.
     */
    private int checked = 1;
    /**
     * The list numbers match PhotoEvent types 1 to 5 and the extras list to list5 passed to
     * AddPhotoActivity. ID card OCR adds to picList, licence OCR to picList3 and plate OCR to
     * picList5.
     */
    private List<String> picList = new ArrayList<>();
    private List<String> picList2 = new ArrayList<>();
    private List<String> picList3 = new ArrayList<>();
    private List<String> picList4 = new ArrayList<>();
    private List<String> picList5 = new ArrayList<>();

    /**
     * Registers for PhotoEvents. onDestroy unregisters, so each registration has its matching
     * call.
     */
    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. It replaces the list chosen by event type 1 to 5 with the event's
     * own list object, so earlier paths in that slot are dropped. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        switch (event.getType()) {
            case 1:
                picList = event.getPhoto();
                break;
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

    /**
     * EditTexts are locked through focusability, so they still show their text but can't be typed
     * into. The city and card type TextViews are disabled instead, so their click listeners don't
     * open the popups.
     */
    private void setEditEnable(boolean isEnable) {

        etNewTargetName.setFocusable(isEnable);
        etNewTargetName.setFocusableInTouchMode(isEnable);
        etNewTargetCarNumber.setFocusable(isEnable);
        etNewTargetCarNumber.setFocusableInTouchMode(isEnable);
        etNewTargetPhone.setFocusable(isEnable);
        etNewTargetPhone.setFocusableInTouchMode(isEnable);
        etNewTargetCarType.setFocusable(isEnable);
        etNewTargetCarType.setFocusableInTouchMode(isEnable);
        etNewTargetCarColor.setFocusable(isEnable);
        etNewTargetCarColor.setFocusableInTouchMode(isEnable);
        etNewTargetCarPp.setFocusable(isEnable);
        etNewTargetCarPp.setFocusableInTouchMode(isEnable);
        etNewTargetZdzz.setFocusable(isEnable);
        etNewTargetZdzz.setFocusableInTouchMode(isEnable);
        etNewTargetSbm.setFocusable(isEnable);
        etNewTargetSbm.setFocusableInTouchMode(isEnable);
        etNewTargetSima.setFocusable(isEnable);
        etNewTargetSima.setFocusableInTouchMode(isEnable);
        etNewTargetCardNumber.setFocusable(isEnable);
        etNewTargetCardNumber.setFocusableInTouchMode(isEnable);
        etNewTargetJyxk.setFocusable(isEnable);
        etNewTargetJyxk.setFocusableInTouchMode(isEnable);
        etNewTargetCarJdcxs.setFocusable(isEnable);
        etNewTargetCarJdcxs.setFocusableInTouchMode(isEnable);
        etNewTargetClyy.setFocusable(isEnable);
        etNewTargetClyy.setFocusableInTouchMode(isEnable);
        etNewTargetCity.setEnabled(isEnable);
        etNewTargetCardType.setEnabled(isEnable);

        // When enabled, the radio row, the scan icons and the card type's down arrow are shown.
        // When disabled, the row is hidden and resource id 0 clears the icons to blank.
        if (isEnable) {
            llAddRecordRg.setVisibility(View.VISIBLE);
            ivAddScan.setImageResource(R.mipmap.scan_black);
            ivAddScanCph.setImageResource(R.mipmap.scan_black);
            ivAddSima.setImageResource(R.mipmap.scan_black);
            ivAddScanSbm.setImageResource(R.mipmap.scan_black);
            Drawable downArrow = getResources().getDrawable(R.mipmap.down_black);
            // setCompoundDrawables draws nothing without bounds, so the bounds are taken from the
            // drawable's own minimum size.
            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
            etNewTargetCardType.setCompoundDrawables(null, null, downArrow, null);
        } else {
            llAddRecordRg.setVisibility(View.GONE);
            ivAddScan.setImageResource(0);
            ivAddScanCph.setImageResource(0);
            ivAddSima.setImageResource(0);
            ivAddScanSbm.setImageResource(0);
            etNewTargetCardType.setCompoundDrawables(null, null, null, null);

        }
    }

    /**
     * Runs only in the edit path, after bean has been read from the intent, and it applies isEdit
     * first. If any step throws, the exception is dropped and the copy stops there, so the fields
     * after that step keep their previous values.
     */
    private void setDataToView() {
        try {
            setEditEnable(isEdit);
            // Keeping the record's id sends the submit button to editVehicle.
            VehicleID = bean.getVehicleID();
            etNewTargetAgencename.setText(bean.getFilingAgencyName());
            etNewTargetCarNumber.setText(bean.getVehicleNumber());

            etNewTargetName.setText(bean.getOwnerName());
            etNewTargetPhone.setText(bean.getOwnerTel());

            // Only the ids are copied. Province and city names stay "", so the region popup opens
            // with blank tabs for those levels and its name match falls back to the top of the
            // list.
            provinceId = bean.getProvinceRegionID();
            cityId = bean.getCityRegionID();
            districtId = bean.getCountyRegionID();

            // The asset is parsed off the main thread, the district's full name is looked up by
            // districtId and handler then writes it into the city field. regionList is replaced
            // only when parsing finishes, so a popup opened earlier lists from the previous list.
            new Thread(() -> {
                regionJson = readAssetsFile(AddRecordActivity.this, "RegionJsonData.json");
                regionList = new Gson().fromJson(regionJson, new TypeToken<List<RegionBean>>() {
                }.getType());
                for (int j = 0; j < regionList.size(); j++) {
                    if (districtId == regionList.get(j).getRegionID()) {
                        district = regionList.get(j).getRegionFullName();
                        break;
                    }
                }
                // The message carries no data; handleMessage reads district directly.
                handler.sendEmptyMessage(0);
            }).start();

            etNewTargetCarType.setText(bean.getVehicleModel());
            etNewTargetCarColor.setText(bean.getVehicleColor());
            etNewTargetCarPp.setText(bean.getVehicleBrand());
            etNewTargetZdzz.setText(bean.getMaxCarrying());

            // Type 1 gets the first label and any other value gets the second. This matches the
            // card popup, where item i sets type i + 1.
            IdentificationType = bean.getCredentialType();
            if (bean.getCredentialType() == 1) {
                etNewTargetCardType.setText("身份证");
            } else {
                etNewTargetCardType.setText("营业执照");
            }

            // The device rows are shown only when DeviceNo is non-null and DeviceCode is not the
            // "-1" that is sent when checked == 2; that one lands in the else branch.
            if (bean.getDeviceNo() != null && !"-1".equals(bean.getDeviceCode())) {

                etNewTargetSbm.setText(bean.getDeviceNo());
                etNewTargetSima.setText(bean.getDeviceCode());

                rbAddRecord1.setChecked(true);
                checked = 1;
                llSbm.setVisibility(View.VISIBLE);
                ivDividerSbm.setVisibility(View.VISIBLE);
                llSima.setVisibility(View.VISIBLE);
                ivDividerSima.setVisibility(View.VISIBLE);
            } else {
                llSbm.setVisibility(View.GONE);
                ivDividerSbm.setVisibility(View.GONE);
                llSima.setVisibility(View.GONE);
                ivDividerSima.setVisibility(View.GONE);

                rbAddRecord2.setChecked(true);
                checked = 2;
            }

            etNewTargetCardNumber.setText(bean.getIDNumber());

            etNewTargetJyxk.setText(bean.getTransportationOperateNo());

            etNewTargetCarJdcxs.setText(bean.getVehicleDrivingNO());

            etNewTargetClyy.setText(bean.getVehicleOperateNo());

            //picList 图片 获取
            if (bean.getNoIDPicture() != null && bean.getNoIDPicture().length() > 0) {
                // Each picture field is a comma list whose last character substring drops before
                // the split. For example, "a.jpg,b.jpg," becomes [a.jpg, b.jpg]. The paths are
                // appended to whatever the list already holds.
                List<String> list = Arrays.asList(bean.getNoIDPicture().substring(0, bean.getNoIDPicture().length() - 1).split(","));
                picList.addAll(list);
            }
            if (bean.getTransportationOperatePicture() != null && bean.getTransportationOperatePicture().length() > 0) {
                List<String> list2 = Arrays.asList(bean.getTransportationOperatePicture().substring(0, bean.getTransportationOperatePicture().length() - 1).split(","));
                picList2.addAll(list2);
            }
            if (bean.getVehicleDrivingPicture() != null && bean.getVehicleDrivingPicture().length() > 0) {
                List<String> list3 = Arrays.asList(bean.getVehicleDrivingPicture().substring(0, bean.getVehicleDrivingPicture().length() - 1).split(","));
                picList3.addAll(list3);
            }
            if (bean.getVehicleOperatePicture() != null && bean.getVehicleOperatePicture().length() > 0) {
                List<String> list4 = Arrays.asList(bean.getVehicleOperatePicture().substring(0, bean.getVehicleOperatePicture().length() - 1).split(","));
                picList4.addAll(list4);
            }
            if (bean.getVehiclePicture() != null && bean.getVehiclePicture().length() > 0) {
                List<String> list5 = Arrays.asList(bean.getVehiclePicture().substring(0, bean.getVehiclePicture().length() - 1).split(","));
                picList5.addAll(list5);
            }

        } catch (Exception e) {

        }
    }

    /**
     * isEdit is decided before setDataToView runs, because that method applies it to the fields.
     */
    @Override
    public void initData() {
        super.initData();
        // Lets etNewTargetZdzz accept digits with a decimal point. It is sent as text in the
        // request.
        etNewTargetZdzz.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The screen is read-only when the stored RoleType is 10 or 20, or when the caller passes
        // isEdit=false. A missing RoleType reads as 0 and leaves editing on.
        if (spUtils.getInt("RoleType", 0) == 10 || spUtils.getInt("RoleType", 0) == 20||!getIntent().getBooleanExtra("isEdit",true)) {
            isEdit = false;
        } else {
            isEdit = true;
        }

        // type 1 is the edit path and any other value is a new record.
        if (getIntent().getIntExtra("type", 0) == 1) {//编辑
            toolbarTitle.setText("编辑车辆备案（1/6）");
            bean = (MyModelBean) getIntent().getSerializableExtra("bean");
            setDataToView();
        } else {//新增
            toolbarTitle.setText("新增车辆备案（1/6）");
            // For a new record, the agency name and the region names and ids come from stored
            // preferences, so the request can go out without opening the region popup.
            etNewTargetAgencename.setText(spUtils.getString("AngecyName", ""));

            // This only loads regionList for the popup. No lookup is needed, because the names
            // already come from preferences.
            new Thread(() -> {
                regionJson = readAssetsFile(AddRecordActivity.this, "RegionJsonData.json");
                regionList = new Gson().fromJson(regionJson, new TypeToken<List<RegionBean>>() {
                }.getType());
            }).start();
            province = spUtils.getString("ProvinceRegionName", "");
            provinceId = spUtils.getInt("ProvinceRegionID", 0);

            city =spUtils.getString("CityRegionName", "");
            cityId = spUtils.getInt("CityRegionID", 0);

            district =spUtils.getString("CountyRegionName", "");
            districtId = spUtils.getInt("CountyRegionID", 0);

            etNewTargetCity.setText(province + city + district);
        }
    }

    private String regionJson;

    /**
     * The handler is created with the activity, so handleMessage runs on the main thread and can
     * touch views. Every message, whatever its what value, copies district into the city field.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            etNewTargetCity.setText(district);
        }
    };

    /**
     * Reads the whole asset with one read of available() bytes and decodes it as UTF-8. On
     * IOException it returns a fixed message string instead of JSON, and callers hand whatever it
     * returns to Gson.
     */
    public String readAssetsFile(Context context, String file_name) {
        String jsonString = "";
        try {
            InputStream is = context.getAssets().open(file_name);
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            is.close();
            jsonString = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
        return jsonString;
    }

    /**
     * Wires the click handlers. The submit handler branches on isEdit, which initData sets.
     */
    @Override
    public void initListener() {
        super.initListener();

        toolbarBack.setOnClickListener((view) -> finish());

        etNewTargetCardType.setOnClickListener(view1 -> showCardTypePopWindow());
        etNewTargetCity.setOnClickListener(view1 -> showRegionPopWindow());

        // onActivityResult asks FileUtil.getSaveFile for the path again instead of reading it from
        // the result, so both calls must resolve to the same file.
        ivAddScan.setOnClickListener((view1) -> {
            Intent intent = new Intent(AddRecordActivity.this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AddRecordActivity.this).getAbsolutePath());
            intent.putExtra("contentType",
                    "IDCardFront");
            startActivityForResult(intent, requestCodeIdCard);
        });

        // The plate and licence scans both use the "general" content type. Only their request
        // codes differ, and the request code decides which OCR call runs.
        ivAddScanCph.setOnClickListener(view -> {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "general");
            startActivityForResult(intent, requestCodeCph);
        });
        ivAddScanXsz.setOnClickListener(view -> {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "general");
            startActivityForResult(intent, requestCodeXsz);
        });


        // In read-only mode, validation and saving are skipped. The record's id, its picture id
        // and the five lists go straight to AddPhotoActivity with isEdit false.
        btNewTarget.setOnClickListener((view1) -> {

            if (!isEdit) {
                Intent intent = new Intent(this, AddPhotoActivity.class);
                intent.putExtra("VehicleID", VehicleID + "");
                intent.putExtra("VehiclePicturesID", bean.getVehiclePicturesID());
                intent.putExtra("isEdit", false);

                intent.putExtra("list", (Serializable) picList);
                intent.putExtra("list2", (Serializable) picList2);
                intent.putExtra("list3", (Serializable) picList3);
                intent.putExtra("list4", (Serializable) picList4);
                intent.putExtra("list5", (Serializable) picList5);
                jumpToActivity(intent);
            } else {
                // A tap within DEFAULT_TIME ms of the previous tap is refused before any check
                // runs.
                if (isRepeatTap()) {
                    Toast.makeText(AddRecordActivity.this, "请勿重复提交", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The length count includes spaces, which the request later removes. For example,
                // "AB 1234" passes with 7 characters and is sent as "AB1234".
                if (TextUtils.isEmpty(etNewTargetCarNumber.getText().toString()) || etNewTargetCarNumber.getText().toString().length() < 7) {
                    etNewTargetCarNumber.setError("车牌号格式不正确");
                    etNewTargetCarNumber.requestFocus();
                    return;
                } else{
                    Log.i("asdfg", "initListener: "+etNewTargetCarNumber.getText().toString().length());
                }
                // The checks run in this fixed order and stop at the first empty field, which gets
                // the error text and the focus.
                if (TextUtils.isEmpty(etNewTargetName.getText().toString())) {
                    etNewTargetName.setError("请填写车主名称");
                    etNewTargetName.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etNewTargetPhone.getText().toString())) {
                    etNewTargetPhone.setError("请填写车主手机号");
                    etNewTargetPhone.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etNewTargetCarType.getText().toString())) {
                    etNewTargetCarType.setError("请填写车辆型号");
                    etNewTargetCarType.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(etNewTargetCarColor.getText().toString())) {
                    etNewTargetCarColor.setError("请填写车辆颜色");
                    etNewTargetCarColor.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(etNewTargetCarPp.getText().toString())) {
                    etNewTargetCarPp.setError("请填写车辆品牌");
                    etNewTargetCarPp.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etNewTargetZdzz.getText().toString())) {
                    etNewTargetZdzz.setError("请填写最大载重");
                    etNewTargetZdzz.requestFocus();
                    return;
                }
                // Card type is a TextView filled from a popup, so a toast stands in for setError.
                if (TextUtils.isEmpty(etNewTargetCardType.getText().toString())) {
                    UIUtils.showToast("请选择证件类型");
                    return;
                }

                if (TextUtils.isEmpty(etNewTargetCardNumber.getText().toString())) {
                    etNewTargetCardNumber.setError("请填写证件号");
                    etNewTargetCardNumber.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etNewTargetJyxk.getText().toString())) {
                    etNewTargetJyxk.setError("请填写运输经营许可证号");
                    etNewTargetJyxk.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etNewTargetCarJdcxs.getText().toString())) {
                    etNewTargetCarJdcxs.setError("请填写机动车行驶证号");
                    etNewTargetCarJdcxs.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etNewTargetClyy.getText().toString())) {
                    etNewTargetClyy.setError("请填写车辆营运证号");
                    etNewTargetClyy.requestFocus();
                    return;
                }
                // The device code and device number are required only while the first radio button
                // is checked.
                if (checked == 1) {
                    if (TextUtils.isEmpty(etNewTargetSima.getText().toString())) {
                        etNewTargetSima.setError("请填写监管编码");
                        etNewTargetSima.requestFocus();
                        return;
                    }

                    if (TextUtils.isEmpty(etNewTargetSbm.getText().toString())) {
                        etNewTargetSbm.setError("请填写设备编码");
                        etNewTargetSbm.requestFocus();
                        return;
                    }
                }

                // A type of 1 or a stored VehicleID leads to an edit. For example, a new record
                // saved once keeps its returned id here, so a second submit calls editVehicle.
                if (getIntent().getIntExtra("type", 0) != 1 && VehicleID == 0) {//新增，否则编辑
                    addVehicle();
                } else {
                    editVehicle();
                }
            }
        });


        // The barcode result comes back under request code 100 as the extra_string value.
        ivAddScanSbm.setOnClickListener((view1) -> startActivityForResult(new Intent(this, CaptureActivity.class), 100));
        // SiMaActivity receives type 101 and must answer with result code 101, or onActivityResult
        // ignores the code.
        ivAddSima.setOnClickListener(view -> {
            Intent intent = new Intent(this, SiMaActivity.class);
            intent.putExtra("type", 101);
            startActivityForResult(intent, 101);
        });

        // Keeps checked in step with the radio selection and with the device rows' visibility,
        // which the submit checks and both requests rely on.
        rgAddRecord.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_add_record1) {
                checked = 1;
                llSbm.setVisibility(View.VISIBLE);
                ivDividerSbm.setVisibility(View.VISIBLE);
                llSima.setVisibility(View.VISIBLE);
                ivDividerSima.setVisibility(View.VISIBLE);
            } else {
                checked = 2;
                llSbm.setVisibility(View.GONE);
                ivDividerSbm.setVisibility(View.GONE);
                llSima.setVisibility(View.GONE);
                ivDividerSima.setVisibility(View.GONE);
            }

        });
    }

    /**
     * lastTime starts at 0, so the first tap is always far enough from it to pass.
     */
    private long lastTime;
    private final int DEFAULT_TIME = 2000;

    /**
     * Returns true when this call comes within DEFAULT_TIME ms of the previous one. lastTime is
     * updated on every call, refused or not. For example, taps at 10000, 11500 and 13000 ms give
     * false, true, true, because each gap is 1500.
     */
    public boolean isRepeatTap() {
        long current = System.currentTimeMillis();
        boolean isFast = (current - lastTime) <= DEFAULT_TIME ? true : false;
        lastTime = current;
        return isFast;
    }

    /**
     * File that the system camera writes its photo into, set in showCameraAction.
     */
    private File mTmpFile;

    /**
     * Without storage permission, this only requests it with code 73 and returns, so the camera
     * opens on a later call. With permission, it launches the system camera to write into
     * mTmpFile.
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    73);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing happens.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                mTmpFile = OtherUtils.createFile(this);
                /**
                 * 7.0 及以上通过 FileProvider 传递拍照输出地址
                 */
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // Below API 24, a file Uri is passed. From API 24, the path is registered with
                // MediaStore and passed through FileProvider, whose authority string must equal
                // the provider authority declared for the app.
                if (currentapiVersion < 24) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    startActivityForResult(cameraIntent, 73);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getApplicationContext(), "com.sl.carrecord.fileprovider", mTmpFile));
                    startActivityForResult(cameraIntent, 73);
                }
            }
        }
    }

    /**
     * Sends the current form as an update for VehicleID. Spaces are removed from the plate. With
     * checked 2, the device code is "-1" and the device number is null, the pair setDataToView
     * treats as no device. LoginName goes in the last argument here and in the second-last in
     * addVehicle.
     */
    private void editVehicle() {
        showProgressDialog("数据上传中...");
        AddVehicleRequest addVehicleRequest = new AddVehicleRequest(VehicleID,bean.getVehicleCode(), etNewTargetCarNumber.getText().toString().replace(" ",""), etNewTargetName.getText().toString(), etNewTargetPhone.getText().toString(), IdentificationType, etNewTargetCardNumber.getText().toString(),
                etNewTargetJyxk.getText().toString(), etNewTargetCarJdcxs.getText().toString(), etNewTargetClyy.getText().toString(), etNewTargetZdzz.getText().toString(), etNewTargetAgencename.getText().toString(), provinceId, cityId, districtId,
                etNewTargetCarType.getText().toString(), etNewTargetCarColor.getText().toString(), etNewTargetCarPp.getText().toString(), checked == 2 ? "-1" : etNewTargetSima.getText().toString(),
                checked == 2 ? null : etNewTargetSbm.getText().toString(), "", spUtils.getString("LoginName", ""));
        // The request is wrapped in a BaseBean together with the stored login name, user name,
        // device id and app version, and the whole thing is sent as one JSON string.
        MyApiUserModelBean loginModel = new MyApiUserModelBean(SPUtils.getInstance(this).getString("LoginName", ""), SPUtils.getInstance(this).getString("UserName", ""),
                UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", loginModel, addVehicleRequest);
        Log.i(TAG, new Gson().toJson(baseBean));
        // The call runs on the io scheduler and the callbacks run on the main thread, so they can
        // touch views. Both outcomes dismiss the progress dialog.
        ApiRetrofit.getInstance().EditVehicle(new Gson().toJson(baseBean))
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
                    public void onNext(String data) {
                        Log.i(TAG, data.toString());
                        dismissProgressDialog();
                        // The body is parsed as ScanResult. Only isIsSuccess decides whether to
                        // move on to the photo screen; otherwise the server's message is shown.
                        ScanResult scanResult = new Gson().fromJson(data, ScanResult.class);
                        if (scanResult.isIsSuccess()) {
                            Intent intent = new Intent(AddRecordActivity.this, AddPhotoActivity.class);
                            intent.putExtra("VehicleID", VehicleID + "");
                            intent.putExtra("VehiclePicturesID", bean.getVehiclePicturesID());
                            intent.putExtra("list", (Serializable) picList);
                            intent.putExtra("list2", (Serializable) picList2);
                            intent.putExtra("list3", (Serializable) picList3);
                            intent.putExtra("list4", (Serializable) picList4);
                            intent.putExtra("list5", (Serializable) picList5);
                            jumpToActivity(intent);
                        } else {
                            UIUtils.showToast(scanResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the same request as editVehicle, but with id 0 and an empty vehicle code, and gives
     * LoginName the other argument slot.
     */
    private void addVehicle() {
        showProgressDialog("数据上传中...");
        AddVehicleRequest addVehicleRequest = new AddVehicleRequest(0, "", etNewTargetCarNumber.getText().toString().replace(" ",""), etNewTargetName.getText().toString(), etNewTargetPhone.getText().toString(), IdentificationType, etNewTargetCardNumber.getText().toString(),
                etNewTargetJyxk.getText().toString(), etNewTargetCarJdcxs.getText().toString(), etNewTargetClyy.getText().toString(), etNewTargetZdzz.getText().toString(), etNewTargetAgencename.getText().toString(), provinceId, cityId, districtId,
                etNewTargetCarType.getText().toString(), etNewTargetCarColor.getText().toString(), etNewTargetCarPp.getText().toString(), checked == 2 ? "-1" : etNewTargetSima.getText().toString(),
                checked == 2 ? null : etNewTargetSbm.getText().toString(), spUtils.getString("LoginName", ""), "");
        MyApiUserModelBean loginModel = new MyApiUserModelBean(SPUtils.getInstance(this).getString("LoginName", ""), SPUtils.getInstance(this).getString("UserName", ""),
                UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", loginModel, addVehicleRequest);
        Log.i(TAG, new Gson().toJson(baseBean));
        ApiRetrofit.getInstance().AddVehicle(new Gson().toJson(baseBean))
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
                    public void onNext(String data) {
                        Log.i(TAG, data.toString());
                        dismissProgressDialog();
                        ScanResult scanResult = new Gson().fromJson(data, ScanResult.class);
                        if (scanResult.isIsSuccess()) {
                            // Gson parses the untyped MyModel number as a Double, so it is unboxed
                            // and truncated: 1523.0 gives 1523, which is sent as "1523". Storing
                            // it in VehicleID turns the next submit into an edit.
                            VehicleID = (int) ((Double) scanResult.getMyJsonModel().getMyModel()).doubleValue();
                            Intent intent = new Intent(AddRecordActivity.this, AddPhotoActivity.class);
                            intent.putExtra("VehicleID", (int) ((Double) scanResult.getMyJsonModel().getMyModel()).doubleValue() + "");
                            // A newly added record has no picture set yet, so 0 is passed.
                            intent.putExtra("VehiclePicturesID", 0);
                            intent.putExtra("list", (Serializable) picList);
                            intent.putExtra("list2", (Serializable) picList2);
                            intent.putExtra("list3", (Serializable) picList3);
                            intent.putExtra("list4", (Serializable) picList4);
                            intent.putExtra("list5", (Serializable) picList5);
                            jumpToActivity(intent);
                        } else {
                            UIUtils.showToast(scanResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Starts as an empty record, so read-only add mode can still call getVehiclePicturesID. In
     * edit mode it is replaced by the bean from the intent.
     */
    private MyModelBean bean = new MyModelBean();

    /**
     * Each branch checks its own request code, and every code is different, so at most one branch
     * runs per result. mSelectList is created on each call and only handed to recIDCard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> mSelectList = new ArrayList<>();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCodeIdCard == requestCode && resultCode == Activity.RESULT_OK) {
            // Only a front ID card capture, marked by the contentType the camera returns, starts
            // recIDCard.
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                recIDCard("front", filePath, mSelectList);
            }
        }
        if (requestCodeCph == requestCode && resultCode == Activity.RESULT_OK) {
            // The path is read before the asynchronous call, and the callback copies that same
            // file.
            String path = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            RecognizeService.recLicensePlate(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            // 调用成功，返回result字符串
                            Log.i(TAG, result);
                            try {
                                CarNumberBean carNumberBean = new Gson().fromJson(result, CarNumberBean.class);
                                etNewTargetCarNumber.setText(carNumberBean.getWords_result().getNumber());
                                etNewTargetCarNumber.requestFocus();
                                String saveFileCPH = saveFile(path, System.currentTimeMillis() + ".jpg");
                                // A new record keeps only the latest plate photo. In edit mode,
                                // each capture is appended to the loaded list.
                                if (getIntent().getIntExtra("type", 0) != 1) {//新增
                                    picList5.clear();
                                }
                                // saveFile returns "" on failure, and an empty path is not added.
                                if (!saveFileCPH.isEmpty()) {
                                    picList5.add(saveFileCPH);
                                }
                            } catch (Exception e) {
                                // Any parse or save error lands here, including a result without a
                                // number, and the field keeps whatever it had.
                                UIUtils.showToast("车牌号识别失败，请重试或者手动输入");
                            }
                        }
                    }
            );
        }
        if (requestCodeXsz == requestCode && resultCode == Activity.RESULT_OK) {//行驶证

            String path = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            RecognizeService.recVehicleLicense(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            // 调用成功，返回result字符串
                            Log.i(TAG, result);
                            try {
                                etNewTargetCarJdcxs.requestFocus();

                                XszBean xszBean = new Gson().fromJson(result, XszBean.class);
                                etNewTargetCarJdcxs.setText(xszBean.getWords_result().get车辆识别代号().getWords());

                                String saveFileXSZ = saveFile(path, System.currentTimeMillis() + ".jpg");
                                // Same rule as the plate scan: new records keep one licence photo
                                // and edits append.
                                if (getIntent().getIntExtra("type", 0) != 1) {//新增
                                    picList3.clear();
                                }
                                if (!saveFileXSZ.isEmpty()) {
                                    picList3.add(saveFileXSZ);
                                }
                            } catch (Exception e) {
                                UIUtils.showToast("行驶证识别失败，请重试或者手动输入");
                            }
                        }
                    }
            );
        }
        // Barcode result. If the extras bundle is missing, the exception is only logged and the
        // field stays unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                etNewTargetSbm.setText(data.getExtras().getString("extra_string"));
            } catch (Exception e) {
                Log.i(TAG, e.toString());
            }
        }
        // SiMaActivity answers with result code 101 rather than RESULT_OK.
        if (requestCode == 101 && resultCode == 101) {
            etNewTargetSima.setText(data.getStringExtra("code"));
        }


    }

    /**
     * Byte size of a bitmap's pixels. From API 12 it uses getByteCount; before that it uses row
     * bytes times height. For example, a 100 x 50 ARGB_8888 bitmap gives 400 x 50 = 20000.
     */
    public long getBitmapsize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }

        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Re-encodes the image at filePathOld as a quality-100 JPEG into carrecord/bitName under
     * external storage. It returns the new absolute path, or "" if any step throws. Callers name
     * the files by currentTimeMillis, so each scan gets its own copy.
     */
    public static String saveFile(String filePathOld, String bitName) {
        String fileName = "";
        try {
            File fileFolder = new File(Environment.getExternalStorageDirectory() + "/carrecord/");
            // 打开文件
            File file = new File(Environment.getExternalStorageDirectory() + "/carrecord/", bitName);
            if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
                // mkdir creates only this one folder level.
                fileFolder.mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fOut;
            fOut = new FileOutputStream(file);
            // decodeFile returns null for an image it can't read. compress then throws inside the
            // try, and "" is returned.
            Bitmap bm = BitmapFactory.decodeFile(filePathOld);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            fileName = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileName;
    }

    /**
     * Sends the front or back image at filePath to the OCR SDK; only a front result fills the
     * form. If the file doesn't exist, nothing is sent.
     */
    private void recIDCard(String idCardSide, String filePath, ArrayList<String> mSelectList) {
        File file = new File(filePath);
        // Front paths go first in mSelectList and other sides are appended.
        if (idCardSide.equals("front")) {
            mSelectList.add(0, file.getAbsolutePath());
        } else {
            mSelectList.add(file.getAbsolutePath());
        }

        if (file.exists()) {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(filePath));
            // 设置身份证正反面
            param.setIdCardSide(idCardSide);
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像压缩质量0-100
            param.setImageQuality(20);
            // Only a front-side result with both a number and a name fills the form. It sets
            // IdentificationType to 1 so the value matches the ID card label. onError asks for a new scan.
            OCR ocr = OCR.getInstance(this);
            if (ocr != null) {
                ocr.recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                    @Override
                    public void onResult(IDCardResult result) {
                        if (result != null) {
                            Log.i(TAG, "result: " + result.toString());
                            if (idCardSide.equals("front")) {
                                if (result.getIdNumber() != null && result.getIdNumber().toString().length() > 0 &&
                                        result.getName() != null && result.getName().toString().length() > 0) {
                                    String IDCardNumber = result.getIdNumber().toString();
                                    etNewTargetCardNumber.setText(IDCardNumber);
                                    etNewTargetCardType.setText("身份证");
                                    IdentificationType = 1;
                                    String saveFile = saveFile(filePath, System.currentTimeMillis() + ".jpg");
                                    if (getIntent().getIntExtra("type", 0) != 1) {//新增
                                        picList.clear();
                                    }
                                    if (!saveFile.isEmpty()) {
                                        picList.add(saveFile);
                                    }
                                } else {
                                    UIUtils.showToast("识别失败，请重新扫描");
                                }
                            }
                        } else {
                            UIUtils.showToast("识别失败，请重新扫描");
                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        Log.i(TAG, "onError: " + error.getMessage());
                        UIUtils.showToast("识别失败，请重新扫描");
                    }
                });
            } else {
                // OCR.getInstance gave null, so no recognition was attempted.
                Toast.makeText(this, "身份证识别失败", Toast.LENGTH_LONG).show();
            }

        }

    }


    //地区选择
    private void showRegionPopWindow() {
        // Opens the three-level region picker at the bottom of the screen. Picks change the region
        // names and ids immediately, and the confirm text only writes them into the city field. A
        // dismiss by outside touch keeps the changed ids and names but leaves the field text
        // unchanged.
        final View contentView = View.inflate(this, R.layout.popup_region, null);
        // Full width with a fixed height of 800 pixels.
        final PopupWindow mPopupWindow = new PopupWindow(
                contentView, RadioGroup.LayoutParams.FILL_PARENT, 800);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Dims the activity window to half. poponDismissListener restores full alpha however the
        // popup closes.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new poponDismissListener());

        // 设置非PopupWindow区域可触摸
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Slides the content up from one parent height below to its place, over 200 ms.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f);


        trans.setInterpolator(new AccelerateInterpolator());
        trans.setDuration(200);

        mPopupWindow.showAtLocation((View) findViewById(R.id.et_new_target_city), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(trans);

        TextView tvSure = (TextView) contentView.findViewById(R.id.tvSure);
        tvSure.setTextColor(UIUtils.getColor(R.color.red_bar));
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This check has no body, so the text is written whether or not a province was
                // picked. With nothing picked, "" is written.
                if (province != null && province.length() > 0) {

                }
                etNewTargetCity.setText(province + city + district);
                mPopupWindow.dismiss();
            }
        });
        TabLayout mTabLayout = (TabLayout) contentView.findViewById(R.id.tlTabLayout);

        // Tabs are labelled with the current names, which can be empty.
        mTabLayout.addTab(mTabLayout.newTab().setText(province));
        mTabLayout.addTab(mTabLayout.newTab().setText(city));
        mTabLayout.addTab(mTabLayout.newTab().setText(district));
        // The listener is attached after the tabs are added, so adding the first tab doesn't fire
        // it. The loop below fills the province level by hand instead.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);

        mRvList = (RecyclerView) contentView.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        tabRegions.clear();
        for (int i = 0; i < regionList.size(); i++) {

            // Parent id 1 marks the entries listed as provinces.
            if (regionList.get(i).getRegionParentID() == 1) {

                tabRegions.add(regionList.get(i));
            }
        }


        // The adapter keeps tabRegions itself. The tab listener edits that list in place and then
        // notifies the adapter.
        adapter = new RegionAdapter(tabRegions, this);
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                // Choosing a province clears the city and district, and their ids, then selects
                // the next tab. That tab's listener rebuilds tabRegions for the new parent.
                if (mTabLayout.getSelectedTabPosition() == 0) {

                    province = tabRegions.get(position).getRegionName();
                    provinceId = tabRegions.get(position).getRegionID();
                    city = "";
                    cityId = 0;
                    district = "";
                    districtId = 0;
                    mTabLayout.getTabAt(0).setText(province);
                    mTabLayout.getTabAt(1).setText("");
                    mTabLayout.getTabAt(2).setText("");
                    TabLayout.Tab tab = mTabLayout.getTabAt(1);
                    tab.select();
                } else if (mTabLayout.getSelectedTabPosition() == 1) {

                    // Choosing a city clears only the district and its id, then moves to the third
                    // tab.
                    city = tabRegions.get(position).getRegionName();
                    cityId = tabRegions.get(position).getRegionID();
                    district = "";
                    districtId = 0;
                    mTabLayout.getTabAt(1).setText(city);
                    TabLayout.Tab tab = mTabLayout.getTabAt(2);
                    tab.select();
                } else {

                    // The last level only records the choice. The popup stays open until confirm
                    // or an outside touch.
                    district = tabRegions.get(position).getRegionName();
                    districtId = tabRegions.get(position).getRegionID();
                    mTabLayout.getTabAt(2).setText(district);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

    }

    /**
     * Rebuilds tabRegions in place for the selected level. The adapter holds this same list, so it
     * must be mutated, never reassigned. It scrolls to the current choice by matching names.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Cleared before every level, so a refused level below is left with no entries.
            tabRegions.clear();

            switch (tab.getPosition()) {
                case 0:

                    for (int j = 0; j < regionList.size(); j++) {

                        if (regionList.get(j).getRegionParentID() == 1) {

                            tabRegions.add(regionList.get(j));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls to the first entry whose name equals the current choice. If none
                    // matches, the position stays where it is.
                    if (province != null && !province.equals("")) {

                        for (int k = 0; k < tabRegions.size(); k++) {

                            if (province.equals(tabRegions.get(k).getRegionName())) {

                                mRvList.smoothScrollToPosition(k);
                                break;
                            }
                        }
                    } else {

                        mRvList.smoothScrollToPosition(0);
                    }

                    break;
                case 1:
                    // Cities need a chosen province id. Otherwise a toast asks for one.
                    if (provinceId != 0) {

                        for (int j = 0; j < regionList.size(); j++) {

                            if (regionList.get(j).getRegionParentID() == provinceId) {

                                tabRegions.add(regionList.get(j));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (city != null && !city.equals("")) {

                            for (int k = 0; k < tabRegions.size(); k++) {

                                if (city.equals(tabRegions.get(k).getRegionName())) {

                                    mRvList.smoothScrollToPosition(k);
                                    break;
                                }
                            }
                        } else {

                            mRvList.smoothScrollToPosition(0);
                        }
                    } else {

                        Toast.makeText(AddRecordActivity.this, "请您先选择省份", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    // Districts need both a province id and a city id.
                    if (provinceId != 0 && cityId != 0) {

                        for (int j = 0; j < regionList.size(); j++) {

                            if (regionList.get(j).getRegionParentID() == cityId) {

                                tabRegions.add(regionList.get(j));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (district != null && !district.equals("")) {

                            for (int k = 0; k < tabRegions.size(); k++) {

                                if (district.equals(tabRegions.get(k).getRegionName())) {

                                    mRvList.smoothScrollToPosition(k);
                                    break;
                                }
                            }
                        } else {

                            mRvList.smoothScrollToPosition(0);
                        }
                    } else {

                        Toast.makeText(AddRecordActivity.this, "请您先选择省份和市", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Shared by both popups to restore full window alpha on dismiss.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    //证件类型
    private void showCardTypePopWindow() {
        //PopupWindow对象
        ListView listView = new ListView(this);
        // A drop-down as wide as the card type field, shown 5 pixels below it, listing the two
        // type labels.
        PopupWindow mPopupWindow = new PopupWindow(listView, etNewTargetCardType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        mPopupWindow.setFocusable(true);
        // 显示PopupWindow
        mPopupWindow.showAsDropDown(etNewTargetCardType, 0, 5);
        List<String> cardTypes = new ArrayList<>();
        cardTypes.add("身份证");
        cardTypes.add("营业执照");
        // Sets the same kind of listener again, replacing the first. Either way, dismissal
        // restores the window alpha.
        mPopupWindow.setOnDismissListener(new poponDismissListener());

        listView.setAdapter(new ArrayAdapter<>(AddRecordActivity.this, android.R.layout.simple_list_item_1, cardTypes));
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            etNewTargetCardType.setText(cardTypes.get(i));
            // Index 1, the second label, hides the ID card scan icon, since ID card OCR always
            // sets type 1. Index 0 shows the icon.
            if (i == 1) {
                ivAddScan.setVisibility(View.GONE);
            } else {
                ivAddScan.setVisibility(View.VISIBLE);
            }
            // Changing the type clears the number, so a number entered for one type isn't kept
            // under the other.
            etNewTargetCardNumber.setText("");
            // Index 0 gives 1 and index 1 gives 2, the values setDataToView reads back.
            IdentificationType = i + 1;
            mPopupWindow.dismiss();
        });

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole activity window's alpha, from 0 fully transparent to 1 opaque. The popups
        // use 0.5 while they are open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * The ViewBinder runs after super.onCreate. The views it looks up must already be in the
     * content view by then, or findRequiredView fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pairs with the registration in initView, so events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts one location request with address lookup turned on. MyLocationListener stops the
     * client after the first result.
     */
    private void initLocation() {

        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    /**
     * 实现定位回调
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Writes the reported names into the region fields and the city field, but not the ids. It
         * then stops the client, so only one fix is used.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {


            Log.i(TAG, location.getLatitude() + "," + location.getLongitude());

            province = location.getProvince();
            city = location.getCity();
            district = location.getDistrict();
            etNewTargetCity.setText(province + city + district);
            mLocationClient.stop();

        }
    }


    /**
     * No presenter for this screen; the activity does its own network calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Layout that BaseActivity inflates for this screen. It must contain every id the ViewBinder
     * looks up.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record_add;
    }
}
