/*
 * On click, clears the crop rectangle and the modified flag, then has the crop activity apply
 * aspect mode -2, with no preview refresh.
 */
package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

public class CropRotateModeMinusTwoListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropRotateModeMinusTwoListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropModified = false;
        activity.cropRect.setEmpty();
        activity.applyAspectMode(-2);
    }
}
