/*
 * Shows a fixed explanation of why storage and Bluetooth permissions are requested, with a single
 * confirm button. The constructor finds the views first and then fills in the title, message and
 * button text, and that order must stay because initContent uses the views found by assignViews.
 */
package com.zenvono.myapplication.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvono.myapplication.R;

import razerdp.basepopup.BasePopupWindow;

public class PermissionExplanationDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView mTvTitle, mDialogMessage;
    private Button mDialogBtnOk;
    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public PermissionExplanationDialog(Activity activity) {
        super(activity);
        setContentView(createPopupById(R.layout.dialog_permission_explanation));
        assignViews();
        initContent();
    }

    private void assignViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mDialogMessage = findViewById(R.id.dialog_message);
        mDialogBtnOk = findViewById(R.id.dialog_btn_ok);

        setViewClickListener(this, mDialogBtnOk);
    }

    private void initContent() {
        mTvTitle.setText("权限说明");
        mDialogMessage.setText(
                    "为了给您提供更好的服务，我们需要以下权限：\n\n" +
                                "• 存储权限：用于保存二维码和必要的数据\n" +
                                "• 蓝牙权限：用于与地铁闸机进行通信\n\n" +
                                "我们承诺仅将这些权限用于上述目的，并保护您的隐私安全。"
        );
        mDialogBtnOk.setText("确定");
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
    }

    /**
     * The click has an effect only when a listener has been set with setOnConfirmListener: without
     * one the popup stays open, and with one the listener runs before the popup is dismissed.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onConfirm();
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Displays the popup through the library's showPopupWindow.
     */
    public void show() {
        showPopupWindow();
    }
}
