/*
 * Hosts two ExchangeRecordFragment pages in a ViewPager: one built with exchangeState 1 for the
 * to-be-consumed tab and one with 4 for the all tab. Tab clicks move the pager. Pager callbacks
 * move the orange indicator line and keep one tab selected, so the tabs, line and visible page
 * stay in step.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.mixcmarket.fragment.ExchangeRecordFragment;
import com.cysalix.mixc.view.OrangeLineView;

public class MixcExchangeRecordActivity extends BaseActivity implements View.OnClickListener {
    private OrangeLineView lineView;
    private ExchangeRecordFragment toBeConsumedFragment;
    private ExchangeRecordFragment allFragment;
    private ViewPager viewPager;
    private TextView toBeConsumedTab;
    private TextView allTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixc_exchange_record;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.exchange_record), true, false);
        initViews();
        initFragments();
        initViewPager();
    }

    private void initViews() {
        mTitleBarLayout.setBottomDriverVisible(true);
        viewPager = (ViewPager) $(R.id.exchange_record_viewpager);
        lineView = (OrangeLineView) $(R.id.recodeLine);
        lineView.setMargin(UITools.dip2px(this, 40), UITools.dip2px(this, 40));
        toBeConsumedTab = (TextView) $(R.id.tv_to_be_consumed);
        allTab = (TextView) $(R.id.tv_all);
        toBeConsumedTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        // The first tab starts selected to match the pager's initial page 0.
        toBeConsumedTab.setSelected(true);
    }

    private void initFragments() {
        Bundle bundle = new Bundle();
        // The state value in the arguments is the only thing that distinguishes the two fragments.
        bundle.putInt("exchangeState", 1);
        toBeConsumedFragment = new ExchangeRecordFragment();
        toBeConsumedFragment.setArguments(bundle);
        //全部
        Bundle allBundle = new Bundle();
        allBundle.putInt("exchangeState", 4);
        allFragment = new ExchangeRecordFragment();
        allFragment.setArguments(allBundle);
    }

    public void initViewPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same two instances each time. Position 0 is the to-be-consumed list,
                // and any other position is the all list.
                return position == 0 ? toBeConsumedFragment : allFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // Runs throughout a swipe, so the line gets the page index and swipe fraction as
                // the page moves, not only when a page is selected.
                lineView.setXY(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {

                // Exactly one tab is marked selected for each settled page.
                if (position == 0) {
                    toBeConsumedTab.setSelected(true);
                    allTab.setSelected(false);

                } else {
                    toBeConsumedTab.setSelected(false);
                    allTab.setSelected(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Tab clicks only move the pager, and the tab selection then follows through
                // onPageSelected.
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_to_be_consumed:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected String getPageId() {
        return "104400";
    }

}
