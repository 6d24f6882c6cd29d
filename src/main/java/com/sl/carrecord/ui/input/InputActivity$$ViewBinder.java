/*
 * Connects the seven view fields of InputActivity to views in its layout and releases them again.
 * bind looks up each id in source through the finder and casts the view to the field's declared
 * type. unbind clears the same seven fields so the activity no longer holds the views.
 */
package com.sl.carrecord.ui.input;

import android.view.View;

import com.sl.carrecord.R;

public class InputActivity$$ViewBinder<T extends com.sl.carrecord.ui.input.InputActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // used here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.bt_input, "field 'btInput'");
    target.btInput = finder.castView(view, R.id.bt_input, "field 'btInput'");
    view = finder.findRequiredView(source, R.id.tv_input_hint, "field 'tvInputHint'");
    target.tvInputHint = finder.castView(view, R.id.tv_input_hint, "field 'tvInputHint'");
  }

  /**
   * Must clear exactly the fields bind sets; a field left out here would keep its view after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.etInput = null;
    target.btInput = null;
    target.tvInputHint = null;
  }
}
