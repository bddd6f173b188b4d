/*
 * Describes one kind of remaining table in a seat-availability reply, carried in the list of
 * BRReservationSeatsModel; all three values are strings, so counts must be parsed before
 * arithmetic.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;

public class BRReservationSeatsInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String leftTableNum;
    private String limitPerson;
    private String tableType;

    /**
     * Only constructor, taking every field; there is no no-argument form, and each argument is
     * stored as given, null included.
     */
    public BRReservationSeatsInfoModel(String leftTableNum, String limitPerson, String tableType) {
        this.leftTableNum = leftTableNum;
        this.limitPerson = limitPerson;
        this.tableType = tableType;
    }

    /**
     * Static access to the serialization version; changing that constant makes earlier serialized
     * instances unreadable.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * 剩余桌位
     * @return
     */
    public String getLeftTableNum() {
        return leftTableNum;
    }

    /**
     * 设置剩余桌位
     * @param leftTableNum
     */
    public void setLeftTableNum(String leftTableNum) {
        this.leftTableNum = leftTableNum;
    }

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
}
