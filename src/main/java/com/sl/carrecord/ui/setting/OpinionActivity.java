/*
 * Feedback page where the user types text into one edit box, and a counter shows how many of 500
 * characters remain. initView looks up the views and titles the toolbar, then setOnClick wires the
 * back area and the submit button to onClick and attaches a text watcher. The watcher trims input
 * past the limit and refreshes the counter after each edit. On submit, non-blank text gives a
 * success toast, the box is cleared, and the page closes two seconds later from a background
 * thread. The back area and onPause both hide the keyboard.
 */
package com.sl.carrecord.ui.setting;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.util.KeyboardUtil;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int provideContentViewId() {
        return R.layout.opinion_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private RelativeLayout backLayout;
    private Button submitButton;
    private TextView feedbackCountView, titleView;
    private EditText feedbackEdit;

    @Override
    public void initView() {
        super.initView();

        backLayout = findViewById(R.id.toolbar_back);
        submitButton = findViewById(R.id.submit_btn);
        feedbackCountView = findViewById(R.id.tv_feedback);
        feedbackEdit = findViewById(R.id.et_feedback);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("意见反馈");

        setOnClick();
    }

    private void setOnClick(){
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The watcher's three fields carry state between its callbacks for the current edit.
        feedbackEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence beforeText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Keeps the sequence passed in so afterTextChanged can check its length.
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = feedbackEdit.getSelectionStart();
                selectionEnd = feedbackEdit.getSelectionEnd();

                // 超过500字时删除刚输入的字符
                if (beforeText.length() > 500) {
                    // Deletes from one before the cursor to the selection end, which is the
                    // character just typed. Example: after typing at position 501 with no
                    // selection, delete(500, 501) drops that one character.
                    s.delete(selectionStart - 1, selectionEnd);
                }

                // The counter is read after any deletion. For example, 498 characters shows
                // 您还可以输入2字, and 500 shows 0.
                int len = feedbackEdit.getText().toString().length();
                feedbackCountView.setText("您还可以输入"+(500 - len)+"字");
            }
        });
    }

    @Override
    public void onClick(View v) {

        int buttonId = v.getId();

        if(buttonId == R.id.submit_btn){

            // Whitespace-only input counts as empty because trim() turns "   " into "". The toast
            // shows and the method returns without clearing or closing.
            if(TextUtils.isEmpty(feedbackEdit.getText().toString().trim())){
                Toast.makeText(getApplicationContext(),"反馈内容不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "数据提交成功", Toast.LENGTH_LONG).show();
            feedbackEdit.setText("");
            // 两秒后关闭页面
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // If the sleep is interrupted, finish() is skipped and the page stays open.
                    try {
                        Thread.sleep(2000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }else if(buttonId == R.id.toolbar_back){

            // The back area hides the keyboard before leaving, the same as on the company page.
            KeyboardUtil.closeKeyBoard(this);
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the page is paused. The null check skips this when no
        // input method service is returned.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
