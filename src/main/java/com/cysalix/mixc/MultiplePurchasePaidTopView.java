package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 已支付的订单详情头部（一行状态文字，版式同关闭的订单头部）
 */
public class MultiplePurchasePaidTopView extends MultipleOrderClosedTop {
    public MultiplePurchasePaidTopView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public String getClosedText() {
        return ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_order_paid);
    }
}
