/*
 * Shows a topic's shops in a RecyclerView, using one shop row view per item. Each row is built in
 * code rather than from a layout file. The holder's data binding passes each model straight to
 * that row view.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicShopItemModel;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UGCTopicShopItemView;

import java.util.List;

/**
 * The shops of a topic, one shop row view each.
 */
public class UgcTopicShopAdapter extends BaseRecyclerViewAdapter<UgcTopicShopItemModel> {

    public UgcTopicShopAdapter(Context context, List<UgcTopicShopItemModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is created in code, so it starts with no layout params; these make it span the
        // list's full width and wrap its own height.
        UGCTopicShopItemView itemView = new UGCTopicShopItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder is an anonymous subclass with no view lookups to do, because the whole row is
        // itemView itself.
        return new BaseRecyclerViewHolder<UgcTopicShopItemModel>(itemView) {
            @Override
            public void initView() {
            }

            // itemView is the UGCTopicShopItemView created above, so this cast holds for every
            // holder from this adapter.
            @Override
            public void setData(UgcTopicShopItemModel data) {
                ((UGCTopicShopItemView) itemView).setData(data);
            }
        };
    }
}
