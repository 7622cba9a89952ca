/*
 * StringRequest that also keeps the requesting activity. The method, URL and both listeners go to
 * Volley unchanged, and no request method is overridden.
 */
package app.ui.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valnotec.videostatusmaker.AEListActivity;

/**
 * Volley request for the template list of AEListActivity; the answer is the JSON text.
 */
public class TemplateRequest extends StringRequest {
    public final AEListActivity activity;

    public TemplateRequest(AEListActivity activity, int method, String url,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
