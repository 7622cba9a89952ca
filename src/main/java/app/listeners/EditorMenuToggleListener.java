/*
 * Toggles the editor menu on click: it passes true to toggleEditorMenu when the menu-and-sub
 * layout is VISIBLE (0), and false when it is invisible or gone.
 */
package app.listeners;

import android.view.View;

import com.dordavia.VideoMaker_Activity;
import com.valnotec.videostatusmaker.R;

public class EditorMenuToggleListener implements View.OnClickListener {
    public final VideoMaker_Activity activity;

    public EditorMenuToggleListener(VideoMaker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.findViewById(R.id.rlEditorMenuAndSubLayout).getVisibility() == 0) {
            activity.toggleEditorMenu(true);
        } else {
            activity.toggleEditorMenu(false);
        }
    }
}
