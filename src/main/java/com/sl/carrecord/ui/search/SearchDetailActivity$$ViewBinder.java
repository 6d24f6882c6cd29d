/*
 * Looks up the detail screen's toolbar parts and its progress web view by id, assigns them to
 * SearchDetailActivity's fields, and nulls them again on unbind.
 */
package com.sl.carrecord.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class SearchDetailActivity$$ViewBinder<T extends SearchDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name if source lacks an id. castView fails if
     * the view is not the field's type, for example if pwb_detail is not a ProgressWebView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.pwb_detail, "field 'webView'");
        target.webView = finder.castView(view, R.id.pwb_detail, "field 'webView'");
    }

    /**
     * Clears the fields so the activity stops referencing its views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.webView = null;
    }
}
