/*
 * Home-page card that shows channel tabs above a ViewPager2 of list fragments, and passes playback
 * calls such as volume, release and play checks to the selected tab's fragment. setData turns the
 * channel models into tabs and fragments, builds the pager adapter, connects the tab layout and
 * picks the first tab. It restores the last clicked tab when the channel names are unchanged. Tab
 * clicks go through selectTab. seekTo and updateItemHeight size the card to the recycler view's
 * height minus the space kept above it.
 */
package com.cysalix.mixc;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.common.tablayout.RecyclerTabLayout;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;
import com.melretec.main.mixchome.fragment.HomeFeedsFragment;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.HomeFeedTabModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Filename HomeChannelCardHolder
 */
public class HomeChannelCardHolder extends HomeCardViewHolder implements PlaybackController{
    public static final String TAG = "em4";
    public ViewPager2 viewPager;
    public ChannelPagerAdapter pagerAdapter;
    public RecyclerTabLayout tabLayout;
    public List<BaseChildListFragment> channelFragments = new ArrayList<BaseChildListFragment>();
    public BaseChildListFragment currentFragment;
    public String[] channelNames;
    /**
     * Names from the previous setData, compared with the new ones to decide whether the last
     * clicked tab can be restored.
     */
    public String[] lastChannelNames;
    /**
     * Pixels kept above the card; seekTo changes it, and isReady and the height calculation read
     * it.
     */
    public int topSpace = 0;
    public boolean fixedHeaderMode;
    public int tabTopOffset;
    public int defaultTabIndex = 0;
    /**
     * Index among kept tabs of the channel with type 3; buildTabs does not reset it, so an earlier
     * value stays when the new list has none.
     */
    public int recommendTabIndex = -1;
    /**
     * Index of the last clicked tab, or -1 before any click.
     */
    public int pendingTabIndex = -1;

    public HomeChannelCardHolder(ViewGroup parent, int viewType, HomeCardActionDelegate actionDelegate) {
        super(parent, viewType, actionDelegate);
        fixedHeaderMode = actionDelegate.isFixedHeaderMode();
    }

    @Override
    public void setVolume(int newstate) {
        if(currentFragment != null){
            currentFragment.setVolume(newstate);
        }
    }

    @Override
    public void release() {
        if(currentFragment != null){
            currentFragment.release();
        }
        if(pagerAdapter != null && channelFragments != null && channelFragments.size() > 0){
            for (int i = 0; i < channelFragments.size(); i++) {
                BaseChildListFragment fragment = channelFragments.get(i);
                fragment.release();
            }
        }
    }

    @Override
    public boolean isPlayable(int first, int last) {
        if(currentFragment != null){
            return currentFragment.isPlayable(first,last);
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        return currentFragment != null? currentFragment.isPlaying() : false;
    }

    // Whether the UGC channel has posts the user has not read; the home page sets it.
    public boolean ugcUnread;

    public void setUgcUnread(boolean ugcUnread) {
        this.ugcUnread = ugcUnread;
    }

    @Override
    public void setData(HomeCardModel model) {
        if (model == null) return;
        //切换channel的时候要重新生成channelfragments
        if(model.getChannels() == null || model.getChannels().size() == 0) return;
        buildTabs(model.getChannels());
        if (channelFragments != null && channelFragments.size() > 0) {
            // Requires the item's context to be a FragmentActivity; any other context throws
            // ClassCastException here.
            pagerAdapter = new ChannelPagerAdapter((FragmentActivity) getContext(), channelFragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setUserInputEnabled(false); //禁止手动滑动切换
            // More than three fragments keep two pages on each side, otherwise one; e.g. 5
            // fragments give 2, and 3 give 1.
            viewPager.setOffscreenPageLimit(channelFragments.size() > 3 ? 2 : 1); //离屏预加载页数
            tabLayout.setUpWithAdapter(new ChannelTabAdapter(viewPager, model.getChannels(), (index, o) -> selectTab(index, o)));
            selectInitialTab();
        }
    }

    @Override
    public void initView() {
        if(itemView != null && !fixedHeaderMode){
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    updateItemHeight();
                }
            });
        }
        viewPager = (ViewPager2) $(com.melretec.main.R.id.viewpager);
        tabLayout = (RecyclerTabLayout) $(com.melretec.main.R.id.table_layout);
        tabTopOffset = ScreenUtils.dp2px(30);
    }

    /**
     * Fixed-header mode adds the tab offset, e.g. topSpace 100 with a 90 px offset gives 190,
     * which is passed to feed fragments as their top space.
     */
    public final int getAdjustedTopSpace(){
        int topSpaceAdjust = topSpace;
        if(fixedHeaderMode){
            topSpaceAdjust += tabTopOffset;
        }
        return topSpaceAdjust;
    }

    @Override
    public int getItemTop() {
        return itemView != null? itemView.getTop() : 0;
    }

    @Override
    public boolean isReady() {
        int topPos = getItemTop();
        // getItemTop also returns 0 when there is no item view, so this case additionally needs a
        // valid layout position no greater than the last visible one; e.g. position 4 is ready
        // when the last visible is 6, and not when it is 3.
        if(topPos == 0){
            try {
                return (getLayoutPosition() != -1
                        && actionDelegate.getLastVisiblePosition() >= getLayoutPosition() && topPos <= topSpace);
            } catch (Exception e) {
                return topPos <= topSpace;
            }
        }
        return topPos <= topSpace;
    }

    @Override
    public void seekTo(int top) {
        // Outside fixed-header mode the tab offset is subtracted, e.g. top 200 with an offset of
        // 90 gives topSpace 110; the height is recomputed only when that value changes.
        int diffy = !fixedHeaderMode ? tabTopOffset : 0;
        if(top - diffy != topSpace){
            topSpace = top - diffy;
            updateItemHeight();
        }
    }

    public final void updateItemHeight(){
        if(actionDelegate == null) return;
        if(itemView == null) return;
        View header = actionDelegate.getRecyclerView();
        if(header == null) return;
        // In fixed mode the height is the recycler height minus topSpace, e.g. 1800 − 110 = 1690;
        // otherwise the offset is added back, 1800 + 90 − 110 = 1780. The layout params are edited
        // in place, so requestLayout is needed to apply them.
        if(fixedHeaderMode){
            itemView.getLayoutParams().height = header.getHeight() - topSpace;
        }else{
            itemView.getLayoutParams().height = header.getHeight() + tabTopOffset - topSpace;
        }
        itemView.requestLayout();
    }

    public final void trackTabClick(int index){
        if(channelNames != null && channelNames.length > index){
            HashMap<String, Object> params = new HashMap<>(3);
            params.put("resource_location", "" + (index+1));
            params.put("resource_content_name", channelNames[index]);
            params.put("page_name", ResourceUtils.getString(
                    BaseCommonLibApplication.getInstance(), com.melretec.main.R.string.home_home));
            StatisticsHelper.trackEventMap("resource_click", params);
        }
    }

    public final BaseFragment createFragment(String url){
        BaseFragment fragment = null;
        try {
            // Any routing failure, including a result that is not a BaseFragment, gives null, and
            // buildTabs then drops that tab.
            fragment = (BaseFragment) ARouter.newInstance().build(url).navigation();
        }catch (Exception e){
        }
        return fragment;
    }

    public final void buildTabs(List<HomeFeedTabModel> channels){
        //先读取标题，以取消没有url的tab
        ArrayList<Pair<String, BaseChildListFragment>> tabs = new ArrayList<>();
        int topSpaceAdjust = getAdjustedTopSpace();
        int tabIndex = 0;
        defaultTabIndex = 0;
        // Tab indices count only kept channels; a channel without URL or title, or whose fragment
        // is null, does not advance tabIndex. When several channels are selected, the last one
        // wins.
        for (int i = 0; i < channels.size(); i++) {
            HomeFeedTabModel item = channels.get(i);
            if(item == null) continue;
            if(TextUtils.isEmpty(item.getUrl()) || TextUtils.isEmpty(item.getTitle())){
                continue;
            }
            if(item.getIsSelect() == 1){
                defaultTabIndex = tabIndex;
            }
            if(item.getType() == 3){
                recommendTabIndex = tabIndex;
            }
            BaseFragment fragment = createFragment(item.getUrl());
            // Only feed fragments get the channel model, the adjusted top space and the animation
            // flag; an existing argument bundle is extended, not replaced.
            if(fragment instanceof HomeFeedsFragment){
                Bundle bundle = fragment.getArguments();
                if(bundle == null){
                    bundle = new Bundle();
                }
                bundle.putSerializable("argument_feeds", item);
                bundle.putInt("argument_feeds_topspace", topSpaceAdjust);
                bundle.putBoolean("argument_feeds_enale_anim", true);
                fragment.setArguments(bundle);
            }
            if(fragment != null){
                // This cast is not caught, so a route returning a BaseFragment that is not a
                // BaseChildListFragment throws here.
                tabs.add(new Pair(item.getTitle(), (BaseChildListFragment) fragment));
                tabIndex++;
            }
        }
        channelNames = new String[tabs.size()];
        // New objects rather than edits, so lastChannelNames still holds the previous array for
        // comparison.
        channelFragments = new ArrayList<BaseChildListFragment>();
        for (int j = 0; j < tabs.size(); j++) {
            channelNames[j] = (String) tabs.get(j).first;
            channelFragments.add(j, (BaseChildListFragment) tabs.get(j).second);
        }
    }

    private kotlin.Unit selectTab(Integer index,Object title) {
        trackTabClick(index);
        switchToTab(index);
        pendingTabIndex = index;
        if(actionDelegate.isFixedHeaderMode()){
            try {
                actionDelegate.getRecyclerView().smoothScrollToPosition(getAdapterPosition());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    public final boolean isChannelsChanged(){
        if(lastChannelNames == null || channelNames == null) return true;
        if(lastChannelNames.length != channelNames.length) return true;
        for (int i = 0; i < lastChannelNames.length; i++) {
            String ch = lastChannelNames[i];
            // Entries are never null, because buildTabs keeps only non-empty titles.
            if(!ch.equals(channelNames[i])){
                return true;
            }
        }
        return false;
    }

    public final void selectInitialTab(){
        //频道未变化时，恢复上次选择的频道
        if(pendingTabIndex >= 0 && pendingTabIndex < channelFragments.size() && !isChannelsChanged()){
            tabLayout.setCurrentItem(pendingTabIndex,true);
            currentFragment = channelFragments.get(pendingTabIndex);
            lastChannelNames = channelNames;
            return;
        }
        lastChannelNames = channelNames;
        if(defaultTabIndex >= 0 && defaultTabIndex < channelFragments.size()){
            tabLayout.setCurrentItem(defaultTabIndex,true);
            currentFragment = channelFragments.get(defaultTabIndex);
        }else{
            tabLayout.setCurrentItem(0,true);
            currentFragment = channelFragments.get(0);
        }
    }

    public final void switchToTab(int index) {
        // Only the upper bound is checked, and the pager jumps without animation.
        if(pagerAdapter != null && channelFragments.size() > index){
            viewPager.setCurrentItem(index, false);
            currentFragment = channelFragments.get(index);
        }
    }

    @Override
    public void setRange(int current, int range) {
        if(currentFragment != null) {
            currentFragment.setRange(current, range);
        }
    }

}
