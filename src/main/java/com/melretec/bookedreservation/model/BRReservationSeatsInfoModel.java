/*
 * One table type in a shop's seat offer: seats per table, table type, and how many tables are
 * left. It is built only through the three-argument constructor and is collected in the list
 * inside BRReservationSeatsModel.
 */
package com.melretec.bookedreservation.model;

import java.io.Serializable;

/**
 * 商家订座详情
 */
public class BRReservationSeatsInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;

    /** 可用桌数 值为 -1 时，为不限制可用桌数 */
	private String leftTableNum;
    /** 限几人 */
	private String limitPerson;
    /** 桌类型 */
	private String tableType;

    /**
     * Takes the values as strings, so the unlimited marker in leftTableNum is the text "-1" and
     * must be compared as a string, not parsed first.
     */
    public BRReservationSeatsInfoModel(String leftTableNum, String limitPerson, String tableType) {
        this.leftTableNum = leftTableNum;
        this.limitPerson = limitPerson;
        this.tableType = tableType;
    }

    /**
     * Static accessor that returns the class's fixed serialization version, 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getLeftTableNum() {
        return leftTableNum;
    }

    public String getLimitPerson() {
        return limitPerson;
    }

    public String getTableType() {
        return tableType;
    }

    public void setLeftTableNum(String leftTableNum) {
        this.leftTableNum = leftTableNum;
    }

    public void setLimitPerson(String limitPerson) {
        this.limitPerson = limitPerson;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

}
