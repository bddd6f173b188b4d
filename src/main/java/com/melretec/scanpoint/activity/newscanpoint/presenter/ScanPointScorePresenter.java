/*
 * Requests real-time points for an uploaded ticket picture, mall number and ticket model, and
 * sends the outcome to ScoreView. The response is handled in the same order as in the OCR
 * presenter: null, then the manual-input flag, then the "200" code, then the server's own error
 * fields. Its errors use code "10001" and the upload_again label. release cancels a pending
 * request.
 */
package com.melretec.scanpoint.activity.newscanpoint.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.PointsPresenter;
import com.cysalix.mixc.ScanPointScoreContract;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.scanpoint.model.OcrPointErrorModel;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.coupon.model.PointsResultData;

public class ScanPointScorePresenter extends BaseMvpPresenter<ScanPointScoreContract.ScoreView> {

    private PointsPresenter scoreRequest = new PointsPresenter();

    public ScanPointScorePresenter(ScanPointScoreContract.ScoreView baseView) {
        super(baseView);
    }

    /**
     * Exceptions from cancelling are printed and swallowed so teardown can go on.
     */
    public void release() {
        try {
            if (scoreRequest != null) {
                scoreRequest.cancelRequest();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Network errors carry one action, labelled upload_again.
     */
    private void showNetError() {
        OcrPointErrorModel errorModel = new OcrPointErrorModel(ResourceUtils.getString(R.string.net_error),
                ResourceUtils.getString(R.string.net_error_hint), "10001",
                ResourceUtils.getString(R.string.upload_again));
        getBaseView().showScoreError(errorModel);
    }

    /**
     * Service errors add the "1"/goto_check action beside upload_again.
     */
    private void showServiceError(String msg) {
        OcrPointErrorModel errorModel = new OcrPointErrorModel(ResourceUtils.getString(R.string.service_error), msg,
                "10001", ResourceUtils.getString(R.string.upload_again),
                "1", ResourceUtils.getString(R.string.goto_check));
        getBaseView().showScoreError(errorModel);
    }

    public void requestScore(String pictureUrl, String mallNo, PointTicketModel ticketModel) {
        scoreRequest.requestRealtimeScore(pictureUrl, mallNo, ticketModel, new LoadCallback<PointsResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                if (errorType == BaseLibRestfulResultCallback.ErrorType.ERROR_NETWORK) {
                    showNetError();
                } else {
                    showServiceError(message);
                }
            }

            @Override
            public void loadDataSuccess(PointsResultData pointsResultData) {
                if (pointsResultData == null) {
                    showServiceError("");
                    return;
                }
                // A value of 1 switches to manual input before the error code is looked at.
                if (pointsResultData.getAutoToManual() == 1) {
                    getBaseView().switchToManualInput();
                    return;
                }
                if ("200".equals(pointsResultData.getErrorCode())) {
                    // A negative total skips savePoints but still shows the result; for example,
                    // -1 is only displayed and 0 is saved.
                    if (pointsResultData.getTotalPoints() >= 0) {
                        savePoints(pointsResultData.getTotalPoints());
                    }
                    getBaseView().showScoreResult(pointsResultData);
                } else {
                    // Both mainType and mainTypeContent must be non-empty for the server's own
                    // error to be shown; otherwise a generic service error appears.
                    if (!TextUtils.isEmpty(pointsResultData.getMainTypeContent()) && !TextUtils.isEmpty(pointsResultData.getMainType())) {
                        getBaseView().showScoreError(pointsResultData);
                    } else {
                        showServiceError("");
                    }
                }
            }
        });
    }
}
