/*
 * Makes the on-screen back button behave exactly like the system back key by delegating to the
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;

public class BackClickListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;
    public BackClickListener(VideoMaker_Activity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.onBackPressed(); }
}
