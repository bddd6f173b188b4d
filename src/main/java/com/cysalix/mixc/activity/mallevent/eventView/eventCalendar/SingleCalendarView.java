/*
 * Shows the event calendar as a strip of single week rows that the user pages through with a
 * ViewPager, below a fixed row of weekday labels. The pager adapter turns the months in
 * calendarResultData into a flat list of Sunday-first WeekBeans, where a week spanning two months
 * takes days from both. While building, it records which week and column hold the date given to
 * setCurDay. setCurDay must run before any paging, since the adapter reads calendarResultData when
 * it builds weeks. A tap on a day cell, or notifyCalendarChange from outside, goes through
 * selectDay, which updates the shared selection indices and rebinds only the affected rows on
 * screen; only taps notify the date listener and the parent.
 */
package com.cysalix.mixc.activity.mallevent.eventView.eventCalendar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.WeekBean;
import com.cysalix.mixc.model.DayBean;
import com.cysalix.mixc.model.EventMonthModel;
import com.cysalix.mixc.restful.resultdata.MallEventCalendarResultData;
import com.cysalix.mixc.view.NoScrollViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Each pager page is one WeekRowView bound to the WeekBean at the same index in weekViews, and
 * this class is the click listener for every day cell.
 */
public class SingleCalendarView extends BaseCalendarView implements View.OnClickListener{
    private CalendarPagerAdapter pagerAdapter;
    /**
     * Every week of the loaded months in display order; a page position, the first element of each
     * index pair and the number in an "item_" tag all index this list. The capacity assumes about
     * five weeks per month and is only an initial size.
     */
    private ArrayList<WeekBean> weekViews = new ArrayList<>((CalendarConfig.MONTHS_BEFORE + CalendarConfig.MONTHS_AFTER + 1) * 5);//周列表
    /**
     * Pool of WeekBeans from the previous build, reused by obtainWeek so that each rebuild from
     * setCurDay does not allocate new weeks.
     */
    private ArrayList<WeekBean> recycledWeeks = new ArrayList<>((CalendarConfig.MONTHS_BEFORE + CalendarConfig.MONTHS_AFTER + 1) * 5);
    /**
     * Week on the currently selected page; null until the first page change.
     */
    public WeekBean curVisibleWeek;

    public SingleCalendarView(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void initViewPager() {
        // The pager is 47dp high and sits 31dp from the top, just under the 31dp weekday labels
        // from initWeekText; the bottom padding of 13 is in raw pixels, not dp.
        mCalendarVp = new NoScrollViewPager(getContext());
        // Swiping stays enabled; onClick ignores taps whenever this flag is turned on.
        mCalendarVp.setNoScroll(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHelper.dp2px(47));
        lp.topMargin = screenHelper.dp2px(31);
        mCalendarVp.setPadding(0,0,0,13);
        addView(mCalendarVp, lp);
        mCalendarVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Paging moves the chosen day to the first real date of the new week, skipping the
                // null slots that pad the start of the first week, and returns at the first hit.
                curVisibleWeek = weekViews.get(position);
                for (int i = 0; i < curVisibleWeek.days.length; i++) {
                    if (curVisibleWeek.days[i] != null) {
                        choseDayBean = curVisibleWeek.days[i];
                        return;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void notifyCalendarChange(DayBean choseDayBean) {
        // r is the column and x the week index of the match; -1 means the date is in no loaded
        // week and nothing is selected.
        int r = -1;
        int x = -1;
        for (int k = 0; k < weekViews.size(); k++) {//遍历看看新日期在哪个星期中,然后通知这个星期中view，更新UI
            WeekBean w = weekViews.get(k);
            for (int i = 0; i < w.days.length; i++) {
                // The break leaves only the inner loop, so scanning continues over later weeks and
                // the last matching week wins.
                if (w.days[i] != null && w.days[i].compare(choseDayBean)) {
                    r = i;
                    x = k;
                    break;
                }
            }
        }
        if (x != -1) {
            // Passing false applies the selection without reporting it to the date listener or the
            // parent; the pager is not moved to that week.
            selectDay(x, r, false);
        }
    }

    /**
     * Sets the chosen day and jumps the pager, without animation, to the first week holding it;
     * the !f conditions stop both loops after the first match. If the day is in no loaded week,
     * only choseDayBean changes.
     */
    public void synCalendarByMonth(DayBean dayBean) {
        choseDayBean = dayBean;
        boolean f = false;
        for (int i = 0; i < weekViews.size() && !f; i++) {
            WeekBean w = weekViews.get(i);
            for (int k = 0; k < w.days.length && !f; k++) {
                if (dayBean.compare(w.days[k])) {
                    f = true;
                    mCalendarVp.setCurrentItem(i, false);
                }
            }
        }

    }

    @Override
    protected void initWeekText() {
        // Seven labels taken from WEEK_DAYS in order, each 31dp high and one seventh of the screen
        // wide, placed by left margin; e.g. a 1080px screen gives 154px columns (1080 / 7
        // truncated), so the seventh label starts at 924px.
        int color = ContextCompat.getColor(getContext(), R.color.color_999999);
        int h = screenHelper.dp2px(31);
        int w = (int) (screenHelper.screenWidth / 7.0F);
        int mPadding = screenHelper.dp2px(1);
        int day = 0;
        while (day < 7) {
            TextView tv = new TextView(getContext());
            tv.setBackgroundResource(R.color.white);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setTextColor(color);
            tv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            tv.setText(WEEK_DAYS[day]);
            tv.setPadding(0, 0, 0, mPadding);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
            lp.leftMargin = w * day;
            addView(tv, lp);
            day++;
        }
    }


    /**
     * Loads new result data and rebuilds all weeks around mCurDay, a yyyy-MM-dd date whose week
     * becomes the fallback page. curChoseDate is compared with DayBean.getDate(): an empty string,
     * or a date in no loaded week, shows mCurDay's week, while a match becomes the selected cell.
     * curChoseDate must not be null, since equals is called on it.
     */
    public void setCurDay(MallEventCalendarResultData calendarTime, String mCurDay,String curChoseDate) {
        // Assigned before the adapter is created or updated, because initCalendar and buildWeeks
        // read the months from it.
        calendarResultData = calendarTime;
        if (pagerAdapter == null) {
            pagerAdapter = new CalendarPagerAdapter(mCurDay);
            mCalendarVp.setAdapter(pagerAdapter);
        } else {
            // Reusing the adapter rebuilds weekViews in place; setting it again makes the pager
            // drop its current pages and instantiate them from the new list.
            pagerAdapter.setDate(mCurDay);
            mCalendarVp.setAdapter(pagerAdapter);
        }

        if (curChoseDate.equals("")) {
            // curDayIndex[0] was set by markSelectedDay during the rebuild to the week holding
            // mCurDay.
            mCalendarVp.setCurrentItem(curDayIndex[0], false);
        } else {
            for (int i = 0; i < weekViews.size(); i++) {
                WeekBean w = weekViews.get(i);
                if (w != null) {
                    for (int k = 0; k < w.days.length; k++) {
                       DayBean b = w.days[k];
                        if (b != null && curChoseDate.equals(b.getDate())) {
                            // Current and old selection both point at the found cell, so a later
                            // selectDay in another week rebinds this row as the old one.
                            curSelectDayIndex[0] = i;
                            curSelectDayIndex[1] = k;
                            oldSelectDayIndex[0] = i;
                            oldSelectDayIndex[1] = k;
                            // Setting the adapter again here makes the pages rebind with the new
                            // selection indices.
                            mCalendarVp.setAdapter(pagerAdapter);
                            mCalendarVp.setCurrentItem(i, false);
                            return;
                        }
                    }
                }
            }
            mCalendarVp.setCurrentItem(curDayIndex[0], false);
        }

    }


    @Override
    public void onClick(View v) {
        // Taps are ignored while the pager's no-scroll flag is on.
        if (mCalendarVp.getNoScroll() ) {
            return;
        }
        // Cells with empty text carry no date and are not selectable.
        if (((TextView) v).getText().toString().equals("")){
            return;
        }
        // The keyed tag holds the week index and the plain tag the column; both are unboxed, so a
        // cell lacking either tag would throw.
        int pos = (int) (v.getTag(R.id.calendar_pos));
        int index = (int) (v.getTag());
        selectDay(pos, index, true);
    }


    /**
     * Records the new cell in curSelectDayIndex and choseDayBean, then rebinds the row now holding
     * the selection and, if the week changed, the row holding the previous one, so both cells are
     * redrawn. Rows are found by their "item_" tag, so only pages attached to the pager are
     * rebound; others are bound when instantiated. fromUser is true only for taps.
     */
    private void selectDay(int pos, int index, boolean fromUser) {
        curSelectDayIndex[0] = pos;
        curSelectDayIndex[1] = index;
        choseDayBean = weekViews.get(pos).days[index];
        WeekRowView weekRow = (WeekRowView) mCalendarVp.findViewWithTag("item_" + pos);
        if (weekRow != null) {
            bindWeekRow(weekRow, pos, weekViews.get(pos));
        }

        // When both cells share a week, the single rebind above already covers the old cell.
        if (pos != oldSelectDayIndex[0]) {
            weekRow = (WeekRowView) mCalendarVp.findViewWithTag("item_" + oldSelectDayIndex[0]);
            if (weekRow != null) {
                bindWeekRow(weekRow, oldSelectDayIndex[0], weekViews.get(oldSelectDayIndex[0]));
            }
        }

        // Updated only after the rebinds, which need the previous week index.
        oldSelectDayIndex[0] = pos;
        oldSelectDayIndex[1] = index;
        if (fromUser) {
            if (onDateChoseListener != null) {
                onDateChoseListener.onDateChose(choseDayBean.getDate());
            }
            mECvParent.notifyCalendarChange(choseDayBean,false);
        }
    }

    private class CalendarPagerAdapter extends PagerAdapter {
        /**
         * Pool of detached WeekRowViews; destroyItem adds to its end and obtainItemView takes from
         * its front.
         */
        private ArrayList<View> recycledViews = new ArrayList<>(5);
        /**
         * The date from curDate, with the month 1-based to match DayBean.month, compared by
         * markSelectedDay.
         */
        private int selectedYear;
        private int selectedMonth;
        private int selectedDay;
        /**
         * Reused across rebuilds; after initCalendar it points at the first day of the month being
         * built.
         */
        private Calendar calendar;
        private String curDate;

        public CalendarPagerAdapter(String date) {
           curDate = date;
            initCalendar();
        }

        public void setDate(String string) {
            curDate = string;
            initCalendar();
        }

        /**
         * Parses curDate into the selected year, month and day, then moves the calendar to the
         * month at index MONTHS_BEFORE, parsed from a yyyy-MM string so it lands on day 1, before
         * buildWeeks steps back to month 0. If curDate fails to parse, the calendar keeps its
         * previous time, or the current time on first use.
         */
        private void initCalendar() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // 将字符串转换为日期
            Date date = null;
            try {
                date = format.parse(curDate);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Weeks run Sunday to Saturday, matching the seven columns.
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            String mFn = calendarResultData.getMonths().get(CalendarConfig.MONTHS_BEFORE).getMonth();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            try {
                date = dateFormat.parse(mFn);//将字符串如yyyy-MM 格式化为date
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            buildWeeks();
        }

        @Override
        public int getCount() {
            return weekViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeekRowView view = (WeekRowView) obtainItemView();
            // The tag lets selectDay find this page with findViewWithTag; destroyItem clears it so
            // a recycled view is not found under an old position.
            view.setTag("item_" + position);
            container.addView(view);
            WeekBean bean = weekViews.get(position);
            bindWeekRow(view, position, bean);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            WeekRowView view = (WeekRowView) object;
            view.setTag("");
            container.removeView(view);
            recycledViews.add(view);
        }

        private View obtainItemView() {
            return recycledViews.size() > 0 ? recycledViews.remove(0) : new WeekRowView(getContext());
        }

        private void buildWeeks() {
            // Steps back to month 0 of the loaded range, so the months list index and the calendar
            // move in step from here.
            calendar.add(Calendar.MONTH, -CalendarConfig.MONTHS_BEFORE);
            // Old weeks go to the pool before the list is cleared; every day slot of a reused week
            // is overwritten or set to null.
            recycledWeeks.addAll(weekViews);
            weekViews.clear();
            int month_max_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH);
            // Column of day 1, with Sunday as 0; e.g. a month starting on Wednesday gives w = 3,
            // so slots 0 to 2 stay null and slots 3 to 6 hold days 1 to 4.
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            int curDay = 0;
            int nextIndex = 0;
            // Months run from index 0 to count, so getMonths() must hold count + 1 entries, each
            // with one DayBean per day of its month.
            int count = CalendarConfig.MONTHS_BEFORE + CalendarConfig.MONTHS_AFTER;
            EventMonthModel month = calendarResultData.getMonths().get(0);
            WeekBean weekDays = obtainWeek();
            for (int i = 0; i < 7; i++) {
                if (i < w) {
                    weekDays.days[i] = null;
                } else {
                    curDay++;
                    // The DayBean from the month's day list is stamped with its year, 1-based
                    // month and day, which markSelectedDay compares against.
                    weekDays.days[i] = month.getDays().get(curDay - 1);
                    weekDays.days[i].year = curYear;
                    weekDays.days[i].month = curMonth + 1;
                    weekDays.days[i].day = curDay;
                }
            }

            // The first week is added and passed to markSelectedDay like the others, so a selected
            // date in it is recorded.
            weekViews.add(weekDays);
            markSelectedDay(weekDays);
            while (true) {
                // Fill whole weeks while seven days of this month remain; e.g. a 30-day month that
                // started on Wednesday yields 5–11, 12–18 and 19–25 here, leaving curDay at 25.
                if (curDay + 7 <= month_max_day) {
                    weekDays = obtainWeek();
                    for (int i = 0; i < 7; i++) {
                        curDay++;
                        weekDays.days[i] = month.getDays().get(curDay - 1);
                        weekDays.days[i].year = curYear;
                        weekDays.days[i].month = curMonth + 1;
                        weekDays.days[i].day = curDay;
                    }
                    weekViews.add(weekDays);
                    markSelectedDay(weekDays);
                    continue;
                }

                // Fewer than seven days remain: in the example, slots 0 to 4 take days 26 to 30
                // and curDay passes 30 at slot 5, so left = 5.
                if (curDay != month_max_day) {
                    // 本月剩余天数不足一周，余下位置用下个月的日期补齐
                    weekDays = obtainWeek();
                    int left = 0;
                    for (int index = 0; index < 7; index++) {
                        curDay++;
                        if (curDay > month_max_day) {
                            left = index;
                            break;
                        }
                        weekDays.days[index] = month.getDays().get(curDay - 1);
                        weekDays.days[index].year = curYear;
                        weekDays.days[index].month = curMonth + 1;
                        weekDays.days[index].day = curDay;
                    }

                    // The next month's day 1 falls in slot left, so its first days fill the rest
                    // of the week, 1 and 2 in the example, and the loop goes on from curDay = 2
                    // without rereading the weekday.
                    if (nextIndex < count) {
                        nextIndex++;
                        month = calendarResultData.getMonths().get(nextIndex);//加载下一个月数据
                        // The calendar sits on the 1st, so adding a month lands on the next
                        // month's 1st and getActualMaximum gives that month's length.
                        calendar.add(Calendar.MONTH, 1);
                        curYear = calendar.get(Calendar.YEAR);
                        curMonth = calendar.get(Calendar.MONTH);
                        month_max_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                        curDay = 0;
                        for (int i = left; i < 7; i++) {
                            curDay++;
                            weekDays.days[i] = month.getDays().get(curDay - 1);
                            weekDays.days[i].year = curYear;
                            weekDays.days[i].month = curMonth + 1;
                            weekDays.days[i].day = curDay;
                        }
                        weekViews.add(weekDays);
                        markSelectedDay(weekDays);
                        continue;
                    }
                    // After the last month, the remaining slots are left empty and building ends.
                    for (int i = left; i < 7; i++) {
                        weekDays.days[i] = null;
                    }
                    weekViews.add(weekDays);
                    markSelectedDay(weekDays);
                    return;
                }

                // Here the month ended exactly on a Saturday, so the next month, if any, starts at
                // slot 0 of a new week.
                if (nextIndex >= count) {
                    return;
                }
                nextIndex++;
                month = calendarResultData.getMonths().get(nextIndex);
                calendar.add(Calendar.MONTH, 1);
                curYear = calendar.get(Calendar.YEAR);
                curMonth = calendar.get(Calendar.MONTH);
                month_max_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                curDay = 0;
            }
        }

        /**
         * Called right after a week is appended, so weekViews.size() - 1 is that week's index. The
         * week holding the date from curDate sets curDayIndex, curSelectDayIndex and choseDayBean;
         * if no week holds it, these keep their earlier values.
         */
        private void markSelectedDay(WeekBean weekDay) {
            DayBean[] datas = weekDay.days;
            for (int i = 0; i < datas.length; i++) {
                if (datas[i] != null) {
                    if (datas[i].year == selectedYear && datas[i].month == selectedMonth && datas[i].day == selectedDay) {
                        curDayIndex[1] = i;
                        curDayIndex[0] = weekViews.size() - 1;
                        choseDayBean = datas[i];

                        curSelectDayIndex[1] = i;
                        curSelectDayIndex[0] = curDayIndex[0];
                    }
                }
            }
        }

        private WeekBean obtainWeek() {
            WeekBean model = recycledWeeks.size() > 0 ? recycledWeeks.remove(0) : new WeekBean();
            return model;
        }
    }


    /**
     * One page: seven square 30dp cells, each centred in a column one seventh of the screen wide
     * and 4dp from the top; e.g. a 154px column with 90px cells at 3x density gives a left offset
     * of 32px. On a screen too narrow for the cell, the offset is clamped to 0.
     */
    private class WeekRowView extends FrameLayout {
        public TextView[] dayViews = new TextView[7];
        private int topOffset;
        private int leftOffset;
        private int cellSize;
        private int columnWidth;

        public WeekRowView(@NonNull Context context) {
            super(context);
            topOffset = screenHelper.dp2px(4);
            cellSize = screenHelper.dp2px(30);
            columnWidth = (int) (screenHelper.screenWidth / 7.0F);
            leftOffset = (int) ((float) (columnWidth - cellSize) / 2.0F);
            if (leftOffset < 0) {
                leftOffset = 0;
            }

            for (int day = 0; day < 7; day++) {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setGravity(Gravity.CENTER);
                LayoutParams lp = new LayoutParams(cellSize, cellSize);
                lp.leftMargin = columnWidth * day + leftOffset;
                lp.topMargin = topOffset;
                // Every cell reports taps to the enclosing view's onClick.
                tv.setOnClickListener(SingleCalendarView.this);
                dayViews[day] = tv;
                addView(tv, lp);
            }
        }
    }

    /**
     * Hands each of the seven slots, null for empty ones, to setDay along with the week index and
     * column.
     */
    private void bindWeekRow(WeekRowView view, int pos, WeekBean week) {
        for (int i = 0; i < 7; i++) {
            setDay(week.days[i], view.dayViews[i], pos, i);
        }
    }
}
