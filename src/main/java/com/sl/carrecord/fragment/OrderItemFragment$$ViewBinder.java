/*
 * Copies the refresh layout and the order list out of the fragment's inflated view into its
 * fields, and clears both fields again on unbind. Each id is first located, then cast to the
 * field's declared type.
 */
package com.sl.carrecord.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sl.carrecord.R;

public class OrderItemFragment$$ViewBinder<T extends OrderItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries the given description when the id is
    // absent, so a layout lacking either view breaks binding at once rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.refresh_order, "field 'mSmartRefresh'");
    target.mSmartRefresh = finder.castView(view, R.id.refresh_order, "field 'mSmartRefresh'");
    view = finder.findRequiredView(source, R.id.recyclerview_order, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_order, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in the fragment's onDestroy, dropping the view references.
    target.mSmartRefresh = null;
    target.mRecyclerView = null;
  }
}
