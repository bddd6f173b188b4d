/*
 * Shows the current user's event sign-ups in two paged panels: unended events in the main
 * ViewPager and ended ones in a history ViewPager revealed by sliding the SlideDetailsLayout open.
 * The mType field, set from the slide status, picks the panel that every load, loading, empty,
 * error and page-counter update acts on. loadData shows that panel's loading view and asks
 * MallEventUsersPresenter for that type, and results come back through the IBaseListView callbacks
 * loadDataComplete, loadDataEmpty or loadDataFail. Each result list becomes one
 * MallEventEntryFragment per item, swapped into the list shared with that panel's MyAdapter.
 */
package com.cysalix.mixc.activity.mallevent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.mallevent.fragment.MallEventEntryFragment;
import com.cysalix.mixc.activity.mallevent.presenter.MallEventUsersPresenter;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;
import com.cysalix.mixc.view.slideDetailsLayout.SlideDetailsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名活动页
 */
public class MallEventEntryActivity extends BaseActivity implements SlideDetailsLayout.OnSlideDetailsListener, IBaseListView<SignUpEventResultData>, ViewPager.OnPageChangeListener {
    public static final String MODEL = "model";

    /**
     * Each adapter keeps a reference to one of the fragment lists below, so clearing and refilling
     * that list and then notifying the adapter is how a panel's pages are replaced.
     */
    private MyAdapter mUnEndedAdapter;
    private MyAdapter mEndedAdapter;

    private List<MallEventEntryFragment> mUnEndedFragments = new ArrayList<>();
    private List<MallEventEntryFragment> mEndedFragments = new ArrayList<>();

    // 1: 未结束活动, 2: 已结束活动
    private int mType = 1;
    /**
     * One loading view per panel; each also shows that panel's error state and routes its reload
     * request to onReload.
     */
    private LoadingView mLoadingView;
    private LoadingView mHistroyLoadingView;

    private ViewPager mViewPager;
    private ViewPager mHistoryViewPager;

    private MallEventUsersPresenter mMallEventUsersPresenter;
    private TextView mUnEndPagerTextView;
    private TextView mEndedPagerTextView;

    private LinearLayout mUnEndEmptyLayout;
    private LinearLayout mEndEmptyLayout;

    private SlideDetailsLayout mSlideDetailLayout;

    /**
     * Lets the ended list be fetched automatically only on the first opening of the panel; later
     * refreshes come from onResume or onReload.
     */
    private boolean isFirstLoadEnd = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_event_entry;
    }

    @Override
    protected void initView() {
        // Created with this activity as its list view, before any load can run from onResume.
        mMallEventUsersPresenter = new MallEventUsersPresenter(this);

        initBaseView();
    }

    /**
     * 初始化view
     */
    private void initBaseView() {
        mSlideDetailLayout = $(R.id.layout_container);

        mViewPager = $(R.id.viewpager_event_entry);
        mHistoryViewPager = $(R.id.viewpager_event_entry_history);
        // Slide status changes decide mType, and with it which panel later loads and callbacks
        // update.
        mSlideDetailLayout.setOnSlideDetailsListener(this);

        mUnEndedAdapter = new MyAdapter(getSupportFragmentManager(), mUnEndedFragments);
        mEndedAdapter = new MyAdapter(getSupportFragmentManager(), mEndedFragments);

        mViewPager.setAdapter(mUnEndedAdapter);
        mHistoryViewPager.setAdapter(mEndedAdapter);

        mUnEndPagerTextView = $(R.id.tv_pager);
        mEndedPagerTextView = $(R.id.tv_history_pager);

        // Both pagers share this listener; onPageSelected picks the counter to update from mType,
        // not from which pager fired.
        mViewPager.setOnPageChangeListener(this);
        mHistoryViewPager.setOnPageChangeListener(this);

        mLoadingView = $(R.id.layout_loading);
        mHistroyLoadingView = $(R.id.layout_loading_history);
        mLoadingView.setReloadDataDelegate(this);
        mHistroyLoadingView.setReloadDataDelegate(this);

        mUnEndEmptyLayout = $(R.id.layout_empty);
        mEndEmptyLayout = $(R.id.layout_empty_history);
    }

    @Override
    protected void showLoadingView() {
        // Only the current panel's views change: its pager and empty layout are hidden while its
        // loading view shows.
        if (mType == 1) {
            mViewPager.setVisibility(View.GONE);
            mLoadingView.showLoadingView();
            mUnEndEmptyLayout.setVisibility(View.GONE);
        } else {
            mHistoryViewPager.setVisibility(View.GONE);
            mHistroyLoadingView.showLoadingView();
            mEndEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the current panel on every resume, but only while logged in; with the slide
        // panel open this refreshes the ended list.
        if (UserInfoModel.isLogin(this)) {
            loadData();
        }
    }

    @Override
    protected void hideLoadingView() {
        if (mType == 1) {
            mViewPager.setVisibility(View.VISIBLE);
            mLoadingView.hideLoadingView();
        } else {
            mHistoryViewPager.setVisibility(View.VISIBLE);
            mHistroyLoadingView.hideLoadingView();
        }
    }

    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId) {
        // The tip text and drawable arguments are not used; the panel's own empty layout is shown.
        // hideLoadingView makes the pager visible, so it is hidden again right after.
        hideLoadingView();
        if (mType == 1) {
            mViewPager.setVisibility(View.GONE);

            mUnEndEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mHistoryViewPager.setVisibility(View.GONE);

            mEndEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        // showLoadingView first hides the pager and empty layout, then the same loading view
        // switches to its error state; the passed tip and icon are replaced by an empty string and
        // -1.
        showLoadingView();
        if (mType == 1) {
            mLoadingView.showErrorView("", -1);
            mUnEndEmptyLayout.setVisibility(View.GONE);
        } else {
            mHistroyLoadingView.showErrorView("", -1);
            mEndEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatuChanged(SlideDetailsLayout.Status status) {
        // CLOSE selects the unended panel; any other status selects the ended panel.
        if (status == SlideDetailsLayout.Status.CLOSE) {
            mType = 1;
        } else {
            mType = 2;

            // First opening of the ended panel triggers its load; the flag is cleared after the
            // request is sent, so later openings only switch mType.
            if (isFirstLoadEnd) {
                loadData();

                isFirstLoadEnd = false;
            }

        }

    }

    @Override
    public void loadDataComplete(List<SignUpEventResultData> list) {
        hideLoadingView();
        MallEventEntryFragment fragment;
        // Fragments are built in a temporary list and then copied into the shared list, so the
        // adapter never sees a half-filled list.
        List<MallEventEntryFragment> fragments = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            fragment = new MallEventEntryFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its result item under the "modelSignUp" argument key.
            bundle.putSerializable("modelSignUp", list.get(i));
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }

        if (mType == 2) {
            mEndedFragments.clear();
            mEndedFragments.addAll(fragments);
            // MyAdapter returns POSITION_NONE for every page, so this rebuilds all pages from the
            // new fragments.
            mEndedAdapter.notifyDataSetChanged();

            // With no results the counter is hidden; INVISIBLE keeps its layout space.
            if (fragments.size() == 0) {
                mEndedPagerTextView.setVisibility(View.INVISIBLE);
            } else {
                mEndedPagerTextView.setVisibility(View.VISIBLE);
            }
        } else {
            mUnEndedFragments.clear();
            mUnEndedFragments.addAll(fragments);
            mUnEndedAdapter.notifyDataSetChanged();

            if (fragments.size() == 0) {
                mUnEndPagerTextView.setVisibility(View.INVISIBLE);
            } else {
                mUnEndPagerTextView.setVisibility(View.VISIBLE);
            }

        }

        // Resets the counter text for the panel just filled; for 3 results it reads "1/3".
        onPageSelected(0);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        showErrorView(errorMsg, -1);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView(ResourceUtils.getString(this, R.string.event_entry_empty), R.mipmap.event_nodata);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showLoadingView();
        mMallEventUsersPresenter.getUserSignUpEvents(mType);
    }


    public void onBackClick(View view) {
        // Delegates to the base class back handling.
        onBack();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mType == 1) {
            // Position is zero-based, so the text is one-based: position 2 of 5 fragments shows
            // "3/5".
            mUnEndPagerTextView.setText((position + 1) + "/" + mUnEndedFragments.size());
        } else {
            mEndedPagerTextView.setText((position + 1) + "/" + mEndedFragments.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onReload() {
        // Retry from either loading view reloads whichever panel mType currently names.
        loadData();
    }

    /**
     * 跳转活动列表页
     */
    public void gotoEventListActivity(View view) {
        startActivity(new Intent(this, MallEventListActivity.class));
    }

    /**
     * Serves pages straight from a fragment list held by reference, so the activity's changes to
     * that list show after notifyDataSetChanged.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        private List mList;

        public MyAdapter(FragmentManager fm, List list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page as gone forces the pager to recreate pages after each refill,
            // since the fragment objects are all new.
            return POSITION_NONE;
        }
    }
}
