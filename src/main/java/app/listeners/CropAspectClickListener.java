/*
 * Switches cropping to free mode from a blank state.
 */
package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

public class CropAspectClickListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropAspectClickListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The modified flag and the rectangle are cleared first, so free mode starts from nothing
        // rather than keeping the previous crop.
        activity.cropModified = false;
        activity.cropRect.setEmpty();       // Clear crop rectangle
        activity.applyAspectMode(1);        // 1 = free crop
    }
}
