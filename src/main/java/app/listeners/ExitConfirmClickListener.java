/*
 * Leaves the editor on confirm: clears the global editorActive flag, hides the audio factor
 * control, then runs the activity's confirm step.
 */
package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;
import com.valnotec.videostatusmaker.AppImpl;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;
    public ExitConfirmClickListener(VideoMaker_Activity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        AppImpl.editorActive = false;
        activity.hideAudioFactor();
        activity.onConfirmClick();
    }
}
