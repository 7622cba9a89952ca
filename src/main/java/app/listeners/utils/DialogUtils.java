/*
 * Builds AndroidX alert dialogs and the app's export progress dialog, and returns each one already
 * shown so callers can dismiss it later. Titles are set only when non-empty, while the message is
 * always set. buildAlertDialog wires its buttons after show, so a click does not close the dialog.
 * showConfirmDialog uses the builder's own listeners, so a click closes it, and back or an outside
 * touch cannot.
 */
package app.listeners.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.dialogs.ExportProgressDialog;

/**
 * The app's message, confirm and progress dialogs.
 */
public class DialogUtils {
    /**
     * A two-button dialog whose buttons only call their listeners: the dialog stays open until a
     * listener closes it.
     */
    public static Dialog buildAlertDialog(Context context, String title, String message,
                                          String negativeText, final DialogInterface.OnClickListener negativeListener,
                                          String positiveText, final DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The buttons are created with null listeners only so that they exist; their click
        // handlers are replaced below.
        builder.setNegativeButton(negativeText, null);
        builder.setPositiveButton(positiveText, null);
        final AlertDialog dialog = builder.create();
        // show() must come first, because getButton returns the buttons only after the dialog has
        // been shown and its views exist.
        dialog.show();
        // A View.OnClickListener set directly on the button replaces the dialog's own handler,
        // which would otherwise dismiss it. The listener still receives the dialog and
        // BUTTON_NEGATIVE, as a builder listener would.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        return dialog;
    }

    /** A two-button confirm dialog; a button click closes it. */
    public static Dialog showConfirmDialog(Context context, String title, String message,
                                           String negativeText, DialogInterface.OnClickListener negativeListener,
                                           String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setPositiveButton(positiveText, positiveListener);
        // Back and outside touches cannot close it, so the user has to press one of the two
        // buttons to leave it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** A message with an OK button; iconId 0 shows no icon. */
    public static Dialog showMessage(Context context, String title, String message, int iconId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (iconId != 0) {
            builder.setIcon(iconId);
        }
        builder.setMessage(message);
        // OK has no listener, so AlertDialog just dismisses the dialog on click.
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows an ExportProgressDialog set up with the message, the indeterminate mode and the
     * cancelability. cancelListener runs when the dialog is cancelled.
     */
    public static ExportProgressDialog showProgressDialog(Context context, String message, boolean indeterminate,
                                                          boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ExportProgressDialog dialog = new ExportProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /** Closes the loading dialog; this app opens none. */
    public static void cancelLoading() {
    }
}
