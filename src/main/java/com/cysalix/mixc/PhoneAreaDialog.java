/*
 * A full-width dialog anchored to the bottom of the screen that offers two area choices and
 * reports a fixed code string for the chosen one to a listener. Only the constructor that takes a
 * listener calls setupWindow, so only it sets the content view, window gravity and size, slide
 * animation and click handlers. The other two constructors produce a dialog with none of these
 * set.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretec.user.R;

/**
 * 选择地区适配弹窗
 */
public class PhoneAreaDialog extends Dialog implements View.OnClickListener{
    public AreaSelectListener listener;
    public interface AreaSelectListener {
        void onAreaSelected(String area);
    }

    public PhoneAreaDialog(@NonNull Context context,AreaSelectListener listener) {
        super(context, R.style.anim_dialog);
        this.listener = listener;
        setupWindow();
    }

    public PhoneAreaDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PhoneAreaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must run after the window exists, as it is in the constructor. Gravity, width and height are
     * applied through setAttributes, and the three tappable views are routed to onClick.
     */
    public final void setupWindow() {
        setContentView(R.layout.dialog_user_phone_area);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        getWindow().setAttributes(wl);
        getWindow().setWindowAnimations(R.style.downSlideAnim);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_china_mainland).setOnClickListener(this);
        findViewById(R.id.tv_china_hk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close always dismisses the dialog. An area choice is reported and dismisses the dialog
        // only when a listener is set, so with no listener a tap on an area leaves the dialog
        // open.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_china_mainland) {
            if (listener != null) {
                listener.onAreaSelected("86");
                dismiss();
            }
        } else if (v.getId() == R.id.tv_china_hk) {
            if (listener != null) {
                listener.onAreaSelected("852");
                dismiss();
            }
        }
    }
}
