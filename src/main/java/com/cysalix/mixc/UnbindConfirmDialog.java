/*
 * A prompt dialog with a cancel button that only closes it and a confirm button that closes it and
 * then reports to the caller's listener.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.view.dialog.PromptDialog;

/**
 * Asks before the member's WeChat account is unbound.
 */
public class UnbindConfirmDialog extends PromptDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public UnbindConfirmDialog(Context context, final OnConfirmListener listener) {
        super(context);
        setContent("解除绑定后将无法使用微信快捷登录，确定解除绑定吗？");
        showCancelBtn("取消", v -> dismiss());
        showSureBtn("解除绑定", v -> {
            // The dialog is dismissed before the callback runs, so the listener's work begins with
            // the prompt already gone.
            dismiss();
            listener.onConfirm();
        });
    }
}
