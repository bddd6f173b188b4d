package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.coupon.model.PointsResultData;

/**
 * A scan-points page: the points a receipt's code earned, or why not (isToast: a hard error).
 */
public interface EarnPointByQRCodeView extends IBaseView {
    void onEarnPointSuccess(PointsResultData resultData);

    void onEarnPointFail(String msg, boolean isToast);
}
