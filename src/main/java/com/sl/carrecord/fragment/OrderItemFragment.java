/*
 * Shows one tab of the user's order list, filtered by a status chosen from the "Title" argument,
 * with pull-to-refresh and paged load-more. Each onResume re-reads the argument, recreates both
 * lists, rebuilds the adapter and listeners and fires a first-page request. request() builds a
 * request from the login name stored in SPUtils, status and page. It serializes it with Gson,
 * passes it through Des.encryptDES, and delivers the response on the main thread. Successful pages
 * accumulate in mOrderTempList and are copied into mList for display. judgeRefreshType closes
 * whichever refresh indicator started the call and rolls back the page counter after a failed
 * load-more.
 */
package com.sl.carrecord.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.GetOrderListRequest;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.result.GetOrderListResult;
import com.sl.carrecord.ui.orderlist.OrderDetailActivity;
import com.sl.carrecord.util.Des;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;
import com.sl.carrecord.view.adapter.OrderItemAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>订单列表fragment </p>
 */
public class OrderItemFragment extends Fragment implements OrderItemAdapter.CallBack {
    private static final int TYPE_ORDER = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // init fires the request before initData creates mAdapter, which works because the
        // response is delivered later through the main-thread scheduler, after this method has
        // returned.
        init();
        initData();
    }

    private OrderItemAdapter mAdapter;
    private String mTitleName;

    private List<GetOrderListResult.MyJsonModelBean.MyModelBean> mList;//显示的订单
    private List<GetOrderListResult.MyJsonModelBean.MyModelBean> mOrderTempList;//所有数据
    @Bind(R.id.refresh_order)
    SmartRefreshLayout mSmartRefresh;//下拉刷新布局
    @Bind(R.id.recyclerview_order)
    RecyclerView mRecyclerView;
    private int mOrderStatus = -1;// 订单状态 1;已支付  0未支付 2 订单取消 -1 全部
    private int mPage = 1;// 当前页
    private int mPageSize = 10;//每页数量
    private Context mContext;
    private String mRefreshType = "INIT"; //刷新类型
    private final String LOADMORE = "MORE";
    private final String LOADINIT = "INIT";
    private SPUtils spUtils;
    private Subscription mSubscription;

    /**
     * 初始化页面
     */
    public void init() {
        mContext = getActivity();
        Bundle bundle = getArguments();
        // The title string picks the status filter below; a title matching none of the four cases
        // leaves mOrderStatus at its previous value, -1 on first use.
        mTitleName = bundle.getString("Title");
        mOrderTempList = new ArrayList<>();
        mList = new ArrayList<>();

        switch (mTitleName) {
            case "全部":
                mOrderStatus = -1;
                break;
            case "已支付":
                mOrderStatus = 1;
                break;
            case "未支付":
                mOrderStatus = 0;
                break;
            case "已取消":
                mOrderStatus = 2;
                break;
        }
        // Every resume restarts from page 1 in INIT mode, so earlier loaded pages are discarded
        // and fetched anew.
        mPage = 1;
        mRefreshType = LOADINIT;
        request();
    }

    public void initData() {
        setRecyclerView();
        setSmartRefreshLayout();
    }

    private void setRecyclerView() {
        // The adapter receives mList itself; later responses clear and refill that same list in
        // place, so notifyDataSetChanged sees the new rows.
        mAdapter = new OrderItemAdapter(mContext, mList);
        mAdapter.setmCallBack(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);


    }

    private void setSmartRefreshLayout() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 so the success handler clears the accumulated
                // orders before adding the fresh page.
                mPage = 1;
                mRefreshType = LOADINIT;
                request();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails judgeRefreshType steps it
                // back.
                mPage++;
                mRefreshType = LOADMORE;
                request();
            }
        });
    }

    /**
     * 判断是什么布局的刷新，根据type刷新不同的布局；加载更多失败时退回页码
     *
     * @param success 刷新状态
     */
    private void judgeRefreshType(boolean success) {
        // mRefreshType records which gesture started the pending request, so the matching
        // indicator is finished; the two values are only ever set to LOADINIT or LOADMORE.
        if (mRefreshType.equals(LOADINIT)) {
            mSmartRefresh.finishRefresh(success);
        } else if (mRefreshType.equals(LOADMORE)) {
            mSmartRefresh.finishLoadMore(success);
            if (!success) {
                // Example: at page 2 a load-more moves mPage to 3; on failure it returns to 2, so
                // the next load-more asks for page 3 again.
                mPage--;
            }
        }
    }

    /**
     * 请求数据
     */
    private void request() {

        // Credentials come from SPUtils; a missing login name falls back to the empty string
        // rather than failing.
        spUtils = SPUtils.getInstance(getActivity());

        // 请求订单需要的数据
        GetOrderListRequest getOrderListRequest = new GetOrderListRequest(spUtils.getString("LoginName", ""), this.mOrderStatus, this.mPage, this.mPageSize);

        Log.i("asd1 ", getOrderListRequest.toString());

        // 抓取 统一封装
        MyApiUserModelBean myApiUserModelBean = new MyApiUserModelBean(
                SPUtils.getInstance(getActivity()).getString("LoginName", ""),
                SPUtils.getInstance(getActivity()).getString("UserName", ""),
                UIUtils.getDeviceId(),
                UIUtils.getAppVersionCode());

        // The envelope bundles user and device details with the order query; it is serialized to
        // JSON and passed through Des.encryptDES before sending.
        BaseBean baseBean = new BaseBean("", myApiUserModelBean, getOrderListRequest);

        Log.i("asd2", new Gson().toJson(baseBean));

        // Only the newest subscription is kept here, and onDestroy unsubscribes that one.
        mSubscription = ApiRetrofit.getInstance().OrderList(Des.encryptDES(new Gson().toJson(baseBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast("请检查网络");
                        judgeRefreshType(false);
                    }

                    @Override
                    public void onNext(String result) {
                        // The response string is passed through Des.decryptDES before Gson parses
                        // it into the result type.
                        GetOrderListResult orderListResult = new Gson().fromJson(Des.decryptDES(result), GetOrderListResult.class);

                        // A failed flag in the body is treated like a network error for the
                        // indicators and page rollback, but shows the server's message instead.
                        if (orderListResult.isIsSuccess()) {
                            judgeRefreshType(true);
                            mList.clear();
                            // Only INIT mode clears the accumulated orders; MORE appends. Example:
                            // page 1 gave 10 orders, a load-more page returns 4, so mOrderTempList
                            // and mList end with 14.
                            if (mRefreshType.equals(LOADINIT)) {
                                mOrderTempList.clear();
                            }
                            if (orderListResult.getMyJsonModel().getMyModel() != null) {
                                Log.i("asd3", "数量: " + orderListResult.getMyJsonModel().getMyModel().size());
                                mOrderTempList.addAll(orderListResult.getMyJsonModel().getMyModel());
                            }
                            // mList is rebuilt from the full accumulated list each time, so it
                            // always mirrors every page loaded since the last INIT.
                            mList.addAll(mOrderTempList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            judgeRefreshType(false);
                            UIUtils.showToast(orderListResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late response from touching views and lists after the fragment is
        // gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 点击进入订单详情，传值 MyModel
     *
     * @param Position
     */
    @Override
    public void goDetails(int Position) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        // Position indexes mList, the list the adapter displays, so it matches the tapped row.
        intent.putExtra("orderdetil", mList.get(Position));
        // Request code 1 is used, but this fragment does not override onActivityResult.
        startActivityForResult(intent, 1);
    }
}
