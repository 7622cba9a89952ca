/*
 * Passes player events to ImageDuration_Activity. Positions and durations are converted to
 * milliseconds with MediaUtils.toMillis and drive the playProgress bar. When the player is
 * prepared, the bar maximum, the duration label and the preview frame's aspect ratio are set from
 * the video. Completion shows the replay and play icons, and an error shows a toast.
 */
package app.listeners;

import com.vecore.PlayerControl;
import com.vecore.base.lib.ui.PreviewFrameLayout;
import com.vecore.utils.Log;
import com.dordavia.ImageDuration_Activity;
import com.valnotec.videostatusmaker.R;
import app.listeners.utils.MediaUtils;
import app.listeners.utils.TimeFormatter;

/**
 * 图片时长预览时播放器监听器
 */
public class ImageDurationPlayerListener extends PlayerControl.PlayerListener {
    public final ImageDuration_Activity activity;

    public ImageDurationPlayerListener(ImageDuration_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetCurrentPosition(float seconds) {
        int position = MediaUtils.toMillis(seconds);
        this.activity.playProgress.setProgress(position);
    }

    @Override
    public boolean onPlayerError(int what, int extra) {
        Log.e("onPlayerError", "what.." + what + ".....extra" + extra);
        this.activity.showToast(R.string.preview_error);
        return false;
    }

    @Override
    public void onPlayerPrepared() {
        // The duration in milliseconds serves as both the bar maximum and the label, in the same
        // unit that onGetCurrentPosition feeds the bar.
        int duration = MediaUtils.toMillis(this.activity.player.getDuration());
        this.activity.playProgress.setMax(duration);
        this.activity.playDurationText.setText(TimeFormatter.format(duration, true, true));
        PreviewFrameLayout previewFrameLayout = this.activity.findViewById(R.id.rlVideoCropFramePreview);
        // Width divided by height as floats; for example, 1280 by 720 gives about 1.78.
        previewFrameLayout.setAspectRatio(((float) this.activity.player.getVideoWidth()) / ((float) this.activity.player.getVideoHeight()));
    }

    @Override
    public void onPlayerCompletion() {
        this.activity.setViewImage(R.id.ivPlayerState, R.drawable.ic_replay);
        this.activity.setViewImage(R.id.playpause, R.drawable.ic_play);
        this.activity.setViewVisible(R.id.ivPlayerState, true);
        this.activity.setViewVisible(R.id.playpause, true);
    }
}
