/*
 * Holds two int counts from a points exchange, mixcCoin and point, each 0 until set and read back
 * unchanged.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class PointExchangeMixcResultData extends BaseRestfulResultData {
	private int mixcCoin;
	private int point;
	public int getMixcCoin() {
		return mixcCoin;
	}
	public void setMixcCoin(int mixcCoin) {
		this.mixcCoin = mixcCoin;
	}
	public int getPoint() {
		return point;
	}
	public void setPoint(int point) {
		this.point = point;
	}
}
