/*
 * Recycler holder for a ShoppingCarGoodModel row that inflates the given layout but binds no views
 * and shows nothing from the data.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;

public class ShoppingCarGoodViewHolder extends BaseRecyclerViewHolder<ShoppingCarGoodModel> {

    public ShoppingCarGoodViewHolder(ViewGroup parent, int popmenuGoodItemRes) {
        super(parent, popmenuGoodItemRes);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData(ShoppingCarGoodModel data) {

    }
}
