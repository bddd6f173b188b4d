/*
 * Shows a dialog with a points total, a tip and a coupon link, and ties its closing to the host
 * activity. Closing by the delete icon or the back key finishes the activity as well as dismissing
 * the dialog. Tapping the coupon link reports page 1 and a dismissal to the PageActionListener and
 * leaves the activity running. Views are bound in the constructor, so the setters can be called
 * right after construction.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArPointDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public PageActionListener callback;
    public TextView tvMyCoupon;
    public TextView tvTip;

    public LinearLayout layoutPoint;
    public TextView tvPoint;
    public ArPointDialog(Activity activity, Context context, PageActionListener callback) {
        super(context, com.melretec.arevent.R.style.new_gift_dialog_theme);
        this.activity = activity;
        this.callback = callback;
        initViews();
    }

    public final void initViews() {
        setContentView(com.melretec.arevent.R.layout.dialog_ar_point);
        tvMyCoupon = findViewById(com.melretec.arevent.R.id.tv_my_coupon);
        tvPoint = findViewById(com.melretec.arevent.R.id.tv_point);
        layoutPoint = findViewById(com.melretec.arevent.R.id.layout_point);
        findViewById(com.melretec.arevent.R.id.img_delete).setOnClickListener(this);
        tvTip = findViewById(com.melretec.arevent.R.id.tv_tip);
        tvMyCoupon.setOnClickListener(this);
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    activity.finish();

                }
                // Returning false leaves the back key unconsumed, so default dialog handling still
                // runs after the activity has been told to finish.
                return false;
            }
        });
    }

    /**
     * Shows or hides the coupon link and the points row together; a later non-empty setPointText
     * makes the points row visible again.
     */
    public void setCouponVisibility(int visibility) {
        tvMyCoupon.setVisibility(visibility);
        layoutPoint.setVisibility(visibility);
    }

    /**
     * Null or empty text leaves both the previous value and the row's visibility unchanged.
     */
    public void setPointText(String point) {
        if (!TextUtils.isEmpty(point)) {
            tvPoint.setText(point);
            layoutPoint.setVisibility(View.VISIBLE);
        }
    }

    public void setTipText(String str) {
        tvTip.setText(str);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.melretec.arevent.R.id.img_delete) {
            activity.finish();
            dismiss();
        } else if (id == com.melretec.arevent.R.id.tv_my_coupon) {
            callback.onPageChanged(1);
            callback.onDismiss();
            dismiss();
        }
    }
}
