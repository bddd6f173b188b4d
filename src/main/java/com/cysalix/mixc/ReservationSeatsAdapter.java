/*
 * RecyclerView adapter for a list of seat info models. The base adapter holds the context and the
 * list, and this class only chooses the holder for each row.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRReservationSeatsInfoModel;

import java.util.List;

public class ReservationSeatsAdapter extends BaseRecyclerViewAdapter<BRReservationSeatsInfoModel> {

    public ReservationSeatsAdapter(Context context, List<BRReservationSeatsInfoModel> listData) {
        super(context, listData);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses ReservationSeatViewHolder with the same item
        // layout.
        return new ReservationSeatViewHolder(parent, R.layout.item_reservation_seats_info);
    }
}
