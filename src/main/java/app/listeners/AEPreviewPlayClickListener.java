/*
 * Toggles preview playback on click: a playing video is paused through the activity, otherwise the
 * activity's player is started and the button shows the pause icon. The activity's shared
 * clickLocked flag turns away further clicks for 500 ms after one is accepted, and a Runnable
 * posted on the video view clears it.
 */
package app.listeners;

import android.view.View;

import com.vecore.VirtualVideoView;
import com.dordavia.AEPreviewActivity;
import com.valnotec.videostatusmaker.R;

import app.listeners.utils.FileNamer;

public class AEPreviewPlayClickListener implements View.OnClickListener {
    public final AEPreviewActivity activity;
    public final VirtualVideoView view;

    public AEPreviewPlayClickListener(AEPreviewActivity activity, VirtualVideoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AEPreviewActivity activity = this.activity;
        if (!activity.clickLocked) {
            // Ignore repeated clicks for half a second
            activity.clickLocked = true;
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    activity.clickLocked = false;
                }
            }, 500);
            // Returning here skips the start and the icon change, but the lock stays set until the
            // posted Runnable clears it.
            if (view.isPlaying()) {
                activity.pausePlayback();
                return;
            }
            activity.player.start();
            activity.playButton.setImageResource(R.drawable.ic_pause);
            FileNamer.updatePlayState(activity, activity.playButton);
        }
    }
}
