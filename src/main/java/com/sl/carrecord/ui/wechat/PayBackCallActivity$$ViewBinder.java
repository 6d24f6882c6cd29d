/*
 * Looks up the payment-result screen's views by resource id and assigns each one to the matching
 * field of a PayBackCallActivity, then clears those fields again on unbind. bind and unbind cover
 * the same eleven fields, so a field added to one needs the same entry in the other.
 */
package com.sl.carrecord.ui.wechat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class PayBackCallActivity$$ViewBinder<T extends PayBackCallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description if the id is
   * missing from the layout, and castView fails the same way if the view's type differs from the
   * field's, so a layout change surfaces here rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.buy_again, "field 'buyAgain'");
    target.buyAgain = (Button) finder.castView(view, R.id.buy_again, "field 'buyAgain'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = (TextView) finder.castView(view, R.id.order_code, "field 'orderCode'");
    // The product_name id feeds the orderName field, and below order_time feeds timeStamp; ids and
    // field names differ, so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.product_name, "field 'orderName'");
    target.orderName = (TextView) finder.castView(view, R.id.product_name, "field 'orderName'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = (TextView) finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = (TextView) finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'timeStamp'");
    target.timeStamp = (TextView) finder.castView(view, R.id.order_time, "field 'timeStamp'");
    view = finder.findRequiredView(source, R.id.iv_pay_callback, "field 'iv_pay_callback'");
    target.iv_pay_callback = (ImageView) finder.castView(view, R.id.iv_pay_callback, "field 'iv_pay_callback'");
    view = finder.findRequiredView(source, R.id.tv_pay_callback, "field 'tv_pay_callback'");
    target.tv_pay_callback = (TextView) finder.castView(view, R.id.tv_pay_callback, "field 'tv_pay_callback'");
    view = finder.findRequiredView(source, R.id.lv_order_message, "field 'lv_order_message'");
    target.lv_order_message = (LinearLayout) finder.castView(view, R.id.lv_order_message, "field 'lv_order_message'");
    view = finder.findRequiredView(source, R.id.tv_shuoming, "field 'tv_shuoming'");
    target.tv_shuoming = (TextView) finder.castView(view, R.id.tv_shuoming, "field 'tv_shuoming'");
  }

  /**
   * Setting every bound field to null drops the activity's references to the views; after this the
   * fields must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.buyAgain = null;
    target.orderCode = null;
    target.orderName = null;
    target.orderNumber = null;
    target.orderPrice = null;
    target.timeStamp = null;
    target.iv_pay_callback = null;
    target.tv_pay_callback = null;
    target.lv_order_message = null;
    target.tv_shuoming = null;
  }
}
