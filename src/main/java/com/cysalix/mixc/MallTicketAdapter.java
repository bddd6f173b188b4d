/*
 * Adapter that builds every coupon row from the same layout, handing each new holder the status
 * type given at construction.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.coupon.R;
import com.melretec.coupon.model.OldMallTicketModel;

import java.util.List;

/**
 * The mall coupons of one state ("0" unused, "1" used, "2" expired...), one OldMallTicketViewHolder a row.
 */
public class MallTicketAdapter extends BaseRecyclerViewAdapter<OldMallTicketModel> {
    /**
     * Public and not final, so code outside can change it. Holders created afterwards pick up the
     * new value; existing holders keep the one they got.
     */
    public String couponStatusType;

    public MallTicketAdapter(Context context, List<OldMallTicketModel> list, String couponStatusType) {
        super(context, list);
        this.couponStatusType = couponStatusType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every row is an OldMallTicketViewHolder built from
        // item_mall_ticket.
        return new OldMallTicketViewHolder(parent, R.layout.item_mall_ticket, couponStatusType);
    }
}
