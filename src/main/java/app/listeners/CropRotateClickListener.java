package app.listeners;

import android.view.View;

import com.dordavia.CropRotate_Activity;

/**
 * 裁剪旋转页面的点击监听器
 */
public class CropRotateClickListener implements View.OnClickListener {
    public final CropRotate_Activity activity;

    public CropRotateClickListener(CropRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears cropModified and empties cropRect before calling applyAspectMode with 1, in that order.
        activity.cropModified = false;
        activity.cropRect.setEmpty();
        activity.applyAspectMode(1);
    }
}
