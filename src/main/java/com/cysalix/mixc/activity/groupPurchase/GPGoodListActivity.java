/*
 * Two-tab list screen in a ViewPager: tab 0 is a TimeSpikeFragment created with TYPE 1 and tab 1 a
 * group discount fragment. The indicator line follows the pager's scroll position, tab labels
 * switch their selected state on page change, and the opening tab comes from the "index" extra.
 * The notification icon opens the followed-goods page after login.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPDiscountFragment;
import com.cysalix.mixc.activity.groupPurchase.fragment.TimeSpikeFragment;
import com.cysalix.mixc.utils.ActionStatistics;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class GPGoodListActivity extends BaseActivity implements View.OnClickListener {
    //tab views
    private TextView timeSpikeTab,
                     discountTab;
    
    private ViewPager viewPager;
    private ImageView backButton,
                      notificationButton;
    
    /**
     * Filled by PublicMethod.initLinePosition; [0] is the step per page and [1] the base offset in
     * the indicator formula in onPageScrolled.
     */
    private int[] linePositions = {0, 0};
    private View indicatorLine;
    private TimeSpikeFragment timeSpikeFragment;
    private GPDiscountFragment discountFragment;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Opening tab from the "index" extra; it is set back to 0 once the pager first scrolls.
     */
    private int startIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_purchase_good_list;
    }

    @Override
    protected void initView() {
        startIndex = getIntent().getIntExtra("index", 0);
        initTabViews();
        initViewPager();
    }

    private void initTabViews() {
        timeSpikeTab = $(R.id.tv_time_spike);
        discountTab = $(R.id.tv_group_discount);
        viewPager = $(R.id.vp_gplist);
        indicatorLine = $(R.id.myLine);
        backButton = $(R.id.iv_left_back);
        notificationButton = $(R.id.icon_notification);
        backButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);

        timeSpikeTab.setOnClickListener(this);
        discountTab.setOnClickListener(this);
        // Tab 0 is marked selected regardless of startIndex; onPageSelected updates both tabs when
        // the page changes.
        timeSpikeTab.setSelected(true);

        linePositions = PublicMethod.initLinePosition(indicatorLine,startIndex);
    }

    public void initViewPager() {
        //TAB0
        timeSpikeFragment = new TimeSpikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        timeSpikeFragment.setArguments(bundle);

        //TAB1
        discountFragment = new GPDiscountFragment();
        fragments.add(timeSpikeFragment);
        fragments.add(discountFragment);

        // The adapter returns the two fragments built above, in tab order, rather than creating
        // new ones per position.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        //页卡切换监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Left margin = step × (page + fraction) + base. Example: step 360, base 60, page
                // 0 scrolled halfway gives 360 × 0.5 + 60 = 240 px.
                float pageOffset = linePositions[0] * (position + positionOffset) + linePositions[1];
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLine.getLayoutParams();
                params.leftMargin = (int) pageOffset;
                indicatorLine.setLayoutParams(params);
                startIndex = 0;
            }

            @Override
            public void onPageSelected(int position) {
                selectedState(position);
            }
        });
        viewPager.setCurrentItem(startIndex);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 改变TAB字体及状态
     */
    public void selectedState(int index) {
        // Only indexes 0 and 1 change state or log an action; any other index is ignored.
        if (index == 0) {
            ActionStatistics.onAction(this, "MS2000");
            timeSpikeTab.setSelected(true);
            discountTab.setSelected(false);
        } else if (index == 1) {
            ActionStatistics.onAction(this, "MS3000");
            timeSpikeTab.setSelected(false);
            discountTab.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBack();
                break;
            case R.id.tv_time_spike:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_group_discount:
                viewPager.setCurrentItem(1);
                break;
            case R.id.icon_notification:
                StatisticsUtils.onEvent(this, "1000011");
                Class<GPGoodMyFollowActivity> clazz = GPGoodMyFollowActivity.class;
                // LoginHelper is given the intent and target class, so the followed-goods page
                // opens once the user is logged in.
                LoginHelper.startActivityAfterLogin(this, new Intent(this, clazz), clazz, null);
                break;
        }
    }

    /**
     * pageIndex becomes startIndex; 0 opens the flash-sale tab and 1 the discount tab.
     */
    public static void gotoGoodListActivity (Context context, int pageIndex) {
        Intent intent = new Intent(context, GPGoodListActivity.class);
        intent.putExtra("index", pageIndex);
        context.startActivity(intent);
    }
}
