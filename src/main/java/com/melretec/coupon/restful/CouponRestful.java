/*
 * Declares the Retrofit calls for coupons: listing owned, center and mall coupons, loading
 * details, claiming, consuming, refreshing codes, earning points by QR code and redeeming
 * activation codes. Each method only builds a request; callers pass their parameters as string
 * maps and then run or enqueue the returned Call. Responses come in three wrapper shapes,
 * ResultData, ListResultData and BaseLibResultData, so each caller must unwrap the shape its own
 * method declares. Three consume calls share one form-encoded POST to the same gateway path with
 * the same header.
 */
package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.coupon.model.CouponConsumeContentHtmlModel;
import com.melretec.coupon.model.CouponConsumeDetailModel;
import com.melretec.coupon.model.CouponDetailModel;
import com.melretec.coupon.model.CouponTagModel;
import com.melretec.coupon.model.HomepageCouponListItemModel;
import com.melretec.coupon.model.MallTicketModel;
import com.melretec.coupon.model.OldMallTicketModel;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.coupon.model.QrResultScanResultModel;

import java.util.List;
import java.util.Map;

public interface CouponRestful {
    @GET(value = "v2/coupon/package/list")
    Call<ResultData<BaseRestfulListResultData<MallTicketModel>>> getMyCouponList(@QueryMap Map<String, String> params);

    @GET(value = "v3/coupon/center/list")
    Call<ListResultData<HomepageCouponListItemModel>> getHomePageCouponList(@QueryMap Map<String, String> params);

    @GET(value = "v1/sys/dict/getByType")
    Call<BaseLibResultData<List<CouponTagModel>>> getHomePageCouponListTag(@QueryMap Map<String, String> params);

    @GET(value = "v2/mallCoupon/list")
    Call<ResultData<BaseRestfulListResultData<OldMallTicketModel>>> getMallTicketList(@QueryMap Map<String, String> params);

    /**
     *@apiName 刷新码
     *@description 刷新券码
     */
    @GET(value = "v1/coupon/package/codeRefresh")
    Call<BaseLibResultData<CouponConsumeDetailModel>> refreshQrCode(@QueryMap Map<String, String> params);

    /**
     *@apiName 优惠券核销
     *@description 获取优惠券核销详情（拖动核销）
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<CouponConsumeDetailModel>> slideConsumeCoupon(@FieldMap Map<String, String> params);

    /**
     *@apiName 优惠券核销
     *@description 获取优惠券核销详情
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<CouponConsumeDetailModel>> getCouponConsumeDetail(@FieldMap Map<String, String> params);

    @GET(value = "v1/coupon/center/detail/{id}")
    Call<BaseLibResultData<CouponDetailModel>> fetchGetCouponDetail(@Path(value = "id") String id, @QueryMap Map<String, String> params);

    @GET(value = "v1/coupon/center/get/{couponId}")
    Call<BaseLibResultData> recipientTicket(@Path(value = "couponId") String couponId, @QueryMap Map<String, String> queryMap);

    /**
     *@apiName 获取优惠券核销详情 H5
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<CouponConsumeContentHtmlModel>> getCouponConsumeHtmlContent(@FieldMap Map<String, String> param);

    //获取扫描二维码后积分信息
    @GET(value = "v1/point/earnByQR")
    Call<ResultData<PointsResultData>> earnPointByQRCode(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(value = "v1/point/noRent/earnByQR")
    Call<ResultData<PointsResultData>> noRentearnPointByQRCodeV1(@FieldMap Map<String, String> params);

    /**
     * Differs from the v1 variant only in the path version; its parameters and result type are the
     * same.
     */
    @FormUrlEncoded
    @POST(value = "v2/point/noRent/earnByQR")
    Call<ResultData<PointsResultData>> noRentearnPointByQRCodeV2(@FieldMap Map<String, String> params);
    /**
     * Retrofit URL-encodes the activation code before placing it in the path, because the Path
     * annotation is not marked as encoded.
     */
    @GET(value = "v2/coupon/activation/{activationCode}")
    Call<BaseLibResultData<QrResultScanResultModel>> exchangeCoupon(@Path(value = "activationCode") String activationCode, @QueryMap Map<String, String> params);
}
