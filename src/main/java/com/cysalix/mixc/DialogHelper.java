/*
 * Builds and shows alert dialogs with optional buttons. showAlertDialog gets the buttons from
 * createAlertBuilder, then sets the title and message, blocks dismissal by outside touch and by
 * the back key, and shows the dialog. The dialog is returned even when show throws, so callers may
 * get an instance that is not on screen.
 */
package com.cysalix.mixc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogHelper {
    public DialogHelper() {
    }

    /**
     * A button is added only when its text is non-empty and its listener is non-null, so passing
     * null or "" for either omits that button.
     */
    public static AlertDialog.Builder createAlertBuilder(Context context, String title, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        if(!TextUtils.isEmpty(positiveText) && positiveListener != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if(!TextUtils.isEmpty(negativeText) && negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        return builder;
    }

    public static Dialog showAlertDialog(Context context, String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        android.app.AlertDialog.Builder builder = createAlertBuilder(context, title, negativeText, negativeListener, positiveText, positiveListener);
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        // A tap outside does not close the dialog; with the key listener below, the user can close
        // it only through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Consume the back key so the dialog is not dismissed by it.
                boolean consumed;
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    consumed = true;
                } else {
                    // Other keys are not consumed and get the dialog's default handling.
                    consumed = false;
                }

                return consumed;
            }
        });

        // show can throw when the context can no longer host a window; the error is only logged.
        try {
            dialog.show();
        } catch (Throwable e) {
            LogUtils2.d("mspl", "showDialog ", e);
        }

        return dialog;
    }
}
