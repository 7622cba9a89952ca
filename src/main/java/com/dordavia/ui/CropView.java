/*
 * Keeps a crop rectangle in media pixels and draws it scaled to the view's width. setCrop must run
 * first so that mediaWidth and mediaHeight are known. While unlocked, each touch move shifts the
 * box by the finger's movement, converted back to media pixels and clamped to the frame. The
 * listener is told after every move.
 */
package com.dordavia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop box over the preview, kept in media pixels. A drag moves the box; while locked it ignores
 * touches.
 */
public class CropView extends View {
    public interface OnCropChangeListener {
        void onCropChanged();
    }

    /**
     * Starts locked, so drags do nothing until a caller sets this to false.
     */
    public boolean locked = true;
    public OnCropChangeListener listener;
    public final RectF crop = new RectF();
    public int mediaWidth, mediaHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX, lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /**
     * Sets the box: rect when not empty, else the largest centred box of ratio (width / height;
     * 0 or less means the whole frame).
     */
    public void setCrop(int mediaWidth, int mediaHeight, float ratio, RectF rect) {
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        if (rect != null && !rect.isEmpty()) {
            crop.set(rect);
        } else if (ratio <= 0 || mediaHeight == 0) {
            crop.set(0, 0, mediaWidth, mediaHeight);
        } else {
            // Fits the box to the full width first, then to the full height if it is too tall. For
            // example, 1920x1080 with ratio 1 gives h = 1920, which is taller than 1080, so h = w
            // = 1080, and the box is centred at left 420, top 0.
            float w = mediaWidth, h = mediaWidth / ratio;
            if (h > mediaHeight) {
                h = mediaHeight;
                w = mediaHeight * ratio;
            }
            crop.set((mediaWidth - w) / 2, (mediaHeight - h) / 2, (mediaWidth + w) / 2, (mediaHeight + h) / 2);
        }
        invalidate();
    }

    public float scale() {
        // Gives view px per media px from the widths alone, and the same factor is used for both
        // axes. Before setCrop sets the media size, it returns 1.
        return mediaWidth == 0 ? 1 : getWidth() / (float) mediaWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = scale();
        canvas.drawRect(crop.left * s, crop.top * s, crop.right * s, crop.bottom * s, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            // Converts the finger's movement since the last event from view px to media px.
            float dx = (event.getX() - lastX) / s, dy = (event.getY() - lastY) / s;
            // The box stays inside the frame.
            dx = Math.max(-crop.left, Math.min(dx, mediaWidth - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, mediaHeight - crop.bottom));
            crop.offset(dx, dy);
            invalidate();
            if (listener != null) {
                listener.onCropChanged();
            }
        }
        // Recorded on every event, DOWN included, so the first MOVE measures from the touch point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
