/*
 * Opens the text screen for a result unless the scene list already holds 20 items.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dordavia.ClipEdit_Activity;
import com.dordavia.Text_Activity;

public class AddTextClickListener implements View.OnClickListener {
    public final ClipEdit_Activity activity;
    public AddTextClickListener(ClipEdit_Activity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        if (activity.sceneAdapter.getCount() >= 20) {
            Toast.makeText(activity, "Maximam 20 Items Selected.", Toast.LENGTH_SHORT).show();
        } else {
            // Request code 10 comes back to the activity's result callback and marks the result as
            // coming from this text screen.
            activity.startActivityForResult(new Intent(activity, Text_Activity.class), 10);
        }
    }
}
