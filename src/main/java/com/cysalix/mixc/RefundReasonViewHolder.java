/*
 * Holder for one refund reason row: initView finds the reason TextView, then setData fills its
 * text and selected state from the model, so initView must run before setData.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;

public class RefundReasonViewHolder extends BaseRecyclerViewHolder<MultipleRefundReasonModel> {
    public TextView reasonText;

    public RefundReasonViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(MultipleRefundReasonModel multipleRefundReasonModel) {
        reasonText.setText(multipleRefundReasonModel.getReasonContent());
        // The selected state follows the model's isSelect flag on every bind, so a recycled row
        // never keeps the previous row's selection.
        reasonText.setSelected(multipleRefundReasonModel.isSelect());
    }

    @Override
    public void initView() {
        reasonText = (TextView) $(com.melretec.groupbuy.R.id.tv_reason);
    }
}
