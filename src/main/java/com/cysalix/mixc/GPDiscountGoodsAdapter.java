/*
 * Binds GroupPurchaseGoodModel items to a recycler view, each row a GroupPurchaseGoodHolder2 built
 * from item_gp_discount_good.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

import java.util.List;

/**
 * The discount goods list: a {@link GroupPurchaseGoodHolder2} card for each good.
 */
public class GPDiscountGoodsAdapter extends BaseRecyclerViewAdapter<GroupPurchaseGoodModel> {
    public GPDiscountGoodsAdapter(Context context, List<GroupPurchaseGoodModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. R resolves to this package's own resource class, since no R is
        // imported.
        return new GroupPurchaseGoodHolder2(parent, R.layout.item_gp_discount_good);
    }
}
