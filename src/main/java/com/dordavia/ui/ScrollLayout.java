package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical panel that takes the fraction a of the height it is offered, or all of it while b
 * (expanded) is set.
 */
public class ScrollLayout extends LinearLayout {
    public float a = 1f;
    public boolean b;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (!b && height > 0 && a > 0 && a < 1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * a), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
