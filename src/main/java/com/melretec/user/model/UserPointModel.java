/*
 * Point is an int while status stays a string, and status is the only field with a setter, so a
 * row can be marked after parsing.
 */
package com.melretec.user.model;

/**
 * 积分明细一条（v1/point/list）；status "-10000" 是列表末尾的“更多明细”入口，不是积分记录
 */
public class UserPointModel {
    private String content;
    private String time;
    private int point;
    private String status;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getPoint() {
        return point;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
