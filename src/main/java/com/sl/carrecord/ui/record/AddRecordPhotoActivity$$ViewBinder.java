/*
 * Binds the nine views of the vehicle record screen (toolbar parts, four photo-category rows and
 * the confirm button) onto the activity's fields, and nulls them again on unbind. Every lookup is
 * required, so the layout must contain all nine ids.
 */
package com.sl.carrecord.ui.record;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class AddRecordPhotoActivity$$ViewBinder<T extends com.sl.carrecord.ui.record.AddRecordPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id is looked up first and then cast to the type declared on the matching field, so a
    // view of the wrong type in the layout also fails here.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The four ll_new_target rows become the category entries whose clicks open the photo screen.
    view = finder.findRequiredView(source, R.id.ll_new_target_card_pic, "field 'llNewTargetCardPic'");
    target.llNewTargetCardPic = finder.castView(view, R.id.ll_new_target_card_pic, "field 'llNewTargetCardPic'");
    view = finder.findRequiredView(source, R.id.ll_new_target_jyxk_pic, "field 'llNewTargetJyxkPic'");
    target.llNewTargetJyxkPic = finder.castView(view, R.id.ll_new_target_jyxk_pic, "field 'llNewTargetJyxkPic'");
    view = finder.findRequiredView(source, R.id.ll_new_target_jdcxs_pic, "field 'llNewTargetJdcxsPic'");
    target.llNewTargetJdcxsPic = finder.castView(view, R.id.ll_new_target_jdcxs_pic, "field 'llNewTargetJdcxsPic'");
    view = finder.findRequiredView(source, R.id.ll_new_target_clyy_pic, "field 'llNewTargetClyyPic'");
    target.llNewTargetClyyPic = finder.castView(view, R.id.ll_new_target_clyy_pic, "field 'llNewTargetClyyPic'");
    view = finder.findRequiredView(source, R.id.bt_new_target, "field 'btNewTarget'");
    target.btNewTarget = finder.castView(view, R.id.bt_new_target, "field 'btNewTarget'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the activity release its views; this field list must stay in
    // step with bind.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.llNewTargetCardPic = null;
    target.llNewTargetJyxkPic = null;
    target.llNewTargetJdcxsPic = null;
    target.llNewTargetClyyPic = null;
    target.btNewTarget = null;
  }
}
