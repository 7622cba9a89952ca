/*
 * Closes the dialog and opens a plain-text share whose subject is the app name and whose message
 * joins a fixed line, the app name and the app's store page address.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.common.utils.helpers.UiHelper;
import com.dordavia.VideoPreviewActivity;
import com.valnotec.videostatusmaker.R;

public class ShareClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;
    public final Dialog dialog;

    public ShareClickListener(VideoPreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        StringBuilder shareText = UiHelper.newBuilder("Download Clipora and make Own video, check out now.../*");
        shareText.append(activity.getResources().getString(R.string.app_name)).append(" */      ");

        // The store address is built from the package name, so it follows whatever package the
        // build is installed under.
        String packName = activity.getPackageName();
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));

        String playMarketLink = "https://play.google.com/store/apps/details?id=" + packName;
        share.putExtra(Intent.EXTRA_TEXT, shareText.toString() + playMarketLink);
        // The intent is started directly, without wrapping it in a chooser.
        activity.startActivity(share);
    }
}
