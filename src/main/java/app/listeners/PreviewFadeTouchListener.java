/*
 * Gives the preview screen's buttons press feedback: ACTION_DOWN fades the view to half opacity,
 * and other actions leave it at full opacity. Returning false keeps the event unconsumed, so the
 * view's click listener still fires.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.common.utils.helpers.UiHelper;
import com.dordavia.VideoPreviewActivity;

public class PreviewFadeTouchListener implements View.OnTouchListener {
    public final VideoPreviewActivity activity;
    public PreviewFadeTouchListener(VideoPreviewActivity activity) { this.activity = activity; }
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: UiHelper.animateAlpha(v, 0.5f, 200); break;
            case MotionEvent.ACTION_UP:
                UiHelper.animateAlpha(v, 1, 200);
            case MotionEvent.ACTION_CANCEL:
            default: v.setAlpha(1.0f); break;
        }
        return false;
    }
}
