/*
 * Data for one running group purchase: its id, instruction text, differenceNum, a countdown, and
 * the list of member entries.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

public class GroupBuyingInfoModel implements Serializable{

    private String groupbuyingId;
    private String groupbuyingInstructions;
    private int differenceNum;
    private long countDownSec;
    private List< GroupBuyingNumberListModel> groupbuyingNumberList;

    public String getGroupbuyingId() {
        return groupbuyingId;
    }

    public void setGroupbuyingId(String groupbuyingId) {
        this.groupbuyingId = groupbuyingId;
    }

    public String getGroupbuyingInstructions() {
        return groupbuyingInstructions;
    }

    public void setGroupbuyingInstructions(String groupbuyingInstructions) {
        this.groupbuyingInstructions = groupbuyingInstructions;
    }

    public int getDifferenceNum() {
        return differenceNum;
    }

    public void setDifferenceNum(int differenceNum) {
        this.differenceNum = differenceNum;
    }

    // 返回毫秒
    public long getCountDownSec() {
        // The value is stored in seconds as set, but is returned in milliseconds. For example, 90
        // is returned as 90000. Passing this result back into setCountDownSec multiplies it by
        // 1000 again.
        return countDownSec*1000;
    }

    /**
     * Expects seconds. The getter does the conversion to milliseconds.
     */
    public void setCountDownSec(long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public List<GroupBuyingNumberListModel> getGroupbuyingNumberList() {
        return groupbuyingNumberList;
    }

    public void setGroupbuyingNumberList(List<GroupBuyingNumberListModel> groupbuyingNumberList) {
        this.groupbuyingNumberList = groupbuyingNumberList;
    }
}
