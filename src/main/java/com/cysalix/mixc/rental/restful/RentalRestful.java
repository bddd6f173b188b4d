package com.cysalix.mixc.rental.restful;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.rental.model.OrderCancelSuccessModel;
import com.cysalix.mixc.rental.model.RentalConsumeCheckModel;
import com.cysalix.mixc.rental.model.RentalHomeListModel;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.model.RentalLocConfigModel;
import com.cysalix.mixc.rental.model.RentalMyOrderListItemModel;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.RentalOrderPayAgainModel;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;

import java.util.Map;

/**
 * Rental endpoint declarations. Every call takes its request parameters as a string map. Most
 * results come wrapped in BaseLibResultData, but the order list, home list and location config use
 * ResultData, so callers must read the matching envelope.
 */
public interface RentalRestful {


    /**
     * 租借详情
     */
    @kh2(" v2/rental/category/id")
    ma0<BaseLibResultData<RentalInfoDetailModel>> fetchRentalInfoDetailData(@aw5 Map<String ,String >params);


    /**
     * 取消/删除订单
     */
    @kh2("v1/rental/order/action")
    ma0<BaseLibResultData<OrderCancelSuccessModel>> cancelOrDeleteOrder(@aw5 Map<String ,String >params);

    /**
     * 订单详情
     */
    @kh2("v2/rental/order/detail")
    ma0<BaseLibResultData<RentalOrderDetailModel>> fetchOrderDetail(@aw5 Map<String , String> params);



    /**
     * 用户信息
     */
    @kh2("v4/member/getPersonalData")
    ma0<BaseLibResultData<UserInfoResultData>> fetchUserInfo(@aw5 Map<String, String>params);


    /**
     * 验证订单状态
     */
    @kh2("v1/rental/order/pay/verifyResult")
    ma0<BaseLibResultData<String>> verifyOrder(@aw5 Map<String, String>params);

    /**
     * 确认购买
     */
    @kh2("v1/rental/order/generateOrder")
    ma0<BaseLibResultData<RentalPurchaseConfirmedModel>> confirmToPurchase(@aw5 Map<String , String> params);


    /**
     * 检查核销码状态
     */
    @kh2("v1/rental/consumeCode/status")
    ma0<BaseLibResultData<RentalConsumeCheckModel>> checkForConsumeCode(@aw5 Map<String , String> params);


    /**
     * 继续支付
     */
    @kh2("v1/rental/order/toPay")
    ma0<BaseLibResultData<RentalOrderPayAgainModel>> payOrderAgain(@aw5 Map<String , String> params);

    /**
     * 我的订单列表
     */
    @kh2("v1/rental/order/list")
    ma0<ResultData<BaseRestfulListResultData<RentalMyOrderListItemModel>>> fetchOrderList(@aw5 Map<String, String> params);

    /**
     * 获取租借首页数据
     */
    @kh2("v1/rental/categories")
    ma0<ResultData<RentalHomeListModel>> fetchRentalHomeListData(@aw5 Map<String ,String >params);

    /**
     * Fetches the rental location configuration. Like the home and order list calls, it returns
     * ResultData rather than BaseLibResultData.
     */
    @kh2("v1/rental/config")
    ma0<ResultData<RentalLocConfigModel>> fetchRentalLocConfig(@aw5 Map<String, String> params);
}
