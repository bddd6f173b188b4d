/*
 * Backs the consume record list. Every row is built the same way, whatever its viewType: a
 * MultipleConsumeRecordViewHolder made from one layout and given the adapter-wide itemType.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultipleConsumeRecordSubModel;

import java.util.List;

/**
 * 消费记录列表 adapter
 */
public class ConsumeRecordAdapter extends BaseRecyclerViewAdapter<MultipleConsumeRecordSubModel> {

    /**
     * Read each time a holder is created, so changing it later affects only holders built
     * afterwards.
     */
    public int itemType;

    public ConsumeRecordAdapter(Context context, List<MultipleConsumeRecordSubModel> dataList, int itemType) {
        super(context, dataList);
        this.itemType = itemType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultipleConsumeRecordViewHolder(parent, R.layout.item_multiple_consume_record, itemType);
    }
}
