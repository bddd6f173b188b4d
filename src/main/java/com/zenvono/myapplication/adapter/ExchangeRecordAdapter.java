/*
 * Binds each exchange record to one list row inflated from item_exchange_record, filling in its
 * name, the points spent and the time.
 */
package com.zenvono.myapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.annotation.NonNull;
import com.zenvono.myapplication.R;
import com.zenvono.myapplication.model.ExchangeRecord;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecord, BaseViewHolder> {
    
    public ExchangeRecordAdapter() {
        super(R.layout.item_exchange_record);
    }
    
    @Override
    public void convert(@NonNull BaseViewHolder helper, ExchangeRecord item) {
        // Points get a leading minus sign and the points unit, so a record worth 50 shows as
        // -50积分.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvPoints, "-" + item.getPoints() + "积分")
                .setText(R.id.tvTime, item.getCreatedAt());
    }
}
