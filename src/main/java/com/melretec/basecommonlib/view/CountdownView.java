/*
 * A text view that counts down hours, minutes and seconds with a CountDownTimer that ticks once a
 * second, and can colour the colons apart from the digits. Every shown value passes through
 * showTime, which also records it in remainingMillis, so pause and resume can carry on from the
 * last shown second. When the timer finishes, the view shows zero and tells both end listeners;
 * the order listener gets the tag set by setOrderNo. Detaching from the window stops a running
 * countdown, and reattaching resumes it.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时文本：显示剩余的 时:分:秒，走完后通知监听者。
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView countdownView);
    }

    /** Told when the countdown ends, with the view's tag as the id (null when it has none). */
    public interface OnOrderCountdownEndListener {
        void onCountdownEnd(String id);
    }

    /** Told on each tick with the hours, minutes and seconds left, two digits each. */
    public interface OnCountDownReturnTimeListener {
        void onReturnTime(String hours, String minutes, String seconds);

        default void onReturnTimeValues(int year, int month, int day, int hour) {
        }
    }

    /** An order page told, by the order number set with setOrderNo, that the time to pay is up. */
    public interface CountdownCallback extends OnOrderCountdownEndListener {
    }

    private CountDownTimer timer;
    private long remainingMillis;
    private OnCountdownEndListener onCountdownEndListener;
    /**
     * An Integer, so that null means plain text with no spans.
     */
    private Integer suffixTextColor;
    private OnOrderCountdownEndListener onOrderCountdownEndListener;
    private OnCountDownReturnTimeListener onCountDownReturnTimeListener;
    /**
     * Set only when a detach stopped a running timer, so a countdown that was stopped on purpose
     * does not restart on reattach.
     */
    private boolean pausedOnDetach;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时，之前的倒计时被取消
     *
     * @param millis 剩余毫秒数
     */
    public void start(long millis) {
        stop();
        // A zero or negative start shows 00:00:00 and returns without calling either end listener.
        if (millis <= 0) {
            showTime(0);
            return;
        }
        showTime(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
                if (onOrderCountdownEndListener != null) {
                    // The tag is sent as its toString(), so a setTag call elsewhere replaces the
                    // order number.
                    onOrderCountdownEndListener.onCountdownEnd(getTag() == null ? null : getTag().toString());
                }
            }
        };
        timer.start();
    }

    /** The order number the end listener is told. */
    public void setOrderNo(String orderNo) {
        setTag(orderNo);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    public void setOnOrderCountdownEndListener(OnOrderCountdownEndListener onOrderCountdownEndListener) {
        this.onOrderCountdownEndListener = onOrderCountdownEndListener;
    }

    public void setOnCountDownReturnTimeListener(OnCountDownReturnTimeListener onCountDownReturnTimeListener) {
        this.onCountDownReturnTimeListener = onCountDownReturnTimeListener;
    }

    /**
     * 数字用 timeTextColor，分隔的冒号用 suffixTextColor
     */
    public void setTextColors(int timeTextColor, int suffixTextColor) {
        this.suffixTextColor = suffixTextColor;
        setTextColor(timeTextColor);
        // Redraws the last value at once. Before any start that value is 0, so the view shows
        // 00:00:00.
        showTime(remainingMillis);
    }

    /**
     * Stops the countdown and keeps what is left for resume.
     */
    public void pause() {
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedOnDetach) {
            pausedOnDetach = false;
            // Resume starts again from the last shown value, so time spent detached is not counted
            // down.
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            stop();
            pausedOnDetach = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Goes on from where pause stopped; nothing happens when no time is left.
     */
    public void resume() {
        // Both checks matter: a running timer is left alone, and after a finish remainingMillis is
        // 0.
        if (timer == null && remainingMillis > 0) {
            start(remainingMillis);
        }
    }

    private void showTime(long millis) {
        remainingMillis = millis;
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 3,725,400 ms is 3725 s and shows 01:02:05, and 90,000 s
        // shows 25:00:00. Milliseconds are floored to whole seconds, so 1,999 ms shows 00:00:01.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        if (onCountDownReturnTimeListener != null) {
            // Splitting on the colons gives three parts whatever the width of the hours field.
            String[] parts = time.split(":");
            onCountDownReturnTimeListener.onReturnTime(parts[0], parts[1], parts[2]);
        }
        if (suffixTextColor == null) {
            setText(time);
            return;
        }
        SpannableString text = new SpannableString(time);
        // Each colon, searched for from just past the previous one, gets its own span; in 01:02:05
        // these are at indexes 2 and 5.
        for (int i = time.indexOf(':'); i >= 0; i = time.indexOf(':', i + 1)) {
            text.setSpan(new ForegroundColorSpan(suffixTextColor), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
