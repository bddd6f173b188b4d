/*
 * Builds a two-wheel date-and-time picker, with the first wheel listing today and the next two
 * days as "MM月dd日" labels suffixed 今天/明天/后天, and the second listing half-hour slots. initData
 * fills both lists, adds the wheels and binds the adapters last, which also resets the selection
 * to index 0 of each list. onChanged records the day label and date or the time, depending on
 * which wheel moved. It then reports two strings to the listener: the day label joined to the time
 * for display, and a "yyyy-MM-dd HH:mm:00" value. The order of dayItems must match the switch in
 * onChanged, where index 0, 1 and 2 map to todayDate, tomorrowDate and dayAfterTomorrowDate.
 */
package com.melretec.bookedreservation.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.mixc.DateFormats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BRChooseTimeWheelView extends CustomWheelView {
    /**
     * Holds three labels, and a label's position is the wheel index that onChanged maps to a date.
     */
    public List<String> dayItems;
    public List<String> timeItems;
    /**
     * These three dates are "yyyy-MM-dd" strings set only in loadDayItems, so they keep the dates
     * from when initData ran.
     */
    public String todayDate;
    public String tomorrowDate;
    public String dayAfterTomorrowDate;
    public OnTimeSelectListener timeSelectListener;
    /**
     * This is the current selection state, seeded in bindWheelAdapters and updated in onChanged.
     */
    public String selectedDayText;
    public String selectedTime;
    public String selectedDate;

    public BRChooseTimeWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BRChooseTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BRChooseTimeWheelView(Context context) {
        super(context);
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String dayAndTime, String dateTime);
    }

    @Override
    public void initData() {
        // Both lists must be filled before bindWheelAdapters, which reads index 0 of each and
        // hands them to the wheel adapters.
        loadDayItems();
        loadTimeItems();
        addFirstWheel();
        addSecondWheel();
        setVisibleItem(5);
        bindWheelAdapters();
    }

    public final void loadDayItems() {
        dayItems = new ArrayList<>();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        todayDate = format.format(calendar.getTime());
        // Steps forward a fixed 24 hours from the current instant, then again for the third day.
        calendar.setTime(new Date(calendar.getTime().getTime() + DateFormats.MILLIS_PER_DAY));
        tomorrowDate = format.format(calendar.getTime());
        calendar.setTime(new Date(calendar.getTime().getTime() + DateFormats.MILLIS_PER_DAY));
        dayAfterTomorrowDate = format.format(calendar.getTime());
        // The split gives [yyyy, MM, dd], so "2026-03-07" becomes "03月07日 今天"; the month and day
        // keep the leading zeros that SimpleDateFormat wrote.
        String[] today = todayDate.split("-");
        dayItems.add(today[1] + "月" + today[2] + "日 今天");
        String[] tomorrow = tomorrowDate.split("-");
        dayItems.add(tomorrow[1] + "月" + tomorrow[2] + "日 明天");
        String[] dayAfterTomorrow = dayAfterTomorrowDate.split("-");
        dayItems.add(dayAfterTomorrow[1] + "月" + dayAfterTomorrow[2] + "日 后天");
    }

    public final void loadTimeItems() {
        timeItems = new ArrayList<>();
        // Adds two entries for each hour i from 0 to 22, giving 46 slots from "00:00" to "22:30";
        // the i < 10 branch pads the hour to two digits.
        for (int i = 0; i < 23; i++) {
            if (i < 10) {
                timeItems.add("0" + i + ":00");
                timeItems.add("0" + i + ":30");
            } else {
                timeItems.add(i + ":00");
                timeItems.add(i + ":30");
            }
        }
    }

    public final void bindWheelAdapters() {
        // The wheels are non-cyclic and both start at index 0, which matches the order of dayItems
        // and timeItems; the selection starts there too, so moving one wheel sends a whole time.
        selectedDayText = dayItems.get(0);
        selectedDate = todayDate;
        selectedTime = timeItems.get(0);
        mFirstWheelView.setCyclic(false);
        updateFirstWheelAdapter(dayItems, 0);
        mSencondWheelView.setCyclic(false);
        updateSecondWheelAdapter(timeItems, 0);
    }

    @Override
    public void notifyDataChange() {

    }

    @Override
    public LinearLayout.LayoutParams getLayoutParams(View view) {
        // Every wheel gets weight 1, so the wheels split the spare space in the LinearLayout
        // equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        return layoutParams;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        super.onChanged(wheelView, oldValue, newValue);
        // The wheel is matched by reference, and the null checks guard against a change event
        // arriving before a wheel field is set.
        if (mFirstWheelView != null && wheelView == mFirstWheelView) {
            selectedDayText = dayItems.get(newValue);
            // With only three day items, newValue is 0 to 2; any other index would leave
            // selectedDate unchanged.
            switch (newValue) {
                case 0:
                    selectedDate = todayDate;
                    break;
                case 1:
                    selectedDate = tomorrowDate;
                    break;
                case 2:
                    selectedDate = dayAfterTomorrowDate;
                    break;
            }
        } else if (mSencondWheelView != null && wheelView == mSencondWheelView) {
            selectedTime = timeItems.get(newValue);
        }
        // The display text is the day label followed directly by the time with no separator, for
        // example "03月07日 今天08:30"; an empty part is simply skipped.
        StringBuffer pick = new StringBuffer();
        if (!TextUtils.isEmpty(selectedDayText)) {
            pick.append(selectedDayText);
        }
        if (!TextUtils.isEmpty(selectedTime)) {
            pick.append(selectedTime);
        }
        // The date and time are joined by a space and seconds are appended, e.g.
        // "2026-03-07 08:30:00".
        String s = selectedDate + " " + selectedTime + ":00";
        // Without a listener the selection is still stored in the fields, but nothing is reported.
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelected(pick.toString(),s);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnBackSelectTimeListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }
}
