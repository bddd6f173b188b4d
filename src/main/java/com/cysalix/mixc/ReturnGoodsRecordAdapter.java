/*
 * A RecyclerView adapter for return-goods records. Every row, whatever its viewType, gets a
 * ReturnGoodsRecordViewHolder on item_return_goods_record, and each holder receives the adapter's
 * listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.ReturnGoodsRecordItemModel;

import java.util.List;

/**
 * 退货-列表适配器
 */
public class ReturnGoodsRecordAdapter extends BaseRecyclerViewAdapter<ReturnGoodsRecordItemModel> {

    //商品监听
    public ReturnGoodsItemListener listener;

    public ReturnGoodsRecordAdapter(
            Context context,
            List<ReturnGoodsRecordItemModel> list,
            ReturnGoodsItemListener listener
    ) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        // Passes the listener held at the moment each holder is created. Holders made earlier keep
        // the listener they were given.
        return new ReturnGoodsRecordViewHolder(parent, com.melretec.groupbuy.R.layout.item_return_goods_record, listener);
    }
}
