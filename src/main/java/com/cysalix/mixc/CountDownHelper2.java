/*
 * Runs a countdown on a TextView in one-second steps. The start methods show the full count with a
 * unit string at once, then a CountDownTimer subclass rewrites the text on each tick and updates
 * the view again when it finishes. The timer holds the view weakly, so a view that has been
 * collected simply stops updating. For business type "51", the remaining seconds are mirrored into
 * the shared CountDownState.remainSeconds. When that countdown ends, the value is reset to 60 and
 * the view becomes clickable again with the take-code text.
 */
package com.cysalix.mixc;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.electroniccard.R;

import java.lang.ref.WeakReference;

/**
 * 描述：统一处理倒计时相关的类.
 */
public class CountDownHelper2 {

    /**
     * 启动倒计时
     *
     * @param view    倒计时控件
     * @param seconds 秒数
     * @param bizType 业务类型
     */
    public static void startCountDown(TextView view, int seconds, String bizType) {
        startCountDownWithUnit(view, seconds, bizType, R.string.second);
    }

    /**
     * 启动倒计时
     *
     * @param view      倒计时控件
     * @param seconds   秒数
     * @param bizType   业务类型
     * @param unitResId 时间单位的资源id
     */
    public static void startCountDownWithUnit(TextView view, int seconds, String bizType, int unitResId) {
        // 设置初始值
        view.setText(seconds + ResourceUtils.getString(BaseCommonLibApplication.getInstance(), unitResId));
        // The text is already set above, so the full count shows before the timer's first
        // callback; for example, 60 seconds becomes 60000 ms that ticks every 1000 ms.
        new CountDownTextTimer(view, seconds * 1000, 1000, bizType, unitResId).start();
    }

    /**
     * 内部封装的倒计时器
     */
    public static class CountDownTextTimer extends CountDownTimer {

        /**
         * Held weakly so a pending timer does not keep the view reachable; every callback checks
         * for null before touching it.
         */
        public WeakReference<TextView> viewRef;
        public String bizType;
        public int unitResId;

        /**
         * @param view              倒计时控件
         * @param millisInFuture    总时间
         * @param countDownInterval 倒计时间隔
         * @param bizType           业务类型
         * @param unitResId         时间单位的资源id
         */
        public CountDownTextTimer(TextView view, long millisInFuture, long countDownInterval, String bizType, int unitResId) {
            super(millisInFuture, countDownInterval);
            this.viewRef = new WeakReference<>(view);
            this.bizType = bizType;
            this.unitResId = unitResId;
        }

        @Override
        public void onFinish() {
            TextView textView = viewRef.get();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange));

                // Only type "51" resets the shared counter and re-enables clicks; other types just
                // turn orange and keep the last tick's text and unclickable state.
                if (bizType.equals("51")) {
                    CountDownState.remainSeconds = 60;

                    textView.setClickable(true);

                    textView.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.take_code));
                }

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59.
            Long seconds = Long.valueOf(millisUntilFinished / 1000);
            TextView textView = viewRef.get();
            if (textView != null) {
                textView.setText(seconds + ResourceUtils.getString(BaseCommonLibApplication.getInstance(), unitResId));

                // Each tick locks clicks and greys the text again, so the view stays disabled
                // until onFinish.
                textView.setClickable(false);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_999999));

                if (bizType.equals("51")) {
                    // Keeps the shared counter in step with the shown value, which lets it reflect
                    // the live count.
                    CountDownState.remainSeconds = seconds.intValue();
                }

            }
        }
    }
}
