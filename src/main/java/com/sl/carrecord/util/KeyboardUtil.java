/*
 * Closes the on-screen keyboard through the input method service, using the window token of the
 * view that has focus.
 */
package com.sl.carrecord.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard of the screen's focused view, if any.
     */
    public static void closeKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
