/*
 * A compact stepper widget: minus and plus image buttons around an editable count that starts at
 * 1. Button clicks step the count by one within 1..maxNum. Typed text goes through the TextWatcher
 * callbacks to validateInput, which clamps it to the same range and toasts maxHint when it is cut
 * down. After either path, updateButtonImages swaps the icons to show which bound has been
 * reached, and the registered OnSignNumChangeListener receives the new value. With maxNum at its
 * default of 0, validateInput does no clamping, so setMaxNum is what gives the widget its working
 * range.
 */
package com.melretec.mixcevent.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.Nullable;
import com.melretec.mixcevent.R;

public class PlusAndMinusView extends LinearLayout implements View.OnClickListener, TextWatcher {


    public ImageView minusView;
    public ImageView plusView;
    public EditText signNumEdit;
    public OnSignNumChangeListener signNumListener;
    public int pendingFlag;
    public int pendingNum;
    public int maxNum;
    public String maxHint = ResourceUtils.getString(R.string.idea_event_outnum_leftcount);
    public int type = TYPE_BLACK;
    public final static int TYPE_BLACK = 0;
    public final static int TYPE_YELLOW = 1;

    public PlusAndMinusView(Context context) {
        this(context, null);
    }

    public PlusAndMinusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusAndMinusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_plus_and_minus_layout, this);
        minusView = (ImageView) findViewById(R.id.iv_minus);
        plusView = (ImageView) findViewById(R.id.iv_plus);
        signNumEdit = (EditText) findViewById(R.id.et_sign_count);
        // The initial 1 is set before the watcher is attached at the end of this method, so it
        // does not run validateInput.
        signNumEdit.setText(String.valueOf(1));
        signNumEdit.clearFocus();
        // Moves the cursor to the end of the text; the same step follows each programmatic setText
        // below.
        signNumEdit.setSelection(signNumEdit.getText().toString().length());
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        signNumEdit.addTextChangedListener(this);
        signNumEdit.setCursorVisible(false);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Validation runs on every edit, and the setText calls inside validateInput re-enter here,
        // so a clamped value is validated again.
        validateInput();
    }

    public final void validateInput() {
        // An emptied field is left empty so a new number can be typed; nothing is clamped and no
        // listener is called.
        if (TextUtils.isEmpty(signNumEdit.getText().toString())) {
            return;
        }
        int num = getSignNum();
        // Without a positive maximum there is no range to enforce, so the value stays as typed and
        // no listener is called.
        if (maxNum <= 0) {
            return;
        }
        // Zero or a negative value becomes 1, and returning is enough because that setText
        // re-enters validateInput with 1, which redraws the icons and notifies the listener.
        if (num <= 0) {
            signNumEdit.setText(String.valueOf(1));
            signNumEdit.setSelection(signNumEdit.getText().toString().length());
            return;
        }
        // Example: with maxNum 5, typing 9 turns the text into 5, which re-enters validation with
        // 5, and maxHint is toasted.
        if (num > maxNum) {
            signNumEdit.setText(String.valueOf(maxNum));
            signNumEdit.setSelection(signNumEdit.getText().toString().length());
            ToastUtils.toast(getContext(), maxHint);
        }
        updateButtonImages();
        signNumEdit.clearFocus();
        if (null != signNumListener) {
            signNumListener.onSignNumChanged(getSignNum());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void reset() {
        // Setting "1" also passes through the watcher and validateInput.
        signNumEdit.setText("1");
        updateButtonImages();
    }

    public final void updateButtonImages() {
        // Plus turns white exactly at maxNum and is yellow or black below it; above maxNum it
        // keeps its current image. Minus is white at 1 and coloured above 1.
        if (getSignNum() == maxNum) {
            plusView.setImageResource(R.mipmap.iv_plus_white);
        } else if (getSignNum() < maxNum) {
            if (type == TYPE_YELLOW) {
                plusView.setImageResource(R.mipmap.iv_plus_yellow);
            } else {
                plusView.setImageResource(R.mipmap.iv_plus_black);
            }
        }

        if (getSignNum() > 1) {
            if (type == TYPE_YELLOW) {
                minusView.setImageResource(R.mipmap.iv_minus_yellow);
            } else {
                minusView.setImageResource(R.mipmap.iv_minus_black);
            }

        } else if (getSignNum() == 1) {
            minusView.setImageResource(R.mipmap.iv_minus_white);
        }
    }

    public int getSignNum() {
        try {
            // Any parse failure, such as empty text, non-digits or a value beyond int range,
            // resets the field to "1" (which fires the watcher again) and yields 1.
            return Integer.valueOf(signNumEdit.getText().toString());
        } catch (Exception e) {
            signNumEdit.setText("1");
            signNumEdit.setSelection(signNumEdit.getText().toString().length());
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int num = getSignNum();
        if (id == R.id.iv_minus) {
            // Minus stops at 1 and shows a toast instead of going lower.
            if (num > 1) {
                signNumEdit.setText(String.valueOf(num - 1));
                signNumEdit.setSelection(signNumEdit.getText().toString().length());
                if (null != signNumListener) {
                    signNumListener.onSignNumChanged(getSignNum());
                }
            } else {
                ToastUtils.toast(getContext(), R.string.idea_event_minusnum_hit);
            }

        } else if (id == R.id.iv_plus) {
            // Plus stops at maxNum: with maxNum 3, a count of 3 toasts maxHint and stays at 3.
            if (num < maxNum) {
                signNumEdit.setText(String.valueOf(num + 1));
                signNumEdit.setSelection(signNumEdit.getText().toString().length());
                if (null != signNumListener) {
                    signNumListener.onSignNumChanged(getSignNum());
                }
            } else {
                ToastUtils.toast(getContext(), maxHint);
            }
        }
        // Icons are refreshed after every click, including steps that were refused.
        updateButtonImages();
    }

    public void setMaxHint(String maxHint) {
        this.maxHint = maxHint;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Redraws at once so the plus icon shows whether the current count already equals the new
        // maximum.
        updateButtonImages();
    }

    public void setOnSignPersonCountClickListener(OnSignNumChangeListener signNumListener) {
        this.signNumListener = signNumListener;
    }

    public void setType(int type) {
        // The icons are not redrawn here, so a new type shows at the next updateButtonImages call.
        this.type = type;
    }

    public interface OnSignNumChangeListener {

        void onSignNumChanged(int signNum);
    }

}
