/*
 * Runs a one-second-step countdown on a TextView and records the seconds left for each of the
 * types "11", "21" and "31" in shared static fields. startCountDown shows the first text, then
 * starts a CodeCountDownTimer that disables the view, rewrites its text on each tick and stores
 * the remaining seconds for its type. When the timer ends, it re-enables the view, shows the
 * finish text and sets that type's record back to 60. getSecondsForType reads these records; each
 * starts at 60.
 */
package com.cysalix.mixc;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * <p>倒计时辅助类</p>
 */
public class CountDownUtils {

    /**
     * 开始计时
     * @param view 倒计时目标 textView
     * @param interval 倒计时时长 (秒)
     * @param type 倒计时类型 11 21 31
     * @param tickFormat 倒计时中的文案
     * @param finishText 倒计时结束时的文案
     */
    public static void startCountDown(TextView view, int interval, String type, String tickFormat, String finishText) {
        // The text is set before start so it shows the full interval at once; tickFormat receives
        // an int here and a Long in onTick, so its placeholder must accept both, such as %d.
        view.setText(String.format(tickFormat, interval));
        // 开启倒计时
        CodeCountDownTimer timer = new CodeCountDownTimer(view, interval * 1000, type, 1000, tickFormat, finishText);
        // The timer counts interval * 1000 ms in 1000 ms steps, e.g. 60 s gives 60000 ms and about
        // 60 ticks.
        timer.start();
    }

    /**
     * 获取类型对应时长
     * @param type 对应的倒计时类型
     * @return 对应类型的剩余秒数
     */
    public static int getSecondsForType(String type) {
        // A null type falls back to 60 seconds, the same as an unknown type below.
        if (null == type) return 60;
        switch (type) {
            case "11":
                return secondsForType11;
            case "21":
                return secondsForType21;
            case "31":
                return secondsForType31;
            default:
                return 60;
        }
    }

    /**
     * 类型 11 的剩余秒数
     */
    public static int secondsForType11 = 60;
    /**
     * 类型 21 的剩余秒数
     */
    public static int secondsForType21 = 60;
    /**
     * 类型 31 的剩余秒数
     */
    public static int secondsForType31 = 60;

    /**
     * 倒计时类
     */
    public static class CodeCountDownTimer extends CountDownTimer {
        /**
         * 显示倒计时状态的view
         */
        public WeakReference<TextView> viewRef;
        /**
         * 倒计时中样式文字
         */
        public String tickFormat;
        /**
         * 倒计时结束时显示的文案
         */
        public String finishText;

        /**
         * 计时类型
         */
        public String type;

        /**
         * @param view           倒计时目标view
         * @param millisInFuture 计时时长(毫秒)
         * @param type           计时类型
         * @param delta          计时增量(毫秒)
         * @param tickFormat     view显示文字
         * @param finishText     倒计时结束时的文字
         */
        public CodeCountDownTimer(TextView view, long millisInFuture, String type, long delta, String tickFormat, String finishText) {
            // delta is the tick interval handed to CountDownTimer.
            super(millisInFuture, delta);
            // Disabling blocks further taps until onFinish re-enables the view; a null view is
            // accepted and just leaves an empty reference.
            if (null != view) {
                view.setEnabled(false);
            }
            // Only a weak reference is held, so a running timer does not keep the view alive; the
            // callbacks skip the UI once it is gone.
            this.viewRef = new WeakReference<>(view);
            this.tickFormat = tickFormat;
            this.finishText = finishText;
            this.type = type;
        }

        /**
         * 定时结束，恢复控件
         * 重置记录的倒计时时间
         */
        @Override
        public void onFinish() {
            TextView textView = viewRef.get();
            if (null != textView) {
                textView.setEnabled(true);
                textView.setText(finishText);
            }
            // Resetting to 60 matches the initial value and the default that getSecondsForType
            // returns.
            if (null == type) return;
            switch (type) { // 处理类别
                case "11":
                    secondsForType11 = 60;
                    break;
                case "21":
                    secondsForType21 = 60;
                    break;
                case "31":
                    secondsForType31 = 60;
                    break;
            }
        }

        /**
         * 定时中记录最新的剩余倒计时时间
         *
         * @param millisUntilFinished 剩余的倒计时毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left gives 59.
            Long second = millisUntilFinished / 1000;
            TextView textView = viewRef.get();
            if (null != textView) {
                textView.setText(String.format(tickFormat, second));
            }
            // The seconds are recorded even when the view is gone, so getSecondsForType stays
            // current.
            if (null == type) return;
            switch (type) { // 处理类别
                case "11":
                    secondsForType11 = second.intValue();
                    break;
                case "21":
                    secondsForType21 = second.intValue();
                    break;
                case "31":
                    secondsForType31 = second.intValue();
                    break;
            }
        }
    }
}
