/*
 * Gives touch feedback: a press fades the view to half opacity over 200 ms, a release fades it
 * back, and any other action sets full opacity at once. Returning false leaves the event to the
 * view's own click handling.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.valnotec.videostatusmaker.Main_activity;

import app.common.utils.helpers.UiHelper;

public class ButtonPressListener implements View.OnTouchListener {
    public final Main_activity activity;
    
    public ButtonPressListener(Main_activity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                UiHelper.animateAlpha(v, 0.5F, 200L);
                break;
            case MotionEvent.ACTION_UP:
                UiHelper.animateAlpha(v, 1.0F, 200L);
                // falls through: every action other than a press resets the alpha
            default:
                // After ACTION_UP this also runs, so alpha is set to 1 immediately as well as
                // animated; for ACTION_MOVE or ACTION_CANCEL it is the only reset.
                v.setAlpha(1.0F);
                break;
        }
        return false;
    }
}
