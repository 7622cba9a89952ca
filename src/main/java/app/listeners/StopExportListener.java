/*
 * Confirms cancelling: dismisses the question and sets the shared progress listener's cancelled
 * flag. Unlike ContinueExportListener, it does not show the progress dialog again.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * "Yes" on the cancel question: the next onExporting returns false, so the engine stops and
 * onExportEnd deletes the partial file.
 */
public class StopExportListener implements DialogInterface.OnClickListener {
    public final ExportCancelAction cancelAction;

    public StopExportListener(ExportCancelAction cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        cancelAction.progressListener.cancelled = true;
    }
}
