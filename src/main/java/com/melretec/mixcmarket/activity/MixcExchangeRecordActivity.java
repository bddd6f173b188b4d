/*
 * Shows the user's gift exchange records as two swipeable tabs in a ViewPager, one for records
 * still to be consumed and one for all records. Each tab is an ExchangeRecordFragment that differs
 * only in its exchangeState argument. Tab clicks move the pager. Page changes update which tab is
 * selected and move a SmoothLineView indicator.
 */
package com.melretec.mixcmarket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.fragment.ExchangeRecordFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 类描述:兑换记录MainActivity
 *
 */
@Router(path = "/gift/exchangeRecord")
public class MixcExchangeRecordActivity extends BaseActivity implements View.OnClickListener{

    public ViewPager viewPager;
    public SmoothLineView lineView;
    public TextView toBeConsumedTab, allTab;
    public ExchangeRecordFragment toBeConsumedFragment, allFragment;

    @Override
    public String getPageId() {
        return "104400";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mixc_exchange_record;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.backgroud_color,0);
        String title = ResourceUtils.getString(this, R.string.exchange_record);
        initTitleView(title, true, false);
        // Order matters: initTabs finds the pager, createFragments builds the instances the
        // adapter returns, and initViewPager then uses both.
        initTabs();
        createFragments();
        initViewPager();
    }

    public final void initTabs() {
        viewPager = (ViewPager) $(R.id.exchange_record_viewpager);
        lineView = (SmoothLineView) $(R.id.recodeLine);
        lineView.setColor(R.color.color_fd6759);

        toBeConsumedTab = (TextView) $(R.id.tv_to_be_consumed);
        allTab = (TextView) $(R.id.tv_all);

        toBeConsumedTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        // Page 0 is selected by hand because setting the adapter does not call onPageSelected for
        // the first page.
        toBeConsumedTab.setSelected(true);

    }

    public final void createFragments() {
        Bundle beBundle = new Bundle();
        // The to-be-consumed tab gets state 1 and the all tab gets state 4; the fragment reads
        // these from its arguments.
        beBundle.putInt("exchangeState", 1);
        toBeConsumedFragment = new ExchangeRecordFragment();
        toBeConsumedFragment.setArguments(beBundle);

        Bundle allBundle = new Bundle();
        allBundle.putInt("exchangeState", 4);
        allFragment = new ExchangeRecordFragment();
        allFragment.setArguments(allBundle);
    }

    public void initViewPager() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(this.getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int arg0) {
                // Returns the prebuilt instances: index 0 is the to-be-consumed list and any other
                // index the all list, with getCount fixed at 2.
                if (arg0 == 0) {
                    return toBeConsumedFragment;
                } else{
                    return allFragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Keeps exactly one tab selected, matching the page now shown.
                if (arg0 == 0) {
                    toBeConsumedTab.setSelected(true);
                    allTab.setSelected(false);
                } else{
                    toBeConsumedTab.setSelected(false);
                    allTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Moves the indicator with the page position and scroll fraction, e.g. halfway
                // from page 0 to 1 gives 0 and 0.5.
                lineView.setProgressPosition(arg0,arg1);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each tab maps to its page index; setCurrentItem then fires onPageSelected, which updates
        // the tab selection.
        if (id == R.id.tv_to_be_consumed) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_all) {
            viewPager.setCurrentItem(1);
        }
    }

}
