/*
 * Whatever the error, it hides the progress bar and shows the activity's network_check view. The
 * VolleyError itself is never read.
 */
package app.ui.handlers;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valnotec.videostatusmaker.AEListActivity;

/**
 * A failed template request hides the progress and shows the network notice.
 */
public class TemplateErrorListener implements Response.ErrorListener {
    public final AEListActivity activity;

    public TemplateErrorListener(AEListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.network_check.setVisibility(View.VISIBLE);
    }
}
