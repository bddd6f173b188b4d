package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.commonview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a feed list. Post cards get a FeedUgcViewHolder; the owner's own rows at the top
 * (marked "undefine", as many as the fallback adapter holds) go to the fallback adapter; other
 * cards show the empty card.
 */
public class FeedsRecyclerAdapter extends BaseRecyclerViewAdapter<FeedsInfoModel> {

    public static final int TYPE_UGC = 4;
    public static final int TYPE_EMPTY = -1;

    public final FeedActionDelegate feedsConfig;
    public BaseRecyclerViewAdapter fallbackAdapter;
    public int headerCount;

    /**
     * Holders that can play (post cards), and those that pause() stopped while they were playing.
     */
    public final List<ActivatableView> players = new ArrayList<>();
    public final List<ActivatableView> pausedPlayers = new ArrayList<>();

    public FeedsRecyclerAdapter(Context context, List<FeedsInfoModel> list, FeedActionDelegate feedsConfig) {
        super(context, list);
        this.feedsConfig = feedsConfig;
    }

    public void setFallbackAdapter(BaseRecyclerViewAdapter fallbackAdapter) {
        this.fallbackAdapter = fallbackAdapter;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public final boolean isPost(int position) {
        return "POST".equals(getItem(position).getFeedType());
    }

    public final boolean isFallbackRow(int position) {
        return fallbackAdapter != null && position < fallbackAdapter.getItemCount() && !isPost(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPost(position)) {
            return TYPE_UGC;
        }
        if (isFallbackRow(position)) {
            return fallbackAdapter.getItemViewType(position);
        }
        return TYPE_EMPTY;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_UGC) {
            FeedUgcViewHolder holder = new FeedUgcViewHolder(parent, R.layout.item_feeds_ugc_content, feedsConfig);
            players.add(holder);
            return holder;
        }
        if (viewType != TYPE_EMPTY && fallbackAdapter != null) {
            return (BaseRecyclerViewHolder) fallbackAdapter.onCreateViewHolder(parent, viewType);
        }
        return new EmptyHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (isFallbackRow(position)) {
            fallbackAdapter.onBindViewHolder(holder, position);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Stops the cards that are playing; resume() starts the same cards again.
     */
    public void pause() {
        for (ActivatableView player : players) {
            if (player.isActive()) {
                player.deactivate();
                pausedPlayers.add(player);
            }
        }
    }

    public void resume() {
        for (ActivatableView player : pausedPlayers) {
            player.activate();
        }
        pausedPlayers.clear();
    }

    /**
     * Stops every card and forgets them, when the list goes away.
     */
    public void release() {
        for (ActivatableView player : players) {
            if (player.isActive()) {
                player.deactivate();
            }
        }
        players.clear();
        pausedPlayers.clear();
    }

    /**
     * A card of a type this list does not show.
     */
    public static class EmptyHolder extends BaseRecyclerViewHolder<FeedsInfoModel> {

        public EmptyHolder(ViewGroup parent) {
            super(parent, R.layout.item_feeds_empty);
        }

        @Override
        public void initView() {
        }

        @Override
        public void setData(FeedsInfoModel data) {
        }
    }
}
