/*
 * Loads one page of point records for the stored card number, shows the records, sets load-more
 * from the paging info and displays point summary fields, then passes the point value to
 * savePoints. loadRecordPage sends the card number and page through BaseCallback; onSuccess
 * handles the result, onFail passes the message to the view, and onEmpty leaves the view as it is.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.mixc.UserScorePointsView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.restful.RegAndLoginRestful;
import com.melretec.user.restful.resultdata.UserScoreRecordResultData;

import java.util.HashMap;
import java.util.List;

/**
 * 积分记录
 */

@Deprecated
public class UserScoreRecordPresenter extends BasePresenter<UserScorePointsView> {

    public UserScoreRecordPresenter(UserScorePointsView view) {
        super(view);
    }

    @Override
    public void onEmpty(int requestCode) {
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        getBaseView().loadDataFail(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // Assumes a non-null result, since it is dereferenced right away.
        UserScoreRecordResultData resultData = (UserScoreRecordResultData) data;
        BaseRestfulListResultData<UserScoreRecordResultData.Point> pointsRecord = resultData.getPointsRecord();
        // Paging and list handling run only when the record block is present; the summary fields
        // below are shown either way.
        if (pointsRecord != null) {
            // Called before the load-more check below, which reads getPageNum and getPages.
            setPageInfo(pointsRecord);

            List<UserScoreRecordResultData.Point> points = pointsRecord.getList();
            if (points == null || points.size() == 0) {
                getBaseView().loadDataEmpty();
            } else {
                ((UserScorePointsView) getBaseView()).loadDataComplete(points);
            }

            // Page 3 of 3 disables load more while page 2 of 3 enables it; a page count of 0 also
            // disables it.
            if (getPageNum() >= getPages()) {
                getBaseView().setLoadMoreEnable(false);
            } else {
                getBaseView().setLoadMoreEnable(true);
            }
        }

        // Pairings are getPoint (money-formatted) to showExpiredPoints, beginDate to
        // showTotalPoints and clearTimeRemind to showUsedPoints; keep them in step with the view.
        getBaseView().showExpiredPoints(PublicMethod.getMoneyFormatString(String.valueOf(resultData.getPoint())));
        getBaseView().showTotalPoints(resultData.getBeginDate());
        getBaseView().showUsedPoints(resultData.getClearTimeRemind());
        savePoints(resultData.getPoint());
    }

    public void loadRecordPage(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // The card number is read from stored user info on each call.
        params.put("cardNumber", UserInfoStorage.getCardNumber(BaseCommonLibApplication.getInstance()));
        params.put("pageNum", String.valueOf(pageNum));
        RegAndLoginRestful service = createApi(RegAndLoginRestful.class);
        service.getUserScoreRecordList(
                ApiRequestParams.buildSignedStringParams("v1/point/pointRecord", params))
                .enqueue(new BaseCallback<>(this));
    }
}
