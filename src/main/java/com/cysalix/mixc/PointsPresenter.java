/*
 * Requests a realtime points score for a scanned ticket by sending only its non-empty values to
 * the server. requestRealtimeScore fills a map from the OSS URL, mall code and ticket fields and
 * wraps it under the mixc.app.member.realtime.score method name. It then enqueues the call
 * asynchronously, with results going to the given LoadCallback. The call is kept in requestCall so
 * that cancelRequest can stop it.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.coupon.model.PointsResultData;
import retrofit2.Call;

import java.util.HashMap;

public class PointsPresenter extends MallBaseHelper implements ScanPointContract.Model {

    /**
     * Only the most recent call is kept; each new request replaces it, so cancelRequest cannot
     * reach earlier ones.
     */
    public Call<BaseLibResultData<PointsResultData>> requestCall;

    @Override
    public void requestRealtimeScore(String ossUrl, String mallOrMcode, PointTicketModel ticketModel, final LoadCallback<PointsResultData> callback) {

        HashMap<String, Object> map = new HashMap<String, Object>();

        // A null ticket returns before any request is made, and the callback is never invoked.
        if(ticketModel == null) {
            return;
        }

        // Null or empty strings are left out of the map entirely, not sent as empty values.
        if(!TextUtils.isEmpty(ossUrl)){
            map.put("ossUrl",ossUrl);
        }

        if(!TextUtils.isEmpty(mallOrMcode)){
            map.put("mallCode",mallOrMcode);
        }

        if(!TextUtils.isEmpty(ticketModel.getShopCode())){
            map.put("shopCode",ticketModel.getShopCode());
        }

        if(!TextUtils.isEmpty(ticketModel.getShopName())){
            map.put("shopName",ticketModel.getShopName());
        }

        if(!TextUtils.isEmpty(ticketModel.getAmountStr())){
            map.put("amountStr",ticketModel.getAmountStr());
        }

        if(!TextUtils.isEmpty(ticketModel.getSaleDateTime())){
            map.put("saleDateTime",ticketModel.getSaleDateTime());
        }

        // Builds the Retrofit call and stores it before enqueueing, so a cancelRequest issued from
        // then on can reach it.
        requestCall = createApi(ScanPointApi.class).fetchPoints(
                ParamsBuilder.buildRequestParams("mixc.app.member.realtime.score",map));

        // enqueue runs the request asynchronously; success and failure are each forwarded to the
        // matching LoadCallback method.
        requestCall.enqueue(new MixcBaseCallback<PointsResultData>() {

            @Override
            public void onSuccess(PointsResultData result) {
                callback.loadDataSuccess(result);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String errorMsg) {
                callback.onError(type,errorCode,errorMsg);
            }
        });
    }

    /**
     * Does nothing if no request has been made yet; cancelling a call already finished has no
     * effect on the callback that already ran.
     */
    public void cancelRequest() {
        if(requestCall != null) {
            requestCall.cancel();
        }
    }

}
