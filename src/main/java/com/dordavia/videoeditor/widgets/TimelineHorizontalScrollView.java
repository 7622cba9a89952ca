/*
 * Scroll view for the timeline that reports scrolling to its listeners in three ways. onScrolled
 * comes on every change, flagged with whether the app moved it. onScrollStopped comes when a
 * finger goes down. onScrollSettled comes once the position has held still after the finger lifts.
 * The user can be locked out with n, and flings can be turned off. d() turns the scroll position
 * back into ms, so c(width) and duration must be set first.
 */
package com.dordavia.videoeditor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

import app.ui.timeline.scroll.TimelineScrollListener;

/**
 * The scrolling timeline under a fixed playhead. Its content starts c px in, so scroll x 0 puts
 * time 0 under the playhead; a timeline of lineWidth px spans duration ms.
 */
public class TimelineHorizontalScrollView extends HorizontalScrollView {
    /** How long a user scroll must stay still to count as settled. */
    private static final long SETTLE_MS = 100;

    /**
     * Listeners are called over a copy of this list, so a listener may add or remove itself during
     * its callback.
     */
    public final ArrayList<TimelineScrollListener> a = new ArrayList<>();
    /** Told of every scroll change. */
    public View.OnScrollChangeListener s;
    /** Told of the user's touches. */
    public View.OnTouchListener touchListener;
    /** Flings allowed. */
    public boolean flingEnabled;
    /** The user may scroll; false locks the timeline. */
    public boolean n = true;
    /** Px from the view's left edge to the playhead. */
    public int c;
    /** Duration in ms. */
    public int duration;
    /** True while the app, not the user, moves the timeline. */
    public boolean appScroll;
    /**
     * Set by c(); while it is 0, d() reports 0.
     */
    private int lineWidth;
    private boolean touching;

    private final Runnable settleCheck = new Runnable() {
        // Starts at -1, so the first run after a lift only records x. Settling is reported by a
        // later run that finds the same x, which is at least 200 ms after the lift.
        private int lastX = -1;

        @Override
        public void run() {
            int x = getScrollX();
            // While a finger is down or the position is still changing, as in a fling, the check
            // runs again 100 ms later.
            if (touching || x != lastX) {
                lastX = x;
                postDelayed(this, SETTLE_MS);
                return;
            }
            // Resets so the next lift starts a fresh check.
            lastX = -1;
            for (TimelineScrollListener l : new ArrayList<>(a)) {
                l.onScrollSettled(TimelineHorizontalScrollView.this, x, getScrollY(), false);
            }
        }
    };

    public TimelineHorizontalScrollView(Context context) {
        super(context);
    }

    public TimelineHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the playhead offset c. */
    public void a(int offset) {
        this.c = offset;
    }

    /** Sets the timeline's width in px. */
    public void c(int width) {
        this.lineWidth = width;
    }

    /** The time in ms under the playhead. */
    public int d() {
        // For example, scroll 1200 of a 2400 px line spanning 30000 ms gives 15000. The long math
        // avoids overflow.
        return lineWidth == 0 ? 0 : (int) ((long) getScrollX() * duration / lineWidth);
    }

    /** Scrolls to x; appScroll tells listeners the app did it. */
    public void b(int x, boolean appScroll) {
        // The flag is true only while scrollTo runs, so the onScrollChanged calls that scrollTo
        // makes directly see it.
        this.appScroll = appScroll;
        scrollTo(x, 0);
        this.appScroll = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, returns false without calling the parent class, so the view does not
        // scroll.
        if (!n) {
            return false;
        }
        if (touchListener != null) {
            // This listener sees each event first, and its return value is ignored.
            touchListener.onTouch(this, ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                for (TimelineScrollListener l : new ArrayList<>(a)) {
                    // A finger going down halts any fling, so listeners hear that scrolling
                    // stopped at the current x.
                    l.onScrollStopped(this, getScrollX(), getScrollY(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Removing the pending check first leaves only one waiting after repeated lifts.
                removeCallbacks(settleCheck);
                postDelayed(settleCheck, SETTLE_MS);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, the view also never takes touches away from its children.
        return n && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void fling(int velocityX) {
        if (flingEnabled) {
            super.fling(velocityX);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (s != null) {
            s.onScrollChange(this, l, t, oldl, oldt);
        }
        for (TimelineScrollListener listener : new ArrayList<>(a)) {
            listener.onScrolled(this, l, t, appScroll);
        }
    }
}
