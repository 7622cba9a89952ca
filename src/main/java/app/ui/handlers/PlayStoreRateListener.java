/*
 * Dismisses its dialog and opens the Play Store web page for the running package over an http
 * link; if no activity can take the intent, a toast appears instead.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valnotec.videostatusmaker.Main_activity;

public class PlayStoreRateListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Main_activity activity;
    
    public PlayStoreRateListener(Main_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // getPackageName returns the running app's id, so the link points to this app's own
        // listing.
        String packageName = activity.getPackageName();
        Intent intent = new Intent("android.intent.action.VIEW", 
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The duration argument 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(activity, "Not found app ", 1).show();
        }
    }
}
