/*
 * On click, discards any crop by clearing the rectangle and the modified flag, applies aspect mode
 * 2, then refreshes the preview with true.
 */
package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

public class CropRotateResetListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropRotateResetListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropModified = false;
        activity.cropRect.setEmpty();
        activity.applyAspectMode(2);
        activity.refreshPreview(true);
    }
}
