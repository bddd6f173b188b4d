package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths for the pieces of issue 19: the hot-recommend list (gateway
 * mixc.app.index.homepage.hotRecommend), made from the market gifts the store holds (type 1: points).
 */
final class RestRoutes {

    static void register(Dispatcher d, Store store) {
        d.gatewayMethod("mixc.app.index.homepage.hotRecommend", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> gift : store.gifts.values()) {
                items.add(map("bizName", gift.get("giftName"), "bizPictureUrl", gift.get("giftPictureUrl"),
                        "value", gift.get("mixcCoin"), "type", 1, "targetUrl", "mixc://app/giftDetail?giftId=" + gift.get("giftId")));
            }
            return Dispatcher.page(r, items);
        });
    }
}
