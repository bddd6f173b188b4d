/*
 * Declares the ticket module's coupon and points endpoints as interface methods, each tying a
 * relative, versioned path to the type its response body is read into. Most methods take all
 * request values in one String map marked @bsr. The points call and the mall-coupon claim call
 * that are marked @bsb and @bsl pass their map with @bsa instead. Braced path segments such as
 * {couponId} are paired with a String argument whose @bsp name repeats the placeholder.
 */
package com.melretec.ticket.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.bsa;
import com.cysalix.mixc.bsb;
import com.cysalix.mixc.bsc;
import com.cysalix.mixc.bsl;
import com.cysalix.mixc.bsp;
import com.cysalix.mixc.bsr;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.ticket.model.MallTicketModel;
import com.melretec.ticket.model.MyTicketModel;
import com.melretec.ticket.model.PointsResultData;
import com.melretec.ticket.restful.resultdata.MallTicketReceiveListResultData;
import com.melretec.ticket.restful.resultdata.RecipientTicketResultData;
import com.melretec.ticket.restful.resultdata.TicketDetailResultData;
import com.melretec.ticket.restful.resultdata.TicketPackageListResultData;
import com.melretec.ticket.restful.resultdata.TicketRepurchaseListResultData;
import com.melretec.ticket.restful.resultdata.TicketRepurchaseRecordListResultData;
import com.melretec.ticket.restful.resultdata.TicketRepurchaseResultListResultData;
import com.melretec.ticket.restful.resultdata.TicketResultResultData;

import java.util.Map;

import retrofit2.b;

/**
 * Every method returns a b of a ResultData wrapper except getTicketList, which uses ListResultData
 * around TicketModel directly. The other list endpoints nest BaseRestfulListResultData inside
 * ResultData.
 */
public interface TicketRestful {

    /**
     * 扫取类型二维码获取积分
     */
    @bsc(a = "v1/point/earnByQR")
    b<ResultData<PointsResultData>> earnPointByQRCode(@bsr Map<String, String> params);

    /**
     * 扫取类型二维码获取积分（noRent）
     */
    @bsb
    @bsl(a = "v1/point/noRent/earnByQR")
    b<ResultData<PointsResultData>> noRentearnPointByQRCode(@bsa Map<String, String> params);

    /**
     * 获取商场档期优惠券
     */
    @bsc(a = "v1/mallCoupon/list")
    b<ResultData<BaseRestfulListResultData<MallTicketModel>>> getMallTicketList(@bsr Map<String, String> param);

    /**
     * 根据商场优惠卷ID查看已领优惠卷
     */
    @bsc(a = "v1/mallCoupon/receiveList")
    b<ResultData<MallTicketReceiveListResultData>> getMallTicketReceiveList(@bsr Map<String, String> param);

    /**
     * 兑换商场优惠券
     */
    @bsc(a = "v1/coupon/activation/{activationCode}")
    b<ResultData<MyTicketModel>> exchangeTicket(@bsp(a = "activationCode") String activationCode, @bsr Map<String, String> param);

    /**
     * 获取我的优惠券
     */
    @bsc(a = "v2/coupon/mine")
    b<ResultData<BaseRestfulListResultData<MyTicketModel>>> getMyTicketList(@bsr Map<String, String> param);

    /**
     * 获取兑换历史
     */
    @bsc(a = "v2/coupon/history")
    b<ResultData<BaseRestfulListResultData<MyTicketModel>>> getMyHistoryTicketList(@bsr Map<String, String> param);

    /**
     * 领取抵用券
     */
    @bsc(a = "v4/coupon/get/{couponId}")
    b<ResultData<RecipientTicketResultData>> recipientTicket(@bsp(a = "couponId") String couponId, @bsr Map<String, String> param);

    /**
     * 领取商场优惠券
     */
    @bsb
    @bsl(a = "v1/mallCoupon/get")
    b<ResultData<MallTicketReceiveListResultData>> receiveMallTicket(@bsa Map<String, String> param);

    /**
     * 获取抵用券列表
     */
    @bsc(a = "v4/coupon/list")
    b<ListResultData<TicketModel>> getTicketList(@bsr Map<String, String> param);

    /**
     * 获取抵用券详情
     */
    @bsc(a = "v4/coupon/detail/{id}")
    b<ResultData<TicketDetailResultData>> getTicketDetail(@bsp(a = "id") String couponId, @bsr Map<String, String> param);

    /**
     * The package payload extends a list result and also carries its own couponInfos list, so
     * callers must pick which of the two lists to read.
     */
    @bsc(a = "v1/couponPackage")
    b<ResultData<TicketPackageListResultData>> getTicketPackageList(@bsr Map<String, String> param);

    /**
     * Repurchase info carries the repurchase and order numbers, the consume id, the amount as a
     * string and the pay-type list in one object.
     */
    @bsc(a = "v2/coupon/repurchase")
    b<ResultData<TicketRepurchaseListResultData>> getTicketRepurchaseInfo(@bsr Map<String, String> param);

    /**
     * Uses the same path as getRepurchaseTicketRecord. Here the reply is read as one result with
     * consumeInfo, couponInfo and shopInfo; there it is read as a list of repurchase records.
     */
    @bsc(a = "v2/coupon/consume/detail")
    b<ResultData<TicketResultResultData>> getTicketResult(@bsr Map<String, String> param);

    /**
     * The pay reply type PayInfoResultData comes from the base common library, not from this
     * module's resultdata package.
     */
    @bsc(a = "v1/coupon/purchase/pay")
    b<ResultData<PayInfoResultData>> payRepurchaseTicket(@bsr Map<String, String> param);

    /**
     * The verification reply is read as a list of repurchase results, and its inputs travel only
     * in the string map.
     */
    @bsc(a = "v1/coupon/purchase/pay/verifyResult")
    b<ResultData<TicketRepurchaseResultListResultData>> payVerify(@bsr Map<String, String> param);

    /**
     * 获取复购优惠券记录
     */
    @bsc(a = "v2/coupon/consume/detail")
    b<ResultData<TicketRepurchaseRecordListResultData>> getRepurchaseTicketRecord(@bsr Map<String, String> param);
}
