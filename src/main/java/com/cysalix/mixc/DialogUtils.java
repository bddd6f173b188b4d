package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;

import com.cysalix.lib.view.dialog.PromptDialog;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A page's message dialog (shown and left to the user) and its one notice dialog, which the page
 * hides or dismisses itself; the eco pages' release of a dialog they no longer need.
 */
public class DialogUtils {
    private static final WeakHashMap<Activity, WeakReference<Dialog>> NOTICES = new WeakHashMap<>();

    public static void showMessageDialog(Activity activity, String msg) {
        PromptDialog.showSimpleDialog(activity, msg, null);
    }

    public static void showNoticeDialog(Activity activity, String msg) {
        dismissNoticeDialog(activity);
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setContent(msg);
        NOTICES.put(activity, new WeakReference<Dialog>(dialog));
        dialog.show();
    }

    public static void hideNoticeDialog(Activity activity) {
        WeakReference<Dialog> ref = NOTICES.get(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null) {
            dialog.hide();
        }
    }

    public static void dismissNoticeDialog(Activity activity) {
        WeakReference<Dialog> ref = NOTICES.remove(activity);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Closes a dialog its page no longer needs (at the page's end), if it shows. */
    public static void release(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
