/*
 * Describes one uploaded shopping receipt and what it earned. It holds the receipt details (shop,
 * amount, sale time, mall), the upload, review and success times, a status for adding points, the
 * points granted, a rejection reason and the receipt images. Because the class is Serializable,
 * Java serialization of an instance with images also needs the list and each ImageModel to be
 * serializable.
 */
package com.melretec.scanpoint.model;

import com.melretec.basecommonlib.model.ImageModel;

import java.io.Serializable;
import java.util.List;

public class PointTicketModel implements Serializable {

    private String shopName; // 小票商户名称
    private String amountStr; // 小票金额
    private String saleDateTime; // 小票时间
    private String mallName; // 商场名称

    /**
     * 审核通过时加积分
     * 1-上传成功C端，
     * 2-审核中B端，
     * 3-审核成功加积分，
     * 4-加积分失败
     */
    public static final int STATE_UPLOAD_SUCCESS = 1;
    public static final int STATE_PEND_AUDIT = 2;
    public static final int STATE_POINT_SUCCESS = 3;
    public static final int STATE_POINT_FAIL = 4;

    /**
     * Reads 0 until set, which is outside the 1 to 4 codes above, so a fresh object matches none
     * of the STATE_ constants.
     */
    private int addPointStatus; // 加积分状态

    private String ticketUploadTime; // 小票上传时间
    private String ticketReviewedTime; // 小票审核通过时间
    private String ticketSuccessTime; // 小票成功时间

    /**
     * A separate field from addPointStatus; nothing in this class ties its values to the STATE_
     * constants.
     */
    private int ticketState; // 小票状态
    private String shopCode; // 商户CODE
    private int point; // 积分
    private String remarks; // 拒绝原因
    /**
     * Like the other int fields it reads 0 until set, which is neither of the two listed sources.
     */
    private int addPointType; //加积分来源图片来源 1 后台添加 2 手动添加
    /**
     * Null until setImages is called. The getter returns the stored list itself, so changes made
     * through it show up in this model.
     */
    private List<ImageModel> images; // 小票图片列表

    public PointTicketModel(){

    }

    /**
     * Builds a minimal receipt summary; every other field keeps its default of null or 0.
     */
    public PointTicketModel(String shopName, String amountStr, String saleDateTime){
        this.shopName = shopName;
        this.amountStr = amountStr;
        this.saleDateTime = saleDateTime;
    }

    /**
     * Same as the three-argument form plus the mall name, which comes first. All four arguments
     * are strings, so a wrong order still compiles.
     */
    public PointTicketModel(String mallName, String shopName, String amountStr, String saleDateTime){
        this.mallName = mallName;
        this.shopName = shopName;
        this.amountStr = amountStr;
        this.saleDateTime = saleDateTime;
    }

    public int getAddPointStatus() {
        return addPointStatus;
    }

    public int getAddPointType() {
        return addPointType;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public String getMallName() {
        return mallName;
    }

    public int getPoint() {
        return point;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSaleDateTime() {
        return saleDateTime;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTicketReviewedTime() {
        return ticketReviewedTime;
    }

    public int getTicketState() {
        return ticketState;
    }

    public String getTicketSuccessTime() {
        return ticketSuccessTime;
    }

    public String getTicketUploadTime() {
        return ticketUploadTime;
    }

    public void setAddPointStatus(int addPointStatus) {
        this.addPointStatus = addPointStatus;
    }

    public void setAddPointType(int addPointType) {
        this.addPointType = addPointType;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSaleDateTime(String saleDateTime) {
        this.saleDateTime = saleDateTime;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTicketReviewedTime(String ticketReviewedTime) {
        this.ticketReviewedTime = ticketReviewedTime;
    }

    public void setTicketState(int ticketState) {
        this.ticketState = ticketState;
    }

    public void setTicketSuccessTime(String ticketSuccessTime) {
        this.ticketSuccessTime = ticketSuccessTime;
    }

    public void setTicketUploadTime(String ticketUploadTime) {
        this.ticketUploadTime = ticketUploadTime;
    }
}
