/*
 * Cancel handler for an AudioEditFragment. It undoes the panel's changes, then tells the editor
 * host, with false, that the panel closed without saving.
 */
package app.ui.edit;

import android.view.View;

import app.listeners.EditorConfig;

/**
 * Cancel: a running take is dropped, the editor's list is put back as it was when the panel opened
 * and the panel closes.
 */
public class CancelClickListener implements View.OnClickListener {
    public final AudioEditFragment fragment;

    public CancelClickListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recording) {
            fragment.stopRecording(fragment.editorHost.getPosition());
        }
        // The restore comes after the stop, so any change the stop makes is replaced by the saved
        // list.
        EditorConfig.instance.setAudioList(fragment.originalAudioList);
        fragment.audioLine.reset();
        fragment.audioList.clear();
        fragment.selectedPosition = -1;
        fragment.editorHost.onPanelClosed(false);
    }
}
