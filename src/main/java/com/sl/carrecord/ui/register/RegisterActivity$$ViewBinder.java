/*
 * Copies each view from the register screen's inflated layout into the matching package-visible
 * field of a RegisterActivity, and clears those fields again on teardown. bind pairs a
 * required-view lookup by resource ID with a cast to the field's declared type, one pair per
 * field, all passing through the shared local view variable. unbind sets the same 25 fields to
 * null. ButterKnife.bind reaches this class by its name, so the fields it writes must stay
 * non-private in RegisterActivity and their declared types must match the layout's views.
 */
package com.sl.carrecord.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The generic bound lets one binder serve RegisterActivity or any subclass of it, because every
 * field it touches is declared on RegisterActivity.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries a view from findRequiredView to the castView call
    // that follows it.
    View view;
    // findRequiredView fails with an error that includes the description text when the ID is
    // absent from the source, so binding stops at the first missing view instead of leaving that
    // field null.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    // castView takes its target type from the assigned field, so a toolbar_back view that is not a
    // RelativeLayout fails here, with the same description in the message.
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'etRegisterName'");
    target.etRegisterName = finder.castView(view, R.id.et_register_name, "field 'etRegisterName'");
    view = finder.findRequiredView(source, R.id.ll_register_name, "field 'llRegisterName'");
    target.llRegisterName = finder.castView(view, R.id.ll_register_name, "field 'llRegisterName'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.ib_visible_reg, "field 'ibVisibleReg'");
    target.ibVisibleReg = finder.castView(view, R.id.ib_visible_reg, "field 'ibVisibleReg'");
    view = finder.findRequiredView(source, R.id.ll_register_pwd, "field 'llRegisterPwd'");
    target.llRegisterPwd = finder.castView(view, R.id.ll_register_pwd, "field 'llRegisterPwd'");
    view = finder.findRequiredView(source, R.id.et_register_pwd2, "field 'etRegisterPwd2'");
    target.etRegisterPwd2 = finder.castView(view, R.id.et_register_pwd2, "field 'etRegisterPwd2'");
    view = finder.findRequiredView(source, R.id.ib_visible_reg2, "field 'ibVisibleReg2'");
    target.ibVisibleReg2 = finder.castView(view, R.id.ib_visible_reg2, "field 'ibVisibleReg2'");
    view = finder.findRequiredView(source, R.id.ll_register_pwd2, "field 'llRegisterPwd2'");
    target.llRegisterPwd2 = finder.castView(view, R.id.ll_register_pwd2, "field 'llRegisterPwd2'");
    view = finder.findRequiredView(source, R.id.et_register_card, "field 'etRegisterCard'");
    target.etRegisterCard = finder.castView(view, R.id.et_register_card, "field 'etRegisterCard'");
    view = finder.findRequiredView(source, R.id.ll_register_card, "field 'llRegisterCard'");
    target.llRegisterCard = finder.castView(view, R.id.ll_register_card, "field 'llRegisterCard'");
    view = finder.findRequiredView(source, R.id.et_register_company, "field 'etRegisterCompany'");
    target.etRegisterCompany = finder.castView(view, R.id.et_register_company, "field 'etRegisterCompany'");
    view = finder.findRequiredView(source, R.id.ll_register_company, "field 'llRegisterCompany'");
    target.llRegisterCompany = finder.castView(view, R.id.ll_register_company, "field 'llRegisterCompany'");
    // et_register_js is bound as a TextView, not an EditText, so the layout may use any TextView
    // subclass for it; the company and region fields are bound the same way.
    view = finder.findRequiredView(source, R.id.et_register_js, "field 'etRegisterJs'");
    target.etRegisterJs = finder.castView(view, R.id.et_register_js, "field 'etRegisterJs'");
    view = finder.findRequiredView(source, R.id.ib_visible_reg3, "field 'ibVisibleReg3'");
    target.ibVisibleReg3 = finder.castView(view, R.id.ib_visible_reg3, "field 'ibVisibleReg3'");
    view = finder.findRequiredView(source, R.id.ll_register_js, "field 'llRegisterJs'");
    target.llRegisterJs = finder.castView(view, R.id.ll_register_js, "field 'llRegisterJs'");
    view = finder.findRequiredView(source, R.id.et_register_qy, "field 'etRegisterQy'");
    target.etRegisterQy = finder.castView(view, R.id.et_register_qy, "field 'etRegisterQy'");
    view = finder.findRequiredView(source, R.id.ll_register_qy, "field 'llRegisterQy'");
    target.llRegisterQy = finder.castView(view, R.id.ll_register_qy, "field 'llRegisterQy'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_register_back, "field 'tvRegisterBack'");
    target.tvRegisterBack = finder.castView(view, R.id.tv_register_back, "field 'tvRegisterBack'");
    view = finder.findRequiredView(source, R.id.iv_register_scan, "field 'ivRegisterScan'");
    target.ivRegisterScan = finder.castView(view, R.id.iv_register_scan, "field 'ivRegisterScan'");
    view = finder.findRequiredView(source, R.id.iv_register_scan2, "field 'ivRegisterScan2'");
    target.ivRegisterScan2 = finder.castView(view, R.id.iv_register_scan2, "field 'ivRegisterScan2'");
  }

  /**
   * Drops the activity's references to its views. Every field assigned in bind is cleared here in
   * the same order, so a field added to one method also needs adding to the other.
   */
  @Override
  public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.etRegisterName = null;
    target.llRegisterName = null;
    target.etRegisterPwd = null;
    target.ibVisibleReg = null;
    target.llRegisterPwd = null;
    target.etRegisterPwd2 = null;
    target.ibVisibleReg2 = null;
    target.llRegisterPwd2 = null;
    target.etRegisterCard = null;
    target.llRegisterCard = null;
    target.etRegisterCompany = null;
    target.llRegisterCompany = null;
    target.etRegisterJs = null;
    target.ibVisibleReg3 = null;
    target.llRegisterJs = null;
    target.etRegisterQy = null;
    target.llRegisterQy = null;
    target.tvRegister = null;
    target.tvRegisterBack = null;
    target.ivRegisterScan = null;
    target.ivRegisterScan2 = null;
  }
}
