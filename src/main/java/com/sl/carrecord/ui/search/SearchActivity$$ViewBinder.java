/*
 * Attaches the ten views of the vehicle search screen to SearchActivity's fields. bind resolves
 * each id against the source through the finder and stores the cast result. unbind nulls every one
 * of those fields, so the activity no longer references its views once unbound.
 */
package com.sl.carrecord.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class SearchActivity$$ViewBinder<T extends com.sl.carrecord.ui.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes the finder fail and report the quoted field
    // name. The cast takes the type of the field the view is assigned to.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The rv_search id fills the mRecyclerView field, so the field name in the message differs
    // from the id's name.
    view = finder.findRequiredView(source, R.id.rv_search, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_search, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tab_search, "field 'tabSearch'");
    target.tabSearch = finder.castView(view, R.id.tab_search, "field 'tabSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields bind set, in the same order; a field added to bind needs a matching
    // line here.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.tabSearch = null;
    target.llSearch = null;
  }
}
