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
 * so one coupon is receivable, one opens in an hour, one was received up and one is over. A coupon's detail
 * (v1/coupon/center/detail/{id}) counts what the member claimed (v1/coupon/center/get/{id}); a
 * claimed coupon's consume page reads the gateway's mixc.app.coupon.package.detail and
 * mixc.app.newcoupon.package.description. A mall-coupon event (v1/mallCoupon/receiveList, eventId
 * E1) offers coupons up to an amount; v1/mallCoupon/get takes a JSON list of couponId and count
 * and lowers what is left. My coupons (v2/coupon/package/list, useState 1) are the claimed ones and
 * those got by exchanging a code (v2/coupon/activation/{code}; "CP2024" gives c102); the mall's
 * own coupon list (v2/mallCoupon/list) is empty.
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
        d.route("v3/coupon/center/list", r -> coupons(store, r.param("tagCode", "")));
        Map<String, Integer> claimed = new HashMap<>();
        d.prefixRoute("v1/coupon/center/detail/", r -> detail(store, r.path.substring("v1/coupon/center/detail/".length()), claimed));
        d.prefixRoute("v1/coupon/center/get/", r -> {
            String id = r.path.substring("v1/coupon/center/get/".length());
            Map<String, Object> coupon = find(store, id);
            if (coupon == null || (int) coupon.get("remainStock") <= claimed.getOrDefault(id, 0)) {
                return Dispatcher.fail(Dispatcher.FAIL, "优惠券已抢光");
            }
            claimed.merge(id, Integer.parseInt(r.param("num", "1")), Integer::sum);
            return map("couponId", id);
        });
        d.prefixRoute("v2/coupon/activation/", r -> {
            if (!"CP2024".equals(r.path.substring("v2/coupon/activation/".length()))) {
                return Dispatcher.fail(Dispatcher.FAIL, "券码无效");
            }
            claimed.merge("c102", 1, Integer::sum);
            return map("couponId", "c102", "couponState", 10, "tradeNo", "T-c102");
        });
        d.route("v2/coupon/package/list", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            if ("1".equals(r.param("useState"))) {
                for (String id : claimed.keySet()) {
                    Map<String, Object> coupon = find(store, id);
                    mine.add(map("couponId", id, "couponName", coupon.get("couponName"), "couponType", coupon.get("couponType"),
                            "couponState", 10, "tradeNo", "T-" + id, "applyShopName", coupon.get("applyShopName"),
                            "consumeStartTime", coupon.get("receiveBeginDate"), "consumeEndTime", coupon.get("receiveEndDate")));
                }
            }
            return Dispatcher.page(r, mine);
        });
        d.route("v2/mallCoupon/list", r -> Dispatcher.page(r, new ArrayList<Map<String, Object>>()));
        d.gatewayMethod("mixc.app.coupon.package.detail", r -> {
            Map<String, Object> coupon = find(store, r.param("couponId", ""));
            if (coupon == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "券不存在");
            }
            String code = "8800" + coupon.get("couponId");
            return map("couponId", coupon.get("couponId"), "couponName", coupon.get("couponName"), "couponType", coupon.get("couponType"),
                    "couponDoor", coupon.get("couponDoor"), "couponState", 10, "tradeNo", r.param("tradeNo", ""),
                    "consumeStartTime", coupon.get("receiveBeginDate"), "consumeEndTime", coupon.get("receiveEndDate"),
                    "applyShopCount", 1, "applyShopList", List.of(map("shopId", "s1", "shopName", "一号店")),
                    "consumeCode", code, "consumeCodeRules", List.of("2", "3"),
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

    private static Map<String, Object> find(Store store, String id) {
        for (String tag : List.of("food", "retail")) {
            for (Map<String, Object> coupon : coupons(store, tag)) {
                if (id.equals(coupon.get("couponId"))) {
                    return coupon;
                }
            }
        }
        return null;
    }

    private static Object detail(Store store, String id, Map<String, Integer> claimed) {
        Map<String, Object> coupon = find(store, id);
        if (coupon == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "券不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>(coupon);
        int received = claimed.getOrDefault(id, 0);
        detail.put("receivedNum", received);
        detail.put("availableNum", received);
        detail.put("remainStock", (int) coupon.get("remainStock") - received);
        detail.put("templateCode", id);
        detail.put("goodsDetail", "<p>" + coupon.get("couponName") + "，每人限领1张。</p>");
        detail.put("limitUserInfo", map("type", 1, "cardList", List.of(map("code", "1", "name", "积分卡"))));
        return detail;
    }

    private static List<Map<String, Object>> coupons(Store store, String tag) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        if ("food".equals(tag)) {
            list.add(coupon(store, "c101", "咖啡满30减10元", 10, now - HOUR, now + 24 * HOUR, 100, 40));
            list.add(coupon(store, "c102", "甜品8折券", 5, now + HOUR, now + 24 * HOUR, 50, 50));
            // received up and no longer shown: the list leaves it out
            list.add(coupon(store, "c103", "早餐买一送一", 5, now - 48 * HOUR, now - 3 * HOUR, 30, 10));
        } else if ("retail".equals(tag)) {
            list.add(coupon(store, "c201", "服饰满200减50元", 50, now - 2 * HOUR, now + 24 * HOUR, 20, 0));
        }
        return list;
    }

    private static Map<String, Object> coupon(Store store, String id, String name, double door, long receiveBegin,
            long receiveEnd, int total, int remain) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return map("id", id, "couponId", id, "couponName", name, "couponDoor", door, "couponType", 1,
                "totalNum", total, "remainStock", remain, "receivedNum", 0, "availableNum", 0, "maxLimitBuy", 1,
                "applyShopCount", 1, "applyShopName", "一号店", "applyShopLogo", store.image("shop_logo"),
                "showBeginDate", format.format(new Date(receiveBegin - 2 * HOUR)),
                "receiveBeginDate", format.format(new Date(receiveBegin)),
                "receiveEndDate", format.format(new Date(receiveEnd)),
                "showEndDate", format.format(new Date(receiveEnd + HOUR)),
                "createTime", format.format(new Date(receiveBegin - 3 * HOUR)));
    }
}
