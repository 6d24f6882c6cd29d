/*
 * Lets the user look up a vehicle by plate number or by a numeric supervision code, chosen with
 * the tab bar, and lists the result. The value can also come back from three launched screens:
 * camera OCR, a code scanner and search history. Their results in onActivityResult fill the text
 * box and call GetVehicleInfo. GetVehicleInfo builds a request from the text and the current type,
 * posts it as JSON on an IO thread, and fills the shared list on the main thread for the adapter
 * to show.
 */
package com.sl.carrecord.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.CarNumberBean;
import com.sl.carrecord.bean.MyModelBean;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.SearchRequest;
import com.sl.carrecord.bean.result.SearchResult;
import com.sl.carrecord.ocr.RecognizeService;
import com.sl.carrecord.ui.scan.SiMaActivity;
import com.sl.carrecord.util.FileUtil;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.view.ClearEditText;
import com.sl.carrecord.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {


    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rv_search)
    RecyclerView mRecyclerView;
    @Bind(R.id.tab_search)
    TabLayout tabSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * 1 means plate-number search and 2 means supervision-code search. The tabs set it, and it
     * decides both the request shape and which screen the icon opens.
     */
    private int type = 1;
    private SearchAdapter adapter;
    private List<MyModelBean> list = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText("车辆查询");
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));
        // A new list is created here and handed to the adapter, so GetVehicleInfo's later clears
        // and adds go to the object the adapter was given.
        list = new ArrayList<>();
        adapter = new SearchAdapter(list, this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        tabSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 selects plate search and any other position selects code search. The text
                // is cleared on each switch so a value typed for one kind is not sent as the
                // other.
                if (tab.getPosition() == 0) {
                    type = 1;
                    etSearch.setText("");
                    etSearch.setHint("请输入车牌号");
                } else {
                    type = 2;
                    etSearch.setText("");
                    etSearch.setHint("请输入监管码");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvSearch.setOnClickListener(v -> {
            GetVehicleInfo();
        });

        ivSearch.setOnClickListener(v -> {
            // Plate mode opens the camera screen for a general capture saved to the FileUtil file,
            // with request 100. Code mode opens the scanner with request code 101 and type 101.
            if (type == 1) {
                Intent intent = new Intent(SearchActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(SearchActivity.this, SiMaActivity.class);
                intent.putExtra("type", 101);
                startActivityForResult(intent, 101);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History uses request code 99; a picked entry comes back with result code 99 and
                // a code extra.
                Intent intent = new Intent(SearchActivity.this, SearchHistoryActivity.class);
                intent.putExtra("type", "farm");
                startActivityForResult(intent, 99);
            }
        });
    }

    private void GetVehicleInfo() {
        // An empty box sets an error matching the current mode and sends nothing.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            if (type == 1) {
                etSearch.setError("请输入车牌号");
            } else {
                etSearch.setError("请输入监管码");
            }


            return;
        }
        // The list is emptied before the code is parsed, so a failed parse also leaves the results
        // empty.
        list.clear();
        adapter.notifyDataSetChanged();
        SearchRequest request;
        if (type == 1) {
            request = new SearchRequest(0, etSearch.getText().toString());
        } else {
            // Codes must parse as a long: for example 12345 gives SearchRequest(12345, ""), while
            // 12a3 throws, shows the error and returns before the dialog opens. Plate searches
            // send 0 as the code.
            try {
                request = new SearchRequest(Long.parseLong(etSearch.getText().toString()), "");
            } catch (Exception e) {
                etSearch.requestFocus();
                etSearch.setError("请输入正确的监管码");
                return;
            }
        }
        showProgressDialog();
        // The caller identity comes from the stored LoginName and UserName plus the device id and
        // app version code. BaseBean wraps an empty first argument, this identity and the request,
        // and the whole goes out as one JSON string.
        MyApiUserModelBean myApiUserModelBean = new MyApiUserModelBean(SPUtils.getInstance(SearchActivity.this).getString("LoginName", ""), SPUtils.getInstance(SearchActivity.this).getString("UserName", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean bean = new BaseBean("", myApiUserModelBean, request);
        Log.i(TAG, new Gson().toJson(bean));
        // The call runs on an IO thread and its callbacks on the main thread, so the callbacks may
        // touch views.
        ApiRetrofit.getInstance().GetVehicleInfo(new Gson().toJson(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and a network toast is shown; the list
                        // stays empty from the earlier clear.
                        Log.i(TAG, e.toString());
                        dismissProgressDialog();
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, s.toString());
                        dismissProgressDialog();
                        // A model is added only when both the wrapper and its model are present.
                        // llSearch is then hidden when the list has entries and shown when it is
                        // empty.
                        SearchResult searchResult = new Gson().fromJson(s, SearchResult.class);
                        if (searchResult.getMyJsonModel() != null) {
                            if (searchResult.getMyJsonModel().getMyModel() != null) {
                                list.add(searchResult.getMyJsonModel().getMyModel());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            llSearch.setVisibility(View.GONE);
                        } else {
                            llSearch.setVisibility(View.VISIBLE);

                        }

                    }
                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，车牌识别
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            // OCR reads the saved file at the same path that was passed to the camera screen.
            RecognizeService.recLicensePlate(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.i(TAG, result);
                            try {
                                // Any parse failure or missing words_result lands in the catch,
                                // which shows a retry toast instead of searching.
                                CarNumberBean bean = new Gson().fromJson(result, CarNumberBean.class);
                                etSearch.setText(bean.getWords_result().getNumber());
                                GetVehicleInfo();
                            } catch (Exception e) {
                                UIUtils.showToast("车牌号识别失败，请重试或者手动输入");
                            }

                        }
                    });
        }
        // The scanner answers with result code 101 rather than RESULT_OK. Its code extra fills the
        // box, and a search follows using whatever type is current.
        if (requestCode == 101 && resultCode == 101) {
            etSearch.setText(data.getStringExtra("code"));
            GetVehicleInfo();
        }
        if (requestCode == 99 && resultCode == 99) {
            Log.i(TAG, "onActivityResult: " + data.getStringExtra("code"));
            etSearch.setText(data.getStringExtra("code"));
            GetVehicleInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the activity's content view; the other methods here read
        // those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
