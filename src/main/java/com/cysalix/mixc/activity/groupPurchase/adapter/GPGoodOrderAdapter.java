/*
 * Builds the group-purchase order list: every GPOrderModel is bound by a GPGoodOrderHolder
 * inflated from item_gpgood_order.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.GPGoodOrderHolder;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;

import java.util.List;

/**
 * 商品订单列表
 */
public class GPGoodOrderAdapter extends BaseRecyclerViewAdapter<GPOrderModel> {

    /**
     * Handed to each holder, which passes it to OrderListStatusViewFactory along with the order
     * when building that order's status view.
     */
    private OrderActionListener mOrderActionListener;

    public GPGoodOrderAdapter(Context context, List<GPOrderModel> list, OrderActionListener orderActionListener) {
        super(context, list);
        this.mOrderActionListener = orderActionListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row type serves all orders, so viewType is ignored.
        return new GPGoodOrderHolder(parent, R.layout.item_gpgood_order, mOrderActionListener);
    }

}
