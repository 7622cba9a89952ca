/*
 * Forwards clicks to the static SelectMedia_Activity_edit.handleSelectClick, passing the stored
 * activity instead of the clicked view.
 */
package app.listeners;

import android.view.View;

import com.dordavia.SelectMedia_Activity_edit;

public class SelectMediaButtonListener implements View.OnClickListener {
    public final SelectMedia_Activity_edit activity;

    public SelectMediaButtonListener(SelectMedia_Activity_edit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectMedia_Activity_edit.handleSelectClick(activity);
    }
}
