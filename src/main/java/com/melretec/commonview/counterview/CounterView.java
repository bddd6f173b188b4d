/*
 * Implements a numeric stepper: an inflated layout with minus and plus buttons around an EditText
 * that holds a long value kept within minValue and maxValue. Button clicks go through increase or
 * decrease into setValueClamped, and typed input goes through the TextWatcher installed by
 * setupEditText. Both paths write the field with setEditTextValue, which also refreshes the
 * buttons' selected state. The watcher reports onValueChanged, while onMaxReached and onMinReached
 * carry a Trigger that tells button clicks from typing. XML attributes can replace the layout, the
 * starting value and the step.
 */
package com.melretec.commonview.counterview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.commonview.R;

/**
 * 计数器视图
 */

public class CounterView extends FrameLayout {
    /**
     * Can be replaced by the custom_layout_id attribute; any layout used must supply the minus and
     * plus ids, because their click listeners are set without null checks.
     */
    public int layoutId = R.layout.view_counter_default;

    // 初始化值
    public int initValue = 1;
    //每次加/减的值
    public int stepValue = 1;
    /**
     * 最小值
     */
    public long minValue = 1;
    /**
     * 最大值
     */
    public long maxValue = 99;

    public EditText editText;
    public View minusView;
    public View addView;
    /**
     * Optional: every notify method checks it for null.
     */
    public CounterListener counterListener;

    public CounterView(@NonNull Context context) {
        this(context, null);
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read only when attrs is given, so the plain-code constructor keeps the
        // field defaults.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CounterView, defStyleAttr, 0);
            try {
                layoutId = typedArray.getResourceId(R.styleable.CounterView_custom_layout_id, layoutId);
                initValue = typedArray.getInteger(R.styleable.CounterView_init_value, initValue);
                stepValue = typedArray.getInteger(R.styleable.CounterView_step_value, stepValue);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
        // Inflation attaches the chosen layout directly to this FrameLayout, which lets initView
        // find its views with findViewById.
        LayoutInflater.from(context).inflate(layoutId, this);
        initView(context);
    }

    public final void initView(Context context) {
        minusView = findViewById(R.id.counter_id_minus);
        addView = findViewById(R.id.counter_id_add);
        editText = findViewById(R.id.counter_id_edit);
        setupEditText();

        minusView.setOnClickListener(this::onMinusClick);
        addView.setOnClickListener(this::onAddClick);
    }

    /**
     * 设置编辑框
     */
    public final void setupEditText() {
        if (editText == null) {
            return;
        }

        // The initial value is written before the watcher is added, so it produces no callback.
        setEditTextValue(initValue);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                long num;
                try {
                    // Empty or non-numeric text parses to 0. With the default minValue of 1 it is
                    // then raised to 1 and onMinReached reports EDIT_INPUT, so clearing the field
                    // resets it to the minimum.
                    num = Long.parseLong(s.toString().trim());
                } catch (Exception e) {
                    num = 0;
                }

                // 大于上限
                if (num > maxValue) {
                    // 强制置数为上限值
                    setEditTextValue(maxValue);
                    // setEditTextValue re-enters this watcher with an in-range value, which ends
                    // in the else branch and reports the bound to onValueChanged once.
                    notifyMaxReached(Trigger.EDIT_INPUT);
                } else if (num < minValue) {
                    // 强制置数为下限值
                    setEditTextValue(minValue);
                    notifyMinReached(Trigger.EDIT_INPUT);
                } else {
                    // 刷新按钮状态
                    notifyValueChanged(num);
                    updateButtonStates(num);
                }
            }
        });
    }

    /**
     * 左边按钮点击回调
     *
     * @param view 视图对象
     */
    private void onMinusClick(View view) {
        decrease();
    }

    /**
     * 右边按钮点击回调
     *
     * @param view 视图对象
     */
    private void onAddClick(View view) {
        increase();
    }

    /**
     * 增加
     */
    public final void increase() {
        // Example with step 1 and maxValue 99: from 98 the value becomes 99 and nothing is
        // reported as reached. From 99 the sum 100 is clamped to 99, setValueClamped returns true
        // and onMaxReached gets BTN_CLICK.
        if (setValueClamped(getEditValue() + stepValue)) {
            notifyMaxReached(Trigger.BTN_CLICK);
        }
    }

    /**
     * 减少
     */
    public final void decrease() {
        // onMinReached is called only when the subtraction falls below minValue, not when it lands
        // exactly on it.
        if (setValueClamped(getEditValue() - stepValue)) {
            notifyMinReached(Trigger.BTN_CLICK);
        }
    }

    /**
     * 通知达到了最大值
     */
    public final void notifyMaxReached(Trigger trigger) {
        if (counterListener != null) {
            counterListener.onMaxReached(trigger);
        }
    }

    /**
     * 通知达到了最小值
     */
    public final void notifyMinReached(Trigger trigger) {
        if (counterListener != null) {
            counterListener.onMinReached(trigger);
        }
    }

    /**
     * 通知编辑框值改变
     */
    public final void notifyValueChanged(long value) {
        if (counterListener != null) {
            counterListener.onValueChanged(value);
        }
    }

    /**
     * 设置最小和最大值
     *
     * @param min 最小值
     * @param max 最大值
     */
    public void setRange(long min, long max) {
        this.minValue = min;
        this.maxValue = max;

        // Re-clamps the shown value to the new bounds without calling onMaxReached or
        // onMinReached; for example 50 with setRange(1, 10) becomes 10.
        setValueClamped(getEditValue());
    }

    /**
     * 设置计数监听器
     *
     * @param counterListener 监听器
     */
    public void setCounterListener(CounterListener counterListener) {
        this.counterListener = counterListener;
    }

    /**
     * 设置当前值
     *
     * @param val 值
     */
    public void setValue(long val) {
        setValueClamped(val);
    }

    /**
     * 设置值，并自动修正范围
     *
     * @param val 设置的值
     * @return 超出边界
     */
    public final boolean setValueClamped(long val) {
        // Starts true and is cleared only in the in-range branch, so the result is true exactly
        // when val had to be clamped.
        boolean overflow = true;
        if (val > maxValue) {
            setEditTextValue(maxValue);
        } else if (val < minValue) {
            setEditTextValue(minValue);
        } else {
            overflow = false;
            setEditTextValue(val);
        }
        return overflow;
    }

    /**
     * 设置编辑框值
     *
     * @param val 值
     */
    private void setEditTextValue(long val) {
        if (editText == null) {
            return;
        }
        // setText runs the watcher, which reports the value to onValueChanged.
        editText.setText(String.valueOf(val));
        // Moves the cursor to the end of the new digits.
        editText.setSelection(editText.getText().length());

        // 刷新按钮状态
        updateButtonStates(val);
    }

    /**
     * 更新按钮状态
     *
     * @param counter 计数
     */
    public final void updateButtonStates(long counter) {
        // 减法
        if (minusView != null) {
            // Selected marks a button that can still move the value: at 1 with minValue 1 the
            // minus button is unselected, and at 99 with maxValue 99 the plus button is
            // unselected.
            minusView.setSelected(counter > minValue);
        }
        // 加法
        if (addView != null) {
            addView.setSelected(counter < maxValue);
        }
    }

    /**
     * 获取编辑框值
     *
     * @return 值
     */
    public long getEditValue() {
        // Returns 0 when the field is missing, empty or not a valid long, so increase and decrease
        // then step from 0.
        long num = 0;
        if (editText != null) {
            try {
                num = Long.parseLong(editText.getText().toString().trim());
            } catch (Exception e) {
            }
        }
        return num;
    }

    /**
     * 触发类型
     */
    public enum Trigger {
        /**
         * 按钮点击
         */
        BTN_CLICK,
        /**
         * 通过输入框
         */
        EDIT_INPUT
    }

    /**
     * 计数回调
     */
    public interface CounterListener {
        /**
         * 值改变
         *
         * @param newVal 变化后的值
         */
        void onValueChanged(long newVal);

        /**
         * 达到最大值
         *
         * @param trigger 触发类型
         */
        void onMaxReached(Trigger trigger);

        /**
         * 达到最小值
         *
         * @param trigger 触发类型
         */
        void onMinReached(Trigger trigger);
    }
}
