/*
 * Click handler for the centre play button; it forwards every tap to
 * VideoMaker_Activity.togglePlayback and keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;

public class CenterPlayButtonClickListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;

    public CenterPlayButtonClickListener(VideoMaker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as PlayButtonClickListener: every tap toggles playback in the activity.
        activity.togglePlayback();
    }
}
