// Stand-in server paths of the group-buying part: brands and their group-buy goods, discount goods, flash sales and their reminders,
// express companies, the tracking numbers sent for returns, a coupon's returns and their progress, return applications, a cross-sale order;
// discount packages, an order's consume records and refunds (a cancelled refund leaves the list); orders placed, paid, shown, listed, cancelled and deleted; shop orders;
// the member's cart and the goods recommended under it; a good's detail and a flash sale's; a group buying and its open groups.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Brands (v2/brand/list), each with the group-buy goods it sells; flash sales (v1/mk/flashSale/...), one selling
 * and one opening in three hours, and the reminders the member sets on them; discount goods (v1/coupon/goods/homeList,
 * then v1/coupon/goods/list by page, cheapest first when asked); express companies, the company a tracking number
 * starting "SF" or "YT" belongs to, and the tracking details sent for each return ({@link #deliveries}). */
public final class GroupBuyRoutes {
    /** Tracking details sent for returns, by return id: number, company name and code. */
    public static final Map<String, List<String>> deliveries = new java.util.LinkedHashMap<>();
    /** Return applications sent, in order: consume id, count, reason code and text, conditions (JSON), return way. */
    public static final List<Map<String, Object>> returnApplications = new ArrayList<>();

    private GroupBuyRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        deliveries.clear();
        List<Map<String, Object>> brands = new ArrayList<>();
        brands.add(map("brandName", "悦读书店", "brandIcon", store.image("brand1"), "brandDes", "城中最大的独立书店",
                "brandList", List.of(good(store, "GB1", "精装文集套票", "99", "128", 1))));
        brands.add(map("brandName", "山野咖啡", "brandIcon", store.image("brand2"), "brandDes", "每日新烘的豆子",
                "brandList", List.of(good(store, "GB2", "双人下午茶", "59", "88", 4))));
        d.route("v2/brand/list", r -> Dispatcher.page(r, brands));

        List<Map<String, Object>> discounts = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            discounts.add(good(store, "GD" + i, "优惠好物" + i, String.valueOf(10 + i * 5), String.valueOf(30 + i * 5), 1));
        }
        d.route("v1/coupon/goods/homeList", r -> map("banners", List.of(), "goods", sorted(discounts, r).subList(0, 10)));
        d.route("v1/coupon/goods/list", r -> Dispatcher.page(r, sorted(discounts, r)));

        List<Map<String, Object>> companies = List.of(map("dictName", "顺丰速运", "dictCode", "SF"),
                map("dictName", "圆通速递", "dictCode", "YTO"));
        d.route("v1/sys/dict/getByTypeExcludeDelete", r -> companies);
        d.route("v1/express/search", r -> {
            String no = r.param("expressNo", "");
            return no.startsWith("SF") ? List.of(map("comName", "顺丰速运", "comCode", "SF"))
                    : no.startsWith("YT") ? List.of(map("comName", "圆通速递", "comCode", "YTO")) : List.of();
        });
        d.route("v1/express/return/addDeliveryInfo", r -> {
            deliveries.put(r.param("returnId"), List.of(r.param("deliverNo"), r.param("expressCompanyName"), r.param("expressCompanyCode")));
            return map();
        });

        List<Map<String, Object>> returns = new ArrayList<>(List.of(
                map("returnId", "R1", "createTime", "2026-12-01 10:00:00", "returnMoney", "99", "returnQuality", 1),
                map("returnId", "R2", "createTime", "2026-12-02 15:30:00", "returnMoney", "59", "returnQuality", 2)));
        d.route("v1/coupon/package/return/record", r -> map("servicePhone", "400-800-0000", "serviceTime", "9:00-21:00",
                "returnGoods", returns));
        d.prefixRoute("v1/order/returnGoods/detail/progress/", r -> returnProgress(last(r)));
        d.route("v1/order/returnGoods/cancel", r -> returns.removeIf(x -> x.get("returnId").equals(r.param("returnId"))) ? map() : map());
        returnApplication(d, store);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String started = day.format(new Date(System.currentTimeMillis() - 86_400_000L));
        String ends = day.format(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        List<Map<String, Object>> packages = List.of(
                discountPackage(store, "DP1", "双人下午茶套餐", "88", "20", started, ends),
                discountPackage(store, "DP2", "周末全家套餐", "168", "50", started, ends));
        d.route("v1/coupon/goods/discountPackage/list", r -> Dispatcher.page(r, packages));
        d.prefixRoute("v1/coupon/goods/discountPackage/detail/", r -> packages.stream()
                .filter(p -> p.get("discountPackageId").equals(last(r))).findFirst().orElse(null));

        // orders placed on the confirm page (a package or a good): unpaid (1) until the pay check finds a payment, then paid (2);
        // my orders list them by tab (0 all, 1 unpaid, 2 paid), newest first; GO1 waits for payment
        Map<String, Map<String, Object>> orders = new java.util.LinkedHashMap<>();
        orders.put("GO1", map("orderNo", "GO1", "orderStatus", 1, "type", 3, "sumTotalAmount", "168", "bizId", "DP2",
                "timeOutStamp", 900, "payType", 0, "createTime", started, "merchantName", "悦读书店", "num", 1,
                "payDiscountAmount", "0", "goods", List.of(map("gbId", "GB1", "title", "精装文集套票", "gbPrice", "50", "num", "1",
                        "picCoverUrl", store.image("GB1"), "orderSubNo", "GO1-1"))));
        // DO1: a paid order sent by express, its good waiting to be sent (commodity state 10) and refundable
        orders.put("DO1", map("orderNo", "DO1", "orderStatus", 2, "type", 2, "sumTotalAmount", "59", "bizId", "GB2", "deliveryWay", 1,
                "deliveryWayLabel", "快递配送", "isCanRefund", 1, "canRefundNum", 1, "payType", 3, "createTime", started,
                "merchantName", "山野咖啡", "num", 1, "payDiscountAmount", "0", "goods", List.of(map("gbId", "GB2", "title", "双人下午茶",
                        "gbPrice", "59", "num", "1", "picCoverUrl", store.image("GB2"), "orderSubNo", "DO1-1",
                        "commodities", List.of(map("commodityState", "10", "num", 1))))));
        d.route("v2/coupon/goods/order/generateOrder", r -> {
            String no = "GO" + (orders.size() + 1);
            int count = Integer.parseInt(r.param("numb", "1"));
            Map<String, Object> pack = packages.stream().filter(p -> p.get("discountPackageId").equals(r.param("discountPackageId", "")))
                    .findFirst().orElse(null);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object g : pack != null ? (List<?>) pack.get("goods") : List.of(map("gbId", r.param("gbId", ""), "title", "精装文集套票", "gbPrice", "99"))) {
                Map<?, ?> good = (Map<?, ?>) g;
                goods.add(map("gbId", good.get("gbId"), "title", good.get("title"), "gbPrice", good.get("gbPrice"), "num", String.valueOf(count),
                        "picCoverUrl", store.image(String.valueOf(good.get("gbId"))), "orderSubNo", no + "-" + (goods.size() + 1)));
            }
            String amount = String.valueOf(count * Integer.parseInt(String.valueOf(pack != null ? pack.get("amount") : "99")));
            orders.put(no, map("orderNo", no, "orderStatus", 1, "type", Integer.parseInt(r.param("type", "0")), "sumTotalAmount", amount,
                    "bizId", pack != null ? pack.get("discountPackageId") : r.param("gbId", ""), "timeOutStamp", 900,
                    "payType", Integer.parseInt(r.param("payType", "0")), "createTime", day.format(new Date()), "goods", goods,
                    "merchantName", "山野咖啡", "num", count, "payDiscountAmount", "0"));
            return map("orderNo", no, "payData", "pay-" + no);
        });
        d.route("v2/goods/order/pay/toPay", r -> map("orderNo", r.param("orderNo"), "payData", "pay-" + r.param("orderNo")));
        d.route("v2/coupon/goods/order/pay/verifyResult", r -> {
            Map<String, Object> order = orders.get(r.param("orderNo", ""));
            // paid only when the pay SDK gave back the order string it was handed, as its stand-in does once it paid
            if (order == null || !("pay-" + order.get("orderNo")).equals(java.net.URLDecoder.decode(r.param("result", ""), java.nio.charset.StandardCharsets.UTF_8))) {
                return map("payResult", "N");
            }
            order.put("orderStatus", 2);
            order.put("payTime", day.format(new Date()));
            order.put("payNo", "PAY" + order.get("orderNo"));
            order.put("payTypeName", Integer.valueOf(3).equals(order.get("payType")) ? "支付宝" : "微信支付");
            return map("payResult", "Y");
        });
        d.route("v5/coupon/goods/order/detail", r -> orders.get(r.param("orderNo", "")));
        // an order's actions: 1 cancels (closed, 4), 2 deletes it
        d.route("v1/coupon/goods/order/action", r -> {
            if (r.param("action", "").equals("2")) {
                orders.remove(r.param("orderNo", ""));
            } else if (r.param("action", "").equals("1") && orders.containsKey(r.param("orderNo", ""))) {
                orders.get(r.param("orderNo", "")).put("orderStatus", 4);
            }
            return map();
        });
        d.route("v7/coupon/goods/order/list", r -> {
            String tab = r.param("orderType", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : orders.values()) {
                if (tab.equals("0") || tab.equals(String.valueOf(order.get("orderStatus")))) {
                    list.add(0, order);
                }
            }
            return Dispatcher.page(r, list);
        });
        // a member's orders paid at the shops: a title row, then one order card (card type 140000)
        d.gatewayMethod("mixc.order.offline.list", r -> Dispatcher.page(r, List.of(map("cardType", 0, "hint", "近三个月的门店订单"),
                map("cardType", 140000, "orderNo", "SO1", "merchantName", "悦读书店", "sumTotalAmount", "128.00",
                        "goods", List.of(map("name", "精装文集", "quantity", "1"), map("name", "书签", "quantity", "2"))))));

        d.route("v2/coupon/goods/order/consume/record", r -> List.of(map("picCoverUrl", store.image("GB1"),
                "consumeRecords", List.of(map("consumeId", "CS1", "consumeCode", "6201 3388", "consumeNum", "1",
                        "consumeTime", "2026-12-03 12:00:00", "consumeShopName", "悦读书店")))));

        List<Map<String, Object>> refunds = new ArrayList<>(List.of(
                map("refundId", "RF1", "refundList", List.of(map("title", "精装文集套票", "applyNum", "1", "applyAmount", "99",
                        "applyTime", "2026-12-04 09:30:00"))),
                map("refundId", "RF2", "refundList", List.of(map("title", "双人下午茶", "applyNum", "2", "applyAmount", "118",
                        "applyTime", "2026-12-05 18:00:00")))));
        d.route("v1/coupon/goods/order/refund/list", r -> refunds);
        d.route("v1/coupon/goods/order/cancelRefund", r -> {
            List<String> ids = List.of(r.param("refundIds", "").split("\\|"));
            refunds.removeIf(x -> ids.contains(x.get("refundId")));
            return map();
        });

        Set<String> reminders = new LinkedHashSet<>();
        java.util.function.Supplier<List<Map<String, Object>>> flashSales = () -> List.of(
                flashSale(store, "FS1", "S1", "招牌牛肉面", "19.9", -10, reminders),
                flashSale(store, "FS2", "S2", "手冲咖啡双杯", "29.9", 180, reminders));
        d.route("v1/mk/flashSale/list", r -> flashSales.get());
        d.prefixRoute("v1/mk/flashSale/remind/subscribe/", r -> reminders.add(last(r)) ? map() : map());
        d.prefixRoute("v1/mk/flashSale/remind/unsubscribe/", r -> reminders.remove(last(r)) ? map() : map());
        // a good's detail: GB1 is a group-buy good (type 2) on sale with the packages above; a flash sale's detail is the listed sale's
        d.prefixRoute("v3/coupon/goods/", r -> goodDetail(store, last(r), "精装文集套票", "99", 2, started, ends, 0, packages));
        d.prefixRoute("v1/mk/flashSale/detail/", r -> flashSales.get().stream()
                .filter(f -> f.get("gbId").equals(last(r))).findFirst().map(f -> goodDetail(store, last(r), (String) f.get("couponName"),
                        (String) f.get("gbPrice"), 1, (String) f.get("saleBeginDate"), (String) f.get("saleEndDate"), (int) f.get("isOpenNofity"),
                        List.of())).orElse(null));

        // The member's cart (gateway mixc.app.cart.*): its goods, listed as one mall's; added, counted and removed in memory.
        List<Map<String, Object>> cart = new ArrayList<>(List.of(map("itemId", "CI1", "marketId", "GB1", "marketType", 2, "type", 1,
                "couponName", "精装文集套票", "gbPrice", "99", "quantity", 1, "minLimitBuyOnce", 1, "maxLimitBuyOnce", 5, "remainStock", 20,
                "imgUrl", store.image("GB1"))));
        d.gatewayMethod("mixc.app.cart.list", r -> cart.isEmpty() ? List.of() : List.of(map("mallNo", "M1", "mallName", "悦读书店", "cartItems", cart)));
        d.gatewayMethod("mixc.app.cart.recommend", r -> Dispatcher.page(r, List.of(map("marketId", "GB2", "title", "双人下午茶", "gbPrice", "59",
                "picCoverUrl", store.image("GB2")))));
        d.gatewayMethod("mixc.app.cart.add", r -> cart.add(map("itemId", "CI" + (cart.size() + 1), "marketId", r.param("skuId", ""), "marketType", Integer.parseInt(r.param("goodsId", "2")), "type", 1,
                "quantity", 1)) ? map("totalQuantity", cart.stream().mapToInt(g -> (int) g.get("quantity")).sum()) : map());
        d.gatewayMethod("mixc.app.cart.quantity.update", r -> {
            cart.stream().filter(g -> g.get("itemId").equals(r.param("itemId"))).forEach(g -> g.put("quantity", Integer.parseInt(r.param("quantity"))));
            return map();
        });
        d.gatewayMethod("mixc.app.cart.delete", r -> cart.removeIf(g -> List.of(r.param("itemIds").split(",")).contains(g.get("itemId"))) ? map() : map());

        // group buying: the list (PG1) and PG1's detail with its open groups (G3's time is up), which the groups sheet lists too
        List<Map<String, Object>> openGroups = List.of(
                map("groupbuyingId", "G1", "avatar", store.image("m1"), "nickname", "小林", "differenceNum", 1, "countDownSec", 3600, "isMine", 0),
                map("groupbuyingId", "G2", "avatar", store.image("m2"), "nickname", "阿杰", "differenceNum", 2, "countDownSec", 7200, "isMine", 0),
                map("groupbuyingId", "G3", "avatar", store.image("m3"), "nickname", "小周", "differenceNum", 1, "countDownSec", 0, "isMine", 0));
        d.route("v1/coupon/goods/groupBuying/list", r -> Dispatcher.page(r, List.of(map("gbId", "PG1", "title", "双人火锅套餐",
                "groupBuyPrice", "99", "marketPrice", "168", "isShowMarketPrice", 1, "picCoverUrl", store.image("PG1"), "groupLimitNum", 2, "status", 1))));
        d.prefixRoute("v1/coupon/goods/groupBuying/", r -> !last(r).equals("PG1") ? null : map("gbId", "PG1", "title", "双人火锅套餐",
                "type", 4, "groupBuyPrice", "99", "marketPrice", "168", "gbPictures", List.of(store.image("PG1")), "gbStartTime", started,
                "gbEndTime", ends, "leftNumb", 50, "buyMaxNumb", 5, "isCardSatisfy", 1, "isCanRefund", 1, "memberPriceCardNames", List.of(),
                "groupLimitNum", "2", "groupbuyingRule", "两人成团，24小时内未成团自动退款", "goodDetail", "<p>两人同行，锅底任选</p>", "groupbuyingNum", openGroups.size(), "groupbuyingList", openGroups));
        d.prefixRoute("v1/coupon/groupbuying/group/", r -> openGroups);
    }

    /** The return application: a consume's goods and how many may go back, the return reasons ("其他" needs a written
     * explanation) and conditions, and each application sent ({@link #returnApplications}). */
    static void returnApplication(Dispatcher d, Store store) {
        returnApplications.clear();
        d.route("v2/order/returnGoods/getConsumeInfo", r -> map("consumeId", r.param("consumeId", "CS1"), "canRefundCount", 2, "payType", 3,
                "goods", map("gbId", "GB1", "title", "精装文集套票", "gbPrice", "50", "num", "2", "picCoverUrl", store.image("GB1"))));
        d.dict.addAll(List.of(
                map("dictType", "RETURN_REASON_TYPE", "dictCode", "01", "dictName", "商品质量问题"),
                map("dictType", "RETURN_REASON_TYPE", "dictCode", "09", "dictName", "其他", "needInput", 1),
                map("dictType", "RETURN_CONDITION_TYPE", "dictCode", "01", "dictName", "商品是否已拆封"),
                map("dictType", "RETURN_CONDITION_TYPE", "dictCode", "03", "dictName", "是否已签署电子协议")));
        d.route("v1/order/returnGoods/apply", r -> returnApplications.add(map("consumeId", r.param("consumeId", ""), "count", r.param("count", ""),
                "returnReasonType", r.param("returnReasonType", ""), "returnReason", r.param("returnReason", ""),
                "returnCondition", r.param("returnCondition", ""), "deliverWay", r.param("deliverWay", ""))) ? map() : map());

        // a cross-sale order (v1/order/sell/*), shipped and waiting to be received: a refund application starts its refund
        // (refund status 1), receiving it completes it (7)
        Map<String, Object> sell = map("orderNo", "XS1", "status", 5, "type", 12, "enableLogistics", true, "commodityNo", "C1",
                "commodityName", "山野咖啡豆礼盒", "picCoverUrl", store.image("XS1"), "sellPrice", "128", "marketPrice", "168",
                "totalQuantity", "1", "totalPrice", "128", "sumTotalAmount", "128", "payTypeName", "支付宝", "payType", 3,
                "payTime", "2026-12-06 10:00:00", "transNo", "PAYXS1", "createTime", "2026-12-06 09:58:00",
                "shopInfo", map("shopId", "S9", "shopName", "山野咖啡"), "logisticsInfo", map("name", "张三", "mobile", "13800001234"),
                "fullAddress", "上海市徐汇区漕溪北路1号", "message", "请工作日送达", "merchantPhone", "021-60000000",
                "pathItemList", List.of(map("context", "快件已到达徐汇营业点", "time", "2026-12-07 15:00:00")));
        d.route("v1/order/sell/detail", r -> sell.get("orderNo").equals(r.param("orderNo", "")) ? sell : null);
        d.route("v1/order/sell/applyRefund", r -> sell.put("refundInfo", map("refundStatus", 1, "createTime", "2026-12-08 10:00:00")) == null ? map() : map());
        d.route("v1/order/sell/confirmReceipt", r -> sell.put("status", 7) == null ? map() : map());
    }

    static Map<String, Object> good(Store store, String gbId, String title, String price, String marketPrice, int status) {
        return map("gbId", gbId, "title", title, "gbPrice", price, "marketPrice", marketPrice, "isShowMarketPrice", 1,
                "status", status, "picCoverUrl", store.image(gbId));
    }

    /** A flash sale beginning the given minutes from now and ending five hours after that. */
    static Map<String, Object> flashSale(Store store, String gbId, String saleId, String name, String price, int beginsIn,
                                         Set<String> reminders) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long begin = System.currentTimeMillis() / 60_000 * 60_000 + beginsIn * 60_000L;
        return map("gbId", gbId, "saleId", saleId, "couponName", name, "gbPrice", price, "marketPrice", "39",
                "isShowMarketPrice", 1, "picCoverUrl", store.image(gbId), "status", 1, "totalStock", 100, "remainStock", 50,
                "isOpenNofity", reminders.contains(gbId) ? 1 : 2, "saleBeginDate", format.format(new Date(begin)),
                "saleEndDate", format.format(new Date(begin + 5 * 3_600_000L)), "createTime", format.format(new Date(begin)));
    }

    /** A good in stock from start to end, for every member card, picked up at one shop, at most 5 a member, with no SKUs. */
    static Map<String, Object> goodDetail(Store store, String gbId, String title, String price, int type, String start, String end,
                                          int notify, List<Map<String, Object>> packages) {
        return map("gbId", gbId, "title", title, "gbPrice", price, "marketPrice", "128", "type", type, "status", 1,
                "gbStartTime", start, "gbEndTime", end, "leftNumb", 50, "sellNumb", 12, "isCardSatisfy", 1, "buyMaxNumb", 5,
                "isCanRefund", 1, "isOpenNofity", notify, "picCoverUrl", store.image(gbId), "gbPictures", List.of(store.image(gbId)),
                "useTimeDesc", "购买后30天内有效", "goodDetail", "<p>一套五册，精装典藏</p>", "buyIntro", "到店出示核销码使用", "reminder", "节假日通用",
                "supportDeliveries", List.of(map("supportDeliveryWay", 5, "supportDeliveryWayName", "到店自提")),
                "applyShopCount", 1, "applyShopList", List.of(map("shopId", "S1", "shopName", "悦读书店", "mallName", "万象城",
                        "shopFloor", "L3", "shopCode", "L312")),
                "discountPackageSize", packages.size(), "discountPackage", packages);
    }

    /** A package on sale, in stock, buyable by every member card, with two goods. */
    static Map<String, Object> discountPackage(Store store, String id, String name, String amount, String saves, String start, String end) {
        return map("discountPackageId", id, "packageName", name, "packageCoverImage", store.image(id), "amount", amount,
                "discountAmount", saves, "gbStartTime", start, "gbEndTime", end, "leftNum", 20, "buyMaxNumb", 5,
                "isCardSatisfy", 1, "isCanRefund", 1, "minLimitBuy", 1, "maxLimitBuyOnce", 5,
                "goods", List.of(map("gbId", "GB1", "title", "精装文集套票", "num", 1, "gbPrice", "50"),
                        map("gbId", "GB2", "title", "双人下午茶", "num", 1, "gbPrice", "58")));
    }

    /** R1 is under review (it may be cancelled); any other return is approved and goes back by express. */
    static Map<String, Object> returnProgress(String returnId) {
        boolean reviewing = returnId.equals("R1");
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(map("approveLevelName", "提交申请", "updateTime", "2026-12-01 10:00:00", "approveState", 1));
        if (!reviewing) {
            steps.add(map("approveLevelName", "审核通过", "approveRemark", "请寄回商品", "updateTime", "2026-12-02 09:00:00", "approveState", 3));
        }
        return map("returnId", returnId, "approveState", reviewing ? "1" : "3", "deliverWay", 1, "progressList", steps);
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
