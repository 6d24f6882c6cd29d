/*
 * Attaches the nine TextViews of one record row to a RecordAdapter.MyViewHolder and detaches them
 * again. bind looks up each view by id inside the row view passed as source and casts it to the
 * type of the holder's field. unbind sets the same nine fields to null.
 */
package com.sl.carrecord.ui.record;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sl.carrecord.R;

public class RecordAdapter$MyViewHolder$$ViewBinder<T extends RecordAdapter.MyViewHolder> implements ViewBinder<T> {
  /**
   * All nine ids are required: a missing id, or a view of another class, makes the call fail with
   * the quoted field text. A row layout must therefore contain every one of these views, including
   * tv_chezhu, which the adapter never writes to.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chezhu, "field 'tvChezhu'");
    target.tvChezhu = finder.castView(view, R.id.tv_chezhu, "field 'tvChezhu'");
    view = finder.findRequiredView(source, R.id.tv_item_record_owner, "field 'tvItemRecordOwner'");
    target.tvItemRecordOwner = finder.castView(view, R.id.tv_item_record_owner, "field 'tvItemRecordOwner'");
    view = finder.findRequiredView(source, R.id.tv_item_record_number, "field 'tvItemRecordNumber'");
    target.tvItemRecordNumber = finder.castView(view, R.id.tv_item_record_number, "field 'tvItemRecordNumber'");
    view = finder.findRequiredView(source, R.id.tv_item_record_color, "field 'tvItemRecordColor'");
    target.tvItemRecordColor = finder.castView(view, R.id.tv_item_record_color, "field 'tvItemRecordColor'");
    view = finder.findRequiredView(source, R.id.tv_item_record_number_sb, "field 'tvItemRecordNumberSb'");
    target.tvItemRecordNumberSb = finder.castView(view, R.id.tv_item_record_number_sb, "field 'tvItemRecordNumberSb'");
    view = finder.findRequiredView(source, R.id.tv_item_record_pp, "field 'tvItemRecordPp'");
    target.tvItemRecordPp = finder.castView(view, R.id.tv_item_record_pp, "field 'tvItemRecordPp'");
    view = finder.findRequiredView(source, R.id.tv_item_record_delete, "field 'tvItemRecordDelete'");
    target.tvItemRecordDelete = finder.castView(view, R.id.tv_item_record_delete, "field 'tvItemRecordDelete'");
    view = finder.findRequiredView(source, R.id.tv_item_record_edit, "field 'tvItemRecordEdit'");
    target.tvItemRecordEdit = finder.castView(view, R.id.tv_item_record_edit, "field 'tvItemRecordEdit'");
    view = finder.findRequiredView(source, R.id.tv_item_record_map, "field 'tvItemRecordMap'");
    target.tvItemRecordMap = finder.castView(view, R.id.tv_item_record_map, "field 'tvItemRecordMap'");
  }

  /**
   * Clears each holder field so the holder stops referring to the row's views; binding again
   * refills them.
   */
  @Override public void unbind(T target) {
    target.tvChezhu = null;
    target.tvItemRecordOwner = null;
    target.tvItemRecordNumber = null;
    target.tvItemRecordColor = null;
    target.tvItemRecordNumberSb = null;
    target.tvItemRecordPp = null;
    target.tvItemRecordDelete = null;
    target.tvItemRecordEdit = null;
    target.tvItemRecordMap = null;
  }
}
