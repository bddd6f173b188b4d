/*
 * Recycler view holder that hosts a tabbed pager of child list fragments and forwards playback
 * calls to whichever fragment is current. setData builds one fragment per function entry with a
 * non-empty native URL that ARouter resolves, then wires the pager and tab layout. It restores the
 * user's last picked tab when the tab titles are unchanged, and finally clears the delegate's
 * refresh flag. The item's height follows the delegate's recycler view height minus topSpace,
 * recomputed after layout and whenever seekTo changes the offset.
 */
package com.cysalix.mixc;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;
import com.melretec.main.mixchome.fragment.HomeFeedsFragment;

import java.util.ArrayList;
import java.util.List;

public class UserCenterModuleHolder2 extends BaseRecyclerViewHolder<UserCenterModuleModel> implements PlaybackController {
    public static final String TAG = "su7";
    public String pageName = ResourceUtils.getString(com.melretec.main.R.string.pn_person_center);
    /**
     * When false, updateItemHeight adds the tab strip height to the item height and seekTo
     * subtracts it from incoming offsets.
     */
    public boolean hasTopSpace = false;

    /**
     * Current top offset set through seekTo; an item whose top is at or above this value counts as
     * ready.
     */
    public int topSpace = 0;
    public int tabHeight;
    public int defaultTab = 0;
    /**
     * Stays -1 until the user taps a tab; it overrides defaultTab only while the tab titles match
     * the previous build.
     */
    public int pendingTab = -1;
    public SlidingTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public UserCenterPagerAdapter pagerAdapter;
    public BaseChildListFragment[] tabFragments;
    public BaseChildListFragment currentFragment;
    public String[] tabTitles;
    /**
     * Titles recorded at the last selectInitialTab, compared position by position to detect a
     * changed tab set.
     */
    public String[] lastTabTitles;
    public UserCenterActionDelegate actionDelegate;
    public UserCenterModuleHolder2(ViewGroup parent, int layoutId, UserCenterActionDelegate actionDelegate) {
        super(parent, layoutId);
        this.actionDelegate = actionDelegate;
    }

    @Override
    public void setVolume(final int state) {
        if (currentFragment != null) {
            currentFragment.setVolume(state);
        }
    }

    /**
     * Releases the current fragment and then each fragment the adapter holds.
     */
    @Override
    public void release() {
        if (currentFragment != null) {
            currentFragment.release();
        }
        if (pagerAdapter != null) {
            BaseChildListFragment[] subFragments = pagerAdapter.getFragments();
            if (subFragments != null && subFragments.length > 0) {
                for (int i = 0; i < subFragments.length; i++) {
                    subFragments[i].release();
                }
            }
        }
    }

    /**
     * With no current fragment, nothing is playable, so this and isPlaying both answer false.
     */
    @Override
    public boolean isPlayable(int vx, int vy) {
        if (currentFragment != null) {
            return currentFragment.isPlayable(vx, vy);
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (currentFragment != null) {
            return currentFragment.isPlaying();
        }
        return false;
    }

    /**
     * The height update is posted so it runs after the current layout pass, when the recycler
     * view's getHeight has a real value.
     */
    @Override
    public void initView() {
        if (itemView != null && !hasTopSpace) {
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    updateItemHeight();
                }

            });
        }
        viewPager = (NoScrollViewPager) $(com.melretec.main.R.id.viewpager);
        tabLayout = (SlidingTabLayout) $(com.melretec.main.R.id.table_layout);
        tabHeight = ScreenUtils.dp2px(30);
    }

    /**
     * Ready means the item's top is at or above topSpace. A top of exactly 0 also requires the
     * layout position to be at or before the delegate's last visible item, and if that lookup
     * throws, the offset test alone decides. For example, with topSpace 120, a top of 80 is ready,
     * but a top of 0 at position 4 with last visible 2 is not.
     */
    @Override
    public boolean isReady() {
        int pos = getItemTop();
        if (pos == 0) {
            try {
                if ((actionDelegate.findLastVisibleItemPosition() >= getLayoutPosition())
                        && (pos <= topSpace)) {
                    return true;
                }
            } catch (Exception err) {
                if (pos <= topSpace) {
                    return true;
                }
            }

        } else {
            if (pos <= topSpace) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offset handed to feed fragments: topSpace alone, plus tabHeight when hasTopSpace is set.
     */
    public final int getTopOffset() {
        int topOffset = topSpace;
        if (hasTopSpace) {
            topOffset += tabHeight;
        }
        return topOffset;
    }

    /**
     * Set by interceptCallback and cleared at the start of each setData that passes its checks.
     */
    public boolean hidden = false;
    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Sizes the item to the recycler view height minus topSpace, adding tabHeight when hasTopSpace
     * is false. For example, a height of 1800, tabHeight 90 and topSpace 200 give 1690 without top
     * space and 1600 with it.
     */
    public final void updateItemHeight() {
        if ((actionDelegate == null) || (itemView == null)) {
            return;
        }
        View header = actionDelegate.getRecyclerView();
        if (header != null) {
            if (hasTopSpace) {
                itemView.getLayoutParams().height = header.getHeight() - topSpace;
            } else {
                itemView.getLayoutParams().height = header.getHeight() + tabHeight - topSpace;
            }
            // Changing the height on the existing params has no visible effect until a new layout
            // pass is requested.
            itemView.requestLayout();
        }
    }

    @Override
    public void setRange(int minOffset, int maxOffset) {
        if (currentFragment != null) {
            currentFragment.setRange(minOffset, maxOffset);
        }
    }

    /**
     * Without top space, the incoming offset is first reduced by tabHeight; for example, 300 with
     * tabHeight 90 gives 210. The height is recomputed only when that result differs from
     * topSpace.
     */
    @Override
    public void seekTo(int offset) {
        if (!hasTopSpace) {
            offset -= tabHeight;
        }
        if (offset != topSpace) {
            topSpace = offset;
            updateItemHeight();
        }
    }

    public final void onPageSelected(int position) {

    }

    /**
     * Any exception, including a ClassCastException when the target is not a BaseFragment, yields
     * null, so initFragments skips that entry.
     */
    public final BaseFragment createFragment(String funcUrl) {
        BaseFragment fragment = null;
        try {

            fragment = (BaseFragment) ARouter.newInstance().build(funcUrl)
                    .navigation();

        } catch (Exception err) {
            fragment = null;
        }
        return fragment;
    }

    public int getItemTop() {
        if (itemView != null) {
            return itemView.getTop();
        } else {
            return 0;
        }
    }

    /**
     * Marks the holder hidden whenever a child fragment consults it, and returns false so no tag
     * is ever intercepted.
     */
    public BaseFragment.InterceptCallback interceptCallback = new BaseFragment.InterceptCallback() {
        @Override
        public boolean shouldIntercept(String tag) {
            setHidden(true);
            return false;
        }
    };

    /**
     * Entries that are null, have an empty native URL, or fail to resolve are dropped. The
     * survivors take tags "0", "1", "2" in order, so each tag matches its tab index. For example,
     * [feeds, null, bad URL, orders] yields two tabs tagged "0" and "1". Only HomeFeedsFragment
     * instances receive the top-space and page-name arguments.
     */
    public final void initFragments(List<UserCenterFunctionModel> modules, FragmentManager fragmentManager, ViewPager specialPager) {
        ArrayList<Pair<String, BaseChildListFragment>> categoryItems = new ArrayList<>();
        int posCounter = 0;

        // Computed once before the loop, so every feed fragment in one build gets the same offset.
        int topOffset = getTopOffset();
        for (int i = 0; i < modules.size(); i++) {
            UserCenterFunctionModel model = modules.get(i);
            if ((model == null) || (TextUtils.isEmpty(model.getNativeURL()))) {
                continue;
            }

            BaseFragment fragment = createFragment(model.getNativeURL());
            if (fragment instanceof HomeFeedsFragment) {
                Bundle arguments = fragment.getArguments();
                // Existing arguments are kept, so any values already present survive alongside the
                // two added keys.
                if (arguments == null) {
                    arguments = new Bundle();
                }
                arguments.putInt("argument_feeds_topspace", topOffset);
                arguments.putString("pageName", pageName);
                fragment.setArguments(arguments);
            }

            if (fragment != null) {
                categoryItems.add(new Pair<String, BaseChildListFragment>(model.getTitle(), (BaseChildListFragment) fragment));
                fragment.setInterceptCall(String.valueOf(posCounter), interceptCallback);
                posCounter++;
            }
        }
        // Splits the pairs into parallel arrays with matching indexes for the adapter and tab
        // layout.
        tabTitles = new String[categoryItems.size()];
        tabFragments = new BaseChildListFragment[categoryItems.size()];
        for (int i = 0; i < categoryItems.size(); i++) {
            tabTitles[i] = categoryItems.get(i).first;
            tabFragments[i] = categoryItems.get(i).second;
        }

    }



    /**
     * Either array being null counts as changed. Otherwise titles compare by position, so
     * ["A","B"] against ["B","A"] is a change.
     */
    public final boolean tabsChanged() {
        if ((lastTabTitles == null) || (tabTitles == null)) {
            return true;
        }
        if (lastTabTitles.length != tabTitles.length) {
            return true;
        } else {
            for (int i = 0; i < lastTabTitles.length; i++) {
                if (!lastTabTitles[i].equals(tabTitles[i])) {
                    return true;
                }
            }
            return false;
        }
    }



    /**
     * Both branches record the current titles for the next comparison. This is only called from
     * setData after pagerAdapter is set and tabFragments is non-empty, which the index-0 fallback
     * needs.
     */
    public final void selectInitialTab() {
        if ((pendingTab >= 0) && (pendingTab < tabFragments.length)
                && (!tabsChanged())) {
            tabLayout.setCurrentTab(pendingTab);
            currentFragment = pagerAdapter.getItem(pendingTab);
            lastTabTitles = tabTitles;
        } else {
            lastTabTitles = tabTitles;
            if ((defaultTab >= 0) && (defaultTab < tabFragments.length)) {
                tabLayout.setCurrentTab(defaultTab);
                currentFragment = pagerAdapter.getItem(defaultTab);
            } else {
                tabLayout.setCurrentTab(0);
                currentFragment = pagerAdapter.getItem(0);
            }
        }
    }


    @Override
    public void setData(UserCenterModuleModel data) {
        if (data == null) {
            return;
        }
        // Without a pending refresh from the delegate, rebinds keep the existing pager and
        // fragments untouched.
        if (!actionDelegate.isNeedRefresh()) {
            return;
        }
        if (CollectionUtils2.isEmpty(data.getFunctions())) {
            return;
        }
        setHidden(false);
        initFragments(data.getFunctions(), null, viewPager);
        if ((tabFragments != null) && (tabFragments.length > 0)) {
            pagerAdapter = new UserCenterPagerAdapter(actionDelegate.getChildFragmentManager(),
                    tabTitles, tabFragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every page's fragment alive, so switching tabs
            // does not recreate them.
            viewPager.setOffscreenPageLimit(tabFragments.length);
            tabLayout.setViewPager(viewPager, tabTitles);
            selectInitialTab();

            // Tab taps move the pager, update the current fragment, and remember the index as
            // pendingTab for the next rebuild.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    UserCenterModuleHolder2.this.onPageSelected(position);
                    UserCenterModuleHolder2.this.selectTab(position);
                    UserCenterModuleHolder2.this.pendingTab = position;
                }

                @Override
                public void onTabReselect(int position) {

                }

            });
        }
        // Also reached when every entry was dropped, so an empty result still consumes the refresh
        // request.
        actionDelegate.resetNeedRefresh();
    }



    /**
     * Positions at or beyond the adapter's count are ignored, and currentFragment keeps its
     * previous value.
     */
    public final void selectTab(int position) {
        if ((pagerAdapter != null) && (pagerAdapter.getCount() > position)) {
            viewPager.setCurrentItem(position);
            currentFragment = pagerAdapter.getItem(position);
        }
    }


}
