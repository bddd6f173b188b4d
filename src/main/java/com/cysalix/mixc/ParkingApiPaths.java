/*
 * Relative endpoint paths for the parking and member-car features, written without a leading
 * slash, each starting with its own version segment, v1 or v2.
 */
package com.cysalix.mixc;

public class ParkingApiPaths {

    /**
     * The member car list, add and delete endpoints share the v1/memberCar prefix.
     */
    public static final String CAR_LIST_PATH = "v1/memberCar/queryCarList";
    /**
     * Paths under v1/parkinglot cover lot information, parking charge payment, car parking info
     * and payment records.
     */
    public static final String PARKING_LOT_INFO_PATH = "v1/parkinglot/getParkingLotInfo";
    public static final String ADD_CAR_PATH = "v1/memberCar/addCar";
    public static final String DELETE_CAR_PATH = "v1/memberCar/deleteCar";
    public static final String PAY_PARKING_CHARGE_PATH = "v1/parkinglot/payParkingCharge";
    /**
     * Pay result verification sits under v2/pay rather than under a parking prefix.
     */
    public static final String VERIFY_PAY_RESULT_PATH = "v2/pay/verifyResult";
    public static final String CAR_PARKING_INFO_PATH = "v1/parkinglot/getCarParkingInfo";
    public static final String PARKING_PAYMENT_RECORD_PATH = "v1/parkinglot/getParkingPaymentRecord";
    /**
     * This checkstand path uses v2, while the bar code checkstand below stays on v1.
     */
    public static final String PARKING_CHECKSTAND_PATH = "v2/parkinglot/parkingCheckstand";
    public static final String PARKING_BAR_CODE_CHECKSTAND_PATH = "v1/parkinglot/parkingBarCodeCheckstand";
    /**
     * Paths under v1/parking cover orders, reservations, pickup locations, the back-car QR code
     * and evaluations.
     */
    public static final String ORDER_DETAIL_PATH = "v1/parking/orderDetail";
    public static final String CREATE_ORDER_PATH = "v1/parking/createOrder";
    public static final String RESERVE_PATH = "v1/parking/reserve";
    public static final String PICKUP_LOCATIONS_PATH = "v1/parking/pickupLocs";
    public static final String BACK_CAR_QR_CODE_PATH = "v1/parking/getBackCarQRcode";
    public static final String IGNORE_EVALUATE_PATH = "v1/parking/ignoreEvaluate";
    public static final String DRIVER_DETAIL_PATH = "v1/parking/driverDetail";
    public static final String PAYMENT_RECORD_DETAIL_PATH = "v1/parkinglot/paymentRecordDetail";
    public static final String SAVE_EVALUATE_PATH = "v1/parking/saveEvaluate";
    public static final String CUSTOMER_EVALUATE_PATH = "v1/parking/customerEvaluate";
    public static final String WECHAT_OPEN_ID_PATH = "v1/member/wechat/open_id";
    public static final String WECHAT_ACCESS_TOKEN_PATH = "v1/member/wechat/access_token";
}
