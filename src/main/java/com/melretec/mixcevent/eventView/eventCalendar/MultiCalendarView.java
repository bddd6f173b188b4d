/*
 * Shows a paged month calendar: a fixed header with a title, previous/next arrows and weekday
 * labels sits over a ViewPager with one 37-cell grid per month. The adapter builds the month list
 * from resultData: a window of monthsBefore + monthsAfter + 1 months around a start month. It also
 * recycles both grid views and MonthBean objects. Taps on cells, arrow clicks, page changes and
 * outside calls all update the shared selectedPos, pendingPos and selectedDay state, then rebind
 * the affected grids. The code also tracks which week line holds the selection, so the pager's
 * vertical translation can follow a collapse fraction.
 */
package com.melretec.mixcevent.eventView.eventCalendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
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
import com.melretec.mixcevent.model.MonthBean;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MultiCalendarView extends BaseCalendarView implements View.OnClickListener{
    public MonthPagerAdapter adapter;
    public FrameLayout headerContainer;
    public TextView titleText;
    public ImageView prevButton;
    public ImageView nextButton;
    public int titleHeight;
    public int weekHeaderHeight;
    public int headerOffset;
    /**
     * Day of month to select once the months are built; it is written by initCalendar and read by
     * locateSelectedDay.
     */
    public int selectedDay2;

    public int selectedYear;

    /**
     * One-based month (1 to 12), matched against MonthBean.month.
     */
    public int selectedMonth;
    public int listTopOffset;
    public int rowHeight;
    public int topOffset;
    public MonthBean currentMonth;
    /**
     * Scroll distance over which the header goes from offset to unshifted; recomputed in
     * onPageSelected from the page's line count.
     */
    public int curMonthHeight;
    /**
     * Last page reported by onPageSelected; -1 means none yet, and restorePagerPosition does
     * nothing in that case.
     */
    public int pendingPage =-1;
    /**
     * Zero-based week row (cell index / 7) that holds the current selection; it drives the pager's
     * upward shift.
     */
    public int visibleLine;
    public static final String NEXT_TAG = "next";
    public static final String PREV_TAG = "pre";
    public ArrayList<MonthBean> months =new ArrayList<MonthBean>(CalendarConfig.monthsAfter+1+CalendarConfig.monthsBefore); //月份数据集合
    public ArrayList<MonthBean> recycledMonths = new ArrayList<>(CalendarConfig.monthsAfter+1+CalendarConfig.monthsBefore); //回收利用的月份数据对象集合
    public Scroller pagerScroller;  //ViewPager内部Scroller对象，用于中止ViewPager的滑动动画
    /**
     * One-shot flag: when true, the next onPageSelected updates the title and height but keeps the
     * current selection, then clears the flag.
     */
    public boolean ignoringSelection = false;
    public void applyScrollFraction(float fraction){  //fraction 滚动的距离
        // Maps scroll distance to a factor from 1 down to 0. With curMonthHeight 200 and fraction
        // 100 the factor is 0.5, so the header sits at half of headerOffset. The pager also lifts
        // by the rows above the selected line, so that line stays in view.
        float alphaFraction = 1- fraction /curMonthHeight;
        headerContainer.setTranslationY(headerOffset*alphaFraction);
        viewPager.setTranslationY(alphaFraction*(headerOffset-getCurVisibleDayLine()*rowHeight));
    }
    public int getCurMonthHeight(){
        return curMonthHeight;
    }
    public MultiCalendarView(Context context) {
        super(context);
    }
    /* 定位选中的日期*/
    public final void locateSelectedDay() {
        // Finds the cell holding selectedDay2 in the selectedYear/selectedMonth page and points
        // the today, selected and pending positions at it as {page, cell}.
        for (int i = 0; i < months.size(); i++) {
            MonthBean month = months.get(i);
            if (month.year != selectedYear || month.month != selectedMonth) {
                continue;
            }
            // 37 cells cover every layout: the latest first weekday (index 6) plus 31 days ends at
            // index 36.
            for (int j = 0; j < 37; j++) {
                DayBean day = month.mCountDays[j];
                if (day == null) {
                    continue;
                }
                if (day.day == selectedDay2) {
                    todayPos[1] = j;
                    todayPos[0] = i;
                    selectedDay = day;
                    selectedPos[1] = j;
                    selectedPos[0] = i;
                    pendingPos[1] =j;
                    pendingPos[0] =i;
                    break;
                }
            }
        }
    }
    @Override
    public void init() {
        super.init();
        listTopOffset = ScreenUtils.dp2px(76);
        titleHeight = ScreenUtils.dp2px(53);
        weekHeaderHeight = ScreenUtils.dp2px(31);
        rowHeight = ScreenUtils.dp2px(34);
        topOffset= ScreenUtils.dp2px(13);
        // Header and pager start shifted up by the title height, which hides the title row until
        // applyScrollFraction moves them back.
        headerOffset = -titleHeight;
        headerContainer.setTranslationY(headerOffset);
        viewPager.setTranslationY(headerOffset);
        viewPager.setNoScroll(false);
    }
    public final void selectDay(int month, int dayPos, boolean notifyListener) {
        selectedPos[0] = month;
        selectedPos[1] = dayPos;
        // Positions are {page index, cell index}. The selected grid is rebound here so its cell
        // views show the new selection.
        selectedDay = months.get(month).mCountDays[dayPos];
        MonthGridView grid = (MonthGridView)viewPager.findViewWithTag("item_" + month);
        if (grid != null) {
            bindMonthCells(grid, month, months.get(month));
        }
        // pendingPos still holds the previous selection at this point, so when the month changed,
        // the old grid is rebound too and its highlight goes away. This must run before pendingPos
        // is overwritten below.
        if (month != pendingPos[0]) {
            MonthGridView oldGrid = (MonthGridView)viewPager.findViewWithTag("item_" + pendingPos[0]);
            if (oldGrid != null) {
                int oldMonth = pendingPos[0];
                bindMonthCells(oldGrid, oldMonth, months.get(oldMonth));
            }
        }
        pendingPos[0] =  month;
        pendingPos[1] = dayPos;
        setCurVisibleLine(dayPos/7);
        if (notifyListener) {
            if (dateChoseListener != null) {
                dateChoseListener.onDateChose(selectedDay.getDate());
            }
            // Listeners are notified only for user taps; bindDayData passes false so that syncing
            // from outside does not echo back.
            parentCalendar.setDayData(selectedDay, true);
        }
    }

    @Override
    public void initChildViews() {
        viewPager = new NoScrollViewPager(getContext());
        // A height of -1 is MATCH_PARENT. The 84dp top margin puts the pager directly under the
        // 84dp header made in initData.
        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(-1, ScreenUtils.dp2px(217));
        params.topMargin = ScreenUtils.dp2px(84);
        viewPager.setPadding(0,0,0,13);
        addView(viewPager,params);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (getVisibility() != View.VISIBLE) {
                    return;
                }
                // Interpolates the list offset between the heights of the two pages in view. With
                // heights 191 and 225 and positionOffset 0.5, parentCalendar receives 208.
                int line1 = months.get(position).curLines;
                // The last page has no following page to blend with, so no update is sent for it.
                if (position >=months.size()-1) {
                    return;
                }
                int line2 = months.get(position+1).curLines;
                int height1 = calcMonthHeight(line1);
                int height2 = calcMonthHeight(line2);
                float addHeight = positionOffset *(height2-height1);
                parentCalendar.updateTransFromList(height1+addHeight);
            }
            @Override
            public void onPageSelected(int position) {
                pendingPage =position;
                currentMonth =months.get(position);
                // Both arrows are re-enabled first and then disabled at the ends, so the first
                // page has no previous arrow and the last has no next arrow.
                nextButton.setEnabled(true);
                prevButton.setEnabled(true);
                if (position ==0) {
                    prevButton.setEnabled(false);
                }
                if (position ==months.size()-1) {
                    nextButton.setEnabled(false);
                }
                String yearMonth = String.valueOf(currentMonth.year);
                String yearMonthPrex = String.valueOf(currentMonth.month);
                // Zero-pads the month, so 8 becomes "08".
                if (currentMonth.month <10) {
                    yearMonthPrex ="0"+currentMonth.month;
                }
                titleText.setText(getContext().getString(R.string.event_event_list_day_tip,yearMonth,yearMonthPrex));
                //计算月份的高度
                curMonthHeight = currentMonth.curLines *rowHeight+topOffset + titleHeight+weekHeaderHeight-listTopOffset;
                if (ignoringSelection) { //程序切换页面时不改变选中日期
                    ignoringSelection =false;
                    return;
                }

                // On a page other than the selected month, the first non-null cell is chosen,
                // which is day 1. Its index is below 7, so the visible line is 0.
                if (position !=selectedPos[0]) {
                    for (int i = 0; i < 37; i++) {
                        DayBean day = currentMonth.mCountDays[i];
                        if (day != null) {
                            selectedDay = day;
                            setCurVisibleLine(i / 7);
                            break;
                        }
                    }
                }else {
                    selectedDay = currentMonth.mCountDays[selectedPos[1]];
                    setCurVisibleLine(selectedPos[1]/7);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //1、 获取ViewPager内部字段"mScroller"
        try {
            // Reads ViewPager's private mScroller field by reflection so restorePagerPosition can
            // stop a running page animation. If the lookup fails, pagerScroller stays null and
            // that method returns early.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            pagerScroller = (Scroller) field.get(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        headerContainer =new FrameLayout(getContext());
        headerContainer.setBackgroundResource(R.color.white);
        addView(headerContainer,-1,ScreenUtils.dp2px(84));
        //拦截点击事件，避免传递到下层视图
        headerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        titleText =new TextView(getContext());
        prevButton =new ImageView(getContext());
        nextButton =new ImageView(getContext());
        prevButton.setTag(PREV_TAG);
        nextButton.setTag(NEXT_TAG);
        titleText.setText("2017.8");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        titleText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_222222));
        titleText.setGravity(Gravity.CENTER);
        int imgWidth = ScreenUtils.dp2px(30);
        int margins = ScreenUtils.dp2px(48);
        int topcenter =ScreenUtils.dp2px(19);
        FrameLayout.LayoutParams linepar =new FrameLayout.LayoutParams(-2,imgWidth);
        linepar.topMargin =topcenter;
        linepar.gravity = Gravity.CENTER_HORIZONTAL;
        headerContainer.addView(titleText,linepar);
        FrameLayout.LayoutParams leftpar =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        leftpar.leftMargin =margins;
        leftpar.topMargin =topcenter;
        headerContainer.addView(prevButton,leftpar);
        FrameLayout.LayoutParams rightpar =new FrameLayout.LayoutParams(imgWidth,imgWidth);
        rightpar.rightMargin =margins;
        rightpar.topMargin =topcenter;
        rightpar.gravity = Gravity.RIGHT;
        headerContainer.addView(nextButton,rightpar);
        prevButton.setImageResource(R.drawable.selector_bg_event_calendar_pre_month);
        nextButton.setImageResource(R.drawable.selector_bg_event_calendar_next_month);
        OnClickListener toggleAction =new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrows do nothing while the pager is in no-scroll mode. At either end the index
                // check keeps the page unchanged.
                if (viewPager.getNoScroll()) {
                    return;
                }
                String tag = (String)v.getTag();
                int curPage = viewPager.getCurrentItem();
                if (PREV_TAG.equals(tag)) {
                    if (curPage > 0) {
                        viewPager.setCurrentItem(curPage - 1,true);
                    }
                }else {
                    if (curPage < months.size() - 1) {
                        viewPager.setCurrentItem(curPage + 1,true);
                    }
                }
            }
        };
        nextButton.setOnClickListener(toggleAction);
        prevButton.setOnClickListener(toggleAction);
        int textColor = ContextCompat.getColor(getContext(),R.color.color_999999);
        int weekHeight = ScreenUtils.dp2px(31);
        // Width of one weekday column: screen width split into 7 equal columns, the same width
        // MonthGridView uses for its cells.
        int screenWidth = (int) (ScreenUtils.getScreenW()/7f);
        int bottomPad =ScreenUtils.dp2px(1);
        // Weekday labels start 53dp down, right under the title height, and are 31dp tall, which
        // fills the 84dp header.
        int topPad =ScreenUtils.dp2px(53);
        for (int i = 0; i < 7; i++) {
            TextView week1Tv = new TextView(getContext());
            week1Tv.setBackgroundResource(R.color.white);
            week1Tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            week1Tv.setTextColor(textColor);
            week1Tv.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            week1Tv.setText(weekNameResIds[i]);
            week1Tv.setPadding(0,0,0,bottomPad);
            FrameLayout.LayoutParams linepara =new FrameLayout.LayoutParams(screenWidth,weekHeight);
            linepara.leftMargin = screenWidth*i;
            linepara.topMargin = topPad;
            headerContainer.addView(week1Tv,linepara);
        }
    }
    @Override
    public void bindDayData(DayBean data) {
        int selectMonth = -1;
        int selectDay = -1;
        // The match uses DayBean.compare rather than the day number alone. If nothing matches, the
        // selection stays unchanged.
        for (int i = 0; i < months.size(); i++) {
            MonthBean month = months.get(i);
            if (month.year ==data.year&&month.month==data.month) {
                for (int j = 0; j < 37; j++) {
                    DayBean day = month.mCountDays[j];
                    if (day == null) {
                        continue;
                    }
                    if (day.compare(data)) {
                        selectMonth =i;
                        selectDay =j;
                        break;
                    }
                }
            }
        }
        if (selectMonth !=-1) {
            selectDay(selectMonth,selectDay,false);
        }
    }
    @Override
    public void onClick(View v) {
        // Cell taps are ignored while paging is disabled. Cells with empty text are blank cells
        // before or after the month.
        if (viewPager.getNoScroll()) {
            return;
        }
        String title = ((TextView) v).getText().toString();
        if (title.equals("")) {
            return;
        }
        // Page index and cell index are read back from the cell view's two tags and cast to int.
        int month = (int) v.getTag(R.id.calendar_pos);
        int day = (int) v.getTag();
        selectDay(month, day, true);
    }

    private int getCurVisibleDayLine() {
        return visibleLine;
    }

    public void setCurVisibleLine(int line) {
        visibleLine = line;
    }
    public final int calcMonthHeight(int line) {
        // Visible height of a month with the given number of week rows: rows plus top offset,
        // title and weekday header, minus the list's top offset.
        return line* rowHeight+topOffset+titleHeight+weekHeaderHeight-listTopOffset;
    }
    public final void resetPagerTranslation() {
        int top =headerOffset-getCurVisibleDayLine()*rowHeight;
        viewPager.setTranslationY(top);
    }

    public void bindEventData(MallEventCalendarResultData resultData,String startTime,String selectDay) {
        // resultData must be set before the adapter is created or reset, because initCalendar and
        // buildMonths read its month list.
        this.resultData = resultData;
        if (adapter ==null) {
            adapter =new MonthPagerAdapter(startTime);
        }else {
            adapter.resetStartDate(startTime);
        }
        if (selectDay.equals("")) {
            viewPager.setAdapter(adapter);
            // The months list has monthsBefore + monthsAfter + 1 entries, so this page index
            // equals monthsAfter.
            int curPage = months.size() - 1 - CalendarConfig.monthsBefore;
            viewPager.setCurrentItem(curPage, false);
        }else{
            boolean needSelected = false;
            for (int i = 0; i < months.size(); i++) {
                MonthBean month = months.get(i);
                if (month == null) {
                    continue;
                }
                for (int j = 0; j < month.mCountDays.length; j++) {
                    DayBean day = month.mCountDays[j];
                    if (day == null) {
                        continue;
                    }
                    // selectDay is matched against DayBean.getDate(). The first matching cell sets
                    // the selected and pending positions before the adapter is attached, so the
                    // new grids bind with that selection.
                    if (selectDay.equals(day.getDate())) {
                        selectedPos[0] = i;
                        selectedPos[1] = j;
                        pendingPos[0] =i;
                        pendingPos[1] =j;
                        needSelected =true;
                        break;
                    }
                }
                if (needSelected) {
                   viewPager.setAdapter(adapter);
                   viewPager.setCurrentItem(i,false);
                   return;
                }
            }
            // No cell matched the requested date, so the default page is used, as in the empty
            // case.
            int curPage = months.size() - 1 - CalendarConfig.monthsBefore;
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(curPage, false);
        }

    }
    /*
    * 根据当前选中的月份进行翻页
    * */
    public void restorePagerPosition() {
        // Needs a page already selected, the reflected scroller, and at least three months.
        if (pendingPage ==-1) {
            return;
        }
        if (pagerScroller ==null) {
            return;
        }
        if (months.size()<3) {
            return;
        }
        // Stops any page animation that is still running, so the jumps below land at once.
        pagerScroller.abortAnimation();
        int backPage =pendingPage;
        int idlePage =pendingPage;
        // Picks a neighbouring page (page 0 becomes 1, page 5 becomes 4). ViewPager only reports a
        // page selection when the item actually changes, so jumping away and back makes
        // onPageSelected run again for the same page.
        if (idlePage >=1) {
            idlePage --;
        }else {
            idlePage++;
        }
        ignoringSelection =true;
        viewPager.setCurrentItem(idlePage, false);
        // The flag is set again because the first onPageSelected clears it; without this the jump
        // back would replace the selected day.
        ignoringSelection =true;
        viewPager.setCurrentItem(backPage, false);
    }
    public class MonthPagerAdapter extends PagerAdapter {

        /**
         * Pool of grids removed by destroyItem and reused by obtainMonthGrid, so only a few grids
         * are ever created.
         */
        public ArrayList<MonthGridView> recycledGrids = new ArrayList<>(5);
        public String startDate;
        public Calendar calendar;
        public int initYear;
        public int initMonth;
        public int initDay;
        public boolean firstLoad =true;
        public MonthPagerAdapter(String startDate) {
            this.startDate = startDate;
            initCalendar();
        }
        public final void initCalendar() {
            if (calendar ==null) {
                calendar = Calendar.getInstance();
            }
            // Takes the year, month and day to select from startDate. If parsing fails, the
            // calendar keeps its earlier time: the current time on the first load.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(startDate);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            selectedYear=initYear = calendar.get(Calendar.YEAR);
            selectedMonth =initMonth = calendar.get(Calendar.MONTH) + 1;
            selectedDay2 =initDay = calendar.get(Calendar.DATE);
            firstLoad =true;
            //2、取出起始月份
            String startDate = ((EventMonthModel) resultData.getMonths().get(CalendarConfig.monthsBefore)).getMonth();
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
            try {
                date = simpleDateFormat2.parse(startDate);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            buildMonths();
        }
        public final void buildMonths() {
            int curMonth =1;
            //从起始月份往前推移一段时间
            calendar.add(Calendar.MONTH, -CalendarConfig.monthsBefore);
            // Old MonthBean objects go to the recycle pool before the list is cleared, so
            // createMonthBean can reuse them.
            recycledMonths.addAll(months);
            months.clear();
            int len = CalendarConfig.monthsBefore + CalendarConfig.monthsAfter;
            EventMonthModel monthModelTemp = (EventMonthModel) resultData.getMonths().get(0);
            MonthBean bean = createMonthBean(calendar, monthModelTemp);
            months.add(bean);
            for (int i = 0; i < len; i++) {
                 monthModelTemp = (EventMonthModel) resultData.getMonths().get(curMonth++);
                calendar.add(Calendar.MONTH, +1);
                bean = createMonthBean(calendar, monthModelTemp);
                months.add(bean);

            }
            // Must run after the list is filled, since it searches months for
            // selectedYear/selectedMonth.
            locateSelectedDay();
        }
        public final MonthGridView obtainMonthGrid() {
            return recycledGrids.size() > 0 ? recycledGrids.remove(0) : new MonthGridView(getContext());
        }
        public final MonthBean createMonthBean(Calendar calendar, EventMonthModel monthModel) {
            MonthBean monthBean = recycledMonths.size() > 0 ? recycledMonths.remove(0) : new MonthBean();
            int maxCalendarDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            //当前日期序号
            int dayInMonth = 1;
            int year = calendar.get(Calendar.YEAR);
            //当前月份
            int month = calendar.get(Calendar.MONTH);           //0-11
            // Calendar.SUNDAY is 1, so the first weekday maps to column 0 when Sunday is first and
            // 6 when Saturday is first.
            int startInWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            monthBean.year = year;
            monthBean.month = month + 1;
            // Counts week rows by rounding up. A month starting in column 3 with 31 days gives 34
            // / 7 = 4, remainder 6, so 5 lines. A 28-day month starting in column 0 has 4 lines.
            int lineCount = (startInWeek + maxCalendarDay) % 7 == 0 ? 0 : 1;
            monthBean.curLines= (startInWeek + maxCalendarDay) / 7 + lineCount;
            for (int i = 0; i < 37; i++) {
                int line = i / 7;
                int row = i % 7;
                if (i < startInWeek) {//第一天之前
                    monthBean.mLineDays[line][row] = null;
                    monthBean.mCountDays[i] = null;
                    continue;
                }
                // After the last day, every remaining cell up to 36 is cleared, because a reused
                // MonthBean may still hold days from another month.
                if (i >= startInWeek + maxCalendarDay) {
                    for (int j=i; j < 37; j++) {
                        line = j / 7;
                        row = j % 7;
                        monthBean.mLineDays[line][row] = null;
                        monthBean.mCountDays[j] = null;
                    }
                    break;
                }
                // Day d goes into cell startInWeek + d - 1. The DayBean objects come from the
                // model's day list and get their year, month and day fields written here.
                monthBean.mLineDays[line][row] = (DayBean) monthModel.getDays().get(dayInMonth - 1);
                DayBean dayBean = monthBean.mLineDays[line][row];
                dayBean.year = year;
                dayBean.month = month + 1;
                dayBean.day = dayInMonth;
                monthBean.mCountDays[i] = monthBean.mLineDays[line][row];
                dayInMonth++;
            }
            return monthBean;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            MonthGridView grid = (MonthGridView) object;
            // Clears the "item_" tag, so the recycled grid is no longer found by findViewWithTag
            // in selectDay.
            grid.setTag("");
            container.removeView(grid);
            recycledGrids.add(grid);
        }
        public void resetStartDate(String startDate) {

            this.startDate =startDate;
            initCalendar();
        }
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthGridView grid = obtainMonthGrid();
            bindMonthCells(grid, position, months.get(position));
            container.addView(grid);
            return grid;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    public final void bindMonthCells(MonthGridView grid, int position, MonthBean data) {
        // The "item_<position>" tag is how selectDay finds the grid on screen for a page.
        grid.setTag("item_" + position);
        for (int line = 0; line < 6; line++) {
            for (int row = 0; row < 7; row++) {
                int index = line * 7 + row;
                // Only 37 cells exist, so the sixth line stops after two columns (indices 35 and
                // 36).
                if (index >= 37) {
                    break;
                }
                DayBean cell = data.mLineDays[line][row];//当前日期的信息
                TextView cellView = grid.dayViews[index];
                //为view绑定数据
                updateDayView(cell, cellView, position, index);//绑定日期
            }
        }

    }

    public void selectDate(DayBean selected, float fraction) {
        if (selected ==null) {
            return;
        }
        // The parameter selected becomes selectedDay before the search. The month is found by year
        // and month; if no page matches, nothing else changes.
        selectedDay= selected;
        int pendingPage;
        int pendingLine= 0;
        ArrayList<MonthBean> months = this.months;
        pendingPage = viewPager.getCurrentItem();
        MonthBean pendingMonth =null;
        for (int i = 0; i < months.size(); i++) {
            MonthBean month = months.get(i);
            if (month.year == selectedDay.year && month.month == selectedDay.month) {
                pendingMonth = month;
                pendingPage = i;
                break;
            }
        }

        if (pendingMonth != null) {
            // The page switch is flagged so onPageSelected keeps the day just set instead of
            // choosing day 1.
            if (pendingPage != viewPager.getCurrentItem()) {
                ignoringSelection =true;
                viewPager.setCurrentItem(pendingPage, false);
            }
            for (int i =0; i<37; i++) {
                DayBean day = pendingMonth.mCountDays[i];
                if (day != null) {
                    if (day.day == selectedDay.day) {
                        pendingLine = i;
                        break;
                    }
                }
            }
            setCurVisibleLine(pendingLine/7);
            // With no collapse fraction, the pager is shifted straight away so the selected line
            // stays visible.
            if (fraction ==0) {
                resetPagerTranslation();
                return;
            }
        }
    }

    public class MonthGridView extends FrameLayout {

        public TextView[] dayViews = new TextView[37];//37个
        /**
         * cellMargin is the 4dp vertical gap between rows.
         */
        public int cellWidth, cellSize, cellMargin = ScreenUtils.dp2px(4);
        public int leftInset;

        public MonthGridView(@NonNull Context context) {
            super(context);
            cellSize = ScreenUtils.dp2px(30);
            cellWidth = (int) (ScreenUtils.getScreenW() / 7f);
            // Centres a cell inside its column. With a 154px column and a 90px cell the inset is
            // 32. A column narrower than the cell gives a negative value, which is clamped to 0.
            leftInset = (int) ((cellWidth-cellSize)/2F);
            if (leftInset < 0) {
                leftInset = 0;
            }
            //日期格子的数量为37个
            for (int i = 0; i < 37; i++) {
                TextView cellView = new TextView(getContext());
                cellView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                cellView.setGravity(Gravity.CENTER);

                // Each cell routes taps to the outer view's onClick, which reads the cell's tags
                // to select the day.
                cellView.setOnClickListener(MultiCalendarView.this);

                LayoutParams params = new LayoutParams(cellSize, cellSize);
                int line = i / 7;
                int row = i % 7;

                params.leftMargin = cellWidth * row + leftInset ;
                // Rows are spaced cellSize + cellMargin = 34dp apart, which matches rowHeight used
                // for the pager translation.
                params.topMargin = (cellSize + cellMargin) * line + cellMargin;//行
                dayViews[i] = cellView;
                addView(cellView, params);
            }
        }
    }
}
