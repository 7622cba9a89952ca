/*
 * Relays player callbacks for the preview video into the activity's progress display. Positions
 * and the duration both pass through MediaUtils.toMillis before they reach updateProgress, the
 * seek bar and the duration label, so all of them share one unit. On prepare, the loading view is
 * hidden, the duration is stored and PlayerHelper.notifyPrepared runs. Completion and error both
 * reset progress to 0.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.vecore.PlayerControl;
import com.vecore.VirtualVideoView;
import com.vecore.base.lib.utils.LogUtil;
import com.dordavia.AEPreviewActivity;

import app.common.utils.helpers.UiHelper;
import app.listeners.utils.MediaUtils;
import app.listeners.util.PlayerHelper;
import app.listeners.utils.TimeFormatter;

public class AEPreviewPlayerListener extends PlayerControl.PlayerListener {
    public final AEPreviewActivity activity;
    public final VirtualVideoView view;

    public AEPreviewPlayerListener(AEPreviewActivity activity, VirtualVideoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGetCurrentPosition(float position) {
        AEPreviewActivity.updateProgress(activity, MediaUtils.toMillis(position));
    }

    @Override
    public void onPlayerCompletion() {
        LogUtil.i(activity.tag, UiHelper.newBuilder("onPlayerCompletion:  播放完毕-->").append(view.getDuration()).toString());
        // Completion rewinds the view to the start so that the next play begins at 0, and the
        // progress display is reset to match.
        view.seekTo(0.0f);
        AEPreviewActivity.updateProgress(activity, 0);
    }

    @Override
    public boolean onPlayerError(int what, int extra) {
        LogUtil.e(activity.tag, "mute-onPlayerError: " + what + "..." + extra);
        AEPreviewActivity.updateProgress(activity, 0);
        return false;
    }

    @Override
    public void onPlayerPrepared() {
        activity.loadingView.setVisibility(View.GONE);
        int duration = MediaUtils.toMillis(view.getDuration());
        // The duration is kept on the shared EditorConfig.instance, where it outlives this
        // listener.
        EditorConfig.instance.duration = duration;
        activity.seekBar.setMax(duration);
        AEPreviewActivity activity = this.activity;
        TextView seekBarMax = activity.durationText;
        seekBarMax.setText(TimeFormatter.format(duration, true, true));
        // Progress is reset only after the seek bar max is set, so position 0 falls inside the new
        // range.
        AEPreviewActivity.updateProgress(this.activity, 0);
        PlayerHelper.notifyPrepared();
    }
}
