/*
 * Shows the user's comments in two tabs, "to be consumed" and "all". Each tab is a
 * MineCommentFragment in a ViewPager, and they are told apart by a mineCommentType argument of 1
 * or 2. initView runs its steps in a fixed order: find views, build the fragments, attach the
 * pager adapter, create the presenter, ask it to refresh the red point, then pick the starting
 * page from the pageTag extra. Tab clicks and swipes both go through the pager. Clicks set the
 * current item, and the page listener updates the tabs' selected state and moves the underline.
 */
package com.melretec.comment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MineCommentHomeView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.comment.R;
import com.melretec.comment.fragment.MineCommentFragment;
import com.melretec.comment.presenter.MineCommentHomePresenter;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/myComment")
public class MineCommentHomeActivity extends BaseActivity
    implements View.OnClickListener, MineCommentHomeView {

    /**
     * These values are passed as the fragment type and also read back from pageTag. Type 1 maps to
     * page 0 and type 2 to page 1.
     */
    public static final int TYPE_TO_BE_CONSUMED = 1;
    public static final int TYPE_ALL = 2;
    public ViewPager viewPager;
    // tab下方的红线
    public SmoothLineView smoothLineView;
    public MineCommentFragment toBeConsumedFragment;
    public MineCommentFragment allFragment;
    public TextView toBeConsumedTab;
    public TextView allTab;
    // 新消息提示
    public TextView newMsgTipView;
    // 逻辑处理类
    public MineCommentHomePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.mine_comment), true, false);
        findViews();

        // The fragments must exist before setupViewPager, since getItem returns these fields. The
        // presenter must exist before loadData calls it.
        initFragments();
        setupViewPager();
        initPresenter();

        loadData();

        selectInitialPage();

    }

    public final void findViews() {
        viewPager = (ViewPager) $(R.id.mine_comment_viewpager);
        smoothLineView = (SmoothLineView) $(R.id.recodeLine);
        smoothLineView.setColor(R.color.color_fd6759);
        toBeConsumedTab = (TextView) $(R.id.tv_to_be_consumed);
        allTab = (TextView) $(R.id.tv_all);
        newMsgTipView = (TextView) $(R.id.iv_new_msg);

        toBeConsumedTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        // The first tab starts selected to match page 0. Later changes come from onPageSelected.
        toBeConsumedTab.setSelected(true);
    }

    public final void initFragments() {
        Bundle toBeConsumedBundle = new Bundle();
        toBeConsumedBundle.putInt("mineCommentType", TYPE_TO_BE_CONSUMED);
        toBeConsumedFragment = new MineCommentFragment();
        toBeConsumedFragment.setArguments(toBeConsumedBundle);

        Bundle allBundle = new Bundle();
        allBundle.putInt("mineCommentType", TYPE_ALL);
        allFragment = new MineCommentFragment();
        allFragment.setArguments(allBundle);
    }

    public final void initPresenter() {
        presenter = new MineCommentHomePresenter(this);
    }


    public final void loadData() {
        presenter.refreshRedPoint();
    }

    public final void selectInitialPage() {
        int marketPageType = getInitPageType();

        // Any other number leaves the pager where it is, which is page 0 on a freshly set adapter.
        if (marketPageType == TYPE_TO_BE_CONSUMED) {
            viewPager.setCurrentItem(0);
        } else if (marketPageType == TYPE_ALL) {
            viewPager.setCurrentItem(1);
        }
    }

    public final int getInitPageType() {
        Intent intent = getIntent();
        // The pageTag is read as a string and parsed, so "2" gives TYPE_ALL and opens page 1. A
        // missing or empty tag falls back to the first tab.
        if (intent.hasExtra("pageTag") && !TextUtils.isEmpty(intent.getStringExtra("pageTag"))) {
            return Integer.valueOf(intent.getStringExtra("pageTag"));
        } else {
            return TYPE_TO_BE_CONSUMED;
        }
    }

    public void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the to-be-consumed tab, and any other position gets the all tab.
                // getCount fixes the count at two.
                return position == 0 ? toBeConsumedFragment : allFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline follows the swipe fraction. Halfway from page 0 to page 1 gives
                // position 0 and offset 0.5.
                smoothLineView.setProgressPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one tab selected, whether the page came from a swipe or a tab
                // click.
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
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object dataLink) {
        ViewHelper.showData(this, dataLink);
    }

    public void refreshData() {
        // Asks the presenter to clear the red-point state.
        presenter.clearRedPoint();
    }

    @Override
    public TextView getNewMsgView() {
        // Gives the presenter's view interface access to the new-message tip.
        return newMsgTipView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_to_be_consumed) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_all) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * These static getters return fields of the given instance.
     */
    public static MineCommentFragment getToBeConsumedFragment(MineCommentHomeActivity mineCommentHomeActivity) {
        return mineCommentHomeActivity.toBeConsumedFragment;
    }

    public static SmoothLineView getLineView(MineCommentHomeActivity mineCommentHomeActivity) {
        return mineCommentHomeActivity.smoothLineView;
    }

    public static TextView getToBeConsumedTab(MineCommentHomeActivity mineCommentHomeActivity) {
        return mineCommentHomeActivity.toBeConsumedTab;
    }

    public static TextView getAllTab(MineCommentHomeActivity mineCommentHomeActivity) {
        return mineCommentHomeActivity.allTab;
    }

    public static MineCommentFragment getAllFragment(MineCommentHomeActivity mineCommentHomeActivity) {
        return mineCommentHomeActivity.allFragment;
    }
}
