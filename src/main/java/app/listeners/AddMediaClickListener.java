/*
 * Opens the media picker for more clips, keeping the scene total at no more than 20.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.dordavia.ClipEdit_Activity;
import com.dordavia.SelectMedia_Activity_edit;

public class AddMediaClickListener implements View.OnClickListener {
    public final ClipEdit_Activity activity;
    public AddMediaClickListener(ClipEdit_Activity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        // Without an adapter the click does nothing.
        if (activity.sceneAdapter != null) {
            if (activity.sceneAdapter.getCount() >= 20) {
                Toast.makeText(activity, "Maximam 20 Items Selected.", Toast.LENGTH_SHORT).show();
            } else {
                // The picker's static counters are set before pickMedia runs; with 17 scenes,
                // remainingCount becomes 3 and existingCount 17.
                SelectMedia_Activity_edit.remainingCount = 20 - activity.sceneAdapter.getCount();
                SelectMedia_Activity_edit.existingCount = activity.sceneAdapter.getCount();
                activity.pickMedia(true);
            }
        }
    }
}
