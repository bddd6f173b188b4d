/*
 * Declares a Retrofit call that loads one QR code's detail, with the QR id placed in the path and
 * any other parameters in the query.
 */
package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.coupon.model.QRDetailModel;

import java.util.Map;

public interface QRDetailRestful {

    @GET(value = "v1/qrcode/{qrId}")
    Call<BaseLibResultData<QRDetailModel>> getQRDetailByQrId(@Path(value = "qrId") String qrId, @QueryMap Map<String, String> params);
}
