/*
 * Recycler adapter for receipt-scan point records. The context and the record list go to the base
 * adapter, and each row is a ScanTicketRecordHolder built from item_scan_ticket_record, whatever
 * its view type.
 */
package com.cysalix.mixc.activity.scanpoint.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.scanpoint.adapter.holder.ScanTicketRecordHolder;
import com.cysalix.mixc.model.PointTicketModel;

import java.util.List;

/**
 * Description       扫小票积分记录适配器
 */
public class ScanTicketRecordAdapter extends BaseRecyclerViewAdapter<PointTicketModel>{
    public ScanTicketRecordAdapter(Context context,List<PointTicketModel> list) {
        super(context,list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanTicketRecordHolder(parent, R.layout.item_scan_ticket_record);
    }
}
