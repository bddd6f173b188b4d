/*
 * Shows the user's group-purchase orders in a four-page ViewPager under a row of four tab labels
 * with a sliding underline. initView reads the start page from the "targetData" bundle and builds
 * the tabs, fragments and pager. Only then does it measure the underline through
 * PublicMethod.initLine, because that call needs the titleLayout and lineView that initializePager
 * finds. Tab clicks log a statistics event and move the pager, and every page change, whether
 * swiped or clicked, reaches selectedState, which highlights the matching tab. Scrolling moves the
 * underline using the two values held in lines, and onDestroy releases the OrderEventManager
 * instance before the base teardown.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.OrderEventManager;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.fragment.BaseGPGoodOrderCenterFragment;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPGoodOrderAllFragment;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPGoodOrderRefuendFragment;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPGoodOrderWaitConsumeFragment;
import com.cysalix.mixc.activity.groupPurchase.fragment.GPGoodOrderWaitPayFragment;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼购订单中心
 *
 */
public class GPGoodOrderCenterActivity extends BaseActivity implements View.OnClickListener, CustomRecyclerView.OnItemClickListener {

    public static final String INDEX = "index";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpgood_order_center;
    }

    private ViewPager            viewPager;
    private View                 lineView;
    private TextView             allTab;
    private TextView             waitPayTab;
    private TextView             cancelTab;
    private TextView             exitTab;
    private LinearLayout         titleLayout;
    private BaseGPGoodOrderCenterFragment allFragment;
    private BaseGPGoodOrderCenterFragment waitPayFragment;
    private BaseGPGoodOrderCenterFragment waitConsumeFragment;
    private BaseGPGoodOrderCenterFragment refundFragment;

    private int                  pageIndex;
    private int                  initialIndex;

    /**
     * Underline geometry as onPageScrolled uses it: lines[0] is the distance moved per page and
     * lines[1] the base left margin; {0, 0} marks it as not yet measured.
     */
    private int[] lines = {0, 0};

    private List<BaseGPGoodOrderCenterFragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when INDEX is absent, so a launch without it opens the first
        // page (all orders); the targetData bundle itself must be present.
        initialIndex = getIntent().getBundleExtra("targetData").getInt(INDEX);
        initTitleView(getString(R.string.gpgood_my_order), true, false);
        initializePager();

        if (lines[0] == 0 && lines[1] == 0) {
            lines = PublicMethod.initLine(titleLayout, lineView, initialIndex);
        }
    }

    private void initializePager() {
        viewPager = (ViewPager) $(R.id.vp_order);
        // A limit of 4 is above the three other pages, so all four fragments stay attached while
        // swiping.
        viewPager.setOffscreenPageLimit(4);
        lineView = $(R.id.line);

        allTab = (TextView) $(R.id.tv_all);
        allTab.setOnClickListener(this);
        // The All tab starts highlighted; for any other initialIndex the highlight moves only
        // through onPageSelected.
        allTab.setSelected(true);

        waitPayTab = (TextView) $(R.id.tv_wait_pay);
        waitPayTab.setOnClickListener(this);

        cancelTab = (TextView) $(R.id.tv_order_cancel);
        cancelTab.setOnClickListener(this);

        exitTab = (TextView) $(R.id.tv_order_exit);
        exitTab.setOnClickListener(this);

        titleLayout = (LinearLayout) $(R.id.layout_order_title);

        allFragment = new GPGoodOrderAllFragment();
        waitPayFragment = new GPGoodOrderWaitPayFragment();
        waitConsumeFragment = new GPGoodOrderWaitConsumeFragment();
        refundFragment = new GPGoodOrderRefuendFragment();

        // The insertion order fixes the page indexes used by selectedState and onClick: 0 all, 1
        // wait-pay, 2 wait-consume (shown on cancelTab), 3 refund (shown on exitTab).
        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitConsumeFragment);
        fragments.add(refundFragment);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances from the list rather than new fragments, so each
                // page keeps its own fragment object.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The margin is the step times the fractional page plus the base; with lines =
                // {200, 30}, position 1 and offset 0.5 it is 200 * 1.5 + 30 = 330, truncated to an
                // int when assigned.
                float lineLeftMargin = lines[0] * (position + positionOffset) + lines[1];
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
                layoutParams.leftMargin = (int) lineLeftMargin;
                lineView.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                selectedState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(initialIndex);
    }

    /**
     * Maps a page index to its tab; any value outside 0 to 3 leaves the selection unchanged.
     */
    public void selectedState(int state) {
        switch (state) {
            case 0:
                updateTabSelection(allTab);
                break;
            case 1:
                updateTabSelection(waitPayTab);
                break;
            case 2:
                updateTabSelection(cancelTab);
                break;
            case 3:
                updateTabSelection(exitTab);
                break;
        }
    }

    private void updateTabSelection(TextView selectedTab) {
        // All four are cleared before one is set, so exactly one tab is selected afterwards.
        allTab.setSelected(false);
        waitPayTab.setSelected(false);
        cancelTab.setSelected(false);
        exitTab.setSelected(false);
        selectedTab.setSelected(true);
    }

    /**
     * Required by CustomRecyclerView.OnItemClickListener; item clicks do nothing here.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onClick(View v) {
        // Each tab logs its own event id and then moves the pager; the tab highlight follows from
        // onPageSelected, not from this handler.
        switch (v.getId()) {
            case R.id.tv_all:
                StatisticsUtils.onEvent(this, "4200004");
                setCurrentPage(0);
                break;

            case R.id.tv_wait_pay:
                //待付款
                StatisticsUtils.onEvent(this, "4200001");
                setCurrentPage(1);
                break;

            case R.id.tv_order_cancel:
                StatisticsUtils.onEvent(this, "4200002");
                setCurrentPage(2);
                break;

            case R.id.tv_order_exit:
                StatisticsUtils.onEvent(this, "4200003");
                setCurrentPage(3);
                break;
        }
    }

    private void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void onDestroy() {
        // Releases the shared order event manager before the base class tears the activity down.
        OrderEventManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        return "104200";
    }
}
