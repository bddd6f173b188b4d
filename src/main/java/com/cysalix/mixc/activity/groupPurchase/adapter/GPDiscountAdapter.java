/*
 * Supplies the rows of a group-purchase discount list: each GroupPurchaseGoodModel in the list
 * passed in is shown by a GroupDiscountHolder inflated from item_group_discount.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.GroupDiscountHolder;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;

import java.util.List;

/**
 * 拼团优惠adapter
 */
public class GPDiscountAdapter extends BaseRecyclerViewAdapter<GroupPurchaseGoodModel> {

    public GPDiscountAdapter(Context context, List<GroupPurchaseGoodModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, so the view type argument is not consulted.
        return new GroupDiscountHolder(parent, R.layout.item_group_discount);
    }

}
