// Stand-in for the VECore video engine (not served by any registry): export progress callbacks.
package com.vecore.listener;

public interface ExportListener {
    void onExportStart();

    /** Returns false to cancel the export. */
    boolean onExporting(int progress, int max);

    void onExportEnd(int result);
}
