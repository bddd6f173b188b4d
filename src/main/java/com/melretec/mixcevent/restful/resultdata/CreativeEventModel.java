/*
 * Holds one row of the user's creative-camp order list, returned inside a list wrapper by
 * IdeaClassRestful.getIdeaEventList. It is a plain data holder with getters and setters, and only
 * getTimeOutStamp transforms its value. Because the class is Serializable, Java serialization of
 * an instance also needs the PayTypeModel list items and IdeaEventPriceInfoModel to be
 * serializable, or it throws NotSerializableException.
 */
package com.melretec.mixcevent.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.mixcevent.model.IdeaEventPriceInfoModel;
import com.util.pay.model.PayTypeModel;

import java.io.Serializable;
import java.util.List;

/**
 * 课程model
 */
public class CreativeEventModel extends BaseRestfulResultData implements Serializable{

    /**
     * These are the values for eventType: 2 marks an order paid in cash and 1 an order paid in
     * points. Compare getEventType() against these constants rather than against literals.
     */
    public static final int TYPE_IS_MONEY = 2;
    public static final int TYPE_IS_POINT = 1;
    /**
     * 是否可以退款 0= 不可退款
     */
    public static final int TYPE_CANNOT_REFUND = 0;
    /**
     *  1= 可以退款
     */
    public static final int TYPE_CAN_REFUND = 1;

    /**
     * 需要的积分
     */
    private int numb;
    /**
     * 是否可退款 1可退款 0不可退款
     */
    private int canRefund;
    /**
     * 活动ID
     */
    private String eventId;
    /**
     * 商场代码
     */
    private String mallCode;
    /**
     * 活动封面
     */
    private String eventPictureUrl;
    /**
     * 交易类型
     * 2=钱 1=积分
     */
    private int eventType;
    /**
     * 订单创建时间
     */
    private String createTime;
    /**
     * 0=已取消，1=待付款，2、10=已付款，3=已使用，4=已过期，6、7、8=退款中，9=已失效
     */
    private int status;
    /**
     * 活动标题
     */
    private String eventSubject;
    /**
     * 票券码
     */
    private String couponNo;
    /**
     * 商家Code
     */
    private String merchantCode;
    /**
     * 优惠券的有效结束期
     */
    private String useEndTime;
    /**
     * 时间戳
     */
    private long timeOutStamp;
    /**
     * 订单ID
     */
    private String refundsNo;
    /**
     * 活动状态
     * 申请退款
     */
    private String applyStatus;

    /**
     * Lists the payment methods offered for this order. The getter returns the list exactly as it
     * was set, with no copy and no null guard.
     */
    private List<PayTypeModel> payTypeList;
    /**
     * Numeric payment type code, paired with payTypeName below, which holds its display name. No
     * constants in this class define its values.
     */
    private int payType;
    /**
     * 活动支持的支付方式名称
     */
    private String payTypeName;
    /**
     * 参加活动的人数
     */
    private int participantSize;

    /**
     * Nested price breakdown object. It stays null if it was never set, and getPriceInfo does not
     * guard against that.
     */
    private IdeaEventPriceInfoModel priceInfo;

    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Compare against TYPE_CAN_REFUND (1) and TYPE_CANNOT_REFUND (0). An unset int field also
     * reads 0, so a missing value looks like "cannot refund".
     */
    public int getCanRefund() {
        return canRefund;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventPictureUrl() {
        return eventPictureUrl;
    }

    public String getEventSubject() {
        return eventSubject;
    }

    public int getEventType() {
        return eventType;
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public int getNumb() {
        return numb;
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

    /**
     * Some codes in the field's comment share a meaning (2 and 10 are both paid; 6, 7 and 8 are
     * all refunding). A check for one state must therefore test every code for it.
     */
    public int getStatus() {
        return status;
    }

    /**
     * The field holds seconds and this getter turns them into milliseconds for Java time APIs. For
     * example, a stored 1700000000 is returned as 1700000000000. Because the multiplication is in
     * long arithmetic, it does not overflow for such values.
     */
    public long getTimeOutStamp() {
        return timeOutStamp*1000;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventPictureUrl(String eventPictureUrl) {
        this.eventPictureUrl = eventPictureUrl;
    }

    public void setEventSubject(String eventSubject) {
        this.eventSubject = eventSubject;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setNumb(int numb) {
        this.numb = numb;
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

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the value unscaled, so it must be given in seconds. Passing getTimeOutStamp() back in
     * would multiply by 1000 a second time on the next read.
     */
    public void setTimeOutStamp(long timeOutStamp) {
        this.timeOutStamp = timeOutStamp;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

}
