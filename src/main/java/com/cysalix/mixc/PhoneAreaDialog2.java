/*
 * Lets the user pick a phone area code from a dialog anchored to the bottom of the screen. The
 * listener constructor dims the background and lays the window out at full width with wrapped
 * height and a slide animation. It also wires four views. Choosing a region reports its code
 * string to the listener and closes the dialog, while the close view only dismisses it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretec.user.R;

public class PhoneAreaDialog2 extends Dialog implements View.OnClickListener {

    public OnAreaCodeSelectedListener listener;

    public PhoneAreaDialog2(@NonNull Context context, OnAreaCodeSelectedListener listener) {
        super(context, R.style.anim_dialog);
        getWindow().setDimAmount(0.6f);
        this.listener = listener;
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_user_phone_area_v2);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.downSlideAnim);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_china_mainland).setOnClickListener(this);
        findViewById(R.id.tv_china_hk).setOnClickListener(this);
        findViewById(R.id.tv_china_macao).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_china_mainland) {
            // Without a listener, a region tap does nothing and the dialog stays open.
            if (listener != null) {
                // Reports the code as a plain string with no plus sign: "86" here, and "852" and
                // "853" for the other two regions.
                listener.onAreaCodeSelected("86");
                dismiss();
            }

        } else if (v.getId() == R.id.tv_china_hk) {
            if (listener != null) {
                listener.onAreaCodeSelected("852");
                dismiss();
            }

        } else if (v.getId() == R.id.tv_china_macao) {
            if (listener != null) {
                listener.onAreaCodeSelected("853");
                dismiss();
            }

        }
    }

    /**
     * This constructor and the next skip initViews. No layout, window settings or click handling
     * are applied, and listener stays null.
     */
    public PhoneAreaDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PhoneAreaDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnAreaCodeSelectedListener {
        void onAreaCodeSelected(String areaCode);
    }
}
