package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.scanpoint.model.MineInvoiceRecordConfigModel;
import com.melretec.scanpoint.model.PointExchangeMixcResultData;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.model.ScanResultRecommendEventModel;

import java.util.Map;

/**
 *
 * @desc 积分扫码
 */
public interface ScanPointRestful {

    /**
     * 本地：获取积分
     */
    @POST("v1/point/noRent/earnByQR")
    @FormUrlEncoded
    Call<ResultData<PointsResultData>> noRentearnPointByQRCodeV1(@FieldMap Map<String,
            String> map);

    /**
     * 本地：获取积分v2
     */
    @POST("v2/point/noRent/earnByQR")
    @FormUrlEncoded
    Call<ResultData<PointsResultData>> noRentearnPointByQRCodeV2(@FieldMap Map<String,
            String> map);

    /**
     * 本地：获取积分
     */
    @GET("v1/point/earnByQR")
    Call<ResultData<PointsResultData>> earnPointByQRCode(@QueryMap Map<String, String> map);

    /**
     * 本地：获取积分v2
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<ResultData<PointsResultData>> earnPointByQRCodeV2(@FieldMap Map<String, String> map);

    /**
     * 下单拍照完成后，获取积分
     */
    @POST("v1/point/earnByPicture")
    @FormUrlEncoded
    Call<ResultData<PointsResultData>> earnPointByPicture(@FieldMap
                                                                         Map<String, String> params);

    /**
     * 获取扫码/上传发票后推荐活动，详情
     */
    @GET("v1/point/getRecommendMessage")
    Call<ResultData<BaseRestfulListResultData<ScanResultRecommendEventModel>>>
    getScanRecommendList(@QueryMap Map<String, String> params);

    /**
     * 积分兑换美豆接口
     */
    @GET("v1/point/exchangeMixc")
    Call<ResultData<PointExchangeMixcResultData>> exchangeMixc(@QueryMap Map<String, String> params);

    /**
     * 获取扫码后推荐礼品
     */
    @GET("v1/getRecommendGift")
    Call<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getRecommendGifts(@QueryMap Map<String, String> params);


    /**
     * 获得扫码积分获得明细
     */
    @GET("v3/point/ticketsRecord")
    Call<ResultData<BaseRestfulListResultData<PointTicketModel>>> getPointTicketRecord(@QueryMap Map<String, String> params);


    /**
     * 我的-发票领取处配置信息
     */
    @Headers("url_header:gateway")
    @POST(value = "gateway")
    @FormUrlEncoded
    Call<ResultData<MineInvoiceRecordConfigModel>> fetchMineInvoiceConfig(@FieldMap
                                                                                         Map<String, String> param);

}
