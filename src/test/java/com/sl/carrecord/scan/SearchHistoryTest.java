/*
 * Drives SearchHistoryActivity under Robolectric with the "farm" type. It checks how the activity
 * stores search terms in the "farm" SharedPreferences file, lists them in a FlowLayout and hands
 * the chosen term back. Each open() builds a new activity, but the preferences stay in place
 * within a test, so later screens see the terms that earlier searches stored.
 */
package com.sl.carrecord.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.ui.search.SearchHistoryActivity;
import com.sl.carrecord.view.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private SearchHistoryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHistoryActivity.class)
                .putExtra("type", "farm");
        return Robolectric.buildActivity(SearchHistoryActivity.class, intent).setup().get();
    }

    /**
     * Types a term and taps search. The screen must finish with result code 99 and the term in the
     * "code" extra. A tapped history chip below is held to the same contract.
     */
    private SearchHistoryActivity search(String term) {
        SearchHistoryActivity history = open();
        ((EditText) history.findViewById(R.id.et_search)).setText(term);
        history.findViewById(R.id.tv_search).performClick();
        assertEquals(99, shadowOf(history).getResultCode());
        assertEquals(term, shadowOf(history).getResultIntent().getStringExtra("code"));
        assertTrue(history.isFinishing());
        return history;
    }

    @Test
    public void historyKeepsTermsReturnsTappedOneAndClears() {
        search("鲁A12345");
        search("1010001");
        // Searching the plate again adds no third chip. The next screen shows two, with the code
        // second, so a repeated term is stored once.
        search("鲁A12345");

        SearchHistoryActivity history = open();
        FlowLayout flow = history.findViewById(R.id.flow_search);
        assertEquals(View.VISIBLE, history.findViewById(R.id.rel_search).getVisibility());
        assertEquals(2, flow.getChildCount());
        TextView second = (TextView) flow.getChildAt(1);
        assertEquals("1010001", second.getText().toString());
        second.performClick();
        assertEquals(99, shadowOf(history).getResultCode());
        assertEquals("1010001", shadowOf(history).getResultIntent().getStringExtra("code"));

        history = open();
        // Clearing must hide the history area and also empty the preferences file. The screen
        // opened afterwards checks that nothing comes back.
        history.findViewById(R.id.tv_clear_search).performClick();
        assertEquals(View.GONE, history.findViewById(R.id.rel_search).getVisibility());
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("farm", Context.MODE_PRIVATE).getAll().size());
        assertEquals(View.GONE, open().findViewById(R.id.rel_search).getVisibility());
    }

    @Test
    public void historyKeepsTheLatestThirtyTerms() {
        // Seeds a full history in the layout the activity reads. Keys "1" to "30" hold the terms
        // and "value" holds the count.
        SharedPreferences.Editor farm = RuntimeEnvironment.getApplication()
                .getSharedPreferences("farm", Context.MODE_PRIVATE).edit();
        for (int i = 1; i <= 30; i++) {
            farm.putString(i + "", "T" + i);
        }
        farm.putInt("value", 30).commit();
        // A 31st term pushes out the oldest. T1 is dropped, so the first chip is T2 and the
        // thirtieth (index 29) is T31.
        search("T31");
        FlowLayout flow = open().findViewById(R.id.flow_search);
        assertEquals(30, flow.getChildCount());
        assertEquals("T2", ((TextView) flow.getChildAt(0)).getText().toString());
        assertEquals("T31", ((TextView) flow.getChildAt(29)).getText().toString());
    }
}
