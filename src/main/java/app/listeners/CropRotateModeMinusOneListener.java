/*
 * On click, clears the crop rectangle and the modified flag, then asks the crop activity to apply
 * aspect mode -1.
 */
package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

public class CropRotateModeMinusOneListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropRotateModeMinusOneListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropModified = false;
        activity.cropRect.setEmpty();
        activity.applyAspectMode(-1);
    }
}
