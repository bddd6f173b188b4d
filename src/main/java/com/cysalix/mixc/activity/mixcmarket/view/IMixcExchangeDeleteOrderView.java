/*
 * Results of deleting an order: a failure carries a message and success carries nothing.
 */
package com.cysalix.mixc.activity.mixcmarket.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface IMixcExchangeDeleteOrderView extends IBaseView{
    void deleteOrderFail(String msg);
    void deleteOrderSuccess();
}
