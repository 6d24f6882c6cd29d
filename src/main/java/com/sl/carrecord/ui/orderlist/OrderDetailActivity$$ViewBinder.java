/*
 * Binds the twenty views of OrderDetailActivity. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it in the matching package-visible
 * field of the target. unbind sets those same twenty fields back to null. The field list here must
 * match the @Bind annotations in the activity one to one, or the unmatched field stays null.
 */
package com.sl.carrecord.ui.orderlist;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first calls findRequiredView, which fails with an exception naming the quoted field
   * when the id is absent from the layout. It then calls castView, which casts the view to the
   * field's type. So a layout missing any of these ids, or holding a view of the wrong class,
   * stops binding at that line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels error messages and need not match the resource id, as with
    // tv_order_number feeding order_number.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'order_number'");
    target.order_number = finder.castView(view, R.id.tv_order_number, "field 'order_number'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.tv_order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_phone, "field 'order_detail_phone'");
    target.order_detail_phone = finder.castView(view, R.id.tv_order_detail_phone, "field 'order_detail_phone'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_address, "field 'order_detail_address'");
    target.order_detail_address = finder.castView(view, R.id.tv_order_detail_address, "field 'order_detail_address'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tv_order_price'");
    target.tv_order_price = finder.castView(view, R.id.tv_order_price, "field 'tv_order_price'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'product_name'");
    target.product_name = finder.castView(view, R.id.tv_product_name, "field 'product_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_name, "field 'phone_name'");
    target.phone_name = finder.castView(view, R.id.tv_phone_name, "field 'phone_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_Status, "field 'phone_Status'");
    target.phone_Status = finder.castView(view, R.id.tv_phone_Status, "field 'phone_Status'");
    view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'go_pay'");
    target.go_pay = finder.castView(view, R.id.tv_go_pay, "field 'go_pay'");
    view = finder.findRequiredView(source, R.id.rl_sum_price, "field 'rl_sum_price'");
    target.rl_sum_price = finder.castView(view, R.id.rl_sum_price, "field 'rl_sum_price'");
    view = finder.findRequiredView(source, R.id.pv_order_totalmoney, "field 'pv_order_totalmoney'");
    target.pv_order_totalmoney = finder.castView(view, R.id.pv_order_totalmoney, "field 'pv_order_totalmoney'");
    view = finder.findRequiredView(source, R.id.rl_sum_yf, "field 'rl_sum_yf'");
    target.rl_sum_yf = finder.castView(view, R.id.rl_sum_yf, "field 'rl_sum_yf'");
    view = finder.findRequiredView(source, R.id.tv_order_yf, "field 'tv_order_yf'");
    target.tv_order_yf = finder.castView(view, R.id.tv_order_yf, "field 'tv_order_yf'");
    // The three *_key rows bound from here on are RelativeLayout containers whose visibility the
    // activity switches by order status, separate from the TextViews holding their values.
    view = finder.findRequiredView(source, R.id.rv_state_key, "field 'rv_state_key'");
    target.rv_state_key = finder.castView(view, R.id.rv_state_key, "field 'rv_state_key'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.rv_kdgs_key, "field 'rv_kdgs_key'");
    target.rv_kdgs_key = finder.castView(view, R.id.rv_kdgs_key, "field 'rv_kdgs_key'");
    view = finder.findRequiredView(source, R.id.tv_kdgs, "field 'tv_kdgs'");
    target.tv_kdgs = finder.castView(view, R.id.tv_kdgs, "field 'tv_kdgs'");
    view = finder.findRequiredView(source, R.id.rl_kddh_key, "field 'rl_kddh_key'");
    target.rl_kddh_key = finder.castView(view, R.id.rl_kddh_key, "field 'rl_kddh_key'");
    view = finder.findRequiredView(source, R.id.tv_kddh, "field 'tv_kddh'");
    target.tv_kddh = finder.castView(view, R.id.tv_kddh, "field 'tv_kddh'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no view references
   * after unbinding. Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.order_number = null;
    target.order_time = null;
    target.order_detail_phone = null;
    target.order_detail_address = null;
    target.tv_order_price = null;
    target.product_name = null;
    target.phone_name = null;
    target.phone_Status = null;
    target.go_pay = null;
    target.rl_sum_price = null;
    target.pv_order_totalmoney = null;
    target.rl_sum_yf = null;
    target.tv_order_yf = null;
    target.rv_state_key = null;
    target.tv_state = null;
    target.rv_kdgs_key = null;
    target.tv_kdgs = null;
    target.rl_kddh_key = null;
    target.tv_kddh = null;
  }
}
