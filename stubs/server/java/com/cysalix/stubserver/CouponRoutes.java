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
 * Coupon centre: tags (v1/sys/dict/getByType, dictType COUPON_CENTER_TAGS), banners at position 2
 * (v1/banner) and each tag's coupons (v3/coupon/center/list, tagCode). Dates are relative to now,
 * so one coupon is receivable, one opens in an hour, one was received up and one is over (Store.coupons). A coupon's
 * detail (v1/coupon/center/detail/{id}) counts what the member claimed (v1/coupon/center/get/{id}, which lowers its
 * stock); a claimed coupon's consume page reads the gateway's mixc.app.coupon.package.detail (its use time, use
 * description and amount, the shops it applies at) and mixc.app.newcoupon.package.description. A mall-coupon event
 * (v1/mallCoupon/receiveList, eventId E1) offers coupons up to an amount; v1/mallCoupon/get takes a JSON list of
 * couponId and count and lowers what is left. My coupons (v2/coupon/package/list, useState 1) are the member's claimed
 * ones and those got by exchanging a code (v2/coupon/activation/{code}: the coupon whose activationCode it is, "CP2024"
 * gives c102); the mall's own coupon list (v2/mallCoupon/list) is empty.
 */
final class CouponRoutes {
    private static final long HOUR = 60L * 60 * 1000;

    private CouponRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        d.dict.add(map("dictType", "COUPON_CENTER_TAGS", "dictCode", "food", "dictName", "美食"));
        d.dict.add(map("dictType", "COUPON_CENTER_TAGS", "dictCode", "retail", "dictName", "零售"));
        d.route("v1/banner", r -> Dispatcher.page(r, "2".equals(r.param("position"))
                ? List.of(map("bannerId", "cb1", "title", "领券狂欢", "pictureUrl", store.image("coupon_banner"), "url", "mixc://app/coupon"))
                : new ArrayList<Map<String, Object>>()));
        seed(store);
        d.route("v3/coupon/center/list", r -> coupons(store, r.param("tagCode", "")));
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
            if ("1".equals(r.param("useState")) && store.mobileOf(r.param("token")) != null) {
                for (String id : claimed(store, r).keySet()) {
                    Map<String, Object> coupon = withShops(store, store.coupons.get(id));
                    mine.add(map("couponId", id, "couponName", coupon.get("couponName"), "couponType", coupon.get("couponType"),
                            "couponState", 10, "tradeNo", "T-" + id, "applyShopName", coupon.get("applyShopName"),
                            "consumeStartTime", coupon.get("receiveBeginDate"), "consumeEndTime", coupon.get("receiveEndDate")));
                }
            }
            return Dispatcher.page(r, mine);
        });
        d.route("v2/mallCoupon/list", r -> Dispatcher.page(r, new ArrayList<Map<String, Object>>()));
        // a coupon's consume page: its use time (useDesc, usePeriodDesc), how to use it, its amount (totalNum), its shops
        d.gatewayMethod("mixc.app.coupon.package.detail", r -> {
            Map<String, Object> coupon = store.coupons.get(r.param("couponId", ""));
            if (coupon == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "券不存在");
            }
            String id = (String) coupon.get("couponId");
            String code = "8800" + id;
            return map("couponId", coupon.get("couponId"), "couponName", coupon.get("couponName"), "couponType", coupon.get("couponType"),
                    "couponDoor", coupon.get("couponDoor"), "couponState", 10, "tradeNo", r.param("tradeNo", ""),
                    "consumeStartTime", coupon.get("receiveBeginDate"), "consumeEndTime", coupon.get("receiveEndDate"),
                    "applyShopCount", ShopRoutes.applyShops(store, id).size(), "applyShopList", ShopRoutes.applyShops(store, id),
                    "useDesc", coupon.get("useDesc"), "usePeriodDesc", coupon.get("usePeriodDesc"), "consumeDesc", coupon.get("consumeDesc"),
                    "totalNum", coupon.get("amount"), "consumeCode", code, "consumeCodeRules", List.of("2", "3"),
                    "consumeCodesList", List.of(map("couponState", 10, "consumeCode", code, "consumeCodeRules", List.of("2", "3"))));
        });
        float[] mallAmountLeft = {100f};
        d.route("v1/mallCoupon/receiveList", r -> "E1".equals(r.param("eventId"))
                ? map("eventTitle", "商场专享券", "subTitle", "全场通用", "availableAmount", mallAmountLeft[0],
                        "headImgUrl", store.image("coupon_head"), "pageNum", 1, "pages", 1, "total", 2,
                        "useInstructions", List.of(map("label", "使用时间", "text", "领取后7天内有效")),
                        "list", List.of(mallCoupon("m1", "满100减20元", 20f, 3), mallCoupon("m2", "满200减50元", 50f, 1)))
                : Dispatcher.fail(Dispatcher.FAIL, "活动不存在"));
        d.route("v1/mallCoupon/get", r -> {
            float amount = 0;
            for (Object o : new com.google.gson.Gson().fromJson(r.param("coupons", "[]"), List.class)) {
                Map<?, ?> pick = (Map<?, ?>) o;
                amount += ((Number) pick.get("count")).floatValue() * ("m1".equals(pick.get("couponId")) ? 20f : 50f);
            }
            if (amount > mallAmountLeft[0]) {
                return Dispatcher.fail(Dispatcher.FAIL, "可领额度不足");
            }
            mallAmountLeft[0] -= amount;
            return map("availableAmount", mallAmountLeft[0]);
        });
        d.gatewayMethod("mixc.app.newcoupon.package.description", r ->
                map("goodsDetail", "<p>到店出示券码，由店员核销。</p>"));
    }

    private static Map<String, Object> mallCoupon(String id, String name, float unitAmount, int max) {
        return map("couponId", id, "name", name, "amount", String.valueOf((int) unitAmount), "unitAmount", unitAmount,
                "maxDlyAvailQty", max, "couponType", 1, "subTitle", "商场通用", "useChannelsName", "线下门店",
                "useConditionDesc", "单笔消费满额可用");
    }

    /** What the member of the request claimed, by coupon id (nothing kept for a guest). */
    private static Map<String, Integer> claimed(Store store, Dispatcher.Request r) {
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
        Map<String, Object> detail = withShops(store, coupon);
        int received = claimed.getOrDefault(id, 0);
        detail.put("receivedNum", received);
        detail.put("availableNum", received);
        detail.put("templateCode", id);
        detail.put("goodsDetail", "<p>" + coupon.get("couponName") + "，每人限领1张。</p>");
        detail.put("limitUserInfo", map("type", 1, "cardList", List.of(map("code", "1", "name", "积分卡"))));
        return detail;
    }

    /** The coupons of a tag. */
    private static List<Map<String, Object>> coupons(Store store, String tag) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : store.coupons.values()) {
            if (tag.equals(coupon.get("tagCode"))) {
                list.add(withShops(store, coupon));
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
    }

    /** A coupon of the tag for the amount off above the door, used in the days it may be received, at one shop. */
    private static Map<String, Object> coupon(Store store, String tag, String id, String name, double door, int amount, long receiveBegin,
            long receiveEnd, int total, int remain, String shopId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat days = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Map<String, Object> coupon = map("id", id, "couponId", id, "tagCode", tag, "couponName", name, "couponDoor", door, "amount", amount,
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
