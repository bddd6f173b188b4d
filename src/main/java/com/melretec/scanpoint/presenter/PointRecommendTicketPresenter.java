/*
 * Loads the coupons recommended after a points scan and lets the user claim one. Both requests
 * share this presenter's callbacks and are told apart by request code: the list request is tagged
 * 44 and the claim is tagged 898. A list reply goes to the ScanResultTicketView as the whole
 * result and as its item list. Failures are split the same way, to loadDataFail for the list and
 * showErrorMessage for the claim.
 */
package com.melretec.scanpoint.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.ScanResultTicketView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.scanpoint.restful.RecommendCouponRestful;
import com.melretec.scanpoint.restful.ScanResultTicketListResultData;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 获得扫码获得积分成功后券列表
 */
public class PointRecommendTicketPresenter
        extends BasePresenter<ScanResultTicketView> {

    /**
     * The request codes must differ, since each callback chooses its branch only by comparing
     * against these values.
     */
    public static final int REQUEST_RECOMMEND_COUPON = 44;

    public static final int REQUEST_RECEIVE_COUPON = 898;

    public PointRecommendTicketPresenter(ScanResultTicketView baseView) {
        super(baseView);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (REQUEST_RECOMMEND_COUPON == requestCode) {
            // The cast is valid only for the list request, whose reply type is
            // ScanResultTicketListResultData.
            ScanResultTicketListResultData resultData = (ScanResultTicketListResultData) data;
            getBaseView().showTicketList(resultData);
            getBaseView().loadDataComplete(resultData.getList());
        } else {
            // Any code other than the list code, which means a claim, ends in showEmptyView on
            // success.
            getBaseView().showEmptyView();
        }

    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode,
                       String errorMessage) {
        if (REQUEST_RECOMMEND_COUPON == requestCode) {
            getBaseView().loadDataFail(errorMessage);
        } else {
            getBaseView().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void onEmpty(int requestCode) {
        // Runs the base handling first. A claim that comes back empty then also shows the empty
        // view, just as a successful claim does.
        super.onEmpty(requestCode);
        if (REQUEST_RECEIVE_COUPON == requestCode) {
            getBaseView().showEmptyView();
        }
    }

    //获得扫码推荐列表
    public void loadRecommendCoupons(String m, String d, String recommendType) {
        Map<String, String> paramsMap = new HashMap<>();
        String protocolName = "v1/coupon/scan/getRecommendCoupon";

        paramsMap.put("m", m);
        paramsMap.put("d", d);
        // TextUtils.isEmpty covers both null and "", so in either case the c parameter is left
        // out.
        if (!TextUtils.isEmpty(recommendType)) {
            paramsMap.put("c", recommendType);
        }
        paramsMap.put("pageNum", String.valueOf(1));
        paramsMap.put("pageSize", String.valueOf(5));

        Call<ResultData<ScanResultTicketListResultData>>
                eventListRequest =
                createApi(RecommendCouponRestful.class).getRecommendCoupon(getProtocolParams(protocolName, paramsMap));
        // Tagging with REQUEST_RECOMMEND_COUPON selects the list branches in onSuccess and onFail.
        eventListRequest.enqueue(new BaseCallback(REQUEST_RECOMMEND_COUPON,
                this));
    }

    public void receiveCoupon(String groupCouponId, String m) {
        Map<String, String> paramsMap = new HashMap<>();
        // The name keeps the literal {groupCouponId} placeholder; the real id goes into the URL
        // through the @Path argument.
        String protocolName = "v1/coupon/get/scan/{groupCouponId}";

        paramsMap.put("m", m);
        Call<ResultData<BaseRestfulResultData>>
                eventListRequest =
                createApi(RecommendCouponRestful.class).receiveRecommendCoupon(groupCouponId,
                        getProtocolParams(protocolName, paramsMap));
        eventListRequest.enqueue(new BaseCallback(REQUEST_RECEIVE_COUPON,
                this));
    }

}
