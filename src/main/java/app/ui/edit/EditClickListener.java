/*
 * Unless a take is recording, it empties the audio list and the line view, clears the selection,
 * and refreshes the buttons and the tip.
 */
package app.ui.edit;

import android.view.View;

/**
 * Reset: removes every recording from the panel's list.
 */
public class EditClickListener implements View.OnClickListener {
    public final AudioEditFragment fragment;

    public EditClickListener(AudioEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recording) {
            return;
        }
        fragment.audioList.clear();
        fragment.audioLine.reset();
        // -1 stands for no selection, the same value the other handlers test for.
        fragment.selectedPosition = -1;
        fragment.updateButtons();
        fragment.updateTipState(true);
    }
}
