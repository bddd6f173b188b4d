/*
 * Adds nothing to MultiplePurchaseOrderHolder; it passes the parent, layout id and listener on
 * unchanged, so binding is identical.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

/**
 * 订单列表里的单商品订单，与多商品订单同样绑定，布局为 item_multiple_purchase_order
 */
public class MultiplePurchaseOrderItemHolder extends MultiplePurchaseOrderHolder {
    public MultiplePurchaseOrderItemHolder(ViewGroup parent, int viewId, MultiplePurchaseOrderListener listener) {
        super(parent, viewId, listener);
    }
}
