/*
 * Recycler adapter over MallTicketReceiveModel items; every view holder is a
 * CouponTicketViewHolder on the item_mall_ticket_receive layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.coupon.model.MallTicketReceiveModel;

import java.util.List;

public class MallTicketReceiveAdapter extends BaseRecyclerViewAdapter<MallTicketReceiveModel> {

    public CouponTicketViewHolder.OnTicketChangeListener itemListener;

    public MallTicketReceiveAdapter(Context context, List<MallTicketReceiveModel> modelList, CouponTicketViewHolder.OnTicketChangeListener itemListener) {
        super(context, modelList);
        this.itemListener = itemListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every holder gets the one listener given to the constructor, so
        // ticket changes from all rows reach one callback.
        return new CouponTicketViewHolder(parent, com.melretec.coupon.R.layout.item_mall_ticket_receive, itemListener);
    }
}
