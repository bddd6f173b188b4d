package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.PointTicketModel;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.cysalix.mixc.restful.resultdata.PointExchangeMixcResultData;
import com.cysalix.mixc.restful.resultdata.PointsResultData;

import java.util.Map;

import retrofit2.b;

/**
 * 扫码获取积分
 */
public interface ScanPointRestful {

    /**
     * 扫码兑换商品MIXC币
     */
    @Get("v1/point/exchangeMixc")
    b<ResultData<PointExchangeMixcResultData>> exchangeMixc(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 扫码获取积分
     */
    @Get("v1/point/earnByQR")
    b<ResultData<PointsResultData>> earnPointByQRCode(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 根据图片获取积分
     */
    @FormUrlEncoded
    @Post("v1/point/earnByPicture")
    b<ResultData<PointsResultData>> earnPointByPicture(
            @FieldMap Map<String, String> paramsMap);

    /**
     * 积分抵用券使用流水
     */
    @Get("v1/point/ticketsRecord")
    b<ResultData<BaseRestfulListResultData<PointTicketModel>>> getPointTicketRecord(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 推荐的礼包
     */
    @Get("v1/getRecommendGift")
    b<ResultData<BaseRestfulListResultData<BaseGiftInfoResultData>>> getRecommendGifts(
            @QueryMap Map<String, String> paramsMap);
}
