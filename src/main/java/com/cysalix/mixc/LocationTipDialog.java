/*
 * Dialog asking the user to turn on location, with a settable tip text and a close view that
 * dismisses it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melretec.main.R;

/**
 * 提示开启定位的弹窗
 */
public class LocationTipDialog extends Dialog {
    private final TextView tipView;

    public LocationTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_location_tip);
        tipView = (TextView) findViewById(R.id.tv_location_tip);
        findViewById(R.id.tv_location_tip_close).setOnClickListener(v -> dismiss());
    }

    /**
     * The view is found in the constructor, so the text can be set before or after show.
     */
    public void setTip(String tip) {
        tipView.setText(tip);
    }
}
