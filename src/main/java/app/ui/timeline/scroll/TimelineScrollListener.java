package app.ui.timeline.scroll;

import android.view.View;

/**
 * Scroll events of a TimelineHorizontalScrollView. appScroll (the last argument) is true when the
 * app moved the timeline (following the player) rather than the user.
 */
public interface TimelineScrollListener {
    /** The scroll position changed. */
    void onScrolled(View v, int x, int y, boolean appScroll);

    /** A finger went down on the timeline and stopped it: a user scroll begins. */
    void onScrollStopped(View v, int x, int y, boolean appScroll);

    /** The user's scroll came to rest. */
    void onScrollSettled(View v, int x, int y, boolean appScroll);
}
