/*
 * Binds each view field that MainActivity marks with @Bind to the view with the matching layout
 * ID, and clears those fields again on unbind. bind looks every ID up in the given source through
 * the Finder, casts the view to the field's declared type and assigns it to the target. unbind
 * sets the same fields back to null. Both methods must cover the same fields, so a field added to
 * MainActivity needs a pair of lines in bind and a line in unbind.
 */
package com.sl.carrecord.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

/**
 * The type bound T limits this binder to MainActivity or its subclasses, so the package-private
 * fields it writes are reachable.
 */
public class MainActivity$$ViewBinder<T extends MainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_main_beian, "field 'btMainBeian'");
        target.btMainBeian = finder.castView(view, R.id.bt_main_beian, "field 'btMainBeian'");
        view = finder.findRequiredView(source, R.id.bt_main_scan, "field 'btMainScan'");
        target.btMainScan = finder.castView(view, R.id.bt_main_scan, "field 'btMainScan'");
        view = finder.findRequiredView(source, R.id.iv_main_setting, "field 'ivMainSetting'");
        target.ivMainSetting = finder.castView(view, R.id.iv_main_setting, "field 'ivMainSetting'");
        view = finder.findRequiredView(source, R.id.iv_main, "field 'ivMain'");
        target.ivMain = finder.castView(view, R.id.iv_main, "field 'ivMain'");
        view = finder.findRequiredView(source, R.id.iv_main_car, "field 'ivMainCar'");
        target.ivMainCar = finder.castView(view, R.id.iv_main_car, "field 'ivMainCar'");
        view = finder.findRequiredView(source, R.id.tv_main_car, "field 'tvMainCar'");
        target.tvMainCar = finder.castView(view, R.id.tv_main_car, "field 'tvMainCar'");
        view = finder.findRequiredView(source, R.id.iv_main_scan, "field 'ivMainScan'");
        target.ivMainScan = finder.castView(view, R.id.iv_main_scan, "field 'ivMainScan'");
        view = finder.findRequiredView(source, R.id.tv_main_scan, "field 'tvMainScan'");
        target.tvMainScan = finder.castView(view, R.id.tv_main_scan, "field 'tvMainScan'");
        view = finder.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch'");
        target.ivMainSearch = finder.castView(view, R.id.iv_main_search, "field 'ivMainSearch'");
        view = finder.findRequiredView(source, R.id.tv_main_search, "field 'tvMainSearch'");
        target.tvMainSearch = finder.castView(view, R.id.tv_main_search, "field 'tvMainSearch'");
        view = finder.findRequiredView(source, R.id.bt_main_search, "field 'btMainSearch'");
        target.btMainSearch = finder.castView(view, R.id.bt_main_search, "field 'btMainSearch'");
        view = finder.findRequiredView(source, R.id.bt_main_wechatpay, "field 'btMainWeChatpay'");
        target.btMainWeChatpay = finder.castView(view, R.id.bt_main_wechatpay, "field 'btMainWeChatpay'");
        view = finder.findRequiredView(source, R.id.bt_main_information, "field 'btMainInformation'");
        target.btMainInformation = finder.castView(view, R.id.bt_main_information, "field 'btMainInformation'");
        view = finder.findRequiredView(source, R.id.bt_main_batj, "field 'btMainBatj'");
        target.btMainBatj = finder.castView(view, R.id.bt_main_batj, "field 'btMainBatj'");
        // The error label names btMainInMyOrder, the field, not the ID's own spelling.
        view = finder.findRequiredView(source, R.id.bt_main_myorder, "field 'btMainInMyOrder'");
        target.btMainInMyOrder = finder.castView(view, R.id.bt_main_myorder, "field 'btMainInMyOrder'");
    }

    @Override
    public void unbind(T target) {
        target.btMainBeian = null;
        target.btMainScan = null;
        target.ivMainSetting = null;
        target.ivMain = null;
        target.ivMainCar = null;
        target.tvMainCar = null;
        target.ivMainScan = null;
        target.tvMainScan = null;
        target.ivMainSearch = null;
        target.tvMainSearch = null;
        target.btMainSearch = null;
        target.btMainWeChatpay = null;
        target.btMainInformation = null;
        target.btMainBatj = null;
        target.btMainInMyOrder = null;
    }
}
