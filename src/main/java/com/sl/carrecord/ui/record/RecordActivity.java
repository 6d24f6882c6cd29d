/*
 * Lists vehicle records from the server page by page, with pull-to-refresh, load-more, a text
 * search and an add action. initData creates the list and the adapter. onResume and the refresh,
 * load-more and search listeners all call initList, which posts one page request and appends the
 * parsed rows to the shared list. list and pageNumber are the shared state: a reset sets the page
 * to 1 and empties the list before loading, while load-more only advances the page so that rows
 * accumulate.
 */
package com.sl.carrecord.ui.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.MyModelBean;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.SearchVehicleRequest;
import com.sl.carrecord.bean.result.RecordResult;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.view.ClearEditText;
import com.sl.carrecord.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 车辆备案
 */
public class RecordActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields from the layout; until then each one is
     * null.
     */
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_search_target)
    ClearEditText etSearchTarget;
    @Bind(R.id.tv_search_target)
    TextView tvSearchTarget;
    @Bind(R.id.tv_declare_record_no)
    TextView tvDeclareRecordNo;
    @Bind(R.id.refresh_declare_record)
    SmartRefreshLayout refreshDeclareRecord;
    /**
     * The adapter holds this same object, so this code must change it in place rather than assign
     * a new list.
     */
    private List<MyModelBean> list;
    private RecordAdapter adapter;
    private int pageNumber = 1;

    @Override
    public void initView() {
        super.initView();

        toolbarTitle.setText("车辆备案列表");
        // For role types 10 and 20 the right toolbar text stays as the layout sets it. Any other
        // role, including the default 0 when none is stored, gets the add label.
        if (spUtils.getInt("RoleType", 0) == 10 || spUtils.getInt("RoleType", 0) == 20) {

        } else {
            toolbarRight.setText("新增");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 from scratch on every resume, so the list reflects changes made while the
        // screen was away. This needs list, which initData creates, to exist first.
        list.clear();
        pageNumber = 1;
        initList();
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecordActivity.this);//创建线性布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向
        mRecyclerView.setLayoutManager(layoutManager);//给RecyclerView设置布局管理器
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));
        list = new ArrayList<>();
        adapter = new RecordAdapter(list, this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initList() {
        showProgressDialog();
        // The search text is the second request field. The page number and 10 follow, then the
        // province, city and county region ids from preferences, each 0 when unset.
        SearchVehicleRequest request = new SearchVehicleRequest("", etSearchTarget.getText().toString(), 0, "", "", pageNumber, 10, spUtils.getInt("ProvinceRegionID", 0), spUtils.getInt("CityRegionID", 0), spUtils.getInt("CountyRegionID", 0));
        MyApiUserModelBean modelBean = new MyApiUserModelBean(SPUtils.getInstance(this).getString("LoginName", ""), SPUtils.getInstance(this).getString("UserName", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", modelBean, request);
        Log.i(TAG, new Gson().toJson(baseBean));
        // Runs the call on the io scheduler and delivers results on the main thread, so the
        // callbacks may touch views and the adapter.
        ApiRetrofit.getInstance().SearchVehicle(new Gson().toJson(baseBean))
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
                        // Stops the indicator of whichever gesture, refresh or load-more, started
                        // this load.
                        refreshDeclareRecord.finishRefresh();
                        refreshDeclareRecord.finishLoadMore();
                        // A failed load-more leaves its page to the next pull.
                        if (pageNumber > 1) pageNumber--;
                    }

                    @Override
                    public void onNext(String str) {

                        Log.i(TAG, str.toString());
                        dismissProgressDialog();
                        refreshDeclareRecord.finishRefresh();
                        refreshDeclareRecord.finishLoadMore();
                        // Rows are appended, not swapped in. After a reset the list was emptied,
                        // so it holds only page 1; after a load-more it grows, for example from 10
                        // to 20 rows if page 2 brings 10.
                        RecordResult result = new Gson().fromJson(str, RecordResult.class);
                        list.addAll(result.getMyJsonModel().getMyModel());
                        adapter.notifyDataSetChanged();
                        // The no-records label follows the whole list, so it shows only while the
                        // list is still empty after the append.
                        if (list.size() > 0) {
                            tvDeclareRecordNo.setVisibility(View.GONE);
                        } else {
                            tvDeclareRecordNo.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(v -> finish());

        toolbarRight.setOnClickListener(v ->
                jumpToActivity(AddRecordActivity.class)
        );

        // Refresh and search both reset paging and empty the list before loading, so the new page
        // 1 replaces the stale rows instead of adding to them.
        refreshDeclareRecord.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            list.clear();
            initList();
        });

        refreshDeclareRecord.setOnLoadMoreListener(refreshLayout -> {
            pageNumber++;
            initList();
        });

        tvSearchTarget.setOnClickListener(v -> {
            pageNumber = 1;
            list.clear();
            initList();
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(RecordActivity.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record;
    }
}
