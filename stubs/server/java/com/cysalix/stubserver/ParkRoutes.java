package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths of the parking part (park): the member's cars, parking payment records and
 * their detail, valet drivers and reviews. Cars are kept per member (by the request's token) in
 * memory; a member's list holds at most three cars, as the app's car page does.
 */
final class ParkRoutes {

    static final int MAX_CARS = 3;

    /** the member's mobile -> plate numbers */
    final Map<String, List<String>> cars = new LinkedHashMap<>();
    /** payment id -> payment detail; one paid visit with valet service to start with */
    final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();
    /** valet order number -> what the member said about it */
    final Map<String, Map<String, String>> evaluations = new LinkedHashMap<>();

    private final Store store;

    private ParkRoutes(Store store) {
        this.store = store;
        Map<String, Object> driver = map("driverId", "D1", "name", "王师傅", "avatarUrl", store.image("driver"),
                "phone", "13900000001", "score", 4.5);
        Map<String, Object> order = map("orderNo", "PO1", "status", 87, "parkingLocation", "B2-018",
                "parkingDriver", driver, "getBackDriver", driver,
                "parkingImgs", map("car", List.of(store.image("car")), "key", List.of(), "meter", List.of(), "other", List.of()),
                "evaluateTags", map("driverTags", List.of("准时", "专业"), "serviceTags", List.of("方便", "快捷")));
        payments.put("P1", map("id", "P1", "carNo", "粤B12345", "payTime", "2026-12-01 18:30", "payAmount", "25.00",
                "parkingSeconds", 7500, "parkingFee", "20.00", "serviceFee", "10.00", "discountAmount", "5.00",
                "hasParkingService", 1, "spaceNo", "B2-018", "payWay", 4, "tradeNo", "T20261201001", "parkingOrder", order));
    }

    static void register(Dispatcher d, Store store) {
        ParkRoutes park = new ParkRoutes(store);
        d.route("v1/memberCar/queryCarList", r -> park.withMember(r, mobile -> park.carList(mobile)));
        d.route("v1/memberCar/addCar", r -> park.withMember(r, mobile -> park.addCar(mobile, r.param("carNo", ""))));
        d.route("v1/memberCar/deleteCar", r -> park.withMember(r, mobile -> park.deleteCar(mobile, r.param("carNo", ""))));
        d.route("v1/parkinglot/getParkingPaymentRecord", r -> park.withMember(r, mobile -> Dispatcher.page(r, park.payments.values())));
        d.route("v1/parkinglot/paymentRecordDetail", r -> park.withMember(r, mobile -> park.payment(r.param("paymentId", ""))));
        d.route("v1/parking/saveEvaluate", r -> park.withMember(r, mobile -> park.saveEvaluation(r)));
        d.route("v1/parking/customerEvaluate", r -> Dispatcher.page(r, park.reviews()));
        d.route("v1/parking/driverDetail", r -> map("avatarUrl", store.image("driver"), "name", "王师傅",
                "phone", "13900000001", "score", 4.5, "serviceTimes", 128, "servicePhone", "4008000000"));
    }

    interface MemberHandler {
        Object handle(String mobile);
    }

    /** Runs the handler for the member of the request's token; without one the app is told to log in again. */
    private Object withMember(Dispatcher.Request r, MemberHandler handler) {
        String mobile = store.mobileOf(r.param("token"));
        return mobile == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : handler.handle(mobile);
    }

    private List<Map<String, Object>> carList(String mobile) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String carNo : cars.getOrDefault(mobile, List.of())) {
            list.add(map("carNo", carNo));
        }
        return list;
    }

    private Object addCar(String mobile, String carNo) {
        List<String> mine = cars.computeIfAbsent(mobile, m -> new ArrayList<>());
        if (carNo.isEmpty()) {
            return Dispatcher.fail(Dispatcher.FAIL, "请输入车牌号");
        }
        if (mine.contains(carNo)) {
            return Dispatcher.fail(Dispatcher.FAIL, "该车辆已绑定");
        }
        if (mine.size() >= MAX_CARS) {
            return Dispatcher.fail(Dispatcher.FAIL, "最多绑定" + MAX_CARS + "辆车");
        }
        mine.add(carNo);
        return carList(mobile);
    }

    private Object deleteCar(String mobile, String carNo) {
        List<String> mine = cars.getOrDefault(mobile, new ArrayList<>());
        if (!mine.removeIf(carNo::equalsIgnoreCase)) {
            return Dispatcher.fail(Dispatcher.FAIL, "未找到该车辆");
        }
        return carList(mobile);
    }

    private Object payment(String id) {
        Map<String, Object> payment = payments.get(id);
        return payment == null ? Dispatcher.fail(Dispatcher.FAIL, "未找到缴费记录") : payment;
    }

    /** Keeps the review of a valet order and marks the order reviewed (status 88) in its payments; answers no data. */
    @SuppressWarnings("unchecked")
    private Object saveEvaluation(Dispatcher.Request r) {
        String orderNo = r.param("orderNo", "");
        Map<String, String> review = new LinkedHashMap<>();
        for (String key : List.of("getBackDriverScore", "getBackDriverEvaluation", "parkingDriverScore",
                "parkingDriverEvaluation", "serviceEvaluation")) {
            review.put(key, r.param(key, ""));
        }
        evaluations.put(orderNo, review);
        for (Map<String, Object> payment : payments.values()) {
            Map<String, Object> order = (Map<String, Object>) payment.get("parkingOrder");
            if (order != null && orderNo.equals(order.get("orderNo"))) {
                order.put("status", 88);
            }
        }
        return null;
    }

    private List<Map<String, Object>> reviews() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> review : evaluations.values()) {
            list.add(map("nickName", "会员", "score", Integer.parseInt(review.get("parkingDriverScore").isEmpty()
                    ? "0" : review.get("parkingDriverScore")), "evaluation", review.get("serviceEvaluation"), "createTime", ""));
        }
        return list;
    }
}
