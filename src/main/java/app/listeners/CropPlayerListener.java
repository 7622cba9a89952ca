/*
 * Reacts to the crop screen's player: completion rewinds to the start, errors show a toast, and
 * preparation finishes setup by enabling the done button, closing the loading dialog, revealing
 * and unlocking the crop view unless it is hidden, and syncing the aspect radio group with the
 * stored mode.
 */
package app.listeners;

import android.view.View;

import app.listeners.utils.DialogUtils;
import com.vecore.PlayerControl;
import com.dordavia.CropRotate_Activity;
import com.valnotec.videostatusmaker.R;

public class CropPlayerListener extends PlayerControl.PlayerListener {
    public final CropRotate_Activity activity;
    public CropPlayerListener(CropRotate_Activity activity) { this.activity = activity; }
    /**
     * Seeking to 0 before notifying the activity leaves playback ready to start over.
     */
    @Override public void onPlayerCompletion() { activity.videoView.seekTo(0); activity.onPlaybackCompleted(); }
    @Override public boolean onPlayerError(int what, int extra) { activity.showErrorToast(R.string.preview_error); return true; }
    @Override public void onPlayerPrepared() {
        activity.doneButton.setClickable(true);
        DialogUtils.cancelLoading();
        if (!activity.cropViewHidden) {
            activity.cropView.setVisibility(View.VISIBLE);
            activity.cropView.locked = false;
        }
        // Maps the chosen aspect mode to its radio button. Any value not listed selects Original.
        switch (activity.aspectMode) {
            case 1: activity.aspectGroup.check(R.id.rbCropFree); break;
            case 2: activity.aspectGroup.check(R.id.rbProportion1x1); break;
            case -1: activity.aspectGroup.check(R.id.rbProportion169); break;
            case -2: activity.aspectGroup.check(R.id.rbProportion916); break;
            default: activity.aspectGroup.check(R.id.rbCropOriginal); break;
        }
        // The mode is applied after the radio check, so the crop view follows the same value the
        // buttons show.
        activity.applyAspectMode(activity.aspectMode);
    }
    @Override public void onGetCurrentPosition(float currentPosition) {}
}
