package com.cysalix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the metro ride services, under metro/ (the METRO_HOST setting): the app's own metro
 * service (api/v1/...: token for the member's mall token, current user, bind, coupons, issue coupon),
 * log uploads (app-logs), the metro gateway (gateway.do keyed by apiMethod, HttpData envelope:
 * rtnCode "200" and content) and its plain paths (code data, station list). Keeps what the app
 * writes: metro tokens, bindings, metro accounts, pay channel agreements and the default channel,
 * issued coupons, trips, unpaid rides (the failure query shows the member's own; repaid through the gateway from a signed
 * default channel) and logs. Lines and stations (the line list and detail, a station by the card's code, fare adjustment at
 * a station) and the members barred from riding (the black-user check) are the Store's.
 */
public final class MetroRoutes {
    static final String[] CHANNELS = {"aliPay", "wechatPay", "cloudPay"};

    /** metro token -> member mobile */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** member mobile -> metro uid bound to the member (api/v1/users/bind) */
    public final Map<String, String> bindings = new LinkedHashMap<>();
    /** metro uid -> mobile, real name, cert no (metro.user.register) */
    public final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** metro uid -> pay channel -> ACTIVE / RELEASE (missing: INACTIVE) */
    public final Map<String, Map<String, String>> agreements = new LinkedHashMap<>();
    /** metro uid -> default pay channel */
    public final Map<String, String> defaults = new LinkedHashMap<>();
    /** member mobile -> coupons issued at exits */
    public final Map<String, List<Map<String, Object>>> coupons = new LinkedHashMap<>();
    /** metro uid -> trip records, newest first */
    public final Map<String, List<Map<String, Object>>> trips = new LinkedHashMap<>();
    public final List<String> logs = new ArrayList<>();
    /** metro uids with an unpaid ride: no code data until it is repaid */
    public final Set<String> arrears = new LinkedHashSet<>();

    private static final Gson GSON = new Gson();
    /** The routes of the server started last, for tests to read what the app wrote. */
    public static MetroRoutes last;

    static void register(Dispatcher d, Store store) {
        MetroRoutes m = new MetroRoutes();
        last = m;
        m.routes(d, store);
    }

    private void routes(Dispatcher d, Store store) {
        // lines, and stations numbered as the app's own station list numbers them
        store.metroLines.put("01", "1号线");
        store.metroLines.put("02", "2号线");
        store.metroLines.put("CF", "磁浮线");
        for (String station : List.of("0111 莘庄", "0115 上海南站", "0118 徐家汇", "0120 常熟路", "0123 人民广场", "0126 上海火车站",
                "0235 虹桥火车站", "0241 中山公园", "0243 静安寺", "0245 人民广场", "0247 陆家嘴", "0249 世纪大道")) {
            store.metroStations.put(station.substring(0, 4), station.substring(5));
        }
        d.route("metro/api/v1/auth/token", r -> {
            String mobile = store.mobileOf(body(r).get("mixcAccessToken").getAsString());
            if (mobile == null) {
                return raw(401, Store.map("message", "未登录"));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, mobile);
            return raw(200, Store.map("token", token));
        });
        d.route("metro/api/v1/users/current", r -> {
            String mobile = tokens.get(r.param("token"));
            if (mobile == null) {
                return raw(401, Store.map("message", "未登录"));
            }
            return raw(200, Store.map("data", Store.map("userId", store.userOf(mobile).get("userId"),
                    "mobile", mobile, "metroId", bindings.get(mobile))));
        });
        d.route("metro/api/v1/users/bind", r -> {
            String mobile = tokens.get(r.param("token"));
            if (mobile == null) {
                return raw(200, Store.map("code", 401, "msg", "未登录", "data", false));
            }
            bindings.put(mobile, body(r).get("metroId").getAsString());
            return raw(200, Store.map("code", 200, "msg", "成功", "data", true));
        });
        d.route("metro/api/v1/users/issue-coupon", r -> {
            String mobile = tokens.get(r.param("token"));
            JsonObject b = body(r);
            if (mobile == null || !b.has("mallCode") || b.get("mallCode").getAsString().isEmpty()) {
                return raw(200, Store.map("code", 400, "msg", "缺少商场编码", "data", false));
            }
            coupons.computeIfAbsent(mobile, k -> new ArrayList<>()).add(0, Store.map("name",
                    "地铁出站礼券（" + b.get("endStationName").getAsString() + "）", "points", 0,
                    "createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "mallCode", b.get("mallCode").getAsString()));
            return raw(200, Store.map("code", 200, "msg", "成功", "data", true));
        });
        d.route("metro/api/v1/users/coupons", r -> {
            List<Map<String, Object>> all = coupons.getOrDefault(tokens.get(r.param("token")), new ArrayList<>());
            int page = Integer.parseInt(r.param("page", "1"));
            int size = Integer.parseInt(r.param("pageSize", "10"));
            List<Map<String, Object>> records = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
            return raw(200, Store.map("code", 200, "msg", "成功", "data", Store.map("records", new ArrayList<>(records))));
        });
        d.route("metro/app-logs", r -> {
            logs.add(r.body);
            return raw(200, Store.map());
        });
        d.route("metro/station/list", r -> {
            List<Map<String, Object>> stations = new ArrayList<>();
            store.metroStations.forEach((no, name) -> stations.add(Store.map("stationNo", no, "stationName", name)));
            return raw(200, Store.map("version", "1", "stationList", stations));
        });
        d.route("metro/qrcode/apply", r -> {
            Map<String, Object> code = codeData(r.param("metroUid"));
            return raw(200, code == null ? Store.map("errCode", "3526", "errMsg", "未开通支付方式") : withErr(code));
        });
        d.prefixRoute("metro/h5/sign", r -> {
            // the wallet's signing page: loading it signs the channel for the user
            agreementsOf(r.param("metroUid")).put(r.param("channel"), "ACTIVE");
            defaults.putIfAbsent(r.param("metroUid"), r.param("channel"));
            Dispatcher.Reply reply = new Dispatcher.Reply();
            reply.contentType = "text/html; charset=utf-8";
            reply.raw = "<!DOCTYPE html><html><body><h1>签约成功</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            return reply;
        });
        d.route("metro/gateway.do", r -> {
            JsonObject b = body(r);
            JsonObject biz = JsonParser.parseString(b.get("bizContent").getAsString()).getAsJsonObject();
            return gateway(store, b.get("apiMethod").getAsString(), biz);
        });
    }

    /** One gateway method: its content, or an HttpData error. */
    private Dispatcher.Reply gateway(Store store, String method, JsonObject biz) {
        String uid = text(biz, "metroUid");
        switch (method) {
            case "metro.user.register": {
                uid = "M" + text(biz, "mobile");
                accounts.put(uid, Store.map("mobile", text(biz, "mobile"), "realName", text(biz, "realName"),
                        "certNo", text(biz, "certNo")));
                return ok(Store.map("metroUid", uid));
            }
            case "metro.payment.all.list":
            case "metro.payment.signed.list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String channel : CHANNELS) {
                    list.add(Store.map("payChannel", channel, "status", agreementsOf(uid).getOrDefault(channel, "INACTIVE"),
                            "defaultPay", channel.equals(defaults.get(uid))));
                }
                return ok(Store.map("data", list));
            }
            case "metro.payment.default.query":
                return ok(Store.map("payChannel", defaults.getOrDefault(uid, "")));
            case "metro.payment.default.change": {
                String channel = text(biz, "payChannel");
                if (!"ACTIVE".equals(agreementsOf(uid).get(channel))) {
                    return error(HttpDataCodes.NOT_OPEN_PAY_WAY, "该支付方式未开通");
                }
                defaults.put(uid, channel);
                return ok(null);
            }
            case "metro.payment.unsign":
                agreementsOf(uid).put(text(biz, "payChannel"), "RELEASE");
                return ok(Store.map("payChannel", text(biz, "payChannel")));
            case "metro.payment.sign.param":
                return ok(Store.map("signUrl", store.baseUrl + "metro/h5/sign?metroUid=" + uid + "&channel=" + text(biz, "payChannel")));
            case "metro.payment.sign.result":
                return ok(Store.map("agreeStatus", "ACTIVE".equals(agreementsOf(uid).get(text(biz, "payChannel"))) ? "1" : "0"));
            case "metro.user.black.check":
                // a barred member (checkOpen true) is shown the notice kept for them
                return ok(store.metroBlacklist.containsKey(uid) ? Store.map("checkOpen", true, "openStr", store.metroBlacklist.get(uid))
                        : Store.map("checkOpen", false));
            case "metro.qrcode.apply": {
                if (arrears.contains(uid)) {
                    return error("3526", "您有未支付的乘车订单");
                }
                Map<String, Object> code = codeData(uid);
                return code == null ? error("3526", "未开通支付方式") : ok(code);
            }
            case "metro.qrcode.failed.query":
                // the member's unpaid ride, to be repaid; a member without one has no failed order to show
                return arrears.contains(uid) ? ok(Store.map("data", Store.map("showQrCode", false, "title", "提示",
                        "msg", "您有一笔乘车订单扣款失败，请补缴后乘车", "contentType", "REPAY")))
                        : error(HttpDataCodes.BILL_ERROR, "暂无扣款失败的乘车订单");
            case "metro.order.repay":
                // the unpaid ride is charged to the user's signed default channel: without one nothing is charged ("扣款失败")
                return ok(Store.map("data", codeData(uid) != null && arrears.remove(uid)));
            case "metro.record.list": {
                List<Map<String, Object>> all = trips.getOrDefault(uid, new ArrayList<>());
                String after = text(biz, "assetsFlowId");
                int start = 0;
                for (int i = 0; i < all.size() && !after.isEmpty(); i++) {
                    if (after.equals(all.get(i).get("assetsFlowId"))) {
                        start = i + 1;
                    }
                }
                int size = Integer.parseInt(text(biz, "pageSize").isEmpty() ? "10" : text(biz, "pageSize"));
                return ok(Store.map("orderList", new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)))));
            }
            case "metro.cloudbom":
                return cloudBom(store, uid, biz);
            case "metro.line.list": {
                List<Map<String, Object>> lines = new ArrayList<>();
                store.metroLines.forEach((no, name) -> lines.add(Store.map("lineNo", no, "lineName", name)));
                return ok(lines);
            }
            case "metro.line.detail": {
                String lineNo = text(biz, "lineNo");
                if (!store.metroLines.containsKey(lineNo)) {
                    return error(HttpDataCodes.BILL_ERROR, "线路不存在");
                }
                List<Map<String, Object>> stations = new ArrayList<>();
                store.metroStations.forEach((no, name) -> {
                    if (no.startsWith(lineNo)) {
                        stations.add(Store.map("stNo", no, "stName", name, "lines", lineNo));
                    }
                });
                return ok(Store.map("lineNo", lineNo, "lineName", store.metroLines.get(lineNo), "stationList", stations));
            }
            case "metro.station.detail": {
                // the card's code: the station (its first four hex digits), then the gate
                String code = text(biz, "stationCode");
                String stNo = code.length() >= 4 ? code.substring(0, 4) : code;
                if (!store.metroStations.containsKey(stNo)) {
                    return error(HttpDataCodes.BILL_ERROR, "站点不存在");
                }
                return ok(Store.map("lineNo", stNo.substring(0, 2), "stNo", stNo, "stName", store.metroStations.get(stNo)));
            }
            default:
                return error(HttpDataCodes.NOT_SUPPORT_METHOD, "暂无此接口：" + method);
        }
    }

    /**
     * Fare adjustment for a registered user's card (qrCode, hex): type 2 writes the entry at the station sent, type 1 the
     * exit; the station code is four hex digits, or eight with the gate. The card comes back with that record, the time
     * of now (Beijing seconds) and the journey byte (0x40 entered, 0x60 left).
     */
    private Dispatcher.Reply cloudBom(Store store, String uid, JsonObject biz) {
        if (!accounts.containsKey(uid)) {
            return error(HttpDataCodes.NOT_OPEN, "用户未开通");
        }
        byte[] card = hexBytes(text(biz, "qrCode"));
        String code = text(biz, "stationCode");
        String type = text(biz, "type");
        if (card == null || card.length != 57) {
            return error(HttpDataCodes.BILL_ERROR, "二维码数据有误");
        }
        if (code.length() < 4 || !store.metroStations.containsKey(code.substring(0, 4)) || !type.matches("[12]")) {
            return error(HttpDataCodes.BILL_ERROR, "站点不存在");
        }
        byte[] record = hexBytes(code.length() >= 8 ? code.substring(0, 8) : code.substring(0, 4) + "0000");
        boolean entry = "2".equals(type);
        int offset = entry ? 29 : 37;
        System.arraycopy(record, 0, card, offset, 4);
        int now = (int) (System.currentTimeMillis() / 1000 + 8 * 60 * 60);
        for (int i = 0; i < 4; i++) {
            card[offset + 4 + i] = (byte) (now >>> (24 - 8 * i));
        }
        card[28] = (byte) (entry ? 0x40 : 0x60);
        StringBuilder hex = new StringBuilder();
        for (byte b : card) {
            hex.append(String.format("%02X", b));
        }
        return ok(Store.map("rtnCode", "200", "data", Store.map("resultCode", "0000", "resultMsg", "补票成功",
                "qrCodeData", hex.toString())));
    }

    private static byte[] hexBytes(String hex) {
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The code data of a user whose default channel is signed, or null. */
    private Map<String, Object> codeData(String uid) {
        Map<String, Object> account = accounts.get(uid);
        String channel = defaults.get(uid);
        if (account == null || channel == null || !"ACTIVE".equals(agreementsOf(uid).get(channel))) {
            return null;
        }
        return Store.map("mobile", account.get("mobile"), "channelMac", "A1B2C3D4", "dataMac", "D4C3B2A1",
                "cardType", "0001", "accountCertCode", "CERT" + uid, "refreshInterval", "30", "factor", "12345678",
                "processKey", "PK" + uid, "accountToken", "TK" + uid);
    }

    private static Map<String, Object> withErr(Map<String, Object> code) {
        Map<String, Object> answer = new LinkedHashMap<>(code);
        answer.put("errCode", "9999");
        return answer;
    }

    private Map<String, String> agreementsOf(String uid) {
        return agreements.computeIfAbsent(uid == null ? "" : uid, k -> new LinkedHashMap<>());
    }

    /** HttpData codes the app tells apart. */
    static final class HttpDataCodes {
        static final String NOT_SUPPORT_METHOD = "5007";
        static final String NOT_OPEN_PAY_WAY = "5019";
        static final String BILL_ERROR = "5004";
        static final String NOT_OPEN = "5033";
    }

    private static Dispatcher.Reply ok(Object content) {
        return raw(200, Store.map("rtnCode", "200", "rtnMsg", "成功", "content", content));
    }

    private static Dispatcher.Reply error(String code, String message) {
        return raw(200, Store.map("rtnCode", code, "rtnMsg", message));
    }

    private static Dispatcher.Reply raw(int status, Object json) {
        Dispatcher.Reply reply = new Dispatcher.Reply();
        reply.status = status;
        reply.contentType = "application/json; charset=utf-8";
        reply.raw = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static JsonObject body(Dispatcher.Request r) {
        return r.body.isEmpty() ? new JsonObject() : JsonParser.parseString(r.body).getAsJsonObject();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
