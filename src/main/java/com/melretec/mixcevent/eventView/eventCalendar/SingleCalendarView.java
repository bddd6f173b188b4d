/*
 * Shows a one-week-high calendar strip: a row of seven weekday labels sits above a ViewPager, and
 * each page of the pager is one week. setEventData must be called first. It stores the month data
 * and creates or refreshes the adapter, whose initCalendar and buildWeeks fill the shared weeks
 * list, and then it turns to the wanted week. The weeks list is indexed by pager position.
 * selectedPos, pendingPos and todayPos hold week and day indices into that list. selectPosition,
 * bindDayData, scrollToDate and cell clicks move the selection and redraw the affected rows
 * through fillWeekRow.
 */
package com.melretec.mixcevent.eventView.eventCalendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.viewpager.widget.PagerAdapter;
import com.cysalix.mixc.CalendarConfig;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.DayBean;
import com.melretec.mixcevent.model.EventMonthModel;
import com.melretec.mixcevent.model.WeekBean;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历组件
 * */
public class SingleCalendarView extends BaseCalendarView implements View.OnClickListener {

    /**
     * Set on every page change to the week now shown.
     */
    public WeekBean selectedWeek;              // 已选中的周
    /**
     * Sized for about five weeks per month over the monthsBefore + monthsAfter + 1 month window;
     * an index here equals a pager position.
     */
    public ArrayList<WeekBean> weeks = new ArrayList<>((CalendarConfig.monthsAfter + CalendarConfig.monthsBefore + 1) * 5);
    /**
     * Pool of WeekBeans from the previous build, reused by obtainWeekBean; buildWeeks overwrites
     * all seven slots of each bean it takes, so no old days remain.
     */
    public ArrayList<WeekBean> recycledWeeks = new ArrayList<>((CalendarConfig.monthsAfter + CalendarConfig.monthsBefore + 1) * 5);
    public CalendarPagerAdapter pagerAdapter;


    public SingleCalendarView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initChildViews() {
        viewPager = new NoScrollViewPager(getContext());
        // false keeps swiping on; onClick ignores cell taps whenever no-scroll mode is on.
        viewPager.setNoScroll(false);
        FrameLayout.LayoutParams vpLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(47));
        // The 31dp top margin matches the height of the weekday labels added in initData, so the
        // week rows start right below them.
        vpLp.topMargin = ScreenUtils.dp2px(31);
        viewPager.setPadding(0, 0, 0, 13);
        addView(viewPager, vpLp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // selectedDay becomes the first non-null slot of the week, e.g. slot 3 for a
                // month's first week that starts on a Wednesday; selectedPos is not changed here.
                selectedWeek = weeks.get(position);
                for (int i = 0; i < selectedWeek.days.length; i++) {
                    if (selectedWeek.days[i] != null) {
                        selectedDay = selectedWeek.days[i];
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        int wday_color = ContextCompat.getColor(getContext(), R.color.color_999999);
        int h = ScreenUtils.dp2px(31);
        // Integer width of one seventh of the screen, e.g. 1080 / 7 = 154 px, the same column
        // width WeekRowView uses so labels line up with day cells.
        int tabW = (int) (ScreenUtils.getScreenW() / 7.0f);
        int tabH = h;
        int bh = ScreenUtils.dp2px(1);
        for(int i=0; i<7; i++){
            TextView tab = new TextView(getContext());
            tab.setBackgroundResource(R.color.white);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tab.setTextColor(wday_color);
            tab.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Label i sits over slot i, and buildWeeks puts Sunday in slot 0.
            tab.setText(weekNameResIds[i]);
            tab.setPadding(0, 0, 0, bh);
            FrameLayout.LayoutParams tab_lp = new FrameLayout.LayoutParams(tabW, tabH);
            tab_lp.leftMargin = tabW * i;
            addView(tab, tab_lp);
        }
    }

    @Override
    public void bindDayData(DayBean day) {
        int w_pos = -1, d_pos = -1;
        // The break only leaves the inner loop, so the scan covers every week and a later match
        // would replace an earlier one.
        for (int i = 0; i < weeks.size(); i++) {
            WeekBean tmp_week = weeks.get(i);
            for (int k = 0; k < tmp_week.days.length; k++) {
                DayBean tmp_day = tmp_week.days[k];
                if (tmp_day != null && tmp_day.compare(day)) {
                    w_pos = i;
                    d_pos = k;
                    break;
                }
            }
        }
        // A day outside the built weeks is ignored; a match is selected without notifying
        // listeners.
        if (w_pos != -1) {
            selectPosition(w_pos, d_pos, false);
        }
    }


    /**
     * Marks days[d_pos] of week w_pos as selected and redraws that row and the previously selected
     * row when their pages exist, then records the choice in pendingPos. With isSendDateChangeMsg
     * true it also reports the date to dateChoseListener and parentCalendar.
     */
    public final void selectPosition(final int w_pos, final int d_pos, boolean isSendDateChangeMsg) {
        //选中新的
        selectedPos[0] = w_pos;
        selectedPos[1] = d_pos;
        selectedDay = weeks.get(w_pos).days[d_pos];
        // Only pages the pager has instantiated carry the "item_" + position tag, so off-screen
        // weeks are simply skipped and get drawn when created.
        WeekRowView wv = (WeekRowView) viewPager.findViewWithTag("item_" + w_pos);
        if (wv != null) {
            fillWeekRow(wv, w_pos, weeks.get(w_pos));
        }
        //刷新上次的选中
        if (w_pos != pendingPos[0]) {
            // Redrawing the old week lets it drop its highlight; when both selections are in the
            // same week the redraw above already covered it.
            WeekRowView tmp_wv = (WeekRowView) viewPager.findViewWithTag("item_" + pendingPos[0]);
            if (tmp_wv != null) {
                fillWeekRow(tmp_wv, pendingPos[0], weeks.get(pendingPos[0]));
            }
        }
        //记录此次选中
        pendingPos[0] = w_pos;
        pendingPos[1] = d_pos;

        // Day clicks pass true; bindDayData passes false so that parentCalendar.setDayData is not
        // called back from here.
        if (isSendDateChangeMsg) {
            if (dateChoseListener != null){
                dateChoseListener.onDateChose(selectedDay.getDate());
            }

            parentCalendar.setDayData(selectedDay,false);
        }
    }

    public void setEventData(MallEventCalendarResultData resultData,String month,String date){

        // Must be stored before the adapter is built, since initCalendar and buildWeeks read
        // resultData.
        this.resultData = resultData;
        if(pagerAdapter == null) {
            pagerAdapter = new CalendarPagerAdapter(month);
            viewPager.setAdapter(pagerAdapter);
        }else {
            pagerAdapter.updateData(month);
            // Setting the adapter again makes the pager rebuild all pages from the rebuilt weeks
            // list.
            viewPager.setAdapter(pagerAdapter);
        }

        // An empty date shows the week that markTodayInWeek found during the build.
        if(date.equals(""))
            viewPager.setCurrentItem(todayPos[0], false);
        else {
            int weekIndex = 0;
            while (true) {
                if (weekIndex < weeks.size()) {
                    WeekBean tmp_week = weeks.get(weekIndex);
                    if (tmp_week != null) {
                        int dayIndex = 0;
                        while (true) {
                            if (dayIndex < tmp_week.days.length) {
                                DayBean tmp_day = tmp_week.days[dayIndex];
                                if (tmp_day != null) {
                                    // Matches the exact getDate() string of a day; the first match
                                    // in week order wins and the method returns.
                                    if (date.equals(tmp_day.getDate())) {
                                        selectedPos[0] = weekIndex;
                                        selectedPos[1] = dayIndex;
                                        pendingPos[0] = weekIndex;
                                        pendingPos[1] = dayIndex;
                                        // Both selectedPos and pendingPos point at the match
                                        // before pages are rebuilt, so the new pages draw it as
                                        // selected and a later selectPosition clears it correctly.
                                        viewPager.setAdapter(pagerAdapter);
                                        viewPager.setCurrentItem(weekIndex, false);
                                        return;
                                    }
                                }
                                dayIndex++;
                            } else {
                                break;
                            }
                        }
                    }
                }else {
                    break;
                }
                weekIndex++;
            }
                // Reached when no day matches date, so the pager falls back to the reference day's
                // week.
                viewPager.setCurrentItem(todayPos[0], false);
        }
    }




    /**
     * Turns the month data into the weeks list and serves one WeekRowView per week, reusing
     * detached row views from recycledViews.
     */
    public class CalendarPagerAdapter extends PagerAdapter {
        public Calendar calendar;
        public ArrayList<View> recycledViews;
        public String date;
        public int year = 0;
        public int month = 0;
        public int day = 0;

        /**
         * date is a "yyyy-MM-dd" string giving the reference day that markTodayInWeek looks for.
         */
        public CalendarPagerAdapter(String date) {
            this.recycledViews = new ArrayList<View>(5);
            this.date = date;
            initCalendar();
        }

        /**
         * Expects calendar on day 1 of the centre month and resultData.getMonths() to hold
         * monthsBefore + monthsAfter + 1 months in order, each with at least as many days as the
         * month has. The DayBeans in that data are stored into the rows and get their year, month
         * and day set in place.
         */
        public final void buildWeeks() {
            calendar.add(Calendar.MONTH, -CalendarConfig.monthsBefore);
            // Beans from the last build go back into the pool before the list is refilled.
            recycledWeeks.addAll(weeks);
            weeks.clear();

            WeekBean bean;

            int dayMaxNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH);
            // DAY_OF_WEEK is 1 for Sunday, so this is the Sunday-based column of day 1; e.g. a
            // month starting Wednesday gives 3, slots 0 to 2 stay null and days 1 to 4 fill slots
            // 3 to 6.
            int firstCalIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            int dayNum = 0;
            // Counts months after the first one; monthIndex runs from 0 to monthCount, so
            // monthCount + 1 months are laid out.
            int monthCount = CalendarConfig.monthsBefore + CalendarConfig.monthsAfter;
            EventMonthModel month = resultData.getMonths().get(0);
            bean = obtainWeekBean();
            for (int i = 0; i < 7; i++) {
                if (i < firstCalIndex) {
                    bean.days[i] = null;
                } else {
                    dayNum++;
                    bean.days[i] = month.getDays().get(dayNum - 1);
                    bean.days[i].year = y;
                    bean.days[i].month = m + 1;
                    bean.days[i].day = dayNum;
                }
            }
            weeks.add(bean);
            markTodayInWeek(bean);
            int monthIndex = 0;
            while (true) {

                // Whole weeks while seven more days fit; for a 31-day month with dayNum 4 this
                // adds rows ending on days 11, 18 and 25, leaving 26 to 31.
                if (dayNum + 7 <= dayMaxNum) {
                    bean = obtainWeekBean();
                    for (int i = 0; i < 7; i++) {
                        ++dayNum;
                        bean.days[i] = month.getDays().get(dayNum - 1);
                        bean.days[i].year = y;
                        bean.days[i].month = m + 1;
                        bean.days[i].day = dayNum;
                    }
                    weeks.add(bean);
                    markTodayInWeek(bean);
                } else {
                    // The month ends mid-row: the rest of its days fill the first columns, e.g.
                    // days 26 to 31 in slots 0 to 5, leaving col at 6.
                    if (dayNum != dayMaxNum) {
                        bean = obtainWeekBean();
                        // fill the rest of the current month, col ends at the first free cell
                        int col = 0;
                        while (true) {
                            if (col >= 7) {
                                col = 0;
                                break;
                            }
                            if (++dayNum > dayMaxNum) {
                                break;
                            }
                            bean.days[col] = month.getDays().get(dayNum - 1);
                            bean.days[col].year = y;
                            bean.days[col].month = m + 1;
                            bean.days[col].day = dayNum;
                            col++;
                        }

                        // In the last month the free cells stay null and building ends.
                        if (monthIndex >= monthCount) {
                            for (; col < 7; col++) {
                                bean.days[col] = null;
                            }
                            weeks.add(bean);
                            markTodayInWeek(bean);
                            return;
                        } else {
                            monthIndex++;
                            // Otherwise the next month's days fill the same row from col on, so a
                            // week spanning two months is one row, and the next month continues
                            // from dayNum.
                            month = resultData.getMonths().get(monthIndex);
                            calendar.add(Calendar.MONTH, 1);
                            y = calendar.get(Calendar.YEAR);
                            m = calendar.get(Calendar.MONTH);
                            dayMaxNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                            dayNum = 0;
                            for (; col < 7; col++) {
                                dayNum++;
                                bean.days[col] = month.getDays().get(dayNum - 1);
                                bean.days[col].year = y;
                                bean.days[col].month = m + 1;
                                bean.days[col].day = dayNum;
                            }
                            weeks.add(bean);
                            markTodayInWeek(bean);
                        }
                    } else {

                        // The month ended exactly on a Saturday, so the next month starts a fresh
                        // row at slot 0, or building stops after the last month.
                        if (monthIndex >= monthCount) {
                            return;
                        }
                        monthIndex++;
                        month = resultData.getMonths().get(monthIndex);
                        calendar.add(Calendar.MONTH, 1);
                        y = calendar.get(Calendar.YEAR);
                        m = calendar.get(Calendar.MONTH);
                        dayMaxNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                        dayNum = 0;
                    }
                }
            }
        }

        /**
         * Called right after each week is added, so weeks.size() - 1 is that week's index. A day
         * equal to the reference year, month and day sets todayPos, selectedPos and selectedDay.
         * If no day in the window matches, these keep their earlier values.
         */
        public final void markTodayInWeek(WeekBean week) {
            for (int i = 0; i < week.days.length; i++) {
                if (week.days[i] != null) {
                    if (week.days[i].year == year
                            && week.days[i].month == month
                            && week.days[i].day == day) {
                        todayPos[1] = i;
                        todayPos[0] = weeks.size() - 1;
                        selectedDay = week.days[i];
                        selectedPos[1] = i;
                        selectedPos[0] = todayPos[0];

                    }
                }
            }
        }

        @Override
        public int getCount() {
            return weeks.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeekRowView wv = (WeekRowView) obtainItemView();
            // The tag lets selectPosition find this row with findViewWithTag.
            wv.setTag("item_" + position);
            container.addView(wv);
            WeekBean week = weeks.get(position);
            fillWeekRow(wv, position, week);
            return wv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            WeekRowView wv = (WeekRowView) object;
            // Clearing the tag keeps a detached, pooled row from being found as the page for this
            // position.
            wv.setTag("");
            container.removeView(wv);
            recycledViews.add(wv);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its own row view.
            return view == obj;
        }


        public final WeekBean obtainWeekBean() {
            WeekBean bean = null;
            if (recycledWeeks.size() > 0) {
                bean = recycledWeeks.remove(0);
            } else {
                bean = new WeekBean();
            }
            return bean;
        }

        public final View obtainItemView() {
            View v = null;
            if (recycledViews.size() > 0) {
                v = recycledViews.remove(0);
            } else {
                v = new WeekRowView(getContext());
            }
            return v;
        }

        /**
         * Rebuilds the weeks for a new reference date, reusing the Calendar instance.
         */
        public void updateData(String date) {
            this.date = date;
            initCalendar();
        }

        /**
         * Runs in two steps: the reference date sets year, month and day for markTodayInWeek, then
         * calendar is moved to the first day of the month at index monthsBefore of resultData,
         * which buildWeeks treats as the centre month.
         */
        public final void initCalendar() {
            if(calendar == null)
                calendar = Calendar.getInstance();
            DateFormat dateFormat =
                    new SimpleDateFormat("yyyy-MM-dd");
            try {
                // If parsing fails, the calendar keeps its previous time, or the current time on
                // first use, and that becomes the reference day.
                Date date1 = dateFormat.parse(date);
                calendar.setTime(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setFirstDayOfWeek(Calendar.SUNDAY); //设置一周开始（这里为周日）
            year = calendar.get(Calendar.YEAR);
            // Stored 1-based to match the month values buildWeeks writes into DayBeans.
            month = calendar.get(Calendar.MONTH) + 1;   //java月份从0开始
            day = calendar.get(Calendar.DATE);

            // This local String shadows the int field month, which keeps the value set above.
            String month = resultData.getMonths().get(CalendarConfig.monthsBefore).getMonth();
            DateFormat dateFormat2 =
                    new SimpleDateFormat("yyyy-MM");
            try {
                Date date1 = dateFormat2.parse(month);
                // A "yyyy-MM" parse gives day 1 of that month.
                calendar.setTime(date1);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            buildWeeks();
        }
    }



    /**
     * One week row: seven square day cells, each centred in a seventh of the screen width.
     */
    public class WeekRowView extends FrameLayout{
        public TextView[] dayViews;
        public int topMargin = ScreenUtils.dp2px(4);
        public int cellSize = ScreenUtils.dp2px(30);
        public int cellWidth, leftOffset;

        public WeekRowView(@NonNull Context context) {
            super(context);
            dayViews = new TextView[7];

            cellWidth = (int) (ScreenUtils.getScreenW() / 7.0f);
            // Centres the cell in its column, e.g. cellWidth 154 px and cellSize 90 px give an
            // offset of 32 px; a narrow screen clamps it to 0.
            leftOffset = (int) ((cellWidth - cellSize) / 2.0f);
            if(leftOffset < 0)
                leftOffset = 0;
            for(int i=0; i<7; i++){
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setGravity(Gravity.CENTER);
                LayoutParams cp = new LayoutParams(cellSize, cellSize);
                cp.leftMargin = cellWidth * i + leftOffset;
                cp.topMargin = topMargin;
                // Every cell click is handled by the outer view's onClick.
                tv.setOnClickListener(SingleCalendarView.this);
                dayViews[i] = tv;
                addView(tv, cp);
            }
        }
    }

    /** 更新周视图 */
    public final void fillWeekRow(WeekRowView wv, int w_pos, WeekBean bean) {
        // Null slots are also passed to updateDayView, so blank cells are redrawn as well.
        for(int d_pos=0; d_pos<7; d_pos++){
            DayBean dayBean = bean.days[d_pos];

            updateDayView(dayBean,wv.dayViews[d_pos], w_pos, d_pos);
        }
    }

    /**
     * Sets selectedDay and turns to the first week containing a day that compares equal to day,
     * without changing selectedPos or notifying anyone.
     */
    public void scrollToDate(DayBean day){
        selectedDay = day;
        int weekIndex = 0;
        boolean scrolled = false;
        while(weekIndex < weeks.size()) {
            WeekBean tmp_week = weeks.get(weekIndex);
            int dayIndex = 0;
            while (dayIndex< tmp_week.days.length) {
                // After the first match each remaining week's inner loop stops at once, so later
                // weeks are passed over without comparing.
                if(!scrolled){
                    if (day.compare(tmp_week.days[dayIndex])) {
                        viewPager.setCurrentItem(weekIndex, false);
                        scrolled = true;
                    }
                    dayIndex++;
                }else break;
            }
            weekIndex++;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the pager is in no-scroll mode.
        if(viewPager.getNoScroll()){
            return;
        };
        TextView tab = (TextView)v;
        String date_num = tab.getText().toString();
        // Cells with empty text are ignored. Otherwise the week index comes from the calendar_pos
        // tag and the day index from the plain tag, and both must be Integers for the casts to
        // work.
        if(!date_num.equals("")){
            int w_pos = (Integer) v.getTag(R.id.calendar_pos);
            int d_pos = (Integer) v.getTag();
            selectPosition(w_pos, d_pos, true);
        };
    }
}
