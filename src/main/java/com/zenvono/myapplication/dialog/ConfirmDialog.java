/*
 * Shows a two-button confirmation popup built from dialog_confirm. The constructor inflates the
 * layout and looks up the title, message and both buttons, which the setters then change. A click
 * on either button first dismisses the popup and then, if a listener was registered through
 * addClickListener, reports onConfirmClick or onCancelClick.
 */
package com.zenvono.myapplication.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvono.myapplication.R;

import razerdp.basepopup.BasePopupWindow;

public class ConfirmDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView mTvTitle ,mDialogMessage;
    private Button mDialogBtnCancel, mDialogBtnOk;
    private IConfirmDialog iConfirmDialog;

    /**
     * Callback for the two buttons; it runs only after the popup has already been dismissed.
     */
    public interface IConfirmDialog {
        /**
         * 确认
         */
        void onConfirmClick();

        /**
         * 取消
         */
        void onCancelClick();


    }

    public ConfirmDialog(Activity activity) {
        super(activity);
        setContentView(createPopupById(R.layout.dialog_confirm));
        assignViews();
    }

    /**
     * Both buttons send their clicks to this dialog's onClick, which tells them apart by view id.
     */
    private void assignViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mDialogMessage = findViewById(R.id.dialog_message);
        mDialogBtnOk = findViewById(R.id.dialog_btn_ok);
        mDialogBtnCancel = findViewById(R.id.dialog_btn_cancel);


        //设置点击事件
        setViewClickListener(this, mDialogBtnOk);
        setViewClickListener(this, mDialogBtnCancel);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns the
     * callbacks off.
     */
    public void addClickListener(IConfirmDialog iConfirmDialog) {
        this.iConfirmDialog = iConfirmDialog;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_btn_cancel) {
            dismiss();
            if (iConfirmDialog != null) {
                iConfirmDialog.onCancelClick();
            }


        } else if (id == R.id.dialog_btn_ok) {
            dismiss();
            if (iConfirmDialog != null) {
                iConfirmDialog.onConfirmClick();
            }

        }
    }

    public void setCancelBtnText(String mes) {
        mDialogBtnCancel.setText(mes);
    }

    public void setMessage(String mes) {
        mDialogMessage.setText(mes);
    }

    public void setOkBtnText(String mes) {
        mDialogBtnOk.setText(mes);
    }

    public void setTitle(String mes) {
        mTvTitle.setText(mes);
    }
}
