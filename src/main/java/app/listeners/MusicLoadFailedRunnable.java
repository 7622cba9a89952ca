/*
 * Reports a failed music data load by showing a long toast (length 1) on the loader's activity and
 * closing the shared static progress dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.Toast;

import com.dordavia.Music_online_act;

public class MusicLoadFailedRunnable implements Runnable {
    public final Music_online_act.MusicLoader holder;

    public MusicLoadFailedRunnable(Music_online_act.MusicLoader holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Toast.makeText(holder.activity, "Data Loading Failed...!", 1).show();
        Dialog dialog = Music_online_act.progressDialog;
        // The dialog is static and may never have been created, hence the null check.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
