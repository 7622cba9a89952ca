/*
 * Click handler for the play button; it forwards every tap to VideoMaker_Activity.togglePlayback
 * without state of its own.
 */
package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;

public class PlayButtonClickListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;

    public PlayButtonClickListener(VideoMaker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap only toggles playback. CenterPlayButtonClickListener behaves the same way.
        activity.togglePlayback();
    }
}
