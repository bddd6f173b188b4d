package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the eco shop's flash shops (eco_gateway posts, keyed by their method): the brand list of the
 * eco home (v1/popUpShop/queryBrandList: the shops of the mall sent, mallNo; an unknown mall is refused), a brand's detail pages (v1/popUpShop/queryBrandDetailInfo by
 * baseId: the brand's goods in its showcase, and for a brand with shelves the goods shelves with the brand's series) and a
 * series' goods (v1/popUpShop/queryShowGoodsListBySeriesId: the goods of the seriesId sent, paged). The shops, their goods
 * and each goods' detail are the store's ecoBrands, ecoGoods and ecoGoodsDetails (seeded here).
 * Orders: the snapshot to confirm (v2/app/orders/snapshot: delivery ways, the pay ways of the mall (mallNo sent; as v1/app/pay/ways), remark and price cards, priced at the
 * count of the goods' SKU sent (spuId, skuId, num; an unknown one is refused); delivery
 * way 6, the default, goes to the member's address that the address sent names, else the member's first (UserRoutes keeps
 * them; its fullAddress of its area names), and costs 10 more), and the order created from it (v1/app/orders/confirm), kept in the
 * store's ecoOrders with the member's mobile, its goods, SKU and count, its address (delivery), its mall (mallNo sent), its state and
 * time (finalTime): the member's order's detail
 * (v1/app/orders/detail: price card, the
 * state's buttons, mallCode and finalTime; a paid order's refund links, a refunding one's refund detail link), cancel while
 * unpaid, receive once shipped, the refund check (v1/refund/checkApply: none while unpaid or refunding), the refund pages
 * (h5/eco/refund: a form posting to eco/refund/apply, which makes the order REFUNDING with its refund's way and amount;
 * h5/eco/refund/detail) and paying again (v1/app/orders/topay). The order
 * string names this server's payment notice path (eco/pay/notify) as its notify_url: the pay SDK's stand-in posts the string
 * there only when it paid, which makes the order PAID; the pay check (v1/app/orders/verify-status) answers "Y" for a paid order.
 * Paying again picks from the pay ways of the order's mall (v1/app/pay/ways, Store.payWays).
 * Product detail (v1/app/goods/detail: the goods' card groups and base info at a SKU; a goods the store lacks answers 404) and
 * its SKU panel (v1/app/goods/specs: the colour spec floor, the picked SKU's page, price and order snapshot: goods, SKU, count 1).
 */
public final class EcoRoutes {
    private EcoRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        List<Map<String, Object>> brands = store.ecoBrands;
        List<Map<String, Object>> goods = store.ecoGoods;
        brands.add(map("baseId", "b1", "mallNo", "1102A001", "theme", "DARK", "logo", map("url", "static/eco_logo1.png", "type", "IMAGE"),
                "background", map("url", "static/eco_bg1.png", "type", "IMAGE"), "series", List.of(map("seriesId", "s1", "seriesName", "全部商品"))));
        brands.add(map("baseId", "b2", "mallNo", "1102A001", "theme", "BRIGHT", "logo", map("url", "static/eco_logo2.png", "type", "IMAGE"),
                "background", map("url", "static/eco_bg2.png", "type", "IMAGE"), "shelves", true,
                "series", List.of(map("seriesId", "s2", "seriesName", "帽子"), map("seriesId", "s3", "seriesName", "围巾"))));
        goods.add(map("baseId", "b1", "seriesId", "s1", "goodsName", "限定帆布包", "subtitle", "快闪店首发", "picUrl", "static/eco_goods1.png",
                "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g1"));
        goods.add(map("baseId", "b1", "seriesId", "s1", "goodsName", "联名水杯", "subtitle", "数量有限", "picUrl", "static/eco_goods2.png",
                "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g2"));
        goods.add(map("baseId", "b2", "seriesId", "s2", "goodsName", "针织毛线帽", "subtitle", "冬季新品", "picUrl", "static/eco_goods3.png",
                "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g3"));
        goods.add(map("baseId", "b2", "seriesId", "s3", "goodsName", "羊毛围巾", "subtitle", "限量联名", "picUrl", "static/eco_goods4.png",
                "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=g4"));
        // each goods' detail: its shop and its SKUs, one colour spec ("颜色") each
        store.ecoGoodsDetails.put("g1", map("goodsName", "限定帆布包", "subtitle", "快闪店首发", "shopName", "限定帆布包 城东中心快闪店",
                "addressDesc", "城东中心 L1", "telephone", "0571-88888888", "skus", List.of(
                        map("skuId", "k1", "specDetailId", "c1", "spec", "米白", "price", "199.00", "picUrl", "static/eco_goods1.png"),
                        map("skuId", "k2", "specDetailId", "c2", "spec", "黑色", "price", "219.00", "picUrl", "static/eco_goods1b.png"))));
        store.ecoGoodsDetails.put("g2", map("goodsName", "联名水杯", "subtitle", "数量有限", "shopName", "联名水杯 城东中心快闪店",
                "addressDesc", "城东中心 L1", "telephone", "0571-88888888", "skus", List.of(
                        map("skuId", "k3", "specDetailId", "c3", "spec", "透明", "price", "59.00", "picUrl", "static/eco_goods2.png"))));
        store.ecoGoodsDetails.put("g3", map("goodsName", "针织毛线帽", "subtitle", "冬季新品", "shopName", "针织毛线帽 城西广场快闪店",
                "addressDesc", "城西广场 B1", "telephone", "0571-66666666", "skus", List.of(
                        map("skuId", "k4", "specDetailId", "c4", "spec", "灰色", "price", "89.00", "picUrl", "static/eco_goods3.png"))));
        store.ecoGoodsDetails.put("g4", map("goodsName", "羊毛围巾", "subtitle", "限量联名", "shopName", "羊毛围巾 城西广场快闪店",
                "addressDesc", "城西广场 B1", "telephone", "0571-66666666", "skus", List.of(
                        map("skuId", "k5", "specDetailId", "c5", "spec", "驼色", "price", "159.00", "picUrl", "static/eco_goods4.png"))));
        d.gatewayMethod("v1/popUpShop/queryBrandList", r -> d.ofMall(r, mall -> map("brandInfo", Dispatcher.inMall(r.param("mallNo"), brands))));
        d.gatewayMethod("v1/popUpShop/queryBrandDetailInfo", r -> {
            for (Map<String, Object> brand : brands) {
                if (brand.get("baseId").equals(r.param("baseId"))) {
                    Map<String, Object> showCase = map("bgPicUrl", "static/eco_show.png", "showCaseGoodsList", goods.stream()
                            .filter(g -> g.get("baseId").equals(brand.get("baseId"))).collect(java.util.stream.Collectors.toList()));
                    List<Map<String, Object>> series = new ArrayList<>();
                    for (Map<String, Object> s : (List<Map<String, Object>>) brand.get("series")) {
                        series.add(map("seriesName", s.get("seriesName"), "url", "/eco/flash/goodList?seriesId=" + s.get("seriesId")));
                    }
                    Map<String, Object> shelves = map("bgPicUrl", "static/eco_shelves.png", "seriesList", series);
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
            Map<String, Object> sku = sku(store, r.param("spuId"), r.param("skuId"));
            if (sku == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
            }
            Map<String, Object> mall = store.findMall(r.param("mallNo", ""));
            return map("items", List.of(
                map("cardType", 1300006, "cardItem", map("items", List.of(
                        map("deliveryWay", 6, "title", "快递配送", "address", address(store, r), "selected", way.equals("7") ? "0" : "1"),
                        map("deliveryWay", 7, "title", "到店自提", "selected", way.equals("7") ? "1" : "0",
                                "address", map("fullAddress", (mall == null ? "" : mall.get("mallName")) + " L1 快闪店", "businessHours", "10:00-22:00"))))),
                map("cardType", 1300005, "cardItem", map("payTypeList", payWays(store, r.param("mallNo", "")))),
                map("cardType", 1300007, "cardItem", map("remark", r.param("remark", ""))),
                map("cardType", 1300004, "cardItem", price(sku, count(r), way.equals("6")))));
        });
        List<Map<String, Object>> orders = store.ecoOrders;
        d.gatewayMethod("v1/app/orders/confirm", r -> {
            if (deliveryWay(r).equals("6") && r.param("address") == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "请选择收货地址");
            }
            if (store.mobileOf(r.param("token")) == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            if (sku(store, r.param("spuId"), r.param("skuId")) == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
            }
            String orderNo = "E" + (1001 + orders.size());
            Map<String, Object> order = map("mobile", store.mobileOf(r.param("token")), "orderNo", orderNo, "payType",
                    Integer.parseInt(number(r.param("payType", "96"))), "deliveryWay", deliveryWay(r), "spuId", r.param("spuId"), "skuId", r.param("skuId"), "num", count(r),
                    "state", "UNPAID", "mallNo", r.param("mallNo"), "finalTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.put("address", deliveryWay(r).equals("6") ? address(store, r) : null);
            order.put("payData", payData(store, order));
            orders.add(order);
            return order;
        });
        d.gatewayMethod("v1/app/orders/detail", r -> {
            Map<String, Object> order = find(store, r);
            if (order == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
            }
            // buttons (clickEventType): 1 contact, 2 refund, 3 refund detail, 4 confirm receipt, 5 pay, 6 buy again, 7 cancel
            List<Map<String, Object>> buttons = new ArrayList<>();
            switch (String.valueOf(order.get("state"))) {
                case "UNPAID":
                    buttons.add(button("取消订单", 2, 7));
                    buttons.add(button("继续支付", 1, 5));
                    break;
                case "CANCELLED":
                    buttons.add(button("重新购买", 1, 6));
                    break;
                case "REFUNDING":
                    buttons.add(button("联系商家", 2, 1));
                    buttons.add(button("申请退款", 2, 2));
                    buttons.add(button("退款详情", 1, 3));
                    break;
                default:
                    buttons.add(button("联系商家", 2, 1));
                    buttons.add(button("申请退款", 2, 2));
                    buttons.add(button("确认收货", 1, 4));
            }
            Map<String, Object> baseInfo = map("operateItems", buttons, "finalTime", order.get("finalTime"), "mallCode", order.get("mallNo"), "merchantTelNo", "057100000000",
                    "goodsDetailUrl", "mixc://app/eco/productDetail?gbId=" + order.get("spuId"));
            if (refundable(order)) {
                baseInfo.put("refundOnlyUrl", store.baseUrl + "h5/eco/refund?orderNo=" + order.get("orderNo") + "&refundWay=1");
                baseInfo.put("refundAndReturnUrl", store.baseUrl + "h5/eco/refund?orderNo=" + order.get("orderNo") + "&refundWay=2");
            } else if (order.get("refund") != null) {
                baseInfo.put("refundDetailUrl", store.baseUrl + "h5/eco/refund/detail?orderNo=" + order.get("orderNo"));
            }
            return map("items", List.of(map("cardType", 1300004, "cardItem", total(store, order))), "baseInfo", baseInfo);
        });
        // the refund page of a paid order (the way picked: 1 refund only, 2 return and refund), whose form posts the order, the
        // way and the amount (the order's total) to eco/refund/apply: the order turns REFUNDING and keeps them as its refund
        d.route("h5/eco/refund", r -> {
            Map<String, Object> order = byNo(store, r.param("orderNo"));
            if (order == null || !refundable(order)) {
                return Dispatcher.html("申请退款", "<p>订单不可退款</p>");
            }
            String way = "2".equals(r.param("refundWay")) ? "2" : "1";
            Object amount = total(store, order).get("totalPrice");
            return Dispatcher.html("申请退款", "<form method=\"post\" action=\"" + store.baseUrl + "eco/refund/apply\"><p>订单 " + order.get("orderNo") + "</p><p>"
                    + (way.equals("2") ? "退货退款" : "仅退款") + "</p><p>退款金额 ￥" + amount + "</p><input type=\"hidden\" name=\"orderNo\" value=\""
                    + order.get("orderNo") + "\"><input type=\"hidden\" name=\"refundWay\" value=\"" + way + "\"><input type=\"hidden\" name=\"refundAmount\" value=\""
                    + amount + "\"><button type=\"submit\">提交申请</button></form>");
        });
        d.route("eco/refund/apply", r -> {
            Map<String, Object> order = byNo(store, r.param("orderNo"));
            if (order == null || !refundable(order)) {
                return Dispatcher.html("申请退款", "<p>订单不可退款</p>");
            }
            order.put("state", "REFUNDING");
            order.put("refund", map("refundWay", r.param("refundWay"), "refundAmount", r.param("refundAmount"),
                    "applyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            return Dispatcher.html("申请退款", "<p>退款申请已提交</p><a href=\"" + store.baseUrl + "h5/eco/refund/detail?orderNo=" + order.get("orderNo") + "\">退款详情</a>");
        });
        // the refund's page: the way, amount and time the order's refund keeps
        d.route("h5/eco/refund/detail", r -> {
            Map<String, Object> order = byNo(store, r.param("orderNo"));
            @SuppressWarnings("unchecked")
            Map<String, Object> refund = order == null ? null : (Map<String, Object>) order.get("refund");
            return Dispatcher.html("退款详情", refund == null ? "<p>暂无退款</p>" : "<p>退款处理中</p><p>" + ("2".equals(refund.get("refundWay")) ? "退货退款" : "仅退款")
                    + "</p><p>退款金额 ￥" + refund.get("refundAmount") + "</p><p>申请时间 " + refund.get("applyTime") + "</p>");
        });
        d.gatewayMethod("v1/app/orders/cancel", r -> action(store, r, "UNPAID", "CANCELLED", "订单不可取消"));
        d.gatewayMethod("v1/app/orders/receive", r -> action(store, r, "SHIPPED", "RECEIVED", "订单未发货"));
        d.gatewayMethod("v1/refund/checkApply", r -> {
            Map<String, Object> order = find(store, r);
            return order != null && "UNPAID".equals(order.get("state")) ? map("action", "2", "content", "订单未支付，无需退款")
                    : order != null && "REFUNDING".equals(order.get("state")) ? map("action", "2", "content", "退款处理中") : map();
        });
        d.gatewayMethod("v1/app/orders/topay", r -> {
            Map<String, Object> order = find(store, r);
            if (order == null || !"UNPAID".equals(order.get("state"))) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不可支付");
            }
            order.put("payType", Integer.parseInt(number(r.param("payType", "96"))));
            order.put("payData", payData(store, order));
            return order;
        });
        // the pay ways of paying an order again (a GET of v1/app/pay/ways): the store's, less those of another mall than the
        // mallCode sent (else the member's mall, mallNo); an unknown mall is refused
        store.payWays.add(map("payType", 96, "payTypeName", "微信支付"));
        store.payWays.add(map("payType", 3, "payTypeName", "支付宝"));
        d.route("v1/app/pay/ways", r -> {
            String mall = r.param("mallCode", r.param("mallNo", ""));
            if (store.findMall(mall) == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "商场不存在");
            }
            return map("payTypeList", payWays(store, mall));
        });
        d.route("eco/pay/notify", r -> {
            orders.stream().filter(o -> "UNPAID".equals(o.get("state")) && o.get("payData").equals(r.body)).forEach(o -> o.put("state", "PAID"));
            return map();
        });
        d.gatewayMethod("v1/app/orders/verify-status", r -> {
            Map<String, Object> order = find(store, r);
            return map("orderNo", r.param("orderNo"), "payResult", order != null && "PAID".equals(order.get("state")) ? "Y" : "N");
        });
        // Product detail (the goods of the spuId sent, one spec "颜色": a SKU each colour) and its SKU panel.
        d.gatewayMethod("v1/app/goods/detail", r -> {
            Map<String, Object> detail = store.ecoGoodsDetails.get(r.param("spuId", ""));
            if (detail == null) {
                return Dispatcher.fail(404, "商品不存在");
            }
            return goodsPage(r.param("spuId"), detail, pick(detail, "skuId", r.param("skuId", "")));
        });
        d.gatewayMethod("v1/app/goods/specs", r -> {
            Map<String, Object> detail = store.ecoGoodsDetails.get(r.param("spuId", ""));
            if (detail == null) {
                return Dispatcher.fail(404, "商品不存在");
            }
            Map<String, Object> sku = pick(detail, "specDetailId", String.join(",", new com.google.gson.Gson().fromJson(r.param("specDetailIds", "[]"), String[].class)));
            List<Map<String, Object>> colors = new ArrayList<>();
            for (Map<String, Object> s : skus(detail)) {
                colors.add(map("specDetailId", s.get("specDetailId"), "content", s.get("spec"), "selected", s == sku));
            }
            return map("items", List.of(map("cardType", 1300001, "cardItem",
                            map("specList", List.of(map("specInfoId", "color", "specName", "颜色", "specDetails", colors))))),
                    "extraInfo", map("goodsInfo", goodsPage(r.param("spuId"), detail, sku),
                            "baseInfo", map("skuId", sku.get("skuId"), "price", "¥" + new java.math.BigDecimal((String) sku.get("price"))
                                            .stripTrailingZeros().toPlainString(), "specDesc", "已选：" + sku.get("spec"), "picUrl", sku.get("picUrl")),
                            "orderSnapshot", map("buyType", "NORMAL", "spuId", r.param("spuId"), "skuId", sku.get("skuId"), "num", 1)));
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

    /** The mall's pay ways: the store's, less those of another mall (their mallCode). */
    private static List<Map<String, Object>> payWays(Store store, String mall) {
        return store.payWays.stream().filter(w -> mall.equals(w.getOrDefault("mallCode", mall))).toList();
    }

    /** The order of the orderNo (any member's: the refund pages carry no token), or null. */
    private static Map<String, Object> byNo(Store store, String orderNo) {
        return store.ecoOrders.stream().filter(o -> o.get("orderNo").equals(orderNo)).findFirst().orElse(null);
    }

    /** The member's delivery address that the address sent names (its addressId), else the member's first; null for none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> address(Store store, Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        Map<String, Object> chosen = null;
        Object sent = new com.google.gson.Gson().fromJson(r.param("address", "{}"), Map.class).get("addressId");
        for (Object o : mobile == null ? List.of() : (List<?>) store.userOf(mobile).getOrDefault("addresses", List.of())) {
            Map<String, Object> a = (Map<String, Object>) o;
            if (chosen == null || String.valueOf(a.get("addressId")).equals(sent)) {
                chosen = a;
            }
        }
        return chosen == null ? null : withFullAddress(new java.util.LinkedHashMap<>(chosen));
    }

    /** The address given, with its one line (the province, city and area names and address) as fullAddress. */
    static Map<String, Object> withFullAddress(Map<String, Object> address) {
        address.put("fullAddress", "" + address.getOrDefault("provinceName", "") + address.getOrDefault("cityName", "")
                + address.getOrDefault("areaName", "") + address.get("address"));
        return address;
    }

    /** The order's pay data for its pay type: the order string names the server's eco/pay/notify as notify_url. */
    private static String payData(Store store, Map<String, Object> order) {
        return Dispatcher.payData(order.get("payType"), "pay-" + order.get("orderNo") + "&notify_url=" + store.baseUrl + "eco/pay/notify");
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

    /** A paid order, neither refunding nor cancelled, may be refunded. */
    private static boolean refundable(Map<String, Object> order) {
        return List.of("PAID", "SHIPPED", "RECEIVED").contains(order.get("state"));
    }

    /** The order's price card: num of its SKU, by its delivery way. */
    private static Map<String, Object> total(Store store, Map<String, Object> order) {
        return price(sku(store, order.get("spuId"), order.get("skuId")), (Integer) order.get("num"), "6".equals(order.get("deliveryWay")));
    }

    private static Map<String, Object> button(String text, int styleType, int clickEventType) {
        return map("text", text, "styleType", styleType, "clickEventType", clickEventType);
    }

    /** The price of num of the SKU; delivery to the address costs 10.00. */
    private static Map<String, Object> price(Map<String, Object> sku, int num, boolean express) {
        java.math.BigDecimal goods = new java.math.BigDecimal((String) sku.get("price")).multiply(java.math.BigDecimal.valueOf(num));
        return express ? map("goodsPrice", goods.toPlainString(), "deliveryPrice", "10.00", "totalPrice", goods.add(new java.math.BigDecimal("10.00")).toPlainString())
                : map("goodsPrice", goods.toPlainString(), "totalPrice", goods.toPlainString());
    }

    /** The order's count (num): 1 unless the app sends another. */
    private static int count(Dispatcher.Request r) {
        return Integer.parseInt(number(r.param("num", "1")));
    }

    /** The SKU (skuId) of the store's goods (spuId), or null. */
    private static Map<String, Object> sku(Store store, Object spuId, Object skuId) {
        Map<String, Object> detail = store.ecoGoodsDetails.get(String.valueOf(spuId));
        return detail == null ? null : skus(detail).stream().filter(s -> s.get("skuId").equals(skuId)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> skus(Map<String, Object> detail) {
        return (List<Map<String, Object>>) detail.get("skus");
    }

    /** The goods' SKU whose field has the value sent, else its first. */
    private static Map<String, Object> pick(Map<String, Object> detail, String field, String value) {
        return skus(detail).stream().filter(s -> s.get(field).equals(value)).findFirst().orElse(skus(detail).get(0));
    }

    /** The detail page of a goods at one SKU: head (album and SKU row), service tag, shop, divider and picture-text cards, and its base info. */
    private static Map<String, Object> goodsPage(String spuId, Map<String, Object> detail, Map<String, Object> sku) {
        Object skuId = sku.get("skuId");
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, Object> s : skus(detail)) {
            skus.add(map("skuId", s.get("skuId"), "url", s.get("picUrl"), "selected", s == sku));
        }
        List<Map<String, Object>> cards = List.of(
                map("cardType", 1200001, "cardItem", map("spuId", spuId, "segmentList", List.of(map("title", "商品",
                        "mediaList", List.of(map("skuId", skuId, "url", sku.get("picUrl"))), "skuList", skus)))),
                map("cardType", 1200003, "cardItem", map("tag", "7天无理由退换", "content", "签收后7天内可申请退换")),
                map("cardType", 1200004, "cardItem", map("name", detail.get("shopName"), "addressDesc", detail.get("addressDesc"), "telephone", detail.get("telephone"))),
                map("cardType", 1200006, "cardItem", map("height", "8")),
                map("cardType", 1200005, "cardItem", map("content", "<p>" + detail.get("goodsName") + "（" + skuId + "）</p>")));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            groups.add(map("groupType", 1, "cards", List.of(card)));
        }
        return map("groups", groups, "extraInfo", map("baseInfo", map("skuId", skuId, "specDetailIds", List.of(sku.get("specDetailId")),
                "bottomParams", List.of(map("btnContent", "立即购买", "btnStyle", "1")),
                "shareInfo", map("shareTitle", detail.get("goodsName"), "shareContent", detail.get("subtitle")))));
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
