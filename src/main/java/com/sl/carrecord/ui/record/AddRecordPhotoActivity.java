/*
 * Shows a vehicle record editing screen with four photo categories. Each row opens the photo
 * screen with its own list of paths and a request code from 1 to 4. A returned list replaces that
 * category's list only when the result code equals the request code, so the next opening of that
 * row starts from the returned paths. The confirm button starts the main screen and then calls the
 * application's exit routine.
 */
package com.sl.carrecord.ui.record;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.base.MyApplication;
import com.sl.carrecord.ui.main.MainActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Package:com.sl.carrecord.ui.record
 * describe: 编辑车辆备案界面
 */

public class AddRecordPhotoActivity extends BaseActivity {


    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_new_target_card_pic)
    AutoLinearLayout llNewTargetCardPic;
    @Bind(R.id.ll_new_target_jyxk_pic)
    AutoLinearLayout llNewTargetJyxkPic;
    @Bind(R.id.ll_new_target_jdcxs_pic)
    AutoLinearLayout llNewTargetJdcxsPic;
    @Bind(R.id.ll_new_target_clyy_pic)
    AutoLinearLayout llNewTargetClyyPic;
    @Bind(R.id.bt_new_target)
    Button btNewTarget;

    /**
     * Current paths per category, sent on each row click and replaced by matching results; all
     * four start empty.
     */
    private List<String> cardList = new ArrayList<>();
    private List<String> jyxkList = new ArrayList<>();
    private List<String> jdcxsList = new ArrayList<>();
    private List<String> clyyList = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record_photo;
    }

    @Override
    protected
    BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText("编辑车辆备案");
    }

    @Override
    public void initListener() {
        super.initListener();


        toolbarBack.setOnClickListener(v -> finish());


        // Category 1: the type extra and the request code are both 1, matching the first check in
        // onActivityResult; the other rows follow the same pattern with 2, 3 and 4.
        llNewTargetCardPic.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("list", (Serializable) cardList);
            startActivityForResult(intent, 1);
        });
        llNewTargetJyxkPic.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("list", (Serializable) jyxkList);
            startActivityForResult(intent, 2);
        });

        llNewTargetJdcxsPic.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("list", (Serializable) jdcxsList);
            startActivityForResult(intent, 3);
        });

        llNewTargetClyyPic.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("list", (Serializable) clyyList);
            startActivityForResult(intent, 4);
        });

        // Starts the main screen first and then calls MyApplication.exit(), so the new screen is
        // already requested when exit runs.
        btNewTarget.setOnClickListener(v -> {
            jumpToActivity(MainActivity.class);
            MyApplication.exit();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires resultCode to equal requestCode, e.g. request 2 with result 2
        // updates jyxkList. A RESULT_OK (-1) or RESULT_CANCELED (0) return matches none of them
        // and leaves all lists unchanged.
        if (requestCode == 1 && resultCode == 1) {

            cardList = data.getStringArrayListExtra("list");
        }
        if (requestCode == 2 && resultCode == 2) {
            jyxkList = data.getStringArrayListExtra("list");
        }
        if (requestCode == 3 && resultCode == 3) {
            jdcxsList = data.getStringArrayListExtra("list");
        }
        if (requestCode == 4 && resultCode == 4) {
            clyyList = data.getStringArrayListExtra("list");
        }
    }


}
