/*
 * Binds each @Bind field of AddRecordActivity to its view by resource id, and clears those fields
 * again. bind asks the Finder for each required view in source, casts it to the field's declared
 * type and assigns it to the target, in the same order as the fields are declared. unbind sets the
 * same fields back to null. The two methods cover the same fields, so a field added to or removed
 * from the activity has to change in both.
 */
package com.sl.carrecord.ui.record;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * T may be AddRecordActivity or a subclass of it. The activity's fields are assigned directly, so
 * they need package access, and this class has to stay in the same package.
 */
public class AddRecordActivity$$ViewBinder<T extends com.sl.carrecord.ui.record.AddRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the activity or a root view. findRequiredView
   * fails when an id is absent, and castView fails when the view's class doesn't match the cast.
   * Both errors name the quoted field description, so a broken id or type points straight at the
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder that each lookup reuses before the cast into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = (RelativeLayout) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = (TextView) finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_new_target_name, "field 'etNewTargetName'");
    target.etNewTargetName = (EditText) finder.castView(view, R.id.et_new_target_name, "field 'etNewTargetName'");
    view = finder.findRequiredView(source, R.id.et_new_target_car_number, "field 'etNewTargetCarNumber'");
    target.etNewTargetCarNumber = (EditText) finder.castView(view, R.id.et_new_target_car_number, "field 'etNewTargetCarNumber'");
    // etNewTargetCity is cast to TextView, not EditText, because the activity declares it that
    // way. It is tapped to open the region popup rather than typed into.
    view = finder.findRequiredView(source, R.id.et_new_target_city, "field 'etNewTargetCity'");
    target.etNewTargetCity = (TextView) finder.castView(view, R.id.et_new_target_city, "field 'etNewTargetCity'");
    view = finder.findRequiredView(source, R.id.et_new_target_car_type, "field 'etNewTargetCarType'");
    target.etNewTargetCarType = (EditText) finder.castView(view, R.id.et_new_target_car_type, "field 'etNewTargetCarType'");
    view = finder.findRequiredView(source, R.id.et_new_target_car_color, "field 'etNewTargetCarColor'");
    target.etNewTargetCarColor = (EditText) finder.castView(view, R.id.et_new_target_car_color, "field 'etNewTargetCarColor'");
    view = finder.findRequiredView(source, R.id.et_new_target_car_pp, "field 'etNewTargetCarPp'");
    target.etNewTargetCarPp = (EditText) finder.castView(view, R.id.et_new_target_car_pp, "field 'etNewTargetCarPp'");
    view = finder.findRequiredView(source, R.id.et_new_target_zdzz, "field 'etNewTargetZdzz'");
    target.etNewTargetZdzz = (EditText) finder.castView(view, R.id.et_new_target_zdzz, "field 'etNewTargetZdzz'");
    view = finder.findRequiredView(source, R.id.bt_new_target, "field 'btNewTarget'");
    target.btNewTarget = (Button) finder.castView(view, R.id.bt_new_target, "field 'btNewTarget'");
    // The card type field is also a plain TextView that a popup fills. The cast must stay in step
    // with the activity's declared type.
    view = finder.findRequiredView(source, R.id.et_new_target_card_type, "field 'etNewTargetCardType'");
    target.etNewTargetCardType = (TextView) finder.castView(view, R.id.et_new_target_card_type, "field 'etNewTargetCardType'");
    view = finder.findRequiredView(source, R.id.et_new_target_card_number, "field 'etNewTargetCardNumber'");
    target.etNewTargetCardNumber = (EditText) finder.castView(view, R.id.et_new_target_card_number, "field 'etNewTargetCardNumber'");
    view = finder.findRequiredView(source, R.id.iv_add_scan, "field 'ivAddScan'");
    target.ivAddScan = (ImageView) finder.castView(view, R.id.iv_add_scan, "field 'ivAddScan'");
    view = finder.findRequiredView(source, R.id.et_new_target_jyxk, "field 'etNewTargetJyxk'");
    target.etNewTargetJyxk = (EditText) finder.castView(view, R.id.et_new_target_jyxk, "field 'etNewTargetJyxk'");
    view = finder.findRequiredView(source, R.id.et_new_target_car_jdcxs, "field 'etNewTargetCarJdcxs'");
    target.etNewTargetCarJdcxs = (EditText) finder.castView(view, R.id.et_new_target_car_jdcxs, "field 'etNewTargetCarJdcxs'");
    view = finder.findRequiredView(source, R.id.et_new_target_clyy, "field 'etNewTargetClyy'");
    target.etNewTargetClyy = (EditText) finder.castView(view, R.id.et_new_target_clyy, "field 'etNewTargetClyy'");
    view = finder.findRequiredView(source, R.id.et_new_target_phone, "field 'etNewTargetPhone'");
    target.etNewTargetPhone = (EditText) finder.castView(view, R.id.et_new_target_phone, "field 'etNewTargetPhone'");
    view = finder.findRequiredView(source, R.id.et_new_target_sbm, "field 'etNewTargetSbm'");
    target.etNewTargetSbm = (EditText) finder.castView(view, R.id.et_new_target_sbm, "field 'etNewTargetSbm'");
    view = finder.findRequiredView(source, R.id.iv_add_scan_sbm, "field 'ivAddScanSbm'");
    target.ivAddScanSbm = (ImageView) finder.castView(view, R.id.iv_add_scan_sbm, "field 'ivAddScanSbm'");
    view = finder.findRequiredView(source, R.id.et_new_target_sima, "field 'etNewTargetSima'");
    target.etNewTargetSima = (EditText) finder.castView(view, R.id.et_new_target_sima, "field 'etNewTargetSima'");
    view = finder.findRequiredView(source, R.id.iv_add_sima, "field 'ivAddSima'");
    target.ivAddSima = (ImageView) finder.castView(view, R.id.iv_add_sima, "field 'ivAddSima'");
    view = finder.findRequiredView(source, R.id.iv_add_scan_cph, "field 'ivAddScanCph'");
    target.ivAddScanCph = (ImageView) finder.castView(view, R.id.iv_add_scan_cph, "field 'ivAddScanCph'");
    view = finder.findRequiredView(source, R.id.iv_add_scan_xsz, "field 'ivAddScanXsz'");
    target.ivAddScanXsz = (ImageView) finder.castView(view, R.id.iv_add_scan_xsz, "field 'ivAddScanXsz'");
    view = finder.findRequiredView(source, R.id.et_new_target_agencename, "field 'etNewTargetAgencename'");
    target.etNewTargetAgencename = (EditText) finder.castView(view, R.id.et_new_target_agencename, "field 'etNewTargetAgencename'");
    // The two radio buttons and their group drive whether the device rows below are shown.
    view = finder.findRequiredView(source, R.id.rb_add_record1, "field 'rbAddRecord1'");
    target.rbAddRecord1 = (RadioButton) finder.castView(view, R.id.rb_add_record1, "field 'rbAddRecord1'");
    view = finder.findRequiredView(source, R.id.rb_add_record2, "field 'rbAddRecord2'");
    target.rbAddRecord2 = (RadioButton) finder.castView(view, R.id.rb_add_record2, "field 'rbAddRecord2'");
    view = finder.findRequiredView(source, R.id.rg_add_record, "field 'rgAddRecord'");
    target.rgAddRecord = (RadioGroup) finder.castView(view, R.id.rg_add_record, "field 'rgAddRecord'");
    // These rows and dividers use the autolayout library's AutoLinearLayout type. The radio group
    // shows and hides them together.
    view = finder.findRequiredView(source, R.id.ll_sbm, "field 'llSbm'");
    target.llSbm = (AutoLinearLayout) finder.castView(view, R.id.ll_sbm, "field 'llSbm'");
    view = finder.findRequiredView(source, R.id.iv_divider_sbm, "field 'ivDividerSbm'");
    target.ivDividerSbm = (ImageView) finder.castView(view, R.id.iv_divider_sbm, "field 'ivDividerSbm'");
    view = finder.findRequiredView(source, R.id.ll_sima, "field 'llSima'");
    target.llSima = (AutoLinearLayout) finder.castView(view, R.id.ll_sima, "field 'llSima'");
    view = finder.findRequiredView(source, R.id.iv_divider_sima, "field 'ivDividerSima'");
    target.ivDividerSima = (ImageView) finder.castView(view, R.id.iv_divider_sima, "field 'ivDividerSima'");
    view = finder.findRequiredView(source, R.id.ll_add_record_rg, "field 'llAddRecordRg'");
    target.llAddRecordRg = (AutoLinearLayout) finder.castView(view, R.id.ll_add_record_rg, "field 'llAddRecordRg'");
  }

  /**
   * unbind clears only the field references, so the target no longer holds these views after
   * unbinding. Listeners set on the views are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.etNewTargetName = null;
    target.etNewTargetCarNumber = null;
    target.etNewTargetCity = null;
    target.etNewTargetCarType = null;
    target.etNewTargetCarColor = null;
    target.etNewTargetCarPp = null;
    target.etNewTargetZdzz = null;
    target.btNewTarget = null;
    target.etNewTargetCardType = null;
    target.etNewTargetCardNumber = null;
    target.ivAddScan = null;
    target.etNewTargetJyxk = null;
    target.etNewTargetCarJdcxs = null;
    target.etNewTargetClyy = null;
    target.etNewTargetPhone = null;
    target.etNewTargetSbm = null;
    target.ivAddScanSbm = null;
    target.etNewTargetSima = null;
    target.ivAddSima = null;
    target.ivAddScanCph = null;
    target.ivAddScanXsz = null;
    target.etNewTargetAgencename = null;
    target.rbAddRecord1 = null;
    target.rbAddRecord2 = null;
    target.rgAddRecord = null;
    target.llSbm = null;
    target.ivDividerSbm = null;
    target.llSima = null;
    target.ivDividerSima = null;
    target.llAddRecordRg = null;
  }
}
