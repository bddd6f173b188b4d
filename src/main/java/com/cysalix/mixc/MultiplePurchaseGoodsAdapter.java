/*
 * Gives each good of one order a MultiplePurchaseGoodsViewHolder inflated from
 * item_order_detail_multi_goods. viewType is ignored, so every row uses that one holder type, and
 * the base adapter handles the list and the binding.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

import java.util.List;

/**
 * 订单列表里一行订单的商品图片
 */
public class MultiplePurchaseGoodsAdapter extends BaseRecyclerViewAdapter<MultiplePurchaseGoodsModel> {
    public MultiplePurchaseGoodsAdapter(Context context, List<MultiplePurchaseGoodsModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiplePurchaseGoodsViewHolder(parent, com.melretec.groupbuy.R.layout.item_order_detail_multi_goods);
    }
}
