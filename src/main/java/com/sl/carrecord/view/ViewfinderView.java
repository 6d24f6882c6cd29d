/*
 * Rebuilds the frame from the view's current size on every draw, so it follows size changes
 * without keeping any state beyond the Paint.
 */
package com.sl.carrecord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the scan frame over the camera preview: a dimmed mask around a centred square with
 * corner marks.
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square's side is 3/5 of the shorter edge. 1080x1920 gives 648, with the frame
        // running from (216,636) to (864,1284).
        int side = Math.min(width, height) * 3 / 5;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        // Semi-transparent black. The top band, the two strips beside the frame and the bottom
        // band do not overlap, so the dimming is even.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.GREEN);
        // Each corner is two bars drawn inside the frame, len long and 6 px thick. len is 1/8 of
        // the side, for example 81 px for 648.
        int len = side / 8;
        int thick = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);
    }
}
