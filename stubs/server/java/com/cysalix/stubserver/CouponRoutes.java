// Stand-in server paths of the coupon part: the coupon centre's tags, banners and coupon lists.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Coupon centre: tags (v1/sys/dict/getByType, dictType COUPON_CENTER_TAGS), banners at position 2
 * (v1/banner) and each tag's coupons (v3/coupon/center/list, tagCode). Dates are relative to now,
 * so one coupon is receivable, one opens in an hour and one was received up.
 */
final class CouponRoutes {
    private static final long HOUR = 60L * 60 * 1000;

    private CouponRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        d.route("v1/sys/dict/getByType", r -> "COUPON_CENTER_TAGS".equals(r.param("dictType"))
                ? List.of(map("dictCode", "food", "dictName", "美食"), map("dictCode", "retail", "dictName", "零售"))
                : new ArrayList<>());
        d.route("v1/banner", r -> Dispatcher.page(r, "2".equals(r.param("position"))
                ? List.of(map("bannerId", "cb1", "title", "领券狂欢", "pictureUrl", store.image("coupon_banner"), "url", "mixc://app/coupon"))
                : new ArrayList<Map<String, Object>>()));
        d.route("v3/coupon/center/list", r -> coupons(store, r.param("tagCode", "")));
    }

    private static List<Map<String, Object>> coupons(Store store, String tag) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        if ("food".equals(tag)) {
            list.add(coupon(store, "c101", "咖啡满30减10元", 10, now - HOUR, now + 24 * HOUR, 100, 40));
            list.add(coupon(store, "c102", "甜品8折券", 5, now + HOUR, now + 24 * HOUR, 50, 50));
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
