package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * A group still open for joining on a group-buying good: its leader, how many people it still
 * needs, the seconds left, and whether the member is in it.
 */
public class GroupBuyingOrderingModel implements Serializable {
    private String groupbuyingId;
    private String orderNo;
    private String avatar;
    private String nickname;
    private int differenceNum;
    private long countDownSec;
    private int isMine;

    public String getGroupbuyingId() {
        return groupbuyingId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getDifferenceNum() {
        return differenceNum;
    }

    public long getCountDownSec() {
        return countDownSec;
    }

    public int getIsMine() {
        return isMine;
    }
}
