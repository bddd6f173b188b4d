// Stand-in server paths of the shops part: a shop's detail page (gateway mixc.app.merchant.shopDetail)
// over the shops the Store knows, with the member's favourite mark kept by v1/favorite/toggle and the shop's staff posts; the
// find-a-shop list (v3/merchant/shops: the mall's shops) filtered by area, floor and shop type; paying at a shop
// (its pay page h5/shopbuy/detail; v1/merchant/buy/{shopId}) keeps the order on the member for its result page (v1/merchant/buy/order/{orderNo});
// the shops where a coupon or an event applies (v1/coupon/applyshop, gateway mixc.app.coupon.applyShops
// and mixc.app.events.shopList) and a shop's staff posts (mixc.app.merchant.employer.note); the beacon
// scan library's beacon list of the mall's building (sdk_csv/building_20067.csv, plain CSV).
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop detail: the catalogue shop with its mall, label, intro and whether the member (by token)
 * has it among the favourites of kind 30; an unknown shop fails.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    /** How a mall's map navigates: 1102A002 opens the app's indoor map (an H5-type link into the router). */
    static Map<String, Object> mapNavigate(Object mallCode) {
        return "1102A002".equals(mallCode) ? map("type", 1, "url", "mixc://app/zht/ARShopMap") : null;
    }

    /** The shops the coupon, good or event of this id names in its applyShopIds (none for an id the store lacks). */
    static List<Map<String, Object>> applyShops(Store store, String id) {
        Map<String, Object> item = store.coupons.containsKey(id) ? store.coupons.get(id) : store.goods.getOrDefault(id, store.events.get(id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object shopId : item == null ? List.of() : (List<?>) item.getOrDefault("applyShopIds", List.of())) {
            if (store.shops.containsKey(shopId)) {
                list.add(store.shops.get(shopId));
            }
        }
        return list;
    }

    /** Whether the shop is in the area asked (spaceCode; any when none is sent). */
    private static boolean inSpace(Dispatcher.Request r, Map<String, Object> shop) {
        return r.param("spaceCode", "").isEmpty() || r.param("spaceCode").equals(shop.get("spaceCode"));
    }

    static void register(Dispatcher d, Store store) {
        // The /sw/jaldevex collectors' settings service (its envelope: code, msg, data): the store list page of the mall sent (mallno).
        d.route("jaldevex/guide/shop/url", r -> {
            Dispatcher.Reply reply = new Dispatcher.Reply();
            reply.raw = new com.google.gson.Gson().toJson(map("code", 0, "msg", "ok", "data", map("web_url",
                    store.baseUrl + "h5/jaldevex/shops?mallNo=" + r.param("mallno", ""), "enable_locator", false)))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            reply.contentType = "application/json; charset=utf-8";
            return reply;
        });
        // that page: the mall's shops, each with its floor and number
        d.route("h5/jaldevex/shops", r -> d.ofMall(r, mall -> {
            StringBuilder body = new StringBuilder("<ul>");
            for (Map<String, Object> shop : Dispatcher.inMall(r.param("mallNo"), store.shops)) {
                body.append("<li>").append(shop.get("shopName")).append("<p>").append(shop.get("shopFloor")).append("层 ")
                        .append(shop.get("shopCode")).append("</p></li>");
            }
            return Dispatcher.html("店铺列表", body.append("</ul>").toString());
        }));
        d.route("sdk_csv/building_20067.csv", r -> {
            Dispatcher.Reply reply = new Dispatcher.Reply();
            reply.raw = "mac,uuid,major,minor\nAC:23:3F:00:00:01,FDA50693-A4E2-4FB1-AFCF-C6EB07647825,10001,1\n".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            reply.contentType = "text/csv; charset=utf-8";
            return reply;
        });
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
            // its staff posts (Store.staffPosts), the more button ("1") opening all of them (/shop/recommend) where it has any
            List<Map<String, Object>> posts = store.staffPosts.getOrDefault(shop.get("shopId"), List.of());
            detail.put("employerPostList", posts);
            detail.put("employerPostShowMore", posts.isEmpty() ? "0" : "1");
            return detail;
        });
        // The mall's (mallNo) shops in the area spaceCode (when sent) on the floor floolCode (when sent) of the type scopeId (when sent)
        // with one of the operating categories shopCategoryCodes (when sent, comma-separated), a page at a time; an unknown mall is refused.
        d.route("v3/merchant/shops", r -> d.ofMall(r, mall -> {
            String floor = r.param("floolCode", "");
            Object type = store.shopTypes.stream().filter(t -> t.get("code").equals(r.param("scopeId"))).map(t -> t.get("name")).findFirst().orElse(null);
            List<Object> categories = new ArrayList<>();
            for (Map<String, Object> category : store.operateCategories) {
                if (List.of(r.param("shopCategoryCodes", "").split(",")).contains(String.valueOf(category.get("code")))) {
                    categories.add(category.get("name"));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : Dispatcher.inMall(String.valueOf(mall.get("mallCode")), store.shops)) {
                if ((floor.isEmpty() || floor.equals(shop.get("shopFloor"))) && inSpace(r, shop)
                        && (r.param("scopeId", "").isEmpty() || shop.get("shopTypeName").equals(type))
                        && (r.param("shopCategoryCodes", "").isEmpty() || categories.stream().anyMatch(
                                ((List<?>) shop.getOrDefault("shopCategoryList", List.of()))::contains))) {
                    list.add(shop);
                }
            }
            return Dispatcher.page(r, list);
        }));
        // shops where a coupon (couponId, else bizId) applies, a page at a time (on the floor floorCode, named with the keyword, when sent)
        d.route("v1/coupon/applyshop", r -> {
            String floor = r.param("floorCode", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : applyShops(store, r.param("couponId", r.param("bizId", "")))) {
                if ((floor.isEmpty() || floor.equals(shop.get("shopFloor"))) && inSpace(r, shop) && String.valueOf(shop.get("shopName")).contains(r.param("keyword", ""))) {
                    list.add(shop);
                }
            }
            return Dispatcher.page(r, list);
        });
        // the shops (each with its first letter, shopFirstLetter) where a coupon or good (couponId) or an event (id) applies
        Dispatcher.Handler lettered = r -> applyShops(store, r.param("couponId", r.param("id", "")));
        d.gatewayMethod("mixc.app.coupon.applyShops", lettered);
        d.gatewayMethod("mixc.app.events.shopList", lettered);
        // a shop's staff posts (Store.staffPosts; none for a shop without any)
        d.gatewayMethod("mixc.app.merchant.employer.note", r -> Dispatcher.page(r, store.staffPosts.getOrDefault(r.param("shopId", ""), List.of())));
        // The pay page of a scanned shop code (qrUrl, naming the shop by its shopId): the shop's name, an amount field, its mall's pay
        // types (the first checked), the coupons for the shop that the member (userId) holds unused, its discounts; the button books
        // the order through the app's bridge (AndroidWebInterface.onBookOrder) with the fields ShopPayModel reads.
        d.route("h5/shopbuy/detail", r -> {
            Map<String, Object> shop = store.shops.get(r.param("qrUrl", "").replaceAll(".*[?&]shopId=([^&]*).*", "$1"));
            String mobile = store.mobileOfUser(r.param("userId", ""));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>店铺买单</title></head><body>");
            if (shop == null) {
                html.append("<h1>店铺不存在</h1>");
            } else {
                html.append("<h1>").append(shop.get("shopName")).append("</h1><form id=\"pay\">")
                        .append("<input type=\"hidden\" name=\"merchantNo\" value=\"").append(shop.get("shopId")).append("\">")
                        .append("<input type=\"hidden\" name=\"mallCode\" value=\"").append(shop.get("mallNo")).append("\">")
                        .append("<input type=\"hidden\" name=\"discountType\" value=\"0\">")
                        .append("<p>消费金额 <input name=\"totalAmout\" type=\"number\" step=\"0.01\"></p><p>支付方式</p>");
                List<?> payTypes = (List<?>) store.findMall((String) shop.get("mallNo")).get("payTypes");
                for (Object type : payTypes) {
                    html.append("<label><input type=\"radio\" name=\"payType\" value=\"").append(((Map<?, ?>) type).get("payType"))
                            .append(type == payTypes.get(0) ? "\" checked>" : "\">")
                            .append(((Map<?, ?>) type).get("payTypeName")).append("</label>");
                }
                html.append("<p>优惠券</p>");
                for (Map.Entry<String, Integer> held : store.claimedCoupons.getOrDefault(mobile, Map.of()).entrySet()) {
                    Map<String, Object> coupon = store.coupons.get(held.getKey());
                    if (held.getValue() > 0 && coupon != null && CouponRoutes.state(store, mobile, coupon) == 10
                            && ((List<?>) coupon.getOrDefault("applyShopIds", List.of())).contains(shop.get("shopId"))) {
                        html.append("<label><input type=\"checkbox\" name=\"coupons\" value=\"").append(held.getKey()).append("\">")
                                .append(coupon.get("couponName")).append("</label>");
                    }
                }
                html.append("<p>优惠</p>");
                for (Map<String, Object> discount : store.shopDiscounts.getOrDefault(shop.get("shopId"), List.of())) {
                    html.append("<p>").append(discount.get("discountKey")).append(" ").append(discount.get("discountValue")).append("</p>");
                }
                html.append("<button type=\"button\" onclick=\"book()\">确认买单</button></form><p id=\"result\"></p><script>")
                        .append("function book(){var f=document.getElementById('pay'),c=[],p=f.querySelector('[name=payType]:checked');")
                        .append("f.querySelectorAll('[name=coupons]:checked').forEach(function(e){c.push(e.value);});")
                        .append("AndroidWebInterface.onBookOrder(JSON.stringify({payType:p?p.value:'',mallCode:f.mallCode.value,")
                        .append("merchantNo:f.merchantNo.value,discountType:f.discountType.value,totalAmout:f.totalAmout.value,coupons:c.join(',')}));}")
                        .append("function bookOrderResult(code){document.getElementById('result').textContent=code=='00'?'支付成功':'支付失败';}</script>");
            }
            Dispatcher.Reply reply = new Dispatcher.Reply();
            reply.raw = html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            reply.contentType = "text/html; charset=utf-8";
            return reply;
        });
        // the member's order paid at a shop (its number): the shop, the amount, the coupons it was paid with that the member
        // holds, its discounts; another member's order is refused
        d.prefixRoute("v1/merchant/buy/order/", r -> {
            String mobile = store.mobileOf(r.param("token"));
            Map<?, ?> orders = mobile == null ? Map.of() : (Map<?, ?>) store.userOf(mobile).getOrDefault("shopPayOrders", Map.of());
            Map<String, Object> order = (Map<String, Object>) orders.get(r.path.substring("v1/merchant/buy/order/".length()));
            if (order == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
            }
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Object id : (List<?>) order.get("couponIds")) {
                if (store.claimedCoupons.getOrDefault(mobile, Map.of()).getOrDefault(id, 0) > 0) {
                    Map<String, Object> coupon = store.coupons.get(id);
                    coupons.add(map("couponId", id, "couponName", coupon.get("couponName"), "amount", coupon.get("amount"),
                            "useConditionDesc", coupon.get("consumeDesc")));
                }
            }
            Map<String, Object> shown = new LinkedHashMap<>(order);
            shown.put("coupons", coupons);
            return shown;
        });
        // the member's order at the shop in the mall (mallNo) for the amount asked, kept on the member with the pay type,
        // coupons (ids, comma-separated) and discount type sent and the shop's discounts: its number and what the pay SDK is handed
        d.prefixRoute("v1/merchant/buy/", r -> d.ofMall(r, mall -> d.withMember(r, mobile -> {
            Map<String, Object> shop = store.shops.get(r.path.substring("v1/merchant/buy/".length()));
            if (shop == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "店铺不存在");
            }
            String orderNo = "SB" + System.nanoTime();
            ((Map<String, Object>) store.userOf(mobile).computeIfAbsent("shopPayOrders", k -> new LinkedHashMap<>())).put(orderNo,
                    map("orderNo", orderNo, "mallNo", mall.get("mallCode"), "shopName", shop.get("shopName"), "amounts", r.param("amount", ""),
                            "payType", r.param("payType", ""), "discountType", r.param("discountType", "0"),
                            "couponIds", List.of(r.param("coupons", "").split(",")), "orderDiscountInfo", store.shopDiscounts.getOrDefault(shop.get("shopId"), List.of())));
            return map("orderNo", orderNo, "payData", Dispatcher.payData(r.param("payType"), "orderNo=" + orderNo));
        })));
    }
}
