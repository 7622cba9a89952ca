/*
 * Gives the editor's buttons press feedback: ACTION_DOWN fades the view to half opacity, and other
 * actions leave it at full opacity. Returning false leaves the event unconsumed, so click handling
 * still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.common.utils.helpers.UiHelper;
import com.dordavia.VideoMaker_Activity;

public class MakerFadeTouchListener implements View.OnTouchListener {
    public final VideoMaker_Activity activity;
    public MakerFadeTouchListener(VideoMaker_Activity activity) { this.activity = activity; }
    @Override public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: UiHelper.animateAlpha(view, 0.5f, 200); break;
            case MotionEvent.ACTION_UP:
                UiHelper.animateAlpha(view, 1, 200);
            case MotionEvent.ACTION_CANCEL:
            default: view.setAlpha(1.0f); break;
        }
        return false;
    }
}
