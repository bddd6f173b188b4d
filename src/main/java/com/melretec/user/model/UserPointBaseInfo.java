/*
 * Holds a count of points due to expire, their expiry date and a tip text.
 */
package com.melretec.user.model;

public class UserPointBaseInfo {
	/**
	 * expiredPoints and expiredDate are public, so they can be read or written directly as well as
	 * through the accessors; tip is reachable only through them.
	 */
	public int expiredPoints;
	public String expiredDate;
	private String tip;

	public String getExpiredDate() {
		return expiredDate;
	}

	public int getExpiredPoints() {
		return expiredPoints;
	}

	public String getTip() {
		return tip;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setExpiredPoints(int expiredPoints) {
		this.expiredPoints = expiredPoints;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
