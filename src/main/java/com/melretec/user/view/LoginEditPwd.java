/*
 * Password input with a clear icon and an eye icon that toggles between masked and plain text; it
 * reports through PwdEditCallBack whether the length reaches maxPwdLength. Each text change passes
 * through one TextWatcher. In order, that watcher updates the clear icon, the confirm state, an
 * optional PasswordCheckManager check and the length callback. The check runs only after
 * configurePasswordCheck has set checkEnabled to true with a non-null PwdCheckCallBack. The
 * focused flag from the focus listener gates the clear icon, and openEye is kept in step with the
 * icon's selected state and the field's transformation method.
 */
package com.melretec.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.user.R;
import com.melretec.user.utils.PasswordCheckManager;

/**
 * 密码输入框组件
 */
public class LoginEditPwd extends RelativeLayout {

    /**
     * 输入框内部的按钮要求外面帮进行按钮设定
     */
    public interface PwdEditCallBack {
        /**
         * Receives true once the password length is at least maxPwdLength and false below it.
         */
        void onEffectiveChanged(boolean enabled);
    }

    /**
     * 密码校验回调接口
     */
    public interface PwdCheckCallBack {
        /**
         * 密码校验结果回调
         *
         * @param state        校验状态
         * @param errorMessage 错误提示信息（校验失败时有值）
         */
        void onCheckResult(PasswordCheckManager.CheckState state, String errorMessage);
    }

    /**
     * 密码输入框内容长度变化回调
     */
    public interface PwdInputCallBack {
        void onLengthChanged(int length);
    }

    /**
     * Minimum length for enabling the confirm button, taken from
     * PasswordCheckManager.getDefaultLength() when the view is built; no method in this class
     * changes it.
     */
    public int maxPwdLength = PasswordCheckManager.getDefaultLength();


    public EditText pwdEditText;
    public ImageView clearIcon;
    public ImageView eyeIcon;
    public boolean focused;
    /**
     * Starts false, so bindEyeClick masks the password from the start.
     */
    public boolean openEye = false;


    /**
     * 是否开启密码校验功能
     */
    public boolean checkEnabled = false;
    /**
     * When null, updateConfirmState returns without signalling.
     */
    public PwdEditCallBack editCallBack;
    /**
     * 内部回调，外部可选择性监听，抛出输入框的一些输入过程中的变化
     * 主要用来辅助输入结果外进行控件的状态变化或者其他
     */
    public LoginEditPhone.InputCallBack inputCallBack;

    /**
     * 密码校验回调，开启校验后需要设置
     */
    public PwdCheckCallBack checkCallBack;

    public LoginEditPwd(Context context) {
        this(context, null);
    }

    public LoginEditPwd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditPwd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 初始化组件视图，绑定各控件的点击/输入逻辑。
     */
    public final void initView(Context context) {
        // bindEyeClick must run after eyeIcon and pwdEditText are found, since it applies the
        // initial eye state to both.
        LayoutInflater.from(context).inflate(R.layout.layout_login_edit_pwd, this, true);
        pwdEditText = findViewById(R.id.et_pwd);
        clearIcon = findViewById(R.id.iv_clear);
        eyeIcon = findViewById(R.id.iv_eye);
        bindEyeClick();
        bindInputListeners();
        bindClearClick();
    }

    /** 绑定眼睛逻辑 */
    public final void bindEyeClick() {
        // Applies the current openEye value before any tap, so the icon selection and the masking
        // match from the start.
        setOpenEye(openEye);
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, from masked to plain text and back.
                boolean openStatus = !isOpenEye();
                setOpenEye(openStatus);
            }
        });
    }

    /**
     * 绑定输入框获焦、文本变化、清除图标显示等监听
     * 注意，是否进行校验的逻辑只有手动配置时才会进行。
     */
    public final void bindInputListeners() {
        pwdEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setPwdFocused(hasFocus);
                if (hasFocus) {
                    if (getPwdEditText() != null) {
                        // Gaining focus shows the icon only if text is already present; losing
                        // focus hides it.
                        setClearIconVisible(getPwdEditText().getText().length() > 0);
                    }
                } else {
                    setClearIconVisible(false);
                }
            }
        });
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (isPwdFocused()) {
                    setClearIconVisible(length > 0);
                }
                // The button state is refreshed before the password check runs, and the length
                // callback fires last.
                onPwdLengthChanged(length);
                onPwdTextChanged(s.toString());
                if (getPwdInputCallBack() != null) {
                    getPwdInputCallBack().onInputLengthChanged(length);
                }
            }
        });
    }

    /** 绑定清除图标的点击，点击后清空输入框并刷新按钮状态 */
    public final void bindClearClick() {
        clearIcon.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // setText fires the TextWatcher, so the check and button refresh run there, and
                // setPwdInner then repeats both for the empty text.
                setPwdInner("");
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        if (clearIcon != null) {
            clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置输入框中的密码并刷新校验与按钮状态
     */
    private void setPwdInner(String pwd) {
        if (pwdEditText != null) {
            pwdEditText.setText(pwd);
            onPwdTextChanged(pwdEditText.getText().toString());
        }
        int length = pwd == null ? 0 : pwd.length();
        updateConfirmState(length);
    }


    public final void updateConfirmState(int length) {
        if (editCallBack == null) {
            return;
        }

        // For example, with maxPwdLength 6, five characters send false and six send true.
        if (length >= maxPwdLength) {
            editCallBack.onEffectiveChanged(true);
        } else {
            editCallBack.onEffectiveChanged(false);
        }
    }

    /**
     * 请求输入框获取焦点，并延时 200ms 弹出软键盘。
     */
    public void requestInputFocus() {
        if (pwdEditText != null) {
            pwdEditText.requestFocus();

            pwdEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getPwdEditText() != null) {
                        UITools.showSoftInput(getPwdEditText().getContext(), getPwdEditText());
                    }

                }
            }, 200L);
        }
    }



    public String  getPwd() {
        if (pwdEditText != null) {
           // Returned untrimmed, unlike LoginEditPhone.getPhoneNum, so spaces count as part of the
           // password.
           return pwdEditText.getText().toString();
        }
        return "";
    }

    private EditText getPwdEditText() {
        return pwdEditText;
    }

    public boolean isOpenEye() {
        return openEye;
    }

    public void setOpenEye(boolean openEye) {
        this.openEye = openEye;
        if(eyeIcon != null) {
            eyeIcon.setSelected(this.openEye);
        }

        if(pwdEditText != null) {
            // HideReturnsTransformationMethod shows the characters, while
            // PasswordTransformationMethod masks them.
            pwdEditText.setTransformationMethod(
                    openEye ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());

            Editable text = pwdEditText.getText();
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable)text, text.length());
            }
        }
    }


    /**
     * 对外注册输入框按钮的回调监听
     */
    public void setIEditCallBack(PwdEditCallBack callBack) {
        this.editCallBack = callBack;
        // 上层设置完回调后（可能输入框已经沉淀了输入内容），补一次按钮状态同步
        if (pwdEditText != null) {
            updateConfirmState(pwdEditText.getText().length());
        }
    }

    /**
     * 对外注册输入框的输入结果回调
     */
    public void setIInputCallBack(LoginEditPhone.InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

    private boolean isPwdFocused() {
        return focused;
    }

    private void setPwdFocused(boolean focused) {
        this.focused = focused;
    }

    private void onPwdLengthChanged(int length) {
        updateConfirmState(length);
    }

    public final void onPwdTextChanged(String passwordText) {
        // Nothing is checked unless checking was turned on and a callback exists; turning checking
        // off later stops further results.
        if (!checkEnabled || checkCallBack == null) {
            return;
        }

        // first carries the CheckState and second the message, which the interface describes as
        // set only when the check fails.
        Pair<PasswordCheckManager.CheckState, String> result =
                PasswordCheckManager.checkPassword(passwordText);
        checkCallBack.onCheckResult(result.first, result.second);
    }

    private LoginEditPhone.InputCallBack getPwdInputCallBack() {
        return inputCallBack;
    }

    /**
     * 输入框当前是否获得焦点。
     */
    public boolean isInputFocused() {
        return focused;
    }

    /**
     * 配置密码校验功能
     *
     * @param enabled    是否开启校验
     * @param callBack   校验结果回调
     */
    public void configurePasswordCheck(boolean enabled, PwdCheckCallBack callBack) {
        this.checkEnabled = enabled;
        this.checkCallBack = callBack;
        if (pwdEditText != null) {
            // Runs the check once on text already typed, so the caller gets a result without
            // waiting for the next edit; with enabled false it returns at once.
            onPwdTextChanged(pwdEditText.getText().toString());
        }
    }
}
