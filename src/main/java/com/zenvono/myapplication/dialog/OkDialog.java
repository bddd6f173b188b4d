/*
 * Shows a single-button notice popup from dialog_ok, with settable title, message and button text.
 * A click dismisses the popup and then calls the registered IOkDialog listener, if one was set.
 */
package com.zenvono.myapplication.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvono.myapplication.R;

import razerdp.basepopup.BasePopupWindow;

public class OkDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView mTvTitle ,mDialogMessage;
    private Button mDialogBtnOk;
    private IOkDialog iOkDialog;

    public interface IOkDialog {
        /**
         * 确认
         */
        void onBtnClick();
    }

    public OkDialog(Activity activity) {
        super(activity);
        setContentView(createPopupById(R.layout.dialog_ok));
        assignViews();
    }

    private void assignViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mDialogMessage = findViewById(R.id.dialog_message);
        mDialogBtnOk = findViewById(R.id.dialog_btn_ok);


        //设置点击事件
        setViewClickListener(this, mDialogBtnOk);
    }

    /**
     * Replaces any earlier listener; passing null means clicks only dismiss the popup.
     */
    public void addClickListener(IOkDialog iOkDialog) {
        this.iOkDialog = iOkDialog;
    }



    /**
     * No view id is checked, because only the OK button is registered to this listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (iOkDialog != null) {
            iOkDialog.onBtnClick();
        }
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

    /**
     * Displays the popup through the library's showPopupWindow.
     */
    public void show() {
        showPopupWindow();
    }

}
