/*
 * Adapts a list of exchange records to a recycler view, building each row as an
 * ExchangeRecordViewHolder that shares the adapter's action listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

import java.util.List;

public class ExchangeRecordAdapter2 extends BaseRecyclerViewAdapter<ExchangeInfoResultData> {

    public ExchangeRecordViewHolder.ExchangeActionListener listener;

    public ExchangeRecordAdapter2(Context context, List<ExchangeInfoResultData> dataList, ExchangeRecordViewHolder.ExchangeActionListener listener) {
        super(context, dataList);
        this.listener = listener;
    }

    /**
     * The view type argument is ignored, so every row uses the same item layout and holder class.
     * The listener is passed in when a holder is created, so changing the field later only affects
     * holders created afterwards.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExchangeRecordViewHolder(listener, viewGroup, R.layout.item_exchange_record);
    }

}
