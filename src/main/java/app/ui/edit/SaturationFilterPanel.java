/*
 * Fragment panel that needs an EditorHost activity. onCreateView sets the checkbox, bar and label
 * from the stored value and wires the listeners; the bar's changes go to SaturationSeekListener. A
 * checkbox change goes through commit. Cancel writes openedSaturation back to both the config and
 * the video before the host is told.
 */
package app.ui.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valnotec.videostatusmaker.R;

import java.util.Locale;

import app.listeners.EditorConfig;
import app.listeners.EditorHost;
import app.ui.widget.ValueSeekBar;

/**
 * Saturation filter of the whole video: the bar maps to 0..2 (half is 1.0, as shot), applied to
 * the editor's video while dragging and kept in EditorConfig when the drag ends. Sure keeps it,
 * cancel puts back the value the panel opened with.
 */
public class SaturationFilterPanel extends BaseFragment implements View.OnClickListener {
    public EditorHost editorHost;
    public float saturation = 1f;
    /**
     * The value EditorConfig held when the view was built; cancel restores it.
     */
    public float openedSaturation;
    public ValueSeekBar seekBar;
    public CheckBox enableCheckBox;
    public TextView valueText;
    public ValueLabel listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the hosting activity to implement EditorHost; otherwise attaching
        // throws ClassCastException.
        editorHost = (EditorHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_saturation, container, false);
        title = getString(R.string.filter_config_saturation);
        ((TextView) findViewById(R.id.tvBottomTitle)).setText(title);
        valueText = (TextView) findViewById(R.id.tvFilterValue);
        listener = new ValueLabel();
        openedSaturation = EditorConfig.instance.saturation;
        saturation = openedSaturation;
        enableCheckBox = (CheckBox) findViewById(R.id.cbSaturation);
        // Starts checked only when the stored value differs from 1.0, because 1.0 is what
        // effectiveSaturation applies when the box is off.
        enableCheckBox.setChecked(saturation != 1f);
        enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both check and uncheck commit. Unchecking stores 1.0 but keeps saturation, so
                // checking again brings the old value back.
                commit(SaturationFilterPanel.this);
            }
        });
        seekBar = (ValueSeekBar) findViewById(R.id.sbSaturation);
        // Inverse of the 0..2 mapping: for example with a max of 100 and saturation 1.5, progress
        // is round(0.75 * 100) = 75.
        seekBar.setProgress(Math.round(saturation / 2f * seekBar.getMax()));
        seekBar.setOnSeekBarChangeListener(new SaturationSeekListener(this));
        findViewById(R.id.ivSure).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
        // The first label shows the filter name followed by the value with two decimals.
        listener.showFilterValue(R.string.filter_config_saturation, saturation);
        return rootView;
    }

    /** The value in effect: 1.0 when the filter is off. */
    public float effectiveSaturation() {
        return enableCheckBox.isChecked() ? saturation : 1f;
    }

    public void applySaturation() {
        editorHost.getVideo().setSaturation(effectiveSaturation());
    }

    /** Keeps the value for the editor and hides the thumb label. */
    public static void commit(SaturationFilterPanel panel) {
        EditorConfig.instance.saturation = panel.effectiveSaturation();
        panel.applySaturation();
        // Hides the value drawn on the thumb; invalidate redraws the bar without it.
        panel.seekBar.showValue = false;
        panel.seekBar.invalidate();
        panel.listener.onSaturationChanged(panel.effectiveSaturation());
    }

    @Override
    public void onClick(View v) {
        // Any view but ivSure, here only ivCancel, counts as cancel.
        boolean saved = v.getId() == R.id.ivSure;
        if (!saved) {
            // Undoes every commit made while the panel was open; the checkbox state plays no part
            // in the restored value.
            EditorConfig.instance.saturation = openedSaturation;
            editorHost.getVideo().setSaturation(openedSaturation);
        }
        editorHost.onPanelClosed(saved);
    }

    /** Writes the value into the panel's label. */
    public class ValueLabel {
        public void onSaturationChanged(float value) {
            // Locale.US fixes the decimal point, so 1.5 shows as 1.50 whatever the device locale.
            valueText.setText(String.format(Locale.US, "%.2f", value));
        }

        public void showFilterValue(int nameRes, float value) {
            valueText.setText(getString(nameRes) + String.format(Locale.US, " %.2f", value));
        }
    }
}
