package com.brivibex.kbank.apptoapp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the SDK's message dialogs: a title, a message and one button; the caller shows it.
 */
public class DialogHelper {

    public static AlertDialog createDialog(Context context, String title, String message, String buttonText,
            DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, listener).setCancelable(cancelable).create();
    }
}
