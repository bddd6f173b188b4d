/*
 * Shows one discount line: initView finds the name and amount text views once, and setData writes
 * the discount's key and value into them, so setData depends on those views.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopBuyDiscountInfo;

/**
 * A discount line of a paid order: what it is and how much.
 */
public class ShopBuyDiscountViewHolder extends BaseRecyclerViewHolder<ShopBuyDiscountInfo> {

    public TextView keyView;
    public TextView valueView;

    public ShopBuyDiscountViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        // The casts throw ClassCastException at run time if these ids name views that are not
        // TextViews.
        keyView = (TextView) $(R.id.tv_discount_key);
        valueView = (TextView) $(R.id.tv_discount_value);
    }

    @Override
    public void setData(ShopBuyDiscountInfo info) {
        keyView.setText(info.getDiscountKey());
        valueView.setText(info.getDiscountValue());
    }
}
