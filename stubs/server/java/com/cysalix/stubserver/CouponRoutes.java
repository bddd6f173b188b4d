// Stand-in server paths of the coupon part: the coupon centre's tags, banners and coupon lists,
// a coupon's detail and claim, and a received coupon's consume code and usage description.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Coupon centre: the mall's tags (v1/sys/dict/getByType, dictType COUPON_CENTER_TAGS: couponTags on Store.malls), banners of the position asked for
 * (v1/banner, Store.banners of the mall; the centre's at 2) and the mall's coupons of each tag (v3/coupon/center/list, tagCode; mallNo;
 * what the member claimed of each, as the detail counts). Dates are relative to now,
 * so one coupon is receivable, one opens in an hour, one was received up and one is over (Store.coupons). A coupon's
 * detail (v1/coupon/center/detail/{id}) counts what the member claimed (v1/coupon/center/get/{id}, which lowers its
 * stock); a coupon the member claimed has its consume page: the gateway's mixc.app.coupon.package.detail (its use time,
 * use description and amount, the shops it applies at and their logo as brandLogo, its consume code, its exchange link
 * (couponLink, couponLinkConfig; the page h5/exchange/{id} takes the code and uses the coupon) and whether it may be given (ifGive, by the mini program originalId with eventCode)) and mixc.app.newcoupon.package.description (how it
 * is used); v1/coupon/package/codeRefresh gives it a new consume code, kept for the member (Store.couponCodes); a coupon
 * used online (its useChannel "3") slides to consume (mixc.app.coupon.package.slideConsume: the member's claimed coupon of
 * the code sent becomes used, Store.usedCoupons, its state 50; a used one or an unknown code is refused). A
 * mall-coupon event (v1/mallCoupon/receiveList, Store.mallCouponEvents, E1 seeded) offers each member coupons up to an
 * amount; v1/mallCoupon/get takes a JSON list of couponId and count, keeps them as the member's (Store.mallCouponsClaimed,
 * each with the member's consume code as a claimed coupon has it) and lowers what the member has left. My coupons (v2/coupon/package/list) are the member's claimed ones and those got by exchanging a code
 * (v2/coupon/activation/{code}: the coupon whose activationCode it is, "CP2024" gives c102) of the useState asked: 1 the
 * unused ones within their end time (couponState 10), 2 the used ones (50), 3 the unused ones past their end time (20,
 * which the consume page also answers); a brand privilege's coupon (its couponId) is one of them once the member received the privilege
 * (mixc.app.privilegeCenter.receive); my mall coupons (v2/mallCoupon/list) are the member's claimed mall coupons of the status asked (all unused, 0).
 */
final class CouponRoutes {
    private static final long HOUR = 60L * 60 * 1000;

    private CouponRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        store.banners.add(map("mallNo", "1102A001", "position", "2", "bannerId", "cb1", "title", "领券狂欢", "pictureUrl", store.image("coupon_banner"),
                "url", "mixc://app/coupon"));
        d.route("v1/banner", r -> d.ofMall(r, mall -> Dispatcher.page(r, Dispatcher.inMall(r.param("mallNo"), store.banners).stream()
                .filter(b -> b.get("position").equals(r.param("position")))
                .collect(java.util.stream.Collectors.toList()))));
        seed(store);
        d.route("v3/coupon/center/list", r -> d.ofMall(r, mall -> coupons(store, r.param("mallNo"), r.param("tagCode", ""), claimed(store, r))));
        d.prefixRoute("v1/coupon/center/detail/", r -> detail(store, r.path.substring("v1/coupon/center/detail/".length()), claimed(store, r)));
        d.prefixRoute("v1/coupon/center/get/", r -> {
            String id = r.path.substring("v1/coupon/center/get/".length());
            Map<String, Object> coupon = store.coupons.get(id);
            int num = Integer.parseInt(r.param("num", "1"));
            if (store.mobileOf(r.param("token")) == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            if (coupon == null || (int) coupon.get("remainStock") < num) {
                return Dispatcher.fail(Dispatcher.FAIL, "优惠券已抢光");
            }
            coupon.put("remainStock", (int) coupon.get("remainStock") - num);
            claimed(store, r).merge(id, num, Integer::sum);
            return map("couponId", id);
        });
        d.prefixRoute("v2/coupon/activation/", r -> {
            String code = r.path.substring("v2/coupon/activation/".length());
            Map<String, Object> coupon = store.coupons.values().stream().filter(c -> code.equals(c.get("activationCode"))).findFirst().orElse(null);
            if (store.mobileOf(r.param("token")) == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            if (coupon == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "券码无效");
            }
            claimed(store, r).merge((String) coupon.get("couponId"), 1, Integer::sum);
            return map("couponId", coupon.get("couponId"), "couponState", 10, "tradeNo", "T-" + coupon.get("couponId"));
        });
        d.route("v2/coupon/package/list", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (String id : claimed(store, r).keySet()) {
                Map<String, Object> coupon = withShops(store, store.coupons.get(id));
                int state = state(store, store.mobileOf(r.param("token")), coupon);
                if (r.param("useState", "").equals(Map.of(10, "1", 50, "2", 20, "3").get(state))) {
                    mine.add(map("couponId", id, "couponName", coupon.get("couponName"), "couponType", coupon.get("couponType"),
                            "couponState", state, "tradeNo", "T-" + id, "applyShopName", coupon.get("applyShopName"),
                            "consumeStartTime", coupon.get("receiveBeginDate"), "consumeEndTime", coupon.get("receiveEndDate")));
                }
            }
            return Dispatcher.page(r, mine);
        });
        d.route("v2/mallCoupon/list", r -> Dispatcher.page(r, store.mallCouponsClaimed.getOrDefault(store.mobileOf(r.param("token")), List.of())
                .stream().filter(c -> c.get("status").equals(r.param("status", "0"))).collect(java.util.stream.Collectors.toList())));
        // a coupon's consume page: its use time (useDesc, usePeriodDesc), how to use it, its amount (totalNum), its shops
        d.gatewayMethod("mixc.app.coupon.package.detail", r -> consumeDetail(store, r, false));
        // the consume page's 刷新券码: the same page with a new code, kept for the member's coupon (Store.couponCodes)
        d.route("v1/coupon/package/codeRefresh", r -> consumeDetail(store, r, true));
        // the consume page's 向右滑动核销 (a coupon used online, useChannel "3"): uses the member's claimed coupon whose code is sent
        d.gatewayMethod("mixc.app.coupon.package.slideConsume", r -> {
            String mobile = store.mobileOf(r.param("token"));
            String id = claimed(store, r).keySet().stream().filter(c -> r.param("consumeCode", "")
                    .equals(consumeCode(store, mobile, c))).findFirst().orElse(null);
            if (id == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "券码无效");
            }
            if (!store.usedCoupons.add(mobile + "/" + id)) {
                return Dispatcher.fail(Dispatcher.FAIL, "该券已使用");
            }
            r.params.put("couponId", id);
            return consumeDetail(store, r, false);
        });
        // a coupon's exchange page (its couponLink; 去兑换 copies the code first): the coupon and a form of the exchange code, whose
        // submit (a POST to the page) uses the claimed coupon that has that code (Store.usedCoupons, state 50)
        d.prefixRoute("h5/exchange/", r -> {
            Map<String, Object> coupon = store.coupons.get(r.path.substring("h5/exchange/".length()));
            if (coupon == null || !"POST".equals(r.method)) {
                return Dispatcher.html(coupon == null ? "券不存在" : (String) coupon.get("couponName"), coupon == null ? ""
                        : "<form method=\"post\"><p>兑换码 <input name=\"consumeCode\" required></p><button>立即兑换</button></form>");
            }
            Object id = coupon.get("couponId");
            String holder = store.claimedCoupons.entrySet().stream().filter(e -> e.getValue().containsKey(id) && r.param("consumeCode", "")
                    .equals(consumeCode(store, e.getKey(), id))).map(Map.Entry::getKey).findFirst().orElse(null);
            return Dispatcher.html((String) coupon.get("couponName"), holder == null ? "<p>兑换码无效</p>"
                    : store.usedCoupons.add(holder + "/" + id) ? "<p>兑换成功</p>" : "<p>该券已兑换</p>");
        });
        store.mallCouponEvents.put("E1", map("eventTitle", "商场专享券", "subTitle", "全场通用", "availableAmount", 100f,
                "headImgUrl", store.image("coupon_head"), "useInstructions", List.of(map("label", "使用时间", "text", "领取后7天内有效")),
                "list", List.of(mallCoupon("m1", "满100减20元", 20f, 3), mallCoupon("m2", "满200减50元", 50f, 1))));
        d.route("v1/mallCoupon/receiveList", r -> {
            Map<String, Object> event = store.mallCouponEvents.get(r.param("eventId", ""));
            if (event == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "活动不存在");
            }
            Map<String, Object> shown = new LinkedHashMap<>(event);
            shown.putAll(map("availableAmount", mallAmountLeft(store, r), "pageNum", 1, "pages", 1, "total", ((List<?>) event.get("list")).size()));
            return shown;
        });
        d.route("v1/mallCoupon/get", r -> {
            String mobile = store.mobileOf(r.param("token"));
            Map<String, Object> event = store.mallCouponEvents.get(r.param("eventId", ""));
            if (mobile == null || event == null) {
                return mobile == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : Dispatcher.fail(Dispatcher.FAIL, "活动不存在");
            }
            float amount = 0;
            List<Map<String, Object>> picked = new ArrayList<>();
            for (Object o : new com.google.gson.Gson().fromJson(r.param("coupons", "[]"), List.class)) {
                Map<?, ?> pick = (Map<?, ?>) o;
                for (Object c : (List<?>) event.get("list")) {
                    if (((Map<?, ?>) c).get("couponId").equals(pick.get("couponId"))) {
                        Map<String, Object> coupon = new LinkedHashMap<>(Store.map("eventId", r.param("eventId"), "status", "0"));
                        ((Map<?, ?>) c).forEach((k, v) -> coupon.put((String) k, v));
                        coupon.put("couponCount", String.valueOf(((Number) pick.get("count")).intValue()));
                        coupon.put("consumeCode", consumeCode(store, mobile, coupon.get("couponId")));
                        amount += ((Number) pick.get("count")).floatValue() * (float) coupon.get("unitAmount");
                        picked.add(coupon);
                    }
                }
            }
            if (amount > mallAmountLeft(store, r)) {
                return Dispatcher.fail(Dispatcher.FAIL, "可领额度不足");
            }
            store.mallCouponsClaimed.computeIfAbsent(mobile, k -> new ArrayList<>()).addAll(picked);
            return map("availableAmount", mallAmountLeft(store, r));
        });
        // how a coupon is used: its use description
        d.gatewayMethod("mixc.app.newcoupon.package.description", r -> store.coupons.containsKey(r.param("couponId", ""))
                ? map("goodsDetail", "<p>" + store.coupons.get(r.param("couponId")).get("consumeDesc") + "</p>")
                : Dispatcher.fail(Dispatcher.FAIL, "券不存在"));
    }

    /** The member's consume code of a claimed coupon: the one kept by a refresh, else the coupon's id and the member's number. */
    private static String consumeCode(Store store, String mobile, Object couponId) {
        return store.couponCodes.getOrDefault(mobile + "/" + couponId, "8800" + couponId + ((String) store.userOf(mobile).get("userId")).substring(1));
    }

    /** The consume page of the member's claimed coupon sent, with its consume code; a new code for it when refresh. */
    private static Object consumeDetail(Store store, Dispatcher.Request r, boolean refresh) {
        Map<String, Object> coupon = store.coupons.get(r.param("couponId", ""));
        if (coupon == null || !claimed(store, r).containsKey(r.param("couponId"))) {
            return Dispatcher.fail(Dispatcher.FAIL, "券不存在");
        }
        String id = (String) coupon.get("couponId");
        String key = store.mobileOf(r.param("token")) + "/" + id;
        String code = consumeCode(store, store.mobileOf(r.param("token")), id);
        for (String old = code; refresh && code.equals(old); store.couponCodes.put(key, code)) {
            code = "8800" + id + String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
        }
        int state = state(store, store.mobileOf(r.param("token")), coupon);
        return map("couponId", coupon.get("couponId"), "couponName", coupon.get("couponName"), "couponType", coupon.get("couponType"),
                "couponDoor", coupon.get("couponDoor"), "couponState", state, "tradeNo", r.param("tradeNo", ""), "useChannel", coupon.get("useChannel"),
                "brandLogo", coupon.get("applyShopLogo"),
                "consumeStartTime", coupon.get("receiveBeginDate"), "consumeEndTime", coupon.get("receiveEndDate"),
                "applyShopCount", ShopRoutes.applyShops(store, id).size(), "applyShopList", ShopRoutes.applyShops(store, id),
                "useDesc", coupon.get("useDesc"), "usePeriodDesc", coupon.get("usePeriodDesc"), "consumeDesc", coupon.get("consumeDesc"),
                "totalNum", coupon.get("amount"), "consumeCode", code, "consumeCodeRules", List.of("2", "3"),
                "couponLink", coupon.get("couponLink"), "couponLinkConfig", coupon.get("couponLinkConfig"),
                "ifGive", coupon.getOrDefault("ifGive", false), "originalId", coupon.get("originalId"), "eventCode", coupon.get("eventCode"),
                "consumeCodesList", List.of(map("couponState", state, "consumeCode", code, "consumeCodeRules", List.of("2", "3"))));
    }

    /** The state of the member's claimed coupon: used (Store.usedCoupons) 50, else past its end time 20, else unused 10. */
    static int state(Store store, String mobile, Map<String, Object> coupon) {
        return store.usedCoupons.contains(mobile + "/" + coupon.get("couponId")) ? 50 : ((String) coupon.get("receiveEndDate"))
                .compareTo(ScanPointRoutes.now()) < 0 ? 20 : 10;
    }

    /** What the member may still claim at the mall-coupon event sent: its amount less what the member claimed there. */
    private static float mallAmountLeft(Store store, Dispatcher.Request r) {
        float left = (float) store.mallCouponEvents.get(r.param("eventId")).get("availableAmount");
        for (Map<String, Object> c : store.mallCouponsClaimed.getOrDefault(store.mobileOf(r.param("token")), List.of())) {
            if (c.get("eventId").equals(r.param("eventId"))) {
                left -= Integer.parseInt((String) c.get("couponCount")) * (float) c.get("unitAmount");
            }
        }
        return left;
    }

    private static Map<String, Object> mallCoupon(String id, String name, float unitAmount, int max) {
        return map("couponId", id, "name", name, "amount", String.valueOf((int) unitAmount), "unitAmount", unitAmount,
                "maxDlyAvailQty", max, "couponType", 1, "subTitle", "商场通用", "useChannelsName", "线下门店",
                "useConditionDesc", "单笔消费满额可用", "usePeriodDesc", "每日 10:00-22:00 可用");
    }

    /** What the member of the request claimed, by coupon id (nothing kept for a guest). */
    static Map<String, Integer> claimed(Store store, Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        return mobile == null ? new HashMap<>() : store.claimedCoupons.computeIfAbsent(mobile, k -> new LinkedHashMap<>());
    }

    /** The coupon with the count and the first name of the shops where it applies. */
    private static Map<String, Object> withShops(Store store, Map<String, Object> coupon) {
        Map<String, Object> item = new LinkedHashMap<>(coupon);
        List<Map<String, Object>> shops = ShopRoutes.applyShops(store, (String) coupon.get("couponId"));
        item.put("applyShopCount", shops.size());
        item.put("applyShopName", shops.isEmpty() ? "" : shops.get(0).get("shopName"));
        return item;
    }

    private static Object detail(Store store, String id, Map<String, Integer> claimed) {
        Map<String, Object> coupon = store.coupons.get(id);
        if (coupon == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "券不存在");
        }
        Map<String, Object> detail = withClaims(store, coupon, claimed);
        detail.put("templateCode", id);
        detail.put("marketTitle", coupon.get("couponName"));
        detail.put("goodsDetail", "<p>" + coupon.get("couponName") + "，每人限领1张。</p>");
        detail.put("limitUserInfo", map("type", 1, "cardList", List.of(map("code", "1", "name", "积分卡"))));
        return detail;
    }

    /** The coupon with its shops and what the member claimed of it (receivedNum, availableNum). */
    private static Map<String, Object> withClaims(Store store, Map<String, Object> coupon, Map<String, Integer> claimed) {
        Map<String, Object> item = withShops(store, coupon);
        int received = claimed.getOrDefault(coupon.get("couponId"), 0);
        item.put("receivedNum", received);
        item.put("availableNum", received);
        return item;
    }

    /** The mall's coupons of a tag, each with what the member claimed of it. */
    private static List<Map<String, Object>> coupons(Store store, String mallNo, String tag, Map<String, Integer> claimed) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : Dispatcher.inMall(mallNo, store.coupons)) {
            if (tag.equals(coupon.get("tagCode"))) {
                list.add(withClaims(store, coupon, claimed));
            }
        }
        return list;
    }

    private static void seed(Store store) {
        long now = System.currentTimeMillis();
        coupon(store, "food", "c101", "咖啡满30减10元", 30, 10, now - HOUR, now + 24 * HOUR, 100, 40, "S1001");
        coupon(store, "food", "c102", "甜品满50减8元", 50, 8, now + HOUR, now + 24 * HOUR, 50, 50, "S1001").put("activationCode", "CP2024");
        // received up and no longer shown: the list leaves it out
        coupon(store, "food", "c103", "早餐买一送一", 0, 12, now - 48 * HOUR, now - 3 * HOUR, 30, 10, "S1001");
        coupon(store, "retail", "c201", "服饰满200减50元", 200, 50, now - 2 * HOUR, now + 24 * HOUR, 20, 0, "S1002");
        // the consume page's kinds: given to a friend through the WeChat mini program (c101), exchanged at a link opened outside
        // the app (c102), or opened by the app with the code copied (c201, its link config)
        store.coupons.get("c101").putAll(map("ifGive", true, "originalId", "gh_coupon", "eventCode", "EV101"));
        store.coupons.get("c102").put("couponLink", store.baseUrl + "h5/exchange/c102");
        store.coupons.get("c201").putAll(map("couponLink", store.baseUrl + "h5/exchange/c201", "couponLinkConfig", map("linkType", 1)));
        // the brand privileges' coupons (their couponId): the privilege's name, amount and door at its brand's shop; in no tag of
        // the centre and with no stock, as receiving the privilege claims them
        for (Map<String, Object> brand : store.privilegeBrands) {
            for (Object id : (List<?>) brand.get("privilegeIds")) {
                Map<String, Object> privilege = store.brandPrivileges.get(id);
                coupon(store, null, (String) privilege.get("couponId"), (String) privilege.get("privilegeName"), (double) privilege.get("couponDoor"),
                        (int) (double) privilege.get("couponAmount"), now - HOUR, now + 24 * HOUR, 0, 0, (String) brand.getOrDefault("shopId", ""));
            }
        }
    }

    /** A coupon of the tag for the amount off above the door, used in the days it may be received, at one shop. */
    private static Map<String, Object> coupon(Store store, String tag, String id, String name, double door, int amount, long receiveBegin,
            long receiveEnd, int total, int remain, String shopId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat days = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Map<String, Object> coupon = map("id", id, "couponId", id, "mallNo", "1102A001", "tagCode", tag, "couponName", name, "couponDoor", door, "amount", amount,
                "couponType", 1, "totalNum", total, "remainStock", remain, "receivedNum", 0, "availableNum", 0, "maxLimitBuy", 1,
                "applyShopIds", List.of(shopId), "applyShopLogo", store.image("shop_logo"),
                "useDesc", days.format(new Date(receiveBegin)) + "-" + days.format(new Date(receiveEnd)), "usePeriodDesc", "每日 10:00-22:00 可用",
                "consumeDesc", door > 0 ? "单笔消费满" + (int) door + "元可用，到店出示券码使用" : "到店出示券码使用",
                "showBeginDate", format.format(new Date(receiveBegin - 2 * HOUR)),
                "receiveBeginDate", format.format(new Date(receiveBegin)),
                "receiveEndDate", format.format(new Date(receiveEnd)),
                "showEndDate", format.format(new Date(receiveEnd + HOUR)),
                "createTime", format.format(new Date(receiveBegin - 3 * HOUR)));
        store.coupons.put(id, coupon);
        return coupon;
    }
}
