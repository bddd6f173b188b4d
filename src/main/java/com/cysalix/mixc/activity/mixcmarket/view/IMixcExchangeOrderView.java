/*
 * Receives the outcome of the coupon exchange-info lookup made by MixcExchangeOrderInfoPresenter:
 * the data on success or the error message on failure.
 */
package com.cysalix.mixc.activity.mixcmarket.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

public interface IMixcExchangeOrderView extends IBaseView {
    void getExchagneOrderInfoFail(String msg);
    void getExchangeOrderInfoSucceful(ExchangeInfoResultData data);
}
