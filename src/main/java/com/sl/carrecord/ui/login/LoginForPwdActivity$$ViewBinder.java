/*
 * Connects the password login screen's widget fields to their views by resource id, and releases
 * them again. bind finds each of the nine views in the source with findRequiredView, casts it to
 * the field's declared type and assigns it on the target. unbind sets the same nine fields back to
 * null.
 */
package com.sl.carrecord.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class LoginForPwdActivity$$ViewBinder<T extends LoginForPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The one local is reused for every lookup, and each pair of calls passes the same id and
        // field description so that a failure names the right field.
        View view;
        view = finder.findRequiredView(source, R.id.et_login_username, "field 'etLoginUsername'");
        target.etLoginUsername = finder.castView(view, R.id.et_login_username, "field 'etLoginUsername'");
        view = finder.findRequiredView(source, R.id.iv_login_clear_login, "field 'ivLoginClearLogin'");
        target.ivLoginClearLogin = finder.castView(view, R.id.iv_login_clear_login, "field 'ivLoginClearLogin'");
        view = finder.findRequiredView(source, R.id.ll_login_user, "field 'llLoginUser'");
        target.llLoginUser = finder.castView(view, R.id.ll_login_user, "field 'llLoginUser'");
        // The password field is bound from the yanzhengma id, so a change to that layout id or to
        // this field name must be made in both places.
        view = finder.findRequiredView(source, R.id.yanzhengma, "field 'etLoginPwd'");
        target.etLoginPwd = finder.castView(view, R.id.yanzhengma, "field 'etLoginPwd'");
        view = finder.findRequiredView(source, R.id.iv_login_clear_pwd, "field 'ivLoginClearPwd'");
        target.ivLoginClearPwd = finder.castView(view, R.id.iv_login_clear_pwd, "field 'ivLoginClearPwd'");
        view = finder.findRequiredView(source, R.id.ll_login_pwd, "field 'llLoginPwd'");
        target.llLoginPwd = finder.castView(view, R.id.ll_login_pwd, "field 'llLoginPwd'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        view = finder.findRequiredView(source, R.id.tv_login_pwd, "field 'tvLoginPwd'");
        target.tvLoginPwd = finder.castView(view, R.id.tv_login_pwd, "field 'tvLoginPwd'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind needs a matching null here, or the target keeps holding that view
        // after unbinding.
        target.etLoginUsername = null;
        target.ivLoginClearLogin = null;
        target.llLoginUser = null;
        target.etLoginPwd = null;
        target.ivLoginClearPwd = null;
        target.llLoginPwd = null;
        target.tvLogin = null;
        target.tvRegister = null;
        target.tvLoginPwd = null;
    }
}
