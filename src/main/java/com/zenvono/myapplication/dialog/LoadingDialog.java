/*
 * Shows a modal loading message in a transparent window that cannot be cancelled by touching
 * outside or pressing back. setMessage stores the text, and onCreate applies the stored text once
 * the layout exists, so the message may be set before or after the dialog is created.
 */
package com.zenvono.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.zenvono.myapplication.R;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {

    private String message = "加载中...";
    private TextView messageText;

    public LoadingDialog(Context context) {
        super(context, R.style.Metro_TransparentDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        
        // 设置透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        messageText = findViewById(R.id.loading_message);
        messageText.setText(message);
    }

    /**
     * Before onCreate runs, the text view is still null, so the message is only stored and shown
     * later.
     */
    public void setMessage(String msg) {
        this.message = msg;
        if (messageText != null) {
            messageText.setText(msg);
        }
    }
}
