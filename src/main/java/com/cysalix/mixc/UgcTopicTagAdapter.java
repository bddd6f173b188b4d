/*
 * Lists UGC topic tags in a recycler view, building every row as a hot-topic holder with the same
 * layout. The selection listener given to the constructor is passed into each holder when it is
 * created.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.List;

/**
 * Add Topic Tag adapter
 */
public class UgcTopicTagAdapter extends BaseRecyclerViewAdapter<UGCTagItemModel> {
    public OnTagItemSelectedListener listener;

    public UgcTopicTagAdapter(Context context, List<UGCTagItemModel> list,
                              OnTagItemSelectedListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored.
        return new HotTopicViewHolder(parent,
                com.cysalix.mixc.ugc.R.layout.item_list_ugc_topic_tag, listener);
    }
}
