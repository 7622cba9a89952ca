/*
 * Shrinks the height a LinearLayout is offered to a fraction of it before normal measuring, by
 * swapping in an exact height spec.
 */
package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical panel that takes the fraction heightRatio of the height it is offered, or all of it
 * while expanded.
 */
public class ScrollLayout extends LinearLayout {
    public float heightRatio = 1f;
    public boolean expanded;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only ratios strictly between 0 and 1 apply, and an offered size of 0 is left alone. For
        // example, 1000 px offered at 0.4 becomes exactly 400 px.
        if (!expanded && height > 0 && heightRatio > 0 && heightRatio < 1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * heightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
