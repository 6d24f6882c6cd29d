/*
 * Connects the scan menu's seven bound fields, four toolbar views and three buttons, to their
 * views by resource id and casts each to its field type; unbind nulls the same seven fields.
 */
package com.sl.carrecord.ui.scan;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class ScanActivity$$ViewBinder<T extends com.sl.carrecord.ui.scan.ScanActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes binding fail with the quoted field description if the source
        // lacks this id, so the layout must contain all seven ids.
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.bt_scan, "field 'btScan'");
        target.btScan = finder.castView(view, R.id.bt_scan, "field 'btScan'");
        view = finder.findRequiredView(source, R.id.bt_scan_2, "field 'btScan2'");
        target.btScan2 = finder.castView(view, R.id.bt_scan_2, "field 'btScan2'");
        view = finder.findRequiredView(source, R.id.bt_scan_3, "field 'btScan3'");
        target.btScan3 = finder.castView(view, R.id.bt_scan_3, "field 'btScan3'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field so that no view reference outlives unbinding. Keep both
        // lists in step when adding a field.
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.btScan = null;
        target.btScan2 = null;
        target.btScan3 = null;
    }
}
