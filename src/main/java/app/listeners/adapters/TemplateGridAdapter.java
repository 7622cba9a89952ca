/*
 * TemplateAdapter that keeps the full template list and, on each filter call, passes the matching
 * subset to setTemplates in the list's own order.
 */
package app.listeners.adapters;

import android.app.Activity;

import com.dordavia.ae.model.AETemplateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.handlers.TemplateAdapter;

/**
 * Template cards of AEListActivity: shows those of the whole list whose title holds the search
 * text. A tap opens the template preview, as on the home feed.
 */
public class TemplateGridAdapter extends TemplateAdapter {
    /** The caller's list itself: every loaded template. */
    public final List<AETemplateInfo> allTemplates;

    public TemplateGridAdapter(Activity activity, List<AETemplateInfo> allTemplates) {
        super(activity);
        this.allTemplates = allTemplates;
    }

    /** Shows the templates whose title contains query, ignoring case; all for an empty query. */
    public void filter(String query) {
        // Trimmed and lower-cased with Locale.ROOT so matching does not depend on the device
        // language; e.g. "  Love " matches the title "Lovely Day". query must be non-null.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<AETemplateInfo> shown = new ArrayList<>();
        for (AETemplateInfo info : allTemplates) {
            // Templates with a null title are shown only for an empty query.
            if (needle.isEmpty() || (info.getTitle() != null && info.getTitle().toLowerCase(Locale.ROOT).contains(needle))) {
                shown.add(info);
            }
        }
        setTemplates(shown);
    }
}
