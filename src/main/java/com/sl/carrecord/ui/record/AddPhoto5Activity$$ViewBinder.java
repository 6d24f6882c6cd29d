/*
 * Generated-style ButterKnife binder that fills the five @Bind view fields of AddPhoto5Activity
 * from a view source and clears them again; bind must run before the activity touches those
 * fields.
 */
package com.sl.carrecord.ui.record;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class AddPhoto5Activity$$ViewBinder<T extends AddPhoto5Activity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up by id and then cast to the field's declared type; the quoted field
    // name is used only in the failure message if a required view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView_photo_admin, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_photo_admin, "field 'mRecyclerView'");
  }

  @Override 
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the target no longer needs them.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
