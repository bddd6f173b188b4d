package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.util.pay.model.PayTypeModel;

/**
 * One row of the pay-type picker: the pay type's icon (the app's own for the types it knows,
 * else the server's), its name and its discount line.
 */
public class PayTypeViewHolder extends BaseRecyclerViewHolder<PayTypeModel> {
    public SimpleDraweeView iconView;
    public TextView nameView;
    public TextView discountView;

    public PayTypeViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        iconView = $(com.melretec.groupbuy.R.id.iv_pay_icon);
        nameView = $(com.melretec.groupbuy.R.id.tv_pay_name);
        discountView = $(com.melretec.groupbuy.R.id.tv_pay_discount);
    }

    @Override
    public void setData(PayTypeModel data) {
        if (data.getNativeIconRes() != 0) {
            iconView.setActualImageResource(data.getNativeIconRes());
        } else {
            loadImage(data.getIcon(), iconView);
        }
        nameView.setText(data.getPayTypeName());
        discountView.setText(data.getDiscountInfo());
        discountView.setVisibility(TextUtils.isEmpty(data.getDiscountInfo()) ? View.GONE : View.VISIBLE);
    }
}
