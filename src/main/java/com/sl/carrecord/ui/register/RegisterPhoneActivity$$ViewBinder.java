/*
 * Binds RegisterPhoneActivity's twelve view fields to views in its layout and releases them. bind
 * resolves each id through the finder and casts the view to the declared type, including two
 * AutoLinearLayout containers. If an id is missing, it fails with the quoted field name. unbind
 * nulls every field that bind set.
 */
package com.sl.carrecord.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RegisterPhoneActivity$$ViewBinder<T extends com.sl.carrecord.ui.register.RegisterPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in field order, and each assignment happens right after its lookup, so a failure
    // on any id stops binding with the earlier fields already set.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = (RelativeLayout) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = (TextView) finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = (EditText) finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.ll_register_phone, "field 'llRegisterPhone'");
    // The cast must match the layout's element type; a different view class under this id fails
    // here with 'llRegisterPhone' in the error message.
    target.llRegisterPhone = (AutoLinearLayout) finder.castView(view, R.id.ll_register_phone, "field 'llRegisterPhone'");
    view = finder.findRequiredView(source, R.id.yanzhengma, "field 'yanzhengma'");
    target.yanzhengma = (EditText) finder.castView(view, R.id.yanzhengma, "field 'yanzhengma'");
    view = finder.findRequiredView(source, R.id.getyanzhengma1, "field 'getyanzhengma1'");
    target.getyanzhengma1 = (TextView) finder.castView(view, R.id.getyanzhengma1, "field 'getyanzhengma1'");
    view = finder.findRequiredView(source, R.id.iv_login_clear_pwd, "field 'ivLoginClearPwd'");
    target.ivLoginClearPwd = (ImageView) finder.castView(view, R.id.iv_login_clear_pwd, "field 'ivLoginClearPwd'");
    view = finder.findRequiredView(source, R.id.ll_login_pwd, "field 'llLoginPwd'");
    target.llLoginPwd = (AutoLinearLayout) finder.castView(view, R.id.ll_login_pwd, "field 'llLoginPwd'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
  }

  /**
   * Clears the same twelve fields bind set, in the same order; a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.imageView = null;
    target.etRegisterPhone = null;
    target.llRegisterPhone = null;
    target.yanzhengma = null;
    target.getyanzhengma1 = null;
    target.ivLoginClearPwd = null;
    target.llLoginPwd = null;
    target.tvRegister = null;
  }
}
