/*
 * Connects WeChatPayActivity's view fields to the views in its layout and later releases them.
 * bind looks up each id through the ButterKnife Finder, which fails if the view is absent. It then
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * seventeen fields back to null, so the two methods have to be kept in step whenever a bound view
 * is added or removed.
 */
package com.sl.carrecord.ui.wechat;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

/**
 * The type bound lets one binder serve WeChatPayActivity and any subclass, and it writes the
 * activity's package-private fields directly, so it has to live in the same package.
 */
public class WeChatPayActivity$$ViewBinder<T extends com.sl.carrecord.ui.wechat.WeChatPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each findRequiredView is followed at once by
    // castView on the same id, and the quoted string names the field in ButterKnife's error text
    // when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_label_addressPicked, "field 'mTvAddressPicked'");
    target.mTvAddressPicked = finder.castView(view, R.id.tv_label_addressPicked, "field 'mTvAddressPicked'");
    view = finder.findRequiredView(source, R.id.btn_addressConfirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_addressConfirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.edt_receiver, "field 'mEdtReceiver'");
    target.mEdtReceiver = finder.castView(view, R.id.edt_receiver, "field 'mEdtReceiver'");
    view = finder.findRequiredView(source, R.id.edt_phoneNum, "field 'mEdtPhoneNum'");
    target.mEdtPhoneNum = finder.castView(view, R.id.edt_phoneNum, "field 'mEdtPhoneNum'");
    view = finder.findRequiredView(source, R.id.edt_addressDetail, "field 'mEdtAddressDetail'");
    target.mEdtAddressDetail = finder.castView(view, R.id.edt_addressDetail, "field 'mEdtAddressDetail'");
    view = finder.findRequiredView(source, R.id.checkbox_asDefault, "field 'mCheck_asDefault'");
    target.mCheck_asDefault = finder.castView(view, R.id.checkbox_asDefault, "field 'mCheck_asDefault'");
    view = finder.findRequiredView(source, R.id.edt_orderNum, "field 'edtOrderNum'");
    target.edtOrderNum = finder.castView(view, R.id.edt_orderNum, "field 'edtOrderNum'");
    view = finder.findRequiredView(source, R.id.edt_productname, "field 'edtProductname'");
    target.edtProductname = finder.castView(view, R.id.edt_productname, "field 'edtProductname'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.edt_orderfreight, "field 'edtOrderfreight'");
    target.edtOrderfreight = finder.castView(view, R.id.edt_orderfreight, "field 'edtOrderfreight'");
    view = finder.findRequiredView(source, R.id.img_choice, "field 'imgChoice'");
    target.imgChoice = finder.castView(view, R.id.img_choice, "field 'imgChoice'");
    view = finder.findRequiredView(source, R.id.minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.minus, "field 'minus'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.tv_list_count, "field 'tvListCount'");
    target.tvListCount = finder.castView(view, R.id.tv_list_count, "field 'tvListCount'");
    // The layout id tv_list_priceValue feeds the field tv_totalMoney, whose declared type is the
    // custom CountNumberView, so the view in the layout must be of that type or binding fails.
    view = finder.findRequiredView(source, R.id.tv_list_priceValue, "field 'tv_totalMoney'");
    target.tv_totalMoney = finder.castView(view, R.id.tv_list_priceValue, "field 'tv_totalMoney'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.toolbar_back, "field 'mBack'");
  }

  /**
   * Only the field references are cleared here. Listeners the activity set on these views are not
   * removed by this method.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.mTvAddressPicked = null;
    target.mBtnConfirm = null;
    target.mEdtReceiver = null;
    target.mEdtPhoneNum = null;
    target.mEdtAddressDetail = null;
    target.mCheck_asDefault = null;
    target.edtOrderNum = null;
    target.edtProductname = null;
    target.productPrice = null;
    target.edtOrderfreight = null;
    target.imgChoice = null;
    target.minus = null;
    target.add = null;
    target.tvListCount = null;
    target.tv_totalMoney = null;
    target.mBack = null;
  }
}
