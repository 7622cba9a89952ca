/*
 * Maps the seek bar to a saturation from 0 to 2 on SaturationFilterPanel. User drags apply the
 * value and report it live, a touch start enables the filter and shows its value, and release
 * recomputes the value and commits it.
 */
package app.ui.edit;

import android.widget.SeekBar;

import com.valnotec.videostatusmaker.R;

public class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SaturationFilterPanel panel;

    public SaturationSeekListener(SaturationFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // For example, with a max of 100, progress 50 gives 1.0 and progress 100 gives 2.0.
            panel.saturation = 2.0f * progress / seekBar.getMax();
            float saturation = panel.saturation;
            panel.applySaturation();
            panel.listener.onSaturationChanged(saturation);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        panel.enableCheckBox.setChecked(true);
        panel.seekBar.showValue = true;
        panel.seekBar.invalidate();
        panel.listener.showFilterValue(R.string.filter_config_saturation, panel.saturation);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Recomputed from the final progress, since onProgressChanged updates the value only for
        // user changes.
        panel.saturation = 2.0f * seekBar.getProgress() / seekBar.getMax();
        SaturationFilterPanel.commit(panel);
    }
}
