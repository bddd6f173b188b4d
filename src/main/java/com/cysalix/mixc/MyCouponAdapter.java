/*
 * Recycler adapter for the user's coupon list that keeps a source value and hands it to each
 * holder it creates.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.coupon.R;
import com.melretec.coupon.model.MallTicketModel;

import java.util.List;

public class MyCouponAdapter extends BaseRecyclerViewAdapter<MallTicketModel> {

    public String sourceFrom;
    public MyCouponAdapter(Context context, List<MallTicketModel> mDataList,String from) {
        super(context, mDataList);
        sourceFrom = from;
    }

    /**
     * 初始化View
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and the item_my_coupon layout,
        // with the stored source passed along.
        return new MyCouponViewHolder(parent, R.layout.item_my_coupon,sourceFrom);
    }
}
