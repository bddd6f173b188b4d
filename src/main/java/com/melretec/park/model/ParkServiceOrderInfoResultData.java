/*
 * Models the status response for a car pickup service order: the order number, a type code,
 * reservation and update times as strings, an int status drawn from the STATE_ constants, the
 * parking location, and nested beans for images, the two drivers, evaluation tags and the service
 * station. StationBean is declared inside and holds the station's display, timing and fee fields
 * plus a list of pickup locations. Every member is a plain field with a getter and setter, and
 * nothing validates values, so any status code that is set is stored as is.
 */
package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

/**
 * 取车服务订单状态
 */

public class ParkServiceOrderInfoResultData extends BaseRestfulResultData {

    /**
     * The values increase in the same order as the steps their comments name, so < and >
     * comparisons follow that sequence; because of the gaps, checks for a single step must use
     * these constants rather than counting.
     */
    public static final int STATE_NORMAL = 0; // 开始预约（没有订单）
    public static final int STATE_ORDERED = 10; // 已预约
    public static final int STATE_ORDER_TAKING = 20; // 服务人员已接单
    public static final int STATE_PARKED = 26;      // 已停车
    public static final int STATE_PAYED = 32; // 已支付
    public static final int STATE_PICKING_CAR = 36; // 服务人员开始取车
    public static final int STATE_PICKED = 38; // 已上车
    public static final int STATE_UN_EVALUATE = 87; // 未评价
    public static final int STATE_EVALUATED = 88; // 已评价

    private String orderNo;
    /**
     * No constants are defined for this code here, and it reads 0 when unset.
     */
    private int type;
    /**
     * Kept as a string with no format enforced, so callers parse it themselves.
     */
    private String reservationTime;
    /**
     * Holds one of the STATE_ values. The int default 0 equals STATE_NORMAL, so an unset status
     * reads as "no order".
     */
    private int status;
    private String parkingLocation;
    private ParkingImgsBean parkingImgs;
    /**
     * There are two separate references of the same driver type, and either can be null when it
     * was never set.
     */
    private ParkDriverBean getBackDriver;
    private ParkDriverBean parkingDriver;
    private ParkEvaluateTagsBean evaluateTags;
    private StationBean station;
    private String updateTime;


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getParkingLocation() {
        return parkingLocation;
    }

    public void setParkingLocation(String parkingLocation) {
        this.parkingLocation = parkingLocation;
    }

    public ParkingImgsBean getParkingImgs() {
        return parkingImgs;
    }

    public void setParkingImgs(ParkingImgsBean parkingImgs) {
        this.parkingImgs = parkingImgs;
    }

    /**
     * The doubled "get" comes from the field name getBackDriver, so keep the accessor and field
     * names in step if either is renamed.
     */
    public ParkDriverBean getGetBackDriver() {
        return getBackDriver;
    }

    public void setGetBackDriver(ParkDriverBean getBackDriver) {
        this.getBackDriver = getBackDriver;
    }

    public ParkDriverBean getParkingDriver() {
        return parkingDriver;
    }

    public void setParkingDriver(ParkDriverBean parkingDriver) {
        this.parkingDriver = parkingDriver;
    }

    public ParkEvaluateTagsBean getEvaluateTags() {
        return evaluateTags;
    }

    public void setEvaluateTags(ParkEvaluateTagsBean evaluateTags) {
        this.evaluateTags = evaluateTags;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The class is static, so a station can be built without an outer order instance.
     */
    public static class StationBean {

        private String bgImgUrl;
        private String serviceStartTime;
        private String serviceEndTime;
        private String address;
        private String name;
        /**
         * Score and serviceFee are stored as float values, not as text or fixed-point numbers.
         */
        private float score;
        private String servicePhone;
        private String discountDesc;
        private int serviceTimes;
        private float serviceFee;

        private String workTimeDesc;
        /**
         * This is an int flag rather than a boolean, and its allowed values are not defined here.
         */
        private int isBusinessHours;

        /**
         * The setter keeps the caller's list reference, so later changes to that list show through
         * here.
         */
        private List<PickCarAddressModel> pickupLocation;

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public void setServiceStartTime(String serviceStartTime) {
            this.serviceStartTime = serviceStartTime;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public void setServiceEndTime(String serviceEndTime) {
            this.serviceEndTime = serviceEndTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public int getServiceTimes() {
            return serviceTimes;
        }

        public void setServiceTimes(int serviceTimes) {
            this.serviceTimes = serviceTimes;
        }

        public float getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(float serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getWorkTimeDesc() {
            return workTimeDesc;
        }

        public void setWorkTimeDesc(String workTimeDesc) {
            this.workTimeDesc = workTimeDesc;
        }

        public int getIsBusinessHours() {
            return isBusinessHours;
        }

        public void setIsBusinessHours(int isBusinessHours) {
            this.isBusinessHours = isBusinessHours;
        }

        public List<PickCarAddressModel> getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(List<PickCarAddressModel> pickupLocation) {
            this.pickupLocation = pickupLocation;
        }
    }
}
