/*
 * Carries a REST result for event points: an integer point value, an explanation text and an
 * expiry date kept as an unparsed string, with plain accessors.
 */
package com.melretec.user.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class UserEventScoreResultData extends BaseRestfulResultData {
	private String expirateDate;
	private String pointExplain;
	private int ptsVal;

	public String getExpirateDate() {
		return expirateDate;
	}

	public String getPointExplain() {
		return pointExplain;
	}

	public int getPtsVal() {
		return ptsVal;
	}

	public void setExpirateDate(String expirateDate) {
		this.expirateDate = expirateDate;
	}

	public void setPointExplain(String pointExplain) {
		this.pointExplain = pointExplain;
	}

	public void setPtsVal(int ptsVal) {
		this.ptsVal = ptsVal;
	}
}
