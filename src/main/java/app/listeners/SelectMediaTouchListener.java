/*
 * Gives touched views on the media selection screen a press effect: they fade to half opacity on
 * ACTION_DOWN (0) and return to full opacity afterward.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dordavia.SelectMedia_Activity_edit;

import app.common.utils.helpers.UiHelper;

public class SelectMediaTouchListener implements View.OnTouchListener {
    public final SelectMedia_Activity_edit activity;

    public SelectMediaTouchListener(SelectMedia_Activity_edit activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            // ACTION_UP (1) animates back to 1.0, and every non-down action, move and cancel
            // included, also sets alpha to 1.0 at once.
            if (action == 1) {
                UiHelper.animateAlpha(v, 1.0f, 200L);
            }
            v.setAlpha(1.0f);
        } else {
            UiHelper.animateAlpha(v, 0.5f, 200L);
        }
        // Returning false leaves the event unconsumed, so clicks still reach the view.
        return false;
    }
}
