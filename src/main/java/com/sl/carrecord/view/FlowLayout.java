/*
 * setTags replaces all children with styled TextViews, and the layout passes then place them.
 * onMeasure works out the row breaks and total size, and onLayout repeats the same wrapping rule
 * to position each child. Both passes must keep the same rule, or tags are placed outside the
 * height measured for them. spacing, 8 dp, is the gap between tags in a row, the gap between rows,
 * and the tags' horizontal padding.
 */
package com.sl.carrecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sl.carrecord.R;

import java.util.List;

/**
 * Shows each tag as a TextView and lays them out left to right, wrapping to a new row when a row
 * is full. A tap on a tag hands its TextView to the listener.
 */
public class FlowLayout extends ViewGroup {

    public interface OnTagItemClickListener {
        void onClick(View v);
    }

    private OnTagItemClickListener listener;
    private final int spacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setTags(List<String> tags) {
        // Old tags are removed, so each call shows exactly the given list, and an empty list
        // leaves the layout empty.
        removeAllViews();
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextColor(getResources().getColor(R.color.black_666));
            tv.setBackgroundColor(0xFFEEEEEE);
            // The padding is 8 dp across and 4 dp down, which is 24 by 12 px at density 3.
            tv.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width sets no limit, so all tags stay on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row wraps only if it already holds a tag, so a tag wider than the row gets a row
            // of its own with no empty row before it. Example: maxWidth 300, tags 120 and 150,
            // spacing 24. The second tag starts at 144 and ends at 294, so it fits.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // Subtracting spacing drops the trailing gap after the row's last tag.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row adds no spacing below it.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size unless the parent fixes an exact size or sets a
        // smaller maximum.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap test as onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
