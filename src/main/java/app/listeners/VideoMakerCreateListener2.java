package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;

public class VideoMakerCreateListener2 implements View.OnClickListener {
    public final VideoMaker_Activity activity;

    public VideoMakerCreateListener2(VideoMaker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as VideoMakerCreateListener: every tap toggles playback in the activity.
        activity.togglePlayback();
    }
}
