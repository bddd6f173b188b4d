/*
 * Response of a points-to-coin exchange; it carries two integer amounts, and each reads 0 until
 * set.
 */
package com.melretec.scanpoint.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class PointExchangeMixcResultData extends BaseRestfulResultData {

    private int mixcCoin; // 系统币
    private int point; // 积分

    public int getMixcCoin() {
        return mixcCoin;
    }

    public int getPoint() {
        return point;
    }

    public void setMixcCoin(int mixcCoin) {
        this.mixcCoin = mixcCoin;
    }

    public void setPoint(int point) {
        this.point = point;
    }

}
