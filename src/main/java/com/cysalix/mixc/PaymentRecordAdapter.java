/*
 * Adapts a list of payment records for a RecyclerView, creating one PaymentRecordViewHolder per
 * row from the item_payment_record layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.park.R;
import com.melretec.park.model.PaymentRecordModel;

import java.util.List;

public class PaymentRecordAdapter extends BaseRecyclerViewAdapter<PaymentRecordModel> {
    public PaymentRecordAdapter(Context context, List<PaymentRecordModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new PaymentRecordViewHolder(parent, R.layout.item_payment_record);
    }
}
