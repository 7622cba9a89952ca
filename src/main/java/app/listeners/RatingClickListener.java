/*
 * Handles the rating dialog's submit button: with no stars chosen it shows a toast and keeps the
 * dialog open; otherwise it closes the dialog, bumps a submission counter in preferences, thanks
 * the user and opens the app's store page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dordavia.VideoPreviewActivity;

public class RatingClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;
    public final RatingBar ratingBar;
    public final Dialog dialog;

    public RatingClickListener(VideoPreviewActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ratingBar.getRating() == 0.0f) {
            Toast.makeText(activity, "Please select rating stars", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog.dismiss();
        // The stored value counts submissions, not stars: a stored 2 becomes 3 whatever rating was
        // picked.
        activity.count = activity.ratingPrefs.getInt("rating", 0) + 1;
        int rating = activity.count;

        activity.ratingPrefsEditor = activity.ratingPrefs.edit();
        activity.ratingPrefsEditor.putInt("rating", rating);
        // commit writes synchronously, so the counter is saved before the store intent starts.
        activity.ratingPrefsEditor.commit();

        String packName = activity.getPackageName();
        Toast.makeText(activity, "Thanks For Good Rating...", Toast.LENGTH_SHORT).show();

        Intent playstore = new Intent("android.intent.action.VIEW");
        playstore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packName));

        try {
            activity.startActivity(playstore);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Not found app ", Toast.LENGTH_LONG).show();
        }
    }
}
