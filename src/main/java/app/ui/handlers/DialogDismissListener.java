/*
 * Click handler that closes the dialog it was built with and does nothing else; the activity it
 * also holds is not read in onClick.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.valnotec.videostatusmaker.Main_activity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Main_activity activity;
    
    public DialogDismissListener(Main_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
