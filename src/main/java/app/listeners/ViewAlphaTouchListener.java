/*
 * Gives a pressed look to a touched view: a press fades it to half alpha over 200 ms, and a
 * release animates it back and sets full alpha at once. Any other action sets full alpha at once.
 * Returning false leaves the event unconsumed, so the view's own handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.common.utils.helpers.UiHelper;
import com.dordavia.VideoSpeed_Activity;

public class ViewAlphaTouchListener implements View.OnTouchListener {
    public final VideoSpeed_Activity activity;

    public ViewAlphaTouchListener(VideoSpeed_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                UiHelper.animateAlpha(v, 0.5f, 200);
                break;
            case MotionEvent.ACTION_UP:
                UiHelper.animateAlpha(v, 1f, 200);
                v.setAlpha(1F);
                break;
            default:
                v.setAlpha(1F);
                break;
        }
        return false;
    }
}
