/*
 * Adapter that creates one MarketItemViewHolder per goods item, all from the same layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.R;
import com.melretec.main.fragment.homeview.marketScollView.model.MarketItemModel;

import java.util.List;

/**
 * 横向滑动商品栏的列表适配器
 */
public class MarketItemAdapter extends BaseRecyclerViewAdapter<MarketItemModel> {

    public MarketItemAdapter(Context context, List<MarketItemModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item in the strip uses item_home_market_good.
        return new MarketItemViewHolder(parent, R.layout.item_home_market_good);
    }
}
