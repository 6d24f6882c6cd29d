/*
 * Fixes the startup and teardown order for each screen. The presenter is attached before the init
 * hooks run, so every hook can use both the bound views and mPresenter. onDestroy undoes the steps
 * in reverse. Subclasses supply the layout id and a presenter, which may be null.
 */
package com.sl.carrecord.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.util.SPUtils;

/**
 * Every screen's base: sets the layout, binds the views and the preferences, attaches the
 * presenter, lets the shared toolbar's 返回 finish the screen (a screen may set its own listener),
 * then runs init, initView, initData and initListener in that order.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    public String TAG;

    protected T mPresenter;

    public SPUtils spUtils;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        TAG = AppConst.TAG;
        setContentView(provideContentViewId());
        // This must follow setContentView, because ButterKnife looks up the bound views in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        spUtils = SPUtils.getInstance(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so the subclass must itself implement V, or the presenter
            // fails later when it uses the view.
            mPresenter.attachView((V) this);
        }
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the screen is destroyed would leak its window, so it is
        // dismissed first.
        dismissProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        MyApplication.removeActivity(this);
    }

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    public void init() {}

    public void initView() {}

    public void initData() {}

    public void initListener() {}

    public void showProgressDialog() {
        showProgressDialog("数据加载中....");
    }

    public void showProgressDialog(String msg) {
        // Showing a dialog on a screen that is finishing can fail with a bad window token, so the
        // call is dropped.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused per screen. Later calls only change its message, and show is
        // skipped while the dialog is already up.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    public void jumpToActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void jumpExtraToActivity(Class<?> activity, String code) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    public void jumpToActivityAndClearTask(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // NEW_TASK with CLEAR_TASK removes every screen in the task before the target starts, so
        // back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void jumpToActivityAndClearTop(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // CLEAR_TOP brings an existing instance of the target forward and finishes the screens
        // above it; if there is none, a new one is pushed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
