package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

/**
 * The exchange detail page as its presenter sees it: one exchange record or the error message.
 */
public interface ExchangeView extends IBaseView {

    void showExchangeInfo(ExchangeInfoResultData resultData);

    void showExchangeError(String message);
}
