package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the eco shop's flash shops (eco_gateway posts, keyed by their method): the brand list of the
 * eco home (v1/popUpShop/queryBrandList), a brand's detail pages (v1/popUpShop/queryBrandDetailInfo by
 * baseId: the main goods showcase, and for a brand with shelves the goods shelves with their series) and a series' goods
 * (v1/popUpShop/queryShowGoodsListBySeriesId: the goods of the seriesId sent, paged). The shops and their goods are the
 * store's ecoBrands and ecoGoods (seeded here).
 * Orders: the snapshot to confirm (v2/app/orders/snapshot: delivery ways, pay types, remark and price cards; delivery
 * way 6, the default, goes to the member's address that the address sent names, else the member's first (UserRoutes keeps
 * them), and costs 10 more), and the order created from it (v1/app/orders/confirm), kept in the store's ecoOrders with
 * the member's mobile, its state and time (finalTime): the member's order's detail (v1/app/orders/detail: price card, the
 * state's buttons and finalTime), cancel while
 * unpaid, receive once shipped, the refund check (v1/refund/checkApply) and paying again (v1/app/orders/topay). The order
 * string names this server's payment notice path (eco/pay/notify) as its notify_url: the pay SDK's stand-in posts the string
 * there only when it paid, which makes the order PAID; the pay check (v1/app/orders/verify-status) answers "Y" for a paid order.
 * Product detail (v1/app/goods/detail: goods g1's card groups and base info at a SKU; another goods answers 404) and
 * its SKU panel (v1/app/goods/specs: the colour spec floor, the picked SKU's page, price and order snapshot).
 */
public final class EcoRoutes {
    private EcoRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        List<Map<String, Object>> brands = store.ecoBrands;
        List<Map<String, Object>> goods = store.ecoGoods;
        brands.add(map("baseId", "b1", "theme", "DARK", "logo", map("url", "static/eco_logo1.png", "type", "IMAGE"),
                "background", map("url", "static/eco_bg1.png", "type", "IMAGE")));
        brands.add(map("baseId", "b2", "theme", "BRIGHT", "logo", map("url", "static/eco_logo2.png", "type", "IMAGE"),
                "background", map("url", "static/eco_bg2.png", "type", "IMAGE"), "shelves", true));
        goods.add(map("seriesId", "s1", "goodsName", "限定帆布包", "subtitle", "快闪店首发", "picUrl", "static/eco_goods1.png",
                "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g1"));
        goods.add(map("seriesId", "s1", "goodsName", "联名水杯", "subtitle", "数量有限", "picUrl", "static/eco_goods2.png",
                "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g2"));
        d.gatewayMethod("v1/popUpShop/queryBrandList", r -> map("brandInfo", brands));
        d.gatewayMethod("v1/popUpShop/queryBrandDetailInfo", r -> {
            for (Map<String, Object> brand : brands) {
                if (brand.get("baseId").equals(r.param("baseId"))) {
                    Map<String, Object> showCase = map("bgPicUrl", "static/eco_show.png", "showCaseGoodsList", goods);
                    Map<String, Object> shelves = map("bgPicUrl", "static/eco_shelves.png", "seriesList",
                            List.of(map("seriesName", "全部商品", "url", "/eco/flash/goodList?seriesId=s1")));
                    List<Map<String, Object>> tabs = new ArrayList<>();
                    tabs.add(map("tabName", "主推", "type", "MAINGOOD", "data", map("showCaseDetail", showCase)));
                    if (brand.get("shelves") != null) {
                        tabs.add(map("tabName", "全部", "type", "ALLGOOD", "data", map("goodsShelvesDetail", shelves)));
                    }
                    return map("theme", brand.get("theme"), "tabList", tabs);
                }
            }
            return Dispatcher.fail(Dispatcher.FAIL, "快闪店不存在");
        });
        d.gatewayMethod("v1/popUpShop/queryShowGoodsListBySeriesId", r -> Dispatcher.page(r, goods.stream()
                .filter(g -> g.get("seriesId").equals(r.param("seriesId"))).collect(java.util.stream.Collectors.toList())));
        d.gatewayMethod("v2/app/orders/snapshot", r -> {
            String way = deliveryWay(r);
            Map<String, Object> mall = store.findMall(r.param("mallNo", ""));
            return map("items", List.of(
                map("cardType", 1300006, "cardItem", map("items", List.of(
                        map("deliveryWay", 6, "title", "快递配送", "address", address(store, r), "selected", way.equals("7") ? "0" : "1"),
                        map("deliveryWay", 7, "title", "到店自提", "selected", way.equals("7") ? "1" : "0",
                                "address", map("fullAddress", (mall == null ? "" : mall.get("mallName")) + " L1 快闪店", "businessHours", "10:00-22:00"))))),
                map("cardType", 1300005, "cardItem", map("payTypeList", List.of(map("payType", 96, "payTypeName", "微信支付"),
                        map("payType", 3, "payTypeName", "支付宝")))),
                map("cardType", 1300007, "cardItem", map("remark", r.param("remark", ""))),
                map("cardType", 1300004, "cardItem", price(way.equals("6")))));
        });
        List<Map<String, Object>> orders = store.ecoOrders;
        d.gatewayMethod("v1/app/orders/confirm", r -> {
            if (deliveryWay(r).equals("6") && r.param("address") == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "请选择收货地址");
            }
            if (store.mobileOf(r.param("token")) == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            String orderNo = "E" + (1001 + orders.size());
            Map<String, Object> order = map("mobile", store.mobileOf(r.param("token")), "orderNo", orderNo, "payType",
                    Integer.parseInt(number(r.param("payType", "96"))), "payData", "pay-" + orderNo + "&notify_url=" + store.baseUrl
                    + "eco/pay/notify", "deliveryWay", deliveryWay(r),
                    "state", "UNPAID", "finalTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            orders.add(order);
            return order;
        });
        d.gatewayMethod("v1/app/orders/detail", r -> {
            Map<String, Object> order = find(store, r);
            if (order == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
            }
            // buttons (clickEventType): 1 contact, 2 refund, 4 confirm receipt, 5 pay, 6 buy again, 7 cancel
            List<Map<String, Object>> buttons = new ArrayList<>();
            switch (String.valueOf(order.get("state"))) {
                case "UNPAID":
                    buttons.add(button("取消订单", 2, 7));
                    buttons.add(button("继续支付", 1, 5));
                    break;
                case "CANCELLED":
                    buttons.add(button("重新购买", 1, 6));
                    break;
                default:
                    buttons.add(button("联系商家", 2, 1));
                    buttons.add(button("申请退款", 2, 2));
                    buttons.add(button("确认收货", 1, 4));
            }
            return map("items", List.of(map("cardType", 1300004, "cardItem", price("6".equals(order.get("deliveryWay"))))),
                    "baseInfo", map("operateItems", buttons, "finalTime", order.get("finalTime"), "mallCode", "1102A001", "merchantTelNo", "057100000000",
                            "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g1"));
        });
        d.gatewayMethod("v1/app/orders/cancel", r -> action(store, r, "UNPAID", "CANCELLED", "订单不可取消"));
        d.gatewayMethod("v1/app/orders/receive", r -> action(store, r, "SHIPPED", "RECEIVED", "订单未发货"));
        d.gatewayMethod("v1/refund/checkApply", r -> {
            Map<String, Object> order = find(store, r);
            return order != null && "UNPAID".equals(order.get("state")) ? map("action", "2", "content", "订单未支付，无需退款") : map();
        });
        d.gatewayMethod("v1/app/orders/topay", r -> {
            Map<String, Object> order = find(store, r);
            if (order == null || !"UNPAID".equals(order.get("state"))) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不可支付");
            }
            order.put("payType", Integer.parseInt(number(r.param("payType", "96"))));
            return order;
        });
        d.route("eco/pay/notify", r -> {
            orders.stream().filter(o -> "UNPAID".equals(o.get("state")) && o.get("payData").equals(r.body)).forEach(o -> o.put("state", "PAID"));
            return map();
        });
        d.gatewayMethod("v1/app/orders/verify-status", r -> {
            Map<String, Object> order = find(store, r);
            return map("orderNo", r.param("orderNo"), "payResult", order != null && "PAID".equals(order.get("state")) ? "Y" : "N");
        });
        // Product detail (goods g1, one spec "颜色": c1 → SKU k1, c2 → SKU k2) and its SKU panel.
        Map<String, String> skuOfColor = Map.of("c1", "k1", "c2", "k2");
        Map<String, String> colorOfSku = Map.of("k1", "c1", "k2", "c2");
        d.gatewayMethod("v1/app/goods/detail", r -> {
            if (!"g1".equals(r.param("spuId"))) {
                return Dispatcher.fail(404, "商品不存在");
            }
            String skuId = colorOfSku.containsKey(r.param("skuId", "")) ? r.param("skuId") : "k1";
            return goodsPage(skuId, colorOfSku.get(skuId));
        });
        d.gatewayMethod("v1/app/goods/specs", r -> {
            String picked = r.param("specDetailIds", "[c1]").replaceAll("[\\[\\] ]", "");
            String color = skuOfColor.containsKey(picked) ? picked : "c1";
            String skuId = skuOfColor.get(color);
            List<Map<String, Object>> colors = List.of(
                    map("specDetailId", "c1", "content", "米白", "selected", "c1".equals(color)),
                    map("specDetailId", "c2", "content", "黑色", "selected", "c2".equals(color)));
            return map("items", List.of(map("cardType", 1300001, "cardItem",
                            map("specList", List.of(map("specInfoId", "color", "specName", "颜色", "specDetails", colors))))),
                    "extraInfo", map("goodsInfo", goodsPage(skuId, color),
                            "baseInfo", map("skuId", skuId, "price", "k1".equals(skuId) ? "¥199" : "¥219",
                                    "specDesc", "已选：" + ("c1".equals(color) ? "米白" : "黑色"), "picUrl", "static/eco_goods1.png"),
                            "orderSnapshot", map("buyType", "NORMAL")));
        });
    }

    /** The member's order of the orderNo sent, or null. */
    private static Map<String, Object> find(Store store, Dispatcher.Request r) {
        for (Map<String, Object> order : store.ecoOrders) {
            if (order.get("orderNo").equals(r.param("orderNo")) && java.util.Objects.equals(order.get("mobile"), store.mobileOf(r.param("token")))) {
                return order;
            }
        }
        return null;
    }

    /** The member's delivery address that the address sent names (its addressId), else the member's first; null for none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> address(Store store, Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        Map<String, Object> chosen = null;
        for (Object o : mobile == null ? List.of() : (List<?>) store.userOf(mobile).getOrDefault("addresses", List.of())) {
            Map<String, Object> a = (Map<String, Object>) o;
            if (chosen == null || r.param("address", "").matches(".*addressId=" + java.util.regex.Pattern.quote(String.valueOf(a.get("addressId"))) + "[,}].*")) {
                chosen = a;
            }
        }
        return chosen == null ? null : map("addressId", chosen.get("addressId"), "contact", chosen.get("contact"), "contactPhone", chosen.get("contactPhone"),
                "province", chosen.get("province"), "city", chosen.get("city"), "area", chosen.get("area"),
                "fullAddress", "" + chosen.get("province") + chosen.get("city") + chosen.get("area") + chosen.get("address"));
    }

    /** Moves the member's order from one state to the next; any other state fails with the message. */
    private static Object action(Store store, Dispatcher.Request r, String from, String to, String refusal) {
        Map<String, Object> order = find(store, r);
        if (order == null || !from.equals(order.get("state"))) {
            return Dispatcher.fail(Dispatcher.FAIL, refusal);
        }
        order.put("state", to);
        return map("orderNo", order.get("orderNo"));
    }

    private static Map<String, Object> button(String text, int styleType, int clickEventType) {
        return map("text", text, "styleType", styleType, "clickEventType", clickEventType);
    }

    /** The one goods (199.00); delivery to the address costs 10.00. */
    private static Map<String, Object> price(boolean express) {
        return express ? map("goodsPrice", "199.00", "deliveryPrice", "10.00", "totalPrice", "209.00")
                : map("goodsPrice", "199.00", "totalPrice", "199.00");
    }

    /** The detail page of goods g1 at one SKU: head (album and SKU row), service tag, shop, divider and picture-text cards, and its base info. */
    private static Map<String, Object> goodsPage(String skuId, String color) {
        List<Map<String, Object>> skus = List.of(
                map("skuId", "k1", "url", "static/eco_goods1.png", "selected", "k1".equals(skuId)),
                map("skuId", "k2", "url", "static/eco_goods2.png", "selected", "k2".equals(skuId)));
        List<Map<String, Object>> cards = List.of(
                map("cardType", 1200001, "cardItem", map("spuId", "g1", "segmentList", List.of(map("title", "商品",
                        "mediaList", List.of(map("skuId", skuId, "url", "static/eco_goods1.png")), "skuList", skus)))),
                map("cardType", 1200003, "cardItem", map("tag", "7天无理由退换", "content", "签收后7天内可申请退换")),
                map("cardType", 1200004, "cardItem", map("name", "限定帆布包 城东中心快闪店", "addressDesc", "城东中心 L1", "telephone", "0571-88888888")),
                map("cardType", 1200006, "cardItem", map("height", "8")),
                map("cardType", 1200005, "cardItem", map("content", "<p>限定帆布包（" + skuId + "）</p>")));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            groups.add(map("groupType", 1, "cards", List.of(card)));
        }
        return map("groups", groups, "extraInfo", map("baseInfo", map("skuId", skuId, "specDetailIds", List.of(color),
                "bottomParams", List.of(map("btnContent", "立即购买", "btnStyle", "1")),
                "shareInfo", map("shareTitle", "限定帆布包", "shareContent", "快闪店首发"))));
    }

    /** The order's delivery way: 6 (express, the first way offered) unless the app sends another. */
    private static String deliveryWay(Dispatcher.Request r) {
        return r.param("deliveryWay") == null ? "6" : number(r.param("deliveryWay"));
    }

    /** Gson sends the app's numbers as 6.0: their whole part, or null. */
    private static String number(String value) {
        return value == null ? null : value.replaceAll("\\.0$", "");
    }
}
