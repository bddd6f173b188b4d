/*
 * Builds a bottom-sheet dialog with a title, a message and two rounded buttons, and relays clicks
 * to a BottomDialogListener. The constructor sets the dim, inflates the layout, pins the window
 * full-width to the screen bottom with a slide animation and applies default button colours, so
 * the text and style setters work immediately. Either button calls its listener method first and
 * then dismisses unless cancelableFlag was cleared. A system cancel of the dialog reaches onCancel
 * only after setListener has installed the cancel hook.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.basecommonlib.utils.PublicMethod;

public class BottomTwoButtonDialog extends Dialog {
    /**
     * When false, button taps only notify the listener and the dialog stays open, so the caller
     * must dismiss it.
     */
    public boolean cancelableFlag = true;
    /**
     * Field initialisers run before the constructor body, so this pixel radius, converted from
     * 20dp, is ready when initViews applies the default button styles.
     */
    public int cornerRadius = ScreenUtils.dp2px(20.0f);
    public TextView titleView;
    public TextView messageView;
    public TextView leftButton;
    public TextView rightButton;
    public BottomDialogListener listener;

    public BottomTwoButtonDialog(@NonNull Context context) {
        this(context, com.melretec.commonview.R.style.anim_dialog);
    }

    public BottomTwoButtonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow();

    }

    public final void initWindow() {
        getWindow().setDimAmount(0.46f);
        initViews();
    }

    public final void initViews() {
        setContentView(com.melretec.commonview.R.layout.dialog_bottom_two_button);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(com.melretec.commonview.R.style.downSlideAnim);

        // Pads the root's bottom by the height from getBottomNavigationBarHeight, which lifts the
        // content off the screen's bottom edge by that amount.
        findViewById(com.melretec.commonview.R.id.dialog_root).setPadding(0, 0, 0, PublicMethod.getBottomNavigationBarHeight(getContext()));
        titleView = findViewById(com.melretec.commonview.R.id.dialog_title);
        messageView = findViewById(com.melretec.commonview.R.id.dialog_msg);
        leftButton = findViewById(com.melretec.commonview.R.id.dialog_btn_left);
        rightButton = findViewById(com.melretec.commonview.R.id.dialog_btn_right);
        // Default colours are applied here; callers can override them with the style setters after
        // construction.
        setLeftButtonStyle(Color.parseColor("#F7F8F9"), Color.parseColor("#333333"));
        setRightButtonStyle(Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        leftButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The listener field is read at click time, so setListener may be called after
                // construction; with no listener a tap only dismisses, and only if cancelableFlag
                // allows it.
                if (listener != null)
                    listener.onCancelClick();
                if (cancelableFlag)
                    dismiss();
            }
        });
        rightButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null)
                    listener.onConfirmClick();
                if (cancelableFlag)
                    dismiss();

            }
        });
    }

    public void setCancelableFlag(boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setLeftButtonStyle(@ColorInt int Bgcolor, @ColorInt int textColor) {
        int left_corners = cornerRadius;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Bgcolor);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for the four corners, in the order top-left,
        // top-right, bottom-right, bottom-left; all equal gives a uniformly rounded rectangle.
        gradientDrawable.setCornerRadii(new float[]{
                left_corners, left_corners, left_corners, left_corners,
                left_corners, left_corners, left_corners, left_corners});
        leftButton.setBackground(gradientDrawable);

        leftButton.setTextColor(textColor);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setListener(BottomDialogListener listener) {
        this.listener = listener;
        // The hook is installed only here, so cancels before setListener are not reported; the
        // inner check uses the captured parameter, which covers setListener(null).
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    /**
     * Mirrors the left style; both read cornerRadius at call time, so changing that field later
     * affects only styles applied afterwards.
     */
    public void setRightButtonStyle(@ColorInt int Bgcolor, @ColorInt int textColor) {
        int right_corners = cornerRadius;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Bgcolor);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(new float[]{
                right_corners, right_corners, right_corners, right_corners,
                right_corners, right_corners, right_corners, right_corners});
        rightButton.setBackground(gradientDrawable);

        rightButton.setTextColor(textColor);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * onConfirmClick fires for the right button, onCancelClick for the left button and onCancel
     * for a system cancel of the dialog.
     */
    public interface BottomDialogListener {
        void onConfirmClick();

        void onCancelClick();

        void onCancel();
    }
}
