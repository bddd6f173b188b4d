/*
 * Holds two lists of GroupPurchaseGoodModel, sell and presell, together with a countdown value, a
 * next-time text and a rule string. The getters return the stored lists themselves, so a change
 * made to a returned list shows up in this object.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;

import java.util.List;

public class GroupBuyMiaoshaResultData  extends BaseRestfulResultData {

    private List<GroupPurchaseGoodModel> sell;
    private List<GroupPurchaseGoodModel> presell;
    /**
     * A long, so it can take counts beyond the int range; it is 0 until set.
     */
    private long countDownSec;
    private String nextTimeText;
    private String rule;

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

    public List<GroupPurchaseGoodModel> getPresell() {
        return presell;
    }

    public void setPresell(List<GroupPurchaseGoodModel> presell) {
        this.presell = presell;
    }

    public List<GroupPurchaseGoodModel> getSell() {
        return sell;
    }

    public void setSell(List<GroupPurchaseGoodModel> sell) {
        this.sell = sell;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
