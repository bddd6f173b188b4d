package com.cysalix.mixc;

import android.view.ViewGroup;

/**
 * Base of feed cards that bind their own card model (getData/bindData) with a tag row.
 */
public abstract class FeedsTagViewHolder<M> extends BaseFeedViewHolder<M> {

    public FeedsTagViewHolder(ViewGroup parent, int layoutResId, FeedActionDelegate feedsConfig) {
        super(parent, layoutResId, feedsConfig);
    }

    public abstract M getData();

    public abstract void bindData(M data);

    @Override
    public M getModel() {
        return getData();
    }

    @Override
    public void bindModel(M data) {
        bindData(data);
    }
}
