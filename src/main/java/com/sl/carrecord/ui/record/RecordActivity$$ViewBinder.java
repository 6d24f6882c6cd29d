/*
 * Fills the nine view fields of a RecordActivity from its layout and clears them again. bind looks
 * up each view by its resource id and casts it to the field's declared type. unbind sets the same
 * fields back to null, so the two methods must name the same fields.
 */
package com.sl.carrecord.ui.record;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sl.carrecord.R;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ViewBinder<T> {
  /**
   * Every id is required. findRequiredView fails with the quoted field text when the layout lacks
   * that id, and castView fails when the view's class does not match the field type. A call that
   * returns has therefore set all nine fields to views.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_record, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_record, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_search_target, "field 'etSearchTarget'");
    target.etSearchTarget = finder.castView(view, R.id.et_search_target, "field 'etSearchTarget'");
    view = finder.findRequiredView(source, R.id.tv_search_target, "field 'tvSearchTarget'");
    target.tvSearchTarget = finder.castView(view, R.id.tv_search_target, "field 'tvSearchTarget'");
    view = finder.findRequiredView(source, R.id.tv_declare_record_no, "field 'tvDeclareRecordNo'");
    target.tvDeclareRecordNo = finder.castView(view, R.id.tv_declare_record_no, "field 'tvDeclareRecordNo'");
    view = finder.findRequiredView(source, R.id.refresh_declare_record, "field 'refreshDeclareRecord'");
    target.refreshDeclareRecord = finder.castView(view, R.id.refresh_declare_record, "field 'refreshDeclareRecord'");
  }

  /**
   * Drops every view reference so the activity no longer holds views after unbinding; any later
   * use of these fields meets null.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.etSearchTarget = null;
    target.tvSearchTarget = null;
    target.tvDeclareRecordNo = null;
    target.refreshDeclareRecord = null;
  }
}
