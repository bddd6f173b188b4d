/*
 * Holds the details of a queue number taken at a shop as returned by a REST call, extending
 * BaseRestfulResultData for the shared result fields. Party size and status are ints. Waiting
 * time, tables ahead, creation timestamp and person limit are kept as the strings received. The
 * getters and setters only read and write fields and do no checks or conversions.
 */
package com.melretec.bookedreservation.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;

/**
 * 取号详情
 */
public class BRAssignNumDetailModle extends BaseRestfulResultData implements Serializable {

    /**
     * Fixed version number for Java serialization; serializing this object also writes shopInfo,
     * so BRShopInfoModel has to be serializable as well or writing the object fails.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 预定人数
     */
    private int reservationPeopleNum;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 预计等待时长
     */
    private String waitingTime;
    /**
     * 前方等待桌数
     */
    private String waitingTables;
    /**
     * 预定人预留手机号
     */
    private String reservationPhone;
    /**
     * 商家信息
     */
    private BRShopInfoModel shopInfo;
    /**
     * 取号时间戳
     */
    private String createTime;
    /**
     * 订座类型
     */
    private String tableType;
    /**
     * 取号编号
     */
    private String serialNo;

    /**
     * 0：预定中，1预定成功，-1预约失败(退订等)
     **/
    private int status;
    /**
     * 状态为预约成功返回：桌号
     */
    private String tableNo;
    /**
     * 限几人
     */
    private String limitPerson;

    public String getCreateTime() {
        return createTime;
    }

    public String getLimitPerson() {
        return limitPerson;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getReservationPeopleNum() {
        return reservationPeopleNum;
    }

    public String getReservationPhone() {
        return reservationPhone;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public BRShopInfoModel getShopInfo() {
        return shopInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getTableType() {
        return tableType;
    }

    public String getWaitingTables() {
        return waitingTables;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLimitPerson(String limitPerson) {
        this.limitPerson = limitPerson;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReservationPeopleNum(int reservationPeopleNum) {
        this.reservationPeopleNum = reservationPeopleNum;
    }

    public void setReservationPhone(String reservationPhone) {
        this.reservationPhone = reservationPhone;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setShopInfo(BRShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Stores any int unchanged; nothing here limits it to the 0, 1 and -1 states described on the
     * field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Per the field's rule, a table number is expected only once status reaches 1, so readers
     * should allow a null or empty value in the other states.
     */
    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public void setWaitingTables(String waitingTables) {
        this.waitingTables = waitingTables;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

}
