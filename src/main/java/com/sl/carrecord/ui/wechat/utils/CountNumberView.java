/*
 * Each call restarts a half-second ValueAnimator from 0 to the target and rewrites the text on
 * every frame.
 */
package com.sl.carrecord.ui.wechat.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从0滚动到目标值的 TextView
 */
public class CountNumberView extends TextView {

    private static final long DURATION = 500;

    private ValueAnimator animator;

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param number 目标值
     * @param format 显示格式，如 "%1$01.2f"
     */
    public void showNumberWithAnimation(float number, String format) {
        if (animator != null) {
            // Cancelling the previous run stops two animators from writing the text at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(DURATION);
        // The format must accept a float: "%1$01.2f" with 12.5 ends on "12.50", while "%d" would
        // throw.
        animator.addUpdateListener(animation -> setText(String.format(format, (float) animation.getAnimatedValue())));
        animator.start();
    }
}
