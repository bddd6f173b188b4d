/*
 * Shows two trade-record lists in a two-page ViewPager, with a tab label for each and an
 * OrangeLineView indicator that follows the scroll. Page 0 holds the fragment created with
 * electronicType 2 and is shown first, and page 1 holds the one created with electronicType 1. Tab
 * clicks move the pager, and page-selected callbacks update which label is marked selected, so
 * labels and pages stay in step whichever one the user touches.
 */
package com.cysalix.mixc.activity.electronicCard;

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
import com.cysalix.mixc.activity.electronicCard.fragment.ElectronicTradeRecordFragment;
import com.cysalix.mixc.view.OrangeLineView;

public class ElectronicTradeRecordActivity extends BaseActivity implements View.OnClickListener {

    private ElectronicTradeRecordFragment pointRecordFragment;
    private ElectronicTradeRecordFragment shoppingRecordFragment;

    private ViewPager viewPager;
    private TextView pointCardView;
    private TextView shoppingCardView;
    private OrangeLineView lineView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_trade_record;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.elector_trade_record), true, false);
        bindTabViews();

        createFragments();

        initViewPager();
    }

    private void bindTabViews() {
        mTitleBarLayout.setBottomDriverVisible(true);

        viewPager = $(R.id.trade_record_viewpager);
        lineView = $(R.id.recodeLine);
        // Insets the indicator by 40dp on each side, converted to pixels for this device.
        lineView.setMargin(UITools.dip2px(this, 40), UITools.dip2px(this, 40));
        pointCardView = $(R.id.tv_point_card);
        shoppingCardView = $(R.id.tv_shopping_card);

        pointCardView.setOnClickListener(this);
        shoppingCardView.setOnClickListener(this);

        // Matches page 0, which the pager shows first.
        shoppingCardView.setSelected(true);
    }

    private void createFragments() {
        // Each fragment gets its own Bundle; ElectronicTradeRecordFragment reads electronicType
        // from it and passes it to its presenter.
        Bundle bundle = new Bundle();
        bundle.putInt("electronicType", 1);
        pointRecordFragment = new ElectronicTradeRecordFragment();
        pointRecordFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("electronicType", 2);
        shoppingRecordFragment = new ElectronicTradeRecordFragment();
        shoppingRecordFragment.setArguments(bundle1);
    }

    public void initViewPager() {
        // getItem returns the same two fragment instances each time it is asked, rather than
        // building new ones.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is shoppingRecordFragment and position 1 is pointRecordFragment;
                // onClick and onPageSelected rely on this order.
                return position == 0 ? shoppingRecordFragment : pointRecordFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the page index and fraction on every scroll step, e.g. 0 and 0.5 when
                // halfway from the first page to the second.
                lineView.setXY(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pointCardView.setSelected(false);
                    shoppingCardView.setSelected(true);
                } else {
                    pointCardView.setSelected(true);
                    shoppingCardView.setSelected(false);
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
            case R.id.tv_point_card:
                // The point tab maps to page 1; the selected-state change is made in
                // onPageSelected, not here.
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_shopping_card:
                viewPager.setCurrentItem(0);
                break;
        }
    }
}
