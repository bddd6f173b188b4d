/*
 * A three-wheel 12-hour time picker: the first wheel holds the AM/PM labels, the second hours 01
 * to 12 and the third minutes 00 to 59. initData adds the wheels and fills their lists. Each wheel
 * change copies the chosen text into amPm, hour or minute and calls notifyDataChange, which
 * reports a display string and a 24-hour time to the listener. setTime presets the wheels from
 * strings and depends on the lists that initData creates.
 */
package com.melretec.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;

import java.util.ArrayList;
import java.util.List;

public class SignInRemindTimeWheelView extends CustomWheelView {
    /**
     * 小时数据集合
     **/
    public List<String> hourItems;
    /**
     * 分钟数据集合
     **/
    public List<String> minuteItems;
    /**
     * 上下午数据集合
     **/
    public List<String> amPmItems;


    /**
     * 上下午数据
     **/
    public String amPm = "上午";
    /**
     * 用户选择的小时数据
     **/
    public String hour = "9";
    /**
     * 用户选择的分钟数据
     **/
    public String minute = "30";

    /**
     * Receives every result of notifyDataChange; while it is null, nothing is computed or
     * reported.
     */
    public SignInReminderTimeListener reminderListener;

    public SignInRemindTimeWheelView(Context context) {
        super(context);
    }

    public SignInRemindTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInRemindTimeWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReminderListener(SignInReminderTimeListener reminderTimeListener) {
        reminderListener = reminderTimeListener;
    }

    public interface SignInReminderTimeListener {
        /**
         * reminderTimeString is the display text and reminderTime the 24-hour HH:mm form; for the
         * PM label with hour "3" and minute "5" they are "<PM label> 03:05" and "15:05", and hour
         * and minute arrive zero-padded.
         */
        void onTimeSelected(String reminderTimeString, String reminderTime, String amPm, String hour, String minute);
    }

    /**
     * The fields are stored as given and the wheels moved to match: hour "9" selects index 8
     * ("09") and minute "30" index 30. Hour and minute must be numeric text, and an hour of 13 or
     * more or a minute of 60 or more leaves that wheel unmoved.
     */
    public void setTime(String amPm, String hour, String minute) {
        this.amPm = amPm;
        this.hour = hour;
        this.minute = minute;

        // Any non-empty label other than the AM string selects index 1, the PM item; an empty one
        // leaves the first wheel as it is.
        if (!TextUtils.isEmpty(amPm)) {
            if (amPm.equals(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.am))) {
                updateFirstWheelAdapter(amPmItems, 0);
            } else {
                updateFirstWheelAdapter(amPmItems, 1);
            }
        }
        if (!TextUtils.isEmpty(hour) && Integer.valueOf(hour) < 13) {
            updateSecondWheelAdapter(hourItems, Integer.valueOf(hour) - 1);
        }
        if (!TextUtils.isEmpty(minute) && Integer.valueOf(minute) < 60) {
            updateThirdWheelAdapter(minuteItems, Integer.valueOf(minute));
        }
        notifyDataChange();
    }

    /**
     * AM is appended first so that index 0 means AM and index 1 PM, the mapping setTime uses.
     */
    public final void addAmPmItems() {
        amPmItems.add(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.am));
        amPmItems.add(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.pm));
        mFirstWheelView.setCyclic(false);
        updateFirstWheelAdapter(amPmItems, 0);
    }

    public final void addHourItems() {
        // Hours are "01" to "12", so hour h sits at index h - 1; the start index 8 is "09",
        // matching the default hour.
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                hourItems.add("0" + String.valueOf(i));
            } else {
                hourItems.add(String.valueOf(i));
            }
        }
        mSencondWheelView.setCyclic(false);
        updateSecondWheelAdapter(hourItems, 8);
    }

    public final void addMinuteItems() {
        // Minutes are "00" to "59", so each minute's index equals its value; the start index 30
        // matches the default minute.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteItems.add("0" + String.valueOf(i));
            } else {
                minuteItems.add(String.valueOf(i));
            }
        }
        mThirdWheelView.setCyclic(false);
        updateThirdWheelAdapter(minuteItems, 30);
    }

    @Override
    public void initData() {
        addFirstWheel();
        addSecondWheel();
        addThirdWheel();
        amPmItems = new ArrayList<>();
        hourItems = new ArrayList<>();
        minuteItems = new ArrayList<>();
        addAmPmItems();
        addHourItems();
        addMinuteItems();
    }

    @Override
    public void notifyDataChange() {
        if (reminderListener != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(amPm);
            buffer.append(" ");
            // Padding rewrites the field itself, so hour "9" stays "09" for this and later
            // callbacks; minute is treated the same way.
            if (!TextUtils.isEmpty(hour) && hour.length() < 2) {
                hour = "0" + hour;
            }
            buffer.append(hour);
            buffer.append(":");
            if (!TextUtils.isEmpty(minute) && minute.length() < 2) {
                minute = "0" + minute;
            }
            buffer.append(minute);
            // In the AM branch the 24-hour time is the padded hour unchanged, so AM 12:00 is
            // reported as "12:00".
            if ((ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.am)).equals(amPm)) {
                //上午
                reminderListener.onTimeSelected(buffer.toString(), hour.concat(":").concat(minute),
                        ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.am), hour, minute);
            } else {
                //下午：小时为12时转为00，小时为1-11时加12
                if (!TextUtils.isEmpty(hour)) {
                    // Integer.valueOf drops the padding: PM "03" becomes 3 + 12 = 15, giving
                    // "15:05". With an empty hour the PM branch reports nothing.
                    int hourInt = Integer.valueOf(hour);
                    if (hourInt == 12) {
                        //12时转为00时
                        reminderListener.onTimeSelected(buffer.toString(), "00:".concat(minute),
                                ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.pm), hour, minute);
                    } else {
                        reminderListener.onTimeSelected(buffer.toString(), String.valueOf(Integer.valueOf(hour) + 12).concat(":").concat(minute),
                                ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.pm), hour, minute);
                    }
                }
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by identity, and newValue is the selected index into that wheel's
        // list.
        if (wheel == mFirstWheelView) {
            amPm = amPmItems.get(newValue);
        } else if (wheel == mSencondWheelView) {
            hour = hourItems.get(newValue);
        } else if (wheel == mThirdWheelView) {
            minute = minuteItems.get(newValue);
        }
        // Every single wheel change is reported, so the listener sees each intermediate time while
        // the user scrolls.
        notifyDataChange();
    }
}
