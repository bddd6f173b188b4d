/*
 * Requests the first page of up to five recommended gifts for a recommend type. The reply comes
 * back through this presenter's overrides: paging info is stored, then the PagedListView2 gets the
 * list. Failures fall through to BasePresenter.
 */
package com.melretec.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.scanpoint.restful.ScanPointRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 获得扫码积分推荐礼品列表
 */
public class PointRecommendGiftPresenter extends BasePresenter<PagedListView2<BaseGiftInfoResultData>> {
    public static final String POINT_CODE = "point_01_03";

    public PointRecommendGiftPresenter(PagedListView2<BaseGiftInfoResultData> baseView) {
        super(baseView);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The cast matches the reply type of getRecommendGifts, the only request this presenter
        // sends.
        BaseRestfulListResultData dataArray = (BaseRestfulListResultData) data;
        setPageInfo(dataArray);
        getBaseView().loadDataComplete(dataArray.getList());
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode,
                       String errorMessage) {
        // Only delegates, adding no handling of its own.
        super.onFail(requestCode, errorType, errorCode, errorMessage);
    }


    //获得扫码推荐列表
    public void loadRecommendGifts(String recommendType) {
        Map<String, String> paramsMap = new HashMap<>();
        String protocolName = "v1/getRecommendGift";

        // The type is sent as given, even when null or empty; the coupon presenter instead leaves
        // out its optional type.
        paramsMap.put("recommendType", recommendType);
        paramsMap.put("pageNum", String.valueOf(1));
        // Fixed to the first page of 5 items.
        paramsMap.put("pageSize", String.valueOf(5));

        Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>>
                giftListRequest =
                createApi(ScanPointRestful.class).getRecommendGifts(getProtocolParams(protocolName, paramsMap));

        giftListRequest.enqueue(new BaseCallback(this));
    }
}
