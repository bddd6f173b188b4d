// Stand-in for the mall's back end: the paths of the events, specials and comments part.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Specials list, comments (seeded and written by the app) and each member's own comments. A
 * comment is kept as: commentId, bizId, bizType, userId (the mobile), nickName, content,
 * fatherCommentId (the first-level comment a reply hangs under), replyCommentId, createTime.
 * The part's data (comments, sign-ups, creative classes and their orders, promotions) stands in Store; the fields
 * below are the same lists.
 */
public final class EventRoutes {

    private static final Map<Store, EventRoutes> BY_STORE = new WeakHashMap<>();

    final Store store;
    public final List<Map<String, Object>> comments;
    /** sign-ups written by the app: couponNo, eventId, mobile, participant, participantMobileNo, eventSessionId, numb */
    public final List<Map<String, Object>> signUps;
    /** creative classes (each of a mall: mallNo; eventStatus 1 open, 2 sign-up closed; their place, places in all, shop) */
    public final Map<String, Map<String, Object>> ideaClasses;
    /** class orders written by the app: couponNo, orderNo, eventId, mobile, participant..., numb, payType, status (CreativeEventModel's) */
    public final List<Map<String, Object>> ideaOrders;
    /** class orders made so far, deleted ones too: an order number is never given again */
    private int ideaOrdersMade;

    private EventRoutes(Store store) {
        this.store = store;
        comments = store.eventComments;
        signUps = store.eventSignUps;
        ideaClasses = store.ideaClasses;
        ideaOrders = store.ideaOrders;
        store.promotions.put("PR1", map("title", "圣诞满减", "next", "PR2"));
        store.promotions.put("PR2", map("title", "跨年狂欢", "next", ""));
        store.promotions.put("PR7000", map("title", "冬季购物节", "next", ""));
        store.promotions.put("PR7001", map("title", "冬日暖饮第二杯半价", "next", ""));
        store.promotions.put("PR7002", map("title", "绘本满百减二十", "next", ""));
        comments.add(map("commentId", "C1001", "bizId", "P4001", "bizType", "1", "userId", "13800000000",
                "nickName", "会员0000", "content", "颜色很好看", "fatherCommentId", "", "replyCommentId", "",
                "createTime", "2026-12-10 10:00:00"));
        comments.add(map("commentId", "C1002", "bizId", "P4001", "bizType", "1", "userId", "13900000001",
                "nickName", "小林", "content", "同感，已经去店里看过了", "fatherCommentId", "C1001",
                "replyCommentId", "C1001", "createTime", "2026-12-11 09:30:00"));
        ideaClasses.put("I5001", map("eventId", "I5001", "mallNo", "1102A001", "eventSubject", "陶艺体验课", "eventPictureUrl", store.image("idea1"), "eventCategory", "1",
                "eventStatus", "1", "eventType", 5, "point", 200, "money", "30", "isSupportMoney", 1, "paymentPriority", 0,
                "beginTime", Store.day(23, "yyyy-MM-dd 14:00:00"), "endTime", Store.day(23, "yyyy-MM-dd 16:00:00"),
                "signUpEndTime", Store.day(22, "yyyy-MM-dd 23:59:59"),
                "eventPlace", "L4 创意工坊", "totalCount", 12, "shopId", "S1002"));
        ideaClasses.put("I5002", map("eventId", "I5002", "mallNo", "1102A001", "eventSubject", "插花入门课", "eventPictureUrl", store.image("idea2"), "eventCategory", "2",
                "eventStatus", "2", "eventType", 5, "point", 100, "money", "20", "isSupportMoney", 0, "paymentPriority", 0,
                "beginTime", "2026-11-01 14:00:00", "endTime", "2026-11-01 16:00:00", "signUpEndTime", "2026-10-31 23:59:59",
                "eventPlace", "L4 创意工坊", "totalCount", 12, "shopId", "S1002"));
    }

    /** The part's data of a running server, for tests. */
    public static EventRoutes of(Store store) {
        return BY_STORE.get(store);
    }

    static void register(Dispatcher d, Store store) {
        EventRoutes routes = new EventRoutes(store);
        BY_STORE.put(store, routes);
        d.route("v2/event/list", r -> d.ofMall(r, mall -> routes.eventList(r)));
        d.route("v2/event/signup", routes::signUp);
        d.prefixRoute("v1/event/", routes::event);
        d.route("v3/special/list3", r -> d.ofMall(r, mall -> Dispatcher.page(r, Dispatcher.inMall(r.param("mallNo"), store.specials))));
        d.prefixRoute("h5/promotion/", routes::promotionPage);
        d.route("h5/new/build/promotion/list", r -> d.ofMall(r, routes::promotionList));
        d.prefixRoute("v3/bigPromotion/specialTopic/", routes::specialDetail);
        d.route("v1/event/calendar", r -> routes.calendar(r.param("mallNo", "")));
        d.prefixRoute("v2/special/componentSpecial/", routes::specialDetail);
        d.route("v1/comment/mine", routes::mine);
        d.route("v2/comment/list", r -> Dispatcher.page(r, routes.shown(r, routes.thread(r.param("bizId"), ""))));
        d.route("v1/comment/first/list", routes::firstLevel);
        d.route("v1/comment/list/childs", r -> Dispatcher.page(r, routes.shown(r, routes.thread(null, r.param("commentId")))));
        d.route("v1/comment/second/list", routes::secondLevel);
        d.route("v1/comment/add", routes::add);
        d.route("v1/comment/action", routes::action);
        // the mall's creative classes (mallNo; an unknown mall is refused) of the category asked
        d.route("v1/event/idea/list", r -> d.ofMall(r, mall -> Dispatcher.page(r, Dispatcher.inMall(r.param("mallNo"), routes.ideaClasses).stream()
                .filter(c -> r.param("eventCategoryCode") == null || r.param("eventCategoryCode").equals(c.get("eventCategory")))
                .collect(java.util.stream.Collectors.toList()))));
        d.route("v1/event/idea/order/generateOrder", routes::ideaOrder);
        // paying again keeps the pay type it pays with
        d.route("v1/event/idea/pay/toPay", r -> routes.withOrder(r, o -> {
            o.put("payType", r.param("payType", ""));
            return map("orderNo", o.get("orderNo"), "payData", Dispatcher.payData(r.param("payType"), "pay-" + o.get("orderNo")));
        }));
        // paid only when the pay SDK gave back the order string it was handed, as its stand-in does once it paid
        d.route("v1/event/idea/pay/verifyResult", r -> routes.withOrder(r, o -> {
            if ((int) o.get("status") != 1 || !("pay-" + o.get("orderNo")).equals(java.net.URLDecoder.decode(r.param("result", ""), java.nio.charset.StandardCharsets.UTF_8))) {
                return map("payResult", "N");
            }
            o.put("status", 2);
            return map("payResult", "Y", "couponNo", o.get("couponNo"));
        }));
        d.route("v1/event/idea/userEvent", r -> routes.withOrder(r, routes::ideaOrderShown));
        d.route("v1/event/idea/order/list", routes::ideaOrderList);
        d.route("v1/event/idea/order/action", r -> routes.withOrder(r, o -> {
            if ("1".equals(r.param("action"))) {
                o.put("status", 0);
            } else {
                routes.ideaOrders.remove(o);
            }
            return map();
        }));
        d.route("v1/event/idea/order/applyRefund", r -> routes.withOrder(r, o -> {
            o.put("status", 6);
            o.put("refundsNo", "RF" + o.get("orderNo"));
            o.put("reasonContent", r.param("reasonContent", ""));
            return map("couponNo", o.get("couponNo"), "refundsNo", o.get("refundsNo"));
        }));
        d.route("v1/event/idea/order/cancelRefund", r -> routes.withOrder(r, o -> {
            o.put("status", 2);
            return map();
        }));
        // the class order's refund pages (a refunding order's 退款详情, h5/event/idea/coupon; the result once a refund is asked,
        // h5/event/idea/refundResult): the member's order of the token and couponNo sent, its refund number, reason and state
        Dispatcher.Handler refundPage = r -> {
            Object page = routes.withOrder(r, o -> Dispatcher.html("退款详情", "<p>" + routes.ideaClasses.get(o.get("eventId")).get("eventSubject")
                    + "</p><p>券码 " + o.get("couponNo") + "</p><p>退款单号 " + o.getOrDefault("refundsNo", "") + "</p><p>退款原因 "
                    + o.getOrDefault("reasonContent", "") + "</p><p>" + (List.of(6, 7, 8).contains(o.get("status")) ? "退款中" : "未退款") + "</p>"));
            return ((Dispatcher.Reply) page).raw != null ? page : Dispatcher.html("退款详情", "<p>订单不存在</p>");
        };
        d.route("h5/event/idea/coupon", refundPage);
        d.route("h5/event/idea/refundResult", refundPage);
    }

    /** A creative class as its detail reads it (IdeaClassDetailResultData), with one session. */
    Map<String, Object> ideaShown(Dispatcher.Request r, Map<String, Object> c) {
        Map<String, Object> shown = new java.util.LinkedHashMap<>(c);
        String mobile = store.mobileOf(r.param("token"));
        int count = 0;
        boolean mine = false;
        for (Map<String, Object> o : ideaOrders) {
            if (o.get("eventId").equals(c.get("eventId")) && (int) o.get("status") != 0) {
                count += Integer.parseInt((String) o.get("numb"));
                mine |= o.get("mobile").equals(mobile);
            }
        }
        shown.put("eventCoverUrl", c.get("eventPictureUrl"));
        shown.put("eventPictures", List.of(map("pictureUrl", c.get("eventPictureUrl"), "bigPictureUrl", c.get("eventPictureUrl"))));
        shown.put("cardNameLevels", List.of("普卡", "金卡"));
        shown.put("signUpCount", count);
        shown.put("isSignUp", mine ? 1 : 0);
        shown.put("isCardSatisfy", "1");
        shown.put("userLeftCount", 2);
        Map<String, Object> shop = store.shops.getOrDefault(c.get("shopId"), map());
        shown.put("shopInfo", map("shopId", shop.get("shopId"), "shopName", shop.get("shopName"), "shopSlogan", shop.get("shopTypeName"),
                "shopPicture", shop.get("shopPicture")));
        shown.put("sessionEventList", List.of(map("eventId", c.get("eventId"), "eventSessionId", c.get("eventId") + "-1",
                "leftCount", (int) c.get("totalCount") - count, "limitNumber", 2, "freeNumber", 0, "memberPoint", String.valueOf(c.get("point")),
                "memberMoney", c.get("money"), "beginTime", c.get("beginTime"), "endTime", c.get("endTime"))));
        return shown;
    }

    /** Points orders (pay type 10) are paid at once from the member's points (refused when they fall short) and get their code; others wait for payment. */
    private Object ideaOrder(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        Map<String, Object> c = ideaClasses.get(r.param("eventId", ""));
        if (c == null || !"1".equals(c.get("eventStatus"))) {
            return Dispatcher.fail(Dispatcher.FAIL, "课堂不可报名");
        }
        boolean points = "10".equals(r.param("payType"));
        if (points && !store.takePoints(mobile, (int) c.get("point") * Integer.parseInt(r.param("numb", "1")), "课堂报名")) {
            return Dispatcher.fail(Dispatcher.FAIL, "积分不足");
        }
        int n = 6001 + ideaOrdersMade++;
        Map<String, Object> o = map("couponNo", "IC" + n, "orderNo", "IO" + n, "eventId", c.get("eventId"), "mobile", mobile,
                "participant", r.param("participant", ""), "participantMobileNo", r.param("participantMobileNo", ""),
                "eventSessionId", r.param("eventSessionId", ""), "numb", r.param("numb", "1"), "payType", r.param("payType", ""),
                "status", points ? 2 : 1, "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "timeOutStamp", System.currentTimeMillis() / 1000 + 15 * 60);
        ideaOrders.add(o);
        return map("orderNo", o.get("orderNo"), "couponNo", points ? o.get("couponNo") : "", "payData", points ? "" : Dispatcher.payData(r.param("payType"), "pay-" + o.get("orderNo")));
    }

    /** The member's order named by couponNo, or a failure. */
    private Object withOrder(Dispatcher.Request r, java.util.function.Function<Map<String, Object>, Object> then) {
        String mobile = store.mobileOf(r.param("token"));
        for (Map<String, Object> o : ideaOrders) {
            if (o.get("mobile").equals(mobile) && (o.get("couponNo").equals(r.param("couponNo")) || o.get("orderNo").equals(r.param("orderNo")))) {
                return then.apply(o);
            }
        }
        return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
    }

    /** An order as its result page and the order lists read it; a kept order is booked (signUpStatus 2), so its page shows its code. */
    Map<String, Object> ideaOrderShown(Map<String, Object> o) {
        Map<String, Object> c = ideaClasses.get(o.get("eventId"));
        int numb = Integer.parseInt((String) o.get("numb"));
        boolean points = "10".equals(o.get("payType"));
        String total = points ? String.valueOf((int) c.get("point") * numb) : String.valueOf(Integer.parseInt((String) c.get("money")) * numb);
        return map("couponNo", o.get("couponNo"), "orderNo", o.get("orderNo"), "couponQRCode", BookingRoutes.qr(o.get("couponNo")), "eventId", c.get("eventId"),
                "eventSubject", c.get("eventSubject"), "eventPictureUrl", c.get("eventPictureUrl"), "eventPlace", c.get("eventPlace"),
                "eventSessionStartTime", c.get("beginTime"), "eventSessionEndTime", c.get("endTime"), "eventType", 5, "numb", numb,
                "participant", o.get("participant"), "participantMobileNo", o.get("participantMobileNo"), "signUpTime", o.get("createTime"),
                "status", o.get("status"), "signUpStatus", 2, "canRefund", points ? 0 : 1, "refundsNo", o.getOrDefault("refundsNo", ""),
                "timeOutStamp", o.get("timeOutStamp"), "payType", Integer.valueOf((String) o.get("payType")),
                "priceInfo", map("singleAmount", points ? c.get("point") : c.get("money"), "sumTotalAmount", total,
                        "payType", Integer.valueOf((String) o.get("payType")), "payDiscountAmount", "0"));
    }

    /** orderType 0 all, 1 waiting for payment, 2 paid and unused, 3 refunds; the member's event sign-ups are booked and unused
     *  (2, the event's type), after the class orders. */
    private Object ideaOrderList(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        String type = r.param("orderType", "0");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : ideaOrders) {
            int status = (int) o.get("status");
            boolean shown = "1".equals(type) ? status == 1 : "2".equals(type) ? status == 2 || status == 10
                    : "3".equals(type) ? status >= 6 && status <= 8 : true;
            if (o.get("mobile").equals(mobile) && shown) {
                list.add(ideaOrderShown(o));
            }
        }
        for (Map<String, Object> s : signUps) {
            if (s.get("mobile").equals(mobile) && List.of("0", "2").contains(type)) {
                Map<String, Object> row = signUpShown(s);
                row.putAll(map("status", 2, "eventType", store.events.get(s.get("eventId")).get("type"), "numb", s.get("numb")));
                list.add(row);
            }
        }
        return Dispatcher.page(r, list);
    }

    /** An event as the lists and the detail read it (BaseMallEventResultData and the detail's fields). */
    Map<String, Object> shownEvent(Dispatcher.Request r, Map<String, Object> e) {
        Map<String, Object> shown = new java.util.LinkedHashMap<>(e);
        String mobile = store.mobileOf(r.param("token"));
        int count = 0;
        boolean mine = false;
        for (Map<String, Object> s : signUps) {
            if (s.get("eventId").equals(e.get("eventId"))) {
                count++;
                mine |= s.get("mobile").equals(mobile);
            }
        }
        shown.put("beginTime", e.get("beginTime") + ":00");
        shown.put("endTime", e.get("endTime") + ":00");
        shown.put("eventPictureUrl", e.get("eventPicture"));
        shown.put("signUpEndTime", e.get("beginTime") + ":00");
        shown.put("isSignUp", mine ? 1 : 0);
        shown.put("signUpCount", count);
        // no event names a card limit, so every member's card meets it (as a class's detail says)
        shown.put("isCardSatisfy", "1");
        shown.put("userLeftCount", mine ? 0 : 1);
        shown.put("sessionEventList", List.of(map("eventId", e.get("eventId"), "eventSessionId", e.get("eventId") + "-1",
                "eventSessionName", e.get("eventTime"), "leftCount", ((Number) e.getOrDefault("totalCount", 0)).intValue() - count,
                "limitNumber", 1, "freeNumber", 1,
                "beginTime", e.get("beginTime") + ":00", "endTime", e.get("endTime") + ":00")));
        return shown;
    }

    /** The mall's events (mallNo); pageType 1: events under way (begun, not yet ended); any other: events to come. */
    private Object eventList(Dispatcher.Request r) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : Dispatcher.inMall(r.param("mallNo"), store.events)) {
            boolean begun = ((String) e.get("beginTime")).compareTo(now) <= 0;
            String day = r.param("pageType", "");
            // the month calendar's list asks for one day ("yyyy-MM-dd") in place of a page type
            if (day.length() == 10 ? onDay(e, day) : begun == "1".equals(day) && ((String) e.get("endTime")).compareTo(now) > 0) {
                list.add(shownEvent(r, e));
            }
        }
        return Dispatcher.page(r, list);
    }

    /** v1/event/{eventId}, v1/event/couponinfo/{couponNo} (the member's own sign-up), v1/event/idea/{eventId} */
    private Object event(Dispatcher.Request r) {
        String rest = r.path.substring(r.path.indexOf("v1/event/") + "v1/event/".length());
        if (rest.startsWith("couponinfo/")) {
            for (Map<String, Object> s : signUps) {
                if (s.get("couponNo").equals(rest.substring("couponinfo/".length())) && s.get("mobile").equals(store.mobileOf(r.param("token")))) {
                    return signUpShown(s);
                }
            }
            return Dispatcher.fail(Dispatcher.FAIL, "票券不存在");
        }
        if (rest.startsWith("idea/")) {
            Map<String, Object> c = ideaClasses.get(rest.substring("idea/".length()));
            return c == null ? Dispatcher.fail(Dispatcher.FAIL, "课堂不存在") : ideaShown(r, c);
        }
        Map<String, Object> e = store.events.get(rest);
        return e == null ? Dispatcher.fail(Dispatcher.FAIL, "活动不存在") : shownEvent(r, e);
    }

    Map<String, Object> signUpShown(Map<String, Object> s) {
        Map<String, Object> e = store.events.get(s.get("eventId"));
        return map("eventId", s.get("eventId"), "eventSubject", e.get("eventSubject"), "eventPictureUrl", e.get("eventPicture"),
                "couponNo", s.get("couponNo"), "couponQRCode", BookingRoutes.qr(s.get("couponNo")), "beginTime", e.get("beginTime"),
                "endTime", e.get("endTime"), "eventSessionId", s.get("eventSessionId"), "participant", s.get("participant"),
                "participantMobileNo", s.get("participantMobileNo"), "eventPlace", e.get("eventPlace"), "signUpStatus", 1, "status", 1);
    }

    private Object signUp(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        if (!store.events.containsKey(r.param("eventId", ""))) {
            return Dispatcher.fail(Dispatcher.FAIL, "活动不存在");
        }
        for (Map<String, Object> s : signUps) {
            if (s.get("eventId").equals(r.param("eventId")) && s.get("mobile").equals(mobile)) {
                return Dispatcher.fail(Dispatcher.FAIL, "您已报名该活动");
            }
        }
        Map<String, Object> s = map("couponNo", "EC" + (3001 + signUps.size()), "eventId", r.param("eventId"), "mobile", mobile,
                "participant", r.param("participant", ""), "participantMobileNo", r.param("participantMobileNo", ""),
                "eventSessionId", r.param("eventSessionId", ""), "numb", r.param("numb", "1"));
        signUps.add(s);
        return signUpShown(s);
    }

    Map<String, Object> comment(String commentId) {
        for (Map<String, Object> c : comments) {
            if (c.get("commentId").equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    /** The comments of a biz (fatherId "") or the replies under a first-level comment (bizId null), oldest first. */
    List<Map<String, Object>> thread(String bizId, String fatherId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if ((bizId == null || bizId.equals(c.get("bizId"))) && fatherId.equals(c.get("fatherCommentId"))) {
                list.add(c);
            }
        }
        return list;
    }

    /** Comments as the app reads them (CommentModel), for the asking member. */
    List<Map<String, Object>> shown(Dispatcher.Request r, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list) {
            out.add(shown(r, c));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> shown(Dispatcher.Request r, Map<String, Object> c) {
        String mobile = store.mobileOf(r.param("token"));
        Set<String> praisedBy = (Set<String>) c.computeIfAbsent("praisedBy", k -> new LinkedHashSet<String>());
        Map<String, Object> target = comment((String) c.get("replyCommentId"));
        boolean deleted = Boolean.TRUE.equals(c.get("deleted"));
        Map<String, Object> shown = map("commentId", c.get("commentId"), "userId", c.get("userId"),
                "nickname", c.get("nickName"), "avatar", store.image("avatar"),
                "commentContent", deleted ? "该评论已删除" : c.get("content"), "commentTime", c.get("createTime"),
                "commentType", "".equals(c.get("fatherCommentId")) ? 1 : 2, "isDelete", deleted ? 1 : 0,
                "isPraise", praisedBy.contains(mobile) ? 1 : 0, "praiseCount", praisedBy.size(),
                "commentedNickName", target == null || target.get("commentId").equals(c.get("fatherCommentId")) ? "" : target.get("nickName"));
        if ("".equals(c.get("fatherCommentId"))) {
            List<Map<String, Object>> replies = thread(null, (String) c.get("commentId"));
            shown.put("childCommentSize", replies.size());
            shown.put("childComments", shown(r, replies.subList(0, Math.min(2, replies.size()))));
        }
        return shown;
    }

    private Object firstLevel(Dispatcher.Request r) {
        Map<String, Object> c = comment(r.param("commentId"));
        if (c == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "评论不存在");
        }
        Map<String, Object> detail = shown(r, c);
        detail.put("detailNativeURL", "mixc://app/specialDetail?specialId=" + c.get("bizId"));
        detail.put("childComments", Dispatcher.page(r, shown(r, thread(null, (String) c.get("commentId")))));
        return detail;
    }

    /** A reply's page: the replies under its first-level comment, which the app scrolls to the reply. */
    private Object secondLevel(Dispatcher.Request r) {
        Map<String, Object> c = comment(r.param("commentId"));
        if (c == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "评论不存在");
        }
        String fatherId = "".equals(c.get("fatherCommentId")) ? (String) c.get("commentId") : (String) c.get("fatherCommentId");
        return map("fatherCommentId", fatherId, "detailNativeURL", "mixc://app/specialDetail?specialId=" + c.get("bizId"),
                "commentIndexChilds", Dispatcher.page(r, shown(r, thread(null, fatherId))));
    }

    /** A comment on a biz, or (commentId given) a reply hung under that comment's first-level comment. */
    private Object add(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return Dispatcher.fail(Dispatcher.FAIL, "请输入评论内容");
        }
        Map<String, Object> target = comment(r.param("commentId"));
        String fatherId = target == null ? "" : "".equals(target.get("fatherCommentId"))
                ? (String) target.get("commentId") : (String) target.get("fatherCommentId");
        Map<String, Object> c = map("commentId", "C" + (1001 + comments.size()),
                "bizId", target == null ? r.param("bizId", "") : target.get("bizId"), "bizType", r.param("bizType", "1"),
                "userId", mobile, "nickName", "会员" + mobile.substring(mobile.length() - 4), "content", content,
                "fatherCommentId", fatherId, "replyCommentId", target == null ? "" : target.get("commentId"),
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        comments.add(c);
        return shown(r, c);
    }

    /** actionId 1 deletes the member's own comment, 2 praises a comment. */
    @SuppressWarnings("unchecked")
    private Object action(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        Map<String, Object> c = comment(r.param("commentId"));
        if (c == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "评论不存在");
        }
        if ("1".equals(r.param("actionId"))) {
            if (!mobile.equals(c.get("userId"))) {
                return Dispatcher.fail(Dispatcher.FAIL, "只能删除自己的评论");
            }
            c.put("deleted", true);
        } else if ("2".equals(r.param("actionId"))) {
            ((Set<String>) c.computeIfAbsent("praisedBy", k -> new LinkedHashSet<String>())).add(mobile);
        }
        return shown(r, c);
    }

    /** type 1: what the member wrote; type 2: the replies to the member's comments. */
    private Object mine(Dispatcher.Request r) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        boolean received = "2".equals(r.param("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            Map<String, Object> target = comment((String) c.get("replyCommentId"));
            boolean mineToShow = received ? target != null && mobile.equals(target.get("userId"))
                    : mobile.equals(c.get("userId"));
            if (!mineToShow) {
                continue;
            }
            Map<String, Object> special = store.specials.get(c.get("bizId"));
            Map<String, Object> item = map("createTime", c.get("createTime"), "commentContent", c.get("content"),
                    "userName", c.get("nickName"), "bizId", c.get("bizId"), "bizType", 1,
                    "nativeURL", "mixc://app/specialDetail?specialId=" + c.get("bizId"));
            if (target == null) {
                item.put("type", 1);
                item.put("bizContent", special == null ? "" : special.get("specialTitle"));
            } else {
                item.put("type", 2);
                item.put("commentedNickname", target.get("nickName"));
                item.put("bizContent", target.get("content"));
            }
            list.add(item);
        }
        return Dispatcher.page(r, list);
    }

    /** A promotion's page (h5/promotion/{id}, Store.promotions; 活动不存在 for an unknown id): its script tells the app
     * (AndroidWebInterface) its id, whether the member (the token it asks the app for) keeps it as a favourite (type 60),
     * and the next promotion's link and title. */
    private Object promotionPage(Dispatcher.Request r) {
        String id = r.path.substring("h5/promotion/".length());
        if (!store.promotions.containsKey(id)) {
            return Dispatcher.html("活动不存在", "");
        }
        String[] p = {id, (String) store.promotions.get(id).get("title"), (String) store.promotions.get(id).get("next")};
        String mobile = store.mobileOf(r.param("token"));
        String favourite = mobile != null && store.favouritesOf(mobile, 60).contains(id) ? "1" : "0";
        String next = "", nextTitle = "";
        if (store.promotions.containsKey(p[2])) {
            next = p[2];
            nextTitle = (String) store.promotions.get(p[2]).get("title");
        }
        Dispatcher.Reply reply = new Dispatcher.Reply();
        reply.raw = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p[1] + "</title></head><body><h1>" + p[1]
                + "</h1><script>AndroidWebInterface.currentPromotionInfo('" + p[0] + "','" + favourite + "');"
                + "var n='" + next + "';AndroidWebInterface.nextPromotionInfo(n?new URL(n,location.href).href:'','" + nextTitle + "');</script>"
                + (r.param("token") == null ? Dispatcher.RELOAD_WITH_TOKEN : "") + "</body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        reply.contentType = "text/html; charset=utf-8";
        return reply;
    }

    /** The more card's page of the classic home's promotions: the mall's promotions, each with its subtitle and its link. */
    @SuppressWarnings("unchecked")
    private Object promotionList(Map<String, Object> mall) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Map<String, Object> p : (List<Map<String, Object>>) mall.getOrDefault("promotions", List.of())) {
            body.append("<li><a href=\"").append(p.get("promotionUrl")).append("\">").append(p.get("promotionTitle")).append("</a><p>")
                    .append(p.get("promotionSubtitle")).append("</p></li>");
        }
        return Dispatcher.html("精彩活动", body.append("</ul>").toString());
    }

    /** A special's detail (either path ends in its id): the special as the store holds it (its introduction and content
     *  blocks), comments shown; isLike and isFavorite are the member's (likes 1:id, favourites type 40). */
    private Object specialDetail(Dispatcher.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        Map<String, Object> special = store.specials.get(id);
        if (special == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "专题不存在");
        }
        String mobile = store.mobileOf(r.param("token"));
        Map<String, Object> detail = new java.util.LinkedHashMap<>(special);
        detail.put("isShowComment", 1);
        detail.put("isShowViews", 1);
        detail.put("isLike", mobile != null && store.likes.getOrDefault("1:" + id, Set.of()).contains(mobile) ? 1 : 0);
        detail.put("isFavorite", mobile != null && store.favouritesOf(mobile, 40).contains(id) ? 1 : 0);
        return detail;
    }

    private static boolean onDay(Map<String, Object> e, String day) {
        return ((String) e.get("beginTime")).substring(0, 10).compareTo(day) <= 0 && ((String) e.get("endTime")).substring(0, 10).compareTo(day) >= 0;
    }

    /** v1/event/calendar: the month before, this month and the next, each day marked when an event of the mall runs on it. */
    private Object calendar(String mallNo) {
        List<Map<String, Object>> months = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, -1);
        for (int m = 0; m < 3; m++, c.add(java.util.Calendar.MONTH, 1)) {
            List<Map<String, Object>> days = new ArrayList<>();
            for (int d = 1; d <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
                String day = String.format("%1$tY-%1$tm-%2$02d", c, d);
                boolean has = Dispatcher.inMall(mallNo, store.events).stream().anyMatch(e -> onDay(e, day));
                days.add(map("date", day, "hasEvent", has ? 1 : 0, "isSign", 0));
            }
            months.add(map("month", String.format("%1$tY-%1$tm", c), "days", days));
        }
        return map("monthsBefore", 1, "monthsAfter", 1, "months", months);
    }
}
