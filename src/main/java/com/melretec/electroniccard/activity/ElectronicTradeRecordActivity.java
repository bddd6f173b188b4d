/*
 * Trade record page with two tabs backed by a `ViewPager` of two `ElectronicTradeRecordFragment`
 * instances, passing `electronicType` 1 to the point-card fragment and 2 to the shopping-card
 * fragment. Page 0 is the shopping card and page 1 the point card. Tab clicks move the pager, page
 * selection updates the tabs' selected state, and scroll offsets drive the sliding indicator.
 * `initView` keeps the order tabs, fragments, pager, because `initTabs` finds the `viewPager` and
 * `initFragments` creates the fragments that the adapter returns.
 */
package com.melretec.electroniccard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.fragment.ElectronicTradeRecordFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 交易记录
 */
@Router(path = "/eCardRradeRecord")
public class ElectronicTradeRecordActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    /**
     * 滑动指示器
     */
    public SmoothLineView recordLine;
    public TextView pointCardTab;
    public TextView shoppingCardTab;

    public ElectronicTradeRecordFragment pointFragment;
    public ElectronicTradeRecordFragment shoppingFragment;

    @Override
    public String getPageId() {
        return "105607";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_trade_record;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.elector_trade_record), true, false);
        initTabs();
        initFragments();
        initViewPager();

    }

    public final void initTabs() {
        viewPager = (ViewPager) $(R.id.trade_record_viewpager);
        recordLine = (SmoothLineView) $(R.id.recodeLine);
        pointCardTab = (TextView) $(R.id.tv_point_card);
        shoppingCardTab = (TextView) $(R.id.tv_shopping_card);
        pointCardTab.setOnClickListener(this);
        shoppingCardTab.setOnClickListener(this);
        // Preselected because the pager opens on page 0, the shopping card.
        shoppingCardTab.setSelected(true);
        // Only the label text depends on this check; the tab's page and type stay the same.
        if (PublicMethod.isSZwxc()) {
            pointCardTab.setText(R.string.elector_card_sw);
        } else {
            pointCardTab.setText(R.string.elector_card);
        }
    }

    public final void initFragments() {
        Bundle bundle = new Bundle();
        // Type 1 goes to the point-card fragment and type 2 to the shopping-card fragment.
        bundle.putInt("electronicType", 1);
        pointFragment = new ElectronicTradeRecordFragment();
        pointFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("electronicType", 2);
        shoppingFragment = new ElectronicTradeRecordFragment();
        shoppingFragment.setArguments(bundle2);

    }

    public void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Position 0 maps to shopping and every other position to the point card;
                // `onClick` and `onPageSelected` use the same mapping.
                if (position == 0) {
                    return shoppingFragment;
                } else {
                    return pointFragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Replaces any earlier listener rather than adding another one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pointCardTab.setSelected(false);
                    shoppingCardTab.setSelected(true);
                } else {
                    pointCardTab.setSelected(true);
                    shoppingCardTab.setSelected(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // For example, halfway from the shopping page to the point page reports position 0
                // with offset 0.5.
                recordLine.setProgressPosition(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_point_card) {
            // The point-card tab is page 1 and the shopping-card tab is page 0; the selected state
            // then follows from `onPageSelected`.
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tv_shopping_card) {
            viewPager.setCurrentItem(0);
        }
    }
}
