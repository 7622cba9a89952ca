/*
 * Only afterTextChanged acts; the other two TextWatcher callbacks are empty. Each edit passes the
 * whole current text, not the change, to the template adapter's filter.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnotec.videostatusmaker.AEListActivity;

/**
 * Filters the shown templates by title as the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {
    public final AEListActivity activity;

    public SearchTextWatcher(AEListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString takes a snapshot of the Editable, which keeps changing as the user types.
        activity.templateAdapter.filter(s.toString());
    }
}
