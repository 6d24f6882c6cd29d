/*
 * Shows the company introduction page from the mycompany_activity layout, sets the toolbar title,
 * and leaves when the toolbar back area is tapped.
 */
package com.sl.carrecord.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.util.KeyboardUtil;

/**
 * 公司简介
 */
public class MyCompanyActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int provideContentViewId() {
        return R.layout.mycompany_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private RelativeLayout backLayout;
    private TextView titleView;

    @Override
    public void initView() {
        super.initView();

        backLayout = findViewById(R.id.toolbar_back);
        titleView = findViewById(R.id.toolbar_title);

        setOnClick();
    }

    private void setOnClick(){
        // The activity is its own listener, so onClick below tells clicks apart by view id.
        backLayout.setOnClickListener(this);
        titleView.setText("星桥简介");

    }

    @Override
    public void onClick(View v) {

        int buttonId = v.getId();

        if(buttonId == R.id.toolbar_back){

            // The soft keyboard is hidden before finish() closes the page.
            KeyboardUtil.closeKeyBoard(this);
            finish();
        }
    }
}
