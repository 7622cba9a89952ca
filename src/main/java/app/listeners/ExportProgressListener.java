/*
 * Receives the events of the VirtualVideo export started by ExportHandler. onExportStart opens a
 * progress dialog whose cancel button leads to ExportCancelAction and adds a window flag.
 * onExporting updates the dialog and returns the negation of cancelled. onExportEnd releases the
 * VirtualVideo, clears the flag, closes the dialogs and deletes the temporary watermark image. It
 * then either records and returns the output path, possibly after an interstitial, or deletes the
 * output file and reports the failure.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import app.listeners.dialogs.ExportProgressDialog;
import app.listeners.utils.DialogUtils;
import com.vecore.VirtualVideo;
import com.vecore.listener.ExportListener;
import com.dordavia.AEPreviewActivity;
import com.valnotec.videostatusmaker.R;

import java.io.File;

/**
 * 导出进度监听器
 * 处理导出过程中的进度显示和结束后的处理逻辑
 */
public class ExportProgressListener implements ExportListener {
    public final ExportHandler exportHandler;
    /**
     * Created in onExportStart only while null, and nulled at the end so the next export builds a
     * new one.
     */
    public ExportProgressDialog progressDialog;
    /**
     * Confirmation dialog opened by ExportCancelAction; closed here if the export ends while it is
     * still showing.
     */
    public Dialog cancelDialog;
    /**
     * Reset to false at each start; onExporting hands its negation back to the exporter.
     */
    public boolean cancelled;

    public ExportProgressListener(ExportHandler exportHandler) {
        this.exportHandler = exportHandler;
        this.progressDialog = null;
        this.cancelDialog = null;
        this.cancelled = false;
    }

    @Override
    public void onExportEnd(int result) {
        // Released first and nulled so the handler does not keep the finished VirtualVideo.
        if (exportHandler.virtualVideo != null) {
            exportHandler.virtualVideo.release();
            exportHandler.virtualVideo = null;
        }
        
        Activity activity = ExportHandler.mActivity;
        // Clears the window flag 128 that onExportStart added.
        activity.getWindow().clearFlags(128);
        
        // 关闭进度对话框
        if (!ExportHandler.mActivity.isFinishing()) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            if (this.cancelDialog != null) {
                this.cancelDialog.dismiss();
                this.cancelDialog.cancel();
                this.cancelDialog = null;
            }
        }
        
        // 清理临时文件
        if (!TextUtils.isEmpty(exportHandler.tempWatermarkPath)) {
            try {
                new File(exportHandler.tempWatermarkPath).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            exportHandler.tempWatermarkPath = null;
        }
        
        // 处理导出结果
        if (result >= VirtualVideo.RESULT_SUCCESS) {
            // 导出成功
            showSuccessMessage();
            handleExportSuccess();
        } else {
            // 导出失败或取消
            new File(ExportHandler.outputPath).delete();
            handleExportFailure(result);
        }
    }

    @Override
    public void onExportStart() {
        // Reset before the dialog is shown, so an earlier cancel does not stop a new export.
        cancelled = false;
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(
                ExportHandler.mActivity, 
                exportHandler.getStringRes(exportHandler, R.string.exporting), 
                false, 
                true, 
                new ExportDialogCancelListener(this)
            );
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.cancelClickListener = new ExportCancelAction(this);
        }
        ExportHandler.mActivity.getWindow().addFlags(128);
    }

    @Override
    public boolean onExporting(int progress, int max) {
        if (progressDialog != null) {
            // The progress is set, the max is updated, then the stored progress is set again so
            // the dialog is redrawn against the new max.
            progressDialog.setProgress(progress);
            progressDialog.maxProgress = max;
            progressDialog.setProgress(progressDialog.progress);
        }
        return !cancelled;
    }
    
    private void showSuccessMessage() {
        // 根据导出类型显示不同的成功消息
        int type = exportHandler.exportType;
        // Types 1 to 6 come from ExportHandler.startExport; any other value shows no toast.
        if (type == 1) {
            Toast.makeText(ExportHandler.mActivity, "Video VideoFx set Sucessfully...!", Toast.LENGTH_SHORT).show();
        } else if (type == 2) {
            Toast.makeText(ExportHandler.mActivity, "Video Crop Sucessfully...!", Toast.LENGTH_SHORT).show();
        } else if (type == 3) {
            Toast.makeText(ExportHandler.mActivity, "Video Toning Sucessfully...!", Toast.LENGTH_SHORT).show();
        } else if (type == 4) {
            Toast.makeText(ExportHandler.mActivity, "Video Filter set Sucessfully...!", Toast.LENGTH_SHORT).show();
        } else if (type == 5) {
            Toast.makeText(ExportHandler.mActivity, "Video Effect set Sucessfully...!", Toast.LENGTH_SHORT).show();
        } else if (type == 6) {
            Toast.makeText(ExportHandler.mActivity, "Video Duration set Sucessfully...!", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void handleExportSuccess() {
        String outputPath = ExportHandler.outputPath;
        // The output is recorded here, so the mode 0 ad close only returns lastResultPath.
        ExportedVideoManager.getInstance().add(ExportHandler.mActivity, outputPath);
        ExportHandler.lastResultPath = outputPath;
        
        android.content.Intent intent;
        // With AEPreviewActivity.skipInterstitial set, no ad is shown and the result returns at once.
        if (!AEPreviewActivity.skipInterstitial) {
            if (ExportHandler.interstitialAd == null || !ExportHandler.interstitialAd.isLoaded()) {
                intent = new android.content.Intent();
                intent.putExtra("edit_result", outputPath);
                ExportHandler.mActivity.setResult(android.app.Activity.RESULT_OK, intent);
                ExportHandler.mActivity.finish();
            } else {
                // Mode 0 makes onAdClosed finish the ad's context with lastResultPath.
                ExportHandler.resultMode = 0;
                ExportHandler.interstitialAd.show();
            }
        } else {
            intent = new android.content.Intent();
            intent.putExtra("edit_result", outputPath);
            ExportHandler.mActivity.setResult(android.app.Activity.RESULT_OK, intent);
            ExportHandler.mActivity.finish();
        }
    }
    
    private void handleExportFailure(int result) {
        // A cancel only notifies callbacks that implement ExportCancelCallback and shows no
        // message.
        if (result == VirtualVideo.RESULT_EXPORT_CANCEL) {
            // 用户取消导出
            if (exportHandler.callback instanceof ExportHandler.ExportCancelCallback) {
                ((ExportHandler.ExportCancelCallback) exportHandler.callback).onExportCanceled();
            }
        } else if (result == -2002) {
            // 特殊错误码
            String errorMsg = exportHandler.getStringRes(exportHandler, R.string.export_failed);
            DialogUtils.showMessage(ExportHandler.mActivity, "", errorMsg, 0);
            exportHandler.getStringRes(exportHandler, R.string.export_failed_by_appverify);
        } else {
            // 其他错误
            String errorMsg = exportHandler.getStringRes(exportHandler, R.string.export_failed);
            // A low-disk result swaps the generic message for the no-free-space message.
            if (result == VirtualVideo.RESULT_CORE_ERROR_LOW_DISK) {
                errorMsg = exportHandler.getStringRes(exportHandler, R.string.export_failed_no_free_space);
            }
            DialogUtils.showMessage(ExportHandler.mActivity, "", errorMsg, 0);
        }
    }
}
