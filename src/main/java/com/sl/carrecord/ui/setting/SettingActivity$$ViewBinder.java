/*
 * Connects the settings screen's fields to the views in its inflated layout, and clears them
 * again. bind looks up each view by its resource ID through the ButterKnife finder, casts it to
 * the field's declared type and stores it on the target. unbind sets the same eleven fields back
 * to null. Every lookup is required, so a layout that lacks any of these IDs makes bind fail.
 */
package com.sl.carrecord.ui.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sl.carrecord.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    public SettingActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The string argument names the field in the finder's error message when the ID is absent
        // or the view has the wrong type; it is passed twice, once for the lookup and once for the
        // cast.
        target.opinionRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.opinion_rl, "field 'opinionRl'"), R.id.opinion_rl, "field 'opinionRl'");
        target.checkUpdates = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.check_updates, "field 'checkUpdates'"), R.id.check_updates, "field 'checkUpdates'");
        target.shinelineTv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.shineline_tv, "field 'shinelineTv'"), R.id.shineline_tv, "field 'shinelineTv'");
        target.contactUs = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.contact_us, "field 'contactUs'"), R.id.contact_us, "field 'contactUs'");
        target.outLoginBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.out_LoginBtn, "field 'outLoginBtn'"), R.id.out_LoginBtn, "field 'outLoginBtn'");
        target.tvPersonalSetAppversoncode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_set_appversoncode, "field 'tvPersonalSetAppversoncode'"), R.id.tv_personal_set_appversoncode, "field 'tvPersonalSetAppversoncode'");
        target.toolbarBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'"), R.id.toolbar_right, "field 'toolbarRight'");
        // The cast is to the support-library Toolbar, so the layout must use that class for this
        // ID or the cast fails.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.personRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.person_rl, "field 'personRl'"), R.id.person_rl, "field 'personRl'");
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's references to its views; after this the fields are null, so any
        // later use of them must happen only while bound.
        target.opinionRl = null;
        target.checkUpdates = null;
        target.shinelineTv = null;
        target.contactUs = null;
        target.outLoginBtn = null;
        target.tvPersonalSetAppversoncode = null;
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.personRl = null;
    }
}
