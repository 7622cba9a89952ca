/*
 * A running take is stopped at the host's current position before saveAudioList runs, so the save
 * follows the end of the take. Then onPanelClosed(true) reports a confirmed close.
 */
package app.ui.edit;

import android.view.View;

/**
 * Sure: a running take is finished, the list is saved to the editor and the panel closes.
 */
public class SureClickListener implements View.OnClickListener {
    public final AudioEditFragment fragment;

    public SureClickListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recording) {
            fragment.stopRecording(fragment.editorHost.getPosition());
        }
        fragment.saveAudioList();
        fragment.editorHost.onPanelClosed(true);
    }
}
