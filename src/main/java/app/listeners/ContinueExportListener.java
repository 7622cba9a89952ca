/*
 * Dialog button handler that dismisses the cancel question and leaves the export running, showing
 * the progress dialog again through the shared ExportProgressListener.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * "No" on the cancel question: the export goes on with its progress dialog shown.
 */
public class ContinueExportListener implements DialogInterface.OnClickListener {
    public final ExportCancelAction cancelAction;

    public ContinueExportListener(ExportCancelAction cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reached through the cancel action, so this handler and StopExportListener act on the
        // same progress listener.
        ExportProgressListener listener = cancelAction.progressListener;
        // A back press may have closed the progress dialog before the question was asked.
        if (listener.progressDialog != null && !listener.progressDialog.isShowing()) {
            listener.progressDialog.show();
        }
    }
}
