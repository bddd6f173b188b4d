/*
 * Group-buy home screen with two tabs, time-limited buying and group discount, each backed by one
 * page of a ViewPager. initView reads the starting tab from the intent, looks up the views and
 * computes the underline geometry, then builds the two fragments and the pager. Pager scrolling
 * slides the underline and page selection updates which tab text is marked selected, while tab
 * taps only change the pager page. The toolbar handles back and opens the follow page.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.mixc.R;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.groupbuy.fragment.GPDiscountFragment;
import com.melretec.groupbuy.fragment.TimeSpikeFragment;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购首页活动
 */
@Router(path = "/groupbuy")
public class GPGoodListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 限时
     */
    private TextView timeSpikeText;
    /**
     * 拼团
     */
    private TextView discountText;
    /**
     * 内容
     */
    private ViewPager viewPager;

    private View lineView;

    /**
     * Filled by PublicMethod.initLinePosition; onPageScrolled uses the first entry as the
     * underline's movement per page and the second as its base left margin.
     */
    private int[] linePositions = {0, 0};

    /**
     * 返回
     */
    private ImageView backIv;

    /**
     * 通知中心
     */
    private ImageView notificationIv;

    /**
     * List order fixes the page index: 0 is the time-limited fragment, 1 the discount fragment,
     * which selectTab and onClick rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TimeSpikeFragment timeSpikeFragment;

    private GPDiscountFragment discountFragment;
    /**
     * 0 限时购，1团购
     */
    private int startIndex = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_purchase_good_list;
    }

    @Override
    public void initView() {
        // Missing extra falls back to the first tab.
        startIndex = getIntent().getIntExtra("index", 0);
        // Views must be looked up before initFragments, which uses viewPager, lineView and
        // linePositions.
        initViews();
        initFragments();
    }

    private void initViews() {
        timeSpikeText = (TextView) $(R.id.tv_time_spike);
        discountText = (TextView) $(R.id.tv_group_discount);
        viewPager = (ViewPager) $(R.id.vp_gplist);
        lineView = $(R.id.myLine);
        backIv = (ImageView) $(R.id.iv_left_back);
        notificationIv = (ImageView) $(R.id.icon_notification);
        backIv.setOnClickListener(this);
        notificationIv.setOnClickListener(this);
        timeSpikeText.setOnClickListener(this);
        discountText.setOnClickListener(this);
        // The first tab starts marked selected; later changes come from onPageSelected.
        timeSpikeText.setSelected(true);

        linePositions = PublicMethod.initLinePosition(lineView, startIndex);
    }

    public void initFragments() {
        timeSpikeFragment = new TimeSpikeFragment();
        Bundle timeSpikeBundle = new Bundle();
        // Type "1" is the value used here for the home list, while the follow page passes "2".
        timeSpikeBundle.putString("type", "1");
        timeSpikeFragment.setArguments(timeSpikeBundle);

        discountFragment = new GPDiscountFragment();
        fragments.add(timeSpikeFragment);
        fragments.add(discountFragment);
        // The adapter hands out the instances built above instead of creating new ones.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Sets the underline's left margin from the fractional page position, for example with
            // linePositions {200, 40}, page 0 and offset 0.5 gives 0.5 * 200 + 40 = 140 pixels; it
            // also resets startIndex to 0 after any scroll.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //这个设置的margin的astart的移动距离
                float distance = (position + positionOffset) * linePositions[0] + linePositions[1];
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineView.getLayoutParams();
                // The cast needs lineView's parent to be a FrameLayout.
                lp.leftMargin = (int) distance;
                lineView.setLayoutParams(lp);
                //滑动后重置初始下标
                startIndex = 0;
            }

            /**
             * tabLayout切换
             * @param i
             */
            @Override
            public void onPageSelected(int i) {
                // Keeps the tab text in step with swipes as well as taps.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the tab requested by the caller.
        viewPager.setCurrentItem(startIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * tabLayout切换
     *
     * @param index
     */
    public void selectTab(int index) {
        // Indices other than 0 and 1 leave the current selection unchanged.
        if (index == 0) {
            timeSpikeText.setSelected(true);
            discountText.setSelected(false);
        } else if (index == 1) {
            timeSpikeText.setSelected(false);
            discountText.setSelected(true);
        }
    }

    /**
     * Index 0 opens the time-limited tab and 1 the group-buy tab.
     */
    public static void gotoGoodListActivity(Context context, int index){
        Intent intent = new Intent(context, GPGoodListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_back) {
            onBack();
        } else if (id == R.id.icon_notification) {
            // The statistics event is sent before navigating.
            StatisticsUtils.onClickEvent(this, "1000011");
            // Navigation to the follow page goes through the router interceptor named login.
            ARouter.newInstance().build("/groupbuy/myFollow").setInterceptorNames("login").navigation(this);
        } else if (id == R.id.tv_time_spike) {
            // Tab taps only move the pager; the tab highlight then follows through onPageSelected.
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_group_discount) {
            viewPager.setCurrentItem(1);
        }
    }
}
