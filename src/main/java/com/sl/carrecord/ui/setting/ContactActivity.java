/*
 * Has no presenter. initView sets the title, and initData fills the name and phone from
 * preferences.
 */
package com.sl.carrecord.ui.setting;

import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;

/**
 * 联系我们: the manager contact stored at login, as the home screen's dialog_link shows it.
 */
public class ContactActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText("联系我们");
    }

    @Override
    public void initData() {
        // The keys ManageName and ManagePhone must match what login writes; a missing key shows an
        // empty string rather than null.
        super.initData();
        ((TextView) findViewById(R.id.tv_contact_name)).setText(spUtils.getString("ManageName", ""));
        ((TextView) findViewById(R.id.tv_contact_phone)).setText(spUtils.getString("ManagePhone", ""));
    }
}
