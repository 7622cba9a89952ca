/*
 * Draws a layer's show rect as an outline scaled to this view's size, and moves the layer by
 * touch. Pixel deltas of a drag become fractions of the view, are written back with setShowRectF,
 * and the view redraws; onDestory drops the MediaObject, so drawing and touch stop.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.vecore.models.MediaObject;

/**
 * A frame in the collage panel's overlay strip showing where a layer sits (its show rect, in
 * fractions of the strip); dragging it moves the layer.
 */
public class OverlayView extends View {
    private MediaObject media;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public OverlayView(Context context, MediaObject media) {
        super(context);
        this.media = media;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF9800);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = media == null ? null : media.getShowRectF();
        if (r != null) {
            // Fractions times view size give pixels: left 0.25 on a 400-pixel-wide view is drawn
            // at x 100.
            canvas.drawRect(r.left * getWidth(), r.top * getHeight(), r.right * getWidth(), r.bottom * getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF r = media == null ? null : media.getShowRectF();
        if (r == null || getWidth() == 0 || getHeight() == 0) {
            // Returning false declines the gesture, so no later events of it come here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                RectF moved = new RectF(r);
                // The finger's move since the last event, divided by the size, is the offset in
                // fractions: 40 pixels on a 400-pixel width moves the rect by 0.1.
                moved.offset((event.getX() - lastX) / getWidth(), (event.getY() - lastY) / getHeight());
                media.setShowRectF(moved);
                invalidate();
                break;
        }
        // Updated after every event, down included, so the first move is measured from where the
        // finger went down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** Lets go of the layer. */
    public void onDestory() {
        media = null;
    }
}
