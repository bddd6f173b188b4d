/*
 * Prompts a signed-out user about commenting. Every constructor inflates the layout and wires the
 * cancel and confirm buttons through initViews. onCreate then widens the window to the screen
 * width. Cancel only dismisses the dialog; confirm routes to the login page through ARouter and
 * then dismisses.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.comment.R;

/**
 * 评论未登录弹窗
 */
public class CommentLoginDialog extends Dialog implements View.OnClickListener {

    public CommentLoginDialog(@NonNull Context context) {
        // This constructor fixes the dialog style; the other two take a theme or cancel settings
        // from the caller, and all three end in initViews.
        super(context, R.style.TransulcentAroundDialogStyle);
        initViews();
    }

    public void initViews() {
        // The layout is inflated with a null parent, so the content view is the layout root on its
        // own. The button ids below must exist in dialog_comment_login, or findViewById returns
        // null and setOnClickListener throws.
        setContentView(View.inflate(getContext(), R.layout.dialog_comment_login, null));
        TextView tvOderCallName = findViewById(R.id.order_call_owner_phone);

        TextView tvConfirm = findViewById(R.id.rental_policy_order_cancel_confirm);
        TextView tvCancel = findViewById(R.id.rental_policy_order_cancel_cancel);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rental_policy_order_cancel_cancel) {
            dismiss();
        } else if (view.getId() == R.id.rental_policy_order_cancel_confirm) {
            ARouter.newInstance().build("/user/login").navigation();
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, after the constructor's initViews, so the
        // width set here applies to content that is already inflated.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = ScreenUtils.getScreenW();
        dialogWindow.setAttributes(lp);
    }

    public CommentLoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public CommentLoginDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }
}
