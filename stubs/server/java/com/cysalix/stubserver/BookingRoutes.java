// Stand-in for the mall's back end, booking part: restaurants, queue numbers, seat reservations, baby rooms and the member code (kept in memory).
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Dispatcher.fail;
import static com.cysalix.stubserver.Dispatcher.page;
import static com.cysalix.stubserver.Store.map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * v1/appointment/shops (the mall's restaurants by cuisine and floor) and v1/appointment/shops/...: table info, taking a
 * queue number, reservations, their details and cancelling. Orders are kept per member (the request's token).
 */
public class BookingRoutes {

    private final Store store;
    private final Map<String, Map<String, Object>> restaurants;
    private final Map<String, Map<String, Object>> bookOrders;
    private final Map<String, Map<String, Object>> reservations;

    private BookingRoutes(Store store) {
        this.store = store;
        restaurants = store.restaurants;
        bookOrders = store.bookOrders;
        reservations = store.reservations;
        restaurants.put("R3001", map("shopId", "R3001", "mallNo", "1102A001", "shopName", "江南小馆", "shopFloor", "L1", "shopCode", "L1-12",
                "cuisinesCode", "ZC", "cuisines", "江浙菜", "hasDiscountInfo", 1, "shopPicture", store.image("restaurant1"),
                "bookInfo", map("hasCompartment", 1, "waitTables", 3, "orderTables", 5)));
        restaurants.put("R3002", map("shopId", "R3002", "mallNo", "1102A001", "shopName", "海风寿司", "shopFloor", "L2", "shopCode", "L2-03",
                "cuisinesCode", "RL", "cuisines", "日料", "hasDiscountInfo", 0, "shopPicture", store.image("restaurant2"),
                "bookInfo", map("hasCompartment", 0, "waitTables", 0, "orderTables", -1)));
        // each restaurant's queue (table types and their waits) and seats (rooms and tables left; -1: no limit)
        restaurants.get("R3001").put("queue", map("explained", "过号请重新取号", "list", List.of(
                map("tableType", "小桌", "limitPerson", "1-4人", "waitTables", "3", "waitingTime", "15"),
                map("tableType", "大桌", "limitPerson", "5-10人", "waitTables", "1", "waitingTime", "10"))));
        restaurants.get("R3001").put("seats", map("leftRoomNum", "2", "list", List.of(
                map("leftTableNum", "6", "limitPerson", "2-4人", "tableType", "小桌"),
                map("leftTableNum", "-1", "limitPerson", "6-12人", "tableType", "大桌"))));
        restaurants.get("R3002").put("queue", map("explained", "请留意叫号", "list", List.of(
                map("tableType", "小桌", "limitPerson", "1-4人", "waitTables", "0", "waitingTime", "0"),
                map("tableType", "大桌", "limitPerson", "5-8人", "waitTables", "0", "waitingTime", "0"))));
        restaurants.get("R3002").put("seats", map("leftRoomNum", "0", "list", List.of(
                map("leftTableNum", "0", "limitPerson", "2-4人", "tableType", "小桌"))));
        store.babyRooms.add(map("mallNo", "1102A001", "name", "L1 母婴室", "location", "一层东侧卫生间旁", "openTime", "10:00-22:00"));
        store.babyRooms.add(map("mallNo", "1102A001", "name", "L3 亲子室", "location", "三层儿童区", "openTime", "10:00-21:30"));
        store.arAwards.put("AR-CUP", map("name", "咖啡满30减10券", "subTitle", "一层咖啡馆可用", "type", "1", "amount", "10",
                "point", 100));
    }

    static void register(Dispatcher d, Store store) {
        BookingRoutes routes = new BookingRoutes(store);
        d.route("v1/appointment/shops", r -> d.ofMall(r, mall -> routes.shops(r)));
        d.prefixRoute("v1/appointment/shops/", routes::shopPath);
        d.route("v1/mall/nursingRoom/list", r -> d.ofMall(r, mall -> {
            List<Map<String, Object>> rooms = Dispatcher.inMall(r.param("mallNo"), store.babyRooms);
            return map("list", rooms, "pageNum", 1, "pages", 1, "total", rooms.size(),
                    "backgroundUrl", store.image("babyroom"), "content", "亲子室免费开放，出示会员码即可开门");
        }));
        d.route("v1/member/saveBabyInfo", routes::saveBabyInfo);
        d.route("v1/usercode", routes::userCode);
        d.route("v1/ar/draw", routes::arDraw);
    }

    /**
     * The AR draw at the page's request URL: a scanned text (text) that is a known AR code wins its coupon once a
     * member (code 0); a second draw answers the draw state (code 1), and one sent with userPoint=1 takes the award's
     * points price (point) and wins again; other texts and photos (multipart) win nothing (code 3).
     */
    private Object arDraw(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return fail(Dispatcher.RELOGIN, "请先登录");
        }
        Map<String, Object> award = store.arAwards.get(r.param("text", ""));
        if (award == null) {
            Dispatcher.Reply reply = fail(3, "未中奖");
            reply.data = map("awardStatus", 0);
            return reply;
        }
        List<String> drawn = store.arDrawn.computeIfAbsent(r.param("text"), k -> new ArrayList<>());
        Object price = award.get("point");
        if (drawn.contains(mobile) && !("1".equals(r.param("userPoint")) && price != null && store.takePoints(mobile, (Integer) price, "AR抽奖"))) {
            Dispatcher.Reply reply = fail(1, "抽奖机会已用完");
            reply.data = map("drawState", drawState(mobile, price));
            return reply;
        }
        drawn.add(mobile);
        Map<String, Object> info = new java.util.LinkedHashMap<>(award);
        info.remove("point");
        return map("awardStatus", 1, "awardInfo", info, "drawState", drawState(mobile, price));
    }

    /** After the free draw: a draw for the award's points price (status 2, enoughPoint from the member's points), or none (status 0). */
    private Map<String, Object> drawState(String mobile, Object price) {
        return price == null ? map("status", 0, "enoughPoint", 0, "showNotWinMsg", 0)
                : map("status", 2, "enoughPoint", ((Number) store.userOf(mobile).get("point")).intValue() >= (Integer) price ? 1 : 0,
                        "point", map("point", price, "turnOnPoint", true), "showNotWinMsg", 0);
    }

    private Object shops(Dispatcher.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shop : Dispatcher.inMall(r.param("mallNo"), restaurants)) {
            if (matches(r.param("cuisinesCode"), shop.get("cuisinesCode")) && matches(r.param("floorCode"), shop.get("shopFloor"))) {
                list.add(shop);
            }
        }
        return page(r, list);
    }

    private static boolean matches(String wanted, Object value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private Object shopPath(Dispatcher.Request r) {
        String[] parts = r.path.substring("v1/appointment/shops/".length()).split("/");
        String id = parts[parts.length - 1];
        String kind = String.join("/", Arrays.copyOf(parts, parts.length - 1));
        switch (kind) {
            case "bookInfo":
                return restaurants.containsKey(id) ? restaurants.get(id).get("queue") : fail(Dispatcher.FAIL, "餐厅不存在");
            case "booked":
                return "POST".equals(r.method) ? takeNumber(r, id) : page(r, ordersOf(r, bookOrders));
            case "order/booked":
                return mine(r, bookOrders, id) != null ? mine(r, bookOrders, id) : fail(Dispatcher.FAIL, "订单不存在");
            case "cancel/booked":
                return cancel(mine(r, bookOrders, id));
            case "reservation":
                return "POST".equals(r.method) ? reserve(r, id) : restaurants.containsKey(id) ? restaurants.get(id).get("seats")
                        : fail(Dispatcher.FAIL, "餐厅不存在");
            case "order/reservation":
                return mine(r, reservations, id) != null ? mine(r, reservations, id) : fail(Dispatcher.FAIL, "订单不存在");
            case "cancel/reservation":
                return cancel(mine(r, reservations, id));
            default:
                return fail(Dispatcher.FAIL, "暂无此接口：" + r.path);
        }
    }

    /** Orders of the request's member; the list path is "booked/orders". */
    private List<Map<String, Object>> ordersOf(Dispatcher.Request r, Map<String, Map<String, Object>> orders) {
        List<Map<String, Object>> list = new ArrayList<>();
        String mobile = store.mobileOf(r.param("token"));
        for (Map<String, Object> order : orders.values()) {
            if (mobile != null && mobile.equals(order.get("mobile"))) {
                list.add(order);
            }
        }
        return list;
    }

    /** The member's order of the id; null for another member's or none. */
    private Map<String, Object> mine(Dispatcher.Request r, Map<String, Map<String, Object>> orders, String id) {
        return ordersOf(r, orders).contains(orders.get(id)) ? orders.get(id) : null;
    }

    private Object takeNumber(Dispatcher.Request r, String shopId) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return fail(Dispatcher.RELOGIN, "请先登录");
        }
        if (!restaurants.containsKey(shopId) || restaurants.get(shopId).get("queue") == null) {
            return fail(Dispatcher.FAIL, "餐厅不存在");
        }
        String orderNo = "B" + (4001 + bookOrders.size());
        int people = Integer.parseInt(r.param("peopleNum", "0"));
        String tableType = people > 4 ? "大桌" : "小桌";
        Map<?, ?> table = map();
        for (Object each : (List<?>) ((Map<?, ?>) restaurants.get(shopId).get("queue")).get("list")) {
            if (tableType.equals(((Map<?, ?>) each).get("tableType"))) {
                table = (Map<?, ?>) each;
            }
        }
        Map<String, Object> order = map("orderNo", orderNo, "serialNo", "A" + (bookOrders.size() + 1), "status", 0,
                "tableNo", "A" + (bookOrders.size() + 1), "tableType", tableType, "reservationPeopleNum", people,
                "reservationPhone", r.param("phoneNumber"), "waitingTables", table.get("waitTables"), "waitingTime", table.get("waitingTime"),
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                "shopInfo", shopInfo(shopId), "mobile", mobile);
        bookOrders.put(orderNo, order);
        return order;
    }

    private Object reserve(Dispatcher.Request r, String shopId) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return fail(Dispatcher.RELOGIN, "请先登录");
        }
        String orderNo = "Y" + (5001 + reservations.size());
        reservations.put(orderNo, map("orderNo", orderNo, "status", 0, "name", r.param("name"), "gender", r.param("gender"),
                "peopleNumber", r.param("peopleNumber"), "dinnerTime", r.param("time"), "needRoom", r.param("needRoom"),
                "reservationPlace", "3".equals(r.param("needRoom")) || "1".equals(r.param("needRoom")) ? "包房" : "大堂",
                "shopInfo", shopInfo(shopId), "mobile", mobile));
        return map("orderNo", orderNo);
    }

    private Object cancel(Map<String, Object> order) {
        if (order == null) {
            return fail(Dispatcher.FAIL, "订单不存在");
        }
        order.put("status", -1);
        return order;
    }

    private Map<String, Object> shopInfo(String shopId) {
        Map<String, Object> shop = restaurants.get(shopId);
        return map("shopId", shopId, "shopName", shop.get("shopName"), "shopFloor", shop.get("shopFloor"));
    }

    private Object saveBabyInfo(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return fail(Dispatcher.RELOGIN, "请先登录");
        }
        store.babyInfos.put(mobile, map("babyName", r.param("babyName"), "babyGender", r.param("babyGender"), "babyBirthday", r.param("babyBirthday")));
        return null;
    }

    /** The member code: a QR code and a barcode (PNG, base64) of a code made from the mobile and the time. */
    private Object userCode(Dispatcher.Request r) throws Exception {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return fail(Dispatcher.RELOGIN, "请先登录");
        }
        long now = System.currentTimeMillis();
        String code = mobile.substring(mobile.length() - 4) + (now / 1000 % 100000000);
        return map("code", code, "qrcode", qr(code),
                "barcode", png(new Code128Writer().encode(code, BarcodeFormat.CODE_128, 260, 70)), "refreshTime", 30, "timestamp", now);
    }

    /** A code as the picture that staff scan: a QR code (PNG, base64). */
    static String qr(Object code) {
        try {
            return png(new QRCodeWriter().encode((String) code, BarcodeFormat.QR_CODE, 180, 180));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String png(BitMatrix matrix) throws Exception {
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
