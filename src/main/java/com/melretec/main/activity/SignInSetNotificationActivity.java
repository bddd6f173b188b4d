/*
 * Lets the user turn a sign-in reminder on or off and choose its time. initView restores the saved
 * on/off flag and time text from BasePrefs. The switch changes only the on-screen state and
 * whether the time row can be tapped, except that switching on immediately schedules from the
 * saved settings. Tapping the time row opens a TimePickerDialog, and onTimeSelected keeps the
 * choice in fields. Save persists the flag, then either stores and schedules the picked time or
 * cancels the notification and stores empty settings.
 */
package com.melretec.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.SignUpNotificationHelper;
import com.cysalix.mixc.TimePickerDialog;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.main.R;
import com.melretec.router.annotation.annotation.Router;

/**
 * Class note:签到提醒设置页面
 */
@Router(path = "/signInRemind")
public class SignInSetNotificationActivity extends BaseActivity implements View.OnClickListener, TimePickerDialog.OnTimeSelectedListener {

    public TextView timeTextView;
    public TextView timeHintView;
    public TextView notificationSwitch;

    /**
     * Initial switch state, read in initView. Later clicks change the view's selected state, and
     * Save reads that state rather than this field.
     */
    public boolean notificationEnabled;

    /**
     * Picked-time fields, filled only by onTimeSelected. They stay null until a time is chosen on
     * this page.
     */
    public String timeContent;
    public String twentyFourFormatHour;
    public String amOrPm;
    public String hour;
    public String minute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_sign_in_notification;
    }

    @Override
    public void initView() {
        String title = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.sign_in_set_notification_title);
        initTitleView(title, true, false);
        notificationSwitch = (TextView) $(R.id.tv_notification_set);
        timeHintView = (TextView) $(R.id.tv_time_hint);
        timeTextView = (TextView) $(R.id.tv_time);
        TextView saveView = (TextView) $(R.id.tv_save_set);
        // 消息提醒-开关
        notificationSwitch.setOnClickListener(this);
        saveView.setOnClickListener(this);
        timeHintView.setOnClickListener(this);

        notificationEnabled = BasePrefs.getBoolean(BaseCommonLibApplication.getInstance(), "signUpOpenNotify", false);
        notificationSwitch.setSelected(notificationEnabled);
        // The time row is tappable only while reminders are on, matching the switch.
        timeHintView.setClickable(notificationEnabled);

        // When nothing is stored, the fallback is the no-time tip text, so the tip shows. An empty
        // stored string keeps the layout's own text.
        String clockTime = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "signUpDetailTime",
                ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.no_choose_time_tip));
        if (!TextUtils.isEmpty(clockTime)) {
            timeTextView.setText(clockTime);
        }
    }

    public final void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this);
        timePickerDialog.setOnTimeSelectedListener(this);
        // The picker starts from values stored under amOrPm, hour and minutes. When a key is
        // absent it falls back to the given period text, 09 and 30.
        timePickerDialog.setDefaultTime(BasePrefs.getString(BaseCommonLibApplication.getInstance(), "amOrPm", "\u4e0a\u5348"),
                BasePrefs.getString(BaseCommonLibApplication.getInstance(), "hour", "09"),
                BasePrefs.getString(BaseCommonLibApplication.getInstance(), "minutes", "30"));
        // Skips showing once isAlive() is false, so no dialog is opened for a page that is going
        // away.
        if (isAlive()) {
            timePickerDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_notification_set) {
            // 消息开关
            if (notificationSwitch.isSelected()) {
                //已经开启了，点击关闭
                notificationSwitch.setSelected(false);
                timeHintView.setClickable(false);
            } else {
                timeHintView.setClickable(true);
                //未开启，点击开启
                notificationSwitch.setSelected(true);
                // Scheduling happens here as soon as the switch is turned on, using the saved
                // settings and before Save. Switching off only updates the view until Save cancels
                // the notification.
                SignUpNotificationHelper.scheduleSavedSignUpReminder();
            }
        } else if (v.getId() == R.id.tv_time_hint) {
            // 打开弹框选择时间
            showTimePicker();
        } else if (v.getId() == R.id.tv_save_set) {
            // 保存设置
            if (notificationSwitch.isSelected()) {
                // timeContent is set only by picking a time on this page. Saving with the switch
                // on and no fresh pick shows the tip and stores nothing, even if a time was saved
                // before.
                if (TextUtils.isEmpty(timeContent)) {
                    ToastUtils.toast(BaseCommonLibApplication.getInstance(),
                            R.string.no_choose_time_tip);
                    return;
                }
                // 保存开关状态
                BasePrefs.saveBoolean(BaseCommonLibApplication.getInstance(), "signUpOpenNotify", notificationSwitch.isSelected());
                // 保存选中的时间
                SignUpNotificationHelper.saveSignUpReminderSettings(timeContent, twentyFourFormatHour, amOrPm, hour, minute);
                // Only the 24-hour value feeds the next trigger time; the other picked parts are
                // used only by the save call above.
                SignUpNotificationHelper.scheduleNotificationFromTime(DateFormats.getNextOccurrenceTime(twentyFourFormatHour));
            } else {
                // 保存开关状态
                BasePrefs.saveBoolean(BaseCommonLibApplication.getInstance(), "signUpOpenNotify", notificationSwitch.isSelected());
                // 关闭通知
                SignUpNotificationHelper.cancelSignUpNotification();
                // 清空选中的时间
                SignUpNotificationHelper.saveSignUpReminderSettings("", "", "", "", "");
            }
            // Both branches reach this line, so the success toast shows after enabling or
            // disabling. The missing-time case returned before it.
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), ResourceUtils.getString(this, R.string.sign_in_success));
        }
    }

    @Override
    public void onTimeSelected(String timeContent, String twentyFourFormatHour, String amOrPm, String hour, String minute) {
        this.timeContent = timeContent;
        this.twentyFourFormatHour = twentyFourFormatHour;
        this.amOrPm = amOrPm;
        this.hour =hour;
        this.minute = minute;

        LogUtil.e("mTwentyFourFormatHour=" + this.twentyFourFormatHour + ",mAmOrPm=" + this.amOrPm + ",mHour=" + this.hour + ",mMinute="+this.minute);
        // A null or empty pick shows an empty label instead of keeping the previous text.
        timeTextView.setText(TextUtils.isEmpty(this.timeContent) ? "" : this.timeContent);
    }
}
