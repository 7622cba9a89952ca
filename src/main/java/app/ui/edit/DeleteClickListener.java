/*
 * Unless a take is recording, it seeks the editor host to the b value of the entry for
 * selectedPosition in the audio list, then starts playback.
 */
package app.ui.edit;

import android.view.View;

/**
 * Audition: plays from the selected recording's start, or from the playhead.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final AudioEditFragment fragment;

    public DeleteClickListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recording) {
            return;
        }
        int index = fragment.indexOfAudioId(fragment.selectedPosition);
        // When the lookup gives -1 there is no seek, so playback starts wherever the host already
        // stands.
        if (index != -1) {
            fragment.editorHost.seek(fragment.audioList.get(index).b);
        }
        fragment.startPlayback();
    }
}
