package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

/**
 * Clears the crop and switches to free crop (as CropAspectClickListener does).
 */
public class CropRotateClickListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropRotateClickListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropModified = false;
        activity.cropRect.setEmpty();
        activity.applyAspectMode(1);
    }
}
