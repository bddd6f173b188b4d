// Stand-in server paths of the group-buying part: brands and their group-buy goods, discount goods, flash sales and the member's reminders,
// express companies, the tracking numbers sent for the member's returns, a coupon's returns and their progress, return applications, a
// cross-sale order; discount packages, an order's consume records (by order or by consume ids) and refunds (applied; a cancelled refund leaves the list and its goods wait to be sent again), each the member's own
// (the "mobile" of each in Store); the member's orders placed (one good, a
// package or the cart's goods), paid (again), shown, listed, cancelled and deleted, a paid line's consume code, a delivery order's
// good received, an order's new address (a cross-sale one's too) and an instalment order's repayment plan; shop orders; the member's
// cart and the goods recommended under it;
// a good's detail and a flash sale's; a group buying and its open groups. The data stands in Store (seeded here).
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Brands (v2/brand/list), each with the group-buy goods it sells; flash sales (v1/mk/flashSale/...), one selling
 * and one opening in three hours, and the reminders the member sets on them; discount goods (v1/coupon/goods/homeList,
 * then v1/coupon/goods/list by page, cheapest first when asked); express companies (the dictionary's express_company), the
 * company a tracking number belongs to, and the tracking details sent for each return ({@link Store#deliveries}). */
public final class GroupBuyRoutes {

    private GroupBuyRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String started = day.format(new Date(System.currentTimeMillis() - 86_400_000L));
        String ends = day.format(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        seed(store, started, ends);
        d.route("v2/brand/list", r -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Map<String, Object> brand : store.brands) {
                Map<String, Object> item = new LinkedHashMap<>(brand);
                item.put("brandList", goods(store, (List<?>) brand.get("gbIds"), r));
                brands.add(item);
            }
            return Dispatcher.page(r, brands);
        });

        d.route("v1/coupon/goods/homeList", r -> {
            List<Map<String, Object>> goods = sorted(goods(store, store.discountGoods, r), r);
            return map("banners", List.of(), "goods", goods.subList(0, Math.min(10, goods.size())));
        });
        d.route("v1/coupon/goods/list", r -> Dispatcher.page(r, sorted(goods(store, store.discountGoods, r), r)));

        // express companies (the dictionary's express_company); a tracking number starts with the first two letters of its company's code
        store.dict.addAll(List.of(map("dictType", "express_company", "dictName", "顺丰速运", "dictCode", "SF"),
                map("dictType", "express_company", "dictName", "圆通速递", "dictCode", "YTO")));
        d.route("v1/express/search", r -> store.dict.stream().filter(e -> "express_company".equals(e.get("dictType"))
                && r.param("expressNo", "").startsWith(String.valueOf(e.get("dictCode")).substring(0, 2)))
                .map(e -> map("comName", e.get("dictName"), "comCode", e.get("dictCode"))).collect(java.util.stream.Collectors.toList()));
        d.route("v1/express/return/addDeliveryInfo", r -> {
            if (mine(store, r, store.returns).stream().noneMatch(x -> x.get("returnId").equals(r.param("returnId")))) {
                return Dispatcher.fail(Dispatcher.FAIL, "退货记录不存在");
            }
            store.deliveries.put(r.param("returnId"), List.of(r.param("deliverNo"), r.param("expressCompanyName"), r.param("expressCompanyCode")));
            return map();
        });

        // the member's returns with the mall's customer service; an unknown mall is refused
        d.route("v1/coupon/package/return/record", r -> d.ofMall(r, mall -> {
            Map<?, ?> service = (Map<?, ?>) mall.get("returnService");
            return map("servicePhone", service.get("servicePhone"), "serviceTime", service.get("serviceTime"),
                    "returnGoods", mine(store, r, store.returns, "orderSubNo", "couponId"));
        }));
        d.prefixRoute("v1/order/returnGoods/detail/progress/", r -> mine(store, r, store.returns).stream().filter(x -> x.get("returnId").equals(last(r)))
                .findFirst().map(GroupBuyRoutes::returnProgress).orElse(null));
        d.route("v1/order/returnGoods/cancel", r -> store.returns.removeAll(mine(store, r, store.returns).stream()
                .filter(x -> x.get("returnId").equals(r.param("returnId"))).collect(java.util.stream.Collectors.toList())) ? map() : map());
        returnApplication(d, store);

        d.route("v1/coupon/goods/discountPackage/list", r -> Dispatcher.page(r, packagesOf(store, r.param("gbId", ""))));
        d.prefixRoute("v1/coupon/goods/discountPackage/detail/", r -> store.discountPackages.get(last(r)));

        // the member's orders placed on the confirm page (a package or a good): unpaid (1) until the pay check finds a payment,
        // then paid (2); my orders list them by tab (0 all, 1 unpaid, 2 paid, 3 with a refund, 4 a 拼团 whose group waits,
        // 5 with goods sent), newest first
        d.route("v2/coupon/goods/order/generateOrder", r -> d.withMember(r, mobile -> {
            int count = Integer.parseInt(r.param("numb", "1"));
            Map<String, Object> pack = store.discountPackages.get(r.param("discountPackageId", ""));
            Map<String, Object> good = store.goods.get(r.param("gbId", ""));
            if (pack == null && good == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object g : pack != null ? (List<?>) pack.get("goods") : List.of(good)) {
                goods.add(orderGood(store, (Map<?, ?>) g, count));
            }
            BigDecimal amount = new BigDecimal(String.valueOf(pack != null ? pack.get("amount") : good.get("gbPrice"))).multiply(BigDecimal.valueOf(count));
            return placeOrder(store, mobile, r, pack != null ? pack.get("discountPackageId") : good.get("gbId"), goods, amount);
        }));
        // the same from the cart's lines sent (cartItems: their itemId, fromCart 1; they leave the cart) or for one good (gbId, numb);
        // an order of several lines is refunded by line (saleyWay 3; each line isCanRefundGood as its good isCanRefund);
        // a delivery's address (addressInfo, JSON) is the order's receiver and full address
        d.gatewayMethod("mixc.app.order.generateOrder", r -> d.withMember(r, mobile -> {
            List<Map<String, Object>> cart = store.carts.computeIfAbsent(mobile, k -> new ArrayList<>());
            List<Map<String, Object>> lines = new ArrayList<>();
            if ("1".equals(r.param("fromCart"))) {
                for (Object o : new com.google.gson.Gson().fromJson(r.param("cartItems", "[]"), List.class)) {
                    cart.stream().filter(g -> g.get("itemId").equals(((Map<?, ?>) o).get("itemId"))).findFirst().ifPresent(lines::add);
                }
            } else if (store.goods.containsKey(r.param("gbId", ""))) {
                lines.add(map("marketId", r.param("gbId"), "quantity", Integer.parseInt(r.param("numb", "1"))));
            }
            if (lines.isEmpty()) {
                return Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (Map<String, Object> line : lines) {
                Map<String, Object> good = store.goods.get(line.get("marketId"));
                goods.add(orderGood(store, good, (int) line.get("quantity")));
                amount = amount.add(new BigDecimal(String.valueOf(good.get("gbPrice"))).multiply(BigDecimal.valueOf((int) line.get("quantity"))));
            }
            cart.removeAll(lines);
            Map<String, Object> placed = placeOrder(store, mobile, r, lines.get(0).get("marketId"), goods, amount);
            Map<String, Object> order = orderOf(store, r, (String) placed.get("orderNo"));
            if (lines.size() > 1) {
                order.put("saleyWay", 3);
                goods.forEach(g -> g.put("isCanRefundGood", store.goods.get(g.get("gbId")).get("isCanRefund")));
            }
            Map<String, Object> address = new com.google.gson.Gson().fromJson(r.param("addressInfo", "{}"), Map.class);
            if (!address.isEmpty()) {
                order.put("logisticsInfo", map("name", address.get("contact"), "mobile", address.get("contactPhone")));
                order.put("fullAddress", "" + address.getOrDefault("provinceName", "") + address.getOrDefault("cityName", "")
                        + address.getOrDefault("areaName", "") + address.getOrDefault("address", ""));
            }
            return placed;
        }));
        // paying again (the order pages; MultiplePurchaseRestful names the v1 path): the member's unpaid order (or cross-sale
        // order, whose state is its "status"), with the pay type chosen now
        for (String path : List.of("v2/goods/order/pay/toPay", "v1/coupon/goods/order/pay/toPay")) {
            d.route(path, r -> {
                Map<String, Object> order = payableOf(store, r);
                if (order == null || !Integer.valueOf(1).equals(order.get(order.containsKey("orderStatus") ? "orderStatus" : "status"))) {
                    return Dispatcher.fail(Dispatcher.FAIL, order == null ? "订单不存在" : "订单不是待付款状态");
                }
                order.put("payType", Integer.parseInt(r.param("payType", "0")));
                return map("orderNo", order.get("orderNo"), "payData", Dispatcher.payData(order.get("payType"), "pay-" + order.get("orderNo")));
            });
        }
        d.route("v2/coupon/goods/order/pay/verifyResult", r -> {
            Map<String, Object> order = payableOf(store, r);
            // paid only when the pay SDK gave back the order string it was handed, as its stand-in does once it paid
            if (order == null || !("pay-" + order.get("orderNo")).equals(java.net.URLDecoder.decode(r.param("result", ""), java.nio.charset.StandardCharsets.UTF_8))) {
                return map("payResult", "N");
            }
            boolean unpaid = Integer.valueOf(1).equals(order.get("orderStatus"));
            order.put(order.containsKey("orderStatus") ? "orderStatus" : "status", 2);
            order.put("payTime", day.format(new Date()));
            order.put("payNo", "PAY" + order.get("orderNo"));
            order.put("payTypeName", Integer.valueOf(3).equals(order.get("payType")) ? "支付宝" : "微信支付");
            // once paid, a delivery order's goods wait to be sent (commodity state 10), all of them refundable when each good is
            if (unpaid && !List.of(0, 5).contains(order.getOrDefault("deliveryWay", 0))) {
                int count = 0;
                for (Object o : (List<?>) order.get("goods")) {
                    Map<String, Object> good = (Map<String, Object>) o;
                    good.put("commodities", List.of(map("commodityState", "10", "num", Integer.parseInt((String) good.get("num")))));
                    count += Integer.parseInt((String) good.get("num"));
                }
                order.put("isCanRefund", ((List<?>) order.get("goods")).stream().allMatch(g -> Integer.valueOf(1).equals(
                        store.goods.getOrDefault(((Map<?, ?>) g).get("gbId"), map()).get("isCanRefund"))) ? 1 : 0);
                order.put("canRefundNum", count);
            }
            if (unpaid && Integer.valueOf(4).equals(order.get("type"))) {
                joinGroup(store, store.mobileOf(r.param("token")), order, day.format(new Date()));
            }
            return map("payResult", "Y");
        });
        d.route("v5/coupon/goods/order/detail", r -> r.param("orderNo", "").startsWith("GC") ? MarketRoutes.exchangeOrder(store, r) : orderOf(store, r));
        // an order line's consume code (orderSubNo): issued once the order is paid (the line's consumeCodeStatus 1, status 1)
        d.route("v1/coupon/goods/order/getConsumeCode", r -> {
            for (Map<String, Object> order : store.orders.getOrDefault(store.mobileOf(r.param("token")), List.of())) {
                for (Object good : (List<?>) order.get("goods")) {
                    if (r.param("orderSubNo", "").equals(((Map<?, ?>) good).get("orderSubNo"))) {
                        boolean paid = Integer.valueOf(2).equals(order.get("orderStatus"));
                        if (paid) {
                            ((Map<String, Object>) good).put("consumeCodeStatus", 1);
                        }
                        return paid ? map("status", 1) : map("status", 0, "errorMessage", "订单未支付，暂无消费码");
                    }
                }
            }
            return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
        });
        // an order's actions: 1 cancels (closed, 4), 2 deletes it
        d.route("v1/coupon/goods/order/action", r -> {
            Map<String, Object> order = orderOf(store, r);
            if (order != null && r.param("action", "").equals("2")) {
                store.orders.get(store.mobileOf(r.param("token"))).remove(order);
            } else if (order != null && r.param("action", "").equals("1")) {
                order.put("orderStatus", 4);
            }
            return map();
        });
        // a delivery order's good received (its orderSubNo): its shipped lines (commodity state 20) become received (30)
        d.route("v1/coupon/goods/order/delivery/confirmReceipt", r -> {
            Map<String, Object> order = orderOf(store, r);
            List<Map<String, Object>> shipped = new ArrayList<>();
            for (Object good : order == null ? List.of() : (List<?>) order.get("goods")) {
                Object lines = ((Map<?, ?>) good).get("commodities");
                if (r.param("orderSubNo", "").equals(((Map<?, ?>) good).get("orderSubNo")) && lines != null) {
                    ((List<Map<String, Object>>) lines).stream().filter(l -> "20".equals(l.get("commodityState"))).forEach(shipped::add);
                }
            }
            shipped.forEach(l -> l.put("commodityState", "30"));
            return !shipped.isEmpty() ? map() : Dispatcher.fail(Dispatcher.FAIL, order == null ? "订单不存在" : "没有待收货的商品");
        });
        // the repayment plan of the member's order paid by instalments (pay type 13): its page; another order is refused
        d.prefixRoute("v1/pay/repaymentPlan/", r -> {
            Map<String, Object> order = orderOf(store, r, last(r));
            return order != null && Integer.valueOf(13).equals(order.get("payType")) ? map("url", store.baseUrl + "h5/repaymentPlan/" + last(r))
                    : Dispatcher.fail(Dispatcher.FAIL, order == null ? "订单不存在" : "该订单非分期付款");
        });
        d.route("v7/coupon/goods/order/list", r -> {
            String tab = r.param("orderType", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : store.orders.getOrDefault(store.mobileOf(r.param("token")), List.of())) {
                boolean kept = switch (tab) {
                    case "3" -> store.refunds.stream().anyMatch(f -> order.get("orderNo").equals(f.get("orderNo")));
                    case "4" -> Integer.valueOf(4).equals(order.get("type")) && "1".equals(order.get("businessStatus"));
                    case "5" -> ((List<?>) order.get("goods")).stream()
                            .flatMap(g -> ((List<?>) ((Map<String, Object>) g).getOrDefault("commodities", List.of())).stream())
                            .anyMatch(l -> "20".equals(((Map<?, ?>) l).get("commodityState")));
                    default -> tab.equals("0") || tab.equals(String.valueOf(order.get("orderStatus")));
                };
                if (kept) {
                    list.add(0, order);
                }
            }
            return Dispatcher.page(r, list);
        });
        // the member's orders paid at the shops: a title row, then one order card (card type 140000) each
        d.gatewayMethod("mixc.order.offline.list", r -> {
            List<Map<String, Object>> cards = new ArrayList<>(List.of(map("cardType", 0, "hint", "近三个月的门店订单")));
            cards.addAll(mine(store, r, store.shopOrders));
            return Dispatcher.page(r, cards);
        });

        d.route("v2/coupon/goods/order/consume/record", r -> mine(store, r, store.consumeRecords, "orderNo", "orderSubNo"));
        // the same by the consumes' ids (consumeIds, comma-separated; a coupon's consume page), each record with those of its consumes
        d.gatewayMethod("mixc.app.newcoupon.package.consume.record", r -> {
            List<String> ids = List.of(r.param("consumeIds", "").split(","));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> record : mine(store, r, store.consumeRecords)) {
                List<Object> consumes = new ArrayList<>((List<?>) record.get("consumeRecords"));
                consumes.removeIf(c -> !ids.contains(((Map<?, ?>) c).get("consumeId")));
                if (!consumes.isEmpty()) {
                    records.add(new LinkedHashMap<>(record));
                    records.get(records.size() - 1).put("consumeRecords", consumes);
                }
            }
            return records.isEmpty() ? Dispatcher.fail(Dispatcher.FAIL, "消费记录不存在") : records;
        });

        d.route("v1/coupon/goods/order/refund/list", r -> mine(store, r, store.refunds, "orderNo"));
        // a refund applied for the member's order (num of each good, or of the line orderSubNo), with its reason; a delivered
        // good's refund takes only its commodities waiting to be sent (state 10), up to their count, which turn refunding (40),
        // and lowers the order's canRefundNum; with nothing to refund it is refused
        d.route("v1/coupon/goods/order/applyRefund", r -> {
            Map<String, Object> order = orderOf(store, r);
            if (order == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
            }
            String now = day.format(new Date());
            List<Map<String, Object>> lines = new ArrayList<>();
            int refunded = 0;
            for (Object o : (List<?>) order.get("goods")) {
                Map<String, Object> good = (Map<String, Object>) o;
                Object commodities = good.get("commodities");
                int num = Math.min(Integer.parseInt(r.param("num", "1")), commodities == null ? Integer.MAX_VALUE : ((List<?>) commodities).stream()
                        .filter(l -> "10".equals(((Map<?, ?>) l).get("commodityState"))).mapToInt(l -> ((Number) ((Map<?, ?>) l).get("num")).intValue()).sum());
                if (num > 0 && (r.param("orderSubNo", "").isEmpty() || r.param("orderSubNo").equals(good.get("orderSubNo")))) {
                    lines.add(map("title", good.get("title"), "orderSubNo", good.get("orderSubNo"), "applyNum", String.valueOf(num), "applyTime", now, "applyAmount",
                            new BigDecimal(String.valueOf(good.get("gbPrice"))).multiply(new BigDecimal(num)).toPlainString()));
                    refunded += num;
                    if (commodities != null) {
                        good.put("commodities", moved((List<?>) commodities, num, "10", "40"));
                    }
                }
            }
            if (lines.isEmpty()) {
                return Dispatcher.fail(Dispatcher.FAIL, "没有可退款的商品");
            }
            if (order.get("canRefundNum") != null) {
                order.put("canRefundNum", ((Number) order.get("canRefundNum")).intValue() - refunded);
            }
            store.refunds.add(map("mobile", store.mobileOf(r.param("token")), "orderNo", order.get("orderNo"), "refundId", "RF" + System.nanoTime(),
                    "reasonType", r.param("reasonType", ""), "reasonContent", r.param("reasonContent", ""), "refundList", lines));
            return map();
        });
        // a cancelled refund leaves the list; its goods' refunding commodities wait to be sent again and canRefundNum rises by them
        d.route("v1/coupon/goods/order/cancelRefund", r -> {
            List<String> ids = List.of(r.param("refundIds", "").split("\\|"));
            for (Map<String, Object> refund : mine(store, r, store.refunds, "orderNo")) {
                Map<String, Object> order = orderOf(store, r, (String) refund.get("orderNo"));
                if (ids.contains(refund.get("refundId")) && store.refunds.remove(refund) && order != null) {
                    for (Object l : (List<?>) refund.get("refundList")) {
                        int num = Integer.parseInt((String) ((Map<?, ?>) l).get("applyNum"));
                        for (Object o : (List<?>) order.get("goods")) {
                            Map<String, Object> good = (Map<String, Object>) o;
                            if (good.get("orderSubNo").equals(((Map<?, ?>) l).get("orderSubNo")) && good.get("commodities") != null) {
                                good.put("commodities", moved((List<?>) good.get("commodities"), num, "40", "10"));
                            }
                        }
                        if (order.get("canRefundNum") != null) {
                            order.put("canRefundNum", ((Number) order.get("canRefundNum")).intValue() + num);
                        }
                    }
                }
            }
            return map();
        });

        d.route("v1/mk/flashSale/list", r -> goods(store, store.flashSales, r));
        d.prefixRoute("v1/mk/flashSale/remind/subscribe/", r -> remindersOf(store, r).add(last(r)) ? map() : map());
        d.prefixRoute("v1/mk/flashSale/remind/unsubscribe/", r -> remindersOf(store, r).remove(last(r)) ? map() : map());
        // the /groupbuy page's flash sale tab (begun ones sell, the others presell) and the member's followed ones; a reminder set
        // (isNofity 1) or cancelled there, answering how many members are reminded of that sale
        d.route("v2/groupbuy/flashsalelist", r -> flashSaleTabs(store, store.flashSales, r));
        d.route("v2/groupbuy/nofity_list", r -> flashSaleTabs(store, new ArrayList<>(remindersOf(store, r)), r));
        d.route("v1/coupon/goods/nofity", r -> {
            String gbId = r.param("gbId", "");
            if (!store.flashSales.contains(gbId)) {
                return Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
            }
            if (store.mobileOf(r.param("token")) == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            if ("1".equals(r.param("isNofity"))) {
                remindersOf(store, r).add(gbId);
            } else {
                remindersOf(store, r).remove(gbId);
            }
            return map("watchNumb", String.valueOf(store.flashSaleReminders.values().stream().filter(s -> s.contains(gbId)).count()));
        });
        // a good's detail (GB1 is a group-buy good, type 2, on sale with two packages); a flash sale's detail is the listed sale's;
        // an id the store lacks (or not a flash sale) is refused
        d.prefixRoute("v3/coupon/goods/", r -> detail(store, last(r), r));
        d.prefixRoute("v1/mk/flashSale/detail/", r -> store.flashSales.contains(last(r)) ? detail(store, last(r), r)
                : Dispatcher.fail(Dispatcher.FAIL, "商品不存在"));

        // The member's cart (gateway mixc.app.cart.*): its goods under the mall each was added in; added (a good and SKU added
        // again adds to its count), counted and removed.
        d.gatewayMethod("mixc.app.cart.list", r -> d.withMember(r, mobile -> {
            Map<Object, List<Map<String, Object>>> byMall = new LinkedHashMap<>();
            for (Map<String, Object> line : store.carts.getOrDefault(mobile, List.of())) {
                byMall.computeIfAbsent(line.get("mallNo"), k -> new ArrayList<>()).add(line);
            }
            List<Map<String, Object>> malls = new ArrayList<>();
            byMall.forEach((mallNo, lines) -> malls.add(map("mallNo", mallNo, "mallName",
                    store.findMall(String.valueOf(mallNo)) == null ? "" : store.findMall(String.valueOf(mallNo)).get("mallName"), "cartItems", lines)));
            return malls;
        }));
        // the brands' goods not in the member's cart
        d.gatewayMethod("mixc.app.cart.recommend", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> brand : store.brands) {
                for (Map<String, Object> good : goods(store, (List<?>) brand.get("gbIds"), r)) {
                    if (store.carts.getOrDefault(store.mobileOf(r.param("token")), List.of()).stream().noneMatch(g -> g.get("marketId").equals(good.get("gbId")))) {
                        list.add(map("marketId", good.get("gbId"), "title", good.get("title"), "gbPrice", good.get("gbPrice"), "picCoverUrl", good.get("picCoverUrl")));
                    }
                }
            }
            return Dispatcher.page(r, list);
        });
        d.gatewayMethod("mixc.app.cart.add", r -> {
            String mobile = store.mobileOf(r.param("token"));
            Map<String, Object> good = store.goods.get(r.param("gbId", ""));
            if (mobile == null || good == null) {
                return mobile == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
            }
            List<Map<String, Object>> cart = store.carts.computeIfAbsent(mobile, k -> new ArrayList<>());
            int quantity = Integer.parseInt(r.param("quantity", "1"));
            Map<String, Object> line = cart.stream().filter(g -> g.get("marketId").equals(good.get("gbId"))
                    && Objects.equals(g.getOrDefault("skuId", ""), r.param("skuId", ""))).findFirst().orElse(null);
            if (line != null) {
                line.put("quantity", (int) line.get("quantity") + quantity);
            } else {
                cart.add(map("itemId", "CI" + System.nanoTime(), "marketId", good.get("gbId"), "marketType", Integer.parseInt(r.param("type", "0")),
                        "skuId", r.param("skuId", ""), "type", 1, "couponName", good.get("title"), "gbPrice", good.get("gbPrice"),
                        "marketPrice", good.get("marketPrice"), "quantity", quantity, "minLimitBuyOnce", 1, "maxLimitBuyOnce", good.get("buyMaxNumb"),
                        "remainStock", good.get("leftNumb"), "imgUrl", good.get("picCoverUrl"), "saleBeginDate", good.get("gbStartTime"),
                        "saleEndDate", good.get("gbEndTime"), "supportDeliveries", good.get("supportDeliveries"), "mallNo", r.param("mallNo", "")));
            }
            return map("totalQuantity", cart.stream().mapToInt(g -> (int) g.get("quantity")).sum());
        });
        d.gatewayMethod("mixc.app.cart.quantity.update", r -> {
            store.carts.getOrDefault(store.mobileOf(r.param("token")), List.of()).stream().filter(g -> g.get("itemId").equals(r.param("itemId")))
                    .forEach(g -> g.put("quantity", Integer.parseInt(r.param("quantity"))));
            return map();
        });
        d.gatewayMethod("mixc.app.cart.delete", r -> store.carts.getOrDefault(store.mobileOf(r.param("token")), new ArrayList<>())
                .removeIf(g -> List.of(r.param("itemIds").split(",")).contains(g.get("itemId"))) ? map() : map());

        // group buying: the list (goods of type 4, each with the count of its paid 拼团 orders' goods, groupNum) and a group buying's
        // detail with its open groups, which the groups sheet lists too; an id the store lacks (or not a group buying) is refused
        d.route("v1/coupon/goods/groupBuying/list", r -> Dispatcher.page(r, Dispatcher.inMall(r.param("mallNo", ""), store.goods).stream()
                .filter(g -> Integer.valueOf(4).equals(g.get("type"))).map(g -> {
                    Map<String, Object> good = new LinkedHashMap<>(g);
                    good.put("groupNum", store.orders.values().stream().flatMap(List::stream).filter(o -> Integer.valueOf(4).equals(o.get("type"))
                            && Integer.valueOf(2).equals(o.get("orderStatus")) && g.get("gbId").equals(o.get("bizId"))).mapToInt(o -> (int) o.get("num")).sum());
                    return good;
                }).collect(java.util.stream.Collectors.toList())));
        d.prefixRoute("v1/coupon/goods/groupBuying/", r -> store.goods.containsKey(last(r)) && Integer.valueOf(4).equals(store.goods.get(last(r)).get("type"))
                ? detail(store, last(r), r) : Dispatcher.fail(Dispatcher.FAIL, "商品不存在"));
        d.prefixRoute("v1/coupon/groupbuying/group/", r -> groupsOf(store, store.goods.getOrDefault(last(r), map()), r));
    }

    /** A group buying's open groups, each the member's own (isMine 1, with the member's orderNo) where the member paid an order in it. */
    private static List<Map<String, Object>> groupsOf(Store store, Map<String, Object> good, Dispatcher.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) good.getOrDefault("groupbuyingList", List.of())) {
            Map<String, Object> group = new LinkedHashMap<>((Map<String, Object>) o);
            store.orders.getOrDefault(store.mobileOf(r.param("token")), List.of()).stream().filter(x -> x.get("groupbuyingInfo") == o)
                    .findFirst().ifPresent(x -> group.putAll(map("isMine", 1, "orderNo", x.get("orderNo"))));
            list.add(group);
        }
        return list;
    }

    /** A paid 拼团 order joins the open group it was placed for (businessId), else opens one (first in the good's list, of
     * groupLimitNum members, 24 hours); the payer joins it and the order keeps it (groupbuyingInfo): waiting (businessStatus 1)
     * until none is missing, then all its orders are full (2) and it leaves the good's list. */
    private static void joinGroup(Store store, String mobile, Map<String, Object> order, String now) {
        Map<String, Object> good = store.goods.get(order.get("bizId"));
        List<Map<String, Object>> groups = (List<Map<String, Object>>) good.get("groupbuyingList");
        Map<String, Object> user = store.userOf(mobile);
        Map<String, Object> group = groups.stream().filter(g -> g.get("groupbuyingId").equals(order.get("businessId"))
                && (int) g.get("differenceNum") > 0 && (int) g.get("countDownSec") > 0).findFirst().orElse(null);
        if (group == null) {
            group = map("groupbuyingId", "G" + System.nanoTime(), "avatar", user.get("avatar"), "nickname", user.get("nickName"),
                    "differenceNum", Integer.parseInt(String.valueOf(good.get("groupLimitNum"))), "countDownSec", 86400, "isMine", 0,
                    "groupbuyingNumberList", new ArrayList<>());
            groups.add(0, group);
        }
        Map<String, Object> opened = group;
        List<Map<String, Object>> members = (List<Map<String, Object>>) group.computeIfAbsent("groupbuyingNumberList",
                k -> new ArrayList<>(List.of(map("avatar", opened.get("avatar"), "nickName", opened.get("nickname"), "isOrganiser", 1))));
        members.add(map("avatar", user.get("avatar"), "nickName", user.get("nickName"), "createTime", now, "isOrganiser", members.isEmpty() ? 1 : 0));
        group.put("differenceNum", (int) group.get("differenceNum") - 1);
        order.putAll(map("businessId", group.get("groupbuyingId"), "groupbuyingInfo", group, "businessStatus", "1"));
        if ((int) group.get("differenceNum") == 0) {
            groups.remove(group);
            store.orders.values().forEach(list -> list.stream().filter(o -> o.get("groupbuyingInfo") == opened).forEach(o -> o.put("businessStatus", "2")));
        }
        good.put("groupbuyingNum", groups.size());
    }

    /** The return application: the member's consume (of the consume records) with its good and how many may go back, the
     * return reasons ("其他" needs a written explanation) and conditions, and each application sent for a consume of the
     * member ({@link Store#returnApplications}). */
    static void returnApplication(Dispatcher d, Store store) {
        d.route("v2/order/returnGoods/getConsumeInfo", r -> {
            Map<String, Object> consume = consumeOf(store, r);
            Map<String, Object> good = consume == null ? null : store.goods.get(consume.get("gbId"));
            return good == null ? Dispatcher.fail(Dispatcher.FAIL, "消费记录不存在") : map("consumeId", consume.get("consumeId"),
                    "canRefundCount", consume.get("canRefundCount"), "payType", consume.get("payType"), "goods", map("gbId", good.get("gbId"),
                    "title", good.get("title"), "gbPrice", good.get("gbPrice"), "num", consume.get("consumeNum"), "picCoverUrl", good.get("picCoverUrl")));
        });
        d.dict.addAll(List.of(
                map("dictType", "RETURN_REASON_TYPE", "dictCode", "01", "dictName", "商品质量问题"),
                map("dictType", "RETURN_REASON_TYPE", "dictCode", "09", "dictName", "其他", "needInput", 1),
                map("dictType", "RETURN_CONDITION_TYPE", "dictCode", "01", "dictName", "商品是否已拆封"),
                map("dictType", "RETURN_CONDITION_TYPE", "dictCode", "03", "dictName", "是否已签署电子协议")));
        d.route("v1/order/returnGoods/apply", r -> consumeOf(store, r) == null ? Dispatcher.fail(Dispatcher.FAIL, "消费记录不存在")
                : store.returnApplications.add(map("mobile", store.mobileOf(r.param("token")), "consumeId", r.param("consumeId", ""), "count", r.param("count", ""),
                "returnReasonType", r.param("returnReasonType", ""), "returnReason", r.param("returnReason", ""),
                "returnCondition", r.param("returnCondition", ""), "deliverWay", r.param("deliverWay", ""))) ? map() : map());

        // the member's cross-sale order (v1/order/sell/*): a refund application starts its refund (refund status 1), receiving
        // it completes it (7)
        d.route("v1/order/sell/detail", r -> crossSaleOrder(store, r).isEmpty() ? Dispatcher.fail(Dispatcher.FAIL, "订单不存在") : crossSaleOrder(store, r));
        d.route("v1/order/sell/applyRefund", r -> crossSaleOrder(store, r).put("refundInfo", map("refundStatus", 1,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))) == null ? map() : map());
        d.route("v1/order/sell/confirmReceipt", r -> crossSaleOrder(store, r).put("status", 7) == null ? map() : map());
        // a new delivery address for the member's cross-sale (else delivery) order: its receiver and full address
        d.route("v1/order/sell/updateLogisticsAddress", r -> {
            Map<String, Object> order = crossSaleOrder(store, r).isEmpty() ? orderOf(store, r) : crossSaleOrder(store, r);
            if (order == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
            }
            order.put("logisticsInfo", map("name", r.param("name", ""), "mobile", r.param("mobile", "")));
            order.put("fullAddress", r.param("province", "") + r.param("city", "") + r.param("district", "") + r.param("address", ""));
            return map();
        });
    }

    /** A good's commodities with num of those in state from moved into its ones in state to (waiting to be sent, 10, into
     * refunding, 40, and back). */
    private static List<Map<String, Object>> moved(List<?> commodities, int num, String from, String to) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> into = map("commodityState", to, "num", num);
        for (Object o : commodities) {
            Map<String, Object> line = new LinkedHashMap<>((Map<String, Object>) o);
            int count = ((Number) line.get("num")).intValue();
            int taken = from.equals(line.get("commodityState")) ? Math.min(num, count) : 0;
            num -= taken;
            if (to.equals(line.get("commodityState"))) {
                into.put("num", (int) into.get("num") + count);
            } else if (count > taken) {
                line.put("num", count - taken);
                list.add(line);
            }
        }
        list.add(into);
        return list;
    }

    /** The member's cross-sale order of the orderNo sent (an empty one for another's or none). */
    private static Map<String, Object> crossSaleOrder(Store store, Dispatcher.Request r) {
        Map<String, Object> order = store.crossSaleOrders.getOrDefault(r.param("orderNo", ""), map());
        return Objects.equals(order.get("mobile"), store.mobileOf(r.param("token"))) ? order : map();
    }

    /** The entries of the request's member (their "mobile"), with each of the keys sent as sent. */
    private static List<Map<String, Object>> mine(Store store, Dispatcher.Request r, List<Map<String, Object>> all, String... keys) {
        String mobile = store.mobileOf(r.param("token"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : all) {
            boolean match = mobile != null && mobile.equals(item.get("mobile"));
            for (String key : keys) {
                match &= r.param(key, "").isEmpty() || r.param(key).equals(item.get(key));
            }
            if (match) {
                list.add(item);
            }
        }
        return list;
    }

    /** The member's consume of the consumeId sent, with the fields of the record it stands in (gbId, payType), or null. */
    private static Map<String, Object> consumeOf(Store store, Dispatcher.Request r) {
        for (Map<String, Object> record : mine(store, r, store.consumeRecords)) {
            for (Object consume : (List<?>) record.get("consumeRecords")) {
                if (((Map<?, ?>) consume).get("consumeId").equals(r.param("consumeId"))) {
                    Map<String, Object> merged = new LinkedHashMap<>(record);
                    ((Map<?, ?>) consume).forEach((k, v) -> merged.put((String) k, v));
                    return merged;
                }
            }
        }
        return null;
    }

    /** The flash sales of the ids given: those begun sell (seconds left to their end), the others presell (seconds left to their
     * start), each with how many members are reminded of it. */
    private static Map<String, Object> flashSaleTabs(Store store, List<?> ids, Dispatcher.Request r) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> sell = new ArrayList<>();
        List<Map<String, Object>> presell = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Object> sale : goods(store, ids, r)) {
            long begin = format.parse(String.valueOf(sale.get("saleBeginDate"))).getTime();
            long end = format.parse(String.valueOf(sale.get("saleEndDate"))).getTime();
            sale.put("countDownSec", (int) (((begin > now ? begin : end) - now) / 1000));
            sale.put("watchNumb", String.valueOf(store.flashSaleReminders.values().stream().filter(s -> s.contains(sale.get("gbId"))).count()));
            (begin > now ? presell : sell).add(sale);
        }
        return map("sell", sell, "presell", presell);
    }

    /** The flash sales the member of the request is reminded of (none kept for a guest). */
    private static java.util.Set<String> remindersOf(Store store, Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        return mobile == null ? new java.util.HashSet<>() : store.flashSaleReminders.computeIfAbsent(mobile, k -> new java.util.LinkedHashSet<>());
    }

    /** The seed: two brands with a good each (GB1 with two packages, sent by express too), twelve discount goods, a flash sale selling and one opening
     * in three hours, a group buying with three open groups (G3's time is up). A member's returns, refunds, consume records,
     * cross-sale and shop orders are the run's own. */
    static void seed(Store store, String started, String ends) {
        store.discountPackages.put("DP1", discountPackage(store, "DP1", "双人下午茶套餐", "88", "20", started, ends));
        store.discountPackages.put("DP2", discountPackage(store, "DP2", "周末全家套餐", "168", "50", started, ends));
        put(store, good(store, "GB1", "精装文集套票", "99", "128", 2, 1, started, ends, "S1002")).putAll(map("discountPackageIds", List.of("DP1", "DP2"),
                "supportDeliveries", List.of(map("supportDeliveryWay", 5, "supportDeliveryWayName", "到店自提"), map("supportDeliveryWay", 2, "supportDeliveryWayName", "快递配送"))));
        put(store, good(store, "GB2", "双人下午茶", "59", "88", 2, 4, started, ends, "S1001"));
        store.brands.add(map("brandName", "悦读书店", "brandIcon", store.image("brand1"), "brandDes", "城中最大的独立书店", "gbIds", List.of("GB1")));
        store.brands.add(map("brandName", "山野咖啡", "brandIcon", store.image("brand2"), "brandDes", "每日新烘的豆子", "gbIds", List.of("GB2")));
        for (int i = 1; i <= 12; i++) {
            put(store, good(store, "GD" + i, "优惠好物" + i, String.valueOf(10 + i * 5), String.valueOf(30 + i * 5), 0, 1, started, ends, "S1001"));
            store.discountGoods.add("GD" + i);
        }
        put(store, flashSale(store, "FS1", "S1", "招牌牛肉面", "19.9", -10));
        put(store, flashSale(store, "FS2", "S2", "手冲咖啡双杯", "29.9", 180));
        store.flashSales.addAll(List.of("FS1", "FS2"));
        List<Map<String, Object>> openGroups = new ArrayList<>(List.of(
                map("groupbuyingId", "G1", "avatar", store.image("m1"), "nickname", "小林", "differenceNum", 1, "countDownSec", 3600, "isMine", 0),
                map("groupbuyingId", "G2", "avatar", store.image("m2"), "nickname", "阿杰", "differenceNum", 2, "countDownSec", 7200, "isMine", 0),
                map("groupbuyingId", "G3", "avatar", store.image("m3"), "nickname", "小周", "differenceNum", 1, "countDownSec", 0, "isMine", 0)));
        put(store, good(store, "PG1", "双人火锅套餐", "99", "168", 4, 1, started, ends, "S1001")).putAll(map("groupBuyPrice", "99", "memberPriceCardNames", List.of(),
                "groupLimitNum", "2", "groupbuyingRule", "两人成团，24小时内未成团自动退款", "goodDetail", "<p>两人同行，锅底任选</p>",
                "groupbuyingNum", openGroups.size(), "groupbuyingList", openGroups));
    }

    private static Map<String, Object> put(Store store, Map<String, Object> good) {
        store.goods.put((String) good.get("gbId"), good);
        return good;
    }

    /** The goods of the ids given that the store holds in the mall asked (mallNo), in order. */
    private static List<Map<String, Object>> goods(Store store, List<?> gbIds, Dispatcher.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> mall = Dispatcher.inMall(r.param("mallNo", ""), store.goods);
        for (Object gbId : gbIds) {
            if (mall.contains(store.goods.get(gbId))) {
                list.add(describe(store, (String) gbId, r));
            }
        }
        return list;
    }

    /** A good as the store holds it, with whether the member is reminded of its sale (flash sales), the shops where it
     * applies and its packages; an unknown good fails. */
    static Object detail(Store store, String gbId, Dispatcher.Request r) {
        return store.goods.containsKey(gbId) ? describe(store, gbId, r) : Dispatcher.fail(Dispatcher.FAIL, "商品不存在");
    }

    private static Map<String, Object> describe(Store store, String gbId, Dispatcher.Request r) {
        Map<String, Object> detail = new LinkedHashMap<>(store.goods.get(gbId));
        if (detail.containsKey("groupbuyingList")) {
            detail.put("groupbuyingList", groupsOf(store, detail, r));
        }
        if (store.flashSales.contains(gbId)) {
            detail.put("isOpenNofity", remindersOf(store, r).contains(gbId) ? 1 : 2);
        }
        List<Map<String, Object>> shops = ShopRoutes.applyShops(store, gbId);
        detail.put("applyShopCount", shops.size());
        detail.put("applyShopList", shops);
        List<Map<String, Object>> packages = packagesOf(store, gbId);
        detail.put("discountPackageSize", packages.size());
        detail.put("discountPackage", packages);
        return detail;
    }

    /** The packages of a good (all of them when no good is named). */
    private static List<Map<String, Object>> packagesOf(Store store, String gbId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : gbId.isEmpty() ? store.discountPackages.keySet()
                : (List<?>) store.goods.getOrDefault(gbId, map()).getOrDefault("discountPackageIds", List.of())) {
            list.add(store.discountPackages.get(id));
        }
        return list;
    }

    /** An order's line: a good (or a package's good) at its price, count times. */
    private static Map<String, Object> orderGood(Store store, Map<?, ?> good, int count) {
        return map("gbId", good.get("gbId"), "title", good.get("title"), "gbPrice", good.get("gbPrice"), "num", String.valueOf(count),
                "picCoverUrl", store.image(String.valueOf(good.get("gbId"))));
    }

    /** A new order of the member for the goods (type, payType, deliveryWay and a 拼团's groupbuyingId, its businessId, as sent; the
     * first good's label of that way), unpaid; its number and pay data. */
    private static Map<String, Object> placeOrder(Store store, String mobile, Dispatcher.Request r, Object bizId,
                                                  List<Map<String, Object>> goods, BigDecimal amount) {
        String no = "GO" + System.nanoTime();
        int count = 0;
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).put("orderSubNo", no + "-" + (i + 1));
            count += Integer.parseInt((String) goods.get(i).get("num"));
        }
        List<Map<String, Object>> shops = ShopRoutes.applyShops(store, String.valueOf(goods.get(0).get("gbId")));
        String way = r.param("deliveryWay", "0");
        Object wayLabel = ((List<?>) store.goods.getOrDefault(goods.get(0).get("gbId"), map()).getOrDefault("supportDeliveries", List.of())).stream()
                .map(w -> (Map<?, ?>) w).filter(w -> way.equals(String.valueOf(w.get("supportDeliveryWay")))).map(w -> w.get("supportDeliveryWayName")).findFirst().orElse(null);
        store.orders.computeIfAbsent(mobile, k -> new ArrayList<>()).add(map("orderNo", no, "orderStatus", 1,
                "type", Integer.parseInt(r.param("type", "0")), "sumTotalAmount", amount.stripTrailingZeros().toPlainString(), "bizId", bizId,
                "timeOutStamp", 900, "payType", Integer.parseInt(r.param("payType", "0")), "deliveryWay", Integer.parseInt(way), "deliveryWayLabel", wayLabel, "businessId", r.param("groupbuyingId"),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "goods", goods,
                "merchantName", shops.isEmpty() ? "" : shops.get(0).get("shopName"), "num", count, "payDiscountAmount", "0"));
        return map("orderNo", no, "payData", Dispatcher.payData(r.param("payType"), "pay-" + no));
    }

    /** The member's order of the orderNo sent (or given), or null. */
    private static Map<String, Object> orderOf(Store store, Dispatcher.Request r) {
        return orderOf(store, r, r.param("orderNo", ""));
    }

    /** The member's order of the orderNo sent, else the member's cross-sale order of it (null for none). */
    private static Map<String, Object> payableOf(Store store, Dispatcher.Request r) {
        Map<String, Object> order = orderOf(store, r);
        return order != null || crossSaleOrder(store, r).isEmpty() ? order : crossSaleOrder(store, r);
    }

    private static Map<String, Object> orderOf(Store store, Dispatcher.Request r, String orderNo) {
        return store.orders.getOrDefault(store.mobileOf(r.param("token")), List.of()).stream()
                .filter(o -> o.get("orderNo").equals(orderNo)).findFirst().orElse(null);
    }

    /** A flash sale beginning the given minutes from now and ending five hours after that. */
    static Map<String, Object> flashSale(Store store, String gbId, String saleId, String name, String price, int beginsIn) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long begin = System.currentTimeMillis() / 60_000 * 60_000 + beginsIn * 60_000L;
        String start = format.format(new Date(begin));
        Map<String, Object> sale = good(store, gbId, name, price, "39", 1, 1, start, format.format(new Date(begin + 5 * 3_600_000L)), "S1001");
        sale.putAll(map("saleId", saleId, "couponName", name, "totalStock", 100, "remainStock", 50, "saleBeginDate", start,
                "saleEndDate", sale.get("gbEndTime"), "createTime", start));
        return sale;
    }

    /** A good of the mall 1102A001 in stock from start to end, for every member card, at one shop (applyShopIds), at most 5 a member, with no SKUs. */
    static Map<String, Object> good(Store store, String gbId, String title, String price, String marketPrice, int type, int status,
                                    String start, String end, String shopId) {
        return map("gbId", gbId, "mallNo", "1102A001", "couponId", gbId, "title", title, "gbPrice", price, "marketPrice", marketPrice, "isShowMarketPrice", 1,
                "type", type, "status", status, "gbStartTime", start, "gbEndTime", end, "leftNumb", 50, "sellNumb", 12, "isCardSatisfy", 1,
                "buyMaxNumb", 5, "minLimitBuy", 1, "maxLimitBuyOnce", 5, "isCanRefund", 1, "picCoverUrl", store.image(gbId), "gbPictures", List.of(store.image(gbId)),
                "useTimeDesc", "购买后30天内有效", "goodDetail", "<p>一套五册，精装典藏</p>", "buyIntro", "到店出示核销码使用", "reminder", "节假日通用",
                "supportDeliveries", List.of(map("supportDeliveryWay", 5, "supportDeliveryWayName", "到店自提")), "applyShopIds", List.of(shopId));
    }

    /** A package on sale, in stock, buyable by every member card, with two goods. */
    static Map<String, Object> discountPackage(Store store, String id, String name, String amount, String saves, String start, String end) {
        return map("discountPackageId", id, "packageName", name, "packageCoverImage", store.image(id), "amount", amount,
                "discountAmount", saves, "gbStartTime", start, "gbEndTime", end, "leftNum", 20, "buyMaxNumb", 5,
                "isCardSatisfy", 1, "isCanRefund", 1, "minLimitBuy", 1, "maxLimitBuyOnce", 5,
                "goods", List.of(map("gbId", "GB1", "title", "精装文集套票", "num", 1, "gbPrice", "50"),
                        map("gbId", "GB2", "title", "双人下午茶", "num", 1, "gbPrice", "58")));
    }

    /** A return under review (approveState 1) may be cancelled; an approved one (3) goes back by express. */
    static Map<String, Object> returnProgress(Map<String, Object> ret) {
        boolean reviewing = "1".equals(ret.get("approveState"));
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(map("approveLevelName", "提交申请", "updateTime", ret.get("createTime"), "approveState", 1));
        if (!reviewing) {
            steps.add(map("approveLevelName", "审核通过", "approveRemark", "请寄回商品", "updateTime", ret.get("approveTime"), "approveState", 3));
        }
        return map("returnId", ret.get("returnId"), "approveState", ret.get("approveState"), "deliverWay", 1, "progressList", steps);
    }

    private static String last(Dispatcher.Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** The goods by price when priceOrder is asc or desc, else as listed. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> goods, Dispatcher.Request r) {
        List<Map<String, Object>> list = new ArrayList<>(goods);
        String order = r.param("priceOrder", "");
        if (!order.isEmpty()) {
            list.sort((a, b) -> Double.compare(Double.parseDouble((String) a.get("gbPrice")), Double.parseDouble((String) b.get("gbPrice"))));
            if (order.equals("desc")) {
                java.util.Collections.reverse(list);
            }
        }
        return list;
    }
}
