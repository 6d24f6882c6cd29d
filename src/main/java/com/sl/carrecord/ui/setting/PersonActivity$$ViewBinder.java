/*
 * Connects PersonActivity's annotated fields to views. For each id, bind uses the finder to look
 * the view up in source, casts it to the field's type and stores it on target. unbind sets the
 * same sixteen fields back to null. Every lookup is required, so a layout missing any of these ids
 * fails during bind, and the quoted field name identifies which one. Three field names differ from
 * their ids: tvPersonIdCode reads tv_person_birth, tvPersonRegion reads tv_person_email and
 * tvPersonRole reads tv_person_password. The id always decides which view is used.
 */
package com.sl.carrecord.ui.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

/**
 * Generic in T, so the same binder fills any PersonActivity or subclass. It writes the fields
 * directly, which needs them visible from this package.
 */
public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, and each castView call makes the typed
    // assignment.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    // castView returns whatever type the field is declared as. That lets the same call serve
    // RelativeLayout, TextView, EditText, Toolbar and LinearLayout fields.
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");

    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");

    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");

    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");

    // The tv_person_birth view fills tvPersonIdCode, which PersonActivity then sets to the saved
    // IDCode value.
    view = finder.findRequiredView(source, R.id.tv_person_birth, "field 'tvPersonIdCode'");
    target.tvPersonIdCode = finder.castView(view, R.id.tv_person_birth, "field 'tvPersonIdCode'");

    view = finder.findRequiredView(source, R.id.tv_person_phone, "field 'tvPersonPhone'");
    target.tvPersonPhone = finder.castView(view, R.id.tv_person_phone, "field 'tvPersonPhone'");

    // The tv_person_email view fills tvPersonRegion, which shows the saved RegionFullName.
    view = finder.findRequiredView(source, R.id.tv_person_email, "field 'tvPersonRegion'");
    target.tvPersonRegion = finder.castView(view, R.id.tv_person_email, "field 'tvPersonRegion'");

    view = finder.findRequiredView(source, R.id.tv_person_code, "field 'tvPersonCode'");
    target.tvPersonCode = finder.castView(view, R.id.tv_person_code, "field 'tvPersonCode'");

    view = finder.findRequiredView(source, R.id.tv_person_company, "field 'tvPersonCompany'");
    target.tvPersonCompany = finder.castView(view, R.id.tv_person_company, "field 'tvPersonCompany'");

    view = finder.findRequiredView(source, R.id.tv_person_zh, "field 'tvPersonZh'");
    target.tvPersonZh = finder.castView(view, R.id.tv_person_zh, "field 'tvPersonZh'");

    view = finder.findRequiredView(source, R.id.tv_person_code_copy, "field 'tvPersonCodeCopy'");
    target.tvPersonCodeCopy = finder.castView(view, R.id.tv_person_code_copy, "field 'tvPersonCodeCopy'");

    view = finder.findRequiredView(source, R.id.ll_person_code, "field 'llPersonCode'");
    target.llPersonCode = finder.castView(view, R.id.ll_person_code, "field 'llPersonCode'");

    // The tv_person_password view fills tvPersonRole, which shows the role name.
    view = finder.findRequiredView(source, R.id.tv_person_password, "field 'tvPersonRole'");
    target.tvPersonRole = finder.castView(view, R.id.tv_person_password, "field 'tvPersonRole'");

    view = finder.findRequiredView(source, R.id.tv_person_edit, "field 'tvPersonEdit'");
    target.tvPersonEdit = finder.castView(view, R.id.tv_person_edit, "field 'tvPersonEdit'");

    view = finder.findRequiredView(source, R.id.tv_person_gzgw, "field 'tvPersonGzgw'");
    target.tvPersonGzgw = finder.castView(view, R.id.tv_person_gzgw, "field 'tvPersonGzgw'");
  }

  @Override
  public void unbind(T target) {
    // Clears the view references in the same order bind set them. The target's fields must not be
    // used again until bind runs.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.tvPersonName = null;
    target.tvPersonIdCode = null;
    target.tvPersonPhone = null;
    target.tvPersonRegion = null;
    target.tvPersonCode = null;
    target.tvPersonCompany = null;
    target.tvPersonZh = null;
    target.tvPersonCodeCopy = null;
    target.llPersonCode = null;
    target.tvPersonRole = null;
    target.tvPersonEdit = null;
    target.tvPersonGzgw = null;
  }
}
