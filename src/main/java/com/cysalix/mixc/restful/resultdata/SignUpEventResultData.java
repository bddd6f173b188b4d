/*
 * Holds the outcome of signing up for an event: sign-up status and time, user points, an issued
 * coupon with its number, QR code and status, and the event's id, session, subject, place, picture
 * and time range. It also holds the participant's name, phone and participation time. All members
 * are plain fields behind getters and setters with no validation. The class defines int constants
 * for the sign-up status and string constants for the coupon status, for comparing against the
 * fields.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 活动报名结果
 */
public class SignUpEventResultData extends BaseRestfulResultData {
	
	/**
	 * signUpStatus is meant to hold one of these codes (1, 2 or 3). setSignUpStatus stores any
	 * int, and an unset field reads 0, which matches none of them.
	 */
	public static final int SIGNUP_STATUS_DEALING = 1;// 待处理
	
	public static final int SIGNUP_STATUS_SUC = 2;// 成功
	
	public static final int SIGNUP_STATUS_FAILED = 3;// 失败的
	
	/**
	 * signUpTime, beginTime, endTime and participateTime are unparsed strings.
	 */
	private String signUpTime;

	private int type;

	/**
	 * type, value and userPoint are ints with no constants or checks here, each 0 until set.
	 */
	private int value;

	private int userPoint;

	private int signUpStatus;
	
	/**
	 * couponNo and couponQRCode are stored as given, and the QR content is neither built nor
	 * validated here.
	 */
	private String couponNo;

	private String couponQRCode;

	/**
	 * 1 => 待使用 2 => 已使用 3 => 已过期
	 */
	private String couponStaus;

	/**
	 * status is a separate int from signUpStatus, and nothing here links the two or ties either to
	 * couponStaus.
	 */
	private int status;

    private String beginTime;

    private String endTime;

    private String eventId;

    private String eventPictureUrl;

    private String eventPlace;

    private String eventSessionId;

    private String eventSubject;

    private String participant;

    /**
     * Kept as a string, so leading zeros and a plus sign survive.
     */
    private String participantMobileNo;

    private String participateTime;



	public String getSignUpTime() {
		return signUpTime;
	}

	public void setSignUpTime(String signUpTime) {
		this.signUpTime = signUpTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getUserPoint() {
		return userPoint;
	}

	public void setUserPoint(int userPoint) {
		this.userPoint = userPoint;
	}

	public int getSignUpStatus() {
		return signUpStatus;
	}

	public void setSignUpStatus(int signUpStatus) {
		this.signUpStatus = signUpStatus;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getCouponQRCode() {
		return couponQRCode;
	}

	public void setCouponQRCode(String couponQRCode) {
		this.couponQRCode = couponQRCode;
	}

	public String getCouponStaus() {
		return couponStaus;
	}

	public void setCouponStaus(String couponStaus) {
		this.couponStaus = couponStaus;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventPictureUrl() {
		return eventPictureUrl;
	}

	public void setEventPictureUrl(String eventPictureUrl) {
		this.eventPictureUrl = eventPictureUrl;
	}

	public String getEventPlace() {
		return eventPlace;
	}

	public void setEventPlace(String eventPlace) {
		this.eventPlace = eventPlace;
	}

	public String getEventSessionId() {
		return eventSessionId;
	}

	public void setEventSessionId(String eventSessionId) {
		this.eventSessionId = eventSessionId;
	}

	public String getEventSubject() {
		return eventSubject;
	}

	public void setEventSubject(String eventSubject) {
		this.eventSubject = eventSubject;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
	}

	public String getParticipantMobileNo() {
		return participantMobileNo;
	}

	public void setParticipantMobileNo(String participantMobileNo) {
		this.participantMobileNo = participantMobileNo;
	}

	public String getParticipateTime() {
		return participateTime;
	}

	public void setParticipateTime(String participateTime) {
		this.participateTime = participateTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * These strings pair with the string field couponStaus: UNUSER is "1", USER is "2" and EXPIRSE
	 * is "3". Compare them with equals rather than ==.
	 */
	public static String COUPON_STATUS_USER = "2";

	public static String COUPON_STATUS_UNUSER = "1";

	public static String COUPON_STATUS_EXPIRSE = "3";

}
