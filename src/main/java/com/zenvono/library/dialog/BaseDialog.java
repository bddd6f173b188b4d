/*
 * Builds an AppCompatDialog step by step: Builder subclasses inflate a layout, attach clicks to
 * the builder's own onClick, then set animation, dimming and cancelling. These settings stay in
 * builder fields until create copies them onto a new BaseDialog. show calls create only when no
 * dialog exists yet, so settings changed after the first show never reach that dialog. The generic
 * B lets each chained setter return the subclass type, which is why the casts are unchecked.
 */
package com.zenvono.library.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * The metro pages' dialog. A Builder subclass lays out its view, wires its clicks to onClick and
 * creates the dialog on the first show.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {
        private final Context context;
        private View contentView;
        private BaseDialog dialog;
        private int animStyle;
        private boolean backgroundDim = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        /**
         * With no parent given, the root view's layout_ attributes are not applied. findViewById
         * and setOnClickListener read contentView, so call this first.
         */
        public B setContentView(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDim = enabled;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        /**
         * Every id must exist in the inflated layout, because each found view is used without a
         * null check.
         */
        public B setOnClickListener(int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        /**
         * Empty here; subclasses override it to handle the views registered through
         * setOnClickListener.
         */
        @Override
        public void onClick(View view) {
        }

        /**
         * Each call makes a fresh dialog and replaces the one getDialog returns. FEATURE_NO_TITLE
         * is requested before setContentView, which window features require. animStyle 0 keeps the
         * window's default animation. Dimming is only ever cleared, so leaving backgroundDim true
         * keeps the theme's dim.
         */
        public BaseDialog create() {
            dialog = new BaseDialog(context);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
                if (!backgroundDim) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return dialog;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Same as dismiss, so it does nothing before the first create.
         */
        public void autoDismiss() {
            dismiss();
        }
    }
}
