/*
 * Holds one mall event's data on top of the BaseRestfulResultData base: identity, place, times,
 * pricing, sign-up state, point cost and display status. Three positional constructors fill
 * growing subsets of the fields, and the rest come through setters; anything not supplied stays
 * null or 0. getEventTime is the only derived value, joining the begin and end times through
 * DateUtil.formatDotDateString. Type, status and display codes come as constants, the status codes
 * as strings and the rest as ints.
 */
package com.melretec.basecommonlib.model;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DateUtil;

import java.util.List;

public class BaseMallEventResultData extends BaseRestfulResultData{

    /**
     * Values for eventType. No constant covers 0, which is what eventType holds after the no-arg
     * constructor until setEventType runs.
     */
    public final static int EVENT_TYPE_MALL_EVENT=1;//商场活动
    public final static int EVENT_TYPE_VIP_EVENT=2;//会员活动
    public final static int EVENT_TYPE_SPACE=3;//空位

    /**
     * These two are not final, so an assignment anywhere changes the value for every reader.
     * IS_SIGN_UNABLE has no initializer and so is 0.
     */
    public static int IS_SIGN_ENABLE = 1;
    public static int IS_SIGN_UNABLE;

    private  String eventId;
    private  String eventBrowseCount;
    private  String eventPictureUrl;
    private  String eventSubject;
    private  String eventQRCode;
    private  String eventPlace;
    private  String beginTime;
    private  String endTime;
    private  String memeberPrice;
    /**
     * isCanSignUp is a String while isSignUp below is an int, so the two sign-up flags are read
     * and compared in different ways.
     */
    private  String isCanSignUp;
    private  int  isSignUp;
    private  int eventType;
    private  int  tagType;
    private String signUpBeginTime;
    private String  signUpEndTime;
    /**
     * value, userNeedPoint, type and point are ints that read 0 when not supplied, so a real 0
     * cannot be told apart from a missing value.
     */
    private  int    value;
    private  int    userNeedPoint;
    private String  status;
    private  int    type;
    private  int    point;
    private  int    offlinePay;//0：不需要到店支付；1：需要到店支付
    private  int    appNativeShowStatusText;//标识是否显示活动已开始，活动已结束与去报名语句
    private String eventContent;
    private List<String> memeberPriceCardNames;


    private  String moreDiscount;
    //活动类型名称
    private String eventTypeName;
    //图文详情模块
    private InfoDetailModel imageTextDescription;


    /**
     * Status codes are strings, so comparing them with the String status field needs equals; ==
     * can fail on equal text held in different objects. Their numbers do not follow the event's
     * progress: EVENT_STATE_ING is "1", EVENT_STATE_EXPIRED is "2" and EVENT_STATE_UNSTART is "4".
     */
    public static  final  String EVENT_STATE_ERROR="-1";//活动异常
    public static  final  String EVENT_STATE_NO_ING="-2";//当前不可报名
    public static  final  String EVENT_STATE_FULL="3";//报名人数已满
    public static  final  String EVENT_STATE_OUT="5";//活动已取消
    public static  final  String EVENT_STATE_EXPIRED="2";
    public static  final  String EVENT_STATE_UNSTART="4";
    public static  final  String EVENT_STATE_ING="1";

    //不显示内容
    public static final int NATIVE_NO_STAUS_SHOW = 0;
    //已下架
    public static final int NATIVE_HAS_OFF_SHOW = 1;
    //已过期
    public static final int NATIVE_OVERDUE_SHOW = 4;
    //待报名
    public static final int NATIVE_TO_JOIN_SHOW = 3;
    //已开始
    public static final int NATIVE_HAS_JOINED_SHOW = 5;

    /**
     * Public and mutable, with a default of 0. getEventTime does not read it; the dot format there
     * comes from DateUtil alone.
     */
    public int isDateTransform=0;//yyyy-MM-dd转 yyyy.MM.dd原始数据(0) 转 (1)

    /**
     * Builds the display range from beginTime and endTime. Each value is skipped when
     * TextUtils.isEmpty says it is null or empty, and otherwise is formatted by
     * DateUtil.formatDotDateString. With both set the result is the formatted begin, then "-",
     * then the formatted end. With neither set the result is "".
     */
    public String getEventTime() {
        StringBuffer eventTime = new StringBuffer();
        if(!TextUtils.isEmpty(getBeginTime())) {
            eventTime.append(DateUtil.formatDotDateString(getBeginTime()));
        }
        // The dash is appended only here, together with the end date. A begin-only event therefore
        // gets no trailing dash, and an end-only event yields "-" followed by the formatted end.
        if(!TextUtils.isEmpty(getEndTime())) {
            String endTimeDate = DateUtil.formatDotDateString(getEndTime());
            eventTime.append("-").append(endTimeDate);
        }
        return eventTime.toString();
    }


    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public int getAppNativeShowStatusText() {
        return appNativeShowStatusText;
    }

    public void setAppNativeShowStatusText(int appNativeShowStatusText) {
        this.appNativeShowStatusText = appNativeShowStatusText;
    }

    public int getOfflinePay() {
        return offlinePay;
    }

    public void setOfflinePay(int offlinePay) {
        this.offlinePay = offlinePay;
    }

    public String getMoreDiscount() {
        return moreDiscount;
    }

    public void setMoreDiscount(String moreDiscount) {
        this.moreDiscount = moreDiscount;
    }



    public List<String> getMemeberPriceCardNames() {
        return memeberPriceCardNames;
    }

    public void setMemeberPriceCardNames(List<String> memeberPriceCardNames) {
        this.memeberPriceCardNames = memeberPriceCardNames;
    }



    public String getSignUpBeginTime() {
        return signUpBeginTime;
    }

    public void setSignUpBeginTime(String signUpBeginTime) {
        this.signUpBeginTime = signUpBeginTime;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getUserNeedPoint() {
        return userNeedPoint;
    }

    public void setUserNeedPoint(int userNeedPoint) {
        this.userNeedPoint = userNeedPoint;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Leaves every field null or 0, to be filled through the setters.
     */
    public BaseMallEventResultData(){

    }

    /**
     * Sets the core fields but not signUpBeginTime, signUpEndTime, appNativeShowStatusText,
     * moreDiscount or eventContent, which stay null or 0. Many parameters share a type and are
     * matched only by position, so swapping two Strings or two ints compiles without error and
     * stores values in the wrong fields.
     */
    public BaseMallEventResultData(String eventId, String eventBrowseCount, String eventPictureUrl,
                                   String eventSubject, String eventQRCode, String eventPlace,
                                   String beginTime, String endTime, String memeberPrice, String isCanSignUp,
                                   int isSignUp, int eventType, int tagType, int value,
                                   int userNeedPoint, String status, int type, int point, int offlinePay) {
        this.eventId = eventId;
        this.eventBrowseCount = eventBrowseCount;
        this.eventPictureUrl = eventPictureUrl;
        this.eventSubject = eventSubject;
        this.eventQRCode = eventQRCode;
        this.eventPlace = eventPlace;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.memeberPrice = memeberPrice;
        this.isCanSignUp = isCanSignUp;
        this.isSignUp = isSignUp;
        this.eventType = eventType;
        this.tagType = tagType;
        this.value = value;
        this.userNeedPoint = userNeedPoint;
        this.status = status;
        this.type = type;
        this.point = point;
        this.offlinePay=offlinePay;
    }

    /**
     * Adds signUpBeginTime and signUpEndTime after tagType, and appNativeShowStatusText as the
     * last argument; moreDiscount and eventContent still stay null.
     */
    public BaseMallEventResultData(String eventId, String eventBrowseCount, String eventPictureUrl,
                                   String eventSubject, String eventQRCode, String eventPlace,
                                   String beginTime, String endTime, String memeberPrice, String isCanSignUp,
                                   int isSignUp, int eventType, int tagType, String signUpBeginTime, String signUpEndTime, int value,
                                   int userNeedPoint, String status, int type, int point, int offlinePay, int appNativeShowStatusText) {
        this.eventId = eventId;
        this.eventBrowseCount = eventBrowseCount;
        this.eventPictureUrl = eventPictureUrl;
        this.eventSubject = eventSubject;
        this.eventQRCode = eventQRCode;
        this.eventPlace = eventPlace;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.memeberPrice = memeberPrice;
        this.isCanSignUp = isCanSignUp;
        this.isSignUp = isSignUp;
        this.eventType = eventType;
        this.tagType = tagType;
        this.signUpBeginTime = signUpBeginTime;
        this.signUpEndTime = signUpEndTime;
        this.value = value;
        this.userNeedPoint = userNeedPoint;
        this.status = status;
        this.type = type;
        this.point = point;
        this.offlinePay=offlinePay;
        this.appNativeShowStatusText=appNativeShowStatusText;
    }


    /**
     * Same as the previous overload plus moreDiscount and eventContent, placed between offlinePay
     * and appNativeShowStatusText. Moving a call over from the previous overload means inserting
     * the two Strings before the final int. None of the three constructors sets
     * memeberPriceCardNames, eventTypeName or imageTextDescription; those come only through
     * setters.
     */
    public BaseMallEventResultData(String eventId, String eventBrowseCount, String eventPictureUrl,
                                   String eventSubject, String eventQRCode, String eventPlace,
                                   String beginTime, String endTime, String memeberPrice, String isCanSignUp,
                                   int isSignUp, int eventType, int tagType, String signUpBeginTime,
                                   String signUpEndTime, int value, int userNeedPoint, String status, int type, int point,
                                   int offlinePay,String moreDiscount,String eventContent,int appNativeShowStatusText) {
        this.eventId = eventId;
        this.eventBrowseCount = eventBrowseCount;
        this.eventPictureUrl = eventPictureUrl;
        this.eventSubject = eventSubject;
        this.eventQRCode = eventQRCode;
        this.eventPlace = eventPlace;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.memeberPrice = memeberPrice;
        this.isCanSignUp = isCanSignUp;
        this.isSignUp = isSignUp;
        this.eventType = eventType;
        this.tagType = tagType;
        this.signUpBeginTime = signUpBeginTime;
        this.signUpEndTime = signUpEndTime;
        this.value = value;
        this.userNeedPoint = userNeedPoint;
        this.status = status;
        this.type = type;
        this.point = point;
        this.offlinePay=offlinePay;
        this.moreDiscount=moreDiscount;
        this.eventContent=eventContent;
        this.appNativeShowStatusText=appNativeShowStatusText;
    }

    public String  getEventId() {
        return eventId;
    }

    public void setEventId(String  eventId) {
        this.eventId  = eventId;
    }

    public String  getEventBrowseCount() {
        return eventBrowseCount;
    }

    public void setEventBrowseCount(String  eventBrowseCount) {
        this.eventBrowseCount  = eventBrowseCount;
    }


    public String  getEventPictureUrl() {
        return eventPictureUrl;
    }

    public void setEventPictureUrl(String  eventPictureUrl) {
        this.eventPictureUrl  = eventPictureUrl;
    }


    public String  getEventSubject() {
        return eventSubject;
    }

    public void setEventSubject(String  eventSubject) {
        this.eventSubject  = eventSubject;
    }


    public String  getEventQRCode() {
        return eventQRCode;
    }

    public void setEventQRCode(String  eventQRCode) {
        this.eventQRCode  = eventQRCode;
    }


    public String  getEventPlace() {
        return eventPlace;
    }

    public void setEventPlace(String  eventPlace) {
        this.eventPlace  = eventPlace;
    }


    public String  getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String  beginTime) {
        this.beginTime  = beginTime;
    }


    public String  getEndTime() {
        return endTime;
    }

    public void setEndTime(String  endTime) {
        this.endTime  = endTime;
    }


    public String  getMemeberPrice() {
        return memeberPrice;
    }

    public void setMemeberPrice(String  memeberPrice) {
        this.memeberPrice  = memeberPrice;
    }


    public String  getIsCanSignUp() {
        return isCanSignUp;
    }

    public void setIsCanSignUp(String  isCanSignUp) {
        this.isCanSignUp  = isCanSignUp;
    }


    public int  getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(int  isSignUp) {
        this.isSignUp  = isSignUp;
    }


    public int  getEventType() {
        return eventType;
    }

    public void setEventType(int  eventType) {
        this.eventType  = eventType;
    }


    public int  getTagType() {
        return tagType;
    }

    public void setTagType(int  tagType) {
        this.tagType  = tagType;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }


    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }
}
