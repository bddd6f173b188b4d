package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths of the parking part (park): the car park, the member's cars, parking bills and
 * their payment, payment records and their detail, valet orders, drivers and reviews. Cars and valet
 * orders are kept per member (by the request's token) in memory; a member's list holds at most three
 * cars, as the app's car page does. Every car of a member is parked (entered 2 h 5 min ago, 20 yuan).
 * The e-card's pay password is kept per member, and so are its cards: each member starts with a points
 * card in use, one given to receive, a shopping card and an expired overdue card; a donation moves cards to the
 * receiver, to receive. The pay code changes on every request and comes as a QR code (PNG, base64).
 * Find my car: the locate service's plate search finds any member's car; floor B2 has spaces B2-017 (free), B2-018.
 */
final class ParkRoutes {

    static final int MAX_CARS = 3;

    /** the member's mobile -> plate numbers */
    final Map<String, List<String>> cars = new LinkedHashMap<>();
    /** payment id -> payment detail; one paid visit with valet service to start with */
    final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();
    /** valet order number -> what the member said about it */
    final Map<String, Map<String, String>> evaluations = new LinkedHashMap<>();

    /** bill (trade) number -> plate */
    final Map<String, String> bills = new LinkedHashMap<>();
    /** pay order number -> the bill it pays and how */
    final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();
    /** plate -> the running valet order, if any */
    final Map<String, Map<String, Object>> valetOrders = new LinkedHashMap<>();

    /** the member's mobile -> e-card pay password */
    final Map<String, String> payPasswords = new LinkedHashMap<>();

    /** the member's mobile -> the member's e-cards by card number (type 1 points, 2 shopping, 3 overdue; status 0 to receive, 1 in use, 2 expired) */
    final Map<String, Map<String, Map<String, Object>>> eCards = new LinkedHashMap<>();
    private int eCardCount;
    private int payCodeCount;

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
        d.route("v1/park/searchCarList", park::searchCarList);
        d.route("v1/park/getParkStatus", r -> park.locateReply(List.of(map("plotNo", "B2-017", "status", "0"), map("plotNo", "B2-018", "status", "1"))));
        d.route("v1/parkinglot/getParkingLotInfo", r -> map("description", "", "openFuntion", 3, "isCanPayByScan", 0,
                "areaList", List.of(map("areaName", "B1", "leftPlace", 30), map("areaName", "B2", "leftPlace", 12)),
                "isHasCarMap", 0, "totalPlace", "200", "leftPlace", "42", "exitTimeOutStamp", 900));
        d.route("v1/parkinglot/getCarParkingInfo", r -> park.withCar(r, carNo -> map("carNo", carNo, "carPicUrl", store.image("car"),
                "inTime", "2026-12-15 10:00:00", "parkingSeconds", 7500, "floorCode", "B2", "spaceNo", "B2-018")));
        d.route("v2/parkinglot/parkingCheckstand", r -> park.withCar(r, park::bill));
        d.route("v1/parkinglot/payParkingCharge", r -> park.withMember(r, mobile -> park.charge(r)));
        d.route("v2/pay/verifyResult", r -> park.withMember(r, mobile -> park.verify(r)));
        d.route("v1/parking/orderDetail", r -> park.withMember(r, mobile -> park.valetOrder(r.param("carNo", ""))));
        d.route("v1/parking/createOrder", r -> park.withCar(r, carNo -> park.startValet(carNo, 0, "")));
        d.route("v1/parking/reserve", r -> park.withCar(r, carNo -> park.startValet(carNo, 1, r.param("reservationTime", ""))));
        d.route("v1/parking/pickupLocs", r -> park.station().get("pickupLocation"));
        d.route("v1/parking/getBackCarQRcode", r -> map("qrcodeUrl", store.image("qrcode-" + r.param("orderNo", ""))));
        d.route("v1/parking/ignoreEvaluate", r -> park.withMember(r, mobile -> park.endValet(r.param("orderNo", ""))));
        // e-card pay password: check codes as at login; setting one needs none, changing one needs the old
        d.route("v1/sendCheckCode", r -> {
            store.sendCheckCode(r.param("mob", ""));
            return map();
        });
        d.route("v1/electronicCard/setPwd", r -> park.withMember(r, mobile -> {
            park.payPasswords.put(mobile, r.param("password", ""));
            return null;
        }));
        d.route("v1/electronicCard/modifyPwd", r -> park.withMember(r, mobile -> {
            if (!r.param("oldPassword", "").equals(park.payPasswords.get(mobile))) {
                return Dispatcher.fail(Dispatcher.FAIL, "原密码错误");
            }
            park.payPasswords.put(mobile, r.param("newPassword", ""));
            return null;
        }));
        // e-card transactions by card type (1 points card, 2 shopping card), the newest first
        d.prefixRoute("v1/electronicCard/transaction/", r -> park.withMember(r, mobile -> Dispatcher.page(r,
                r.path.endsWith("/2") ? List.of(map("memId", mobile, "transactionContent", "购物卡消费", "cardBalance", "480.00",
                        "transactionTime", "2026-12-15 11:20:00"), map("memId", mobile, "transactionContent", "购物卡充值",
                        "cardBalance", "500.00", "transactionTime", "2026-12-01 09:00:00")) : List.of())));
        d.route("v1/electronicCard/accountManagement", r -> park.withMember(r, mobile -> map("accountStatus", 1,
                "hasPassword", park.payPasswords.containsKey(mobile) ? 1 : 0, "memberId", store.userOf(mobile).get("userId"),
                "hasUnReceiveCard", park.eCardsOf(mobile).values().stream().anyMatch(c -> c.get("cardStatus").equals(0)) ? 1 : 0,
                "servicePhone", "4008000000")));
        for (int type = 1; type <= 2; type++) {
            int cardType = type;
            d.route("v1/electronicCard/" + type, r -> park.withMember(r, mobile -> map("balance", park.balance(mobile, cardType, 1),
                    "unActiveBalance", park.balance(mobile, cardType, 0), "limitMoney", "5000", "validityDate", "2027-12-31",
                    "codeInfo", park.payCode(cardType))));
        }
        d.prefixRoute("v1/electronicCard/code/", r -> park.withMember(r, mobile -> park.payCode(park.lastNumber(r.path))));
        d.prefixRoute("v1/electronicCard/cardManagement/", r -> park.withMember(r, mobile -> {
            int type = park.lastNumber(r.path);
            return map("balance", park.balance(mobile, type, 1), "cardList", Dispatcher.page(r, park.eCardsOf(mobile).values()
                    .stream().filter(c -> c.get("type").equals(type)).toList()));
        }));
        d.route("v1/electronicCard/receive", r -> park.withMember(r, mobile -> {
            for (Map<String, Object> card : park.eCardsOf(mobile).values()) {
                if (card.get("voucherId").equals(r.param("voucherId")) && card.get("cardStatus").equals(0)) {
                    card.put("cardStatus", 1);
                    return null;
                }
            }
            return Dispatcher.fail(Dispatcher.FAIL, "该卡已领取");
        }));
        d.route("v1/electronicCard/validation", r -> park.withMember(r, mobile -> {
            Map<String, Object> user = store.users.get(r.param("phoneNumber", ""));
            return user == null || r.param("phoneNumber").equals(mobile) ? Dispatcher.fail(Dispatcher.FAIL, "该手机号不是会员或为本人")
                    : map("memberId", user.get("userId"), "name", user.get("nickName"));
        }));
        d.route("v2/electronicCard/transfer", r -> park.withMember(r, mobile -> park.transfer(mobile, r.body)));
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

    /** Runs the handler for the request's plate when it is one of the member's cars; else the car is not parked here (6004). */
    private Object withCar(Dispatcher.Request r, CarHandler handler) {
        return withMember(r, mobile -> cars.getOrDefault(mobile, List.of()).contains(r.param("carNo", ""))
                ? handler.handle(r.param("carNo", "")) : Dispatcher.fail(6004, "车辆未在场内"));
    }

    interface CarHandler {
        Object handle(String carNo);
    }

    private Object bill(String carNo) {
        String tradeNo = "T" + (bills.size() + 1);
        bills.put(tradeNo, carNo);
        return map("tradeNo", tradeNo, "timeOut", 300, "parkExitTimeOutStamp", 900, "parkingFee", "20.00", "serviceFee", "0",
                "payAmount", 20.0, "discountAmount", "0", "inTime", "2026-12-15 10:00:00", "parkingSeconds", 7500, "hasParkingService", 0,
                "payWayList", List.of(map("payWay", "3", "payWayName", "支付宝"), map("payWay", "4", "payWayName", "微信支付")),
                "couponList", List.of());
    }

    /** A pay order for a bill; the bill is paid once the payment is verified. */
    private Object charge(Dispatcher.Request r) {
        String carNo = bills.get(r.param("tradeNo", ""));
        if (carNo == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "账单已失效");
        }
        String orderNo = "PO" + (payOrders.size() + 1);
        payOrders.put(orderNo, map("tradeNo", r.param("tradeNo"), "carNo", carNo, "payWay", r.param("payWay", "")));
        return map("orderNo", orderNo, "payData", "order_no=" + orderNo);
    }

    /** A payment the pay SDK reported with a result is paid: it becomes a payment record. */
    private Object verify(Dispatcher.Request r) {
        Map<String, Object> order = payOrders.get(r.param("orderNo", ""));
        if (order == null || r.param("result", "").isEmpty()) {
            return map("payResult", "N");
        }
        String id = "P" + (payments.size() + 1);
        payments.put(id, map("id", id, "carNo", order.get("carNo"), "payTime", "2026-12-15 12:05", "payAmount", "20.00",
                "parkingSeconds", 7500, "parkingFee", "20.00", "serviceFee", "0", "discountAmount", "0", "hasParkingService", 0,
                "spaceNo", "B2-018", "payWay", Integer.parseInt(String.valueOf(order.get("payWay"))), "tradeNo", order.get("tradeNo")));
        return map("payResult", "Y");
    }

    private Map<String, Object> station() {
        return map("bgImgUrl", store.image("valet"), "serviceStartTime", "08:00", "serviceEndTime", "22:00", "address", "B1 层代泊服务站",
                "name", "代泊服务站", "score", 4.5, "servicePhone", "4008000000", "discountDesc", "会员首小时免费", "serviceTimes", 128,
                "serviceFee", 10, "workTimeDesc", "每日 08:00-22:00", "isBusinessHours", 1,
                "pickupLocation", List.of(map("addressId", "A1", "addressName", "B1 电梯厅", "addressDetail", "近 3 号电梯")));
    }

    /** The car's running valet order (status 0 with none), with the service station. */
    private Object valetOrder(String carNo) {
        Map<String, Object> order = new LinkedHashMap<>(valetOrders.getOrDefault(carNo, map("status", 0)));
        order.put("station", station());
        return order;
    }

    private Object startValet(String carNo, int type, String reservationTime) {
        if (valetOrders.containsKey(carNo)) {
            return Dispatcher.fail(Dispatcher.FAIL, "该车辆已有代泊订单");
        }
        String orderNo = "VO" + (valetOrders.size() + 1);
        valetOrders.put(carNo, map("orderNo", orderNo, "type", type, "status", 10, "reservationTime", reservationTime,
                "updateTime", "2026-12-15 12:00"));
        return map("orderNo", orderNo, "reservationTime", reservationTime);
    }

    /** Ends the valet order (rated or not); answers no data. */
    private Object endValet(String orderNo) {
        valetOrders.values().removeIf(order -> orderNo.equals(order.get("orderNo")));
        return null;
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

    private Map<String, Map<String, Object>> eCardsOf(String mobile) {
        return eCards.computeIfAbsent(mobile, m -> {
            Map<String, Map<String, Object>> all = new LinkedHashMap<>();
            for (Map<String, Object> card : List.of(eCard(1, 1, "100.00"), eCard(1, 0, "50.00"), eCard(2, 1, "200.00"), eCard(3, 2, "30.00"))) {
                all.put((String) card.get("cardNo"), card);
            }
            return all;
        });
    }

    private Map<String, Object> eCard(int type, int status, String balance) {
        eCardCount++;
        return map("cardNo", "880010" + (1000 + eCardCount), "voucherId", "V" + eCardCount, "cardBalance", balance,
                "validityDate", "2027-12-31", "cardStatus", status, "type", type);
    }

    /** The sum of the balances of the member's cards of a type and status. */
    private String balance(String mobile, int type, int status) {
        return String.format("%.2f", eCardsOf(mobile).values().stream().filter(c -> c.get("type").equals(type)
                && c.get("cardStatus").equals(status)).mapToDouble(c -> Double.parseDouble((String) c.get("cardBalance"))).sum());
    }

    private int lastNumber(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
    }

    /** A new 18-digit pay code of the card type and its QR code. */
    private Object payCode(int type) {
        String code = String.format("%02d%016d", type, System.currentTimeMillis() % 10_000_000_000L * 1000 + ++payCodeCount % 1000);
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 180, 180);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(180, 180, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 180; x++) {
                for (int y = 0; y < 180; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "PNG", png);
            return map("code", code, "qrCode", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the given cards to the receiver (to receive there) once the donor's pay password is right. */
    private Object transfer(String mobile, String body) {
        Map<?, ?> donation = new com.google.gson.Gson().fromJson(body, Map.class);
        if (!String.valueOf(donation.get("password")).equals(payPasswords.get(mobile))) {
            return Dispatcher.fail(1002, "支付密码错误");
        }
        String receiver = store.users.entrySet().stream().filter(u -> u.getValue().get("userId").equals(donation.get("memberId")))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        if (receiver == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "受赠人不存在");
        }
        int given = 0;
        for (Object each : (List<?>) donation.get("cardList")) {
            Map<String, Object> card = eCardsOf(mobile).remove(((Map<?, ?>) each).get("cardNo"));
            if (card != null) {
                card.put("cardStatus", 0);
                eCardsOf(receiver).put((String) card.get("cardNo"), card);
                given++;
            }
        }
        return map("cardNum", given);
    }

    /** The find-my-car locate service's plate search: a member's car is parked at B2-018. */
    private Object searchCarList(Dispatcher.Request r) {
        String plate = String.valueOf(new Gson().fromJson(r.body, Map.class).get("carNumber"));
        return locateReply(cars.values().stream().anyMatch(l -> l.contains(plate))
                ? List.of(map("carSerialNo", plate, "parkingNo", "B2-018", "beginTime", "2026-12-15 10:00:00", "fl", "B2")) : List.of());
    }

    /** The locate service's answers are in its own shape, code 200 and data. */
    private Object locateReply(List<?> data) {
        Dispatcher.Reply reply = new Dispatcher.Reply();
        reply.raw = new Gson().toJson(map("code", 200, "data", data)).getBytes(StandardCharsets.UTF_8);
        reply.contentType = "application/json; charset=utf-8";
        return reply;
    }
}
