package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;

public class VideoMakerCreateListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;

    public VideoMakerCreateListener(VideoMaker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap only toggles playback. VideoMakerCreateListener2 behaves the same way.
        activity.togglePlayback();
    }
}
