/*
 * Custom progress dialog that keeps message, progress and indeterminate state in fields, so values
 * set before the dialog is created are stored and applied once onCreate binds the views. Both the
 * cancel button and ExportDialogCancelListener go through cancelClickListener, which may be null.
 */
package app.listeners.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnotec.videostatusmaker.R;

/**
 * Export progress: message, bar, percentage and a cancel button that asks its listener.
 */
public class ExportProgressDialog extends Dialog {
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public OnCancelClickListener cancelClickListener;
    public int progress;
    /**
     * Bar maximum and divisor of the percentage; 0 shows "0%".
     */
    public int maxProgress = 100;
    public String message;
    public boolean indeterminate;
    public ProgressBar progressBar;
    public TextView messageText;
    public TextView percentText;

    public ExportProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_progress);
        progressBar = findViewById(R.id.pbExport);
        messageText = findViewById(R.id.tvExportMessage);
        percentText = findViewById(R.id.tvExportPercent);
        findViewById(R.id.btnExportCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
            }
        });
        // Replays values set before the views existed; the stored indeterminate flag is applied
        // inside setProgress.
        setMessage(message);
        setProgress(progress);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        // Before onCreate only the field changes.
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    /** Shows progress out of maxProgress, as a bar and a percentage. */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            // Applied again on every update, so a bar created after setIndeterminate still gets
            // the flag.
            progressBar.setIndeterminate(indeterminate);
            progressBar.setMax(maxProgress);
            progressBar.setProgress(progress);
            // Integer division: progress 37 of 200 shows "18%". percentText is bound with
            // progressBar in onCreate, so the null check above covers it.
            percentText.setText((maxProgress > 0 ? progress * 100 / maxProgress : 0) + "%");
        }
    }
}
