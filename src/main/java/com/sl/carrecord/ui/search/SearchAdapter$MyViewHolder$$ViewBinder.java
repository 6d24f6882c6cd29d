/*
 * Wires each TextView field of a search result row holder to its view in the row layout, and
 * clears those fields again. SearchAdapter.MyViewHolder calls ButterKnife.bind(this, view) in its
 * constructor, which reaches this bind, so every field is set before onBindViewHolder writes text
 * into it.
 */
package com.sl.carrecord.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class SearchAdapter$MyViewHolder$$ViewBinder<T extends SearchAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is set in two steps: findRequiredView looks the id up under source, here the
     * row's root view, and fails with the quoted field name if the id is absent; castView then
     * casts the view to the field's type and fails the same way on a mismatch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // tvChezhu is bound here, although SearchAdapter never writes to it.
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
     * Drops every reference that bind set, so the holder no longer keeps the row's views
     * reachable.
     */
    @Override
    public void unbind(T target) {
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
