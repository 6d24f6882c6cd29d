/*
 * Binds the statistics screen's four toolbar views and its ProgressWebView from their resource IDs
 * onto the target activity, and nulls the same five fields on unbind. Each lookup is required, so
 * a layout lacking any of these IDs makes bind fail.
 */
package com.sl.carrecord.ui.statistics;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.view.ProgressWebView;

public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity> implements ButterKnife.ViewBinder<T> {
    public StatisticsActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbarBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'"), R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // The field is named webView but its layout ID is pwb_detail; the string names the field
        // in the finder's error message.
        target.webView = (ProgressWebView) finder.castView((View) finder.findRequiredView(source, R.id.pwb_detail, "field 'webView'"), R.id.pwb_detail, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.webView = null;
    }
}
