/*
 * Feeds topic items to a recycler list. An item whose getViewHolderType() equals 4 is shown with
 * an empty-state holder, and every other item uses the topic holder. getItemViewType turns such
 * items into VIEW_TYPE_EMPTY, and onCreateViewHolder chooses the holder from that type.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

import java.util.List;

/**
 * @Description 话题的ugc适配器
 */
public class UgcTopicAdapter extends BaseRecyclerViewAdapter<UGCTopicItemModel> {
    /**
     * onCreateViewHolder treats any view type of 4 as the empty state, so no other item type may
     * use this value.
     */
    public static final int VIEW_TYPE_EMPTY = 4;

    public UgcTopicAdapter(Context context, List<UGCTopicItemModel> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // The position must be a valid index into mList, because the model is read before any
        // fallback to the base type.
        UGCTopicItemModel ugcTopicItemModel = mList.get(position);
        int viewHolderType = ugcTopicItemModel.getViewHolderType();
        if (viewHolderType == VIEW_TYPE_EMPTY) {
            return VIEW_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyFeedsHolder(parent, com.cysalix.mixc.ugc.R.layout.item_ugc_topic_empty);
        }
        return new UGCTopicViewHolder(parent, com.cysalix.mixc.ugc.R.layout.layout_item_topic_ugc);
    }


}
