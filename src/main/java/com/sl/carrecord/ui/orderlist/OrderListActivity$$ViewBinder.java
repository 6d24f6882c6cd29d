/*
 * Binds the six views of OrderListActivity by id. bind finds each required view in the source,
 * casts it to the field's type and stores it in the target, failing with an exception naming the
 * quoted field when an id is missing or the view is of the wrong class. unbind nulls the same six
 * fields.
 */
package com.sl.carrecord.ui.orderlist;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_orderlist, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tl_orderlist, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_orderlist, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_orderlist, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
  }
}
