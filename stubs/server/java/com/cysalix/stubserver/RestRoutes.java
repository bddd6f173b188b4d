package com.cysalix.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths for the pieces of issue 19: the hot-recommend list (gateway
 * mixc.app.index.homepage.hotRecommend), the store's items of the categoryId that the tab sends.
 */
final class RestRoutes {

    static void register(Dispatcher d, Store store) {
        d.gatewayMethod("mixc.app.index.homepage.hotRecommend", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : store.hotRecommends) {
                if (r.param("categoryId", "").equals(item.get("categoryId"))) {
                    items.add(item);
                }
            }
            return Dispatcher.page(r, items);
        });
    }
}
