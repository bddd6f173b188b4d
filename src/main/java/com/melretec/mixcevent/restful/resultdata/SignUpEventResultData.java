/*
 * Holds one event ticket or sign-up record. It is the body of MallEventRestful.signUpEvent and
 * getEventCouponInfo and the item type of getUserEvents. It carries the event and session
 * identity, the coupon number and QR code content, participant details, times and three separate
 * status fields. The String couponStaus is read against the COUPON_STATUS_* codes and the int
 * signUpStatus against the SIGNUP_STATUS_* codes. Accessors do no conversion or validation.
 */
package com.melretec.mixcevent.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * Every field is set and read as is, so defaults apply when the server omits a value: null for
 * Strings and 0 for ints.
 */
public class SignUpEventResultData extends BaseRestfulResultData {
    /**
     * 已经使用
     */
    public static String COUPON_STATUS_USER = "2";

    /**
     * 未使用
     */
    public static String COUPON_STATUS_UNUSER = "1";

    /**
     * 已过期
     */
    public static String COUPON_STATUS_EXPIRSE = "3";

    private String eventId;
    private String eventSubject;
    private String eventPictureUrl;
    /**
     * QR code content delivered as a String. This class does no encoding or rendering of it.
     */
    private String couponQRCode;
    private String couponNo;
    private String beginTime;
    private String endTime;
    /**
     * Compare with equals against COUPON_STATUS_USER ("2"), COUPON_STATUS_UNUSER ("1") and
     * COUPON_STATUS_EXPIRSE ("3"), not against SIGNUP_STATUS_SUC, which is the int 2 for a
     * different field.
     */
    private String couponStaus;
    private int type;
    private int value;
    private String eventSessionId;
    private String participant;
    private String participantMobileNo;
    private String eventPlace;
    /**
     * Status 0 (pending) has no constant, and an unset int also reads 0, so an absent value and a
     * pending one look the same. For example, 3 equals SIGNUP_STATUS_FAILED.
     */
    private int signUpStatus;
    private String signUpTime;
    private String participateTime;
    /**
     * A third status, separate from the String couponStaus and from signUpStatus. No constants
     * here give its codes.
     */
    private int status;
    private int userPoint;

    /**
     * 报名信息收集结果
     * 0=待受理
     * 1=收集中
     * 2=收集成功
     * 3=收集失败
     */
    public static final int SIGNUP_STATUS_DEALING = 1;
    /**
     * These share numbers with the coupon codes but not their type or meaning. The int 2 here
     * means collection succeeded, while the String "2" in couponStaus means the coupon is used.
     */
    public static final int SIGNUP_STATUS_SUC = 2;
    public static final int SIGNUP_STATUS_FAILED = 3;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponQRCode() {
        return couponQRCode;
    }

    public String getCouponStaus() {
        return couponStaus;
    }

    public String getEndTime() {
        return endTime;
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

    public String getEventSessionId() {
        return eventSessionId;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public String getParticipant() {
        return participant;
    }

    public String getParticipantMobileNo() {
        return participantMobileNo;
    }

    public String getParticipateTime() {
        return participateTime;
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

    public int getType() {
        return type;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public int getValue() {
        return value;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponQRCode(String couponQRCode) {
        this.couponQRCode = couponQRCode;
    }

    public void setCouponStaus(String couponStaus) {
        this.couponStaus = couponStaus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setEventSessionId(String eventSessionId) {
        this.eventSessionId = eventSessionId;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public void setParticipantMobileNo(String participantMobileNo) {
        this.participantMobileNo = participantMobileNo;
    }

    public void setParticipateTime(String participateTime) {
        this.participateTime = participateTime;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
