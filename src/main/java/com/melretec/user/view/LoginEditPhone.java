/*
 * Combines an area-code label, a phone EditText and a clear icon into one login input, and reports
 * whether the typed length is enough to enable a confirm button. Text edits flow through a
 * TextWatcher into updateConfirmEnabled. That method compares the length with maxPhoneLength and
 * calls EditCallBack.onEffectiveChanged; the same path also runs after clearing, after setAreaCode
 * and when the callback is registered. Tapping the label asks EditCallBack for a host Activity and
 * opens PhoneAreaDialog2, and a chosen code goes through setAreaCode, which resets maxPhoneLength,
 * the label and the length filter together. The focused flag, kept by the focus listener, decides
 * whether text changes may show the clear icon.
 */
package com.melretec.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.PhoneAreaDialog2;
import com.cysalix.mixc.PhoneLengthUtils;
import com.melretec.user.R;

/**
 * 登录页手机号输入框组件，包含国际区号选择、清除按钮与按钮状态回调。
 */
public class LoginEditPhone extends RelativeLayout {

    /**
     * 输入框内部的按钮要求外面帮进行按钮设定
     */
    public interface EditCallBack {
        /**
         * Once a callback is registered, this receives true when the field holds at least
         * maxPhoneLength characters and false otherwise, on every text change and on each explicit
         * refresh.
         */
        void onEffectiveChanged(boolean enabled);
        /**
         * 获取当前可见的 Activity，供弹窗等需要 host 的场景使用
         */
        Activity getHostActivity();
    }

    /**
     * 输入框内容长度变化回调
     * */
    public interface InputCallBack {
        /**
         * 输入框内字符数量变化的回调。
         * <p>
         * 触发时机：手机号输入框 {@link android.text.TextWatcher#afterTextChanged(Editable)}
         * 每次被调用时一并触发。
         *
         * @param length 当前输入框内的文本长度（不含区号）
         */
        void onInputLengthChanged(int length);
    }


    /**
     * Digits of the international code without the plus sign; setAreaCodeText adds the "+" only
     * when showing it. setAreaCode replaces this and also refreshes maxPhoneLength, so writing the
     * public field directly skips that refresh.
     */
    public String areaCode = "86";
    /** 当前区号对应的手机号长度，用于决定按钮是否高亮 */
    public int maxPhoneLength;


    public TextView phoneCodeView;
    public EditText phoneEditText;
    public ImageView clearIcon;
    /**
     * Mirrors the EditText's focus and is written only by the focus listener; afterTextChanged
     * shows the clear icon only while this is true, so setting text while unfocused keeps the icon
     * hidden.
     */
    public boolean focused;


    /**
     * Supplies both the enable/disable signal target and the host Activity; when null,
     * updateConfirmEnabled does nothing and tapping the area code opens no dialog.
     */
    public EditCallBack editCallBack;
    /**
     * 内部回调，外部可选择性监听，抛出输入框的一些输入过程中的变化
     * 主要用来辅助输入结果外进行控件的状态变化或者其他
     * */
    public InputCallBack inputCallBack;

    public LoginEditPhone(Context context) {
        this(context, null);
    }

    public LoginEditPhone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditPhone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the areaCode field initializer, so it uses the default code. initView does
        // not call setAreaCode, so the label text and the length filter stay as the layout defines
        // them until setAreaCode is called.
        maxPhoneLength = PhoneLengthUtils.getPhoneLength(areaCode);
        initView(context);
    }

    /**
     * 初始化组件视图，绑定各控件的点击/输入逻辑。
     */
    public final void initView(Context context) {
        // Attaches the inflated layout to this view, so the findViewById calls below search its
        // children; the bind calls must come after them because each uses the fields just found.
        LayoutInflater.from(context).inflate(R.layout.layout_login_edit_phone, this, true);
        phoneCodeView = findViewById(R.id.tv_phone_code);
        phoneEditText = findViewById(R.id.et_phone);
        clearIcon = findViewById(R.id.iv_clear);
        bindAreaCodeClick();
        bindInputListeners();
        bindClearClick();
    }

    /** 绑定区号展示区的点击，点击后弹出选择底弹窗 */
    public final void bindAreaCodeClick() {
        phoneCodeView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a host Activity there is nothing to show the dialog on, so the tap is
                // dropped without feedback.
                Activity activity = null;
                if (getEditCallBack() != null) {
                    activity = getEditCallBack().getHostActivity();
                }
                if (activity == null) {
                    return;
                }

                if (UITools.isSoftShowing(activity)) {
                    //键盘已弹出，先收起再弹窗
                    UITools.hideSoftInput(getPhoneCodeView());
                    // activity is reassigned above and so cannot be captured by the Runnable; this
                    // final copy can.
                    final Activity dialogActivity = activity;
                    // Rather than opening the dialog in the same frame as the hide request, it is
                    // posted 100 ms later so the keyboard has time to close first.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openAreaCodeDialog(dialogActivity);
                        }
                    }, 100);
                }else{
                    //键盘未弹出
                    openAreaCodeDialog(activity);
                }


            }
        });
    }

    /** 绑定输入框获焦、文本变化、清除图标显示等监听 */
    public final void bindInputListeners() {
        phoneEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setPhoneFocused(hasFocus);
                if (hasFocus) {
                    if (getPhoneEditText() != null) {
                        // On gaining focus the icon reflects any text already present, for example
                        // a number set earlier; losing focus always hides it.
                        setClearIconVisible(getPhoneEditText().getText().length() > 0);
                    }
                }else{
                    setClearIconVisible(false);
                }
            }
        });
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Only the focused field may show the clear icon, but the confirm state and
                // InputCallBack are updated whether or not it has focus.
                if (isPhoneFocused()) {
                    setClearIconVisible(length > 0);
                }
                onPhoneLengthChanged(length);
                if (getInputCallBack() != null) {
                    getInputCallBack().onInputLengthChanged(length);
                }
            }
        });
    }

    /** 绑定清除图标的点击，点击后清空输入框并刷新按钮状态 */
    public final void bindClearClick() {
        clearIcon.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the icon and refreshes
                // the button; setPhoneNumInner then refreshes the button once more with length 0.
                setPhoneNumInner("");
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        if (clearIcon != null) {
            clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void openAreaCodeDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // A chosen code is applied through setAreaCode, so the label, maxPhoneLength and the
        // length filter change together.
        Dialog dialog = new PhoneAreaDialog2(activity, new PhoneAreaDialog2.OnAreaCodeSelectedListener() {
            @Override
            public void onAreaCodeSelected(String areaCode) {
                LoginEditPhone.this.setAreaCode(areaCode);
            }
        });
        // Whether a code was chosen or the dialog was cancelled, dismissing it returns focus to
        // the phone field and reopens the keyboard.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                requestInputFocus();
            }
        });
        // Showing a dialog for an Activity that is finishing can fail with a window error, so in
        // that case the dialog is built but never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void setEditLimit(int maxLength) {
        if (phoneEditText != null) {
            // 1. 根据当前区号的长度，设置输入限制
            phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // 2. 截掉超出长度的内容，并刷新按钮状态
            Editable editable = phoneEditText.getText();
            // A LengthFilter limits only later edits, not text already present. With 11 characters
            // typed and a new limit of 8, delete(8, 11) trims the text to 8, and that edit also
            // fires the TextWatcher.
            if (editable.length() > maxLength) {
                editable.delete(maxLength, editable.length());
            }

            int length = phoneEditText.getText().length();
            // Runs even when nothing was trimmed, because a new maxPhoneLength can flip the result
            // for the same length.
            updateConfirmEnabled(length);
        }
    }

    public final void updateConfirmEnabled(int length) {
        if (editCallBack == null) {
            return;
        }

       // For example, with maxPhoneLength 11, a length of 10 sends false, while 11 or anything
       // longer sends true.
       if (length >= maxPhoneLength) {
            editCallBack.onEffectiveChanged(true);
        } else {
            editCallBack.onEffectiveChanged(false);
        }
    }

    /**
     * 请求输入框获取焦点，将光标移到末尾，并延时 200ms 弹出软键盘。
     */
    public void requestInputFocus() {
        if (phoneEditText != null) {
            phoneEditText.requestFocus();
            Editable text = phoneEditText.getText();
            // Putting the cursor after the last character lets typing continue at the end of an
            // existing number.
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable)text, text.length());
            }
            // The keyboard is requested 200 ms after the focus request instead of at once, and the
            // runnable reads the field again before using it.
            phoneEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getPhoneEditText() != null){
                        UITools.showSoftInput(getPhoneEditText().getContext(), getPhoneEditText());
                    }

                }
            }, 200L);
        }
    }

    /**
     * 同时设置国际区号和手机号
     * */
    public void setAreaCodeAndPhone(String areaCode, String phoneNum) {
        // The area code goes first, so the number set next is limited by the new code's filter and
        // compared with the new maxPhoneLength.
        setAreaCode(areaCode);
        setPhoneNumInner(phoneNum);
    }

    /**
     * 获取当前国际区号
     * */
    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNum() {
        if (phoneEditText != null) {
            // Leading and trailing spaces are dropped, and the area code is not included; read it
            // separately with getAreaCode.
            return phoneEditText.getText().toString().trim();
        }
        return "";
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        // 同步刷新当前区号对应的手机号长度
        this.maxPhoneLength = PhoneLengthUtils.getPhoneLength(areaCode);
        setAreaCodeText(areaCode);
        // Must follow the maxPhoneLength update above, because setEditLimit filters by the value
        // passed and then refreshes the button using the field.
        setEditLimit(maxPhoneLength);

    }

    public final void setAreaCodeText(String areaCode) {
        if (phoneCodeView != null) {
            // With areaCode "86" the label reads "+86".
            phoneCodeView.setText("+".concat(areaCode));
        }
    }

    /** 设置输入框中的手机号并刷新按钮状态 */
    private void setPhoneNumInner(String phoneNumber) {
        if (phoneEditText != null) {
            phoneEditText.setText(phoneNumber);
        }
        // A null number counts as length 0 for the button state.
        int length = phoneNumber == null ? 0 : phoneNumber.length();
        updateConfirmEnabled(length);
    }

    private TextView getPhoneCodeView() {
        return phoneCodeView;
    }

    private EditText getPhoneEditText() {
        return phoneEditText;
    }

    private boolean isPhoneFocused() {
        return focused;
    }

    private void setPhoneFocused(boolean focused) {
        this.focused = focused;
    }

    private EditCallBack getEditCallBack() {
        return editCallBack;
    }

    private InputCallBack getInputCallBack() {
        return inputCallBack;
    }

    /**
     * 输入框当前是否获得焦点。
     */
    public boolean isInputFocused() {
        return focused;
    }
    /**
     * 对外注册输入框按钮的回调监听
     */
    public void setIEditCallBack(EditCallBack callBack) {
        this.editCallBack = callBack;
        // 上层设置完回调后（可能输入框已经沉淀了输入内容），补一次按钮状态同步
        if (phoneEditText != null) {
            updateConfirmEnabled(phoneEditText.getText().length());
        }
    }

    /**
     * 对外注册输入框的输入结果回调
     */
    public void setIInputCallBack(InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

    /**
     * The single point where text changes reach the button state; afterTextChanged calls it before
     * notifying InputCallBack.
     */
    private void onPhoneLengthChanged(int length) {
        updateConfirmEnabled(length);
    }

}
