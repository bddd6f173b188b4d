/*
 * Carries three values with plain accessors: a clear time and a clear total as strings, and a coin
 * count as an int.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class ClearMixcInfoResultData extends BaseRestfulResultData {

    private String clearTime;
    private String clearTotal;
    /**
     * Unlike the two strings, this reads 0 rather than null when never set.
     */
    private int mixcCoin;

    public String getClearTime() {
        return clearTime;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }

    public String getClearTotal() {
        return clearTotal;
    }

    public void setClearTotal(String clearTotal) {
        this.clearTotal = clearTotal;
    }

    public int getMixcCoin() {
        return mixcCoin;
    }

    public void setMixcCoin(int mixcCoin) {
        this.mixcCoin = mixcCoin;
    }
}
