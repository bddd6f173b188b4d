/*
 * Shows a swipeable month calendar: a ViewPager with one page per month, under a white header that
 * holds the month title, previous and next arrows and the week-day labels. setCurDay must run
 * first, because its CalendarPagerAdapter parses the current day, builds mMonths from
 * calendarResultData and picks the first page. Day taps, arrow taps and page changes update the
 * inherited selection arrays and choseDayBean, and selectDay rebinds the affected pages and
 * notifies mECvParent and the date listener. The parent drives the vertical collapse through
 * dealTransY and getCurMonthHeight, while synCalendarByWeek and notifyCalendarChange align this
 * view with a day chosen elsewhere.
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
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.CalendarMonth;
import com.cysalix.mixc.model.DayBean;
import com.cysalix.mixc.model.EventMonthModel;
import com.cysalix.mixc.restful.resultdata.MallEventCalendarResultData;
import com.cysalix.mixc.view.NoScrollViewPager;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MultiCalendarView extends BaseCalendarView implements View.OnClickListener {

    private static final String PRE_TAG = "pre";
    private static final String NEXT_TAG = "next";

    private CalendarPagerAdapter mPagerAdapter;
    /**
     * Month on the page last reported by onPageSelected; it stays null until the pager first
     * reports a page.
     */
    public CalendarMonth mCurVisibleMonth;
    private FrameLayout mWeekHeader;
    private TextView mMonthTitle;
    private ImageView mPreArrow;
    private ImageView mNextArrow;
    /**
     * Pixel sizes set in init; getRowOffsetY and onPageSelected combine them into the expanded
     * height of a month.
     */
    private int mTitleOffset;
    private int mHeaderHeight;
    private int mWeekRowHeight;
    /**
     * 每一行日期的高度，用来计算切换月份的offset值
     */
    private int mRowStep;
    private int mTopGap;
    /**
     * Day parsed from the string given to setCurDay, with the month 1-based; locateSelectedDay
     * searches mMonths for it.
     */
    public int mSelectYear;
    public int mSelectMonth;
    public int mSelectDay;
    /**
     * Stays -1 until the pager reports a selected page, and cancelScrollVp does nothing while it
     * is -1.
     */
    private int mCurPagePosition = -1;
    /**
     * Negative header height: translating by it moves a view up by the full header, and dealTransY
     * scales it toward 0 as the calendar opens.
     */
    private int mHeaderHiddenY;
    /**
     * 当前月最大offset值
     */
    private int mCurMonthHeight;
    /**
     * 当前可见的一行
     */
    private int mCurVisibleLine;
    private Scroller mScroller;
    /**
     * Months in pager order, earliest first, sized for the previous months, the current month and
     * the following months.
     */
    private ArrayList<CalendarMonth> mMonths = new ArrayList<>(CalendarConfig.NEXT_MONTH_COUNT + 1
            + CalendarConfig.PRE_MONTH_COUNT);
    /**
     * Months dropped by the last rebuild, which createMonth takes back before it allocates a new
     * CalendarMonth.
     */
    private ArrayList<CalendarMonth> mRecycledMonths = new ArrayList<>(CalendarConfig.NEXT_MONTH_COUNT + 1
            + CalendarConfig.PRE_MONTH_COUNT);
    /**
     * Set just before a setCurrentItem call made by the code, so the onPageSelected it triggers
     * keeps choseDayBean and the visible line; onPageSelected clears it again.
     */
    private boolean mIgnorePageChange = false;

    public MultiCalendarView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        mTitleOffset = screenHelper.dp2px(76f);
        mHeaderHeight =  screenHelper.dp2px(53f);
        mWeekRowHeight =screenHelper.dp2px(31f);
        mRowStep = screenHelper.dp2px(34f);

        mTopGap =  screenHelper.dp2px(13f);
        mHeaderHiddenY = -mHeaderHeight;
        mWeekHeader.setTranslationY(mHeaderHiddenY);
        mCalendarVp.setTranslationY(mHeaderHiddenY);
        // Swiping is turned on here; the arrow listener and onClick also check getNoScroll and do
        // nothing while it is set.
        mCalendarVp.setNoScroll(false);
    }

    @Override
    protected void initViewPager() {
        mCalendarVp = new NoScrollViewPager(getContext());
        // The page sits 84dp from the top, which is exactly the header height set in initWeekText.
        FrameLayout.LayoutParams mPageLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,screenHelper.dp2px(217f));
        mPageLp.topMargin= screenHelper.dp2px(84f);
        mCalendarVp.setPadding(0,0,0,13);
        addView(mCalendarVp, mPageLp);
        mCalendarVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Drags are ignored while this view is hidden, so mECvParent receives no offsets
                // then.
                if (getVisibility() != VISIBLE) {
                    return;
                }
                // Interpolates the parent offset between the heights of this month and the next as
                // the drag goes on, using one mRowStep per row. For example, going from 5 rows to
                // 6 at positionOffset 0.5 gives the 5-row offset plus half an mRowStep. The last
                // page has no next month, so nothing is sent from it.
                CalendarMonth from = mMonths.get(position);
                int fromRow = from.lineCount;
                if (position < mMonths.size() - 1) {
                    CalendarMonth to = mMonths.get(position + 1);
                    int toRow = to.lineCount;
                    int fromOffset = getRowOffsetY(fromRow);
                    int toOffset = getRowOffsetY(toRow);
                    float offset = fromOffset + (toOffset - fromOffset) * positionOffset;
                    mECvParent.dealCalendarTrans(offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mCurPagePosition = position;
                mCurVisibleMonth = mMonths.get(position);
                // Both arrows are re-enabled first, then the arrow pointing past either end of the
                // list is disabled.
                mPreArrow.setEnabled(true);
                mNextArrow.setEnabled(true);
                if (position == 0) {
                    mPreArrow.setEnabled(false);
                }
                if (position == mMonths.size() - 1) {
                    mNextArrow.setEnabled(false);
                }
                String yearDesc = String.valueOf(mCurVisibleMonth.year);
                // Pads the month to two digits, so 8 becomes "08".
                String monthDesc = mCurVisibleMonth.month >= 10 ? String.valueOf(mCurVisibleMonth.month)
                        : "0" + mCurVisibleMonth.month;
                mMonthTitle.setText(getContext().getString(R.string.event_event_list_day_tip,yearDesc,monthDesc));
                int rowCount = mCurVisibleMonth.lineCount;
                // Same formula as getRowOffsetY; dealTransY divides by this value to turn a
                // translation into a fraction.
                mCurMonthHeight = rowCount * mRowStep + mTopGap + mHeaderHeight+mWeekRowHeight-mTitleOffset;
                if (!mIgnorePageChange) {
                    // Swiping to a month other than the selected one picks its first filled cell,
                    // which is day 1, and shows its row; returning to the selected month restores
                    // the selected cell.
                    if (position != curSelectDayIndex[0]) {
                        for (int i = 0; i < 37; i++) {
                            if ((mCurVisibleMonth.dayList[i]) != null) {
                                choseDayBean = mCurVisibleMonth.dayList[i];
                                setCurVisibleLine(i / 7);
                                break;
                            }
                        }
                    } else {
                        choseDayBean = mCurVisibleMonth.dayList[curSelectDayIndex[1]];
                        setCurVisibleLine(curSelectDayIndex[1] / 7);
                    }
                }
                // Cleared on every selection, so one flag covers exactly one page change.
                mIgnorePageChange = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reads ViewPager's private mScroller by reflection so that cancelScrollVp can abort a
        // running page animation; if the lookup throws, mScroller stays null and cancelScrollVp
        // does nothing.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = (Scroller) mField.get(mCalendarVp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyCalendarChange(DayBean dayBean) {
        // Both indexes start at -1, so when no month and day match dayBean, nothing is selected.
        int selectIndex = -1, posIndex = -1;
        for (int posIndex0 = 0; posIndex0 < mMonths.size(); posIndex0++) {
            CalendarMonth month = mMonths.get(posIndex0);
            if (month.year == dayBean.year && month.month == dayBean.month) {
                // The break leaves only this inner loop, but just one month in the list can match
                // the year and month.
                for (int i = 0; i < 37; i++) {
                    if (month.dayList[i] != null) {
                        if (month.dayList[i].compare(dayBean)) {
                            selectIndex = i;
                            posIndex = posIndex0;
                            break;
                        }
                    }
                }
            }

        }
        if (posIndex != -1) {
            // needNotify is false, so the change is not sent back to mECvParent, which started it.
            selectDay(posIndex, selectIndex, false);
        }

    }

    private int getRowOffsetY(int rowCount) {
        // Expanded height for a month with rowCount rows. For example, 5 rows give 5*34 + 13 + 53
        // + 31 - 76 = 191dp, converted to pixels.
        return rowCount * mRowStep + mTopGap + mHeaderHeight+mWeekRowHeight-mTitleOffset;
    }


    /**
     * Stops any page animation, then jumps to a neighbouring page and back without animation, so
     * the pager lands exactly on mCurPagePosition. Page 0 uses its right neighbour. The flag is
     * set before each jump so that neither onPageSelected changes the chosen day. At least three
     * months are required.
     */
    public void cancelScrollVp() {
        if (mCurPagePosition != -1 && mScroller != null && mMonths.size() >= 3) {
            mScroller.abortAnimation();
            int curPos = mCurPagePosition;
            int cancelPos  = (mCurPagePosition >= 1 ) ? mCurPagePosition-1 : mCurPagePosition+1;
            mIgnorePageChange = true;
            mCalendarVp.setCurrentItem(cancelPos,false);
            mIgnorePageChange = true;
            mCalendarVp.setCurrentItem(curPos,false);
        }
    }

    /**
     * Finds the month that holds weekChoseBean and switches to it without animation, keeping the
     * selection. It then finds the cell with the same day number and shows its row. A null bean
     * does nothing, and an unmatched day number falls back to row 0.
     */
    public void synCalendarByWeek(DayBean weekChoseBean, float curTrans) {
        int showDayIndex = 0;
        if (weekChoseBean != null) {
            choseDayBean = weekChoseBean;
            ArrayList<CalendarMonth> months = mMonths;
            int position = mCalendarVp.getCurrentItem();
            CalendarMonth calendarMonth = null;
            for (int i = 0; i < months.size(); i++) {
                calendarMonth = months.get(i);
                if (calendarMonth.year == choseDayBean.year && calendarMonth.month == choseDayBean.month) {
                    position = i;
                    break;
                }
                // calendarMonth is reset after each miss, so it is non-null after the loop only
                // when a month matched.
                calendarMonth = null;
            }
            if (calendarMonth != null) {
                if(position!=mCalendarVp.getCurrentItem()){
                    mIgnorePageChange = true;
                    mCalendarVp.setCurrentItem(position,false);
                }
                DayBean[] beans =  calendarMonth.dayList;
                for (int i = 0; i < 37; i++) {
                    if (beans[i] != null && beans[i].day == choseDayBean.day) {
                        showDayIndex = i;
                        break;
                    }
                }
                setCurVisibleLine(showDayIndex / 7);
                // A translation of 0 means the calendar is collapsed, so the pager jumps at once
                // to the collapsed offset for the new row.
                if (curTrans == 0) {
                    initTouchListener();
                }
            }

        }
    }

    private void initTouchListener() {
        // Collapsed pager offset: the header height plus one mRowStep for each row above the
        // visible one. For example, row 2 gives -mHeaderHeight - 2*mRowStep.
        mCalendarVp.setTranslationY(mHeaderHiddenY-getCurVisibleDayLine()*mRowStep);
    }

    /**
     * Called after buildMonths. It writes the page and cell of mSelectYear, mSelectMonth and
     * mSelectDay into all three index pairs and choseDayBean. If the day is not in the list, they
     * keep their previous values.
     */
    private void locateSelectedDay() {
        for (int posIndex = 0; posIndex < mMonths.size(); posIndex++) {
            CalendarMonth month = mMonths.get(posIndex);
            if (month.year == mSelectYear && month.month == mSelectMonth) {
                for (int i = 0; i < 37; i++) {
                    if (month.dayList[i] != null) {
                        if (month.dayList[i].day == mSelectDay) {
                            curDayIndex[1] = i;
                            curDayIndex[0] = posIndex;
                            choseDayBean = month.dayList[i];
                            curSelectDayIndex[1] = i;
                            curSelectDayIndex[0] = posIndex;
                            oldSelectDayIndex[1] = i;
                            oldSelectDayIndex[0] = posIndex;
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setCurDay(MallEventCalendarResultData calendarTime, String curDay, String curChoseDate) {
        // Must be stored before the adapter is built or updated, because initCalendar reads
        // calendarResultData.
        calendarResultData = calendarTime;
        if (mPagerAdapter == null) {
            mPagerAdapter = new CalendarPagerAdapter(curDay);
        } else {
            mPagerAdapter.setDate(curDay);
        }
        // curChoseDate must not be null. An empty string opens the page at index mMonths.size() -
        // 1 - PRE_MONTH_COUNT without selecting a cell here.
        if (curChoseDate.equals("")) {
            mCalendarVp.setAdapter(mPagerAdapter);
            mCalendarVp.setCurrentItem(mMonths.size() - 1 -CalendarConfig.PRE_MONTH_COUNT, false);
        } else {
            for (int posIndex = 0; posIndex < mMonths.size(); posIndex++) {
                CalendarMonth month = mMonths.get(posIndex);
                if (month != null) {
                    for (int i = 0; i < month.dayList.length; i++) {
                        if (month.dayList[i] == null) {
                            continue;
                        }
                        // A cell whose getDate equals curChoseDate becomes the selected and the
                        // previously selected cell, and its page is opened. The adapter is set
                        // before setCurrentItem because the pager needs a page count to move to a
                        // page.
                        if (curChoseDate.equals(month.dayList[i].getDate())) {
                            curSelectDayIndex[0] = posIndex;
                            curSelectDayIndex[1] = i;
                            oldSelectDayIndex[0] = posIndex;
                            oldSelectDayIndex[1] = i;
                            mCalendarVp.setAdapter(mPagerAdapter);
                            mCalendarVp.setCurrentItem(posIndex, false);
                            return;
                        }
                    }
                }

            }
            // No cell matched, so the default page is used, as in the empty-string case.
            mCalendarVp.setAdapter(mPagerAdapter);
            mCalendarVp.setCurrentItem(mMonths.size() - CalendarConfig.PRE_MONTH_COUNT - 1, false);
        }
    }

    @Override
    protected void initWeekText() {
        int t0;
        int t1;
        int t2;
        int t4;
        int t5;
        t0 =  screenHelper.dp2px(84f);
        mWeekHeader = new FrameLayout(getContext());
        mWeekHeader.setBackgroundResource(R.color.white);
        // The header is 84dp tall. The empty click listener takes taps on it, so they do not pass
        // to the pager underneath.
        addView(mWeekHeader, ViewGroup.LayoutParams.MATCH_PARENT, t0);
        mWeekHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mMonthTitle  = new TextView(getContext());
        mPreArrow = new ImageView(getContext());
        mNextArrow = new ImageView(getContext());
        // The tags let the one arrow listener tell the two arrows apart.
        mPreArrow.setTag(PRE_TAG);
        mNextArrow.setTag(NEXT_TAG);
        mMonthTitle .setText("2017.8");
        mMonthTitle .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mMonthTitle .setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
        mMonthTitle .setGravity(Gravity.CENTER);
        t0 =  screenHelper.dp2px(30f);
        t1 =  screenHelper.dp2px(48f);
        t5 =  screenHelper.dp2px(19f);
        // The title is centred 19dp down, and each arrow is a 30dp square set 48dp in from its
        // side at the same height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, t0);
        lp.topMargin = t5;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mWeekHeader.addView(mMonthTitle, lp);
        lp = new FrameLayout.LayoutParams(t0, t0);
        lp.leftMargin = t1;
        lp.topMargin = t5;
        mWeekHeader.addView(mPreArrow, lp);
        lp = new FrameLayout.LayoutParams(t0, t0);
        lp.rightMargin = t1;
        lp.topMargin = t5;
        lp.gravity = Gravity.RIGHT;
        mWeekHeader.addView(mNextArrow, lp);
        mPreArrow.setImageResource(R.drawable.selector_bg_event_calendar_pre_month);
        mNextArrow.setImageResource(R.drawable.selector_bg_event_calendar_next_month);
        View.OnClickListener onArrowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page, with animation, only while swiping is on and only when a page
                // exists in that direction.
                if (!mCalendarVp.getNoScroll()) {
                    String tag = (String) v.getTag();
                    int curItem = mCalendarVp.getCurrentItem();
                    if (PRE_TAG.equals(tag)) {
                        if (curItem > 0) {
                            mCalendarVp.setCurrentItem(curItem - 1, true);
                        }
                    } else {
                        if (curItem < mMonths.size() - 1) {
                            mCalendarVp.setCurrentItem(curItem + 1, true);
                        }
                    }
                }
            }
        };
        mNextArrow.setOnClickListener(onArrowClickListener);
        mPreArrow.setOnClickListener(onArrowClickListener);
        int textColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        t1 =  screenHelper.dp2px(31f);
        // Seven label columns, each screenWidth/7 wide with the fraction dropped. For example,
        // 1080px gives 154px. At 53dp down and 31dp tall, the labels end at 84dp, the bottom of
        // the header.
        t0 = (int)(screenHelper.screenWidth / 7f);
        t2 =  screenHelper.dp2px(1f);
        t4 =  screenHelper.dp2px(53f);
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.color.white);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            textView.setText(WEEK_DAYS[i]);
            textView.setPadding(0, 0, 0, t2);
            lp = new FrameLayout.LayoutParams(t0, t1);
            lp.leftMargin = t0 * i;
            lp.topMargin = t4;
            mWeekHeader.addView(textView, lp);
        }
    }


    /**
     * 根据位移比例处理头部和日历的平移
     */
    public void dealTransY(float transY) {
        // transPercent is 1 at transY 0, where header and pager sit at their collapsed offsets,
        // and 0 when transY reaches mCurMonthHeight, where both are at 0 and fully open. For
        // example, half of mCurMonthHeight puts the header at half of mHeaderHiddenY.
        float transPercent = 1 - transY /mCurMonthHeight;
        mWeekHeader.setTranslationY(mHeaderHiddenY *transPercent);
        // The collapsed pager offset includes the visible line, so the selected row stays on
        // screen while the header is hidden.
        mCalendarVp.setTranslationY(transPercent*(mHeaderHiddenY-getCurVisibleDayLine()*mRowStep));
    }

    private int getCurVisibleDayLine() {
        return mCurVisibleLine;
    }

    public void setCurVisibleLine(int curVisibleLine) {
        mCurVisibleLine = curVisibleLine;
    }

    public int getCurMonthHeight() {
        return mCurMonthHeight;
    }

    @Override
    public void onClick(View v) {
        // Taps on day cells are ignored while swiping is off, and so are cells with empty text.
        if (mCalendarVp.getNoScroll()) {
            return;
        }
        String day = ((TextView)v).getText().toString();
        if (day.equals(""))
            return;
        // The cell's tags carry its page index and its cell index within the month grid.
        int posIndex = (int) v.getTag(R.id.calendar_pos);
        int selectIndex = (int) v.getTag();
        selectDay(posIndex, selectIndex, true);
    }

    /**
     * Records the new selection and rebinds the page of the new month and, when it differs, the
     * page of the previous selection, so both highlights redraw. Pages are found by the "item_"
     * tag from bindMonthPage, and a page that is not attached is bound later in instantiateItem.
     * Listeners are told only when needNotify is set.
     */
    private void selectDay(int posIndex, int selectIndex, boolean needNotify) {
        curSelectDayIndex[0] = posIndex;
        curSelectDayIndex[1] = selectIndex;
        choseDayBean = mMonths.get(posIndex).dayList[selectIndex];
        DayGridView curPage = ((DayGridView) mCalendarVp.findViewWithTag(
                "item_" + posIndex));
        if (curPage != null) {
            bindMonthPage(curPage, posIndex, mMonths.get(posIndex));
        }
        if (posIndex != oldSelectDayIndex[0]) {
            DayGridView oldPage = ((DayGridView) mCalendarVp.findViewWithTag(
                    "item_" + oldSelectDayIndex[0]));
            if (oldPage != null) {
                bindMonthPage(oldPage, oldSelectDayIndex[0], mMonths.get(oldSelectDayIndex[0]));
            }
        }
        oldSelectDayIndex[0] = posIndex;
        oldSelectDayIndex[1] = selectIndex;
        setCurVisibleLine(selectIndex / 7);
        if (needNotify) {
            if (onDateChoseListener != null) {
                onDateChoseListener.onDateChose(choseDayBean.getDate());
            }
            mECvParent.notifyCalendarChange(choseDayBean, true);
        }
    }

    private void bindMonthPage(DayGridView gv, int position, CalendarMonth month) {
        // The tag lets selectDay find this page with findViewWithTag; destroyItem clears it again.
        gv.setTag("item_" + position);
        int totalCount = 37;
        int row = 0;
        int column;
        // Fills cells row by row from dayGrid, so index 15 is row 2, column 1. The labelled break
        // stops at 37 cells, which means row 5 only fills columns 0 and 1.
        main:for (; row < 6; row++) {
            for (column = 0; column < 7; column++) {
                int index = row * 7 + column;
                if (index >= totalCount) {
                    break main;
                }
                DayBean cur = month.dayGrid[row][column];
                TextView dayView = gv.mDayViews[index];
                setDay(cur, dayView, position, index);

            }
        }
    }
    private class DayGridView extends FrameLayout {

        /**
         * Cells are placed by index in seven columns. For example, i=10 is row 1, column 3, with a
         * top margin of (30+4) + 4 = 38dp.
         */
        public TextView[] mDayViews = new TextView[37];
        private int mRowGap;
        private int mCellSize;
        private int mColumnWidth;
        private int mCellLeftInset;

        public DayGridView(@NonNull Context context) {
            super(context);
            int t0;
            mRowGap = screenHelper.dp2px(4f);
            mCellSize = screenHelper.dp2px(30f);
            mColumnWidth = (int) (screenHelper.screenWidth / 7f);
            // Centres the 30dp cell in its column; on screens narrow enough that a column is under
            // 30dp, the inset is held at 0.
            mCellLeftInset = (int) ((mColumnWidth - mCellSize) / 2f);
            if (mCellLeftInset < 0) {
                mCellLeftInset = 0;
            }
            for (int i = 0; i < 37; i++) {

                TextView dayView = new TextView(getContext());
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                dayView.setGravity(Gravity.CENTER);
                // Every cell reports taps to the outer view's onClick, which reads the cell's
                // tags.
                dayView.setOnClickListener(MultiCalendarView.this);
                LayoutParams lp = new LayoutParams(mCellSize, mCellSize);
                t0 = i / 7;
                lp.leftMargin = i % 7 * mColumnWidth + mCellLeftInset;
                lp.topMargin = t0 * (mCellSize + mRowGap) + mRowGap;
                mDayViews[i] = dayView;
                addView(dayView, lp);
            }
        }
        }

    private class CalendarPagerAdapter extends PagerAdapter {
        private Calendar mCalendar;
        private int mYear;
        private int mMonth;
        private int mDay;
        private String mDateText;
        /**
         * Pool of page views removed by destroyItem, handed out again by obtainPage.
         */
        private ArrayList<DayGridView> mFreePages = new ArrayList<DayGridView>(5);
        boolean mNeedsRefresh = true;

        public CalendarPagerAdapter(String input) {
            mDateText = input;
            initCalendar();
        }

        public void setDate(String input) {
            mDateText = input;
            initCalendar();
        }

        /**
         * Parses mDateText as yyyy-MM-dd into the select fields, adding 1 because Calendar.MONTH
         * counts from 0. If parsing fails, the calendar keeps its earlier time. It then moves the
         * calendar to the month of entry PRE_MONTH_COUNT of calendarResultData. A yyyy-MM parse
         * sets day 1, which createMonth relies on to find the weekday of the first day.
         */
        private void initCalendar() {
            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(mDateText);
                mCalendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
            mYear = mSelectYear = mCalendar.get(Calendar.YEAR);
            mMonth = mSelectMonth = mCalendar.get(Calendar.MONTH) + 1;
            mDay = mSelectDay = mCalendar.get(Calendar.DATE);
            mNeedsRefresh = true;
            String curDate = calendarResultData.getMonths().get(CalendarConfig.PRE_MONTH_COUNT).getMonth();
            SimpleDateFormat sdf_0 = new SimpleDateFormat("yyyy-MM");
            Date date_0 = null;
            try {
                date_0 = sdf_0.parse(curDate);
                mCalendar.setTime(date_0);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            buildMonths();
        }

        @Override
        public int getCount() {
            return mMonths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Takes a pooled page when one exists, binds it to this month and attaches it; the
            // page view itself serves as the key that isViewFromObject compares.
            DayGridView gridView = obtainPage();
            bindMonthPage(gridView, position, mMonths.get(position));
            container.addView(gridView);

            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            DayGridView gridView = (DayGridView) object;
            // Clearing the tag keeps selectDay from finding a detached page.
            gridView.setTag("");
            container.removeView(gridView);
            mFreePages.add(gridView);
        }

        private void buildMonths() {
            // Steps back PRE_MONTH_COUNT months to the first month of the list. The old months
            // move to the recycled pool before the list is cleared, so createMonth can reuse them.
            mCalendar.add(Calendar.MONTH, -CalendarConfig.PRE_MONTH_COUNT);
            mRecycledMonths.addAll(mMonths);
            mMonths.clear();
            int mCount = CalendarConfig.PRE_MONTH_COUNT + CalendarConfig.NEXT_MONTH_COUNT;
            EventMonthModel monthResultData = calendarResultData.getMonths().get(0);
            CalendarMonth calendarMonth = createMonth(mCalendar, monthResultData);
            mMonths.add(calendarMonth);
            // Builds PRE_MONTH_COUNT + NEXT_MONTH_COUNT further months, pairing each calendar
            // month with the next entry of calendarResultData, from 1 up to mCount. The data must
            // hold at least mCount + 1 months.
            for (int j = 0,position = 0; j < mCount; j++) {
                EventMonthModel monthResultData_0 = calendarResultData.getMonths().get(++position);
                mCalendar.add(Calendar.MONTH, 1);
                CalendarMonth calendarMonth_0 = createMonth(mCalendar, monthResultData_0);
                mMonths.add(calendarMonth_0);
            }
            locateSelectedDay();
        }

        private DayGridView obtainPage() {
            if (mFreePages.size() > 0) {
                return mFreePages.remove(0);
            }
            return new DayGridView(getContext());
        }

        private CalendarMonth createMonth(Calendar calendar, EventMonthModel monthResultData) {
            CalendarMonth calendarMonth = null;
            if (mRecycledMonths.size() > 0) {
                calendarMonth = mRecycledMonths.remove(0);
            } else {
                calendarMonth = new CalendarMonth();
            }
            // firstDayItem is the number of blank cells before day 1, since DAY_OF_WEEK gives 1
            // for Sunday.
            int maxDate = calendar.getActualMaximum(Calendar.DATE);
            int firstDayValue = 1;
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int firstDayItem = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            calendarMonth.year = year;
            calendarMonth.month = month + 1;
            // Rounds up to whole weeks. For example, a 31-day month starting on Friday (5) fills
            // 36 cells, which gives 5 full rows plus 1, so 6 lines.
            calendarMonth.lineCount = (maxDate + firstDayItem) / 7 + (((maxDate + firstDayItem) % 7 == 0) ? 0 : 1);
            int day;
            out:for (int i = 0; i < 37; i++) {
                day = i / 7;
                int week = i % 7;
                if (i < firstDayItem) {
                    calendarMonth.dayGrid[day][week] = null;
                    calendarMonth.dayList[i] = null;
                } else {
                    if (i < firstDayItem + maxDate) {
                        // Uses the model's DayBean objects in order, overwriting their year, month
                        // and day. The days list needs at least maxDate entries.
                        calendarMonth.dayGrid[day][week] = monthResultData.getDays().get(firstDayValue - 1);
                        calendarMonth.dayGrid[day][week].year = year;
                        calendarMonth.dayGrid[day][week].month = month + 1;
                        calendarMonth.dayGrid[day][week].day = firstDayValue;
                        calendarMonth.dayList[i] = calendarMonth.dayGrid[day][week];
                        firstDayValue++;
                    } else {
                        // After the last day, every remaining cell is cleared, so a reused month
                        // keeps no stale days, and the outer loop then stops.
                        for (int k = i; k < 37; k++) {
                            week = k % 7;
                            day = k / 7;
                            calendarMonth.dayGrid[day][week] = null;
                            calendarMonth.dayList[k] = null;
                        }
                        break out;
                    }
                }
            }
            return calendarMonth;
        }
        }
}
