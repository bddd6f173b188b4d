/*
 * View contract for a multiple-purchase order detail screen: the implementer supplies its host
 * Activity and shows the order detail, errors and plain messages.
 */
package com.cysalix.mixc;

import android.app.Activity;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public interface MultiplePurchaseOrderView extends IBaseView {
    public Activity getHostActivity();
    public void showErrorMessage(String message);
    public void showOrderDetail(MultiplePurchaseOrderDetailModel detailModelData);
    public void showMessage(String message);
}
