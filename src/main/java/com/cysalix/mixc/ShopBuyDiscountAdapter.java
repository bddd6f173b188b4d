/*
 * Recycler adapter over ShopBuyDiscountInfo items in which every row, whatever its view type, is a
 * ShopBuyDiscountViewHolder inflated from the shop module's item_shop_order_dis layout; the
 * context and list go straight to the base adapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.shop.model.ShopBuyDiscountInfo;

import java.util.List;

public class ShopBuyDiscountAdapter extends BaseRecyclerViewAdapter<ShopBuyDiscountInfo> {

    public ShopBuyDiscountAdapter(Context ctx, List<ShopBuyDiscountInfo> ds) {
        super(ctx, ds);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShopBuyDiscountViewHolder(viewGroup, com.melretec.shop.R.layout.item_shop_order_dis);
    }
}
