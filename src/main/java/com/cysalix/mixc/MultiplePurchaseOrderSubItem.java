/*
 * A goods item view for multiple-purchase orders: the constructor forwards every argument to
 * GoodsItemView unchanged, and only the layout returned by getLayoutId differs.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

public class MultiplePurchaseOrderSubItem extends GoodsItemView {
    public MultiplePurchaseOrderSubItem(Context context, boolean isUseVipPrice, MultiplePurchaseGoodsModel multiplePurchaseGoodsModel, int vipContributionDigit, int limit) {
        super(context, isUseVipPrice, multiplePurchaseGoodsModel, vipContributionDigit, limit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_multiple_purchase_order_sub;
    }
}
