/*
 * Order-confirmation screen that collects a receiver, phone and region address, prices an item
 * count, and starts a WeChat payment. initData restores saved form text and loads the region tree,
 * either from Cache or by reading and decoding an asset file off the UI thread. getData then turns
 * that tree into name- and id-keyed lookup maps, which the three-wheel region popup reads through
 * updateCities, updateAreas and onChanged. The confirm button validates the form and calls
 * request, which posts an encoded order to the server. A successful reply fills the payment
 * fields, which registerwx, wxpay and the handler then use to send a PayReq. Form text is saved to
 * SharedPreferences through spUtils when leaving and when confirming.
 */
package com.sl.carrecord.ui.wechat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.DeviceOrdersModel;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.result.GetWeChatForServerResult;
import com.sl.carrecord.ui.wechat.model.CityModel;
import com.sl.carrecord.ui.wechat.model.DistrictModel;
import com.sl.carrecord.ui.wechat.model.ProvinceModel;
import com.sl.carrecord.ui.wechat.model.WeChatModel;
import com.sl.carrecord.ui.wechat.utils.Cache;
import com.sl.carrecord.ui.wechat.utils.CountNumberView;
import com.sl.carrecord.ui.wechat.utils.Utils;
import com.sl.carrecord.ui.wechat.wheel.widget.OnWheelChangedListener;
import com.sl.carrecord.ui.wechat.wheel.widget.WheelView;
import com.sl.carrecord.ui.wechat.wheel.widget.adapters.ArrayWheelAdapter;
import com.sl.carrecord.util.Des;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.StringUtils;
import com.sl.carrecord.util.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeChatPayActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_label_addressPicked)
    TextView mTvAddressPicked;
    @Bind(R.id.btn_addressConfirm)
    TextView mBtnConfirm;
    @Bind(R.id.edt_receiver)
    EditText mEdtReceiver;
    @Bind(R.id.edt_phoneNum)
    EditText mEdtPhoneNum;
    @Bind(R.id.edt_addressDetail)
    EditText mEdtAddressDetail;
    @Bind(R.id.checkbox_asDefault)
    CheckBox mCheck_asDefault;
    @Bind(R.id.edt_orderNum)
    EditText edtOrderNum;
    @Bind(R.id.edt_productname)
    EditText edtProductname;
    @Bind(R.id.product_price)
    EditText productPrice;
    @Bind(R.id.edt_orderfreight)
    EditText edtOrderfreight;
    @Bind(R.id.img_choice)
    ImageView imgChoice;
    @Bind(R.id.minus)
    ImageView minus;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.tv_list_count)
    TextView tvListCount;
    @Bind(R.id.tv_list_priceValue)
    CountNumberView tv_totalMoney;
    @Bind(R.id.toolbar_back)
    RelativeLayout mBack;
    /**
     * Filled from the intent's Totalprice extra and shown with animation; the add, minus and
     * watcher handlers compute and display their totals directly without writing back here.
     */
    private float totalMoney;
    /**
     * The item count shared by the add, minus and text-watcher handlers. Each one re-reads it from
     * tvListCount text before acting.
     */
    private int count;

    /**
     * Province name to its city names. Index j of each array lines up with index j of the matching
     * array in mCitisDatasMap2, so one wheel position picks both a name and an id.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    private WheelView mViewDistrict;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    protected String[] mProvinceDatas;
    /**
     * Province region id to city region ids, in the same order as the names in mCitisDatasMap.
     */
    protected Map<Integer, Integer[]> mCitisDatasMap2 = new HashMap<>();
    /**
     * City name to district names. Because it is keyed by name, two cities with the same name
     * share one entry, and the later one put wins.
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * City region id to district region ids, aligned by position with mDistrictDatasMap.
     */
    protected Map<Integer, Integer[]> mDistrictDatasMap2 = new HashMap<>();
    private List<ProvinceModel> provinceList = new ArrayList<>();
    private List<ProvinceModel> tempProvinceList = new ArrayList<>();
    protected Map<String, Integer> mPRegionIdMap = new HashMap<>();
    protected Map<String, Integer> mCRegionIdMap = new HashMap<>();
    protected Map<String, Integer> mDRegionIdMap = new HashMap<>();
    protected Map<Integer, Integer> mDRegionIdMap2 = new HashMap<>();
    WeChatModel weChatModel = new WeChatModel();


    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";
    /**
     * -1 marks a level with no selection yet. updateAreas also sets the district back to -1 when a
     * city has no districts.
     */
    protected int mCurrentProvinceRegionId = -1;
    protected int mCurrentCityRegionId = -1;
    protected int mCurrentDistrictRegionId = -1;


    /**
     * Shipping fee shown in edtOrderfreight. It starts from the intent extra and is replaced by
     * initCount whenever add or minus changes the count.
     */
    private int freight;
    private int infojump_count;
    private Context mContext;
    private String json;
    private String regionJson;
    private String appid;
    /**
     * These payment fields stay null until a successful request reply fills them, and the handler
     * reads them to build the PayReq.
     */
    private String noncestr;
    private String packagex;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String sign;
    private String OrderCode;
    private String OrderPrice;
    private String OrderTime;
    /**
     * Scratch result written by initCount on every call.
     */
    private int fare;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initData or initListener touch any @Bind field, since
        // those fields stay null until bound.
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initData() {
        super.initData();
        //获取焦点
        mEdtReceiver.setFocusable(true);
        mEdtReceiver.setFocusableInTouchMode(true);
        mEdtReceiver.requestFocus();
        // The count is saved under "sl" before the intent extras overwrite tvListCount, so this
        // stores the layout's initial text.
        spUtils.putString("sl", tvListCount.getText().toString().trim());
        if (!(spUtils.getString("shr", "") == null)) {
            mEdtReceiver.setText(spUtils.getString("shr", ""));
        }

        if (!(spUtils.getString("lxdh", "") == null)) {
            mEdtPhoneNum.setText(spUtils.getString("lxdh", ""));
        }

        if (!(spUtils.getString("shdz", "") == null)) {
            mTvAddressPicked.setText(spUtils.getString("shdz", ""));
        }

        if (!(spUtils.getString("xxdz", "") == null)) {
            mEdtAddressDetail.setText(spUtils.getString("xxdz", ""));
        }
        // The defaults of 1 apply when the caller passes no extra. The freight shown here comes
        // from the caller, not from initCount, until the count next changes.
        freight = getIntent().getIntExtra("freight", 1);//接受运费价格
        infojump_count = getIntent().getIntExtra("count", 1);
        totalMoney = getIntent().getFloatExtra("Totalprice", 1);
        tvListCount.setText(String.valueOf(infojump_count));
        tv_totalMoney.showNumberWithAnimation(totalMoney, "%1$01.2f");
        edtOrderfreight.setText(String.valueOf(freight));
        toolbarTitle.setText("确认订单");
        // This overwrites the shdz text restored above whenever address_name has been saved; when
        // it has not, the default "" clears the field.
        mTvAddressPicked.setText(spUtils.getString("address_name", ""));

        // A null or empty cached tree forces the asset path; otherwise the cached text is parsed
        // directly on the UI thread.
        if (Cache.getRegionJson() == null || !(Cache.getRegionJson().length() > 0)) {
            new Thread(() -> {
                // Reading the asset and decoding it run off the UI thread. Only getData is posted
                // back, because it builds the lookup maps that the popup's wheels and handlers
                // read.
                json = readAssetsFile(WeChatPayActivity.this, "RegionTreeJsonData.json");
                regionJson = Des.decryptDES(json);
                // 解析需等待文件读取完成
                runOnUiThread(() -> getData(regionJson));
            }).start();
        } else {
            regionJson = Cache.getRegionJson();
            getData(regionJson);
        }
    }

    /**
     * Parses the region tree into ProvinceModel objects and keeps only the province whose getRd
     * equals the int stored under "ProvinceRegionID" (default -1). With that default and no stored
     * value, no province matches, and every lookup map stays empty. currentAddress must run before
     * the arrays are built, so the current names and ids start at the first kept province, city
     * and district.
     */
    private void getData(String json) {
        Gson gson = new Gson();
        provinceList = gson.fromJson(json, new TypeToken<List<ProvinceModel>>() {
        }.getType());


        tempProvinceList.clear();
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getRd() == (spUtils.getInt("ProvinceRegionID", -1))) {
                tempProvinceList.add(provinceList.get(i));
            }
        }
        currentAddress();
        // For each kept province, this records its name and id, then walks its cities and their
        // districts. It fills the parallel name and id arrays so that the same index i, j or k
        // refers to the same region in both.
        mProvinceDatas = new String[tempProvinceList.size()];
        for (int i = 0; i < tempProvinceList.size(); i++) {
            mProvinceDatas[i] = tempProvinceList.get(i).getRn();
            List<CityModel> cityList = tempProvinceList.get(i).getCm();
            mPRegionIdMap.put(tempProvinceList.get(i).getRn(), tempProvinceList.get(i).getRd());
            String[] cityNames = new String[cityList.size()];
            Integer[] cityId = new Integer[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                mCRegionIdMap.put(cityList.get(j).getRn(), cityList.get(j).getRd());
                cityNames[j] = cityList.get(j).getRn();
                cityId[j] = cityList.get(j).getRd();
                List<DistrictModel> districtList = cityList.get(j).getCm();
                String[] distrinctNameArray = new String[districtList.size()];
                Integer[] distrinctRegionIdArray = new Integer[districtList.size()];
                DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                for (int k = 0; k < districtList.size(); k++) {
                    // A fresh DistrictModel is built from each parsed district's name and id, and
                    // its name and id fill the parallel arrays at the same index k.
                    DistrictModel districtModel = new DistrictModel(districtList.get(k).getRn(), districtList.get(k).getRd());
                    mDRegionIdMap.put(districtList.get(k).getRn(), districtList.get(k).getRd());
                    distrinctArray[k] = districtModel;
                    distrinctNameArray[k] = districtModel.getRn();
                    distrinctRegionIdArray[k] = districtModel.getRd();
                }
                mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                mDistrictDatasMap2.put(cityId[j], distrinctRegionIdArray);
            }
            mCitisDatasMap.put(tempProvinceList.get(i).getRn(), cityNames);
            mCitisDatasMap2.put(tempProvinceList.get(i).getRd(), cityId);
        }
    }

    /**
     * Sets the current names to the first province, first city and first district of
     * tempProvinceList. The ids come from the saved ProvinceRegionId, CityRegionId and
     * DistrictRegionId values, and fall back to those first entries' ids. When a level is empty,
     * the deeper names and ids keep their earlier values.
     */
    private void currentAddress() {
        if (tempProvinceList != null && !tempProvinceList.isEmpty()) {
            mCurrentProviceName = tempProvinceList.get(0).getRn();
            mCurrentProvinceRegionId = spUtils.getInt("ProvinceRegionId", tempProvinceList.get(0).getRd());
            List<CityModel> cityList = tempProvinceList.get(0).getCm();
            if (cityList != null && !cityList.isEmpty()) {
                mCurrentCityName = cityList.get(0).getRn();
                mCurrentCityRegionId = spUtils.getInt("CityRegionId", cityList.get(0).getRd());
                List<DistrictModel> districtList = cityList.get(0).getCm();
                if (districtList.size() > 0) {
                    mCurrentDistrictName = districtList.get(0).getRn();
                    mCurrentDistrictRegionId = spUtils.getInt("DistrictRegionId", districtList.get(0).getRd());
                }
            }
        }
    }

    /**
     * Reads the whole asset in one call sized by available() and decodes it as UTF-8. On an
     * IOException it returns a fixed message string instead of content, so the caller passes that
     * text on as if it were file data.
     */
    public String readAssetsFile(Context context, String fileName) {
        String fileContent;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            fileContent = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "读取错误，请检查文件名";
        }
        return fileContent;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The flag b flips on every tap, and both branches set the same choose image.
        imgChoice.setOnClickListener(new View.OnClickListener() {
            boolean b = true;

            @Override
            public void onClick(View v) {
                if (b) {
                    imgChoice.setImageResource(R.mipmap.choose);
                    b = false;
                } else {
                    imgChoice.setImageResource(R.mipmap.choose);
                    b = true;
                }
            }
        });

        // The picked and detailed address are saved before validation, so they persist even if the
        // checks below fail.
        mBtnConfirm.setOnClickListener(v -> {
            spUtils.putString("shdz", mTvAddressPicked.getText().toString().trim());
            spUtils.putString("xxdz", mEdtAddressDetail.getText().toString().trim());
            if (judgeText()) {
                // The phone must pass UIUtils.judgePhoneNums and be at least 11 characters.
                // Utils.isClickAllowed then decides whether request runs; when it refuses, only
                // the toast is shown.
                if (UIUtils.judgePhoneNums(mEdtPhoneNum.getText().toString().trim()) && mEdtPhoneNum.getText().length() >= 11) {
                    if (Utils.isClickAllowed()) {

                        UIUtils.showToast("正在跳转微信支付……", 1000);
                        request();

                    } else {
                        UIUtils.showToast("正在跳转微信支付……");
                    }
                } else {
                    mEdtPhoneNum.setError("手机号格式不正确");
                }
            }
        });

        // showRegionPopWindow has to run first because it creates the three WheelView fields that
        // setUpListener and the update methods use. updateCities already ends by calling
        // updateAreas, so the areas are refreshed twice on each open.
        mTvAddressPicked.setOnClickListener(v -> {
            showRegionPopWindow();
            setUpListener();
            updateCities();
            updateAreas();
        });

        // Example: text "3" becomes 4, initCount(4) gives 20, and the total shown is 4 × 460 + 20
        // = 1860. A count of 0 or less resets to 1. setText also fires the watcher below, which
        // recomputes the same freight and total. Non-numeric text makes parseInt throw.
        add.setOnClickListener(v -> {
            count = Integer.parseInt(tvListCount.getText().toString());
            count = count > 0 ? ++count : 1;
            tvListCount.setText(String.valueOf(count));
            freight = initCount(count);
            edtOrderfreight.setText(String.valueOf(freight));
            tv_totalMoney.showNumberWithAnimation((float) (count * 460 + (Integer.valueOf(initCount(count)))), "%1$01.2f");
        });
        // Decrements but never below 1; for example, 1 stays 1 and shows 1 × 460 + 20 = 480.
        minus.setOnClickListener(v -> {
            count = Integer.parseInt(tvListCount.getText().toString());
            count = count > 1 ? --count : 1;
            tvListCount.setText(String.valueOf(count));
            freight = initCount(count);
            edtOrderfreight.setText(String.valueOf(freight));
            tv_totalMoney.showNumberWithAnimation((float) (count * 460 + (Integer.valueOf(initCount(count)))), "%1$01.2f");
        });

        tvListCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!(s.toString().trim().equals(""))) {
                    if (s.toString().trim().equals("0")) {
                        tvListCount.setError("数量不能为0");
                        count = Integer.valueOf(s.toString().trim());
                    } else {
                        count = Integer.valueOf(s.toString().trim());
                        Log.i("asd", "数量" + count);
                    }
                }
                edtOrderfreight.setText(String.valueOf(initCount(count)));
                tv_totalMoney.showNumberWithAnimation((float) (count * 460 + (Integer.valueOf(initCount(count)))), "%1$01.2f");
            }
        });
        // Saves the four address fields under shr, lxdh, shdz and xxdz before finishing, so
        // initData can restore them next time.
        mBack.setOnClickListener(v -> {
            spUtils.putString("shr", mEdtReceiver.getText().toString().trim());
            spUtils.putString("lxdh", mEdtPhoneNum.getText().toString().trim());
            spUtils.putString("shdz", mTvAddressPicked.getText().toString().trim());
            spUtils.putString("xxdz", mEdtAddressDetail.getText().toString().trim());
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The same four values are saved for the hardware back key, and the base class still
        // handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            spUtils.putString("shr", mEdtReceiver.getText().toString().trim());
            spUtils.putString("lxdh", mEdtPhoneNum.getText().toString().trim());
            spUtils.putString("shdz", mTvAddressPicked.getText().toString().trim());
            spUtils.putString("xxdz", mEdtAddressDetail.getText().toString().trim());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm button is disabled and greyed until the reply arrives. The error path and the
     * failure reply re-enable it, and a successful reply re-enables it only in the handler after
     * the PayReq is sent.
     */
    private void request() {
        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setBackgroundResource(R.color.black_999);
        // The order carries the count parsed from tvListCount, the contact fields, and the current
        // province, city and district ids, any of which may still be -1.
        DeviceOrdersModel model = new DeviceOrdersModel(Integer.valueOf(tvListCount.getText().toString()), mEdtReceiver.getText().toString().trim(), mEdtPhoneNum.getText().toString().trim(), mCurrentProvinceRegionId, mCurrentCityRegionId, mCurrentDistrictRegionId, mEdtAddressDetail.getText().toString().trim());
        Log.i("asdf : ", model.toString());
        MyApiUserModelBean bean = new MyApiUserModelBean(SPUtils.getInstance(this).getString("LoginName", ""), SPUtils.getInstance(this).getString("UserName", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", bean, model);
        Log.i(TAG, new Gson().toJson(baseBean));
        // The JSON body goes through Des.encryptDES before AddPayOrder. The call runs on the io
        // scheduler, and both callbacks run on the main thread so they can touch views.
        ApiRetrofit.getInstance().AddPayOrder(Des.encryptDES(new Gson().toJson(baseBean))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                mBtnConfirm.setEnabled(true);
                mBtnConfirm.setBackgroundResource(R.color.btn_color);
                UIUtils.showToast("请检查网络");
            }

            @Override
            public void onNext(String s) {
                Log.i("asd", s.toString());
                dismissProgressDialog();
                // The reply text is decoded with Des.decryptDES before Gson parses it.
                GetWeChatForServerResult result = new Gson().fromJson(Des.decryptDES(s), GetWeChatForServerResult.class);
                if (result.isIsSuccess()) {
                    Log.i("asd", "onNext: " + result.getMyJsonModel().getMyModel().toString());
                    appid = result.getMyJsonModel().getMyModel().getAppid();
                    noncestr = result.getMyJsonModel().getMyModel().getNoncestr();
                    packagex = result.getMyJsonModel().getMyModel().getPackageX();
                    partnerid = result.getMyJsonModel().getMyModel().getPartnerid();
                    prepayid = result.getMyJsonModel().getMyModel().getPrepayid();
                    timestamp = result.getMyJsonModel().getMyModel().getTimestamp();
                    sign = result.getMyJsonModel().getMyModel().getSign();
                    OrderCode = result.getMyJsonModel().getMyModel().getOrderCode();
                    OrderTime = result.getMyJsonModel().getMyModel().getOrderTime();
                    OrderPrice = result.getMyJsonModel().getMyModel().getOrderPrice();
                    // The order code, timestamp, price, appid and count are saved so they are
                    // still available after this screen hands control to WeChat.
                    spUtils.putString("count", tvListCount.getText().toString());
                    spUtils.putString("ordercode", OrderCode);
                    spUtils.putString("timestamp", timestamp);
                    spUtils.putString("orderprice", OrderPrice);
                    spUtils.putString("appid", appid);
                    registerwx();
                } else {
                    mBtnConfirm.setEnabled(true);
                    mBtnConfirm.setBackgroundResource(R.color.btn_color);
                    UIUtils.showToast(result.getMessage());
                }
            }
        });
    }

    //发送微信支付请求
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayReq req = new PayReq();
            req.appId = appid;
            req.nonceStr = noncestr;
            req.packageValue = packagex;
            req.partnerId = partnerid;//商户号
            req.prepayId = prepayid;
            req.timeStamp = timestamp;
            req.sign = sign;
            // wxapi must already be created and registered by registerwx, or this call has no
            // target.
            wxapi.sendReq(req);
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setBackgroundResource(R.color.btn_color);
            Log.i("asd", "结果: " + "------------"+Utils.create_nonce_str()+"------------"+noncestr + "------------" + timestamp + "------------" + packagex + prepayid + partnerid + appid);
        }
    };

    private void registerwx() {
        // The API is created without an app id and then registered with the appid from the server
        // reply. That reply has to arrive before this runs.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(appid);
        wxpay();
    }

    /**
     * Sends an empty message from a new thread, so the PayReq is built and sent on the handler's
     * thread after the current callback returns.
     */
    private void wxpay() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    private IWXAPI wxapi;

    /**
     * Builds a bottom popup 800 pixels tall holding three wheels and dims the window to half
     * alpha; poponDismissListener restores full alpha on any dismissal. The province wheel uses
     * mProvinceDatas, which stays null until getData has run.
     */
    void showRegionPopWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(this, R.layout.popup_regions, null);
        // 创建PopupWindow对象
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //软键盘弹出时调整窗口大小
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        backgroundAlpha(0.5f);

        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // This replaces the white ColorDrawable set a few lines earlier, so the final background
        // is the empty BitmapDrawable.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popupwindow可获得焦点，外部可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mViewProvince = (WheelView) contentView.findViewById(R.id.id_province);
        mViewCity = (WheelView) contentView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) contentView.findViewById(R.id.id_district);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mPopupWindow.showAtLocation((View) findViewById(R.id.activity_address_edit),
                Gravity.BOTTOM, 0, 0);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tvSure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three names are joined with U+2000 spaces, shown in the field, and saved
                // with the three ids. currentAddress then resets the current names to the first
                // entries, while the ids are read back from the values just saved.
                mTvAddressPicked.setText(mCurrentProviceName + "\u2000" + mCurrentCityName + "\u2000" + mCurrentDistrictName);
                spUtils.putString("address_name", mCurrentProviceName + "\u2000" + mCurrentCityName + "\u2000" + mCurrentDistrictName);
                spUtils.putInt("ProvinceRegionId", mCurrentProvinceRegionId);
                spUtils.putInt("CityRegionId", mCurrentCityRegionId);
                spUtils.putInt("DistrictRegionId", mCurrentDistrictRegionId);
                currentAddress();
                mPopupWindow.dismiss();
            }
        });
        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tvCancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Registers this activity as the listener on all three wheels, so onChanged receives every
     * scroll. It runs each time the popup opens, but each open creates new wheels.
     */
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
    }

    /**
     * Maps the province wheel position to a name and then, through mPRegionIdMap, to an id.
     * Unboxing that id throws if the name has no entry. A province without cities shows a single
     * blank item. The city wheel is then reset to 0, and updateAreas picks its first district.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProvinceRegionId = mPRegionIdMap.get(mCurrentProviceName);
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        // The city name and id are read from the two city maps at the same wheel index, which
        // works because getData filled both arrays in the same order. These lookups do not use the
        // blank fallback, so a province missing from either map makes them throw.
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        mCurrentCityRegionId = mCitisDatasMap2.get(mCurrentProvinceRegionId)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
        // When the city has districts, the first one becomes current, matching the wheel reset to
        // 0 above. When it has none, the name is cleared and the id set to -1.
        if (mDistrictDatasMap.get(mCurrentCityName).length > 0) {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
            for (int i = 0; i < mDistrictDatasMap2.get(mCurrentCityRegionId).length; i++) {
                Log.i("asd", "注视1: " + mDistrictDatasMap2.get(mCurrentCityRegionId)[i]);
            }
            Log.i("asd", "注视2: " + mCurrentCityRegionId);
            mCurrentDistrictRegionId = mDistrictDatasMap2.get(mCurrentCityRegionId)[0];
        } else {
            mCurrentDistrictName = "";
            mCurrentDistrictRegionId = -1;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the activity window's alpha dims the whole screen behind the popup. 0.5 is used
        // while it is open and 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentDistrictRegionId = mDistrictDatasMap2.get(mCurrentCityRegionId)[newValue];
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, placing a red error and
     * focus on it. The phone number is checked later by the confirm handler, not here.
     */
    private boolean judgeText() {
        if (StringUtils.isEmpty(mEdtReceiver.getText().toString().trim())) {
            setTips(mEdtReceiver, "收货人信息为空");
            return false;
        }
        if (StringUtils.isEmpty(mTvAddressPicked.getText().toString().trim())) {
            setTips(mTvAddressPicked, "省市县（区）为空");
            return false;
        }

        if (StringUtils.isEmpty(mEdtAddressDetail.getText().toString().trim())) {
            setTips(mEdtAddressDetail, "详情地址为空");
            return false;
        }
        if (StringUtils.isEmpty(edtProductname.getText().toString().trim())) {
            setTips(edtProductname, "商品名称为空");
            return false;
        }
        if (StringUtils.isEmpty(productPrice.getText().toString().trim())) {
            setTips(productPrice, "单价为空");
            return false;
        }
        if (StringUtils.isEmpty(edtOrderfreight.getText().toString().trim())) {
            setTips(edtOrderfreight, "运费为空");
            return false;
        }
        return true;
    }

    /**
     * Colours the whole tip red with a span before setting it as the error. This overload is
     * chosen for EditText arguments, and the TextView one below serves mTvAddressPicked.
     */
    void setTips(EditText editText, String tips) {
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(tips);
        ssbuilder.setSpan(fgcspan, 0, tips.length(), 0);
        editText.setError(ssbuilder);
        editText.requestFocus();
    }

    void setTips(TextView editText, String tips) {
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(tips);
        ssbuilder.setSpan(fgcspan, 0, tips.length(), 0);
        editText.setError(ssbuilder);
        editText.requestFocus();
    }

    /**
     * Fees are 20 for counts up to 10, plus 2 for each started block of 10 beyond that. Examples:
     * 15 gives 20 + ((5 / 10) + 1) × 2 = 22, 20 gives 20 + (10 / 10) × 2 = 22, and 21 gives 20 +
     * ((11 / 10) + 1) × 2 = 24. Zero and negative counts also give 20.
     */
    private int initCount(int count) {
        if (count <= 10) {
            fare = 20;
        } else if (count > 10) {
            if (count % 10 != 0) {
                fare = 20 + (((count - 10) / 10) + 1) * 2;
            } else {
                fare = 20 + ((count - 10) / 10) * 2;
            }
        }
        return fare;
    }
}
