/*
 * Draws a 270-degree pink arc and turns it by 8 degrees on each frame, so the spinner animates by
 * redrawing itself, with no separate animator.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small spinning arc shown while a list page loads.
 */
public class CircleProgressBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public float startAngle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 4 dp stroke width is turned into px with the screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE91E63);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke from being clipped at the view's edges.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        // Keeps turning while shown.
        if (getVisibility() == VISIBLE) {
            // The modulo keeps the angle on a multiple of 8 below 360; for example, 352 + 8 wraps
            // to 0.
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
