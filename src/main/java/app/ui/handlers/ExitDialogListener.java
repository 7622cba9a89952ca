/*
 * Click handler that dismisses its dialog and then finishes the main activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.valnotec.videostatusmaker.Main_activity;

public class ExitDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Main_activity activity;
    
    public ExitDialogListener(Main_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it is no longer showing when the activity is
        // torn down.
        dialog.dismiss();
        activity.finish();
    }
}
