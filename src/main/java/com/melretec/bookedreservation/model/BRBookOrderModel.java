/*
 * Carries a restaurant booking or queue order from a REST reply, extending BaseRestfulResultData
 * with order number, party size, phone, shop info, status, table data and queue position. Every
 * code and count is a string, so status codes "0" to "3" and table types "0" or "1" are compared
 * as text or parsed. serialNo has a getter but no setter here, so other code can read it but not
 * assign it through this class.
 */
package com.melretec.bookedreservation.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;

public class BRBookOrderModel extends BaseRestfulResultData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String createTime;
    private String limitPerson;
    private String orderNo;
    private String reservationPhone;
    /**
     * Null until set; getShopInfo returns this same reference.
     */
    private BRShopInfoModel shopInfo;
    /**
     * Compare with equals on the literal, e.g. "3".equals(getStatus()) for a cancelled order,
     * which also copes with a null status.
     */
    private String status;
    /**
     * No constructor or setter here assigns it, so it stays null unless filled by other means.
     */
    private String serialNo;
    /**
     * Parse before testing for a queue ticket: "12" becomes 12, which is above zero, while "0"
     * marks a normal table number.
     */
    private String tableNo;
    private String tableType;
    /**
     * A string, so "5" must become 5 before any arithmetic on the queue position.
     */
    private String waitingTables;
    /**
     * Stored as received; no unit is applied here.
     */
    private String waitingTime;

    /**
     * 订位创建时间
     * @return
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置订位创建时间
     * @param createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 限制就餐人数
     * @return
     */
    public String getLimitPerson() {
        return limitPerson;
    }

    /**
     * 设置限制就餐人数
     * @param limitPerson
     */
    public void setLimitPerson(String limitPerson) {
        this.limitPerson = limitPerson;
    }

    /**
     * 订位单号
     * @return
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 设置订位单号
     * @param orderNo
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 预定手机
     * @return
     */
    public String getReservationPhone() {
        return reservationPhone;
    }

    /**
     * 设置预定手机
     * @param reservationPhone
     */
    public void setReservationPhone(String reservationPhone) {
        this.reservationPhone = reservationPhone;
    }

    /**
     * 门店上报的信息
     * @return
     */
    public BRShopInfoModel getShopInfo() {
        return shopInfo;
    }

    /**
     * 设置门店上报的信息
     * @param shopInfo
     */
    public void setShopInfo(BRShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * 订位单状态：0:未确认,1:已确认,2:已就餐,3:已取消
     * @return
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置订位单状态：0:未确认,1:已确认,2:已就餐,3:已取消
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 0:正常桌号 >0:就餐取号
     * @return
     */
    public String getTableNo() {
        return tableNo;
    }

    /**
     * 设置0:正常桌号 >0:就餐取号
     * @param tableNo
     */
    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    /**
     * 0:大堂 1 包间
     * @return
     */
    public String getTableType() {
        return tableType;
    }

    /**
     * 设置0:大堂 1 包间
     * @param tableType
     */
    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    /**
     * 前面还有多少桌
     * @return
     */
    public String getWaitingTables() {
        return waitingTables;
    }

    /**
     * 设置前面还有多少桌
     * @param waitingTables
     */
    public void setWaitingTables(String waitingTables) {
        this.waitingTables = waitingTables;
    }

    /**
     * 预计多久等待时间
     * @return
     */
    public String getWaitingTime() {
        return waitingTime;
    }

    /**
     * 设置预计多久等待时间
     * @param waitingTime
     */
    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * 排队流水号，与订位单号一起查询订位详情
     */
    public String getSerialNo() {
        return serialNo;
    }
}
