/*
 * Draws the current progress as white text above the thumb when showValue is on.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that shows its progress above the thumb while showValue is set.
 */
public class ValueSeekBar extends AppCompatSeekBar {
    public boolean showValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero max would divide by zero in the position below, so no text is drawn then.
        if (showValue && getMax() > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // The text follows the thumb along the padded track: width 200, left padding 10,
            // progress 25 of 100 gives x 60.
            float x = getPaddingLeft() + (float) width * getProgress() / getMax();
            // Using the text size as the baseline puts the text at the top of the view.
            canvas.drawText(String.valueOf(getProgress()), x, paint.getTextSize(), paint);
        }
    }
}
