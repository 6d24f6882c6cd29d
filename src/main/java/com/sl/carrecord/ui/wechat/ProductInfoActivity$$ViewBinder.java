/*
 * Binds the product page's views by id to the fields of a ProductInfoActivity and nulls them on
 * unbind, with the same nine fields in both methods.
 */
package com.sl.carrecord.ui.wechat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.ui.wechat.utils.CountNumberView;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail with the quoted description when an id is absent or the
   * view has another type, including the SlideShowView and CountNumberView fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wechat_slideshowView, "field 'slideshowView'");
    target.slideshowView = (SlideShowView) finder.castView(view, R.id.wechat_slideshowView, "field 'slideshowView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.minus, "field 'minus'");
    target.minus = (ImageView) finder.castView(view, R.id.minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (ImageView) finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.tv_list_count, "field 'tvListCount'");
    target.tvListCount = (EditText) finder.castView(view, R.id.tv_list_count, "field 'tvListCount'");
    // Several ids differ from their fields: tv_list_priceValue feeds tv_totalMoney,
    // btn_addressConfirm feeds btn_commit, toolbar_back feeds mBack and edt_orderfreight feeds
    // orderfreight, so renames must keep these pairs.
    view = finder.findRequiredView(source, R.id.tv_list_priceValue, "field 'tv_totalMoney'");
    target.tv_totalMoney = (CountNumberView) finder.castView(view, R.id.tv_list_priceValue, "field 'tv_totalMoney'");
    view = finder.findRequiredView(source, R.id.btn_addressConfirm, "field 'btn_commit'");
    target.btn_commit = (Button) finder.castView(view, R.id.btn_addressConfirm, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mBack'");
    target.mBack = (RelativeLayout) finder.castView(view, R.id.toolbar_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.edt_orderfreight, "field 'orderfreight'");
    target.orderfreight = (TextView) finder.castView(view, R.id.edt_orderfreight, "field 'orderfreight'");
  }

  /**
   * Clearing the fields releases the activity's references to the views; they stay null until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.slideshowView = null;
    target.toolbarTitle = null;
    target.minus = null;
    target.add = null;
    target.tvListCount = null;
    target.tv_totalMoney = null;
    target.btn_commit = null;
    target.mBack = null;
    target.orderfreight = null;
  }
}
