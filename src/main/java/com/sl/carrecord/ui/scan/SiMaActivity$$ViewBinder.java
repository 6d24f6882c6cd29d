/*
 * Wires the scanning screen's layout views into the activity's fields and clears them again. bind
 * looks up each of eight view IDs in the source, casts each view to its field's type and assigns
 * it; unbind nulls the same eight fields so the activity no longer holds its views.
 */
package com.sl.carrecord.ui.scan;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class SiMaActivity$$ViewBinder<T extends SiMaActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of the eight IDs makes the finder fail
     * with the quoted field description. The layout must therefore contain all of them before bind
     * runs.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The one view local is reused for each ID, and castView converts it to the target field's
        // type. For example, the view found for sf_fafang_ is assigned to the SurfaceView field.
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
        target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.sf_fafang_, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.sf_fafang_, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.vfv_fafang, "field 'vfvFafang'");
        target.vfvFafang = finder.castView(view, R.id.vfv_fafang, "field 'vfvFafang'");
        view = finder.findRequiredView(source, R.id.tv_tip_fafang, "field 'tvTipFafang'");
        target.tvTipFafang = finder.castView(view, R.id.tv_tip_fafang, "field 'tvTipFafang'");
        view = finder.findRequiredView(source, R.id.Manual_imgbtn, "field 'ManualImgbtn'");
        target.ManualImgbtn = finder.castView(view, R.id.Manual_imgbtn, "field 'ManualImgbtn'");
    }

    /**
     * Only drops the references bind set; it does nothing to the views themselves.
     */
    @Override public void unbind(T target) {
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.surfaceView = null;
        target.vfvFafang = null;
        target.tvTipFafang = null;
        target.ManualImgbtn = null;
    }
}
