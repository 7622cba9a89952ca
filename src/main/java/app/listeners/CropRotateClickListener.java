package app.listeners;

import android.view.View;

import com.dordavia.CropRotateMirrorActivity;

/**
 * 裁剪旋转页面的点击监听器
 */
public class CropRotateClickListener implements View.OnClickListener {
    public final CropRotateMirrorActivity activity;

    public CropRotateClickListener(CropRotateMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears j0 and empties A before calling L0 with 1, in that order.
        activity.j0 = false;
        activity.A.setEmpty();
        activity.L0(1);
    }
}
