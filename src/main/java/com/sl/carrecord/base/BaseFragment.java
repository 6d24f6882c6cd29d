/*
 * A base fragment that ties a presenter to the fragment lifecycle, inflates and binds the subclass
 * layout, and defers data loading until the view exists and is visible. onCreate builds the
 * presenter and attaches this fragment as its view, and onDestroy detaches it. The isInit and
 * isLoad flags are shared by onCreateView, setUserVisibleHint and onDestroyView. They make
 * initData and initListener run once per created view, and make stopLoad run when a loaded
 * fragment is hidden. One progress dialog is shared by the show and dismiss helpers.
 */
package com.sl.carrecord.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sl.carrecord.util.SPUtils;

/**
 * V is the view interface the presenter expects. A subclass must implement V itself, because
 * onCreate passes this to the presenter as a V.
 */
public abstract class BaseFragment<V,T extends BasePresenter<V>> extends Fragment {

    public String TAG;
    protected boolean isInit = false; //是否创建View完成
    protected boolean isLoad = false;   //是否加载完成

    protected T mPresenter;

    private ProgressDialog mProgressDialog;

    public SPUtils spUtils;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before createPresenter, so a subclass can set up whatever its presenter
        // creation depends on.
        init();
        TAG = AppConst.TAG;
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast to the erased type V is unchecked, so a wrong view type is not caught here.
            mPresenter.attachView((V) this);
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        // Fields are bound before initView, so bound views are already usable inside initView.
        ButterKnife.bind(this, view);
        spUtils = SPUtils.getInstance(getActivity());
        initView(view);
        // isInit is set only after initView has run. A visibility change that arrives earlier
        // returns without loading, and loading then starts from the isCanLoadData call just below.
        isInit = true;
        isCanLoadData();
        return view;
    }

    public void init() {}

    protected abstract T createPresenter() ;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    /**
     * Fragment 是否显示
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists; isCanLoadData then returns at once, and the
        // load happens later from onCreateView.
        isCanLoadData();
    }


    public void showProgressDialog(Context mContext, String msg) {
        // mContext must be an Activity, since it is cast to one for the isFinishing check.
        if (mContext != null
                && !((Activity) mContext).isFinishing()) {

            // The dialog is built once and reused until dismissProgressDialog clears it. If it is
            // already showing, the new message is not applied.
            if (mProgressDialog == null)
                mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
            }
        }
    }

    public void showProgressDialog(Context mContext) {
        if (mContext != null
                && !((Activity) mContext).isFinishing()) {

            if (mProgressDialog == null)
                mProgressDialog = new ProgressDialog(mContext);

            mProgressDialog.setCanceledOnTouchOutside(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("数据加载中....");
                mProgressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog
                .isShowing()) {
            mProgressDialog.dismiss();
            // Clearing the reference makes the next show build a fresh dialog on whatever context
            // is passed then.
            mProgressDialog = null;
        }
    }



    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }


        // Trace: visible with the view ready runs initData and initListener and sets isLoad.
        // Hidden afterwards calls stopLoad. Visible again finds isLoad still true, so it loads
        // nothing until the view is recreated.
        if (getUserVisibleHint()) {
            if (!isLoad) {
                initData();
                initListener();
                isLoad = true;
            }
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }


    // 停止加载数据，已加载过的Fragment变为不可见时调用
    protected void stopLoad() {
    }

    /**
     * 开始加载数据 显示您要显示的数据
     */
    public void initData() {
    }

    /**
     * 初始化监听器
     */
    public void initListener() {
    }


    /**
     * Fragment视图被销毁时调用 Fragment使用replace或removeview方式时被调用 Fragment被回收时也会执行
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a recreated view load its data again, and stops isCanLoadData
        // from touching a view that is gone.
        isInit = false;
        isLoad = false;
    }


    public void initView(View view) {
    }

    protected abstract int provideContentViewId();


}
