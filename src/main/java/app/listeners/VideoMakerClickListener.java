/*
 * Forwards any click to VideoMaker_Activity.clickView, passing null instead of the clicked view.
 */
package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;

/**
 * 视频制作点击监听器
 */
public class VideoMakerClickListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;

    public VideoMakerClickListener(VideoMaker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickView(null);
    }
}
