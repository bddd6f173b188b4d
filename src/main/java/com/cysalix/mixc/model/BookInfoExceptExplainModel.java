/*
 * Describes one queue entry of a booking-info reply, held in the list of BookInfoModel beside its
 * explanation; all four values are strings, so numeric use needs parsing.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;

public class BookInfoExceptExplainModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String limitPerson;
    /**
     * Same "0"/"1" text codes as the table type in BRReservationSeatsInfoModel.
     */
    private String tableType;
    /**
     * A string, unlike the int waitTables of BRBookInfoModel, so it can't be compared with the
     * WAITING_ constants directly.
     */
    private String waitTables;
    private String waitingTime;

    /**
     * 限制就餐人数
     * @return
     */
    public String getLimitPerson() {
        return limitPerson;
    }

    /**
     * 限制就餐人数
     * @param limitPerson
     */
    public void setLimitPerson(String limitPerson) {
        this.limitPerson = limitPerson;
    }

    /**
     * 0:大堂 1 包间
     * @return
     */
    public String getTableType() {
        return tableType;
    }

    /**
     * 0:大堂 1 包间
     * @param tableType
     */
    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    /**
     * 前面还有多少桌
     * @return
     */
    public String getWaitTables() {
        return waitTables;
    }

    /**
     * 前面还有多少桌
     * @param waitTables
     */
    public void setWaitTables(String waitTables) {
        this.waitTables = waitTables;
    }

    /**
     * 预计等待时间
     * @return
     */
    public String getWaitingTime() {
        return waitingTime;
    }

    /**
     * 预计等待时间
     * @param waitingTime
     */
    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

}
