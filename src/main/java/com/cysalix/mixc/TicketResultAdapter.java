/*
 * Feeds a RecyclerView from a list of ScanResultTicketModel: onCreateViewHolder inflates one item
 * layout per holder, and onBindViewHolder writes each ticket's event title and coupon name into
 * it. The list is held by reference, so getItemCount follows its current size.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.scanpoint.model.ScanResultTicketModel;

import java.util.ArrayList;

public class TicketResultAdapter extends RecyclerView.Adapter<TicketResultAdapter.TicketViewHolder> {

    public ArrayList<ScanResultTicketModel> tickets;

    public int itemPaddingPx;

    public TicketResultAdapter(ArrayList<ScanResultTicketModel> tickets) {
        this.tickets = tickets;
        // Computed once with ScreenUtils.dp2px(10f) and reused on every bind.
        itemPaddingPx = ScreenUtils.dp2px(10f);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        ScanResultTicketModel ticket = tickets.get(position);
        holder.ticketContentView.setText(ticket.getEventTitle());
        holder.ticketNameView.setText(ticket.getCouponName());

        // Padding is set on every bind because holders are recycled: a view that had padding at
        // position 3 must lose it when rebound at position 0, where left padding is 0.
        int paddingLeft = position == 0 ? 0 : itemPaddingPx;

        holder.itemView.setPadding(paddingLeft, 0, 0, 0);
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(com.melretec.scanpoint.R.layout.item_scan_result_ticket, parent, false);
        return new TicketViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketNameView;
        public TextView ticketContentView;

        public TicketViewHolder(View itemView) {
            super(itemView);

            // Both lookups run once per holder, so binding needn't search the view tree again.
            ticketNameView = itemView.findViewById(com.melretec.scanpoint.R.id.tv_ticket_name);
            ticketContentView = itemView.findViewById(com.melretec.scanpoint.R.id.tv_ticket_content);
        }
    }

}
