/*
 * Builds and shows AlertDialogs with one or two buttons and reports button presses to an optional
 * ActionListener, together with a dialog id the caller chooses. Every one-button helper ends in
 * the seven-argument showNeutralDialog; the four-argument forms pass id -1, not cancelable and no
 * listener. showConfirmDialog adds a negative button that reports CANCEL. If building or showing
 * fails, the error is printed and null is returned, so callers must allow for null.
 */
package com.brivibex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MSFDialog {
    /**
     * OK is reported for the neutral or positive button, CANCEL for the negative button.
     */
    public enum Action {
        OK, CANCEL
    }

    public interface ActionListener {
        /**
         * args holds the dialog id as its only element, boxed to Integer.
         */
        public void onAction(Action action, Object... args);
    }

    /**
     * The dialog is already showing when returned; pressing the button calls the listener, and the
     * dialog closes.
     */
    public static AlertDialog showNeutralDialog(Context ctx, final int dialogId, String title, String message, String okText,
                                                boolean isCancellable, final ActionListener listener) {
        AlertDialog dialog = null;
        String okTxt = okText;
        try {
            dialog = new AlertDialog.Builder(ctx)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(isCancellable)
                    .setNeutralButton(okTxt,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With a null listener the button only closes the dialog.
                                    if (listener != null)
                                        listener.onAction(Action.OK, dialogId);
                                }
                            }).show();
            // Set after show because the builder only sets back-key cancel; this makes
            // touch-outside follow the same flag.
            dialog.setCanceledOnTouchOutside(isCancellable);
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // dialog is still null here when the builder chain or show threw, since it is assigned
        // only after show returns.
        return dialog;
    }


    public static AlertDialog showNeutralDialog(Context ctx, String title, String message, String okText) {
        // Id -1, not cancelable and no listener, so the button only closes the dialog.
        return showNeutralDialog(ctx, -1, title, message, okText, false, null);
    }

    /**
     * showMessageDialog, showAlert, showMessage, the four-argument showDialog and the
     * four-argument showOkDialog all delegate unchanged to this four-argument showNeutralDialog.
     */
    public static AlertDialog showMessageDialog(Context ctx, String title, String message, String okText) {
        return showNeutralDialog(ctx, title, message, okText);
    }

    public static AlertDialog showAlert(Context ctx, String title, String message, String okText) {
        return showNeutralDialog(ctx, title, message, okText);
    }

    public static AlertDialog showMessage(Context ctx, String title, String message, String okText) {
        return showNeutralDialog(ctx, title, message, okText);
    }

    public static AlertDialog showDialog(Context ctx, String title, String message, String okText) {
        return showNeutralDialog(ctx, title, message, okText);
    }

    public static AlertDialog showDialog(Context ctx, String title, String message) {
        // Goes through showOkDialog, which takes the button label from the MSF_DIALOG_OK string
        // resource.
        return showOkDialog(ctx, title, message);
    }

    public static AlertDialog showOkDialog(Context ctx, String title, String message, String okText) {
        return showNeutralDialog(ctx, title, message, okText);
    }

    /**
     * Same as the seven-argument showNeutralDialog; the id, flag and listener pass through
     * unchanged.
     */
    public static AlertDialog showAlertDialog(Context ctx, int dialogId, String title, String message, String okText,
                                              boolean isCancellable, ActionListener listener) {
        return showNeutralDialog(ctx, dialogId, title, message, okText, isCancellable, listener);
    }

    public static AlertDialog showActionDialog(Context ctx, int dialogId, String title, String message, String okText,
                                               boolean isCancellable, ActionListener listener) {
        return showNeutralDialog(ctx, dialogId, title, message, okText, isCancellable, listener);
    }

    public static AlertDialog showOkDialog(Context ctx, String title, String message) {
        // ctx is used here outside any try, so a null ctx throws instead of returning null.
        return showNeutralDialog(ctx, title, message, ctx.getResources().getString(R.string.MSF_DIALOG_OK));
    }

    /**
     * Two-button form: positive reports OK and negative reports CANCEL, both with dialogId, and
     * either button closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Context ctx, final int dialogId, String title, String message, String okText,
                                               String cancelText, boolean isCancellable, final ActionListener listener) {
        AlertDialog dialog = null;
        String okTxt = okText;
        String cancelTxt = cancelText;

        try {
            dialog = new AlertDialog.Builder(ctx)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(isCancellable)
                    .setPositiveButton(okTxt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null)
                                listener.onAction(Action.OK, dialogId);
                        }
                    }).setNegativeButton(cancelTxt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null)
                                listener.onAction(Action.CANCEL, dialogId);
                        }
                    }).show();
            // Same touch-outside rule as the one-button form.
            dialog.setCanceledOnTouchOutside(isCancellable);
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
