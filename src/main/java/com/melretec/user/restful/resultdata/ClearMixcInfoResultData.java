/*
 * Carries three values that the getters and setters pass through unchanged. The coin total is an
 * int that defaults to 0, while the amount to be cleared and the clearing time are kept as strings
 * and stay null until set.
 */
package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class ClearMixcInfoResultData extends BaseRestfulResultData {

    /**
     * 商圈币总数
     */
    private int mixcCoin;

    /**
     * 要清零的商圈币数量
     */
    private String clearTotal;

    /**
     * 清零时间
     */
    private String clearTime;

    public int getMixcCoin() {
        return mixcCoin;
    }

    public void setMixcCoin(int mixcCoin) {
        this.mixcCoin = mixcCoin;
    }

    public String getClearTotal() {
        return clearTotal;
    }

    public void setClearTotal(String clearTotal) {
        this.clearTotal = clearTotal;
    }

    public String getClearTime() {
        return clearTime;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }
}
