/*
 * A Runnable that sets an AudioEditFragment's hint text to the audio_tip string and makes it
 * visible; as a view update, it must run on the UI thread.
 */
package app.ui.edit;

import android.view.View;

import com.valnotec.videostatusmaker.R;

/**
 * Shows the first-use hint of the voice-over panel.
 */
public class AudioTipTask implements Runnable {
    public final AudioEditFragment fragment;

    public AudioTipTask(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tipText.setText(R.string.audio_tip);
        fragment.tipText.setVisibility(View.VISIBLE);
    }
}
