/*
 * Wraps an inflated layout holding an EditText and a counter TextView, so that typed text is
 * capped at maxNum and the counter shows "current/max". One TextWatcher, registered in initView,
 * first forwards each edit callback to the optional TextCountListener. It then truncates overlong
 * text, lets checkCountChanged fire onMaxExceeded and refreshes the counter. The counter is
 * visible only while the EditText has focus, and maxNum is read on every edit, so a value from
 * setMaxNum applies from the next change onward.
 */
package com.melretec.commonview.countNumEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.TextHelper;
import com.melretec.commonview.R;

/**
 * 带统计字符串个数的输入框
 *
 */
public class CountNumEditTextView extends FrameLayout {
    public EditText editText;
    /**
     * Upper bound on the length reported by TextHelper.getEditableLength; it stays 30 unless
     * setMaxNum changes it.
     */
    public int maxNum = 30;
    public TextView countTextView;
    /**
     * Optional: every forwarding call checks it for null, so editing works without one.
     */
    public TextCountListener listener;

    /**
     * Redeclares two TextWatcher methods and adds onMaxExceeded, so a single object receives both
     * the raw edit callbacks and the over-limit signal.
     */
    public interface TextCountListener extends TextWatcher {
        @Override
        void afterTextChanged(Editable s);

        @Override
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * 输入字符个数超过上限
         */
        void onMaxExceeded();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置输入字符最大个数
     *
     * @param maxNum
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public CountNumEditTextView(@NonNull Context context) {
        this(context, null);
    }

    public CountNumEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CountNumEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated unattached and then added with match-parent width and
        // wrap-content height, so these params decide its size inside this FrameLayout.
        addView(View.inflate(context, R.layout.view_edit_text_count_num, null), layoutParams);

        // Both ids must exist in the inflated layout, because the watcher and the focus listener
        // below use these fields without null checks.
        editText = findViewById(R.id.view_count_num_edit_text_view);
        countTextView = this.findViewById(R.id.view_count_num_edit_text);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != listener) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != listener) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener sees the text before any truncation below.
                if (null != listener) {
                    listener.afterTextChanged(s);
                }
                int currentNum = TextHelper.getEditableLength(s);
                // Example with maxNum 30: a paste that brings the length to 35 is cut by code
                // points, the cursor moves to the end, and the label shows 30/30.
                if (currentNum > maxNum) {
                    String currentText = TextHelper.truncateByCodePoints(s.toString(), maxNum);
                    // Setting the text runs this watcher again, nested inside the current call.
                    editText.setText(currentText);
                    editText.setSelection(editText.getText().toString().length());
                    currentNum = maxNum;
                }
                // checkCountChanged measures s, the Editable this call received.
                checkCountChanged(s);
                setCountNumView(currentNum);
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // INVISIBLE rather than GONE keeps the counter's space, so the layout does not
                // shift when focus moves.
                countTextView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            }
        });
    }

    private void setCountNumView(int currentNum) {
        // Example: 12 characters with maxNum 30 gives the label 12/30.
        countTextView.setText(currentNum + "/" + maxNum);
    }

    /**
     * 结束焦点的获取
     */
    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * 设置输入框监听
     *
     * @param listener
     */
    public void setEditTextViewListener(TextCountListener listener) {
        this.listener = listener;
    }

    /**
     * 获取输入框监听
     *
     * @return 输入监听
     */
    public TextCountListener getEditTextViewListener() {
        return listener;
    }

    public final void checkCountChanged(Editable text) {
        int realLength = TextHelper.getEditableLength(text);
        // Only a strictly greater length counts, so a length exactly equal to maxNum does not
        // notify.
        if (maxNum - realLength < 0) {
            //超出最大字符个数
            if (listener != null) {
                listener.onMaxExceeded();
            }
        }
    }
}
