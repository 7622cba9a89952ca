package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.common.utils.helpers.UiHelper;
import com.dordavia.VideoPreviewActivity;

/**
 * Dims the rate dialog's share button while it is pressed.
 */
public class ShareTouchListener implements View.OnTouchListener {
    public final VideoPreviewActivity activity;
    public ShareTouchListener(VideoPreviewActivity activity) { this.activity = activity; }
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: UiHelper.animateAlpha(v, 0.5f, 200); break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: UiHelper.animateAlpha(v, 1, 200); break;
            default: break;
        }
        // Not consumed, so the click still runs.
        return false;
    }
}
