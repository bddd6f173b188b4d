/*
 * Year and month picker on CustomWheelView's first two wheels, limited to a range held in the min
 * and max fields, by default years 1900..2100 with months 1..12. setDateRange should run before
 * setDefaultDate. setDefaultDate calls fillYears, which in turn calls fillMonths for the year it
 * ends up selecting, and both clamp defaults that fall outside the range. Scrolling the year wheel
 * rebuilds the month list for that year. Each scroll reports the year, the zero-padded month and
 * whether the pair equals the default.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cysalix.lib.utils.McValueUtil;
import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.CollectionUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthWheelView extends CustomWheelView {
    public static final String TAG = "MonthWheelView";
    /**
     * 年范围
     */
    public static final int DEFAULT_MIN_YEAR = 1900;
    public static final int DEFAULT_MAX_YEAR = 2100;

    /**
     * 月份
     */
    public static final int DEFAULT_MIN_MONTH = 1;
    public static final int DEFAULT_MAX_MONTH = 12;

    /**
     * 日
     */
    public static final int DEFAULT_MIN_DAY = 1;
    public static final int DEFAULT_MAX_DAY = 31;

    /**
     * 最小年最小月最小日
     */
    public int minYear = DEFAULT_MIN_YEAR;
    public int maxYear = DEFAULT_MAX_YEAR;
    public int minMonth = DEFAULT_MIN_MONTH;
    public int maxMonth = DEFAULT_MAX_MONTH;
    public int minDay = DEFAULT_MIN_DAY;
    public int maxDay = DEFAULT_MAX_DAY;

    /**
     * 默认年月和当前选中的年月
     */
    public int defaultYear=0;
    /**
     * Both defaults stay 0 until setDefaultDate, and notifyDataChange compares the selection with
     * them.
     */
    public int selectedYear;

    public int defaultMonth=0;
    public int selectedMonth;


    public MonthWheelSelectResult selectResultListener;


    public MonthWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MonthWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Wheels are created here because initData is empty.
        initWheels();
    }

    public MonthWheelView(Context context) {
        this(context, null);
    }


    /**
     * Inclusive at both ends; a start above the end gives an empty list. createRange(1, 3, "月")
     * gives 1月, 2月, 3月.
     */
    public final List<String> createRange(int start, int end, String app) {
        List<String> range = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            String name = i + app;
            range.add(name);
        }
        return range;
    }

    public void initWheels() {
        addFirstWheel(false);
        addSecondWheel(false);
    }


    public void setDateRange(Calendar mMinDate, Calendar mMaxDate){
        // With only a max date, it replaces the max only if it is strictly later than the current
        // min, compared by year, then month, then day; otherwise nothing changes.
        if(mMinDate == null && mMaxDate != null){
            int curYear = mMaxDate.get(Calendar.YEAR);
            int curMonth = mMaxDate.get(Calendar.MONTH)+1;  //月份
            int curDay = mMaxDate.get(Calendar.DAY_OF_MONTH);

            if(curYear > minYear){
                maxYear = curYear;
                maxMonth = curMonth;
                maxDay = curDay;
            }else if(curYear == minYear){
                if(curMonth > minMonth ){
                    maxYear = curYear;
                    maxMonth = curMonth;
                    maxDay = curDay;
                }else if(curMonth == minMonth){
                    if(curDay > minDay){
                        maxYear = curYear;
                        maxMonth = curMonth;
                        maxDay = curDay;
                    }
                }
            }
        }else if(mMinDate != null && mMaxDate == null){
            int curYear = mMinDate.get(Calendar.YEAR);
            int curMonth = mMinDate.get(Calendar.MONTH)+1;  //月份
            int curDay = mMinDate.get(Calendar.DAY_OF_MONTH);

            if(curYear < maxYear){
                minYear = curYear;
                minMonth = curMonth;
                minDay = curDay;
            }else if(curYear == maxYear){
                if(curMonth < maxMonth ){
                    minYear = curYear;
                    minMonth = curMonth;
                    minDay = curDay;
                }else if(curMonth == maxMonth){
                    if(curDay < maxDay){
                        minYear = curYear;
                        minMonth = curMonth;
                        minDay = curDay;
                    }
                }
            }
        }else if(mMinDate != null && mMaxDate != null){
            minYear = mMinDate.get(Calendar.YEAR);
            maxYear = mMaxDate.get(Calendar.YEAR);
            minMonth = mMinDate.get(Calendar.MONTH)+1;
            maxMonth = mMaxDate.get(Calendar.MONTH)+1;
            minDay = mMinDate.get(Calendar.DAY_OF_MONTH);
            maxDay = mMaxDate.get(Calendar.DAY_OF_MONTH);
        }
    }



    public final void fillYears(int defYear,int defMonth){
        List<String> years = createRange(minYear,maxYear,"年");
        // The index is the offset from minYear, so 2010 in 2000..2030 is index 10.
        int yearIndex = defYear-minYear;
        selectedYear = defYear;
        // A default outside the range picks the middle year: 2000..2030 has 31 items, so index 15
        // selects 2015. An empty range, where minYear is above maxYear, makes get throw, and the
        // fallback text 0年 is parsed instead.
        if(yearIndex<0||yearIndex>=years.size()){
            yearIndex = years.size()/2;
            String temp;
            try {
                temp = years.get(yearIndex);
            }catch (Exception e){
                temp = "0年";
            }
            selectedYear = McValueUtil.parseInt(temp.substring(0,temp.length()-1));
        }
        updateFirstWheelAdapter(years,yearIndex);
        fillMonths(selectedYear,defMonth);
    }

    /**
     * 填充月
     */
    public final void fillMonths(int defMinYear,int defMonthValue){
        int selectedIndex;
        List<String> months;
        // Only the range's first and last years are cut by minMonth and maxMonth; the years
        // between list 1..12, and a one-year range uses both limits.
        if(minYear==maxYear){
            months = createRange(minMonth,maxMonth,"月");
            selectedIndex = defMonthValue-minMonth;
        }else{
            if(defMinYear==minYear){
                months = createRange(minMonth,12,"月");
                selectedIndex = defMonthValue-minMonth;
            }else if(defMinYear == maxYear){
                months = createRange(1,maxMonth,"月");
                selectedIndex = defMonthValue-1;
            }else{
                months = createRange(1,12,"月");
                selectedIndex = defMonthValue-1;
            }
        }


        int size = CollectionUtils2.size(months);
        // Any out-of-range index, negative or too large, selects the last month. In the min year
        // with minMonth 5, default 3 gives -2 and selects 12; in the max year with maxMonth 6,
        // default 9 selects 6.
        if(selectedIndex<0||selectedIndex>=size){
            selectedIndex = size-1;
        }
        String selectMonth;

        try{
            selectMonth = months.get(selectedIndex);
        }catch(Exception e){
            // Reached when the list is empty and the index is -1, so the text 0月 is parsed.
            selectMonth = "0月";
        }

        selectedMonth = McValueUtil.parseInt(selectMonth.substring(0,selectMonth.length()-1));
        updateSecondWheelAdapter(months,selectedIndex);
    }


    @Override
    public void initData() {
    }


    @Override
    public void notifyDataChange() {
        if(null!= selectResultListener){
            //选中年月与默认年月相同时标记为true
            if(defaultYear==selectedYear&&defaultMonth==selectedMonth){
                selectResultListener.onMonthSelected(String.valueOf(selectedYear),String.format("%02d",selectedMonth),true);
            }else{
                selectResultListener.onMonthSelected(String.valueOf(selectedYear),String.format("%02d",selectedMonth),false);
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(wheel == mFirstWheelView){
            String year = mFirstWheelData.get(newValue);
            selectedYear = McValueUtil.parseInt(year.substring(0,year.length()-1));
            // The old month is carried into the new year's list and clamped by fillMonths if that
            // year lacks it.
            fillMonths(selectedYear,selectedMonth);
        }else if(wheel == mSencondWheelView){
            String month = mSencondWheelData.get(newValue);
            selectedMonth = McValueUtil.parseInt(month.substring(0,month.length()-1));
        }
        notifyDataChange();
    }

    public void setDefaultDate(Calendar defaultDate) {
        // A null date leaves the wheels and the defaults untouched.
        if(null == defaultDate){
            return;
        }

        defaultYear = defaultDate.get(Calendar.YEAR);
        defaultMonth = defaultDate.get(Calendar.MONTH)+1;  //月份从0开始
        fillYears(defaultYear,defaultMonth);
    }

    public void setMonthWheelSelectResult(MonthWheelSelectResult mDateWheelSelectResult) {
        selectResultListener = mDateWheelSelectResult;
        // Reports the current selection immediately on registration.
        notifyDataChange();
    }

    public interface MonthWheelSelectResult{
        void onMonthSelected(String year, String month, boolean isDefaultYearMonth);
    }
}
