/*
 * Three-wheel picker for a day (today, tomorrow or the day after), an hour and a minute, bounded
 * by a daily time range. initData builds the shared 0–59 minute list, adds the wheels and fills
 * the day wheel. The hour and minute wheels are filled only when setTimeRange gets a valid HH:mm
 * pair: it parses the pair, orders it, and builds hourValues plus separate minute lists for the
 * first and last hour. onChanged swaps the minute list as the hour moves, and getChoseTime reads
 * all three wheels into a timestamp string.
 */
package com.melretec.park.parkView;

import android.content.Context;
import android.util.AttributeSet;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间的控件
 */

public class ChoseTimeWheel extends CustomWheelView {
    public static final int DAY_COUNT = 3; // 可供选择的时间总量 单位：天

    public ArrayList<String> dayItems; // 天
    public ArrayList<String> hourItems; // 小时
    public ArrayList<String> minuteItems; // 分钟
    /**
     * These hold the minutes allowed in the first hour (from startMinute on) and in the last hour
     * (up to endMinute), and fillMinuteWheel rebuilds them for each valid range.
     */
    public ArrayList<String> startMinuteItems;
    public ArrayList<String> endMinuteItems;

    public String startTime; // 可供选择的开始时间
    public String endTime; // 可供选择的结束时间
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    public String hourUnit; // 小时单位
    public String minuteUnit; // 分钟单位

    /**
     * These are the hour numbers shown, indexed like the hour wheel. The array is null until a
     * valid range is set, so onChanged and getChoseTime depend on setTimeRange having run first.
     */
    public int[] hourValues; // 可选的小时

    public ChoseTimeWheel(Context context) {
        super(context);
    }

    public ChoseTimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoseTimeWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {
        hourUnit = getContext().getString(R.string.park_service_chose_time_dialog_hour_tip);
        minuteUnit = getContext().getString(R.string.park_service_chose_time_dialog_min_tip);

        // This full list is used for every hour strictly between the first and last, and for the
        // last hour when the range ends on the hour.
        minuteItems = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            minuteItems.add(String.valueOf(i).concat(minuteUnit));
        }

        addFirstWheel();
        addSecondWheel();
        addThirdWheel();

        fillDayWheel();
    }

    public final void fillDayWheel() {
        dayItems = new ArrayList<>(DAY_COUNT);
        dayItems.add(getContext().getString(R.string.park_today));
        dayItems.add(getContext().getString(R.string.park_tomorrow));
        dayItems.add(getContext().getString(R.string.park_day_after_tomorrow));
        mFirstWheelView.setCyclic(false);
        updateFirstWheelAdapter(dayItems, 0);
    }

    public final void fillHourWheel() {
        mSencondWheelView.setCyclic(false);
        // A range that ends on the hour leaves that hour out, since none of its minutes is
        // allowed. For example, 08:30–18:00 gives 10 hours (8 to 17), while 08:30–18:15 gives 11
        // (8 to 18).
        int hourSize = endMinute != 0 ? endHour - startHour + 1 : endHour - startHour;
        hourValues = new int[hourSize];
        int value = startHour;
        for (int i = 0; i < hourSize; i++) {
            hourValues[i] = value++;
        }

        hourItems = new ArrayList<>(hourValues.length);
        for (int i = 0; i < hourValues.length; i++) {
            hourItems.add(String.valueOf(hourValues[i]).concat(hourUnit));
        }
        updateSecondWheelAdapter(hourItems, 0);
    }

    public final void fillMinuteWheel() {
        startMinuteItems = new ArrayList<>();
        endMinuteItems = new ArrayList<>();
        // When the range lies within one hour, both lists hold startMinute to endMinute; for
        // example, 10:05–10:20 gives 5 to 20.
        if (startHour == endHour) {
            for (int i = startMinute; i < endMinute + 1; i++) {
                startMinuteItems.add(String.valueOf(i).concat(minuteUnit));
            }
            endMinuteItems.addAll(startMinuteItems);
        } else {
            for (int i = startMinute; i < 60; i++) {
                startMinuteItems.add(String.valueOf(i).concat(minuteUnit));
            }

            // When the range ends at minute 0, the last listed hour is endHour-1, whose minutes
            // are all allowed, so it gets the full list.
            if (endMinute > 0) {
                for (int i = 0; i < endMinute + 1; i++) {
                    endMinuteItems.add(String.valueOf(i).concat(minuteUnit));
                }
            } else {
                endMinuteItems.addAll(minuteItems);
            }

        }

        // The hour wheel starts at index 0, the first hour, so the minute wheel starts on the
        // first-hour list.
        updateThirdWheelAdapter(startMinuteItems, 0);
    }

    /**
     * 设置可供选择的时间范围，并处理
     *
     * @param startTime 格式：HH:mm
     * @param endTime   格式：HH:mm
     */
    public void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;

        // Any other input, such as null, "8:00" or two equal times, still stores the strings but
        // leaves the hour and minute wheels as they were. Non-digit parts that pass this check
        // make Integer.valueOf throw NumberFormatException.
        if (startTime != null && startTime.contains(":") && endTime != null
                && endTime.contains(":") && !startTime.equals(endTime) && startTime.length() == 5
                && endTime.length() == 5) {
            parseTimeRange();
        }
    }

    public final void parseTimeRange() {
        String[] startStrings = startTime.split(":");
        String[] endString = endTime.split(":");
        startHour = Integer.valueOf(startStrings[0]);
        startMinute = Integer.valueOf(startStrings[1]);
        endHour = Integer.valueOf(endString[0]);
        endMinute = Integer.valueOf(endString[1]);

        // 结束时间早于开始时间时，交换两者的赋值
        if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
            // For example, "20:00" and "08:30" become a start of 08:30 and an end of 20:00.
            int tem = startHour;
            startHour = endHour;
            endHour = tem;

            tem = startMinute;
            startMinute = endMinute;
            endMinute = tem;
        }

        fillHourWheel();
        fillMinuteWheel();
    }

    @Override
    public void notifyDataChange() {
        // nothing to do
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (wheelView == mSencondWheelView) {// 根据小时的变化来填充分钟wheel
            int minuteSelection = mThirdWheelView.getCurrentItem();
            // Index 0 is the first hour and the last index is the final hour; when the range has
            // only one hour, both match and the first-hour list is used. The kept index is clamped
            // to the size of the new list.
            if (newValue == 0 || newValue == hourValues.length - 1) {
                if (newValue == 0) {
                    minuteSelection = minuteSelection >= startMinuteItems.size() ? startMinuteItems.size() - 1 : minuteSelection;
                    updateThirdWheelAdapter(startMinuteItems, minuteSelection);
                } else {
                    minuteSelection = minuteSelection >= endMinuteItems.size() ? endMinuteItems.size() - 1 : minuteSelection;
                    updateThirdWheelAdapter(endMinuteItems, minuteSelection);
                }
            } else {
                // In the first hour, index i meant minute startMinute+i, so adding startMinute
                // keeps the same minute: with startMinute 30, index 5 ("35") becomes index 35 in
                // the full list. The last-hour list starts at 0, so its index already equals the
                // minute.
                minuteSelection = oldValue == 0 ? minuteSelection + startMinute : minuteSelection;
                updateThirdWheelAdapter(minuteItems, minuteSelection);
            }

        }
    }

    public String getChoseTime() {
        Date date = new Date();
        // The base date is the app's service time, not the device clock, and the day wheel index
        // (0 to 2) is added to it as days.
        date.setTime(BaseCommonLibApplication.getApp().getCurServiceTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, mFirstWheelView.getCurrentItem());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        String hourStr = hourValues[mSencondWheelView.getCurrentItem()] >= 10 ? String.valueOf(hourValues[mSencondWheelView.getCurrentItem()]) : "0" + hourValues[mSencondWheelView.getCurrentItem()];
        String minStr = mThirdWheelData.get(mThirdWheelView.getCurrentItem());

        // This drops exactly one trailing character, so it relies on the minute unit being one
        // character long. A single digit is then padded to two, so 5 becomes 05.
        minStr = minStr.substring(0, minStr.length() - 1); // 数字不需要单位
        minStr = minStr.length() == 1 ? "0" + minStr : minStr;

        // The result has the form yyyy-MM-dd HH:mm:00, and the seconds are always zero.
        return day + " " + hourStr + ":" + minStr + ":" + "00";
    }
}
