/*
 * Year, month and day picker built on CustomWheelView's three wheels. initData and setDefualtDate
 * fill years, then months, then days, because fillYears sets leapYear and fillMonths sets
 * selectedMonth, and fillDays reads both to size the day list. onChanged updates selectedYear,
 * selectedMonth or selectedDay from the picked item's text and refills the days when the month
 * length can change. It then reports through notifyDataChange to whichever of the two listeners is
 * set.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择
 */

public class DateWheelView extends CustomWheelView {

    /**
     * 闰年
     */
    public boolean leapYear;

    //年数据item
    public ArrayList<String> yearItems;
    //月数据item
    public ArrayList<String> monthItems;
    //日数据item
    public ArrayList<String> dayItems;
    //有30天的月份
    public ArrayList<Integer> thirtyDayMonths;

    //自定义时间滚轮结果监听
    public CustomWheelSelectListener wheelSelectListener;
    /**
     * Receives the year, the zero-padded month and the zero-padded day as separate strings.
     */
    public DateWheelSelectResult dateSelectResult;

    //当前选中的年月日
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    /**
     * dateFormat formats the output and parses defaults that contain a dash; compactDateFormat
     * handles eight-digit yyyyMMdd text.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public DateWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateWheelView(Context context) {
        super(context);
    }

    /**
     * 是否是闰年
     * @param year 年
     * @return true:是闰年，false：不是闰年
     */
    public final boolean isLeapYear(int year){
      // Divisible by 400, or by 4 but not by 100: 2000 is leap, 1900 is not.
      return ((year%400 == 0)||((year % 4 == 0)&&(year % 100 !=0)));
    }

    /**
     * 初始化填充日期
     * @param defDayValue 默认选中的日
     */
    public final void fillDays(int defDayValue){
        int max;
        //默认选中的index 为0
        int selectIndex = 0,curIndex = 0;
        boolean isContainValue = false;
        //每月最大天数
        if(selectedMonth == 2&&leapYear){
            max = 29;
        }else if(selectedMonth == 2&&!leapYear){
            max = 28;
        }else if(thirtyDayMonths.contains(selectedMonth)){
            max = 30;
        }else{
            max = 31;
        }

        dayItems = new ArrayList<>();

        // curIndex equals i-1, so a matching default lands at index defDayValue-1.
        for (int i=1;i<=max;i++){
            String name = i+"日";
            dayItems.add(name);
            if(i==defDayValue){
                selectedDay = i;
                selectIndex = curIndex;
                isContainValue = true;
            }
            curIndex ++;
        }


        // A default outside 1..max, including 0 from a failed parse, clamps to the last day: 31 in
        // a non-leap February gives selectedDay 28 at index 27.
        if(!isContainValue){
            selectedDay = max;
            selectIndex = dayItems.size()-1;
        }

        Log.e("onCaching","selectIndex:"+selectIndex);
        updateThirdWheelAdapter(dayItems,selectIndex);
        mThirdWheelView.setCurrentItem(selectIndex);
    }


    /**
     * Only 1..12 is matched. Any other value (for example the 0 from a failed setDefualtDate)
     * selects index 0 and sets selectedMonth to 1.
     */
    public final void fillMonths(int defMonthValue){
        //以0为开始
        int selectIndex = 0,curIndex = 0,min = 1,max = 12;
        selectedMonth = min;

        monthItems = new ArrayList<>();
        for (int i=min;i<=max;i++){
            String name = i+"月";
            monthItems.add(name);
            if(i==defMonthValue){
                selectIndex = curIndex;
                selectedMonth = i;
            }
            curIndex++;
        }
        updateSecondWheelAdapter(monthItems,selectIndex);
    }

    public final void fillYears(int defYear){
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y the list holds Y-118 through Y+5, which is 124 items.
        int selectIndex=0,curIndex = 0,min = curYear-118,max=curYear+5;
        boolean isContainValue = false;
        selectedYear = min;

        yearItems = new ArrayList<>();
        for (int i=min;i<=max;i++){
            String name = i+"年";
            yearItems.add(name);
            // A default year outside the list selects index 0 and sets selectedYear to its year.
            if(i==defYear){
                selectIndex = curIndex;
                selectedYear = i;
                isContainValue = true;
            }
            curIndex ++;
        }
        //默认年份不在范围内时按最小年份判断闰年
        leapYear = isLeapYear(isContainValue ? defYear : min);
        updateFirstWheelAdapter(yearItems,selectIndex);
    }


    @Override
    public void initData() {
      // The wheels must exist before the fill calls, since fillDays sets mThirdWheelView's current
      // item directly.
      addFirstWheel();
      addSecondWheel();
      addThirdWheel();

        // February is handled separately in fillDays; months not listed here get 31 days.
        thirtyDayMonths = new ArrayList<>();
        thirtyDayMonths.add(4);
        thirtyDayMonths.add(6);
        thirtyDayMonths.add(9);
        thirtyDayMonths.add(11);

        //以当前时间填充时间数据
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH)+1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        fillYears(curYear);
        fillMonths(curMonth);
        fillDays(curDay);
    }

    @Override
    public void notifyDataChange() {
        if(null!=wheelSelectListener){
            try {
                // The year plus a two-digit month and day make eight digits, which are parsed and
                // reformatted with dashes, so year Y, month 3, day 5 is sent as Y-03-05. On a
                // parse failure the trace is printed and this listener gets nothing.
                wheelSelectListener.onWheelSelectResult(dateFormat.format(compactDateFormat.parse(selectedYear+String.format("%02d",selectedMonth)+String.format("%02d",selectedDay))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if(null!=dateSelectResult){
            dateSelectResult.onDateSelected( selectedYear+"",String.format("%02d",selectedMonth),String.format("%02d",selectedDay));
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(wheel == mFirstWheelView){
            String year = yearItems.get(newValue);
            selectedYear = Integer.valueOf(year.substring(0,year.length()-1));
            boolean isLeapYear = isLeapYear(selectedYear);
            // Days are refilled only when the leap status flips while February is selected; going
            // from a leap to a non-leap year with day 29 clamps the day to 28.
            if(leapYear != isLeapYear){
                leapYear = isLeapYear;
                if(selectedMonth ==2){
                    fillDays(selectedDay);
                }
            }

        }else if(wheel == mSencondWheelView){
            String month = monthItems.get(newValue);
            selectedMonth = Integer.valueOf(month.substring(0,month.length()-1));
            Log.e("onCaching","day:"+selectedDay);
            // The previous day is kept if the new month has it; otherwise it is clamped to the
            // month's last day, so 31 becomes 30 for April.
            fillDays(selectedDay);

        }else if(wheel == mThirdWheelView){
            Log.e("onCaching","dayasdfsfsafsd:"+mThirdWheelView.getCurrentItem());
            String day = dayItems.get(mThirdWheelView.getCurrentItem());
            selectedDay = Integer.valueOf(day.substring(0,day.length()-1));
        }

        notifyDataChange();
    }

    @Override
    public void setCustomWheelSelectListener(CustomWheelSelectListener mCustomWheelSelectListener) {
        wheelSelectListener = mCustomWheelSelectListener;
        // Reports the current selection at once, so a new listener gets a value before any scroll.
        notifyDataChange();
    }


    public void setDateWheelSelectResult(DateWheelSelectResult mDateWheelSelectResult) {
        dateSelectResult = mDateWheelSelectResult;
        // Same immediate report; it also resends to wheelSelectListener if one is set.
        notifyDataChange();
    }

    public void setDefualtDate(String mDefualtDate) {
        // The zeros remain if the string is null, empty or unparsable; fillYears then falls back
        // to the first year, fillMonths to January and fillDays to the month's last day.
        int year = 0, month = 0, day = 0;
        if (!TextUtils.isEmpty(mDefualtDate)) {
            Calendar calendar = Calendar.getInstance();
            try {
                // A dash picks the yyyy-MM-dd parser; anything else uses the yyyyMMdd one.
                if (mDefualtDate.contains("-")) {
                    calendar.setTime(dateFormat.parse(mDefualtDate));
                } else {
                    calendar.setTime(compactDateFormat.parse(mDefualtDate));
                }
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH)+1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        fillYears(year);
        fillMonths(month);
        fillDays(day);
    }

    public interface  DateWheelSelectResult{
        void onDateSelected(String year,String month,String day);
    }
}
