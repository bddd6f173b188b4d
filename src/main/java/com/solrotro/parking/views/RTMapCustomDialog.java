/*
 * Builds the find-car dialog where the user enters a plate as a province prefix plus characters
 * typed on an in-layout keyboard panel instead of the system soft input. Callers set the title,
 * positive button text and two listeners on the Builder, then call create(), which inflates the
 * layout, binds the views into Builder fields and wires every touch, focus and click handler.
 * Because the views are bound only inside create(), setProvince, getProvince and getPlateNum work
 * only after create() has run. The Builder keeps one KeyboardUtil, created lazily on first focus
 * or touch of the plate field and shared by every handler that hides the keyboard.
 */
package com.solrotro.parking.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.solrotro.parking.R;
import com.solrotro.parking.RTMapCarSearchActivity;
import com.solrotro.parking.utils.KeyboardUtil;

/**
 * The constructors only pass through to Dialog; all layout and behaviour come from
 * Builder.create(), so a dialog made directly with these constructors has no content.
 */
public class RTMapCustomDialog extends Dialog {

    public RTMapCustomDialog(Context context) {
        super(context);
    }

    public RTMapCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected RTMapCustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds settings and, after create(), references to the views of the most recent dialog;
     * calling create() again rebinds these fields to the new layout, so the getters read that
     * newest dialog.
     */
    public static class Builder {
        private Context context;
        private Activity activity;
        private String title;
        private DialogInterface.OnClickListener positiveListener, selectedListener;
        private String positive_text;
        private EditText dialog_edit_text;
        private String province;
        private TextView tv_province;
        private RelativeLayout layout_keyboard_view;
        private KeyboardUtil keyboardUtil = null;
        private TextView btn_close_keyboard;
        private TextView dialog_title;
        private Button dialog_positive_btn;
        private ImageButton dialog_close_btn;
        private LinearLayout dialog_select;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置对话框标题
         */
        public Builder setTitle(String title) {
            // A null title is replaced by the default title string, so dialog_title never gets a
            // null label.
            if (title == null) {
                title = "添加新车辆";
            }
            this.title = title;
            return this;
        }

        public Builder setProvince(String province) {
            // tv_province is null until create() has run, so this must be called after it;
            // create() sets the default prefix itself, so a later call here overrides that
            // default.
            tv_province.setText(province);
            return this;
        }

        public String getProvince() {
            // Reads the text on screen rather than a stored field, so it reflects the last
            // setProvince or the default set in create().
            return tv_province.getText().toString();
        }

        public String getPlateNum() {
            return dialog_edit_text.getText().toString();
        }

        public Builder setPositionButton(String text, DialogInterface.OnClickListener listener) {
            // A null label falls back to the default text; the listener is stored as given and
            // invoked from the positive button's click handler.
            if (text == null) {
                text = "确定关联并返回";
            }
            this.positive_text = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setSelectedButton(DialogInterface.OnClickListener listener) {
            this.selectedListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public RTMapCustomDialog create() {
            // The layout is inflated with a null parent, so its size comes from the LayoutParams
            // passed to setContentView below.
            final RTMapCustomDialog dialog = new RTMapCustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.rtmap_dialog_find_car, null);
            // 设置自定义对话框的布局
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            // Touches outside do not close the dialog; it closes through dialog_close_btn or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            layout_keyboard_view = (RelativeLayout) layout.findViewById(R.id.layout_keyboard_view);
            btn_close_keyboard = (TextView) layout.findViewById(R.id.btn_close_keyboard);
            dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
            tv_province = (TextView) layout.findViewById(R.id.tv_province);
            dialog_edit_text = (EditText) layout.findViewById(R.id.dialog_edit_text);
            dialog_positive_btn = (Button) layout.findViewById(R.id.dialog_positive_btn);
            dialog_select = (LinearLayout) layout.findViewById(R.id.dialog_select);
            dialog_close_btn = (ImageButton) layout.findViewById(R.id.dialog_close_btn);
            // Reset so a second create() builds a fresh KeyboardUtil bound to the new layout and
            // edit text rather than reusing one tied to an earlier dialog.
            keyboardUtil = null;
            dialog_title.setText(title);
            // Default province prefix, applied on every create() and overriding anything set
            // before it.
            tv_province.setText("晋");
            dialog_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Acts only on gaining focus: the system input method is suppressed first,
                    // then the keyboard panel is made visible and the custom keyboard shown.
                    if (hasFocus) {
                        if (keyboardUtil == null) {
                            keyboardUtil = new KeyboardUtil(layout, dialog_edit_text, RTMapCarSearchActivity.KEYBOARD_EN_TYPE);
                        }
                        keyboardUtil.hideSoftInputMethod();
                        layout_keyboard_view.setVisibility(View.VISIBLE);
                        keyboardUtil.showKeyboard();
                    }
                }
            });

            dialog_edit_text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touch repeats the focus path so the keyboard comes back when the field
                    // already has focus and no focus change fires.
                    if (keyboardUtil == null) {
                        keyboardUtil = new KeyboardUtil(layout, dialog_edit_text, RTMapCarSearchActivity.KEYBOARD_EN_TYPE);
                    }
                    layout_keyboard_view.setVisibility(View.VISIBLE);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                    // Returning false lets the EditText still handle the touch for cursor
                    // placement and focus.
                    return false;
                }
            });

            // 输入内容统一转为大写
            dialog_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The watcher is removed before setText because setText fires onTextChanged
                    // again, and the upper-casing would otherwise call itself without end; for
                    // example typing ab becomes AB and the cursor is moved to index 2, the end,
                    // since setText resets it.
                    dialog_edit_text.removeTextChangedListener(this);
                    dialog_edit_text.setText(s.toString().toUpperCase());
                    dialog_edit_text.setSelection(s.toString().length());
                    dialog_edit_text.addTextChangedListener(this);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            btn_close_keyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses GONE here, which collapses the panel's space, whereas the positive and
                    // close handlers use INVISIBLE.
                    layout_keyboard_view.setVisibility(View.GONE);
                    keyboardUtil.hideKeyboard();
                    // Each click handler passes its view to ASMProbeHelp's trackViewOnClick only
                    // after its own work is done.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // Applied here, so setPositionButton must be called before create() for its text to
            // appear; a later call only changes the stored value.
            dialog_positive_btn.setText(positive_text);
            dialog_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BUTTON_NEUTRAL lets a shared DialogInterface.OnClickListener tell this
                    // action from the positive button; the dialog is not dismissed here.
                    selectedListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            // 设置正面按钮监听
            dialog_positive_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first and this handler never dismisses, so closing the
                    // dialog is left to the listener; afterwards the keyboard is hidden only if it
                    // was created and is showing.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    if (keyboardUtil != null && keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                        layout_keyboard_view.setVisibility(View.INVISIBLE);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            dialog_close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before hiding the keyboard; the null and isShow checks cover a
                    // dialog closed before the plate field was ever touched.
                    dialog.dismiss();
                    if (keyboardUtil != null && keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                        layout_keyboard_view.setVisibility(View.INVISIBLE);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            return dialog;
        }
    }
}
