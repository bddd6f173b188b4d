/*
 * Describes one uploaded receipt ticket and what came of it: the points awarded, a state code, the
 * upload, review and success times, the attached images and remarks. ticketState is meant to hold
 * one of the four STATE constants declared here, though setTicketState accepts any int.
 */
package com.cysalix.mixc.model;

import java.util.List;

public class PointTicketModel {
    //    1上传成功
//            2待审核
//            3积分添加成功
//            4没添加积分
    public static final int STATE_UPLOAD_SUCCESS = 1;
    public static final int STATE_PEND_AUDIT = 2;
    public static final int STATE_POINT_SUCCESS = 3;
    public static final int STATE_POINT_FAIL = 4;
    private int point;
    private String ticketReviewedTime;
    // 状态 1上传成功   2待审核  3积分添加成功   4没添加积分
    private int ticketState;
    // 获得积分时间
    private String ticketSuccessTime;
    // 上传时间
    private String ticketUploadTime;
    /**
     * Stored and returned as the same list object that was set, and null until set.
     */
    private List<ImageModel> images;
    private String remarks;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTicketReviewedTime() {
        return ticketReviewedTime;
    }

    public void setTicketReviewedTime(String ticketReviewedTime) {
        this.ticketReviewedTime = ticketReviewedTime;
    }

    public int getTicketState() {
        return ticketState;
    }

    public void setTicketState(int ticketState) {
        this.ticketState = ticketState;
    }

    public String getTicketSuccessTime() {
        return ticketSuccessTime;
    }

    public void setTicketSuccessTime(String ticketSuccessTime) {
        this.ticketSuccessTime = ticketSuccessTime;
    }

    public String getTicketUploadTime() {
        return ticketUploadTime;
    }

    public void setTicketUploadTime(String ticketUploadTime) {
        this.ticketUploadTime = ticketUploadTime;
    }
}
