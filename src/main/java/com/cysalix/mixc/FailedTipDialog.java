/*
 * Sets its content and wires the sure button in the constructor, so the dialog is ready to show
 * once created; tapping the button only dismisses it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.scanpoint.R;

/**
 * Explains why a receipt may earn no points; the button closes it.
 */
public class FailedTipDialog extends Dialog {
    public FailedTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_scan_failed_tip);
        TextView sure = findViewById(R.id.tv_failed_tip_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
