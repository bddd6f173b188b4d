/*
 * Holds the fields of one mall event (identity, picture, subject, QR code, place, begin and end
 * times, status, member price and point figures) and turns the two times into one display string.
 * An instance is filled either by the no-argument constructor followed by setters, or by the
 * 17-argument constructor. Apart from getEventTime, every method reads or writes a single field.
 * The int constants name the eventType codes, and the string constants name states.
 */
package com.cysalix.mixc.restful.resultdata;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.InfoDetailModel;
import com.cysalix.mixc.utils.DateUtils;

import java.util.List;

public class BaseMallEventResultData extends BaseRestfulResultData {

    public static final int EVENT_TYPE_MALL_EVENT = 1;//商城活动
    public static final int EVENT_TYPE_VIP_EVENT = 2;//会员活动
    public static final int EVENT_TYPE_SPACE = 3;//会议空间

    /**
     * State codes are strings, not ints, so compare them with a String such as status by equals
     * rather than ==.
     */
    public static final String EVENT_STATE_ERROR = "-1";//错误
    public static final String EVENT_STATE_NO_ING = "-2";//无效

    public static final String EVENT_STATE_ING = "1";//进行中
    public static final String EVENT_STATE_EXPIRED = "2";//已过期
    public static final String EVENT_STATE_FULL = "3";//已抢光
    public static final String EVENT_STATE_UNSTART = "4";//未开始

    public int isDateTransform = 0;//判断时间是否格式化
    private String eventId;
    private String eventPictureUrl;
    private String eventSubject;
    private String eventQRCode;
    private String eventBrowseCount;
    private String eventPlace;
    private String beginTime;
    private String endTime;
    private String status;
    private InfoDetailModel imageTextDescription;
    private String memeberPrice;
    private List<String> memeberPriceCardNames;
    /**
     * Sign-up flags are kept as strings, and no method here turns them into booleans, so their
     * values pass through unchanged.
     */
    private String isCanSignUp;
    private String isSignUp;
    private int eventType;//1商城活动  2VIP活动 3会议空间
    private int value;//优惠券币种类 1米分 2米币
    private int type;//活动类型 1米分活动 2米币活动 3ERP活动
    private int userNeedPoint;//花费米币
    private int point;//奖励活动积分
    /**
     * Leaves every field at its default: strings, lists and imageTextDescription are null, and
     * ints are 0.
     */
    public BaseMallEventResultData(){

    }
    public String getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserNeedPoint() {
        return userNeedPoint;
    }

    public void setUserNeedPoint(int userNeedPoint) {
        this.userNeedPoint = userNeedPoint;
    }

    public String getMemeberPrice() {
        return memeberPrice;
    }

    public void setMemeberPrice(String memeberPrice) {
        this.memeberPrice = memeberPrice;
    }

    public List<String> getMemeberPriceCardNames() {
        return memeberPriceCardNames;
    }

    public void setMemeberPriceCardNames(List<String> memeberPriceCardNames) {
        this.memeberPriceCardNames = memeberPriceCardNames;
    }

    public String getIsCanSignUp() {
        return isCanSignUp;
    }

    public void setIsCanSignUp(String isCanSignUp) {
        this.isCanSignUp = isCanSignUp;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Fills 17 fields in the order of the arguments; imageTextDescription, memeberPriceCardNames
     * and isDateTransform are not parameters and keep their defaults. Several int parameters sit
     * side by side (eventType, value, userNeedPoint, and later type, point), so swapped arguments
     * compile without error; follow the order of this signature, not the field order.
     */
    public BaseMallEventResultData(String eventId, String eventBrowseCount, String eventPictureUrl, String eventSubject, String eventQRCode, String eventPlace,
                                   String beginTime, String endTime, String memeberPrice, String isCanSignUp, String isSignUp,int eventType,int value,int userNeedPoint,String status,int type,int point) {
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
        this.value = value;
        this.userNeedPoint = userNeedPoint;
        this.status = status;
        this.type = type;
        this.point = point;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventBrowseCount() {
        return eventBrowseCount;
    }

    public void setEventBrowseCount(String eventBrowseCount) {
        this.eventBrowseCount = eventBrowseCount;
    }

    public String getEventPictureUrl() {
        return eventPictureUrl;
    }

    public void setEventPictureUrl(String eventPictureUrl) {
        this.eventPictureUrl = eventPictureUrl;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    public String getEventQRCode() {
        return eventQRCode;
    }

    public void setEventQRCode(String eventQRCode) {
        this.eventQRCode = eventQRCode;
    }

    public String getEventPlace() {
        return eventPlace;
    }

    public void setEventPlace(String eventPlace) {
        this.eventPlace = eventPlace;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }

    /**
     * Builds the string through getBeginTime and getEndTime, so a subclass that overrides either
     * getter changes the result. If both times are set and DateUtils.formatDate gives A and B, the
     * result is "A-B"; with only begin set it is "A"; with neither set it is the empty string.
     */
    public String getEventTime() {
        StringBuffer mark = new StringBuffer();
        // TextUtils.isEmpty treats null and "" alike, so either one skips that endpoint and
        // formatDate is never called with it.
        if (!TextUtils.isEmpty(this.getBeginTime())) {
            mark.append(DateUtils.formatDate(this.getBeginTime()));
        }
        // The dash is appended only together with the end time, so an empty begin with a set end
        // yields "-B" with a leading dash.
        if (!TextUtils.isEmpty(this.getEndTime())) {
            String endTime = DateUtils.formatDate(this.getEndTime());
            mark.append("-");
            mark.append(endTime);
        }
        return mark.toString();
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
