/*
 * Routes the progress dialog's cancel event, such as a back press, to the same
 * OnCancelClickListener its cancel button calls.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Back on the progress dialog asks the same question as its cancel button.
 */
public class ExportDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ExportProgressListener progressListener;

    public ExportDialogCancelListener(ExportProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no dialog or no listener set, the cancel passes silently and the dialog simply
        // closes.
        if (progressListener.progressDialog != null && progressListener.progressDialog.cancelClickListener != null) {
            progressListener.progressDialog.cancelClickListener.onCancelClick();
        }
    }
}
