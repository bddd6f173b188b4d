/*
 * Models a parking-service order: its order number, status code and type, the drivers for parking
 * and for getting the car back, parking images, location, reservation and update times, and a
 * nested StationBean with the station's details. Every accessor only reads or writes its field, so
 * no step here checks status against the STATE_ codes or keeps the order's parts consistent with
 * each other. Nested objects and lists are null until they are set.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.ParkDriverBean;
import com.cysalix.mixc.model.ParkEvaluateTagsBean;
import com.cysalix.mixc.model.ParkingImgsBean;
import com.cysalix.mixc.model.PickCarAddressModel;

import java.util.List;

/**
 * 停车服务 : 订单信息
 */
public class ParkServiceOrderInfoResultData extends BaseRestfulResultData {
    // 0 => 未预约  10 => 已预约 20 => 已接单 26 => 已停车 32 => 已支付 36 => 取车中 38 => 已取车 87 => 待评价 88 => 已评价
    public static final int STATE_NORMAL = 0;
    /**
     * The codes are spaced unevenly (0, 10, 20, 26, 32, 36, 38, 87, 88) and rise in the order of
     * the stages listed above. A numeric test such as status >= STATE_PAYED therefore matches that
     * stage and every later one. setStatus stores any int, including values outside this set.
     */
    public static final int STATE_ORDERED = 10;
    public static final int STATE_ORDER_TAKING = 20;
    public static final int STATE_PARKED = 26;
    public static final int STATE_PAYED = 32;
    public static final int STATE_PICKING_CAR = 36;
    public static final int STATE_PICKED = 38;
    public static final int STATE_UN_EVALUATE = 87;
    public static final int STATE_EVALUATED = 88;

    private ParkEvaluateTagsBean evaluateTags;

    /**
     * Driver for getting the car back, held apart from parkingDriver below. Both use
     * ParkDriverBean, and either stays null until it is set.
     */
    private ParkDriverBean getBackDriver;

    private String orderNo;

    private ParkDriverBean parkingDriver;

    private ParkingImgsBean parkingImgs;

    private String parkingLocation;

    /**
     * reservationTime and updateTime are plain strings, and no format is parsed or checked here.
     */
    private String reservationTime;

    private StationBean station;

    // 0 => 未预约  10 => 已预约 20 => 已接单 26 => 已停车 32 => 已支付 36 => 取车中 38 => 已取车 87 => 待评价 88 => 已评价
    private int status;

    /**
     * type is a raw int with no matching constants in this class, so it reads 0 until set.
     */
    private int type;

    private String updateTime;

    public ParkEvaluateTagsBean getEvaluateTags() {
        return evaluateTags;
    }

    public void setEvaluateTags(ParkEvaluateTagsBean evaluateTags) {
        this.evaluateTags = evaluateTags;
    }

    /**
     * The accessor name doubles the get prefix because the field itself is named getBackDriver.
     * Under JavaBeans naming, this pair therefore maps to a property called getBackDriver.
     */
    public ParkDriverBean getGetBackDriver() {
        return getBackDriver;
    }

    public void setGetBackDriver(ParkDriverBean getBackDriver) {
        this.getBackDriver = getBackDriver;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public ParkDriverBean getParkingDriver() {
        return parkingDriver;
    }

    public void setParkingDriver(ParkDriverBean parkingDriver) {
        this.parkingDriver = parkingDriver;
    }

    public ParkingImgsBean getParkingImgs() {
        return parkingImgs;
    }

    public void setParkingImgs(ParkingImgsBean parkingImgs) {
        this.parkingImgs = parkingImgs;
    }

    public String getParkingLocation() {
        return parkingLocation;
    }

    public void setParkingLocation(String parkingLocation) {
        this.parkingLocation = parkingLocation;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static nested, so it can be created without an outer order instance. It only holds the
     * station's address, pricing, rating, hours and pickup points, and has no logic.
     */
    public static class StationBean {
        /**
         * address : 泊车点地址
         * name : 泊车点名称
         * score : 泊车点平均分
         * serviceFee : 泊车点服务费
         * servicePhone : 服务电话
         * serviceTimes : 泊车点服务次数
         * workTimeDesc : 营业时间
         * serviceStartTime : 服务开始时间
         * serviceEndTime : 服务结束时间
         * isBusinessHours : 是否营业
         * pickupLocation : 接车地址
         * bgImgUrl : 泊车点背景图
         * discountDesc : 泊车点优惠
         */

        private String address;
        private String bgImgUrl;
        private String discountDesc;
        /**
         * isBusinessHours is an int flag rather than a boolean, and any value given is stored.
         * Nothing here derives it from serviceStartTime or serviceEndTime.
         */
        private int isBusinessHours;
        private String name;
        /**
         * The setter keeps the caller's list itself, so later changes to that list show through
         * getPickupLocation. The field is null until set.
         */
        private List<PickCarAddressModel> pickupLocation;
        /**
         * score and serviceFee are floats, so fractional values such as an average of 4.5 are
         * kept. Binary rounding still applies, and for example 0.1 cannot be held exactly.
         */
        private float score;
        /**
         * serviceStartTime and serviceEndTime are unparsed strings.
         */
        private String serviceEndTime;
        private float serviceFee;
        private String servicePhone;
        private String serviceStartTime;
        private int serviceTimes;
        private String workTimeDesc;

        public List<PickCarAddressModel> getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(List<PickCarAddressModel> pickupLocation) {
            this.pickupLocation = pickupLocation;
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

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public int getIsBusinessHours() {
            return isBusinessHours;
        }

        public void setIsBusinessHours(int isBusinessHours) {
            this.isBusinessHours = isBusinessHours;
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

        public float getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(float serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public int getServiceTimes() {
            return serviceTimes;
        }

        public void setServiceTimes(int serviceTimes) {
            this.serviceTimes = serviceTimes;
        }

        public String getWorkTimeDesc() {
            return workTimeDesc;
        }

        public void setWorkTimeDesc(String workTimeDesc) {
            this.workTimeDesc = workTimeDesc;
        }

    }
}
