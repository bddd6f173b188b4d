package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.RequestHeaders;
import com.cysalix.mixc.FormEncoded;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.scanpoint.model.MineInvoiceRecordConfigModel;
import com.melretec.scanpoint.model.PointExchangeMixcResultData;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.scanpoint.model.PointsResultData;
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
    @PostRequest("v1/point/noRent/earnByQR")
    @FormEncoded
    RestfulCall<ResultData<PointsResultData>> noRentearnPointByQRCodeV1(@EncodedParam Map<String,
            String> map);

    /**
     * 本地：获取积分v2
     */
    @PostRequest("v2/point/noRent/earnByQR")
    @FormEncoded
    RestfulCall<ResultData<PointsResultData>> noRentearnPointByQRCodeV2(@EncodedParam Map<String,
            String> map);

    /**
     * 本地：获取积分
     */
    @MethodLabel3("v1/point/earnByQR")
    RestfulCall<ResultData<PointsResultData>> earnPointByQRCode(@QueryMap Map<String, String> map);

    /**
     * 本地：获取积分v2
     */
    @PostRequest("gateway")
    @RequestHeaders("url_header:gateway")
    @FormEncoded
    RestfulCall<ResultData<PointsResultData>> earnPointByQRCodeV2(@EncodedParam Map<String, String> map);

    /**
     * 下单拍照完成后，获取积分
     */
    @PostRequest("v1/point/earnByPicture")
    @FormEncoded
    RestfulCall<ResultData<PointsResultData>> earnPointByPicture(@EncodedParam
                                                                         Map<String, String> params);

    /**
     * 获取扫码/上传发票后推荐活动，详情
     */
    @MethodLabel3("v1/point/getRecommendMessage")
    RestfulCall<ResultData<BaseRestfulListResultData<ScanResultRecommendEventModel>>>
    getScanRecommendList(@QueryMap Map<String, String> params);

    /**
     * 积分兑换美豆接口
     */
    @MethodLabel3("v1/point/exchangeMixc")
    RestfulCall<ResultData<PointExchangeMixcResultData>> exchangeMixc(@QueryMap Map<String, String> params);

    /**
     * 获取扫码后推荐礼品
     */
    @MethodLabel3("v1/getRecommendGift")
    RestfulCall<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getRecommendGifts(@QueryMap Map<String, String> params);


    /**
     * 获得扫码积分获得明细
     */
    @MethodLabel3("v3/point/ticketsRecord")
    RestfulCall<ResultData<BaseRestfulListResultData<PointTicketModel>>> getPointTicketRecord(@QueryMap Map<String, String> params);


    /**
     * 我的-发票领取处配置信息
     */
    @RequestHeaders("url_header:gateway")
    @PostRequest(value = "gateway")
    @FormEncoded
    RestfulCall<ResultData<MineInvoiceRecordConfigModel>> fetchMineInvoiceConfig(@EncodedParam
                                                                                         Map<String, String> param);

}
