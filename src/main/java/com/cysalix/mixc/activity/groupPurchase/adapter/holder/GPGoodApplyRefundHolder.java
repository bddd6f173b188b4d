/*
 * Binds one refund reason row: the text view shows the reason content and is marked selected when
 * the model's isSelect is true.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.GPRefundReasonModel;

/**
 * 申请退款列表Holder
 */
public class GPGoodApplyRefundHolder extends BaseRecyclerViewHolder<GPRefundReasonModel> {

    private TextView reasonTv;

    public GPGoodApplyRefundHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(GPRefundReasonModel data) {
        reasonTv.setText(data.getReasonContent());
        reasonTv.setSelected(data.isSelect());
    }

    @Override
    public void initView() {
        // setData writes to reasonTv, so it relies on reasonTv being looked up here first.
        reasonTv = (TextView) $(R.id.tv_reason);
    }
}
