/*
 * Shows a list of reservation order detail models in a RecyclerView. The base adapter holds the
 * context and the list. This class only builds the row holder and gives each new holder the action
 * listener that was passed to the constructor.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;

import java.util.List;

public class BRReservationOrderDetailAdapter extends BaseRecyclerViewAdapter<BRReservationOrderDeailModel> {

    /**
     * Each holder receives this field's value when it is created, so reassigning it later affects
     * only holders built after the change.
     */
    public ReservationActionListener clickListener;

    /**
     * @param context : 上下文
     * @param data    : 适配器数据
     */
    public BRReservationOrderDetailAdapter(Context context,
                                           List<BRReservationOrderDeailModel> data,
                                           ReservationActionListener clickListener) {
        super(context, data);
        this.clickListener = clickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row uses the same holder class and the same layout from
        // the reservation module.
        return new ReservationOrderViewHolder(parent, com.melretec.bookedreservation.R.layout.activity_br_reservation_order_detail, clickListener);
    }
}
