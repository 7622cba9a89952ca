/*
 * Click handler holding a dialog and its activity; a click only dismisses the dialog and changes
 * nothing in the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordavia.VideoPreviewActivity;

/**
 * "Cancel" of the preview's rate dialog: closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;
    public final Dialog dialog;

    public CancelClickListener(VideoPreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
