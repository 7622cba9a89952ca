/*
 * Holds the preview activity for an adapter callback; it overrides none of the interface's
 * methods.
 */
package app.listeners;

import app.listeners.adapter.AEAdapter;
import com.dordavia.AEPreviewActivity;

public class AEPreviewCallback implements AEAdapter.Callback {
    public final AEPreviewActivity activity;
    public AEPreviewCallback(AEPreviewActivity activity) { this.activity = activity; }
}
