/*
 * Personal-information page that shows values saved in spUtils, lets the user copy the invitation
 * code, and can unlock several fields for editing. ButterKnife fills the @Bind fields in onCreate.
 * initData writes the saved login name, user name, role, ID code, phone, region, invitation code,
 * agency and workplace into those fields. initListener attaches the back, copy and edit handlers.
 * setEditEnable is the single switch between view and edit states: it toggles focus on four edit
 * boxes and shows or hides an arrow on the company field.
 */
package com.sl.carrecord.ui.setting;

import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.base.AppConst;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.util.UIUtils;

public class PersonActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_person_name)
    EditText tvPersonName;
    @Bind(R.id.tv_person_birth)
    EditText tvPersonIdCode;
    @Bind(R.id.tv_person_phone)
    EditText tvPersonPhone;
    @Bind(R.id.tv_person_email)
    TextView tvPersonRegion;
    @Bind(R.id.tv_person_code)
    TextView tvPersonCode;
    @Bind(R.id.tv_person_company)
    TextView tvPersonCompany;
    @Bind(R.id.tv_person_code_copy)
    TextView tvPersonCodeCopy;
    @Bind(R.id.ll_person_code)
    LinearLayout llPersonCode;
    @Bind(R.id.tv_person_password)
    EditText tvPersonRole;
    @Bind(R.id.tv_person_edit)
    TextView tvPersonEdit;
    @Bind(R.id.tv_person_zh)
    TextView tvPersonZh;
    @Bind(R.id.tv_person_gzgw)
    TextView tvPersonGzgw;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_person;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();

        toolbarTitle.setText("个人信息");

        // The page starts in view state, so the four edit boxes take no focus until the edit
        // button is tapped.
        setEditEnable(false);
        tvPersonZh.setText(spUtils.getString("LoginName", ""));
        tvPersonName.setText(spUtils.getString("UserName", ""));
        // The role field shows the role name for the stored RoleType, which defaults to 0 when
        // none is saved.
        tvPersonRole.setText(AppConst.getJSForRoleType(spUtils.getInt("RoleType", 0)));
        tvPersonIdCode.setText(spUtils.getString("IDCode", ""));
        tvPersonPhone.setText(spUtils.getString("PhoneNum", ""));
        tvPersonRegion.setText(spUtils.getString("RegionFullName", ""));

        // The invitation-code row appears only when a non-empty code is saved. With the default
        // "", GONE hides it and it takes no space.
        if (spUtils.getString("InvitationCode", "").length() > 0) {
            llPersonCode.setVisibility(View.VISIBLE);
            tvPersonCode.setText(spUtils.getString("InvitationCode", ""));
        } else {
            llPersonCode.setVisibility(View.GONE);
        }
        tvPersonCompany.setText(spUtils.getString("AngecyName", ""));
        tvPersonGzgw.setText(spUtils.getString("WorkingPlaceName", ""));
    }

    /**
     * true makes the name, ID-code, phone and role boxes focusable by keyboard and touch. false
     * makes them ignore focus, so they act as plain labels.
     */
    private void setEditEnable(boolean enable) {
        tvPersonName.setFocusable(enable);
        tvPersonName.setFocusableInTouchMode(enable);

        tvPersonIdCode.setFocusable(enable);
        tvPersonIdCode.setFocusableInTouchMode(enable);

        tvPersonPhone.setFocusable(enable);
        tvPersonPhone.setFocusableInTouchMode(enable);

        tvPersonRole.setFocusable(enable);
        tvPersonRole.setFocusableInTouchMode(enable);

        if (enable) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.down_black);
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set to
            // its minimum size first. Without that step the arrow would not appear.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tvPersonCompany.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            // Clears the right-hand arrow in view state.
            tvPersonCompany.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        toolbarBack.setOnClickListener(view -> finish());

        // Copies the displayed invitation code to the clipboard, then confirms with a toast.
        tvPersonCodeCopy.setOnClickListener(view -> {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setText(tvPersonCode.getText().toString());
            UIUtils.showToast("复制成功");

        });

        tvPersonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to edit state and focuses the name box so typing starts there.
                setEditEnable(true);
                tvPersonName.requestFocus();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills all sixteen @Bind fields from the activity's views through the binder. A layout
        // missing any bound id fails at this call.
        ButterKnife.bind(this);
    }

}
