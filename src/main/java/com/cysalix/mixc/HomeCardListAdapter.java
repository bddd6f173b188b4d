/*
 * Home page card list whose holders and per-position view types come from
 * HomeCardViewHolderFactory. While creating holders it keeps the latest holder of four card kinds,
 * so the screen can pause, resume or destroy the banner and marketing-tool holders and ask for a
 * playback component. Top spacing from setTopSpace is pushed into the channel and hot-recommend
 * holders when they are attached.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.main.mixchome.model.HomeCardModel;

import java.util.List;

/**
 * 主页
 */
public class HomeCardListAdapter extends BaseRecyclerViewAdapter<HomeCardModel> implements ComponentProvider {
    public HomeCardActionDelegate actionDelegate;
    public HomeChannelCardHolder contentHolder;

    public BannerCardHolder playerHolder;
    public MarketingToolCardHolder videoHolder;
    public HomeTabHotRecommendViewHolder primaryHolder;
    public int topSpace;

    public HomeCardListAdapter(Context context, List<HomeCardModel> list, HomeCardActionDelegate actionDelegate) {
        super(context, list);
        this.actionDelegate = actionDelegate;
    }

    /**
     * Prefers the channel holder and falls back to the hot-recommend holder, which is null until
     * one is created.
     */
    @Override
    public PlaybackController getComponent() {
        return contentHolder != null ? contentHolder : primaryHolder;
    }

    /**
     * Only the channel holder is cleared here; after this, getComponent returns the hot-recommend
     * holder.
     */
    public void clearContentHolder() {
        contentHolder = null;
    }

    public void destroyPlayer() {
        if (playerHolder != null) {
            playerHolder.onDestroy();
        }
    }

    public void pausePlayer() {
        if (playerHolder != null) {
            playerHolder.onPause();
        }
    }


    @Override
    public int getItemViewType(int position) {
        return HomeCardViewHolderFactory.getViewType(mList.get(position));
    }

    /**
     * Resume also reaches the marketing-tool holder, while pause and destroy touch only the banner
     * holder.
     */
    public void resumePlayer() {
        if (playerHolder != null) {
            playerHolder.onResume();
        }

        if (videoHolder != null) {
            videoHolder.onResume();
        }
    }

    public final void attachPrimaryHolder(HomeTabHotRecommendViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        // Holders receive topSpace at attach time only, so a later setTopSpace call does not reach
        // holders already created.
        viewHolder.setTopSpace(topSpace);
        primaryHolder = viewHolder;
    }

    public final void attachContentHolder(HomeChannelCardHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.seekTo(topSpace);
        contentHolder = viewHolder;
    }

    public void setTopSpace(int topSpace) {
        // Stores the given value plus 16 dp; for example, 100 px with dp2px(16) returning 48
        // stores 148.
        this.topSpace = topSpace + ScreenUtils.dp2px(16.0F);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder kind is recorded as it is created; a newer holder of the same kind replaces
        // the older reference.
        BaseRecyclerViewHolder viewHolder = HomeCardViewHolderFactory.createViewHolder(viewGroup, i, actionDelegate);
        if (viewHolder instanceof HomeChannelCardHolder) {
            attachContentHolder((HomeChannelCardHolder) viewHolder);
        }
        if (viewHolder instanceof BannerCardHolder){
            playerHolder = (BannerCardHolder) viewHolder;
        }

        if (viewHolder instanceof MarketingToolCardHolder){
            videoHolder = (MarketingToolCardHolder) viewHolder;
        }

        if (viewHolder instanceof HomeTabHotRecommendViewHolder) {
            attachPrimaryHolder((HomeTabHotRecommendViewHolder) viewHolder);
        }
        return viewHolder;
    }
}
