/*
 * Recycler view adapter for gift items; it creates a MixcMarketHolder inflated from
 * item_mixc_market, and the holder's setData fills each row.
 */
package com.cysalix.mixc.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.fragment.adapter.holder.MixcMarketHolder;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;

import java.util.List;

public class MixcMarketAdapter extends BaseRecyclerViewAdapter<MixcMarketHomeGiftModel> {
    public MixcMarketAdapter(Context context, List<MixcMarketHomeGiftModel> data) {
        super(context, data);
    }

    /**
     * viewType is ignored, so all rows share one layout.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MixcMarketHolder holder = new MixcMarketHolder(parent, R.layout.item_mixc_market);
        return holder;
    }
}
