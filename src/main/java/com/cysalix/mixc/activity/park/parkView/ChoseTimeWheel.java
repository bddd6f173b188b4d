/*
 * Builds a three-wheel picker of day, hour and minute for choosing a time inside a daily window.
 * initData fills the full 60-entry minute list and the three day labels. setTime then parses an
 * "HH:mm" start and end, builds the hour values and the partial minute lists for the first and
 * last hour, and shows them. onChanged swaps the minute wheel's list whenever the hour wheel
 * moves, and getChoseTime joins the three selections to the application's service timestamp.
 * setTime relies on initData having already set the suffixes and the full minute list.
 */
package com.cysalix.mixc.activity.park.parkView;

import android.content.Context;
import android.util.AttributeSet;

import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.view.pickerWheelView.CustomWheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChoseTimeWheel extends CustomWheelView{
    private static final int DAYS_SHOWN = 3;

    // 日期、小时和分钟滚轮的数据
    private ArrayList<String> dayList;
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;
    private ArrayList<String> startMinuteList;
    private ArrayList<String> endMinuteList;

    // 开始结束时间字符串
    private String startTime, endTime;
    // 开始结束时间的小时和分钟
    private int startHour, startMinute, endHour, endMinute;
    // 小时和分钟字符串的后缀
    private String hourSuffix, minuteSuffix;

    // 小时的具体数值
    private int [] hourValues;

    public ChoseTimeWheel(Context context) {
        super(context);
    }

    public ChoseTimeWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChoseTimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置时间
     *
     * @param startTime
     * @param endTime
     */
    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Only two different five-character strings that both contain a colon are parsed. Anything
        // else keeps the old wheel data, although the new strings are still stored above.
        if (startTime != null && startTime.contains(":") && endTime != null && endTime.contains(":") && !startTime.equals(endTime) && startTime.length() == 5 && endTime.length() == 5) {
            init();
        }
    }

    private void init() {
        String[] start, end;
        start = startTime.split(":");
        end = endTime.split(":");

        // Each part goes through Integer.valueOf, so a non-numeric part such as "ab:cd" throws
        // NumberFormatException out of setTime.
        startHour = Integer.valueOf(start[0]);
        startMinute = Integer.valueOf(start[1]);
        endHour = Integer.valueOf(end[0]);
        endMinute = Integer.valueOf(end[1]);

        // When the end time is earlier, hour and minute are swapped together so the range runs
        // upward.
        if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
            int temp = startHour;
            startHour = endHour;
            endHour = temp;

            temp = startMinute;
            startMinute = endMinute;
            endMinute = temp;
        }

        createSecondWheel();
        createFirstWheel();
    }

    /**
     * 初始化数据源
     */
    @Override
    public void initData() {
        hourSuffix = getContext().getString(R.string.park_service_chose_time_dialog_hour_tip);
        minuteSuffix = getContext().getString(R.string.park_service_chose_time_dialog_min_tip);

        // Entries run from "0" to "59", each with the minute suffix appended. This full list
        // serves every hour except the first and the last.
        minuteList = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.valueOf(i).concat(minuteSuffix));
        }
        addFirstWheel();
        addSecondWheel();
        addThirdWheel();
        // Day data is built here rather than in setTime, so the day wheel is filled before any
        // time window is known.
        createThirdWheel();
    }

    /**
     * 创建分钟滚轮的数据
     */
    private void createFirstWheel() {
        // The first hour's list starts at startMinute and the last hour's list stops at endMinute,
        // both inclusive, and both are rebuilt on every setTime. For 08:30 to 10:15 the start list
        // is 30 to 59 and the end list is 0 to 15. For 08:10 to 08:40 both lists are 10 to 40.
        startMinuteList = new ArrayList<>();
        endMinuteList = new ArrayList<>();

        if (startHour == endHour) {
            for (int i = startMinute; i < endMinute+1; i++) {
                startMinuteList.add(String.valueOf(i).concat(minuteSuffix));
            }
            endMinuteList.addAll(startMinuteList);
        } else {
            for (int i = startMinute; i < 60; i++) {
                startMinuteList.add(String.valueOf(i).concat(minuteSuffix));
            }

            if (endMinute > 0) {
                for (int i = 0; i < endMinute+1; i++) {
                    endMinuteList.add(String.valueOf(i).concat(minuteSuffix));
                }
            } else {
                endMinuteList.addAll(minuteList);
            }
        }

        // The minute wheel starts on the first hour's list, which matches the hour wheel being set
        // to index 0.
        updateThirdWheelAdapter(startMinuteList, 0);
    }

    /**
     * 创建小时滚轮的数据
     */
    private void createSecondWheel() {
        mSencondWheelView.setCyclic(false);

        // The end hour is included only when endMinute is not 0. For example, 08:30 to 10:15 gives
        // 3 hours (8, 9, 10) and 08:30 to 10:00 gives 2 hours (8, 9).
        int count = endMinute != 0?endHour-startHour+1:endHour-startHour;
        hourValues = new int[count];

        for (int i = startHour, j = 0; i < startHour + count; i++, j++) {
            hourValues[j] = i;
        }

        hourList = new ArrayList<>(hourValues.length);
        for (int i = 0; i < hourValues.length; i++) {
            hourList.add(String.valueOf(hourValues[i]).concat(hourSuffix));
        }
        updateSecondWheelAdapter(hourList, 0);
    }

    /**
     * 构造日期滚轮的数据
     */
    private void createThirdWheel() {
        dayList = new ArrayList<>(3);
        // The three labels stand for day offsets 0, 1 and 2, which getChoseTime adds to the
        // service date.
        dayList.add("今天");
        dayList.add("明天");
        dayList.add("后天");

        mFirstWheelView.setCyclic(false);
        updateFirstWheelAdapter(dayList, 0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only hour-wheel changes are handled here; day and minute changes leave the lists as they
        // are.
        if (wheel == mSencondWheelView) {
            int minuteCurrentItem = mThirdWheelView.getCurrentItem();
            // A middle hour takes the full list. When coming from the first hour, the index is
            // shifted by startMinute so the same minute stays selected: with startMinute 30, index
            // 5 (minute 35) becomes index 35.
            if (newValue != 0 && newValue != (hourValues.length-1)) {
                updateThirdWheelAdapter(minuteList, oldValue == 0 ? minuteCurrentItem + startMinute : minuteCurrentItem);
            } else if (newValue == 0){
                // The first and last hours use their partial lists, and the kept index is clamped
                // to the list's last entry. For example, index 40 on a 0 to 15 end list lands on
                // index 15.
                updateThirdWheelAdapter(startMinuteList, minuteCurrentItem >= startMinuteList.size() ? startMinuteList.size()-1:minuteCurrentItem);
            } else {
                updateThirdWheelAdapter(endMinuteList, minuteCurrentItem >= endMinuteList.size() ? endMinuteList.size()-1:minuteCurrentItem);
            }
        }
    }

    /**
     * 获取选定的时间，格式为 yyyy-MM-dd HH-mm-00
     *
     * @return
     */
    public String getChoseTime() {
        Date date = new Date();
        // The base date comes from the application's service timestamp rather than the device
        // clock. It is then moved forward by the day wheel's index.
        date.setTime(MixcApplication.getInstance().getServiceTimeStamp());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, mFirstWheelView.getCurrentItem());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(calendar.getTime());
        String hour = hourValues[mSencondWheelView.getCurrentItem()] >= 10?String.valueOf(hourValues[mSencondWheelView.getCurrentItem()]):"0"+hourValues[mSencondWheelView.getCurrentItem()];
        // The minute comes from the minute wheel's current text. Dropping one trailing character
        // removes the suffix, which works only while that suffix is one character long. For day
        // index 1, hour 9 and the text "5" plus suffix, the result is the next day's date followed
        // by " 09-05-00".
        String minute = mThirdWheelData.get(mThirdWheelView.getCurrentItem());
        minute = minute.substring(0, minute.length() - 1);
        minute = minute.length()==1?("0"+minute):minute;
        return dateStr + " " + hour + "-" + minute + "-00";
    }

    @Override
    protected void notifyDataChange() {

    }
}
