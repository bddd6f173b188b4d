/*
 * Carries an order's billing summary to a REST caller: fees, discount and total, parking time,
 * payment deadline, available pay ways, coupons and points deduction. Every member is a plain
 * getter or setter with no derivation, so nothing here checks that the parts add up to the total,
 * and whatever fills it must supply consistent values. Most money fields are strings while
 * payAmount is a double, so callers that do arithmetic must parse and round on their own. Each
 * nested bean describes one payment way or one coupon.
 */
package com.melretec.park.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.park.model.PointPayModel;

import java.util.List;

/**
 * 订单信息
 */

public class TradeInfoResultData extends BaseRestfulResultData {

    /**
     * 交易单号或订单号
     */
    private String tradeNo;
    /**
     * 超时时间
     */
    private int timeOut;
    /**
     * 最迟出场时间戳
     */
    private int parkExitTimeOutStamp;
    /**
     * 停车费
     */
    private String parkingFee;
    /**
     * 服务费
     */
    private String serviceFee;
    /**
     * 充电费
     */
    private String chargeAmount;
    /**
     * 停车总费用
     */
    private String parkingAmount;
    /**
     * 支付总金额
     */
    private double payAmount;
    /**
     * 入场时间
     */
    private String inTime;
    /**
     * 账单时间
     */
    private String billTime;
    /**
     * 优惠总额
     */
    private String discountAmount;
    /**
     * 停车时长（秒）
     */
    private int parkingSeconds;
    /**
     * 是否有停车服务
     */
    private int hasParkingService;
    /**
     * 支付方式列表
     */
    private List<PayWayListBean> payWayList;
    /**
     * 优惠券列表
     */
    private List<CouponListBean> couponList;
    /**
     * 积分抵扣信息
     */
    private PointPayModel pointPay;

    /**
     * One selectable payment method, as a pay way value and its display name; both are unchecked
     * strings.
     */
    public static class PayWayListBean {
        private String payWay;
        private String payWayName;

        public String getPayWay() {
            return payWay;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }
    }

    /**
     * One coupon attached to the order; couponAmount is a string like the parent's money fields,
     * so it must be parsed before any arithmetic.
     */
    public static class CouponListBean {

        /**
         * 优惠券优惠金额
         */
        private String couponAmount;
        /**
         * 优惠券名称
         */
        private String couponName;
        /**
         * 优惠券单号
         */
        private String couponNo;
        /**
         * 优惠券图片
         */
        private String couponPictureUrl;
        /**
         * 优惠券类型
         */
        private String couponType;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getCouponPictureUrl() {
            return couponPictureUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setCouponPictureUrl(String couponPictureUrl) {
            this.couponPictureUrl = couponPictureUrl;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }
    }


    public String getBillTime() {
        return billTime;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object; it is null until setCouponList is called.
     */
    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Plain int flag with no mapping in this class; callers decide which values mean a parking
     * service is present.
     */
    public int getHasParkingService() {
        return hasParkingService;
    }

    public String getInTime() {
        return inTime;
    }

    /**
     * Held as an int, whose maximum is 2147483647: enough for a count of seconds, but a 13-digit
     * millisecond value would not fit, and no unit conversion happens here.
     */
    public int getParkExitTimeOutStamp() {
        return parkExitTimeOutStamp;
    }

    public String getParkingAmount() {
        return parkingAmount;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    /**
     * Counted in seconds per the field's note; for example, 5400 is 90 minutes, shown as 1 h 30
     * min.
     */
    public int getParkingSeconds() {
        return parkingSeconds;
    }

    /**
     * The only amount held as a number; a double cannot store most decimal cents exactly (0.1 +
     * 0.2 gives 0.30000000000000004), so round before showing or comparing.
     */
    public double getPayAmount() {
        return payAmount;
    }

    /**
     * Like getCouponList, this hands back the stored list reference, which is null until set.
     */
    public List<PayWayListBean> getPayWayList() {
        return payWayList;
    }

    public PointPayModel getPointPay() {
        return pointPay;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    /**
     * Stores the given list reference without copying, so later edits to the caller's list change
     * this object too.
     */
    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setHasParkingService(int hasParkingService) {
        this.hasParkingService = hasParkingService;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setParkExitTimeOutStamp(int parkExitTimeOutStamp) {
        this.parkExitTimeOutStamp = parkExitTimeOutStamp;
    }

    public void setParkingAmount(String parkingAmount) {
        this.parkingAmount = parkingAmount;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public void setParkingSeconds(int parkingSeconds) {
        this.parkingSeconds = parkingSeconds;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayWayList(List<PayWayListBean> payWayList) {
        this.payWayList = payWayList;
    }

    /**
     * Kept exactly as given, and null when never set.
     */
    public void setPointPay(PointPayModel pointPay) {
        this.pointPay = pointPay;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
