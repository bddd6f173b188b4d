/*
 * Runs the "resend code" countdown on a TextView. It saves the seconds left and the time of the
 * last tick in SharedPreferences, under keys ending in tag, so a countdown can carry on after a
 * screen is left and reopened. The constructor works out how much of a saved countdown is left.
 * startTimer begins a fresh countdown of the default length, and restartTimer resumes a saved one.
 * Each TimerUtil tick runs on a timer thread, sends the count to the Handler to update the view on
 * its thread, and saves the new state.
 */
package com.solrotro.parking.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.solrotro.parking.R;

/**
 * 验证码计时器，适用于跳转某一页面重新获取验证码
 */
public class SMSCodeUtil {
    /**
     * A message with what 0 means the countdown is over, so the text, colour and clickability are
     * restored. Any other value is the seconds left, shown in grey as "Ns". The no-argument
     * Handler binds to the Looper of the thread that builds this object, so it must be built on a
     * thread that has one.
     */
    @SuppressLint("HandlerLeak")
    private Handler SMSCodeUtilHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                view.setText("获取验证码");
                view.setTextColor(view.getResources().getColor(R.color.YELLOW_FFC816));
                view.setEnabled(true);
            } else {
                view.setTextColor(view.getResources().getColor(R.color.GRAY_CCCCCC));
                view.setText(msg.what + "s");
            }
        }
    };
    private static final String NOW_KEY = "now_time";
    private static final String LEAVE_KEY = "leave_time";
    private TextView view;
    private int time;// 默认间隔时间
    private SharedPreferences sp;
    private TimerUtil tUtil;// 计时器
    private int leave_time;// 剩余时间
    private int past_time;// 经过多少秒
    private String tag;// 用于区别不同页面

    /**
     * @param context 上下文
     * @param view    倒计时视图
     * @param tag     用于确定是否是同一画面
     * @param time    默认间隔时间
     */
    public SMSCodeUtil(Context context, TextView view, String tag, int time) {
        sp = context.getSharedPreferences("TYData", Context.MODE_PRIVATE);
        this.tag = tag;
        // Whole seconds since the last saved tick. For example, 20,500 ms ago gives 20. A negative
        // value, from the clock moving back, is clamped to 0. With nothing saved the stored time
        // is 0, so past_time is huge and leave_time turns negative.
        past_time = Integer.parseInt("" + (System.currentTimeMillis() - getNowTime()) / 1000);
        if (past_time < 0) {
            past_time = 0;
        }
        // Example: 45 seconds saved and 20 seconds past gives 25 left. A result of zero or less
        // means restartTimer has nothing to resume.
        leave_time = (int) getLeaveTime() - past_time;
        System.out.println("past_time=" + past_time);
        System.out.println("leave_time=" + leave_time);
        this.view = view;
        this.time = time;
    }

    private long getLeaveTime() {
        return sp.getLong(LEAVE_KEY + tag, 0);
    }

    private long getNowTime() {
        return sp.getLong(NOW_KEY + tag, 0);
    }

    private void saveLeaveTime(int leave_time) {
        SharedPreferences.Editor spe = sp.edit();
        spe.putLong(LEAVE_KEY + tag, leave_time);
        spe.commit();
    }

    private void saveNowTime(long now_time) {
        SharedPreferences.Editor spe = sp.edit();
        spe.putLong(NOW_KEY + tag, now_time);
        spe.commit();
    }


    /**
     * 计时器开始计时
     */
    private void setTimeStart(int leaveTime) {
        // An existing timer is stopped and thrown away, and a new one is created, so each instance
        // has at most one countdown ticking.
        if (tUtil == null) {
            tUtil = new TimerUtil(leaveTime, 0, new TimerUtil.TimerCallBack() {

                @Override
                public void timerCallBack(int time, boolean enable) {
                    System.out.println(time);
                    if (enable) {
                        SMSCodeUtilHandler.sendEmptyMessage(time);
                    } else {
                        SMSCodeUtilHandler.sendEmptyMessage(0);
                    }
                    // Both values are saved on every tick, so a later instance with the same tag
                    // can work out the seconds left.
                    saveLeaveTime(time);
                    saveNowTime(System.currentTimeMillis());
                }
            });
            tUtil.startTimer();
        } else {
            tUtil.stopTimer();
            tUtil = null;
            setTimeStart(leaveTime);
        }
    }

    /**
     * 重新开始计时
     */
    public void restartTimer() {
        if (leave_time > 0) {
            // When the computed remainder is longer than the default interval, the saved value is
            // used as stored, with no elapsed time taken off.
            if (leave_time > time) {
                leave_time = (int) getLeaveTime();
            }
            view.setEnabled(false);
            setTimeStart(leave_time);
        }
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        view.setEnabled(false);
        setTimeStart(time);
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // tUtil is not cleared here. The next setTimeStart call stops it again and then replaces
        // it.
        if (tUtil != null) {
            tUtil.stopTimer();
        }
    }
}
