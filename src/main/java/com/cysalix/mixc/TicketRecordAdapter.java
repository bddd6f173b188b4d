/*
 * Lists receipt records with one view type, and every row is a PointTicketViewHolder2 inflated
 * from item_point_ticket_record.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.List;

/**
 * A month's receipt records (points earned or not), one PointTicketViewHolder2 a row.
 */
public class TicketRecordAdapter extends BaseRecyclerViewAdapter<PointTicketModel> {
    public TicketRecordAdapter(Context context, List<PointTicketModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointTicketViewHolder2(parent, R.layout.item_point_ticket_record);
    }
}
