package com.cysalix.mixc;

import android.app.Dialog;

/** Dialog helpers of the eco pages. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Closes a dialog its page no longer needs (at the page's end), if it shows. */
    public static void release(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
