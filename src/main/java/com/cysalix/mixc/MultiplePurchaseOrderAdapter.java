/*
 * Shows a list of MultiplePurchaseOrderModel rows and picks one of two layouts for each row,
 * multi-goods or single item. getItemViewType chooses the type, onCreateViewHolder maps that type
 * to a holder, and both holders get the same click listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

import java.util.List;

public class MultiplePurchaseOrderAdapter extends BaseRecyclerViewAdapter<MultiplePurchaseOrderModel> {
    public static final int multiGoodsViewType = 2;
    public MultiplePurchaseOrderListener clickListener;

    public MultiplePurchaseOrderAdapter(Context context, List<MultiplePurchaseOrderModel> list, MultiplePurchaseOrderListener clickListener) {
        super(context, list);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            MultiplePurchaseOrderModel multiplePurchaseOrderModel = mList.get(position);
            // All conditions must hold: type 2 and more than one good. Example: type 2 with 3
            // goods yields view type 2, while type 2 with 1 good falls through to the base type.
            if (multiplePurchaseOrderModel.getType() == multiGoodsViewType && multiplePurchaseOrderModel.getGoods() != null && multiplePurchaseOrderModel.getGoods().size() > 1)
                return multiGoodsViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than multiGoodsViewType gets the single-item holder.
        if (viewType == multiGoodsViewType)
            return new MultiplePurchaseOrderHolder(parent, com.melretec.groupbuy.R.layout.item_multiple_purchase_order_multi_goods, clickListener);
        return new MultiplePurchaseOrderItemHolder(parent, com.melretec.groupbuy.R.layout.item_multiple_purchase_order, clickListener);
    }
}
