package com.cysalix.stubserver;

import java.util.stream.Collectors;

/**
 * Stand-in paths for the hot-recommend list (gateway
 * mixc.app.index.homepage.hotRecommend), the mall's items of the categoryId that the tab sends (an unknown mall is refused).
 */
final class RestRoutes {

    static void register(Dispatcher d, Store store) {
        d.gatewayMethod("mixc.app.index.homepage.hotRecommend", r -> d.ofMall(r, mall -> Dispatcher.page(r,
                Dispatcher.inMall(r.param("mallNo"), store.hotRecommends).stream()
                        .filter(item -> r.param("categoryId", "").equals(item.get("categoryId"))).collect(Collectors.toList()))));
    }
}
