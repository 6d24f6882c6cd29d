package com.sl.carrecord.base;

import android.view.View;

/**
 * Implementers must handle both plain and long clicks.
 */
public interface OnItemClickListener {

    /**
     * 正常点击
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);

    /**
     * 长按点击
     *
     * @param view
     * @param position
     */
    void onItemLongClick(View view, int position);
}
