package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.DynamicUrl;
import com.cysalix.mixc.model.MyTicketModel;
import com.cysalix.mixc.model.TicketModel;
import com.cysalix.mixc.restful.resultdata.RecipientTicketResultData;
import com.cysalix.mixc.restful.resultdata.TicketDetailResultData;
import com.cysalix.mixc.restful.resultdata.TicketResultResultData;

import java.util.Map;

import retrofit2.b;

/**
 * 抵用券
 */
public interface TicketRestful {

    /**
     * 以激活码兑换抵用券
     */
    @Get("v1/coupon/activation/{activationCode}")
    b<ResultData<MyTicketModel>> exchangeTicket(
            @PathParam("activationCode") String activationCode,
            @QueryMap Map<String, String> paramsMap);

    /**
     * 以二维码兑换抵用券
     */
    @Get("")
    b<ResultData<MyTicketModel>> exchangeTicketByScanCode(
            @DynamicUrl String url,
            @QueryMap Map<String, String> paramsMap);

    /**
     * 获取我的可使用的抵用券
     */
    @Get("v2/coupon/mine")
    b<ResultData<BaseRestfulListResultData<MyTicketModel>>> getMyTicketList(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 获取我的历史抵用券
     */
    @Get("v2/coupon/history")
    b<ResultData<BaseRestfulListResultData<MyTicketModel>>> getMyHistoryTicketList(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 抵用券列表
     */
    @Get("v2/coupon/list")
    b<ListResultData<TicketModel>> getTicketList(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 领券
     */
    @Get("v2/coupon/get/{couponId}")
    b<ResultData<RecipientTicketResultData>> rencipientTicket(
            @PathParam("couponId") String couponId,
            @QueryMap Map<String, String> paramsMap);

    /**
     * 用户抵用券详情
     */
    @Get("v1/coupon/detail/{id}")
    b<ResultData<TicketDetailResultData>> getTicketDetail(
            @PathParam("id") String id,
            @QueryMap Map<String, String> paramsMap);

    /**
     * 查询扫码的抵用券的核销结果
     */
    @Get("v2/coupon/consume/detail")
    b<ResultData<TicketResultResultData>> getTicketResult(
            @QueryMap Map<String, String> paramsMap);
}
