/*
 * Connects the display screen's eight bound fields to their views and releases them again. bind
 * looks each one up in source by resource id and casts it to the field's declared type, and unbind
 * sets the same eight fields back to null.
 */
package com.sl.carrecord.ui.scan;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class DiaplayActivtiy$$ViewBinder<T extends com.sl.carrecord.ui.scan.DiaplayActivtiy>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view and then casts it. findRequiredView fails if the id is absent,
        // and castView fails if the view has the wrong type; the quoted description names the
        // field in ButterKnife's error, so keep it matching the field name.
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_display_code, "field 'etDisplayCode'");
        target.etDisplayCode = finder.castView(view, R.id.et_display_code, "field 'etDisplayCode'");
        view = finder.findRequiredView(source, R.id.et_display_number, "field 'etDisplayNumber'");
        target.etDisplayNumber = finder.castView(view, R.id.et_display_number, "field 'etDisplayNumber'");
        view = finder.findRequiredView(source, R.id.et_display_name, "field 'etDisplayName'");
        target.etDisplayName = finder.castView(view, R.id.et_display_name, "field 'etDisplayName'");
        view = finder.findRequiredView(source, R.id.tv_display, "field 'tvDisplay'");
        target.tvDisplay = finder.castView(view, R.id.tv_display, "field 'tvDisplay'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigns. A field added to bind but not here would keep
        // its view after unbinding.
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.etDisplayCode = null;
        target.etDisplayNumber = null;
        target.etDisplayName = null;
        target.tvDisplay = null;
    }
}
