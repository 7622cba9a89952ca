/*
 * Handles the cancel button of the export progress dialog by opening a yes/no dialog that asks
 * whether to cancel the export. The dialog is stored in the listener's cancelDialog so onExportEnd
 * can close it. The no choice goes to ContinueExportListener and the yes choice to
 * StopExportListener.
 */
package app.listeners;

import app.listeners.dialogs.ExportProgressDialog;
import app.listeners.utils.DialogUtils;
import com.valnotec.videostatusmaker.R;

/**
 * 导出取消操作处理器
 * 处理用户点击取消导出时的逻辑
 */
public class ExportCancelAction implements ExportProgressDialog.OnCancelClickListener {
    public final ExportProgressListener progressListener;

    public ExportCancelAction(ExportProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onCancelClick() {
        // 显示确认取消导出的对话框
        progressListener.cancelDialog = DialogUtils.showConfirmDialog(
            ExportHandler.mActivity,
            "",
            progressListener.exportHandler.getStringRes(progressListener.exportHandler, R.string.cancel_export),
            progressListener.exportHandler.getStringRes(progressListener.exportHandler, R.string.no),
            new ContinueExportListener(this),
            progressListener.exportHandler.getStringRes(progressListener.exportHandler, R.string.yes),
            new StopExportListener(this)
        );
    }
}
