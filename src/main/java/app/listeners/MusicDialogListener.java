/*
 * Opens a bottom sheet for choosing the preview's music and wires its four controls. Reset logs an
 * analytics event, closes the sheet, clears the music, restores the button label and reloads the
 * preview. The two source buttons close the sheet and hand off to static openers for local or
 * online music, and cancel logs an event and closes. Each click fetches the analytics instance
 * again before logging.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.AEPreviewActivity;
import com.valnotec.videostatusmaker.R;

public class MusicDialogListener implements View.OnClickListener {
    public final AEPreviewActivity activity;

    public MusicDialogListener(AEPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle eventData = new Bundle();
        activity.firebaseAnalytics.logEvent("video_maker_ONCHANGEMUSICCLICK", eventData);

        // A new dialog is built on every click, so its listeners capture only this instance.
        final BottomSheetDialog configDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        configDialog.setContentView(activity.getLayoutInflater().inflate(R.layout.dialogof_music, null));
        // Back dismisses the sheet, while taps outside it do not.
        configDialog.setCancelable(true);
        configDialog.setCanceledOnTouchOutside(false);
        configDialog.show();

        // Views are looked up on the dialog, since they live in the inflated sheet rather than in
        // the activity layout.
        View btnResetMusic = configDialog.findViewById(R.id.btnResetMusic);
        btnResetMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle eventData = new Bundle();
                activity.firebaseAnalytics.logEvent("video_maker_ON_DEFAULTMUSIC", eventData);

                configDialog.dismiss();
                // Music is cleared and selectedMusic nulled before reloadPreview(true), so the
                // reload runs without the old track.
                activity.clearMusic();
                activity.changeMusicButton.setText(R.string.ae_preview_change_music_btn);
                activity.selectedMusic = null;
                activity.reloadPreview(true);
            }
        });

        // Both views are stored on the activity and replaced each time the sheet opens.
        activity.changeMusicView = configDialog.findViewById(R.id.changeMusic);
        activity.onlineMusicView = configDialog.findViewById(R.id.onlinemusic);
        ImageView cancel = configDialog.findViewById(R.id.cancle);

        activity.changeMusicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configDialog.dismiss();
                AEPreviewActivity.openLocalMusic(activity);
            }
        });

        activity.onlineMusicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configDialog.dismiss();
                AEPreviewActivity.openOnlineMusic(activity);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle eventData = new Bundle();
                activity.firebaseAnalytics.logEvent("video_maker_ON_CANCLECLICK", eventData);
                configDialog.dismiss();
            }
        });
    }
}
