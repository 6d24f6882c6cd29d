/*
 * Uses a right drawable from the layout as the clear icon, or a platform icon if there is none. It
 * shows the icon only while the text is not empty, by swapping the right compound drawable in and
 * out. A touch that ends on the icon's strip clears the text and does not reach normal EditText
 * handling.
 */
package com.sl.carrecord.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon on its right while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable. The other three are passed back unchanged whenever the
        // icon is toggled.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        }
        // setCompoundDrawables needs bounds, so the icon becomes a square as tall as the text: a
        // text size of 42 px gives 42x42.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden.
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip runs from where the right drawable area starts to where the right padding
        // starts, because getTotalPaddingRight includes the icon. With width 500, total right
        // padding 70 and padding 10, any x between 430 and 490 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
