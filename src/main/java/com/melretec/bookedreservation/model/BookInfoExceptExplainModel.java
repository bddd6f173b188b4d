/*
 * One row of the booking rules shown under BookInfoModel's explanation: table type, seats per
 * table, queue waiting time and tables waiting. All values are kept as strings, so a number must
 * be parsed before any arithmetic.
 */
package com.melretec.bookedreservation.model;

import java.io.Serializable;

/**
 * 订座规则范围内容
 */
public class BookInfoExceptExplainModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 桌类型 */
	private String tableType;

	/** 适合几人 */
	private String limitPerson;

	/** 等待取号*/
	private String waitingTime;

	/** 等待桌数*/
    private String waitTables;

    public String getLimitPerson() {
        return limitPerson;
    }

    public String getTableType() {
        return tableType;
    }

    /**
     * Returns the waiting-table count as received, so it may be null or non-numeric.
     */
    public String getWaitTables() {
        return waitTables;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setLimitPerson(String limitPerson) {
        this.limitPerson = limitPerson;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public void setWaitTables(String waitTables) {
        this.waitTables = waitTables;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

}
