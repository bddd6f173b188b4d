/*
 * Shows the privacy consent dialog until the user agrees once, and stores that agreement as a
 * boolean preference. showIfNeeded returns whether the caller must wait for a choice. A static
 * field holds the last dialog it built so that isShowing and release can reach it. Agreeing stores
 * the flag, closes the dialog and calls the listener. Disagreeing only closes the dialog and calls
 * the listener.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.melretec.main.R;

/**
 * 首次启动的隐私政策弹窗：同意后记下标记（之后不再弹出），不同意则交给页面关闭应用
 */
public class PrivacyDialog {

    public interface PrivacyDialogListener {
        void onPrivacyAgree(PrivacyDialog lastPrivacyDialog);

        void onPrivacyDisagree(PrivacyDialog lastPrivacyDialog);
    }

    private static PrivacyDialog current;
    private final Dialog dialog;
    private final PrivacyDialogListener listener;

    private PrivacyDialog(Activity activity, PrivacyDialogListener listener) {
        this.listener = listener;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Neither the back key nor a tap outside closes the dialog, so only the two buttons can
        // end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.tv_privacy_agree).setOnClickListener(this::onAgree);
        dialog.findViewById(R.id.tv_privacy_disagree).setOnClickListener(this::onDisagree);
    }

    /**
     * 未同意过隐私政策时弹出；返回 true 表示需要等待用户选择
     */
    public static boolean showIfNeeded(Activity activity, PrivacyDialogListener listener, boolean destroyed) {
        if (BasePrefs.getBoolean(activity, "showPrivacyDialogAlready", false)) {
            return false;
        }
        // A destroyed page cannot show the dialog; it still waits, so nothing starts without consent.
        if (destroyed || activity.isFinishing()) {
            return true;
        }
        current = new PrivacyDialog(activity, listener);
        current.dialog.show();
        return true;
    }

    public static boolean isShowing() {
        return current != null && current.dialog.isShowing();
    }

    public static void release() {
        if (current != null) {
            if (current.dialog.isShowing()) {
                current.dialog.dismiss();
            }
            // Cleared so that the static field no longer holds a dialog tied to an Activity.
            current = null;
        }
    }

    private void onAgree(View view) {
        // Saved before the listener runs, so any later showIfNeeded returns false, whatever the
        // listener does.
        BasePrefs.saveBoolean(dialog.getContext(), "showPrivacyDialogAlready", true);
        dialog.dismiss();
        listener.onPrivacyAgree(this);
    }

    private void onDisagree(View view) {
        dialog.dismiss();
        listener.onPrivacyDisagree(this);
    }
}
