// Stand-in for the mall's back end: maps each path (and each gateway method) the app calls to a handler.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Answers the REST paths relative to the app's HOST (v1/..., v2/...) and the POSTs to the gateway
 * (path "gateway", rewritten by the app to "mixc/gateway") keyed by their "method" parameter. JSON
 * answers use the app's envelope: code (0 is success), message, timestamp, data.
 */
public class Dispatcher implements HttpHandler {

    /** Codes the app knows (BaseRestfulConstant). */
    static final int OK = 0;
    static final int FAIL = -1;
    static final int RELOGIN = 401;

    /** One request: path without the leading slash, query and form parameters, raw body (as text and as sent). */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";
        public byte[] bytes = new byte[0];

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    /** An answer other than plain success (an error code, or a non-JSON body). */
    static class Reply {
        int code;
        String message;
        Object data;
        int status = 200;
        String contentType;
        byte[] raw;
    }

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final Store store;
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** routes whose last part is a path parameter or a file name, by prefix */
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> gatewayMethods = new LinkedHashMap<>();
    /** the system dictionary (v1/sys/dict/getByType and getByTypeExcludeDelete, Store.dict): each part adds its entries;
     * a request names its types, comma-separated */
    final List<Map<String, Object>> dict;

    public Dispatcher(Store store) {
        this.store = store;
        this.dict = store.dict;
        Handler gateway = this::gateway;
        routes.put("gateway", gateway);
        routes.put("mixc/gateway", gateway);
        routes.put("eco_gateway", gateway);
        routes.put("ecom", gateway);
        prefixRoutes.put("ecom/", gateway);
        prefixRoutes.put("static/", this::image);
        // the coupon centre's tags (COUPON_CENTER_TAGS) are the mall's (couponTags; an unknown mall is refused)
        routes.put("v1/sys/dict/getByType", r -> {
            List<String> types = List.of(r.param("dictType", "").split(","));
            List<Object> list = dict.stream().filter(e -> types.contains(e.get("dictType"))).collect(Collectors.toList());
            return !types.contains("COUPON_CENTER_TAGS") ? list : ofMall(r, mall -> {
                list.addAll((List<?>) mall.get("couponTags"));
                return list;
            });
        });
        routes.put("v1/sys/dict/getByTypeExcludeDelete", routes.get("v1/sys/dict/getByType"));

        // start: splash ad, configuration, mall choice
        routes.put("v2/ad", r -> store.ad);
        routes.put("v3/config", this::config);
        routes.put("v2/mall/malls", r -> store.malls);
        prefixRoutes.put("v3/mall/mallShopInfo/", this::mallInfo);
        routes.put("v1/mall/shopmap", r -> shopMaps());
        routes.put("v1/agreement/accept", this::acceptAgreement);
        routes.put("v1/member/gray/strategy", r -> store.updateStrategy);
        routes.put("v3/member/config", this::memberConfig);
        routes.put("v1/recommend/homeBuoy", r -> ofMall(r, "homeBuoy"));
        // the space tab's page, the mall's (an unknown mall is refused)
        gatewayMethods.put("mixc.app.mixcmarket.detail", r -> ofMall(r, "space"));
        routes.put("v1/recommend/homeBuoyAction", this::recordAction);
        routes.put("v1/dialog/action", this::recordAction);

        // home
        routes.put("v6/homepage", this::homepage);
        routes.put("v1/homepageEvent", r -> page(r, homeEvents(r)));
        routes.put("v1/mixcMarketGift", r -> page(r, inMall(r.param("mallNo", ""), store.gifts)));
        routes.put("v1/gift/listByCateGory", r -> page(r, inMall(r.param("mallNo", ""), store.gifts)));
        routes.put("v1/coupon/goods/listByCateGory", r -> inMall(r.param("mallNo", ""), store.goods).stream()
                .filter(g -> r.param("labelId", "").isEmpty() || r.param("labelId").equals(g.get("labelId"))).collect(Collectors.toList()));
        routes.put("v1/newGiftList", r -> ofMall(r, "newGifts"));
        gatewayMethods.put("mixc.app.index.homepage", this::homeCards);
        gatewayMethods.put("mixc.app.merchant.merchantHotWords", this::hotWords);
        gatewayMethods.put("mixc.app.smart.promotion.popupPlanClick", this::recordAction);

        // login and the member
        routes.put("v2/sendCheckCode", this::sendCheckCode);
        routes.put("v1/verifyCheckCode", this::verifyCheckCode);
        routes.put("v1/loginByCheckCode", this::loginByCheckCode);
        routes.put("v3/login", this::loginByPassword);
        routes.put("v3/setPwd", this::setPassword);
        routes.put("v1/logout", this::logout);
        gatewayMethods.put("mixc.app.member.loginByPnvsToken", this::loginByCarrierToken);
        gatewayMethods.put("mixc.app.member.loginByWeChatAuthCode", this::loginByWeChatCode);
        gatewayMethods.put("mixc.app.member.loginByAccessCodeAndMobile", this::loginByWeChatAndMobile);
        gatewayMethods.put("mixc.app.member.getBoundState", this::wechatBoundState);
        gatewayMethods.put("mixc.wx.user.unboundByMallCodeUserId", this::unbindWeChat);
        routes.put("v4/member/getPersonalData", this::personalData);
        routes.put("v1/member/personalCenter", this::personalCenter);
        routes.put("v2/member/personalCenter", this::personalCenter);
        gatewayMethods.put("mixc.app.personal.center.menus", this::personalCenter);
        gatewayMethods.put("mixc.app.coupon.pkg.count.v3", r -> map("availableCouponCount", couponCount(member(r))));
        // when the member's level ends and what was spent towards it; the tier badge of the member's centurion card
        gatewayMethods.put("mixc.app.member.memberConsumption", r -> member(r) == null ? fail(RELOGIN, "请先登录")
                : store.userOf(member(r)).get("consumption"));
        gatewayMethods.put("mixc.app.member.centurion.card.tier", this::centurionTier);
        // the password activity (home page pull rope): its config, and opening it with a code
        gatewayMethods.put("mixc.app.psw.activity.config", r -> pswConfig());
        gatewayMethods.put("mixc.app.psw.activity.open", this::openPswActivity);
        // the centurion card page: the member's card's mall and upgrade tip, and the card's privileges
        gatewayMethods.put("mixc.app.personal.center.centurion", this::centurionDetail);
        // brand privileges: a card level's brands and coupons, receiving one, and the member's received coupons
        gatewayMethods.put("mixc.app.privilegeCenter.home", this::brandPrivilegeHome);
        gatewayMethods.put("mixc.app.privilegeCenter.receive", this::receiveBrandPrivilege);
        gatewayMethods.put("mixc.app.privilegeCenter.receiveCount", r -> map("count", received(r).size()));
        gatewayMethods.put("mixc.app.privilegeCenter.receiveRecord", this::brandPrivilegeRecords);

        // messages
        routes.put("v1/messagebox/messages", r -> page(r, messagesFor(r, null)));
        routes.put("v1/messagebox/notifyTypes", this::messageTypes);
        routes.put("v1/messagebox/notifyType/notifications", r -> page(r, messagesFor(r, r.param("notifyType"))));
        routes.put("v1/messagebox/readMessage", this::readMessage);
        routes.put("v1/message/read", this::readMessage);
        routes.put("v2/message/read", this::readMessage);
        gatewayMethods.put("mixc.app.msgbox.tailList", r -> page(r, messagesFor(r, null)));
        // the top lists: the messages of the mall asked (mallNo), and those of the other malls
        gatewayMethods.put("mixc.app.msgbox.topListInMallNo", r -> page(r, inMall(r.param("mallNo", ""), messagesFor(r, null))));
        gatewayMethods.put("mixc.app.msgbox.topListNotInMallNo", r -> page(r, messagesFor(r, null).stream()
                .filter(m -> !r.param("mallNo", "").equals(m.get("mallNo"))).collect(Collectors.toList())));

        // favourites and likes
        routes.put("v1/favorite/toggle", this::toggleFavourite);
        routes.put("v1/favorite/unFavoriteBatch", this::unFavouriteBatch);
        routes.put("v1/favorite/shops", r -> favouritePage(r, Store.FAV_SHOP, store.shops));
        routes.put("v1/favorite/event", r -> favouritePage(r, Store.FAV_EVENT, store.events));
        routes.put("v2/favorite/gifts", r -> favouritePage(r, Store.FAV_GIFT, store.gifts));
        routes.put("v2/favorite/specials", r -> favouritePage(r, Store.FAV_SPECIAL, store.specials));
        routes.put("v1/comment/like", this::like);

        // payment types: the mall's; a rental's (bizType 08) add points (11) where the mall's rental categories take a points deposit
        routes.put("v5/pay/getPayTypeList", r -> ofMall(r, mall -> {
            List<Object> types = new ArrayList<>((List<?>) mall.get("payTypes"));
            if ("08".equals(r.param("bizType")) && inMall(r.param("mallNo"), store.rentalCategories).stream().anyMatch(c ->
                    ((List<?>) c.get("rentalPriceConfigList")).stream().anyMatch(p -> ((Number) ((Map<?, ?>) p).get("pointDepositAmt")).doubleValue() > 0))) {
                types.add(map("payType", 11, "payTypeName", "积分支付", "enableToPay", true));
            }
            return map("payTypeList", types);
        }));

        // statistics events (a JSON body)
        routes.put("datastatistics/upload", this::statistics);

        // each part's paths stand in a class of its own (XxxRoutes.register(this, store)), one line a part below
        HomeRoutes.register(this, store);
        BookingRoutes.register(this, store);
        CouponRoutes.register(this, store);
        GroupBuyRoutes.register(this, store);
        ParkRoutes.register(this, store);
        EventRoutes.register(this, store);
        UgcRoutes.register(this, store);
        MetroRoutes.register(this, store);
        UserRoutes.register(this, store);
        MarketRoutes.register(this, store);
        EcoRoutes.register(this, store);
        ShopRoutes.register(this, store);
        RestRoutes.register(this, store);
        ScanPointRoutes.register(this, store);
        MemberRoutes.register(this, store);
        // after the parts' own h5/ prefixes: any other page is a plain one
        prefixRoutes.put("h5/", this::htmlPage);
    }

    /** For the parts' route classes: a path, a path prefix, a gateway method. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void prefixRoute(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    void gatewayMethod(String method, Handler handler) {
        gatewayMethods.put(method, handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            synchronized (store) {
                reply = dispatch(request);
            }
        } catch (Exception e) {
            reply = fail(FAIL, "服务器错误：" + e);
            reply.status = 500;
        }
        byte[] bytes;
        String type;
        if (reply.raw != null) {
            bytes = reply.raw;
            type = reply.contentType;
        } else {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", reply.code);
            envelope.put("message", reply.message);
            envelope.put("timestamp", System.currentTimeMillis());
            envelope.put("data", reply.data);
            bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Finds and runs the handler of a request. */
    public Reply dispatch(Request request) throws Exception {
        Handler handler = routes.get(request.path);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
                if (request.path.startsWith(entry.getKey())) {
                    handler = entry.getValue();
                    break;
                }
            }
        }
        if (handler == null) {
            Reply reply = fail(FAIL, "暂无此接口：" + request.path);
            reply.status = 404;
            return reply;
        }
        Object result = handler.handle(request);
        if (result instanceof Reply) {
            return (Reply) result;
        }
        Reply reply = new Reply();
        reply.code = OK;
        reply.message = "成功";
        reply.data = result;
        return reply;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        request.path = path.startsWith("/") ? path.substring(1) : path;
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            request.body = bytes.toString(StandardCharsets.UTF_8);
            request.bytes = bytes.toByteArray();
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(request.body, request.params);
        }
        String tokenHeader = exchange.getRequestHeaders().getFirst("token");
        if (tokenHeader != null && !request.params.containsKey("token")) {
            request.params.put("token", tokenHeader);
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static Reply fail(int code, String message) {
        Reply reply = new Reply();
        reply.code = code;
        reply.message = message;
        return reply;
    }

    /** What the mall of the request (mallNo) keeps under the key in Store; an unknown mall is refused. */
    Object ofMall(Request r, String key) {
        return ofMall(r, mall -> mall.get(key));
    }

    /** The answer made from the mall of the request (mallNo) in Store; an unknown mall is refused. */
    Object ofMall(Request r, java.util.function.Function<Map<String, Object>, Object> answer) {
        Map<String, Object> mall = store.findMall(r.param("mallNo", ""));
        return mall == null ? fail(FAIL, "商场不存在") : answer.apply(mall);
    }

    /** The answer made for the member of the request's token; without one the app is told to log in again. */
    Object withMember(Request r, java.util.function.Function<String, Object> answer) {
        String mobile = store.mobileOf(r.param("token"));
        return mobile == null ? fail(RELOGIN, "请先登录") : answer.apply(mobile);
    }

    /** The entries (events, gifts, specials, coupons, goods) of the mall mallNo; none for a mall they don't name. */
    static List<Map<String, Object>> inMall(String mallNo, Map<String, Map<String, Object>> entries) {
        return inMall(mallNo, entries.values());
    }

    /** The same of a list (baby rooms, banners, messages). */
    static List<Map<String, Object>> inMall(String mallNo, Collection<Map<String, Object>> entries) {
        return entries.stream().filter(e -> mallNo.equals(e.get("mallNo"))).collect(Collectors.toList());
    }

    /**
     * An order's pay data in the form Pay hands it to the pay SDK of the pay type: UnionPay (50, 55, 97) reads JSON whose
     * tn is the order string, WeChat (4, 96, 99) JSON whose prepayid is it, Alipay (3, 95, 98) the order string itself.
     */
    static String payData(Object payType, String order) {
        String type = String.valueOf(payType);
        String key = List.of("50", "55", "97").contains(type) ? "tn" : List.of("4", "96", "99").contains(type) ? "prepayid" : null;
        return key == null ? order : new Gson().toJson(Map.of(key, order));
    }

    /** The mobile of the request's token (parameter, else header), or null when none or unknown. */
    private String member(Request r) {
        return store.mobileOf(r.param("token"));
    }

    /** The running password activity: entry picture, card background, button and the codes offered. */
    private Object pswConfig() {
        List<Map<String, Object>> codes = new ArrayList<>();
        boolean first = true;
        for (String code : store.pswPrizes.keySet()) {
            codes.add(map("mixcCode", code, "recommend", first ? 2 : 1));
            first = false;
        }
        return map("clickAfterClose", 0, "entrancePic", store.image("psw_entry"),
                "activityConfig", map("bgPic", store.image("psw_bg"), "buttonCopywriting", "立即开启",
                        "buttonColor", "#FFFFFF", "buttonCopywritingColor", "#FE694B", "mixcCodeItemList", codes));
    }

    /** Opens the activity with a code: a known code answers its prize (none for ""), others are refused. */
    private Object openPswActivity(Request r) {
        String code = r.param("mixcCode", "");
        if (!store.pswPrizes.containsKey(code)) {
            return fail(FAIL, "口令无效或活动已结束");
        }
        store.pswOpens.add(code);
        String prize = store.pswPrizes.get(code);
        return map("searchBusiness", store.image("psw_result"), "qrCodeUrl", store.baseUrl + "h5/psw?code=" + code,
                "lotteryModel", prize.isEmpty() ? null : map("prizeName", prize, "prizePic", store.image("psw_prize")));
    }

    private Object gateway(Request r) throws Exception {
        Handler handler = gatewayMethods.get(r.param("method", ""));
        if (handler == null) {
            return fail(FAIL, "暂无此接口：" + r.param("method", ""));
        }
        return handler.handle(r);
    }

    /** A list page (BaseRestfulListResultData): list, pageNum, pages, total. */
    static Map<String, Object> page(Request r, Collection<? extends Map<String, Object>> all) {
        int pageNum = Math.max(1, parseInt(r.param("pageNum"), 1));
        int pageSize = Math.max(1, parseInt(r.param("pageSize"), 10));
        List<Map<String, Object>> items = new ArrayList<>(all);
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        return map("list", new ArrayList<>(items.subList(from, to)), "pageNum", pageNum,
                "pages", (items.size() + pageSize - 1) / pageSize, "total", items.size());
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- start ----

    private Object config(Request r) {
        return map("loginStyle", 0, "greyEnabled", false, "scankitEnabled", false, "logSystemFlag", 0,
                "getuiQuickLoginEnabled", false, "postRefGoodsCountLimit", "9",
                "userInfoPrivacyUrl", store.baseUrl + "h5/privacy", "thirdPartyPrivacyUrl", store.baseUrl + "h5/thirdparty",
                "mallMapUrls", shopMaps(), "loginOutPermissionAppIds", new ArrayList<>());
    }

    private List<Map<String, Object>> shopMaps() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> mall : store.malls) {
            list.add(map("mallNo", mall.get("mallCode"), "shopMapUrl", store.baseUrl + "h5/shopmap/" + mall.get("mallCode"),
                    "navigate", ShopRoutes.mapNavigate(mall.get("mallCode"))));
        }
        return list;
    }

    private Object mallInfo(Request r) {
        String mallNo = r.path.substring("v3/mall/mallShopInfo/".length());
        Map<String, Object> mall = store.findMall(mallNo);
        if (mall == null) {
            return fail(FAIL, "商场不存在");
        }
        return map("mallName", mall.get("mallName"), "mallServiceTime", mall.get("mallServiceTime"), "mallPhoneNumber", mall.get("mallPhoneNumber"),
                "mallPhotoUrl", store.image("mall"), "hasBookedReservation", 0, "hasElectronicCard", 0, "hasNewGift", 0,
                "userCodeEnable", 0, "hasShopSpace", ((List<?>) mall.get("shopSpaces")).isEmpty() ? 0 : 1, "shopSpaceList", mall.get("shopSpaces"),
                "isShowSearchIcon", true, "parkServices", mall.get("parkServices"),
                "tabThemeConfigs", store.tabThemes,
                "shopFloorList", inMall(mallNo, store.shops).stream().map(s -> String.valueOf(s.get("shopFloor"))).distinct().sorted()
                        .map(f -> map("code", f, "name", f)).collect(Collectors.toList()),
                "shopTypeList", store.shopTypes,
                "operateCategoryList", store.operateCategories, "cuisinesList", cuisines(mallNo),
                "eventIdeaCategory", mall.get("eventIdeaCategory"),
                // the top tabs of the discovery and market pages (router paths or web pages)
                "discoveryModule", mall.get("discoveryModule"), "marketModule", mall.get("marketModule"),
                // the AI customer service entries, opening the mall's service page (h5/service)
                "aiCustomerService", mall.get("aiCustomerService"), "customerServiceBubble", mall.get("customerServiceBubble"));
    }

    /** The cuisines of the mall's restaurants taking bookings, each once (the booking list's cuisine filter). */
    private List<Map<String, Object>> cuisines(String mallNo) {
        Map<Object, Map<String, Object>> byCode = new LinkedHashMap<>();
        for (Map<String, Object> shop : inMall(mallNo, store.restaurants)) {
            byCode.putIfAbsent(shop.get("cuisinesCode"), map("code", shop.get("cuisinesCode"), "name", shop.get("cuisines")));
        }
        return new ArrayList<>(byCode.values());
    }

    private Object acceptAgreement(Request r) {
        String mobile = member(r);
        store.acceptedAgreements.put(mobile == null ? "" : mobile, r.param("agreementVersion", "1"));
        return map();
    }

    private Object memberConfig(Request r) {
        String mobile = member(r);
        int cartLines = mobile == null ? 0 : store.carts.getOrDefault(mobile, new ArrayList<>()).size();
        return map("activityPoint", 0, "hasActivateUserDialog", 0, "shopCartNumb", cartLines, "hasCloseBtn", 1);
    }

    private Object recordAction(Request r) {
        Map<String, String> action = new LinkedHashMap<>(r.params);
        action.put("path", r.path);
        store.actions.add(action);
        return map();
    }

    // ---- home ----

    /** The home icons of the mall (homeIcons; none for an unknown mall). */
    private Object icons(String mallNo) {
        Map<String, Object> mall = store.findMall(mallNo);
        return mall == null ? List.of() : mall.get("homeIcons");
    }

    /** The home banners of the mall (homeBanners; none for an unknown mall). */
    private Object banners(String mallNo) {
        Map<String, Object> mall = store.findMall(mallNo);
        return mall == null ? List.of() : mall.get("homeBanners");
    }

    private List<Map<String, Object>> unreadMessages(String mobile) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : store.messages) {
            if (!store.readBy(mobile).contains(message.get("msgId"))) {
                list.add(message);
            }
        }
        return list;
    }

    private Object homepage(Request r) {
        List<Map<String, Object>> events = homeEvents(r);
        String mallNo = r.param("mallNo", "");
        List<Map<String, Object>> specials = inMall(mallNo, store.specials);
        List<Map<String, Object>> goods = inMall(mallNo, store.goods);
        Map<String, Object> mall = store.findMall(mallNo) == null ? Map.of() : store.findMall(mallNo);
        return map("topBackgroundPic", "", "banners", banners(mallNo), "icons", icons(mallNo), "ad", adModel(),
                "events", new ArrayList<>(events.subList(0, Math.min(16, events.size()))),
                "gifts", inMall(mallNo, store.gifts),
                "messageList", unreadMessages(member(r)), "specialSize", specials.size(), "specials", specials,
                "promotionInfo", mall.get("promotionInfo"), "promotions", mall.getOrDefault("promotions", List.of()),
                "recommendFunction", mall.getOrDefault("recommendFunction", List.of()),
                "flashsaleInfo", flashSaleInfo(mallNo),
                "groupbuyingInfo", goods.stream().filter(g -> Integer.valueOf(4).equals(g.get("type"))).findFirst()
                        .map(g -> map("groupBuyPrice", "¥" + g.get("groupBuyPrice"), "groupLimitNum", g.get("groupLimitNum"),
                                "picCoverUrl", g.get("picCoverUrl"))).orElse(null),
                "onsalelist", store.discountGoods.stream().map(store.goods::get).filter(goods::contains).limit(4)
                        .map(g -> map("gbId", g.get("gbId"), "title", g.get("title"), "gbPrice", g.get("gbPrice"), "picCoverUrl", g.get("picCoverUrl")))
                        .collect(Collectors.toList()));
    }

    /** The first flash sale of the mall selling now, with the seconds until it ends (none when none sells). */
    private Map<String, Object> flashSaleInfo(String mallNo) {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        for (String gbId : store.flashSales) {
            Map<String, Object> sale = store.goods.get(gbId);
            if (sale != null && mallNo.equals(sale.get("mallNo")) && !now.isBefore(java.time.LocalDateTime.parse((String) sale.get("gbStartTime"), format))
                    && now.isBefore(java.time.LocalDateTime.parse((String) sale.get("gbEndTime"), format))) {
                return map("countDownSec", java.time.Duration.between(now, java.time.LocalDateTime.parse((String) sale.get("gbEndTime"), format)).getSeconds(),
                        "couponName", sale.get("title"), "marketPrice", sale.get("marketPrice"), "price", sale.get("gbPrice"), "picCoverUrl", sale.get("picCoverUrl"));
            }
        }
        return null;
    }

    /** The classic home's events: the events of the mall asked. */
    private List<Map<String, Object>> homeEvents(Request r) {
        return inMall(r.param("mallNo", ""), store.events);
    }

    private Map<String, Object> adModel() {
        return map("adId", store.ad.get("adId"), "adName", store.ad.get("adName"),
                "adPictureUrl", store.ad.get("adPictureUrl"), "newAdPictureUrl", store.ad.get("adPictureUrl"),
                "adUrl", store.ad.get("adUrl"));
    }

    /** The card home page (gateway mixc.app.index.homepage): message, ad and cards, the hot-recommend tabs last. */
    private Object homeCards(Request r) {
        String mallNo = r.param("mallNo", "");
        List<Map<String, Object>> unread = unreadMessages(member(r));
        Map<String, Object> message = unread.isEmpty() ? null : unread.get(0);
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(map("bizType", "iconv3", "mallNo", mallNo, "title", "常用服务", "icon", map("list", icons(mallNo))));
        // the new-member gift (its pop-up opens the /newGift page) for a member who hasn't claimed the mall's new gifts
        Map<String, Object> mall = store.findMall(mallNo);
        if (member(r) != null && mall != null && !((List<?>) mall.get("newGifts")).isEmpty()
                && !store.newGiftTakers.getOrDefault(mallNo, Set.of()).contains(member(r))) {
            cards.add(map("bizType", "privilegev2", "mallNo", mallNo, "title", "新人礼", "privilegev2", map("style", "1",
                    "v2data", map("title", "新人专享礼", "subTitle", "注册即领", "url", store.baseUrl + "newGift?mallNo=" + mallNo, "maxViewCount", 3))));
        }
        cards.add(map("bizType", "banner", "mallNo", mallNo, "title", "精选推荐", "banner", map("style", 0, "list", banners(mallNo))));
        if (message != null) {
            cards.add(map("bizType", "message", "mallNo", mallNo, "title", "消息", "message", message));
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Map.Entry<String, String> tab : store.hotRecommendTabs.entrySet()) {
            tabs.add(map("title", tab.getKey(), "url", tab.getValue(), "isSelect", tabs.isEmpty() ? 1 : 0));
        }
        if (!tabs.isEmpty()) {
            cards.add(map("bizType", "hotRecommend", "mallNo", mallNo, "title", "热门推荐", "hotRecommendTabs", tabs));
        }
        return map("message", message, "ad", adModel(), "components", cards);
    }

    private Object hotWords(Request r) {
        List<Map<String, Object>> words = new ArrayList<>();
        for (Map<String, Object> shop : inMall(r.param("mallNo", ""), store.shops)) {
            words.add(map("content", shop.get("shopName")));
        }
        return map("keywords", words);
    }

    // ---- login and the member ----

    private Object sendCheckCode(Request r) {
        String mobile = r.param("mob", r.param("mobile"));
        if (mobile == null) {
            return fail(FAIL, "请输入手机号");
        }
        store.sendCheckCode(mobile);
        return map();
    }

    private Object verifyCheckCode(Request r) {
        String mobile = r.param("mob", r.param("mobile"));
        String code = r.param("code", r.param("checkCode"));
        if (mobile == null || code == null || !code.equals(store.checkCodes.get(mobile))) {
            return fail(FAIL, "验证码错误");
        }
        return map();
    }

    private Object loginByCheckCode(Request r) {
        String mobile = r.param("userName", r.param("mobile"));
        String code = r.param("code");
        if (mobile == null || code == null || !code.equals(store.checkCodes.get(mobile))) {
            return fail(FAIL, "验证码错误");
        }
        store.checkCodes.remove(mobile);
        boolean isNew = !store.users.containsKey(mobile);
        String token = store.login(mobile);
        if (isNew) {
            UserRoutes.recordInvite(store, r, mobile);
        }
        return userInfo(mobile, token);
    }

    private Object loginByPassword(Request r) {
        String mobile = r.param("userName", r.param("mobile"));
        Map<String, Object> user = mobile == null ? null : store.users.get(mobile);
        if (user == null || user.get("password") == null || !user.get("password").equals(r.param("password"))) {
            return fail(FAIL, "账号或密码错误");
        }
        return userInfo(mobile, store.login(mobile));
    }

    private Object setPassword(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        String password = r.param("password", r.param("pwd"));
        if (password == null) {
            return fail(FAIL, "请输入密码");
        }
        store.userOf(mobile).put("password", password);
        store.userOf(mobile).put("hasPassword", true);
        return map();
    }

    /** One-click login: the carrier's token stands for the phone number of the device. */
    private Object loginByCarrierToken(Request r) {
        String mobile = store.carrierNumbers.get(r.param("token", ""));
        if (mobile == null) {
            return fail(FAIL, "一键登录失败，请使用其他方式登录");
        }
        return userInfo(mobile, store.login(mobile));
    }

    /** WeChat login: a bound account logs in; otherwise (30115) a phone number must be bound first. */
    private Object loginByWeChatCode(Request r) {
        String code = r.param("code");
        if (code == null) {
            return fail(FAIL, "获取微信授权失败");
        }
        String mobile = store.wechatBindings.get(code);
        if (mobile == null) {
            String accessToken = UUID.randomUUID().toString().replace("-", "");
            store.wechatAccessCodes.put(accessToken, code);
            return map("status", 30115, "accessToken", accessToken);
        }
        return map("status", 0, "userInfo", userInfo(mobile, store.login(mobile)));
    }

    private Object loginByWeChatAndMobile(Request r) {
        String mobile = r.param("mobile");
        String wechatCode = store.wechatAccessCodes.get(r.param("accessCode", ""));
        if (wechatCode == null) {
            return fail(FAIL, "微信授权已失效，请重新登录");
        }
        if (mobile == null || !r.param("code", "").equals(store.checkCodes.get(mobile))) {
            return fail(FAIL, "验证码错误");
        }
        store.checkCodes.remove(mobile);
        store.wechatAccessCodes.remove(r.param("accessCode"));
        store.wechatBindings.put(wechatCode, mobile);
        return userInfo(mobile, store.login(mobile));
    }

    private Object wechatBoundState(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        return map("bondWechat", store.wechatBindings.containsValue(mobile) ? 1 : 0, "bondAppleId", "");
    }

    private Object unbindWeChat(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        store.wechatBindings.values().removeIf(mobile::equals);
        return "";
    }

    private Object logout(Request r) {
        store.tokens.remove(r.param("token", ""));
        return map();
    }

    /** UserInfoResultData of a member: the stored fields without the password, plus token, counts and certifyFlag (the member's
     * certificationFlag). */
    Map<String, Object> userInfo(String mobile, String token) {
        Map<String, Object> info = new LinkedHashMap<>(store.userOf(mobile));
        info.remove("password");
        info.put("id", info.get("userId"));
        info.put("certifyFlag", info.getOrDefault("certificationFlag", 0));
        info.put("token", token);
        info.put("messageBoxNotificationsCount", store.unreadCount(mobile));
        info.put("availableCouponCount", couponCount(mobile));
        return info;
    }

    /** How many coupon centre coupons the member holds. */
    private int couponCount(String mobile) {
        return mobile == null ? 0 : store.claimedCoupons.getOrDefault(mobile, Map.of()).values().stream().mapToInt(Integer::intValue).sum();
    }

    private Object personalData(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        return userInfo(mobile, r.param("token"));
    }

    /** The user centre's sections in Store as the member sees them: functions of other card levels left out, counts as badges. */
    @SuppressWarnings("unchecked")
    private Object personalCenter(Request r) {
        String mobile = member(r);
        Map<?, ?> card = mobile == null ? null : (Map<?, ?>) store.userOf(mobile).get("bindCard");
        String level = card == null ? "" : String.valueOf(card.get("cardLevel"));
        List<Map<String, Object>> sections = new ArrayList<>();
        for (Map<String, Object> section : store.centerSections) {
            List<Map<String, Object>> functions = new ArrayList<>();
            for (Object o : (List<?>) section.get("functions")) {
                Map<String, Object> function = new LinkedHashMap<>((Map<String, Object>) o);
                Object levels = function.remove("cardLevels");
                Object count = function.remove("count");
                if (levels != null && !((List<?>) levels).contains(level)) {
                    continue;
                }
                int badge = mobile == null || count == null ? 0 : "coupons".equals(count) ? couponCount(mobile)
                        : "messages".equals(count) ? store.unreadCount(mobile) : ((Number) store.userOf(mobile).get("point")).intValue();
                function.put("badgeNumber", badge);
                function.put("redDot", badge > 0 ? 1 : 0);
                functions.add(function);
            }
            if (!functions.isEmpty()) {
                Map<String, Object> copy = new LinkedHashMap<>(section);
                copy.put("functions", functions);
                sections.add(copy);
            }
        }
        // the feed block (精品推荐: the mall's feed cards) shows in a mall that has feed cards
        return map("sections", sections, "isShowFeedBlock", inMall(r.param("mallNo", ""), store.feeds).isEmpty() ? 0 : 1, "tips", "");
    }

    /** The member's centurion card (its mall and upgrade tip) with the card's privileges. */
    private Object centurionDetail(Request r) {
        return withCenturion(r, centurion -> {
            Map<String, Object> mall = store.findMall(String.valueOf(centurion.get("mallCode")));
            return map("mallName", mall == null ? "" : mall.get("mallName"), "upgradeTip", centurion.get("upgradeTip"),
                    "privilegeList", store.centurionPrivileges);
        });
    }

    /** The tier badge of the member's centurion card. */
    private Object centurionTier(Request r) {
        return withCenturion(r, centurion -> map("tierIcon", centurion.get("tierIcon")));
    }

    /** The answer made from the member's centurion card; refused for a guest and for a member without the card. */
    private Object withCenturion(Request r, java.util.function.Function<Map<?, ?>, Object> answer) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        Map<?, ?> centurion = (Map<?, ?>) store.userOf(mobile).get("centurion");
        return centurion == null ? fail(FAIL, "您还不是百夫长卡会员") : answer.apply(centurion);
    }

    private Map<String, Object> privilegeBrand(Map<String, Object> brand, List<Map<String, Object>> privileges) {
        return map("id", brand.get("id"), "theme", brand.get("theme"), "sectionId", brand.get("sectionId"),
                "categoryId", brand.get("categoryId"), "sourceList", privileges);
    }

    private Object brandPrivilegeHome(Request r) {
        List<Map<String, Object>> brands = new ArrayList<>();
        for (Map<String, Object> brand : store.privilegeBrands) {
            List<Map<String, Object>> privileges = new ArrayList<>();
            for (Object id : (List<?>) brand.get("privilegeIds")) {
                privileges.add(privilegeOf(r, (String) id));
            }
            brands.add(privilegeBrand(brand, privileges));
        }
        return map("categoryList", store.privilegeCategories, "sectionList", store.privilegeSections, "brandList", brands);
    }

    /** The brand privileges the member received (none kept for a guest). */
    private List<String> received(Request r) {
        return member(r) == null ? new ArrayList<>() : store.receivedPrivileges.computeIfAbsent(member(r), k -> new ArrayList<>());
    }

    /** A privilege as the member sees it: one the member received is 4 (received). */
    private Map<String, Object> privilegeOf(Request r, String id) {
        Map<String, Object> privilege = new LinkedHashMap<>(store.brandPrivileges.get(id));
        if (received(r).contains(id)) {
            privilege.putAll(map("frontStatus", 4, "frontStatusDesc", "已领取", "userReceiveCount", 1, "userCanReceiveCount", 0));
        }
        return privilege;
    }

    /** Status 11 (open) becomes 4 (received) for the member, and its coupon one of the member's coupons; anything else can't be received. */
    private Object receiveBrandPrivilege(Request r) {
        if (member(r) == null) {
            return fail(RELOGIN, "请先登录");
        }
        Map<String, Object> privilege = store.brandPrivileges.containsKey(r.param("privilegeId", "")) ? privilegeOf(r, r.param("privilegeId")) : null;
        if (privilege == null || !Integer.valueOf(11).equals(privilege.get("frontStatus"))) {
            return fail(FAIL, "该券暂不可领取");
        }
        received(r).add((String) privilege.get("id"));
        CouponRoutes.claimed(store, r).merge((String) privilege.get("couponId"), 1, Integer::sum);
        return privilegeOf(r, (String) privilege.get("id"));
    }

    /** Received coupons by brand; all are unused (status 7), none used (8) or expired (9). */
    private Object brandPrivilegeRecords(Request r) {
        List<Map<String, Object>> brands = new ArrayList<>();
        if ("7".equals(r.param("status", ""))) {
            for (Map<String, Object> brand : store.privilegeBrands) {
                List<Map<String, Object>> received = new ArrayList<>();
                for (Object id : (List<?>) brand.get("privilegeIds")) {
                    if (received(r).contains(id)) {
                        received.add(privilegeOf(r, (String) id));
                    }
                }
                if (!received.isEmpty()) {
                    brands.add(privilegeBrand(brand, received));
                }
            }
        }
        return page(r, brands);
    }

    // ---- messages ----

    /** Messages of one notify type (all when null), each with its read mark and the MessageModel id name. */
    private List<Map<String, Object>> messagesFor(Request r, String notifyType) {
        String mobile = member(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : store.messages) {
            if (notifyType == null || String.valueOf(message.get("notifyType")).equals(notifyType)) {
                Map<String, Object> copy = new LinkedHashMap<>(message);
                copy.put("mixcMsgId", message.get("msgId"));
                copy.put("isRead", store.readBy(mobile).contains(message.get("msgId")) ? 1 : 0);
                list.add(copy);
            }
        }
        return list;
    }

    private Object messageTypes(Request r) {
        String mobile = member(r);
        Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
        for (Map<String, Object> message : store.messages) {
            Map<String, Object> type = types.computeIfAbsent(message.get("notifyType"), k -> map(
                    "notifyType", message.get("notifyType"), "msgTypeName", message.get("msgTypeName"),
                    "iconUrl", message.get("msgIconURL"), "unReadCount", 0, "lastMessage", message.get("content"),
                    "lastTime", message.get("createTime")));
            if (!store.readBy(mobile).contains(message.get("msgId"))) {
                type.put("unReadCount", (Integer) type.get("unReadCount") + 1);
            }
        }
        return new ArrayList<>(types.values());
    }

    /** Marks one message read (msgId), or every message of a notify type when no id is given. */
    private Object readMessage(Request r) {
        String mobile = member(r);
        String msgId = r.param("msgId", r.param("id"));
        String notifyType = r.param("notifyType");
        for (Map<String, Object> message : store.messages) {
            boolean byId = msgId != null && msgId.equals(message.get("msgId"));
            boolean byType = msgId == null && notifyType != null && notifyType.equals(String.valueOf(message.get("notifyType")));
            if (byId || byType) {
                store.readBy(mobile).add((String) message.get("msgId"));
            }
        }
        return map();
    }

    // ---- favourites and likes ----

    private Object toggleFavourite(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        String bizId = r.param("bizId");
        int bizType = parseInt(r.param("bizType"), 0);
        if (bizId == null || bizType == 0) {
            return fail(FAIL, "参数错误");
        }
        if ("unFavorite".equals(r.param("action"))) {
            store.favouritesOf(mobile, bizType).remove(bizId);
        } else {
            store.favouritesOf(mobile, bizType).add(bizId);
        }
        return map();
    }

    private Object unFavouriteBatch(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        int bizType = parseInt(r.param("bizType"), 0);
        for (String id : r.param("bizIds", "").split(",")) {
            store.favouritesOf(mobile, bizType).remove(id.trim());
        }
        return map();
    }

    /** The member's favourites of one kind, newest first, shown with the catalogue's fields. */
    private Object favouritePage(Request r, int bizType, Map<String, Map<String, Object>> catalogue) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : store.favouritesOf(mobile, bizType)) {
            Map<String, Object> item = catalogue.get(id);
            if (item != null) {
                Map<String, Object> copy = new LinkedHashMap<>(item);
                copy.put("mallNo", r.param("mallNo", ""));
                list.add(0, copy);
            }
        }
        return page(r, list);
    }

    private Object like(Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return fail(RELOGIN, "请先登录");
        }
        String key = r.param("bizType", "") + ":" + r.param("bizId", "");
        // actionId 1 takes a like back; 2 (or none, as the special pages send) likes
        if ("1".equals(r.param("actionId"))) {
            if (store.likes.containsKey(key)) {
                store.likes.get(key).remove(mobile);
            }
        } else {
            store.likes.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(mobile);
        }
        return map();
    }

    private Object statistics(Request r) {
        store.statisticsUploads.add(r.body);
        return map();
    }

    // ---- files ----

    private Object image(Request r) {
        Reply reply = new Reply();
        reply.raw = StubServer.png(r.path.hashCode());
        reply.contentType = "image/png";
        return reply;
    }

    private Object htmlPage(Request r) {
        String title = r.path.startsWith("h5/shopmap/") ? "商场地图" : r.path.equals("h5/privacy") ? "隐私政策"
                : r.path.equals("h5/thirdparty") ? "第三方信息共享清单" : "页面";
        return html(title, "");
    }

    /** A page's script that asks the app for the member's token (AndroidWebInterface.mixcAppGetUserInfo) and reloads with it. */
    static final String RELOAD_WITH_TOKEN = "<script>function onToken(t){location.replace(location.href+(location.search?'&':'?')+'token='"
            + "+encodeURIComponent(t));}AndroidWebInterface.mixcAppGetUserInfo('token','onToken');</script>";
    /** A form page's script that asks the app for the member's token and puts it in the first form's token field. */
    static final String TOKEN_INTO_FORM = "<script>function onToken(t){document.forms[0].token.value=t;}"
            + "AndroidWebInterface.mixcAppGetUserInfo('token','onToken');</script>";

    /** A plain page of the stand-in: the title as its heading, then the body. */
    static Reply html(String title, String body) {
        Reply reply = new Reply();
        reply.raw = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        reply.contentType = "text/html; charset=utf-8";
        return reply;
    }
}
