/*
 * Builds a new MultiPicDetailView in code, with no layout file, for each holder. It wires the
 * adapter's delegate into every card, so like taps and event tracking reach the owning list.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.view.MultiPicDetailView;

import java.util.List;

/**
 * Post cards of a post list, each a MultiPicDetailView tied to the list as its delegate.
 */
public class MultiPicFeedsAdapter extends BaseRecyclerViewAdapter<UGCDetailModel> {

    /**
     * Handed unchanged to every holder this adapter creates.
     */
    public final MultiPicFeedDelegate delegate;

    public MultiPicFeedsAdapter(Context context, List<UGCDetailModel> list, MultiPicFeedDelegate delegate) {
        super(context, list);
        this.delegate = delegate;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiPicFeedViewHolder(new MultiPicDetailView(parent.getContext()), delegate);
    }
}
