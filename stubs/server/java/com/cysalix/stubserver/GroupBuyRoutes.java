// Stand-in server paths of the group-buying part: brands and their group-buy goods.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Brands (v2/brand/list), each with the group-buy goods it sells. */
final class GroupBuyRoutes {
    private GroupBuyRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        List<Map<String, Object>> brands = new ArrayList<>();
        brands.add(map("brandName", "悦读书店", "brandIcon", store.image("brand1"), "brandDes", "城中最大的独立书店",
                "brandList", List.of(good(store, "GB1", "精装文集套票", "99", "128", 1))));
        brands.add(map("brandName", "山野咖啡", "brandIcon", store.image("brand2"), "brandDes", "每日新烘的豆子",
                "brandList", List.of(good(store, "GB2", "双人下午茶", "59", "88", 4))));
        d.route("v2/brand/list", r -> Dispatcher.page(r, brands));
    }

    static Map<String, Object> good(Store store, String gbId, String title, String price, String marketPrice, int status) {
        return map("gbId", gbId, "title", title, "gbPrice", price, "marketPrice", marketPrice, "isShowMarketPrice", 1,
                "status", status, "picCoverUrl", store.image(gbId));
    }
}
