/*
 * Ties one take to one press on the record view, and checks the recording flag so a take is never
 * started or stopped twice.
 */
package app.ui.edit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press and hold to record: down starts a take, up ends it.
 */
public class RecordTouchListener implements View.OnTouchListener {
    public final AudioEditFragment fragment;

    public RecordTouchListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!fragment.recording) {
                    fragment.startRecording();
                }
                // Returning true on DOWN is what makes Android deliver the later UP or CANCEL to
                // this listener.
                return true;
            // CANCEL is treated like UP, so a gesture taken away from the view still ends the
            // take, at the host's current position.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (fragment.recording) {
                    fragment.stopRecording(fragment.editorHost.getPosition());
                }
                return true;
        }
        return true;
    }
}
