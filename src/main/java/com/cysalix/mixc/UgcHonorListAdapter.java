/*
 * Adapter whose rows are all UgcHonorPostContentViewHolder whatever the view type, each given the
 * one HonorItemCallback passed to the constructor.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcHonorListItemModel;

import java.util.List;

/**
 * The posts of a topic's honour list; each row reports its like taps to the callback.
 */
public class UgcHonorListAdapter extends BaseRecyclerViewAdapter<UgcHonorListItemModel> {
    /**
     * One callback instance is shared by every row this adapter creates.
     */
    public final HonorItemCallback callback;

    public UgcHonorListAdapter(Context context, List<UgcHonorListItemModel> list, HonorItemCallback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UgcHonorPostContentViewHolder(parent, callback);
    }
}
