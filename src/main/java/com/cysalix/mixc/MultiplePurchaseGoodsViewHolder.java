/*
 * Shows the cover picture of a multiple-purchase goods item in a list row. initView looks up the
 * image view, and setData loads the model's cover URL into it.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

public class MultiplePurchaseGoodsViewHolder extends BaseRecyclerViewHolder<MultiplePurchaseGoodsModel> {

    public SimpleDraweeView picView;

    public MultiplePurchaseGoodsViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(MultiplePurchaseGoodsModel model) {
        // Needs picView to have been set by initView first, or the loader receives a null view.
        loadImage(model.getPicCoverUrl(),picView);
    }

    @Override
    public void initView() {
        picView = $(R.id.item_order_detail_multi_goods_pic);
    }
}
