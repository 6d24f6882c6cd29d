/*
 * Binds the views of one order list row into the fields of OrderItemContentHolder and clears them
 * again. bind looks up each of the ten views by its resource id inside source and stores it on
 * target, cast to the field's type. unbind sets the same ten fields back to null.
 * OrderItemContentHolder's constructor starts bind by calling ButterKnife.bind on itself.
 */
package com.sl.carrecord.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

/**
 * ButterKnife locates this binder from the holder's class name followed by "$$ViewBinder". The
 * generic bound lets the same binder serve OrderItemContentHolder and its subclasses.
 */
public class OrderItemAdapter$OrderItemContentHolder$$ViewBinder<T extends OrderItemAdapter.OrderItemContentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row layout, and the quoted field
        // name appears in that error. castView fails in the same way when the view found does not
        // match the field's type.
        view = finder.findRequiredView(source, R.id.layout_order_item, "field \'mOrderItemLayout\'");
        target.mOrderItemLayout = (LinearLayout) finder.castView(view, R.id.layout_order_item, "field \'mOrderItemLayout\'");
        view = finder.findRequiredView(source, R.id.tv_chezhu, "field \'tvChezhu\'");
        target.tvChezhu = (TextView) finder.castView(view, R.id.tv_chezhu, "field \'tvChezhu\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_owner, "field \'tvItemRecordOwner\'");
        target.tvItemRecordOwner = (TextView) finder.castView(view, R.id.tv_item_record_owner, "field \'tvItemRecordOwner\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_number, "field \'tvItemRecordNumber\'");
        target.tvItemRecordNumber = (TextView) finder.castView(view, R.id.tv_item_record_number, "field \'tvItemRecordNumber\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_color, "field \'tvItemRecordColor\'");
        target.tvItemRecordColor = (TextView) finder.castView(view, R.id.tv_item_record_color, "field \'tvItemRecordColor\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_number_sb, "field \'tvItemRecordNumberSb\'");
        target.tvItemRecordNumberSb = (TextView) finder.castView(view, R.id.tv_item_record_number_sb, "field \'tvItemRecordNumberSb\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_pp, "field \'tvItemRecordPp\'");
        target.tvItemRecordPp = (TextView) finder.castView(view, R.id.tv_item_record_pp, "field \'tvItemRecordPp\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_delete, "field \'tvItemRecordDelete\'");
        target.tvItemRecordDelete = (TextView) finder.castView(view, R.id.tv_item_record_delete, "field \'tvItemRecordDelete\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_edit, "field \'tvItemRecordEdit\'");
        target.tvItemRecordEdit = (TextView) finder.castView(view, R.id.tv_item_record_edit, "field \'tvItemRecordEdit\'");
        view = finder.findRequiredView(source, R.id.tv_item_record_map, "field \'tvItemRecordMap\'");
        target.tvItemRecordMap = (TextView) finder.castView(view, R.id.tv_item_record_map, "field \'tvItemRecordMap\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views. Any of these
        // fields read after unbind is null.
        target.mOrderItemLayout = null;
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
