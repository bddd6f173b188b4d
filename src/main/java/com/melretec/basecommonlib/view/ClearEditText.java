/*
 * A text field that shows a light-gray circle, 16dp across, as its end compound drawable whenever
 * it holds text. A text watcher shows or hides the circle after every change. onTouchEvent treats
 * a finger lifted over the circle's column as a tap on it and empties the field.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input with a clear mark at its end while it holds text; tapping the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final GradientDrawable clearMark = new GradientDrawable();

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 16dp to pixels; at density 3 this gives 48.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        clearMark.setShape(GradientDrawable.OVAL);
        clearMark.setColor(Color.LTGRAY);
        // setCompoundDrawables uses the bounds already set on the drawable, so they must be set
        // here or the mark would have no size.
        clearMark.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearMark(!TextUtils.isEmpty(s));
            }
        });
        // The mark starts hidden and appears only after a text change.
        showClearMark(false);
    }

    private void showClearMark(boolean show) {
        setCompoundDrawables(null, null, show ? clearMark : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the horizontal position is tested. With width 300, right padding 20 and a 48px
        // mark, an up event at x 232 or more clears the field, at any height.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
