package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;

/**
 * The AR coupon draw page as its presenter sees it: an award, no award (or a note of the draw
 * state), the draw state, or a message.
 */
public interface AwardView extends IBaseView {

    void onAwardResult(AwardInfoResultData data, AwardInfoResultData.AwardInfo award);

    void onDrawStateResult(boolean win, AwardInfoResultData data);

    void onDrawStateChanged(AwardInfoResultData.DrawState drawState);

    void showDialog(String tip);
}
