/*
 * Toggles recording on an AudioEditFragment. While its recording flag is set, a click stops
 * recording at the editor's current position; otherwise it calls startRecording.
 */
package app.ui.edit;

import android.view.View;

/**
 * The add button: ends a running take, otherwise starts one at the playhead (on an existing item,
 * startRecording deletes that item instead).
 */
public class AddClickListener implements View.OnClickListener {
    public final AudioEditFragment fragment;

    public AddClickListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recording) {
            fragment.stopRecording(fragment.editorHost.getPosition());
        } else {
            fragment.startRecording();
        }
    }
}
