/*
 * Binds SearchHistoryActivity's toolbar, search field, search and clear buttons, history label,
 * tag flow layout and history panel to their views by id, and clears them on unbind.
 */
package com.sl.carrecord.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class SearchHistoryActivity$$ViewBinder<T extends SearchHistoryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with the quoted field name if source lacks the id, and castView fails if
     * the view is not the declared type. So et_search must be a ClearEditText and flow_search must
     * be a FlowLayout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
        target.tvClearSearch = finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
        view = finder.findRequiredView(source, R.id.flow_search, "field 'flowSearch'");
        target.flowSearch = finder.castView(view, R.id.flow_search, "field 'flowSearch'");
        // rel_search is the panel that SearchHistoryActivity shows or hides depending on whether
        // any history was loaded.
        view = finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
        target.relSearch = finder.castView(view, R.id.rel_search, "field 'relSearch'");
    }

    /**
     * Releases every view reference that bind set.
     */
    @Override
    public void unbind(T target) {
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.tvHistory = null;
        target.tvClearSearch = null;
        target.flowSearch = null;
        target.relSearch = null;
    }
}
