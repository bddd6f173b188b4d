package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the points market's gateway methods: the market home (the member's points, today's
 * sign-in state, icons and the mall's gifts; its sign-in rule's page, h5/market/signInRule) and the daily sign-in, which adds points to the member
 * (Store.signInDates keeps each member's days: a member whose days hold today's has signed in today); 荟时光's sign-in and record pages (SIGN_PAGE). Gift
 * detail (v2/gift/detail/{giftId}, the store's gifts, with whether the member keeps it among the favourites) and the
 * exchange (v2/gift/exchange: takes count × the gift's points from the member and makes an exchange record, its
 * exchangeQRCode a QR picture of its number); the member's exchange records (v2/gift/usergiftlist by exchangeState: 1 to be used, 3 once
 * the gift's validityEndDate has passed; v1/gift/couponinfo by couponNo,
 * DELETE v1/gift/deletecouponinfo), kept in Store.giftExchanges by couponNo; an exchange's order detail (v5/coupon/goods/order/detail
 * of its couponNo, GC…: paid with points, its gift as the one good). The gift home's gateway methods: its header
 * (mixc.app.gift.homepage.headInfo: the member's points) and its gift list (mixc.app.gift.homepage.list:
 * the mall's gifts by giftType, sorted by pointOrder, only those the member's points cover when
 * onlyCanExchange is 1).
 */
public final class MarketRoutes {
    static final int SIGN_IN_POINT = 10;

    /**
     * 荟时光's sign-in page (h5/sign/index.html): it asks the app for the member's token (mixcAppGetUserInfo; a guest's
     * tap asks the app to log in; back from it, the app hands the page the new token, getToken), its button has the app
     * sign the gateway's parameters (requestAppSignParams) for mixc.app.market.signIn, posts them and hands the member's
     * points to the app (setUserPoint); its record link asks the app for the record page (signRecord: h5/sign/record.html,
     * the member's sign-in dates, Store.signInDates); the app's rule action and first-run guide call its signRule, which opens
     * the sign-in rule page (h5/market/signInRule).
     */
    static final String SIGN_PAGE = "<p id=\"msg\"></p><button id=\"sign\">签到</button> <a href=\"#\" id=\"record\">签到记录</a>"
            + "<script>var token='';function getToken(t){token=t;}"
            + "function onSignParams(p){fetch('../../gateway',{method:'POST',body:new URLSearchParams(JSON.parse(p))})"
            + ".then(function(a){return a.json();}).then(function(a){if(a.code!==0){msg.innerText=a.message;return;}"
            + "var point=a.data.userOriginalPoint+a.data.point;msg.innerText='签到成功，积分'+point;AndroidWebInterface.setUserPoint(String(point));});}"
            + "document.getElementById('sign').onclick=function(){if(!token){AndroidWebInterface.login();return;}"
            + "AndroidWebInterface.requestAppSignParams(JSON.stringify({params:{method:'mixc.app.market.signIn'},callback:'onSignParams'}));};"
            + "document.getElementById('record').onclick=function(){AndroidWebInterface.signRecord();return false;};"
            + "function signRule(){location.href='../market/signInRule';}"
            + "AndroidWebInterface.mixcAppGetUserInfo('token','getToken');</script>";

    private MarketRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        // signed in today: the member's sign-in days (Store.signInDates) hold today's date
        java.util.function.Predicate<String> signed = mobile -> store.signInDates.getOrDefault(mobile, List.of()).contains(java.time.LocalDate.now().toString());
        Map<String, Map<String, Object>> records = store.giftExchanges;
        // exchanges made so far, deleted records too: a record's number is never given again
        int[] exchangesMade = {0};
        d.gatewayMethod("mixc.app.gift.homepage.headInfo", r -> {
            String mobile = store.mobileOf(r.param("token"));
            return map("currentPoints", mobile == null ? 0 : store.userOf(mobile).get("point"),
                    "expireSoonPoints", mobile == null ? 0 : store.userOf(mobile).getOrDefault("expiredPoints", 0),
                    "banners", List.of());
        });
        d.gatewayMethod("mixc.app.gift.homepage.list", r -> d.ofMall(r, mall -> {
            String mobile = store.mobileOf(r.param("token"));
            int point = mobile == null ? 0 : ((Number) store.userOf(mobile).get("point")).intValue();
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> gift : Dispatcher.inMall(r.param("mallNo"), store.gifts)) {
                int cost = Integer.parseInt(String.valueOf(gift.get("point")));
                if (r.param("giftType", "").isEmpty() || r.param("giftType").equals(String.valueOf(gift.get("type")))) {
                    if (!"1".equals(r.param("onlyCanExchange")) || cost <= point) {
                        gifts.add(map("giftId", gift.get("giftId"), "giftName", gift.get("giftName"), "giftPictureUrl",
                                gift.get("giftPictureUrl"), "minPoint", cost, "maxPoint", cost, "status", gift.get("status"),
                                "leftCount", gift.get("leftCount")));
                    }
                }
            }
            gifts.sort((a, b) -> "desc".equals(r.param("pointOrder")) ? (int) b.get("minPoint") - (int) a.get("minPoint")
                    : "aesc".equals(r.param("pointOrder")) ? (int) a.get("minPoint") - (int) b.get("minPoint") : 0);
            return Dispatcher.page(r, gifts);
        }));
        d.prefixRoute("v2/gift/detail/", r -> {
            Map<String, Object> gift = store.gifts.get(r.path.substring("v2/gift/detail/".length()));
            if (gift == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "礼品不存在");
            }
            int point = Integer.parseInt(String.valueOf(gift.get("point")));
            Map<String, Object> detail = new LinkedHashMap<>(gift);
            detail.putAll(map("minPoint", point, "maxPoint", point, "userNeedPoint", point, "isCardSatisfy", 1,
                    "perLimitCount", 5, "limitedCountPerOrder", 2, "minLimitBuy", 1, "isFavorite",
                    store.favouritesOf(store.mobileOf(r.param("token")), Store.FAV_GIFT).contains(gift.get("giftId")) ? 1 : 0,
                    "giftPictures", List.of(map("pictureUrl", gift.get("giftPictureUrl"))),
                    "instructionsDetail", "凭券码到服务台领取", "exchangePlace", "一层服务台"));
            return detail;
        });
        d.route("v2/gift/exchange", r -> {
            String mobile = store.mobileOf(r.param("token"));
            Map<String, Object> gift = store.gifts.get(r.param("giftId", ""));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            if (gift == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "礼品不存在");
            }
            int count = Integer.parseInt(r.param("count", "1"));
            int cost = count * Integer.parseInt(String.valueOf(gift.get("point")));
            if (!store.takePoints(mobile, cost, "礼品兑换")) {
                return Dispatcher.fail(Dispatcher.FAIL, "积分不足");
            }
            String couponNo = "GC" + (1000 + ++exchangesMade[0]);
            records.put(couponNo, map("mobile", mobile, "exchangeCode", couponNo, "giftId", gift.get("giftId"),
                    "giftName", gift.get("giftName"), "giftPictureUrl", gift.get("giftPictureUrl"), "value", cost / count,
                    "exchangeCount", String.valueOf(count), "exchangeTime", ScanPointRoutes.now(), "state", 2,
                    "exchangeState", 1, "validityStartDate", gift.get("validityStartDate"), "validityEndDate", gift.get("validityEndDate"),
                    "exchangeQRCode", BookingRoutes.qr(couponNo)));
            return map("orderNo", couponNo, "state", 2, "userPoint", store.userOf(mobile).get("point"));
        });
        d.route("v2/gift/usergiftlist", r -> {
            String mobile = store.mobileOf(r.param("token"));
            expire(records);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> record : records.values()) {
                if (record.get("mobile").equals(mobile)
                        && r.param("exchangeState", String.valueOf(record.get("exchangeState"))).equals(String.valueOf(record.get("exchangeState")))) {
                    mine.add(record);
                }
            }
            return Dispatcher.page(r, mine);
        });
        // the member's own record of the couponNo sent
        d.route("v1/gift/couponinfo", r -> {
            expire(records);
            Map<String, Object> record = records.get(r.param("couponNo", ""));
            return record == null || !record.get("mobile").equals(store.mobileOf(r.param("token")))
                    ? Dispatcher.fail(Dispatcher.FAIL, "兑换记录不存在") : record;
        });
        d.route("v1/gift/deletecouponinfo", r -> {
            Map<String, Object> record = records.get(r.param("couponNo", ""));
            return record == null || !record.get("mobile").equals(store.mobileOf(r.param("token")))
                    ? Dispatcher.fail(Dispatcher.FAIL, "兑换记录不存在") : records.remove(r.param("couponNo")) == null ? map() : map();
        });
        d.gatewayMethod("mixc.app.market.homepage", r -> {
            String mobile = store.mobileOf(r.param("token"));
            List<Map<String, Object>> giftFloor = new ArrayList<>();
            for (Map<String, Object> gift : Dispatcher.inMall(r.param("mallNo", ""), store.gifts)) {
                giftFloor.add(map("giftId", gift.get("giftId"), "giftName", gift.get("giftName"),
                        "point", Integer.parseInt(String.valueOf(gift.get("point")))));
            }
            Object point = mobile == null ? null : store.userOf(mobile).get("point");
            return map("headerInfo", map("userPoint", point, "isSigned", signed.test(mobile) ? 1 : 0,
                            "pointExpiredDate", mobile == null ? "" : store.userOf(mobile).getOrDefault("expiredDate", ""),
                            "pointExpiredNum", mobile == null ? 0 : store.userOf(mobile).getOrDefault("expiredPoints", 0),
                            "myPointUrl", "mixc://app/pointRecord", "signInRuleUrl", store.baseUrl + "h5/market/signInRule"),
                    "iconList", List.of(map("iconName", "全部礼品", "iconSubtitle", "积分好礼", "iconUrl", "mixc://app/allGifts",
                                    "iconImageUrl", store.image("market_icon")),
                            map("iconName", "兑换记录", "iconSubtitle", "我的礼品", "iconUrl", "mixc://app/gift/exchangeRecord",
                                    "iconImageUrl", store.image("market_icon"))),
                    "tabFloor", map("giftList", giftFloor));
        });
        d.gatewayMethod("mixc.app.market.signIn", r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "请先登录");
            }
            if (signed.test(mobile)) {
                return Dispatcher.fail(Dispatcher.FAIL, "今日已签到");
            }
            store.signInDates.computeIfAbsent(mobile, k -> new ArrayList<>()).add(java.time.LocalDate.now().toString());
            int before = store.addPoints(mobile, SIGN_IN_POINT, "签到") - SIGN_IN_POINT;
            return map("point", SIGN_IN_POINT, "userOriginalPoint", before, "nextPoint", SIGN_IN_POINT,
                    "stepList", List.of(map("couponName", "连签7天得5元券")));
        });
        d.route("h5/market/signInRule", r -> Dispatcher.html("签到规则", "<p>每日签到得" + SIGN_IN_POINT + "积分，连签7天得5元券</p>"));
        d.route("h5/sign/index.html", r -> Dispatcher.html("荟时光", SIGN_PAGE));
        d.route("h5/sign/record.html", r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.html("签到记录", Dispatcher.RELOAD_WITH_TOKEN);
            }
            StringBuilder days = new StringBuilder("<ul>");
            for (String day : store.signInDates.getOrDefault(mobile, List.of())) {
                days.append("<li>").append(day).append("</li>");
            }
            return Dispatcher.html("签到记录", days.append("</ul>").toString());
        });
    }

    /** Records still to be used (exchangeState 1) whose validity has ended become expired (3). */
    private static void expire(Map<String, Map<String, Object>> records) {
        records.values().stream().filter(x -> Integer.valueOf(1).equals(x.get("exchangeState"))
                && String.valueOf(x.get("validityEndDate")).compareTo(ScanPointRoutes.now()) < 0).forEach(x -> x.put("exchangeState", 3));
    }

    /** The member's exchange record of the orderNo sent (GC…) as an order detail paid with points (v5/coupon/goods/order/detail). */
    static Object exchangeOrder(Store store, Dispatcher.Request r) {
        Map<String, Object> record = store.giftExchanges.get(r.param("orderNo", ""));
        if (record == null || !record.get("mobile").equals(store.mobileOf(r.param("token")))) {
            return Dispatcher.fail(Dispatcher.FAIL, "兑换记录不存在");
        }
        int count = Integer.parseInt((String) record.get("exchangeCount"));
        return map("orderNo", record.get("exchangeCode"), "orderStatus", 2, "currency", 1, "num", count,
                "sumTotalAmount", String.valueOf((Integer) record.get("value") * count), "payDiscountAmount", "0",
                "createTime", record.get("exchangeTime"), "payTime", record.get("exchangeTime"),
                "goods", List.of(map("title", record.get("giftName"), "picCoverUrl", record.get("giftPictureUrl"),
                        "gbPrice", String.valueOf(record.get("value")), "num", record.get("exchangeCount"))));
    }
}
