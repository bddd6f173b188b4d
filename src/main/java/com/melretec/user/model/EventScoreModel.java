/*
 * Holds one serializable entry of event points: a mall name, a point amount and a validity window,
 * all kept as strings with no parsing or checks.
 */
package com.melretec.user.model;

import java.io.Serializable;

public class EventScoreModel implements Serializable {
	private static final long serialVersionUID = 1L;


	private String endValidTime;
	private String mallName;
	private String point;
	private String startValidTime;

	/**
	 * Row flag that neither constructor sets; it starts false and changes only through setHead.
	 */
	private boolean isHead = false;

	public EventScoreModel() {
	}

	/**
	 * Arguments are stored as given, without checks, so null values are kept as they are.
	 */
	public EventScoreModel(String endValidTime, String mallName, String point, String startValidTime) {
		this.endValidTime = endValidTime;
		this.mallName = mallName;
		this.point = point;
		this.startValidTime = startValidTime;
	}

	public String getEndValidTime() {
		return endValidTime;
	}

	public String getMallName() {
		return mallName;
	}

	public String getPoint() {
		return point;
	}

	public String getStartValidTime() {
		return startValidTime;
	}

	public void setEndValidTime(String endValidTime) {
		this.endValidTime = endValidTime;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setStartValidTime(String startValidTime) {
		this.startValidTime = startValidTime;
	}

	public boolean isHead() {
		return isHead;
	}

	public void setHead(boolean head) {
		isHead = head;
	}
}
