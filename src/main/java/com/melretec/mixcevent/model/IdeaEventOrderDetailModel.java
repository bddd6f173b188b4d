/*
 * The detail of one creative-class order, shaped as a RESTful result by extending
 * BaseRestfulResultData. It gathers the event, session times, participant, payment choice, price
 * breakdown, coupon and refund identifiers into flat getter and setter pairs, with no logic or
 * validation. Payment appears in three places: an int payType, its display name, and a list of
 * selectable PayTypeModel options. The formatted amounts sit in IdeaEventPriceInfoModel.
 */
package com.melretec.mixcevent.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.util.pay.model.PayTypeModel;

import java.util.List;

public class IdeaEventOrderDetailModel extends BaseRestfulResultData {

    /**
     * An int, not a boolean; nothing here limits it to particular values.
     */
    private int canRefund;//是否可以退款
    private String couponNo;

    /**
     * couponNo and couponQRCode are independent strings; nothing here derives one from the other.
     */
    private String couponQRCode;
    private String eventId;
    private String eventPictureUrl;//创意课堂图片

    private String eventPlace;//创意课堂地址
    /**
     * Session start and end times are strings in whatever format the source supplies; no parsing
     * or order check happens here.
     */
    private String eventSessionEndTime;//课程结束时间
    private String eventSessionStartTime;//课程开始时间
    private String eventSubject;//创意课堂标题

    /**
     * A String here, while IdeaClassModel stores its eventType as an int, so values from the two
     * models need conversion before they can be compared.
     */
    private String eventType;//创意课堂类型标识
    /**
     * numb is the headcount of this order and participantSize the number of places in the course.
     * Both are unchecked ints, so numb above participantSize is not rejected here.
     */
    private int numb;//人数
    private String orderNo;//订单号
    private String participant;//参与人姓名

    private String participantMobileNo;//参与人联系电话
    private int participantSize;//课程可报名人数
    /**
     * payType and payTypeName duplicate the payType and payTypeName inside priceInfo; nothing here
     * keeps the two copies in step.
     */
    private int payType;
    /**
     * The setter stores the caller's list reference as is. Changes made to that list later are
     * therefore visible through this model.
     */
    private List<PayTypeModel> payTypeList;

    private String payTypeName;
    /**
     * Amounts inside are preformatted strings; the field stays null until setPriceInfo is called.
     */
    private IdeaEventPriceInfoModel priceInfo;//价格信息

    private String refundsNo;//退款编号
    /**
     * signUpStatus and status are separate unchecked ints; no mapping between them, or to named
     * constants, exists here.
     */
    private int signUpStatus;//报名进度
    private String signUpTime;//报名时间
    private int status;//订单状态

    /**
     * A long, unlike the string times above, so it can be compared numerically without parsing.
     */
    private long timeOutStamp;//订单过期时间

    public int getCanRefund() {
        return canRefund;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponQRCode() {
        return couponQRCode;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventPictureUrl() {
        return eventPictureUrl;
    }

    public String getEventPlace() {
        return eventPlace;
    }

    public String getEventSessionEndTime() {
        return eventSessionEndTime;
    }

    public String getEventSessionStartTime() {
        return eventSessionStartTime;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public String getEventType() {
        return eventType;
    }

    public int getNumb() {
        return numb;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getParticipant() {
        return participant;
    }

    public String getParticipantMobileNo() {
        return participantMobileNo;
    }

    public int getParticipantSize() {
        return participantSize;
    }

    public int getPayType() {
        return payType;
    }

    public List<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public IdeaEventPriceInfoModel getPriceInfo() {
        return priceInfo;
    }

    public String getRefundsNo() {
        return refundsNo;
    }

    public int getSignUpStatus() {
        return signUpStatus;
    }

    public String getSignUpTime() {
        return signUpTime;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeOutStamp() {
        return timeOutStamp;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponQRCode(String couponQRCode) {
        this.couponQRCode = couponQRCode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventPictureUrl(String eventPictureUrl) {
        this.eventPictureUrl = eventPictureUrl;
    }

    public void setEventPlace(String eventPlace) {
        this.eventPlace = eventPlace;
    }

    public void setEventSessionEndTime(String eventSessionEndTime) {
        this.eventSessionEndTime = eventSessionEndTime;
    }

    public void setEventSessionStartTime(String eventSessionStartTime) {
        this.eventSessionStartTime = eventSessionStartTime;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setNumb(int numb) {
        this.numb = numb;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public void setParticipantMobileNo(String participantMobileNo) {
        this.participantMobileNo = participantMobileNo;
    }

    public void setParticipantSize(int participantSize) {
        this.participantSize = participantSize;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeList(List<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPriceInfo(IdeaEventPriceInfoModel priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setRefundsNo(String refundsNo) {
        this.refundsNo = refundsNo;
    }

    public void setSignUpStatus(int signUpStatus) {
        this.signUpStatus = signUpStatus;
    }

    public void setSignUpTime(String signUpTime) {
        this.signUpTime = signUpTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeOutStamp(long timeOutStamp) {
        this.timeOutStamp = timeOutStamp;
    }
}
