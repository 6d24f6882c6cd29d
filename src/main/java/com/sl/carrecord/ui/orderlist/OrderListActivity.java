/*
 * Shows the user's orders as four tabs: all, paid, unpaid and cancelled. Each tab is backed by its
 * own OrderItemFragment that receives its label as the "Title" argument. initView builds parallel
 * title and fragment lists, hands both to TabAdpater on the ViewPager, links the TabLayout to the
 * pager and opens the first tab.
 */
package com.sl.carrecord.ui.orderlist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.fragment.OrderItemFragment;
import com.sl.carrecord.view.adapter.TabAdpater;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity{


    @Bind(R.id.tl_orderlist)
    TabLayout mTabLayout;
    @Bind(R.id.vp_orderlist)
    ViewPager mViewPager;
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private TabAdpater mAdapter;

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText("我的订单");
        // mTitles has to exist before the getFragment calls below, which append to it.
        mTitles=new ArrayList<>();
        mFragments = new ArrayList<>();

        // The order of these calls sets the tab order. getFragment adds each title as it creates
        // the fragment, so both lists stay the same length and index i of one matches index i of
        // the other.
        mFragments.add(getFragment("全部"));
        mFragments.add(getFragment("已支付"));
        mFragments.add(getFragment("未支付"));
        mFragments.add(getFragment("已取消"));
        mAdapter = new TabAdpater(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode shows all four tabs at once across the bar instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setCurrentItem(0);
        mTabLayout.getTabAt(0).select();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Returns a new fragment on every call. The title goes both into mTitles and into the
     * fragment's arguments under "Title".
     */
    private Fragment getFragment(String title) {
            mTitles.add(title);
        OrderItemFragment orderItemFragment = new OrderItemFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        orderItemFragment.setArguments(bundle);

        return orderItemFragment;
    }


}
