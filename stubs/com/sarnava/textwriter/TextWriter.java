// Stand-in for TextWriter (com.sarnava.textwriter.TextWriter), under the callers' field names: a paint,
// c background colour, config speed (Configuration), h size factor, j letter spacing, s text, listener (Listener);
// startAnimation() starts drawing s letter by letter and tells the listener when the last letter is drawn.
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

    public Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int c;
    public Configuration config = Configuration.INTERMEDIATE;
    public float h = 1.0F;
    public float j;
    public String s = "";
    public Listener listener;
    private int written;

    private final Runnable writeNext = new Runnable() {
        @Override
        public void run() {
            if (written < s.length()) {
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
        a.setTextSize(textSizePx());
        int height = (int) (a.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(c);
        a.setTextSize(textSizePx());
        float total = a.measureText(s) + j * Math.max(0, s.length() - 1);
        float x = Math.max(0, (getWidth() - total) / 2);
        float y = (getHeight() - a.ascent() - a.descent()) / 2;
        for (int i = 0; i < written && i < s.length(); i++) {
            String letter = s.substring(i, i + 1);
            canvas.drawText(letter, x, y, a);
            x += a.measureText(letter) + j;
        }
    }
}
