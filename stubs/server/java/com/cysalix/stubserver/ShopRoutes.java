// Stand-in server paths of the shops part: a shop's detail page (gateway mixc.app.merchant.shopDetail)
// over the shops the Store knows, with the member's favourite mark kept by v1/favorite/toggle.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shop detail: the catalogue shop with its mall, label, intro and whether the member (by token)
 * has it among the favourites of kind 30; an unknown shop fails.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        d.gatewayMethod("mixc.app.merchant.shopDetail", r -> {
            Map<String, Object> shop = store.shops.get(r.param("shopId", ""));
            if (shop == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "店铺不存在");
            }
            String mobile = store.mobileOf(r.param("token"));
            Map<String, Object> detail = new LinkedHashMap<>(shop);
            detail.put("mallCode", r.param("targetMallCode", ""));
            detail.put("shopLabel", shop.get("shopFloor") + "层 " + shop.get("shopCode"));
            detail.put("slogan", shop.get("shopTypeName"));
            detail.put("imageTextDescription", map("text", shop.get("shopName") + "欢迎您的光临。"));
            detail.put("isFavorite", mobile != null && store.favouritesOf(mobile, Store.FAV_SHOP).contains(shop.get("shopId")) ? 1 : 0);
            return detail;
        });
    }
}
