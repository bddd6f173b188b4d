/*
 * Hosts two tabs, a routed post-content fragment and then the feeds discovery fragment, with
 * titles in the same order. initTabs applies the stored starting tab, adjusts the title margin,
 * hides the back button and registers for sticky unread events. Those events toggle a dot on the
 * first tab, and onDestroy unregisters.
 */
package com.melretec.main.activity.discovery;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cysalix.lib.utils.ResourceUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.UnreadStatus;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.BaseTabFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.mixchome.feeds.MixcFeedsDiscoveryFragment;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Class note:发现内容 包括关注和发现
 * Class name：DiscoveryFollowTabFragment
 */
public class DiscoveryFollowTabFragment extends BaseTabFragment {
    /**
     * Starting tab index, which defaults to the second tab. Only initTabs reads it.
     */
    public int currentTab = 1;

    @Override
    public Fragment[] createFragments() {
        return new Fragment[]{(BaseFragment) ARouter.newInstance().build("/ugc/postcontent").navigation(), new MixcFeedsDiscoveryFragment()};
    }

    @Override
    public String[] createTabTitles() {
        return new String[]{"关注", "发现"};
    }

    /**
     * Before the tabs exist, the choice is stored for initTabs to apply; after that the tab layout
     * switches directly.
     */
    public void selectFirstTab() {
        if (tabLayout != null) {
            tabLayout.setCurrentTab(0);
        } else {
            currentTab = 0;
        }
    }

    @Override
    public void initTabs() {
        super.initTabs();
        tabLayout.setCurrentTab(currentTab);
        // The top margin is the tab layout's top margin minus the status bar height.
        setTitleMargin(0, ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.top_tab_layout_margin_top) - ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.status_bar_height), 0, 0);
        getBackView().setVisibility(View.GONE);
        // 注册监听
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册监听
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over the last posted status on registration, so the dot is correct
     * even if the event was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadStatus ugcHasUnreadEvent) {
        if (ugcHasUnreadEvent == null) {
            return;
        }

        if (ugcHasUnreadEvent.isUnread()) {
            showTabDot(0);
        } else {
            hideTabMsg(0);
        }
    }

    @Override
    public void loadTabContent() {
        setTabMsgLeftPadding(1);
        setTabMsgBottomPadding(-1);
    }

    @Override
    public void onSearchClick() {
        // Fills the placeholder with 2 as the searchWay value.
        String url = String.format("mixc://app/search?searchWay=%1$s", 2);
        PublicMethod.onCustomClick(getActivity(), url);
    }
}
