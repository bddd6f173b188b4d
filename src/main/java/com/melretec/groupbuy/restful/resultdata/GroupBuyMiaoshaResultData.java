/*
 * Holds a long countdown value, a next-time text, a rule text and two lists of
 * GoodDetailResultData, one named presell and one named sell, on top of what BaseRestfulResultData
 * carries. It only stores what is set into it and does no checking or conversion.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class GroupBuyMiaoshaResultData extends BaseRestfulResultData {

    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long countDownSec;
    private String nextTimeText;
    private List<GoodDetailResultData> presell;
    /**
     * Starts null, the same as the Java default. getRule, like getPresell and getSell, returns
     * null until its setter runs, so callers must check for it.
     */
    private String rule=null;
    private List<GoodDetailResultData> sell;

    public long getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getNextTimeText() {
        return nextTimeText;
    }

    public void setNextTimeText(String nextTimeText) {
        this.nextTimeText = nextTimeText;
    }

    public List<GoodDetailResultData> getPresell() {
        return presell;
    }

    public void setPresell(List<GoodDetailResultData> presell) {
        this.presell = presell;
    }

    public List<GoodDetailResultData> getSell() {
        return sell;
    }

    public void setSell(List<GoodDetailResultData> sell) {
        this.sell = sell;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
