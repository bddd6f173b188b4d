package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server paths of the parking part (park): the car park, the member's cars, parking bills and
 * their payment, payment records and their detail, valet orders, drivers and reviews (v1/parking/customerEvaluate: the mall's). The member's cars
 * (by the request's token; at most three, as the app's car page does), the cars parked in each mall's car park, its
 * floors' spaces, the payment records, the valet orders and drivers are kept in the Store. A parked car's bill (by plate, or by
 * its ticket's bar code) is its stay's fee until a
 * payment of it is verified: the pay SDK's stand-in hands back the order string it was given only when it paid.
 * Valet (where the mall has a valetStation): the member orders (10); the station's moves come two minutes after the order's last
 * change, when the member's app next looks at it: a free driver of the station takes it (20), parks the car in a free space (26: its
 * stay, entered owing nothing), and once the member paid the exit bill, which adds the station's fee (32), a free driver goes for the
 * car (36); the member's get-back code hands the car over (38: it leaves the car park); a review (88) or none (87) ends the order.
 * The e-card's pay password is kept per member; its cards in the Store: each member starts with a points
 * card in use, one given to receive, a shopping card and an expired overdue card (each with its top-up in the
 * card's transactions); a donation moves cards to the receiver, to receive. The pay code changes on every
 * request and comes as a QR code (PNG, base64). Find my car: the locate service finds the parked cars and
 * tells a floor's spaces taken or free of the mall whose car park is the building sent (the Store's parkBuildings); 城东中心's car
 * park has floors B1 (001-003) and B2 (017, 018). Where the mall takes points for parking (its parkPointRate), a bill is paid with
 * them too (pay way 11): the points are taken at once.
 */
final class ParkRoutes {

    static final int MAX_CARS = 3;

    /** valet order number -> what the member said about it */
    final Map<String, Map<String, String>> evaluations = new LinkedHashMap<>();

    /** bill (trade) number -> the member, plate and amount it asks */
    final Map<String, Map<String, Object>> bills = new LinkedHashMap<>();
    /** pay order number -> the bill it pays and how */
    final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();
    /** pay orders made so far, paid (removed) ones too: an order number is never given again */
    private int payOrdersMade;
    /** plate -> the running valet order, if any (the Store's) */
    final Map<String, Map<String, Object>> valetOrders;

    /** the member's mobile -> e-card pay password */
    final Map<String, String> payPasswords = new LinkedHashMap<>();

    private int eCardCount;
    private int valetCount;
    private int payCodeCount;

    private final Store store;
    private final Dispatcher d;

    private ParkRoutes(Store store, Dispatcher d) {
        this.d = d;
        this.store = store;
        store.parkSpaces.put("1102A001", new LinkedHashMap<>());
        store.parkSpaces.get("1102A001").put("B1", List.of("001", "002", "003"));
        store.parkSpaces.get("1102A001").put("B2", List.of("017", "018"));
        store.parkBuildings.put("861700010050300027", "1102A001");
        valetOrders = store.parkValetOrders;
        store.parkDrivers.put("D1", map("driverId", "D1", "mallNo", "1102A001", "avatarUrl", store.image("driver"), "name", "王师傅",
                "phone", "13900000001", "score", 4.5, "serviceTimes", 128));
    }

    static void register(Dispatcher d, Store store) {
        ParkRoutes park = new ParkRoutes(store, d);
        d.route("v1/memberCar/queryCarList", r -> d.withMember(r, mobile -> park.carList(mobile)));
        d.route("v1/memberCar/addCar", r -> d.withMember(r, mobile -> park.addCar(mobile, r.param("carNo", ""))));
        d.route("v1/memberCar/deleteCar", r -> d.withMember(r, mobile -> park.deleteCar(mobile, r.param("carNo", ""))));
        d.route("v1/parkinglot/getParkingPaymentRecord", r -> d.withMember(r, mobile -> Dispatcher.page(r, store.parkPayments.values()
                .stream().filter(p -> mobile.equals(p.get("mobile"))).toList())));
        d.route("v1/parkinglot/paymentRecordDetail", r -> d.withMember(r, mobile -> park.payment(mobile, r.param("paymentId", ""))));
        d.route("v1/parking/saveEvaluate", r -> d.withMember(r, mobile -> park.saveEvaluation(mobile, r)));
        d.route("v1/parking/customerEvaluate", r -> d.ofMall(r, mall -> Dispatcher.page(r, park.reviews(r.param("mallNo")))));
        d.route("v1/park/searchCarList", park::searchCarList);
        // the parking page's car map (UrlConstants.CAR_MAP_URL): the floor and space it was opened at
        d.route("h5/park/carMap", r -> Dispatcher.html("车场地图", "<p>" + r.param("floor", "") + " " + r.param("spaceNo", "") + "</p>"));
        d.route("v1/park/getParkStatus", r -> {
            Map<?, ?> body = new Gson().fromJson(r.body, Map.class);
            return park.locateReply(park.spaces(store.parkBuildings.get(body.get("buildId")), String.valueOf(body.get("floorNumber"))));
        });
        d.route("v1/parkinglot/getParkingLotInfo", r -> d.ofMall(r, park::lotInfo));
        d.route("v1/parkinglot/getCarParkingInfo", r -> park.withStay(r, stay -> map("carNo", stay.get("carNo"),
                "carPicUrl", store.image("car-" + stay.get("carNo")), "inTime", stay.get("inTime"), "parkingSeconds", park.seconds(stay),
                "floorCode", stay.get("floorCode"), "spaceNo", stay.get("spaceNo"))));
        d.route("v2/parkinglot/parkingCheckstand", r -> park.withStay(r, stay -> park.bill(r, stay)));
        // a parking ticket's bar code scanned (scanCode): the bill of the stay with that barCode, kept for the member
        d.route("v1/parkinglot/parkingBarCodeCheckstand", r -> d.withMember(r, mobile -> Dispatcher.inMall(r.param("mallNo", ""), store.parkedCars).stream()
                .filter(stay -> r.param("scanCode", "").equals(stay.get("barCode"))).findFirst().map(stay -> park.bill(r, stay))
                .orElse(Dispatcher.fail(6004, "未找到该停车票"))));
        d.route("v1/parkinglot/payParkingCharge", r -> d.withMember(r, mobile -> park.charge(mobile, r)));
        d.route("v2/pay/verifyResult", r -> d.withMember(r, mobile -> park.verify(mobile, r)));
        d.route("v1/parking/orderDetail", r -> d.withMember(r, mobile -> park.valetOrder(r.param("mallNo", ""),
                store.memberCars.getOrDefault(mobile, List.of()).contains(r.param("carNo", "")) ? r.param("carNo", "") : "")));
        d.route("v1/parking/createOrder", r -> park.withCar(r, carNo -> park.startValet(r.param("mallNo", ""), carNo, 0, "")));
        d.route("v1/parking/reserve", r -> park.withCar(r, carNo -> park.startValet(r.param("mallNo", ""), carNo, 1,
                r.param("reservationTime", ""))));
        d.route("v1/parking/pickupLocs", r -> d.ofMall(r, mall -> ((Map<?, ?>) mall.getOrDefault("valetStation", Map.of()))
                .get("pickupLocation")));
        d.route("v1/parking/getBackCarQRcode", r -> d.withMember(r, mobile -> park.backCarCode(park.valetOrderOf(mobile, r.param("orderNo", "")))));
        d.route("v1/parking/ignoreEvaluate", r -> d.withMember(r, mobile -> park.endValet(park.valetOrderOf(mobile, r.param("orderNo", "")))));
        // e-card pay password: check codes as at login; setting one needs none, changing one needs the old
        d.route("v1/sendCheckCode", r -> {
            store.sendCheckCode(r.param("mob", ""));
            return map();
        });
        d.route("v1/electronicCard/setPwd", r -> d.withMember(r, mobile -> {
            park.payPasswords.put(mobile, r.param("password", ""));
            return null;
        }));
        d.route("v1/electronicCard/modifyPwd", r -> d.withMember(r, mobile -> {
            if (!r.param("oldPassword", "").equals(park.payPasswords.get(mobile))) {
                return Dispatcher.fail(Dispatcher.FAIL, "原密码错误");
            }
            park.payPasswords.put(mobile, r.param("newPassword", ""));
            return null;
        }));
        // e-card transactions of the member's cards of the type (1 points card, 2 shopping card) from startTime to endTime (days), the newest first
        d.prefixRoute("v1/electronicCard/transaction/", r -> d.withMember(r, mobile -> Dispatcher.page(r, park.transactions(mobile,
                park.lastNumber(r.path), r.param("startTime", ""), r.param("endTime", "9999-12-31")))));
        d.route("v1/electronicCard/accountManagement", r -> d.withMember(r, mobile -> map("accountStatus", 1,
                "hasPassword", park.payPasswords.containsKey(mobile) ? 1 : 0, "memberId", store.userOf(mobile).get("userId"),
                "hasUnReceiveCard", park.eCardsOf(mobile).values().stream().anyMatch(c -> c.get("cardStatus").equals(0)) ? 1 : 0,
                "servicePhone", "4008000000")));
        for (int type = 1; type <= 2; type++) {
            int cardType = type;
            d.route("v1/electronicCard/" + type, r -> d.withMember(r, mobile -> map("balance", park.balance(mobile, cardType, 1),
                    "unActiveBalance", park.balance(mobile, cardType, 0), "limitMoney", store.eCardLimit,
                    "validityDate", park.validity(mobile, cardType), "codeInfo", park.payCode(cardType))));
        }
        d.prefixRoute("v1/electronicCard/code/", r -> d.withMember(r, mobile -> park.payCode(park.lastNumber(r.path))));
        d.prefixRoute("v1/electronicCard/cardManagement/", r -> d.withMember(r, mobile -> {
            int type = park.lastNumber(r.path);
            return map("balance", park.balance(mobile, type, 1), "cardList", Dispatcher.page(r, park.eCardsOf(mobile).values()
                    .stream().filter(c -> c.get("type").equals(type)).toList()));
        }));
        d.route("v1/electronicCard/receive", r -> d.withMember(r, mobile -> {
            for (Map<String, Object> card : park.eCardsOf(mobile).values()) {
                if (card.get("voucherId").equals(r.param("voucherId")) && card.get("cardStatus").equals(0)) {
                    card.put("cardStatus", 1);
                    return null;
                }
            }
            return Dispatcher.fail(Dispatcher.FAIL, "该卡已领取");
        }));
        d.route("v1/electronicCard/validation", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.users.get(r.param("phoneNumber", ""));
            return user == null || r.param("phoneNumber").equals(mobile) ? Dispatcher.fail(Dispatcher.FAIL, "该手机号不是会员或为本人")
                    : map("memberId", user.get("userId"), "name", user.get("nickName"));
        }));
        d.route("v2/electronicCard/transfer", r -> d.withMember(r, mobile -> park.transfer(mobile, r.body)));
        d.route("v1/parking/driverDetail", r -> {
            Map<String, Object> driver = store.parkDrivers.get(r.param("driverId", ""));
            if (driver == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "未找到该司机");
            }
            Map<String, Object> detail = new LinkedHashMap<>(driver);
            detail.put("servicePhone", park.station((String) driver.get("mallNo")).get("servicePhone"));
            return detail;
        });
    }

    /** Runs the handler for the request's plate when it is one of the member's cars; else the car is not parked here (6004). */
    private Object withCar(Dispatcher.Request r, CarHandler handler) {
        advanceValet();
        return d.withMember(r, mobile -> store.memberCars.getOrDefault(mobile, List.of()).contains(r.param("carNo", ""))
                ? handler.handle(r.param("carNo", "")) : Dispatcher.fail(6004, "车辆未在场内"));
    }

    interface CarHandler {
        Object handle(String carNo);
    }

    /** Runs the handler with the stay of the request's plate when it is one of the member's cars and parked in the mall asked; else
     * 6004 (an unknown mall is refused). */
    private Object withStay(Dispatcher.Request r, StayHandler handler) {
        return d.ofMall(r, mall -> withCar(r, carNo -> store.parkedCars.containsKey(carNo)
                && r.param("mallNo").equals(store.parkedCars.get(carNo).get("mallNo")) ? handler.handle(store.parkedCars.get(carNo)) : Dispatcher.fail(6004, "车辆未在场内")));
    }

    interface StayHandler {
        Object handle(Map<String, Object> stay);
    }

    /** Seconds since the stay's inTime. */
    private long seconds(Map<String, Object> stay) {
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) stay.get("inTime")).getTime()) / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** What the stay still owes: its fee until a payment of it is verified. */
    private String owed(Map<String, Object> stay) {
        return Boolean.TRUE.equals(stay.get("paid")) ? "0.00" : String.valueOf(stay.get("parkingFee"));
    }

    /** A floor's spaces in the mall's car park (none for no mall) as the locate service tells them: plotNo and status 1 (taken)
     * or 0 (free). */
    private List<Map<String, Object>> spaces(String mallNo, String floor) {
        List<Map<String, Object>> list = new ArrayList<>();
        store.parkSpaces.forEach((mall, floors) -> floors.forEach((floorCode, numbers) -> {
            for (String number : mall.equals(mallNo) && floorCode.equalsIgnoreCase(floor) ? numbers : List.<String>of()) {
                boolean taken = Dispatcher.inMall(mall, store.parkedCars).stream().anyMatch(stay -> floorCode.equals(stay.get("floorCode"))
                        && number.equals(stay.get("spaceNo")));
                list.add(map("plotNo", floorCode + "-" + number, "status", taken ? "1" : "0"));
            }
        }));
        return list;
    }

    /** The mall's car park: its floors with their free spaces, whether it takes a ticket's bar code and has a car map (the mall's
     * isCanPayByScan, isHasCarMap). */
    private Object lotInfo(Map<String, Object> mall) {
        List<Map<String, Object>> areas = new ArrayList<>();
        int total = 0;
        int left = 0;
        String mallNo = (String) mall.get("mallCode");
        for (String floor : store.parkSpaces.getOrDefault(mallNo, Map.of()).keySet()) {
            long free = spaces(mallNo, floor).stream().filter(space -> "0".equals(space.get("status"))).count();
            areas.add(map("areaName", floor, "leftPlace", free));
            total += store.parkSpaces.get(mallNo).get(floor).size();
            left += free;
        }
        return map("description", "", "openFuntion", 3, "isCanPayByScan", mall.get("isCanPayByScan"), "areaList", areas,
                "isHasCarMap", mall.get("isHasCarMap"), "totalPlace", String.valueOf(total), "leftPlace", String.valueOf(left),
                "exitTimeOutStamp", 900);
    }

    /** The stay's bill: what it still owes (chargeAmount, what the pay dialog asks) and the online pay ways; where the mall takes
     * points, also points (pointPay: the points it takes, whether the member has them). */
    private Object bill(Dispatcher.Request r, Map<String, Object> stay) {
        String tradeNo = "T" + (bills.size() + 1);
        double fee = valetFee(stay);
        String owed = String.format("%.2f", Double.parseDouble(owed(stay)) + fee);
        int rate = (int) store.findMall((String) stay.get("mallNo")).get("parkPointRate");
        int points = (int) Math.ceil(Double.parseDouble(owed) * rate);
        bills.put(tradeNo, map("mobile", store.mobileOf(r.param("token")), "carNo", stay.get("carNo"), "amount", owed,
                "points", rate > 0 ? points : null));
        Map<String, Object> answer = map("tradeNo", tradeNo, "timeOut", 300, "parkExitTimeOutStamp", 900, "parkingFee", stay.get("parkingFee"),
                "serviceFee", String.format("%.2f", fee),
                "chargeAmount", owed, "payAmount", Double.parseDouble(owed), "discountAmount", "0", "inTime", stay.get("inTime"),
                "parkingSeconds", seconds(stay), "hasParkingService", parkedByValet(stay) == null ? 0 : 1,
                "payWayList", List.of(map("payWay", "3", "payWayName", "支付宝"), map("payWay", "4", "payWayName", "微信支付")),
                "couponList", List.of());
        if (rate > 0) {
            List<Object> ways = new ArrayList<>((List<?>) answer.get("payWayList"));
            ways.add(map("payWay", "11", "payWayName", "积分支付"));
            answer.put("payWayList", ways);
            answer.put("pointPay", map("usePoint", points, "pointChargeAmount", owed, "pointChargeRule", rate + "积分抵扣1元",
                    "isEnoughUsePoint", ((Number) store.userOf(store.mobileOf(r.param("token"))).get("point")).intValue() >= points ? "1" : "0"));
        }
        return answer;
    }

    /** A pay order for the member's bill, by one of the bill's pay ways (none needed for a bill of 0); paid once verified, or at once
     * by points (too few refused). */
    private Object charge(String mobile, Dispatcher.Request r) {
        Map<String, Object> bill = bills.get(r.param("tradeNo", ""));
        if (bill == null || !mobile.equals(bill.get("mobile"))) {
            return Dispatcher.fail(Dispatcher.FAIL, "账单已失效");
        }
        String payWay = r.param("payWay", "");
        if (Double.parseDouble((String) bill.get("amount")) == 0) {
            return map();
        }
        boolean byPoints = payWay.equals("11") && bill.get("points") != null;
        if (!payWay.equals("3") && !payWay.equals("4") && !byPoints) {
            return Dispatcher.fail(Dispatcher.FAIL, "请选择支付方式");
        }
        if (byPoints && !store.takePoints(mobile, (int) bill.get("points"), "停车缴费")) {
            return Dispatcher.fail(Dispatcher.FAIL, "积分不足");
        }
        String orderNo = "PO" + ++payOrdersMade;
        payOrders.put(orderNo, map("tradeNo", r.param("tradeNo"), "mobile", mobile, "carNo", bill.get("carNo"), "amount", bill.get("amount"),
                "payWay", payWay, "payData", "order_no=" + orderNo, "mallCode", r.param("mallCode", "")));
        if (byPoints) {
            pay(mobile, orderNo);
            return map("orderNo", orderNo);
        }
        return map("orderNo", orderNo, "payData", Dispatcher.payData(payWay, "order_no=" + orderNo));
    }

    /**
     * The member's pay order is paid when the result the pay SDK gave back is the order string it was handed, which
     * the SDK's stand-in gives back only when it paid: the stay is paid and the payment becomes a record.
     */
    private Object verify(String mobile, Dispatcher.Request r) {
        Map<String, Object> order = payOrders.get(r.param("orderNo", ""));
        if (order == null || !mobile.equals(order.get("mobile"))
                || !order.get("payData").equals(java.net.URLDecoder.decode(r.param("result", ""), StandardCharsets.UTF_8))) {
            return map("payResult", "N");
        }
        pay(mobile, r.param("orderNo"));
        return map("payResult", "Y");
    }

    /** The pay order is paid: the stay is paid and the payment becomes a record. */
    private void pay(String mobile, String orderNo) {
        Map<String, Object> order = payOrders.remove(orderNo);
        Map<String, Object> stay = store.parkedCars.get(order.get("carNo"));
        // a car parked by valet: the pick-up is paid with the station's fee, the order waits for a driver to fetch the car
        Map<String, Object> valet = parkedByValet(stay);
        String fee = String.format("%.2f", valetFee(stay));
        stay.put("paid", true);
        String id = "P" + (store.parkPayments.size() + 1);
        store.parkPayments.put(id, map("id", id, "mobile", mobile, "carNo", order.get("carNo"),
                "payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "payAmount", order.get("amount"),
                "parkingSeconds", seconds(stay), "parkingFee", stay.get("parkingFee"), "serviceFee", fee, "discountAmount", "0",
                "hasParkingService", valet == null ? 0 : 1, "spaceNo", stay.get("floorCode") + "-" + stay.get("spaceNo"),
                "payWay", Integer.parseInt((String) order.get("payWay")), "tradeNo", order.get("tradeNo"), "parkingOrder", valet));
        if (valet != null) {
            moveValet(valet, 32, new Date());
        }
    }

    /** The mall's valet station, or null where it has none. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> station(String mallNo) {
        Map<String, Object> mall = store.findMall(mallNo);
        return mall == null ? null : (Map<String, Object>) mall.get("valetStation");
    }

    /** The car's valet order running in the mall (status 0 with none), with the mall's service station. */
    private Object valetOrder(String mallNo, String carNo) {
        if (station(mallNo) == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "本商场暂无代泊服务");
        }
        advanceValet();
        Map<String, Object> running = valetOrders.get(carNo);
        Map<String, Object> order = new LinkedHashMap<>(running != null && mallNo.equals(running.get("mallNo")) ? running : map("status", 0));
        order.put("station", station(mallNo));
        return order;
    }

    private Object startValet(String mallNo, String carNo, int type, String reservationTime) {
        if (station(mallNo) == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "本商场暂无代泊服务");
        }
        if (valetOrders.containsKey(carNo)) {
            return Dispatcher.fail(Dispatcher.FAIL, "该车辆已有代泊订单");
        }
        String orderNo = "VO" + ++valetCount;
        valetOrders.put(carNo, map("orderNo", orderNo, "carNo", carNo, "mallNo", mallNo, "type", type, "status", 10,
                "reservationTime", reservationTime, "updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return map("orderNo", orderNo, "reservationTime", reservationTime);
    }

    private void moveValet(Map<String, Object> order, int status, Date time) {
        order.put("status", status);
        order.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
    }

    /** The valet stations' moves that are due. */
    private void advanceValet() {
        valetOrders.values().forEach(this::stationMoves);
    }

    /** Makes the order's station moves that are due, each two minutes after the order's last change, while the station has a free
     * driver (to park, a free space in the mall's car park). */
    private void stationMoves(Map<String, Object> order) {
        Date due;
        try {
            due = new Date(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse((String) order.get("updateTime")).getTime() + 120_000);
        } catch (java.text.ParseException e) {
            return;
        }
        String mallNo = (String) order.get("mallNo");
        Object status = order.get("status");
        if (due.after(new Date()) || !List.of(10, 20, 32).contains(status)) {
            return;
        }
        if (status.equals(20)) {
            String plot = store.parkSpaces.getOrDefault(mallNo, Map.of()).keySet().stream().flatMap(floor -> spaces(mallNo, floor).stream())
                    .filter(space -> "0".equals(space.get("status"))).map(space -> (String) space.get("plotNo")).findFirst().orElse(null);
            if (plot == null) {
                return;
            }
            store.parkedCars.put((String) order.get("carNo"), map("mallNo", mallNo, "carNo", order.get("carNo"),
                    "floorCode", plot.split("-")[0], "spaceNo", plot.split("-")[1], "parkingFee", "0.00",
                    "inTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(due)));
            order.put("parkingLocation", plot);
            moveValet(order, 26, due);
        } else {
            Map<String, Object> driver = Dispatcher.inMall(mallNo, store.parkDrivers).stream().filter(dr -> valetOrders.values().stream()
                    .noneMatch(o -> o.get("status").equals(20) && dr == o.get("parkingDriver")
                            || o.get("status").equals(36) && dr == o.get("getBackDriver"))).findFirst().orElse(null);
            if (driver == null) {
                return;
            }
            order.put(status.equals(10) ? "parkingDriver" : "getBackDriver", driver);
            moveValet(order, status.equals(10) ? 20 : 36, due);
        }
        stationMoves(order);
    }

    /** The running valet order that parked the stay's car and waits for its pick-up (26), or null. */
    private Map<String, Object> parkedByValet(Map<String, Object> stay) {
        Map<String, Object> order = valetOrders.get(stay.get("carNo"));
        return order != null && order.get("status").equals(26) && order.get("mallNo").equals(stay.get("mallNo")) ? order : null;
    }

    /** The valet station's fee on the stay's exit bill when a valet order parked the car; else 0. */
    private double valetFee(Map<String, Object> stay) {
        return parkedByValet(stay) == null ? 0 : ((Number) station((String) stay.get("mallNo")).get("serviceFee")).doubleValue();
    }

    /** The get-back code of the member's valet order; shown to the driver who brought the car (36), it hands the car over (38): the
     * car leaves the car park. */
    private Object backCarCode(Map<String, Object> order) {
        if (order == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
        }
        if (order.get("status").equals(36)) {
            store.parkedCars.remove(order.get("carNo"));
            moveValet(order, 38, new Date());
        }
        return map("qrcodeUrl", store.image("qrcode-" + order.get("orderNo")));
    }

    /** Ends the valet order unrated (87); answers no data. */
    private Object endValet(Map<String, Object> order) {
        if (order != null) {
            order.put("status", 87);
        }
        valetOrders.values().remove(order);
        return null;
    }

    /** The valet order of the number running for one of the member's cars, or null. */
    private Map<String, Object> valetOrderOf(String mobile, String orderNo) {
        return valetOrders.entrySet().stream().filter(e -> store.memberCars.getOrDefault(mobile, List.of()).contains(e.getKey())
                && orderNo.equals(e.getValue().get("orderNo"))).map(Map.Entry::getValue).findFirst().orElse(null);
    }

    private List<Map<String, Object>> carList(String mobile) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String carNo : store.memberCars.getOrDefault(mobile, List.of())) {
            list.add(map("carNo", carNo));
        }
        return list;
    }

    private Object addCar(String mobile, String carNo) {
        List<String> mine = store.memberCars.computeIfAbsent(mobile, m -> new ArrayList<>());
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
        List<String> mine = store.memberCars.getOrDefault(mobile, new ArrayList<>());
        if (!mine.removeIf(carNo::equalsIgnoreCase)) {
            return Dispatcher.fail(Dispatcher.FAIL, "未找到该车辆");
        }
        return carList(mobile);
    }

    private Object payment(String mobile, String id) {
        Map<String, Object> payment = store.parkPayments.get(id);
        return payment == null || !mobile.equals(payment.get("mobile")) ? Dispatcher.fail(Dispatcher.FAIL, "未找到缴费记录") : payment;
    }

    /** Keeps the review of the member's valet order (running, or in the member's payments) with its mall (mallNo sent) and marks the order reviewed
     * (status 88) in its payments; answers no data. */
    @SuppressWarnings("unchecked")
    private Object saveEvaluation(String mobile, Dispatcher.Request r) {
        String orderNo = r.param("orderNo", "");
        if (valetOrderOf(mobile, orderNo) == null && store.parkPayments.values().stream().noneMatch(p -> mobile.equals(p.get("mobile"))
                && p.get("parkingOrder") != null && orderNo.equals(((Map<?, ?>) p.get("parkingOrder")).get("orderNo")))) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
        }
        Map<String, String> review = new LinkedHashMap<>();
        for (String key : List.of("getBackDriverScore", "getBackDriverEvaluation", "parkingDriverScore",
                "parkingDriverEvaluation", "serviceEvaluation")) {
            review.put(key, r.param(key, ""));
        }
        review.put("mallNo", r.param("mallNo", ""));
        evaluations.put(orderNo, review);
        for (Map<String, Object> payment : store.parkPayments.values()) {
            Map<String, Object> order = (Map<String, Object>) payment.get("parkingOrder");
            if (order != null && orderNo.equals(order.get("orderNo")) && mobile.equals(payment.get("mobile"))) {
                order.put("status", 88);
            }
        }
        valetOrders.values().remove(valetOrderOf(mobile, orderNo));
        return null;
    }

    private List<Map<String, Object>> reviews(String mallNo) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> review : evaluations.values().stream().filter(e -> mallNo.equals(e.get("mallNo"))).toList()) {
            list.add(map("nickName", "会员", "score", Integer.parseInt(review.get("parkingDriverScore").isEmpty()
                    ? "0" : review.get("parkingDriverScore")), "evaluation", review.get("serviceEvaluation"), "createTime", ""));
        }
        return list;
    }

    private Map<String, Map<String, Object>> eCardsOf(String mobile) {
        return store.eCards.computeIfAbsent(mobile, m -> {
            Map<String, Map<String, Object>> all = new LinkedHashMap<>();
            for (Map<String, Object> card : List.of(eCard(1, 1, "100.00"), eCard(1, 0, "50.00"), eCard(2, 1, "200.00"), eCard(3, 2, "30.00"))) {
                all.put((String) card.get("cardNo"), card);
            }
            return all;
        });
    }

    /** A new card and its top-up, the card's first transaction. */
    private Map<String, Object> eCard(int type, int status, String balance) {
        eCardCount++;
        String cardNo = "880010" + (1000 + eCardCount);
        store.eCardTransactions.computeIfAbsent(cardNo, c -> new ArrayList<>()).add(map("transactionContent",
                type == 1 ? "积分卡充值" : "购物卡充值", "cardBalance", balance,
                "transactionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return map("cardNo", cardNo, "voucherId", "V" + eCardCount, "cardBalance", balance,
                "validityDate", "2027-12-31", "cardStatus", status, "type", type);
    }

    /** The transactions of the member's cards of the type made on the days from start to end (yyyy-MM-dd), newest first. */
    private List<Map<String, Object>> transactions(String mobile, int type, String start, String end) {
        Object memberId = store.userOf(mobile).get("userId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : eCardsOf(mobile).values()) {
            for (Map<String, Object> t : type == (int) card.get("type") ? store.eCardTransactions.getOrDefault(card.get("cardNo"), List.of())
                    : List.<Map<String, Object>>of()) {
                String day = ((String) t.get("transactionTime")).substring(0, 10);
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    Map<String, Object> shown = new LinkedHashMap<>(t);
                    shown.put("memId", memberId);
                    list.add(shown);
                }
            }
        }
        list.sort((a, b) -> ((String) b.get("transactionTime")).compareTo((String) a.get("transactionTime")));
        return list;
    }

    /** The sum of the balances of the member's cards of a type and status. */
    private String balance(String mobile, int type, int status) {
        return String.format("%.2f", eCardsOf(mobile).values().stream().filter(c -> c.get("type").equals(type)
                && c.get("cardStatus").equals(status)).mapToDouble(c -> Double.parseDouble((String) c.get("cardBalance"))).sum());
    }

    /** The latest validity date of the member's cards of a type in use; "" for none. */
    private String validity(String mobile, int type) {
        return eCardsOf(mobile).values().stream().filter(c -> c.get("type").equals(type) && c.get("cardStatus").equals(1))
                .map(c -> (String) c.get("validityDate")).max(String::compareTo).orElse("");
    }

    private int lastNumber(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
    }

    /** A new 18-digit pay code of the card type and its QR code. */
    private Object payCode(int type) {
        String code = String.format("%02d%016d", type, System.currentTimeMillis() % 10_000_000_000L * 1000 + ++payCodeCount % 1000);
        return map("code", code, "qrCode", BookingRoutes.qr(code));
    }

    /** Moves the given cards to the receiver (to receive there) once the donor's pay password is right. */
    private Object transfer(String mobile, String body) {
        Map<?, ?> donation = new com.google.gson.Gson().fromJson(body, Map.class);
        if (!String.valueOf(donation.get("password")).equals(payPasswords.get(mobile))) {
            return Dispatcher.fail(1002, "支付密码错误");
        }
        String receiver = store.mobileOfUser(donation.get("memberId"));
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

    /** The find-my-car locate service's plate search: where the car with the plate is parked, if it is in the building sent. */
    private Object searchCarList(Dispatcher.Request r) {
        Map<?, ?> body = new Gson().fromJson(r.body, Map.class);
        Map<String, Object> stay = store.parkedCars.get(String.valueOf(body.get("carNumber")));
        return locateReply(stay == null || !stay.get("mallNo").equals(store.parkBuildings.get(body.get("buildId"))) ? List.of()
                : List.of(map("carSerialNo", stay.get("carNo"),
                "parkingNo", stay.get("floorCode") + "-" + stay.get("spaceNo"), "beginTime", stay.get("inTime"), "fl", stay.get("floorCode"))));
    }

    /** The locate service's answers are in its own shape, code 200 and data. */
    private Object locateReply(List<?> data) {
        Dispatcher.Reply reply = new Dispatcher.Reply();
        reply.raw = new Gson().toJson(map("code", 200, "data", data)).getBytes(StandardCharsets.UTF_8);
        reply.contentType = "application/json; charset=utf-8";
        return reply;
    }
}
