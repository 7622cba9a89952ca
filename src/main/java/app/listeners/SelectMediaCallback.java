/*
 * Holds the media picker activity for a media adapter callback; it overrides none of the
 * interface's methods.
 */
package app.listeners;

import app.listeners.adapter.MediaAdapter;
import com.dordavia.SelectMedia_Activity_edit;

public class SelectMediaCallback implements MediaAdapter.Callback {
    public final SelectMedia_Activity_edit activity;
    public SelectMediaCallback(SelectMedia_Activity_edit activity) { this.activity = activity; }
}
