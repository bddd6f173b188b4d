/*
 * Abstract screen base that shows two point-record lists in a ViewPager: the have-earn list at
 * page 0 and the no-earn list at page 1, with tabs, a sliding indicator line and a time selector.
 * Subclasses supply the fragment type, line colour and title. initView must keep its order: tabs,
 * then fragments (reusing ones the fragment manager restored), then the pager adapter, then the
 * start page chosen from the intent's pageTag extra. Tapping the time selector opens a month wheel
 * on page 0 or an option list on page 1, and pushes the choice into that page's fragment through
 * setYearMonth. The shown label is swapped on page change, so each page keeps its own label.
 */
package com.melretec.scanpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.McValueUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.DateOptionPopup;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.MonthWheelPopup;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.scanpoint.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 赚取积分纪录 基类
 */
public abstract class BaseEarnPointRecordActivity<T extends BaseScanTicketRecordFragment>
        extends BaseActivity implements View.OnClickListener, MonthWheelPopup.OnSelectListener {

    /**
     * PAGE_HAVE_EARN and PAGE_NO_EARN equal the adapter positions; PAGE_TAG_DEFAULT is only a
     * pageTag value and is never a pager position.
     */
    public static final int PAGE_NO_EARN = 1;
    public static final int PAGE_HAVE_EARN = 0;
    public static final int PAGE_TAG_DEFAULT = 2;


    public TextView noEarnPointTab;
    public TextView haveEarnPointTab;

    public SmoothLineView bottomLineView;
    public T noEarnFragment;
    public T haveEarnFragment;
    public TextView selectTimeView;
    public View selectTimeLayout;

    public ViewPager viewPager;

    /**
     * 当前page index
     */
    public int currentPageIndex;
    /**
     * Created on first use in showDateOptionPicker and reused afterwards, so its option list is
     * set only once.
     */
    public DateOptionPopup dateOptionPopup;
    /**
     * pageOneLabel keeps the no-earn page's time label, and pageZeroLabel the have-earn page's,
     * while the other page is shown.
     */
    public String pageOneLabel;
    public String pageZeroLabel;

    /**
     * 记录当前选择的年月
     */
    public Pair<Integer, Integer> selectedYearMonth;
    /**
     * The last option picked on the no-earn page, given back to the popup each time it opens.
     */
    public int selectedOptionIndex;

    @Override
    public String getPageId() {
        return "101204";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earn_point_record;
    }

    @Override
    public void initView() {
        // titleRes is set before initTitleView, and the order of the next calls matters: the
        // adapter returns the fragment fields, and restoreCurrentPage needs the adapter in place.
        this.titleRes = getTitleRes();
        initTitleView(ResourceUtils.getString(this, getTitleRes()), true, false);
        initTabViews();
        initFragments();
        initViewPager();
        restoreCurrentPage();
    }

    public final void initTabViews() {
        noEarnPointTab = $(R.id.tv_no_earn_point);
        haveEarnPointTab = $(R.id.tv_have_earn_point);
        bottomLineView = $(R.id.smooth_bottom_line);
        viewPager = $(R.id.vp_earn_point_record);
        selectTimeView = $(R.id.tv_select_time);
        selectTimeLayout = $(R.id.view_select_time);
        bottomLineView.setColor(getLineColor());
        noEarnPointTab.setOnClickListener(this);
        haveEarnPointTab.setOnClickListener(this);
        selectTimeView.setOnClickListener(this);

        // Marks the have-earn tab at start, matching the pager's first page.
        haveEarnPointTab.setSelected(true);

        // Both pages start with the "this month" label.
        pageOneLabel = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.integral_this_month);
        pageZeroLabel = pageOneLabel;
        selectTimeView.setText(pageZeroLabel);

    }

    public final void initFragments() {
        Bundle bundle = new Bundle();
        // The fragment reads earnPointType in initData: 2 marks the have-earn list and 1 the
        // no-earn list.
        bundle.putInt("earnPointType", 2);
        // Fragments already held by the fragment manager are reused so the pager keeps those
        // instances; only newly created fragments get arguments, because restored ones keep their
        // own.
        haveEarnFragment = findRestoredFragment(2);
        if (haveEarnFragment == null) {
            haveEarnFragment = createFragment();
            haveEarnFragment.setArguments(bundle);
        }

        Bundle bundle1 = new Bundle();
        bundle1.putInt("earnPointType", 1);
        noEarnFragment = findRestoredFragment(1);
        if (noEarnFragment == null) {
            noEarnFragment = createFragment();
            noEarnFragment.setArguments(bundle1);
        }
    }

    @SuppressWarnings("unchecked")
    private T findRestoredFragment(int earnPointType) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseScanTicketRecordFragment && fragment.getArguments() != null
                    && fragment.getArguments().getInt("earnPointType", 0) == earnPointType) {
                return (T) fragment;
            }
        }
        return null;
    }

    public final void restoreCurrentPage() {
        // For example, pageTag "1" opens the no-earn page, and a missing or unparsable tag gives 2
        // and opens the have-earn page. Any other number, such as 0 or 5, changes neither the
        // pager item nor currentPageIndex.
        int registerPageTag = getPageTag();
        if (registerPageTag == PAGE_NO_EARN) {
            viewPager.setCurrentItem(PAGE_NO_EARN);
            currentPageIndex = PAGE_NO_EARN;
        } else if (registerPageTag == PAGE_TAG_DEFAULT) {
            viewPager.setCurrentItem(PAGE_HAVE_EARN);//默认选中 已赚取的页面
            currentPageIndex = PAGE_HAVE_EARN;
        }
    }

    public final void initViewPager() {
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int i) {
                // Position 0 is the have-earn list and every other position the no-earn list,
                // matching the PAGE_ constants.
                if (i == 0) {
                    return haveEarnFragment;
                } else {
                    return noEarnFragment;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator line along with the drag, using the page index plus the
                // fractional offset.
                bottomLineView.setProgressPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // With a count of 2, position is 0 or 1, so the modulo leaves it unchanged.
                currentPageIndex = position % 2;
                if (position == PAGE_HAVE_EARN) {
                    haveEarnPointTab.setSelected(true);
                    noEarnPointTab.setSelected(false);
                    // Moving to page 0: the label now shown belongs to page 1, so it is saved to
                    // pageOneLabel before page 0's label is restored. The else branch mirrors this
                    // for page 1.
                    pageOneLabel = selectTimeView.getText().toString();
                    selectTimeView.setText(pageZeroLabel);

                } else {
                    noEarnPointTab.setSelected(true);
                    haveEarnPointTab.setSelected(false);
                    pageZeroLabel = selectTimeView.getText().toString();
                    selectTimeView.setText(pageOneLabel);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public abstract int getLineColor();

    public abstract int getTitleRes();

    @Override
    public void onClick(View v) {
        // Tab clicks set currentPageIndex at once, so the time picker matches the tab even before
        // onPageSelected fires.
        if (v.getId() == R.id.tv_no_earn_point) {
            viewPager.setCurrentItem(PAGE_NO_EARN);//切换tab
            currentPageIndex = PAGE_NO_EARN;
        } else if (v.getId() == R.id.tv_have_earn_point) {
            viewPager.setCurrentItem(PAGE_HAVE_EARN);
            currentPageIndex = PAGE_HAVE_EARN;
        } else if (v.getId() == R.id.tv_select_time) {
            // The have-earn page filters by a chosen month; the no-earn page uses the fixed option
            // list.
            if (currentPageIndex == PAGE_HAVE_EARN) {
                showYearMonthPicker();
            } else {
                showDateOptionPicker();
            }
        }
    }

    @Override
    public void onDateSelected(String year, String month, boolean isCurrentMonth) {
        // The query string is the year and month strings joined with "-", exactly as the wheel
        // gave them. The current month shows the "this month" label but still sends the year-month
        // string, and only the have-earn fragment is updated.
        String queryDateTime = year.concat("-").concat(month);
        int intYear = McValueUtil.parseInt(year);
        int intMonth = McValueUtil.parseInt(month);
        selectedYearMonth = new Pair<>(intYear, intMonth);
        if (DateFormats.isCurrentMonth(intYear, intMonth)) {
            selectTimeView.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.integral_this_month));
        } else {
            selectTimeView.setText(queryDateTime);
        }

        if (haveEarnFragment != null) {
            haveEarnFragment.setYearMonth(queryDateTime);
        }
    }

    public final void showYearMonthPicker() {
        MonthWheelPopup wheelPopup = new MonthWheelPopup(this, this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Allows choosing from one year back up to the present month.
        calendar.add(Calendar.YEAR, -1);//起始时间为一年以前
        Calendar calendarMax = Calendar.getInstance();
        Calendar defaultDate = Calendar.getInstance();
        if (selectedYearMonth != null) {
            // Calendar months start at 0 while the stored month starts at 1; for a stored month of
            // 3 the wheel opens on Calendar month 2, and max keeps the value from going below 0.
            defaultDate.set(selectedYearMonth.first, Math.max(0, selectedYearMonth.second - 1), 1);
        }
        wheelPopup.setDateRange(calendar, calendarMax);
        wheelPopup.setDefaultDate(defaultDate);
        wheelPopup.show(mView);
    }

    public final void showDateOptionPicker() {
        if (dateOptionPopup == null) {
            String[] array = BaseCommonLibApplication.getApp().getResources().getStringArray(R.array.no_earn_point_date_option);
            dateOptionPopup = new DateOptionPopup(this, new DateOptionPopup.Callback() {

                @Override
                public void onCancel() {
                    dateOptionPopup.dismiss();
                }

                @Override
                public void onOptionSelected(int selectIndex, String selectedTtitle) {
                    selectedOptionIndex = selectIndex;
                    selectTimeView.setText(selectedTtitle);
                    String yearMonthStr = "";
                    // Only the option whose text equals "this month" sends the current month;
                    // every other option sends an empty string to the no-earn fragment.
                    if (!TextUtils.isEmpty(selectedTtitle) && selectedTtitle.equals(getResources().getString(R.string.integral_this_month))) {
                        yearMonthStr = DateFormats.getCurrentMonth();
                    }

                    if (noEarnFragment != null) {
                        noEarnFragment.setYearMonth(yearMonthStr);
                    }
                }
            });
            dateOptionPopup.setOptions(array);
        }
        // Runs on every open, so a reused popup shows the last choice.
        dateOptionPopup.setSelectedIndex(selectedOptionIndex);
        dateOptionPopup.show();
    }

    public abstract T createFragment();

    /**
     * Reads pageTag as a string extra; a missing extra or non-numeric text makes parseInt throw,
     * and the tag falls back to PAGE_TAG_DEFAULT.
     */
    public final int getPageTag() {
        Intent intent = getIntent();
        int tag;
        try {
            tag = Integer.parseInt(intent.getStringExtra("pageTag"));
        } catch (Exception e) {
            tag = PAGE_TAG_DEFAULT;
        }
        return tag;
    }
}
