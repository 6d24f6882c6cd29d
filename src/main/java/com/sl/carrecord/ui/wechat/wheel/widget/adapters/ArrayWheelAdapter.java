/*
 * Keeps the caller's array reference without copying it. getItemText turns out-of-range indexes
 * into empty text, which WheelView relies on for rows past either end.
 */
package com.sl.carrecord.ui.wechat.wheel.widget.adapters;

import android.content.Context;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : "";
    }
}
