/*
 * Shows a full-width dialog at the bottom of the screen around a time wheel and stores each time
 * the wheel reports through onTimeSelected. Confirm hands the last stored values to the listener,
 * and cancel and confirm both dismiss the dialog. Nothing is sent if no listener is set, and the
 * values are null if the wheel never reported.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melretec.main.R;
import com.melretec.main.view.SignInRemindTimeWheelView;

/**
 * 签到提醒时间选择弹框：上午/下午、时、分三个滚轮，确定后把选中的时间交给监听器。
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener,
        SignInRemindTimeWheelView.SignInReminderTimeListener {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String timeContent, String twentyFourFormatHour, String amOrPm, String hour, String minute);
    }

    private final SignInRemindTimeWheelView wheelView;
    private OnTimeSelectedListener listener;
    private String timeContent;
    private String twentyFourFormatHour;
    private String amOrPm;
    private String hour;
    private String minute;

    public TimePickerDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, since a window rejects
        // feature requests once it has content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in_time_picker);
        wheelView = (SignInRemindTimeWheelView) findViewById(R.id.wheel_sign_in_time);
        wheelView.setReminderListener(this);
        findViewById(R.id.tv_time_cancel).setOnClickListener(this);
        findViewById(R.id.tv_time_confirm).setOnClickListener(this);
        Window window = getWindow();
        // Gravity and full width are set only when a window is present.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the wheels on the given time; the wheel view reports it back, so confirming at once
     * hands over this time.
     */
    public void setDefaultTime(String amOrPm, String hour, String minute) {
        wheelView.setTime(amOrPm, hour, minute);
    }

    @Override
    public void onTimeSelected(String reminderTimeString, String reminderTime, String amPm, String hour, String minute) {
        this.timeContent = reminderTimeString;
        this.twentyFourFormatHour = reminderTime;
        this.amOrPm = amPm;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time_confirm && listener != null) {
            listener.onTimeSelected(timeContent, twentyFourFormatHour, amOrPm, hour, minute);
        }
        // This runs for either button, so cancel only closes, while confirm notifies first and
        // then closes.
        dismiss();
    }
}
