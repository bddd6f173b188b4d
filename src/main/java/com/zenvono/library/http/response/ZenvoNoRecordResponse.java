/*
 * Holds one page of trade history records; each record carries amounts as long values, station and
 * time strings, and the order type and trade state that the detail screen maps to a status.
 */
package com.zenvono.library.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 上海地铁交易历史订单查询
 */
public class ZenvoNoRecordResponse {
    public List<ZenvoNoRecordBean> orderList;

    /**
     * Serializable so that a whole record can travel in an Intent extra to the detail screen.
     */
    public static class ZenvoNoRecordBean implements Serializable{
        public String assetsFlowId; //交易订单号
        public String busiDay; //业务日
        public String metroUid;
        public long orderAmount; //产品金额
        public long payAmount; // 支付金额
        public long universalAmount; // 通用券优惠金额
        public String payChannel; //支付方式
        public String tradeState; //订单状态
        public String orderTitle; // 订单标题
        public String payDate; //交易时间，格式 yyyyMMddHHmmss
        public String orderDet; //订单类型描述
        public String orderType; //订单类型
        public String startStationName;
        public String startStationTime;
        public String endStationName;
        public String endStationTime;
        public String pubmsCode;
        public long createTime; //订单创建时间
        public long platformPreferAmount; //平台优惠金额
        public int itemViewType;

        public ZenvoNoRecordBean() {
        }

        /**
         * Makes a bean that carries only a view type and none of the record fields.
         */
        public ZenvoNoRecordBean(int itemViewType) {
            this.itemViewType = itemViewType;
        }
    }
}
