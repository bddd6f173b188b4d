package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.park.model.ParkPayVerifyData;
import com.melretec.park.restful.resultdata.TradeInfoResultData;

/**
 * A page that pays a parking bill: the bill, the verified payment, a failed payment (and whether the
 * checkout had started), or why the bill did not load.
 */
public interface ParkPayView extends IBaseView {

    void showTradeInfo(TradeInfoResultData data);

    void showPayResult(ParkPayVerifyData data);

    void showPayError(String msg, boolean checkoutStarted);

    void showError(String msg);
}
