/*
 * Recycler adapter for recommended goods in the shopping cart. Every view type gets a
 * GoodsRecommendViewHolder with the same layout and the click listener given to the constructor.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;

import java.util.List;

/**
 *  推荐好物
 *
 */
public class ShoppingCarRecommendAdapter extends BaseRecyclerViewAdapter<ShoppingCarRecommendGoodModel> {

    /**
     * Shared by all the holders this adapter creates.
     */
    public ShoppingCarContract.ClickListener listener;

    public ShoppingCarRecommendAdapter(Context context, List<ShoppingCarRecommendGoodModel> items, ShoppingCarContract.ClickListener listener) {
        super(context, items);
        this.listener=listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsRecommendViewHolder(parent, R.layout.item_shoppingcar_recommend_good_item,listener);
    }
}
