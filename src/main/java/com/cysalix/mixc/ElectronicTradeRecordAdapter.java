/*
 * RecyclerView adapter for a list of electronic trade models. The base adapter holds the context
 * and the data, and this class only chooses which holder to build for each row.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.electroniccard.model.ElectronicTradeModel;

import java.util.List;

public class ElectronicTradeRecordAdapter extends BaseRecyclerViewAdapter<ElectronicTradeModel> {

    /**
     * @param context : 上下文
     * @param data    : 适配器数据
     */
    public ElectronicTradeRecordAdapter(Context context, List<ElectronicTradeModel> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type maps to the same holder and trade record row layout, because viewType is
        // never read.
        return new ElectronicTradeHolder(parent, com.melretec.electroniccard.R.layout.item_electronic_trade_record);
    }
}
