/*
 * Offers three scan choices, and each button opens SiMaActivity with a "type" extra of 1, 2 or 3
 * unless the stored role blocks it. The listeners use the fields bound in onCreate, so they rely
 * on ButterKnife.bind having run first.
 */
package com.sl.carrecord.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.util.UIUtils;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bt_scan)
    Button btScan;
    @Bind(R.id.bt_scan_2)
    Button btScan2;
    @Bind(R.id.bt_scan_3)
    Button btScan3;

    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_scan;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText("选择扫描类型");

    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener(view -> {
            finish();
        });
        btScan.setOnClickListener(view -> {
            // Roles 10 and 20 get a toast instead; the role is read from stored preferences with
            // default 0, so an unset role passes. The same check is repeated in each of the three
            // listeners.
            if (spUtils.getInt("RoleType", 0) == 10
                    || spUtils.getInt("RoleType", 0) == 20) {
                UIUtils.showToast("当前用户不能进行操作");
            } else {
                Intent intent = new Intent(ScanActivity.this, SiMaActivity.class);
                // The first button sends 1, and the second and third send 2 and 3 under the same
                // key, which DiaplayActivtiy also reads from its intent.
                intent.putExtra("type", 1);
                jumpToActivity(intent);
            }
        });

        btScan2.setOnClickListener(view -> {
            if (spUtils.getInt("RoleType", 0) == 10
                    || spUtils.getInt("RoleType", 0) == 20) {
                UIUtils.showToast("当前用户不能进行操作");
            } else {
                Intent intent = new Intent(ScanActivity.this, SiMaActivity.class);
                intent.putExtra("type", 2);
                jumpToActivity(intent);
            }
        });
        btScan3.setOnClickListener(view -> {
            if (spUtils.getInt("RoleType", 0) == 10
                    || spUtils.getInt("RoleType", 0) == 20) {
                UIUtils.showToast("当前用户不能进行操作");
            } else {
                Intent intent = new Intent(ScanActivity.this, SiMaActivity.class);
                intent.putExtra("type", 3);
                jumpToActivity(intent);
            }
        });
    }
}
