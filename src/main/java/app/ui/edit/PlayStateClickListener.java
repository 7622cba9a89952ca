/*
 * Play button of the voice-over panel, with three cases. During a take it ends the take at the
 * host's current position. While the host plays it pauses and shows the play icon. Otherwise it
 * starts playback through the fragment.
 */
package app.ui.edit;

import android.view.View;

import com.valnotec.videostatusmaker.R;

/**
 * Play / pause; pausing during a take ends it.
 */
public class PlayStateClickListener implements View.OnClickListener {
    public final AudioEditFragment fragment;

    public PlayStateClickListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recording) {
            fragment.stopRecording(fragment.editorHost.getPosition());
        } else if (fragment.editorHost.isPlaying()) {
            fragment.editorHost.pause();
            fragment.playButton.setImageResource(R.drawable.edit_music_play);
        } else {
            fragment.startPlayback();
        }
    }
}
