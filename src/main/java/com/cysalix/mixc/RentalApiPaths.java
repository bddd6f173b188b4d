package com.cysalix.mixc;

/**
 * 租借接口路径
 */
public class RentalApiPaths {

    /**
     *  租借类目列表
     */
    public static final String CATEGORIES_PATH = "v1/rental/categories";

    /**
     * 类目详情
     */
    public static final String CATEGORY_DETAIL_PATH = "v2/rental/category/id";

    /**
     * 订单生成
     */
    public static final String GENERATE_ORDER_PATH = "v1/rental/order/generateOrder";

    /**
     * 订单轮询
     */
    public static final String ROUND_ROBIN_PATH = "v1/rental/order/roundRobin/{orderId}";

    /**
     * 去支付
     */
    public static final String TO_PAY_PATH = "v1/rental/order/toPay";

    /**
     * 订单操作
     */
    public static final String ORDER_ACTION_PATH = "v1/rental/order/action";

    /**
     * 验证支付结果
     */
    public static final String VERIFY_PAY_RESULT_PATH = "v1/rental/order/pay/verifyResult";

    /**
     * 获取订单详情
     */
    public static final String ORDER_DETAIL_PATH = "v2/rental/order/detail";

    /**
     * 获取订单列表
     */
    public static final String ORDER_LIST_PATH = "v1/rental/order/list";

    /**
     * 租借配置
     */
    public static final String CONFIG_PATH = "v1/rental/config";

    /**
     * 消费码状态
     */
    public static final String CONSUME_CODE_STATUS_PATH = "v1/rental/consumeCode/status";

    /**
     * 获取用户信息
     */
    public static final String FETCH_USER_INFO_PATH = "v1/rental/fetchUserInfo";

    /**
     * 当前页码
     */
    public static int currentPage = 1;

    /**
     * 起始页码
     */
    public static int startPage = 1;
}
