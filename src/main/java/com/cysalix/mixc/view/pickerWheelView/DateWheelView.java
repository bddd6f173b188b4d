/*
 * Shows a three-wheel date picker of year, month and day, where the day wheel's length follows the
 * chosen month and leap year. initData and setDefualtDate fill the wheels through initYearWheel,
 * initMonthWheel and initDayWheel, in that order, because the day count reads the leapYear and
 * month fields that the first two set. Scrolling any wheel lands in onChanged, which updates the
 * shared year, month and day fields and rebuilds the day wheel when its length may change. It then
 * calls notifyDataChange, which reports the date to two optional listeners: one gets a yyyy-MM-dd
 * string, the other the parts with month and day zero-padded.
 */
package com.cysalix.mixc.view.pickerWheelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.cysalix.lib.view.pickerview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateWheelView extends CustomWheelView {


    /**
     * Currently selected date; month and day are 1-based, as shown on the wheels.
     */
    private int year, month, day;

    private boolean leapYear;

    private ArrayList<String> yearList;

    private ArrayList<String> monthList;

    private ArrayList<String> dayList;

    /**
     * Months with 30 days; every other month except February gets 31.
     */
    private ArrayList<Integer> shortMonths;

    private DateWheelView.DateSelectListener dateSelectListener;

    private WheelSelectListener selectListener;

    /**
     * Parses dashed defaults and formats the string handed to the wheel listener.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd",Locale.CHINA);

    public interface DateSelectListener {
        void onDateSelected(String year,String month,String day);
    }

    public DateWheelView(Context mContext) {
        super(mContext);
    }
    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void setCustomWheelSelectListener(WheelSelectListener wheelSelectListener) {
        this.selectListener = wheelSelectListener;
        // Reports the current date at once, so a new listener need not wait for a scroll.
        notifyDataChange();
    }

    public void setDateWheelSelectResult(DateWheelView.DateSelectListener dateSelectListener){
        this.dateSelectListener = dateSelectListener;
        notifyDataChange();
    }

    /**
     * Accepts a date with dashes or as eight digits, e.g. "1990-02-15" gives 1990, 2 and 15. On an
     * empty or unparsable string, year, month and day stay 0, which selects the first year row,
     * January and the last day of January.
     */
    public void setDefualtDate(String mDefualtDate){
        Calendar calendar = Calendar.getInstance();
        int year=0, month=0, day=0;
        if(!TextUtils.isEmpty(mDefualtDate)){
            try {

                if(mDefualtDate.contains("-")){
                    calendar.setTime(dateFormat.parse(mDefualtDate));
                }else{
                    calendar.setTime(compactDateFormat.parse(mDefualtDate));
                }
                year = calendar.get(Calendar.YEAR);
                // Calendar months count from 0, so 1 is added to match the wheel's 1 to 12.
                month = calendar.get(Calendar.MONTH)+1;
                day = calendar.get(Calendar.DATE);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The order is year, then month, then day, because initDayWheel reads the leapYear and
        // month that the first two calls set.
        initYearWheel(year);
        initMonthWheel(month);
        initDayWheel(day);
    }

    @Override
    public void initData() {

        addFirstWheel();
        addSecondWheel();
        addThirdWheel();

        // Must be filled before initDayWheel, which looks months up in it.
        shortMonths = new ArrayList<>();
        shortMonths.add(4);
        shortMonths.add(6);
        shortMonths.add(9);
        shortMonths.add(11);
        Calendar calendar = Calendar.getInstance();//获取类的实例
        int currentYear = calendar.get(Calendar.YEAR);//获取现在的年份
        int currentMonth = calendar.get(Calendar.MONTH) + 1;//获取月份
        int currentDay = calendar.get(Calendar.DATE);//获得日
        initYearWheel(currentYear);
        initMonthWheel(currentMonth);
        initDayWheel(currentDay);

    }


    private void initYearWheel(int defaultYear) {
        boolean isSetDefaultYear = false;
        int yearCellIndex = 0;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        yearList = new ArrayList<>();
        // Covers 50 years back to 5 years ahead, 56 rows, where row i holds currentYear - 50 + i.
        for (int year = currentYear - 50, i = 0; year <= currentYear + 5; year++, i++) {
            yearList.add(year + "年");
            if(defaultYear == year){
                isSetDefaultYear = true;
                yearCellIndex = i;
                this.year = year;
            }
        }
        // An out-of-range default shows row 0, so the leap-year flag and this.year follow that
        // row's year.
        if(!isSetDefaultYear){
            defaultYear = currentYear-50;
            this.year = defaultYear;
        }
        leapYear = isLeapYear(defaultYear);

        updateFirstWheelAdapter(yearList,yearCellIndex);
    }

    private void initMonthWheel(int defaultMonth) {
        int monthCellIndex=0;
        month = 1;
        monthList = new ArrayList<>();
        for (int i = 1, index = 0; i <= 12; i++, index++) {
            monthList.add(i + "月");
            if(defaultMonth == i){
                monthCellIndex=index;
                month = i;
            }
        }
        updateSecondWheelAdapter(monthList,monthCellIndex);
    }

    private void initDayWheel(int defaultDay) {
        // Example: month 2 in a leap year gives 29 rows, month 4 gives 30, and month 1 gives 31.
        int month_day = 31;
        boolean isSetMonthDay = false;
        int dayCellIndex = 0;
        if (month == 2 && leapYear) {
            month_day = 29;
        } else if (month == 2 && !leapYear) {
            month_day = 28;
        } else if (shortMonths.contains(month)) {
            month_day = 30;
        }
        dayList = new ArrayList<>();
        for (int i = 1, index = 0; i <= month_day; i++, index++) {
            dayList.add(i + "日");
            if(defaultDay == i){
                isSetMonthDay = true;
                dayCellIndex = index;
                day = i;
            }
        }
        // A default past the month's end is clamped to its last day, e.g. day 31 becomes 30 after
        // switching to month 4.
        if(!isSetMonthDay){
            day = month_day;
            dayCellIndex = dayList.size()-1;
        }

        Log.e("onCaching","selectIndex:"+dayCellIndex);

        updateThirdWheelAdapter(dayList,dayCellIndex);

        mThirdWheelView.setCurrentItem(dayCellIndex);

    }


    /**
     * 是否闰年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
        return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0) ? true : false;
    }



    /**
     * 滚轮停止滚动后的监听
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == mFirstWheelView) {
            // Each row is the number followed by one suffix character, which is cut off before
            // parsing.
            String weelView_year = yearList.get(newValue);
            year = Integer.valueOf(weelView_year.substring(0, weelView_year.length() - 1));
            boolean leapYear = isLeapYear(year);
            // Only February changes length between leap and common years, so the day wheel is
            // rebuilt just then; e.g. February 29 moved to a common year is clamped to 28.
            if (this.leapYear != leapYear) {
                this.leapYear = leapYear;//闰年切换
                if (month == 2) {
                    initDayWheel(day);
                }
            }
        } else if (wheel == mSencondWheelView) {
            String weelView_month = monthList.get(newValue);
            month = Integer.valueOf(weelView_month.substring(0, weelView_month.length() - 1));
            Log.e("onCaching","day:"+day);
            // Any month change rebuilds the day wheel, since both the row count and the clamped
            // day may change.
            initDayWheel(day);
        } else if (wheel == mThirdWheelView) {
            Log.e("onCaching","dayasdfsfsafsd:"+mThirdWheelView.getCurrentItem());
            String weelView_day = dayList.get(mThirdWheelView.getCurrentItem());
            day = Integer.valueOf(weelView_day.substring(0, weelView_day.length() - 1));
        }

        notifyDataChange();

    }

    @Override
    public void notifyDataChange() {
        if (selectListener != null) {
            try {
                // Builds the compact form, e.g. 2021, 3 and 7 give "20210307", then parses it and
                // reformats it as "2021-03-07".
                String dateString = year+String.format("%02d",month)+String.format("%02d",day);
                selectListener.onWheelSelectResult(dateFormat.format(compactDateFormat.parse(dateString)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if(dateSelectListener != null){
            // The year is unpadded and month and day are padded to two digits, e.g. "2021", "03",
            // "07".
            dateSelectListener.onDateSelected(year+"",String.format("%02d",month),String.format("%02d",day));
        }

    }
}
