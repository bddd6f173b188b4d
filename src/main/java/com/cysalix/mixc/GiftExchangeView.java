package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcmarket.restful.resultdata.ExchangeSuccessModel;

/**
 * The gift order confirm page as the exchange presenter sees it.
 */
public interface GiftExchangeView extends IBaseView {

    void onExchangeSuccess(ExchangeSuccessModel model);

    void onExchangeFail(String message);
}
