// Stand-in for TextWriter (com.sarnava.textwriter.TextWriter), under the callers' field names: paint,
// c background colour, config speed (Configuration), h size factor, j letter spacing, text, listener (Listener);
// startAnimation() starts drawing the text letter by letter and tells the listener when the last letter is drawn.
package com.sarnava.textwriter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TextWriter extends View {
    /** Writing speed: milliseconds between letters. */
    public enum Configuration {
        INTERMEDIATE(80);

        public final long letterDelayMillis;

        Configuration(long letterDelayMillis) {
            this.letterDelayMillis = letterDelayMillis;
        }
    }

    /** Told when the whole text is written. */
    public interface Listener {
        default void WritingFinished() {
        }
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int c;
    public Configuration config = Configuration.INTERMEDIATE;
    public float h = 1.0F;
    public float j;
    public String text = "";
    public Listener listener;
    private int written;

    private final Runnable writeNext = new Runnable() {
        @Override
        public void run() {
            if (written < text.length()) {
                written++;
                invalidate();
                postDelayed(this, config.letterDelayMillis);
            } else if (listener != null) {
                listener.WritingFinished();
            }
        }
    };

    public TextWriter(Context context) {
        super(context);
    }

    public TextWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts writing the text from its first letter. */
    public void startAnimation() {
        removeCallbacks(writeNext);
        written = 0;
        invalidate();
        postDelayed(writeNext, config.letterDelayMillis);
    }

    private float textSizePx() {
        return h * 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSizePx());
        int height = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(c);
        paint.setTextSize(textSizePx());
        float total = paint.measureText(text) + j * Math.max(0, text.length() - 1);
        float x = Math.max(0, (getWidth() - total) / 2);
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < written && i < text.length(); i++) {
            String letter = text.substring(i, i + 1);
            canvas.drawText(letter, x, y, paint);
            x += paint.measureText(letter) + j;
        }
    }
}
