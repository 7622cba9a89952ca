/*
 * Reselects the clip editor's current item when run, so the selection can be redone later from a
 * posted task.
 */
package app.listeners;

import com.dordavia.ClipEdit_Activity;

public class RefreshRunnable implements Runnable {
    public final ClipEdit_Activity activity;
    public RefreshRunnable(ClipEdit_Activity activity) { this.activity = activity; }
    @Override public void run() { activity.selectItem(activity.currentIndex); }
}
