/*
 * Supplies the exchange-record list to a RecyclerView: every row, whatever its view type, gets an
 * ExchangeRecordHolder inflated from item_exchange_record. Each holder receives the action
 * callback passed to the constructor, so QR-code and delete taps reach the screen that owns the
 * list.
 */
package com.cysalix.mixc.activity.mixcmarket.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.adapter.holder.ExchangeRecordHolder;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;

import java.util.List;

public class ExchangeRecordAdapter extends BaseRecyclerViewAdapter<ExchangeInfoResultData> {

    /**
     * The same callback is shared by every holder this adapter creates, and it is not changed
     * after construction.
     */
    private ExchangeRecordHolder.IExchangeRecordAction mExchangeRecordAction;
    public ExchangeRecordAdapter(Context context, List<ExchangeInfoResultData> list,ExchangeRecordHolder.IExchangeRecordAction exchangeRecordAct) {
        super(context, list);
        this.mExchangeRecordAction = exchangeRecordAct;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeRecordHolder(mExchangeRecordAction , parent, R.layout.item_exchange_record);
    }
}
