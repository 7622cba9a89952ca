/*
 * Discards pending audio edits when the user confirms a dialog, then lets the activity carry out
 * its own confirm step.
 */
package app.listeners;

import android.content.DialogInterface;

import app.ui.edit.AudioEditFragment;
import com.dordavia.VideoMaker_Activity;
import com.dordavia.ui.ThumbNailLine;

public class ConfirmDiscardListener implements DialogInterface.OnClickListener {
    public final VideoMaker_Activity activity;
    public ConfirmDiscardListener(VideoMaker_Activity activity) { this.activity = activity; }
    @Override public void onClick(DialogInterface dialog, int which) {
        AudioEditFragment audioFragment = activity.audioFragment;
        if (audioFragment != null) {
            audioFragment.visible = false;
            // Put the audio list back to what it was before editing
            EditorConfig.instance.setAudioList(audioFragment.originalAudioList);
            ThumbNailLine audioLine = audioFragment.audioLine;
            if (audioLine != null) { audioLine.reset(); }
            // After the restore, the working list is emptied and the editor reloaded, and
            // selectedPosition -1 leaves no audio item selected.
            audioFragment.audioList.clear();
            audioFragment.editorHost.reload(true);
            audioFragment.selectedPosition = -1;
        }
        // Runs whether or not an audio fragment exists.
        activity.onConfirmClick();
    }
}
