/*
 * Lets the user type a search term or pick one from past searches, then returns it to the caller.
 * History lives in a SharedPreferences file named after the "type" extra. The key "value" holds
 * the count, and keys "1" to count hold the terms, oldest first. getData loads the terms into tags
 * for the FlowLayout, addTags stores a new term, and the clear button wipes the file. A chosen
 * term goes back as the "code" extra with result code 99, but only when type is "farm"; for any
 * other type the screen stays open.
 */
package com.sl.carrecord.ui.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.view.ClearEditText;
import com.sl.carrecord.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchHistoryActivity extends BaseActivity {

    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_clear_search)
    TextView tvClearSearch;
    @Bind(R.id.flow_search)
    FlowLayout flowSearch;
    @Bind(R.id.rel_search)
    RelativeLayout relSearch;

    /**
     * Names the preferences file, so each type keeps its own history. It must be read from the
     * intent before any history access.
     */
    private String type;

    /**
     * Cache of stored terms. getData clears and refills it, so it reflects the file only as of the
     * last read.
     */
    private List<String> tags = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoard(etSearch, false);
    }

    /**
     * Shows or hides the soft keyboard for the field after 300 ms, running on the Timer's own
     * thread. The task cancels the Timer after its single run, so that thread ends.
     */
    public void KeyBoard(final EditText txtSearchKey, final boolean status) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status) {
                    inputManager.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else {
                    inputManager.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
                timer.cancel();
            }
        }, 300);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        KeyBoard(etSearch, true);
        getData();
        flowSearch.setTags(tags);
        if (tags.size() > 0) {
            relSearch.setVisibility(View.VISIBLE);
        } else {
            relSearch.setVisibility(View.GONE);
        }
        // Tapping a tag copies its text into the field and returns it like a typed search, but it
        // does not add the term to history again.
        flowSearch.setOnTagItemClickListener(view -> {
            TextView tv = (TextView) view;
            etSearch.setText(tv.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("code", etSearch.getText().toString());
            if (type.equals("farm")) {
                setResult(99, intent);
                finish();
            }
        });
    }

    /**
     * Reloads the history first and then compares exactly, so a difference in case or spacing
     * counts as a new term.
     */
    private boolean isInTags(String keyword) {
        getData();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (keyword.equals(tags.get(i))) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private void getData() {
        SharedPreferences infos = getSharedPreferences(type, MODE_PRIVATE);
        int count = infos.getInt("value", 0);
        Log.i("qwe", "a========" + count);
        tags.clear();
        // Reads keys from "1" upward until it reaches count or has loaded 30 terms. A missing key
        // yields the text "null".
        for (int i = 1; i <= count && tags.size() <= 29; i++) {
            tags.add(infos.getString(i + "", "null"));
        }
    }

    @Override
    public void initData() {
        toolbarTitle.setText("搜索");
    }

    @Override
    public void initListener() {
        toolbarBack.setOnClickListener(view -> {
            finish();
        });

        tvSearch.setOnClickListener(view -> {
            // Only a non-empty term is saved and returned; an empty field shows a prompt instead.
            if (etSearch.getText().toString() != null && etSearch.getText().toString().length() > 0) {
                addTags();
                Intent intent = new Intent();
                intent.putExtra("code", etSearch.getText().toString());
                if (type.equals("farm")) {
                    setResult(99, intent);
                    finish();
                }
            } else {
                Toast.makeText(SearchHistoryActivity.this, "请输入内容！", Toast.LENGTH_SHORT).show();
            }
        });

        tvClearSearch.setOnClickListener(view -> {
            SharedPreferences infos = getSharedPreferences(type, MODE_PRIVATE);
            SharedPreferences.Editor editor = infos.edit();//获取编辑器
            // Clearing also removes the count, so the next addTags starts again at key "1".
            editor.clear();
            editor.commit();
            relSearch.setVisibility(View.GONE);
            tags.clear();
        });
    }

    private void addTags() {
        SharedPreferences infos = getSharedPreferences(type, MODE_PRIVATE);
        SharedPreferences.Editor editor = infos.edit();//获取编辑器
        String keyword = etSearch.getText().toString();
        if (!keyword.equals("") && !isInTags(keyword)) {
            int count = infos.getInt("value", 0);
            Log.i("qwe", "---------a----" + count);
            // Once 30 or more terms exist, each key i takes the value of key i+1 and the new term
            // goes into the last key, which drops the oldest term. For example, with count 30, key
            // "1" gets the old "2" and key "30" gets the new term. The reads see the committed
            // file, not the pending edits, so each copy takes the old value.
            if (count > 29) {
                editor.remove("a");
                for (int i = 1; i < count; i++) {
                    editor.putString(i + "", infos.getString((i + 1) + "", ""));
                    Log.i("qwe", i + "----" + infos.getString(i + "", ""));
                }
                editor.putString(count + "", keyword);
                editor.putInt("value", count);
                editor.commit();//提交修改
            } else {
                // Below the limit the term goes to the next key. For example, count 4 writes key
                // "5" and sets the count to 5.
                editor.putString((count + 1) + "", keyword);
                editor.putInt("value", (count + 1));
                editor.commit();//提交修改
            }
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.search_util;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
