/*
 * Binds gift entries to a RecyclerView, creating a MixcGiftHolder on item_mixc_gift for every row
 * regardless of view type. No callback is passed to the holders, so they handle no taps.
 */
package com.cysalix.mixc.activity.mixcmarket.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.adapter.holder.MixcGiftHolder;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;

import java.util.List;

public class MixcGiftAdapter extends BaseRecyclerViewAdapter<BaseGiftInfoResultData> {
    public MixcGiftAdapter(Context context, List<BaseGiftInfoResultData> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MixcGiftHolder(parent, R.layout.item_mixc_gift);
    }
}
