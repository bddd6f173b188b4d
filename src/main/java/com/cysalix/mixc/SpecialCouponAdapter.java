/*
 * Recycler adapter that passes the context and coupon list to its base adapter and builds a coupon
 * row for each item.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.special.R;
import com.melretec.special.model.SpecialCouponModel;

import java.util.List;

public class SpecialCouponAdapter extends BaseRecyclerViewAdapter<SpecialCouponModel> {
    public SpecialCouponAdapter(Context context, List<SpecialCouponModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses SpecialCouponViewHolder with the
        // item_special_coupon layout.
        return new SpecialCouponViewHolder(parent, R.layout.item_special_coupon);
    }
}
