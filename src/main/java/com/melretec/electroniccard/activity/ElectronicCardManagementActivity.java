/*
 * Shows two lists of electronic card packages in a two-page ViewPager. Each page is an
 * ElectronicCardPackageFragment set up through an "electronicType" argument. initView runs
 * bindViews, createFragments and setupViewPager in that order, because the adapter returns the
 * fragment fields that createFragments fills and the page listener updates the tab views that
 * bindViews binds. Page 0 holds type 2 under the shopping-card tab, and page 1 holds type 1 under
 * the point-card tab. Tapping a tab switches the page, scrolling moves the SmoothLineView
 * indicator, and the title action opens ElectronicOverdueCardActivity.
 */
package com.melretec.electroniccard.activity;

import android.content.Intent;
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
import com.melretec.electroniccard.fragment.ElectronicCardPackageFragment;

/**
 * 电子优惠卡列表
 */
public class ElectronicCardManagementActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager            mViewPager;
    private SmoothLineView       mLineView;
    private TextView             mTvPointCard;
    private TextView             mTvShoppingCard;
    /**
     * mTypeOneFragment carries electronicType 1 and sits on page 1; mTypeTwoFragment carries type
     * 2 and sits on page 0.
     */
    private ElectronicCardPackageFragment mTypeOneFragment;
    private ElectronicCardPackageFragment mTypeTwoFragment;

    @Override
    public String getPageId() {
        return "105604";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_trade_record;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.backgroud_color, 0);
        initTitleView(ResourceUtils.getString(this, R.string.elector_card_management), true, false);
        // Action 1 gets the overdue label. onActionPerformed ignores the action number, so any
        // title action opens the overdue card page.
        updateTitleAction(1, ResourceUtils.getString(this, R.string.elector_overdue), true);
        bindViews();
        createFragments();
        setupViewPager();
    }

    @Override
    public void onActionPerformed(int action) {
        Intent intent = new Intent(this, ElectronicOverdueCardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // This tab-to-page mapping must match getItem: the point-card tab is page 1 (type 1) and
        // the shopping-card tab is page 0 (type 2).
        if (v.getId() == R.id.tv_point_card) {
            mViewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tv_shopping_card) {
            mViewPager.setCurrentItem(0);
        }
    }

    private void bindViews() {
        mViewPager = $(R.id.trade_record_viewpager);
        mLineView = $(R.id.recodeLine);
        mTvPointCard = $(R.id.tv_point_card);
        mTvShoppingCard = $(R.id.tv_shopping_card);
        mTvPointCard.setOnClickListener(this);
        mTvShoppingCard.setOnClickListener(this);
        // The shopping-card tab starts selected because the pager starts on page 0; after that,
        // onPageSelected keeps the two tabs in step.
        mTvShoppingCard.setSelected(true);
        // PublicMethod.isSZwxc chooses which of two labels the point-card tab shows.
        if (PublicMethod.isSZwxc()) {
            mTvPointCard.setText(R.string.elector_card_sw);
        } else {
            mTvPointCard.setText(R.string.elector_card);
        }
    }

    private void createFragments() {
        Bundle mBundle1 = new Bundle();
        // The fragment reads "electronicType" from its arguments; 1 and 2 pick the two kinds of
        // card package.
        mBundle1.putInt("electronicType", 1);
        mTypeOneFragment = new ElectronicCardPackageFragment();
        mTypeOneFragment.setArguments(mBundle1);

        Bundle mBundle2 = new Bundle();
        mBundle2.putInt("electronicType", 2);
        mTypeTwoFragment = new ElectronicCardPackageFragment();
        mTypeTwoFragment.setArguments(mBundle2);
    }

    public void setupViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // Fixed at 2 to match the two tabs and the two fragments.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // The order is reversed on purpose: position 0 gets the type 2 fragment.
                if (position == 0) {
                    return mTypeTwoFragment;
                }  else {
                    return mTypeOneFragment;
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing both the page and the fractional offset lets the line follow the finger.
                // For example, halfway from page 0 to page 1 gives position 0 and offset 0.5.
                mLineView.setProgressPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, any position other than 0 means the point-card page.
                if (position == 0) {
                    mTvPointCard.setSelected(false);
                    mTvShoppingCard.setSelected(true);
                } else {
                    mTvPointCard.setSelected(true);
                    mTvShoppingCard.setSelected(false);
                }
            }
        });
    }
}
