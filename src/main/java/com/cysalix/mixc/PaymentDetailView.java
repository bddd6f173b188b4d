/*
 * The view contract for a payment detail screen: it shows the loaded details or shows an error
 * page with a message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.PaymentDetailResultData;

public interface PaymentDetailView extends IBaseView{
    void showPaymentDetail(PaymentDetailResultData paymentDetailResultData);

    void showErrorPage(String message);
}
