/*
 * Draws the adapter's items as centred text rows, with the current one in black in the middle. A
 * drag acts only when the finger lifts: it moves the selection by the whole rows covered and
 * notifies listeners if the selection changed. There is no fling or scroll animation.
 */
package com.sl.carrecord.ui.wechat.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.sl.carrecord.ui.wechat.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示当前项及上下各两项，上下拖动一行高度换一项
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height is 2.5 times the 16sp text size, so 16px text gives 40px rows, and the wanted
        // height is five rows.
        itemHeight = (int) (paint.getTextSize() * 2.5f);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps the index into range, so 7 with 5 items becomes 4. Listeners hear only of real
        // changes, with the old and new index.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, which resolveSize trims to the parent's limit; the width
        // is whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Offsets past either end come back from the adapter as empty text, so the first item
            // has blank rows above it. Shifting the baseline by half of ascent plus descent
            // centres each line on its row.
            canvas.drawText(viewAdapter.getItemText(currentItem + i).toString(), getWidth() / 2f,
                    centerY + i * itemHeight - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            // Rounds drag distance over row height: dragging up 56px with 40px rows is 1.4 rows,
            // which moves one item.
            case MotionEvent.ACTION_UP:
                // 向上拖动显示后面的项
                setCurrentItem(currentItem + Math.round((downY - event.getY()) / itemHeight));
                return true;
            default:
                return true;
        }
    }
}
