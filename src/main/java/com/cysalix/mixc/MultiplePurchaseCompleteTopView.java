/*
 * Passes its arguments straight to MultipleOrderClosedTop and overrides only getClosedText, so the
 * header reads the gpgood_order_close string. Everything else comes from the parent.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 交易关闭（状态 6）的订单详情头部：一行状态文字，同订单列表的状态名
 */
public class MultiplePurchaseCompleteTopView extends MultipleOrderClosedTop {
    public MultiplePurchaseCompleteTopView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public String getClosedText() {
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_order_close);
    }
}
