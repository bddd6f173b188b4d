/*
 * Passes its arguments straight to MultipleOrderClosedTop and overrides only getClosedText. That
 * method returns the gpgood_order_over_time_close string for the header's single status line.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 超时关闭（状态 3）的订单详情头部：一行状态文字，同订单列表的状态名
 */
public class MultiplePurchasePaidTopView extends MultipleOrderClosedTop {
    public MultiplePurchasePaidTopView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public String getClosedText() {
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_order_over_time_close);
    }
}
