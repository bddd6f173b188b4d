/*
 * Lists gift info items, creating a GiftInfoViewHolder with the item_new_mixc_gift layout for
 * every view type; the list itself is held by BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;

import java.util.List;

public class GiftListAdapter2 extends BaseRecyclerViewAdapter<BaseGiftInfoResultData> implements ComponentProvider {
    

    public GiftListAdapter2(Context context, List<BaseGiftInfoResultData> list) {
        super(context, list);
    }

    /**
     * Returns null: this list exposes no playback component to callers of ComponentProvider.
     */
    @Override
    public PlaybackController getComponent() {
        return null;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GiftInfoViewHolder(viewGroup, com.melretec.mixcmarket.R.layout.item_new_mixc_gift);
    }
}
