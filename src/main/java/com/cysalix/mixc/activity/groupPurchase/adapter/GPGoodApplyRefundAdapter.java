/*
 * Backs the refund-reason list on the refund request screen: each GPRefundReasonModel becomes a
 * GPGoodApplyRefundHolder row inflated from item_gpgood_refund, which shows the reason text and
 * its selected state.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.GPGoodApplyRefundHolder;
import com.cysalix.mixc.model.GPRefundReasonModel;

import java.util.List;

/**
 * 申请退款列表 退款理由列表
 */
public class GPGoodApplyRefundAdapter extends BaseRecyclerViewAdapter<GPRefundReasonModel> {
    public GPGoodApplyRefundAdapter(Context context, List<GPRefundReasonModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is ignored.
        return new GPGoodApplyRefundHolder(parent, R.layout.item_gpgood_refund);
    }
}
