package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.model.OcrPointErrorModel;

/**
 * The photo page as the score presenter sees it: the points given, an error with its actions, or
 * the server's switch to manual review.
 */
public interface ScanPointScoreContract {
    interface ScoreView extends IBaseView {
        void showScoreResult(PointsResultData pointsData);

        void showScoreError(OcrPointErrorModel model);

        void switchToManualInput();
    }
}
