/*
 * Applies the seek bar value as the preview music's mix factor, storing it on the activity and
 * showing it as text.
 */
package app.listeners;

import android.widget.SeekBar;

import com.vecore.Music;
import com.dordavia.AEPreviewActivity;

public class MixSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AEPreviewActivity activity;
    public MixSeekBarListener(AEPreviewActivity activity) { this.activity = activity; }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        // Only user drags count, so setting the progress from code does not write back; with no
        // music loaded, only the stored value and label change.
        if (isUser) {
            activity.mixFactor = progress;
            activity.mixFactorText.setText(Integer.toString(progress));
            Music music = activity.music;
            if (music != null) { music.setMixFactor(progress); }
        }
    }
    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
