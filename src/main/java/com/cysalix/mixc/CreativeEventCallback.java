package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

/**
 * What a row of my class orders asks its list to do with the order.
 */
public interface CreativeEventCallback {

    void onPayClick(CreativeEventModel model);

    void onViewCouponClick(CreativeEventModel model);

    void onCancelOrderClick(CreativeEventModel model);

    void onDeleteOrderClick(CreativeEventModel model);

    void onApplyRefundClick(CreativeEventModel model);

    void onCancelRefundClick(CreativeEventModel model);

    void onViewResultClick(CreativeEventModel model);

    CountdownView.OnCountdownEndListener getCountdownListener();
}
