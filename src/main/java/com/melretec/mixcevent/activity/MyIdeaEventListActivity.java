/*
 * Shows the user's event orders on four swipeable pages (all, waiting payment, not yet used,
 * refund) with a tab row and a sliding indicator above them. Tab clicks move the ViewPager to a
 * page, and page changes move the indicator and highlight the matching tab, so both paths end in
 * selectTab. Activity results are handed on to whichever of the all or wait-pay fragments is
 * currently visible. On destroy, the shared ObserverManager's observers are cleared.
 */
package com.melretec.mixcevent.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.FragmentListPagerAdapter;
import com.cysalix.mixc.ObserverManager;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.fragment.AllIdeaEventFragment;
import com.melretec.mixcevent.fragment.BaseMyIdeaEventFragment;
import com.melretec.mixcevent.fragment.RefundIdeaEventFragment;
import com.melretec.mixcevent.fragment.UnConsumeIdeaEventFragment;
import com.melretec.mixcevent.fragment.WaitPayIdeaEventFragment;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;

/**
 * 我的创意活动
 */
@Router(path = "/myEvent")
public class MyIdeaEventListActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager contentViewPager;

    public SmoothLineView tabIndicator;

    public TextView consumeTab;

    public TextView waitPayTab;

    public TextView cancelTab;

    public TextView allTab;

    /**
     * The insertion order in initFragments fixes the page indices 0 to 3 used by onClick and
     * selectTabByPosition.
     */
    public ArrayList<BaseMyIdeaEventFragment> fragments = new ArrayList<>(4);

    public FragmentListPagerAdapter pagerAdapter;

    public BaseMyIdeaEventFragment allFragment;

    public BaseMyIdeaEventFragment waitPayFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creative_event_list;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.white, 0);
        initTitleView(getString(R.string.my_event_list_title), true, false);
        bindViews();
        initFragments();
        setupViewPager();
        initListener();
        // The pager starts on page 0, so the "all" tab is highlighted at start-up.
        selectTab(allTab);
    }

    public final void initFragments() {
        allFragment = new AllIdeaEventFragment();
        waitPayFragment = new WaitPayIdeaEventFragment();
        UnConsumeIdeaEventFragment unConsumeIdeaEventFragment = new UnConsumeIdeaEventFragment();
        RefundIdeaEventFragment refundIdeaEventFragment = new RefundIdeaEventFragment();
        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(unConsumeIdeaEventFragment);
        fragments.add(refundIdeaEventFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the wait-pay or all fragment gets the result, whichever reports itself visible; the
        // other two pages never receive it.
        if (waitPayFragment != null && waitPayFragment.getUserVisibleHint()) {
            waitPayFragment.onActivityResult(requestCode, resultCode, data);
        } else if (allFragment != null && allFragment.getUserVisibleHint()) {
            allFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    public final void initListener() {
        allTab.setOnClickListener(this);
        waitPayTab.setOnClickListener(this);
        cancelTab.setOnClickListener(this);
        consumeTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all) {
            contentViewPager.setCurrentItem(0);
        } else if (id == R.id.tv_wait_pay) {
            contentViewPager.setCurrentItem(1);
        } else if (id == R.id.tv_wait_consume) {
            contentViewPager.setCurrentItem(2);
        } else if (id == R.id.tv_order_cancel) {
            contentViewPager.setCurrentItem(3);
        }
    }

    @Override
    public void onDestroy() {
        // Clears observers on the ObserverManager singleton before the base class tears down.
        ObserverManager.getInstance().clearObservers();
        super.onDestroy();
    }

    public final void bindViews() {
        contentViewPager = (ViewPager) $(R.id.vp_content);
        tabIndicator = (SmoothLineView) $(R.id.smooth_view);
        tabIndicator.setColor(R.color.color_fd6759);
        consumeTab = (TextView) $(R.id.tv_wait_consume);
        waitPayTab = (TextView) $(R.id.tv_wait_pay);
        cancelTab = (TextView) $(R.id.tv_order_cancel);
        allTab = (TextView) $(R.id.tv_all);
        // Four segments, one per tab.
        tabIndicator.setCounts(4);
    }

    /**
     * 设置viewpager
     */
    public final void setupViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        contentViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so all four fragments stay alive while switching tabs.
        contentViewPager.setOffscreenPageLimit(fragments.size());
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator continuously with the swipe offset.
                tabIndicator.setProgressPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes by swiping.
                selectTabByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void selectTabByPosition(int position) {
        // Positions 0 to 3 map to all, wait-pay, consume and cancel; any other position changes
        // nothing.
        if (position == 0) {
            selectTab(allTab);
        }
        if (position == 1) {
            selectTab(waitPayTab);
        } else if (position == 2) {
            selectTab(consumeTab);
        } else if (position == 3) {
            selectTab(cancelTab);
        }
    }

    public final void selectTab(TextView tab) {
        // Clearing all four before selecting one leaves exactly one tab highlighted.
        allTab.setSelected(false);
        waitPayTab.setSelected(false);
        cancelTab.setSelected(false);
        consumeTab.setSelected(false);
        tab.setSelected(true);
    }
}
