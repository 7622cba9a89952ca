/*
 * Forwards export cancellation and export configuration to static handlers on the preview
 * activity, passing along the activity it was built with and, for configuration, the video being
 * exported.
 */
package app.listeners;

import com.vecore.VirtualVideo;
import com.dordavia.AEPreviewActivity;

public class AEPreviewLoadListener implements ExportHandler.ExportCancelCallback {
    public final AEPreviewActivity activity;
    public AEPreviewLoadListener(AEPreviewActivity activity) { this.activity = activity; }
    @Override public void onExportCanceled() { AEPreviewActivity.handleExportCancel(activity); }
    @Override public void configure(VirtualVideo virtualVideo) { AEPreviewActivity.handleExportConfig(activity, virtualVideo); }
}
