/*
 * A LinearLayout holding one number-only EditText that a length filter caps at six characters. Its
 * text watcher tells the listener of each change and then, when the text is six characters long,
 * of a complete code. getInputContent reads the current text.
 */
package com.melretec.basecommonlib.view.verificationCodeView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input for a six-digit verification code: tells its listener of every change and of a complete
 * code.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputChanged();
    }

    public static final int CODE_LENGTH = 6;

    private final EditText editText;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts longer input, including pasted or set text, so the length never goes
        // past CODE_LENGTH.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are ignored; a listener set later is not told of
                // earlier input.
                if (listener == null) {
                    return;
                }
                listener.onInputChanged();
                // Complete fires on every change that leaves six characters, such as replacing one
                // digit, so it can fire more than once for a code.
                if (s.length() == CODE_LENGTH) {
                    listener.onInputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
