/*
 * Clears any crop and applies aspect mode 0, which the player listener's radio mapping shows as
 * Original, then refreshes the preview.
 */
package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

public class CropResetListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropResetListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropModified = false;
        activity.cropRect.setEmpty();  // Clear crop rect
        activity.applyAspectMode(0);
        activity.refreshPreview(true);
    }
}
