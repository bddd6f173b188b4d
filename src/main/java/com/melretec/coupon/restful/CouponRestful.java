package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.MethodLabel;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.RequestHeaders;
import com.cysalix.mixc.FormEncoded;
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

/**
 * The three gateway methods post to the same "gateway" path with the url_header:gateway header, so
 * the form params are what tell the operations apart.
 */
public interface CouponRestful {
    /**
     * Coupon package list; it uses a different path and model from getMallTicketList.
     */
    @MethodLabel(value = "v2/coupon/package/list")
    RestfulCall<ResultData<BaseRestfulListResultData<MallTicketModel>>> getMyCouponList(@QueryMap Map<String, String> params);

    /**
     * Unlike most calls here, the response is wrapped in ListResultData rather than ResultData.
     */
    @MethodLabel(value = "v3/coupon/center/list")
    RestfulCall<ListResultData<HomepageCouponListItemModel>> getHomePageCouponList(@QueryMap Map<String, String> params);

    /**
     * Tags come from the shared dictionary endpoint; the lookup type has to be supplied in params.
     */
    @MethodLabel(value = "v1/sys/dict/getByType")
    RestfulCall<BaseLibResultData<List<CouponTagModel>>> getHomePageCouponListTag(@QueryMap Map<String, String> params);

    @MethodLabel(value = "v2/mallCoupon/list")
    RestfulCall<ResultData<BaseRestfulListResultData<OldMallTicketModel>>> getMallTicketList(@QueryMap Map<String, String> params);

    /**
     *@apiName 刷新码
     *@description 刷新券码
     */
    @MethodLabel(value = "v1/coupon/package/codeRefresh")
    RestfulCall<BaseLibResultData<CouponConsumeDetailModel>> refreshQrCode(@QueryMap Map<String, String> params);

    /**
     *@apiName 优惠券核销
     *@description 获取优惠券核销详情（拖动核销）
     */
    @RequestHeaders("url_header:gateway")
    @FormEncoded
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<CouponConsumeDetailModel>> slideConsumeCoupon(@EncodedParam Map<String, String> params);

    /**
     *@apiName 优惠券核销
     *@description 获取优惠券核销详情
     */
    @RequestHeaders("url_header:gateway")
    @FormEncoded
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<CouponConsumeDetailModel>> getCouponConsumeDetail(@EncodedParam Map<String, String> params);

    /**
     * id fills the {id} path segment; params are sent as query parameters.
     */
    @MethodLabel(value = "v1/coupon/center/detail/{id}")
    RestfulCall<BaseLibResultData<CouponDetailModel>> fetchGetCouponDetail(@PathParam(value = "id") String id, @QueryMap Map<String, String> params);

    /**
     * Uses a raw BaseLibResultData, so no typed payload is read from this response.
     */
    @MethodLabel(value = "v1/coupon/center/get/{couponId}")
    RestfulCall<BaseLibResultData> recipientTicket(@PathParam(value = "couponId") String couponId, @QueryMap Map<String, String> queryMap);

    /**
     *@apiName 获取优惠券核销详情 H5
     */
    @RequestHeaders("url_header:gateway")
    @FormEncoded
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<CouponConsumeContentHtmlModel>> getCouponConsumeHtmlContent(@EncodedParam Map<String, String> param);

    //获取扫描二维码后积分信息
    @MethodLabel(value = "v1/point/earnByQR")
    RestfulCall<ResultData<PointsResultData>> earnPointByQRCode(@QueryMap Map<String, String> params);

    /**
     * Unlike earnPointByQRCode, the no-rent variants send params as a form-encoded POST body. V1
     * and V2 return the same type.
     */
    @FormEncoded
    @PostRequest(value = "v1/point/noRent/earnByQR")
    RestfulCall<ResultData<PointsResultData>> noRentearnPointByQRCodeV1(@EncodedParam Map<String, String> params);

    @FormEncoded
    @PostRequest(value = "v2/point/noRent/earnByQR")
    RestfulCall<ResultData<PointsResultData>> noRentearnPointByQRCodeV2(@EncodedParam Map<String, String> params);
    /**
     * activationCode fills the path segment; the exchange result reuses QrResultScanResultModel.
     */
    @MethodLabel(value = "v2/coupon/activation/{activationCode}")
    RestfulCall<BaseLibResultData<QrResultScanResultModel>> exchangeCoupon(@PathParam(value = "activationCode") String activationCode, @QueryMap Map<String, String> params);
}
