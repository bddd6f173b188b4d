/*
 * PromptDialog with fixed text. Cancel only dismisses; confirm dismisses first and then calls the
 * listener, which must not be null or the tap throws.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.view.dialog.PromptDialog;

/**
 * Asks the member to confirm before the certification page opens.
 */
public class AuthTipDialog extends PromptDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public AuthTipDialog(Context context, final OnConfirmListener listener) {
        super(context);
        setContent("开启实名认证需要跳转至认证页面完成，是否继续？");
        showCancelBtn("取消", v -> dismiss());
        showSureBtn("去认证", v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
