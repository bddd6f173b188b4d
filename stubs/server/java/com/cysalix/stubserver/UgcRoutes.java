// Stand-in for the mall's back end, user posts and rentals part: the rental categories, their stock by
// place, and the member's rental orders (kept in the Store: placing, paying, cancelling, the consume code and its QR picture);
// the post creators and who follows whom (following, unfollowing, a member becoming a creator); posts (sending,
// deleting one's own; the followed creators' posts, and whether the member has read them); brand tags and post events; topics
// (their shops and post ranking); creators' shop certifications (applying, taking back).
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Rental paths. An order is placed as waiting for payment (status 1), or waiting to be picked up
 * (status 4, sub-status 1) when paid with points (pay way 11: the points deposit is taken from the member's points,
 * refused when they fall short) or once its payment is verified (the pay SDK gave back the order string it was handed);
 * cancelling makes it status 3; picked up it is sub-status 2, returned sub-status 4. The consume code's status stays empty until {@link #consume} marks it.
 */
class UgcRoutes {

    /** an unpaid order's pay window, and the orders' createTime format */
    private static final long PAY_SECONDS = 900;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    // the data lives in the Store (these name its maps): rental categories by id (each of a mall: mallNo), orders by order number, consume codes
    // that the service desk has scanned ("code:sub-status" before the scan) with the result; post creators by creator id,
    // the creators each creator (a member's creator id is their user id) follows, shop certifications by creator id
    // (certificationStatus 3: applying), posts by id (status 3: published)
    private final Map<String, Map<String, Object>> categories;
    private final Map<String, Map<String, Object>> orders;
    private final Map<String, String> consumed;
    private final Map<String, Map<String, Object>> creators;
    private final Map<String, LinkedHashSet<String>> follows;
    private final Map<String, Map<String, Object>> certifications;
    private final Map<String, Map<String, Object>> postsById;

    private UgcRoutes(Store store) {
        this.store = store;
        categories = store.rentalCategories;
        orders = store.rentalOrders;
        consumed = store.rentalConsumed;
        creators = store.ugcCreators;
        follows = store.ugcFollows;
        certifications = store.ugcCertifications;
        postsById = store.ugcPosts;
        signed = store.ugcSigned;
        sentPosts = store.ugcSentPosts;
        category("R1", "儿童推车", 3, 200, 2000, 5, 50);
        category("R2", "雨伞", 5, 50, 500, 1, 10);
        creator("C1", "小美探店", "美食 探店", 12);
        creator("C2", "周末去哪儿", "亲子 周末", 5);
        creator("C3", "咖啡日记", "咖啡", 8);
        follows.put("C3", new LinkedHashSet<>(List.of("C1")));
        post("P101", "C1", "周末的下午茶", "新开的甜品店，芒果千层很好吃。", null);
        post("P102", "C3", "手冲咖啡", "L2层的咖啡馆换了新豆子。", null);
        // a brand tag (its page: mixc.app.posts.tag) on P102, a post event (mixc.app.events.detail) on P101
        store.ugcBrands.put("BT1", map("code", "BT1", "title", "晨光咖啡", "logo", store.image("brand_BT1"),
                "advertiseImage", store.image("brand_BT1_ad")));
        postsById.get("P102").put("memberTags", List.of(map("code", "BT1", "title", "晨光咖啡", "type", 2)));
        store.ugcEvents.put("UE1", map("code", "UE1", "name", "晒出你的周末好店", "introduction", "发布周末探店笔记，带上活动标签即可参与。",
                "eventStatus", 1, "eventTime", Store.day(-16, "yyyy-MM-dd") + "至" + Store.day(14, "yyyy-MM-dd"), "eventCycle", "每周评选", "mallNo", "1102A001",
                "applyShopType", 1, "applyShopIds", List.of("S1001", "S1002"),
                "rewardList", List.of(map("rewardName", "咖啡兑换券", "conditionDescribe", "每周点赞前三"))));
        postsById.get("P101").put("activityInfo", map("code", "UE1", "name", "晒出你的周末好店"));
        // a topic's ranking (ranking 1: on) runs from startTime to endTime
        store.ugcTopics.put("T1", map("id", "T1", "title", "周末探店", "briefly", "分享你周末发现的好店",
                "coverImgUrl", store.image("topic_T1"), "readCount", 128, "isOpen", 1, "refInfo", map("rankingInfo",
                        map("ranking", 1, "showed", 1, "startTime", Store.day(-16, "yyyy-MM-dd 00:00:00"),
                                "endTime", Store.day(14, "yyyy-MM-dd 23:59:59")))));
        // the goods a post may name: the mall's group-buy goods (GroupBuyRoutes), each opening its detail (targetUrl)
        for (String[] g : new String[][] {{"GB1", "精装文集套票", "2"}, {"GB2", "双人下午茶", "2"}, {"GD1", "优惠好物1", "0"}}) {
            store.ugcGoods.add(map("saleId", g[0], "mallNo", "1102A001", "marketTitle", g[1], "coverImgUrl", store.image(g[0]),
                    "targetUrl", "mixc://app/groupbuyDetail?gbId=" + g[0] + "&type=" + g[2]));
        }
    }

    static void register(Dispatcher d, Store store) {
        UgcRoutes routes = new UgcRoutes(store);
        d.route("v1/rental/categories", r -> d.ofMall(r, mall -> Dispatcher.page(r, routes.categoryRows(r.param("mallNo")))));
        d.route("v1/rental/config", r -> d.ofMall(r, "rentalConfig"));
        d.route("v2/rental/category/id", r -> d.ofMall(r, mall -> routes.categoryDetail(r)));
        d.route("v1/rental/order/generateOrder", routes::placeOrder);
        d.route("v1/rental/order/pay/verifyResult", routes::verifyPay);
        d.route("v1/rental/order/toPay", routes::payAgain);
        d.route("v1/rental/order/action", routes::orderAction);
        d.route("v1/rental/order/list", r -> Dispatcher.page(r, routes.orderRows(r)));
        d.route("v2/rental/order/detail", routes::orderDetail);
        d.route("v1/rental/consumeCode/status", r -> map("status", routes.orderRows(r).stream().anyMatch(o -> o.get("consumeCode")
                .equals(r.param("consumeCode"))) ? routes.consumed.getOrDefault(r.param("consumeCode") + ":" + r.param("subOrderStatus"), "") : ""));
        d.route("v1/rental/consume", routes::consume);
        d.gatewayMethod("mixc.app.member.followFeed.haveFollowers", r -> routes.self(r) == null
                ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : map("followCount", routes.followsOf(routes.self(r)).size()));
        d.gatewayMethod("mixc.app.member.followFeed.pageCreator", r -> Dispatcher.page(r, routes.followRows(r)));
        d.gatewayMethod("mixc.app.member.followFeed.pageFansMember", r -> Dispatcher.page(r, routes.fanRows(r)));
        d.gatewayMethod("mixc.app.member.followFeed.follow", r -> routes.follow(r, true));
        d.gatewayMethod("mixc.app.member.followFeed.unfollow", r -> routes.follow(r, false));
        d.gatewayMethod("mixc.app.posts.detail", routes::postDetail);
        d.gatewayMethod("mixc.app.creators.detail", routes::creatorDetail);
        d.gatewayMethod("mixc.app.creators.add", routes::addCreator);
        // the member's own creator page's 资料编辑 (h5/ugc/profile/edit): a form of the name and profile, with the token the page asks
        // the app for (AndroidWebInterface.mixcAppGetUserInfo); its submit (a POST to the page) keeps them on the member's creator
        d.route("h5/ugc/profile/edit", r -> {
            Map<String, Object> creator = routes.creators.get(String.valueOf(routes.self(r)));
            if (creator != null && "POST".equals(r.method)) {
                creator.put("name", r.param("name", ""));
                creator.put("profile", r.param("profile", ""));
            }
            return Dispatcher.html("资料编辑", !"POST".equals(r.method) ? "<form method=\"post\"><input type=\"hidden\" name=\"token\">"
                    + "<p>昵称 <input name=\"name\" required></p><p>简介 <input name=\"profile\"></p><button>保存</button></form>"
                    + Dispatcher.TOKEN_INTO_FORM
                    : creator == null ? "<p>请先登录</p>" : "<p>已保存</p>");
        });
        d.gatewayMethod("mixc.app.follower.followList", r -> {
            List<Map<String, Object>> posts = routes.followedPosts(r);
            // the feed's first page marks the member's followed posts read, as the app clears its unread dot then
            if (routes.self(r) != null && Integer.parseInt(r.param("pageNum", "1")) <= 1) {
                posts.forEach(p -> store.ugcFollowRead.computeIfAbsent(routes.self(r), k -> new HashSet<>()).add((String) p.get("id")));
            }
            return Dispatcher.page(r, posts);
        });
        // whether the creators the member follows have posts the member has not read since
        d.gatewayMethod("mixc.app.follower.unread", r -> routes.self(r) == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录")
                : map("hasUnread", routes.followedPosts(r).stream()
                        .anyMatch(p -> !store.ugcFollowRead.getOrDefault(routes.self(r), Set.of()).contains(p.get("id")))));
        d.gatewayMethod("mixc.app.posts.tag", r -> store.ugcBrands.containsKey(r.param("code", ""))
                ? store.ugcBrands.get(r.param("code")) : Dispatcher.fail(Dispatcher.FAIL, "品牌不存在"));
        d.gatewayMethod("mixc.app.events.detail", routes::eventDetail);
        // the post page's event picker: the events of the mall asked for (targetMallNo), all without one
        d.gatewayMethod("mixc.app.posts.eventTags", r -> {
            List<Map<String, Object>> events = new ArrayList<>();
            for (Map<String, Object> event : store.ugcEvents.values()) {
                if (r.param("targetMallNo", "").isEmpty() || r.param("targetMallNo").equals(event.get("mallNo"))) {
                    events.add(event);
                }
            }
            return Dispatcher.page(r, events);
        });
        // the publish pages' pickers: topics, and brand tags (type 2), whose title holds the keyword
        d.gatewayMethod("mixc.app.topics.selector", r -> Dispatcher.page(r, store.ugcTopics.values().stream()
                .filter(t -> String.valueOf(t.get("title")).contains(r.param("keyword", ""))).collect(Collectors.toList())));
        d.gatewayMethod("mixc.app.posts.tags", r -> Dispatcher.page(r, store.ugcBrands.values().stream()
                .filter(b -> String.valueOf(b.get("title")).contains(r.param("keyword", "")))
                .map(b -> map("code", b.get("code"), "title", b.get("title"), "type", 2)).collect(Collectors.toList())));
        d.gatewayMethod("mixc.app.topics.detail", r -> {
            Map<String, Object> topic = store.ugcTopics.get(r.param("topicId", ""));
            if (topic == null) {
                return Dispatcher.fail(-1, "话题不存在");
            }
            // the topic's posts are the feed cards filed under it; its participants, their authors
            Set<Object> posts = new HashSet<>();
            Set<Object> authors = new HashSet<>();
            for (Map<String, Object> card : routes.topicCards(topic)) {
                posts.add(((Map<?, ?>) card.get("postCard")).get("postId"));
                authors.add(((Map<?, ?>) card.get("postCard")).get("authorId"));
            }
            Map<String, Object> detail = new LinkedHashMap<>(topic);
            detail.putAll(map("postsCount", posts.size(), "participantsCount", authors.size(), "shopsCount", routes.topicShops(topic).size()));
            // a ranking the topic runs lists its ranked authors as of now (rankTime; the honour tab shows while there is one)
            Map<?, ?> ranking = topic.get("refInfo") == null ? null : (Map<?, ?>) ((Map<?, ?>) topic.get("refInfo")).get("rankingInfo");
            if (ranking != null) {
                Map<Object, Object> info = new LinkedHashMap<>(ranking);
                info.put("rankingList", routes.ranking(topic, r).stream().map(p -> ((Map<?, ?>) p.get("creatorInfo")).get("creatorId"))
                        .distinct().collect(Collectors.toList()));
                info.put("rankTime", LocalDateTime.now().format(TIME));
                detail.put("refInfo", map("rankingInfo", info));
            }
            return detail;
        });
        // the topic page's tabs: the shops its posts name, and its posts by likes
        d.gatewayMethod("mixc.app.topic.shops", r -> store.ugcTopics.containsKey(r.param("topicId", ""))
                ? Dispatcher.page(r, routes.topicShops(store.ugcTopics.get(r.param("topicId")))) : Dispatcher.fail(-1, "话题不存在"));
        d.gatewayMethod("mixc.app.topics.getRanking", r -> store.ugcTopics.containsKey(r.param("topicId", ""))
                ? Dispatcher.page(r, routes.ranking(store.ugcTopics.get(r.param("topicId")), r)) : Dispatcher.fail(-1, "话题不存在"));
        d.gatewayMethod("mixc.app.creators.shopCertification", r -> routes.certify(r, true));
        d.gatewayMethod("mixc.app.creators.shopCertification.cancel", r -> routes.certify(r, false));
        d.gatewayMethod("mixc.app.posts.delete", routes::deletePost);
        d.gatewayMethod("mixc.app.follower.recommend", r -> Dispatcher.page(r, routes.recommendRows(r)));
        // publishing: the creators' agreement (needToSign 0 until the member signs), pictures, sent posts
        d.gatewayMethod("mixc.app.creators.agreementStatus", r -> routes.self(r) == null
                ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : map("needToSign", routes.signed.contains(routes.self(r)) ? 1 : 0));
        d.gatewayMethod("mixc.app.creators.signAgreement", r -> routes.self(r) == null
                ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : map("signed", routes.signed.add(routes.self(r))));
        d.route("v1/uploadSingleImage", r -> {
            String id = "ugc-pic-" + (routes.pictures++);
            // the picture's size (the server's pictures are 8 px square) rides on its url, where the post detail reads it
            String url = store.image(id) + "?w=8&h=8";
            store.uploadedPictures.put(url, Store.pictureKey(picture(r.bytes)));
            return map("pictureId", id, "pictureUrl", url, "bigPictureUrl", url, "pictureGroupId", "ugc");
        });
        d.gatewayMethod("mixc.app.posts.send", routes::sendPost);
        d.route("v1/search/type", r -> Dispatcher.page(r, routes.places(r)));
        d.gatewayMethod("mixc.app.post.goods.selector", r -> d.ofMall(r, mall -> Dispatcher.page(r, Dispatcher.inMall(r.param("mallNo"), store.ugcGoods))));
    }

    /** members (creator ids) who signed the creators' agreement */
    private final Set<String> signed;
    /** what each sent post carried: its tags and pictures (the post itself joins postsById) */
    private final List<Map<String, Object>> sentPosts;
    private int pictures = 1;

    /** The bytes of the picture a multipart upload carries: those after its part's headers, up to the closing boundary. */
    private static byte[] picture(byte[] body) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=")) + 4;
        int end = text.lastIndexOf("\r\n--");
        return start < 4 || end < start ? body : java.util.Arrays.copyOfRange(body, start, end);
    }

    /** The place pickers' shop search (type 1001): the shops whose name holds the keyword, in the mall asked for (targetMallCode, else the current mallNo). */
    private List<Map<String, Object>> places(Dispatcher.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> shop : Dispatcher.inMall(r.param("targetMallCode", r.param("mallNo", "")), store.shops)) {
            if (String.valueOf(shop.get("shopName")).contains(r.param("keyword", ""))) {
                rows.add(new LinkedHashMap<>(shop));
            }
        }
        return rows;
    }

    /** A post needs a title, a picture uploaded here and a mall tag; its attachments, tags and offers come as JSON. */
    private Object sendPost(Dispatcher.Request r) {
        String self = self(r);
        if (self == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        String attachments = r.param("attachments", "[]");
        if (r.param("title", "").isEmpty() || !attachments.contains("static/ugc-pic-")) {
            return Dispatcher.fail(Dispatcher.FAIL, "请填写标题并上传图片");
        }
        if (!r.param("tags", "[]").contains("\"type\":0")) {
            return Dispatcher.fail(Dispatcher.FAIL, "请选择地点");
        }
        String id = "S" + (sentPosts.size() + 1);
        post(id, self, r.param("title"), r.param("content", ""), new com.google.gson.Gson().fromJson(attachments, List.class));
        // a post of offers (contentType 1) keeps them as its discountInfo, each offer's content as sent
        Map<String, Object> post = postsById.get(id);
        post.putAll(map("contentType", r.param("contentType", "0"),
                "discountInfo", new com.google.gson.Gson().fromJson(r.param("discountInfo", "[]"), List.class)));
        // its topic (topicId) and the shop (tag type 1), event (4) and goods (5) its tags name, as its detail reads them
        List<Map<String, Object>> goods = new ArrayList<>();
        post.putAll(map("topicInfo", store.ugcTopics.get(r.param("topicId", "")), "goodsList", goods));
        // the post joins the feed cards (its author's page, its topic's posts) in the mall of its place (tag type 0), its cover the first picture's, its url the post's page
        Map<String, Object> card = map("feedType", "POST", "ratio", 1.0, "topicId", r.param("topicId", ""), "postCard", map("postId", id,
                "content", r.param("title"), "authorName", creatorRow(self, self).get("name"), "authorId", self,
                "imageUrl", String.valueOf(((Map<?, ?>) ((List<?>) post.get("attachments")).get(0)).get("url")).split("\\?")[0],
                "url", "mixc://app/ugc/detail?bizId=" + id));
        for (Object o : new com.google.gson.Gson().fromJson(r.param("tags"), List.class)) {
            Map<?, ?> tag = (Map<?, ?>) o;
            int type = ((Number) tag.get("type")).intValue();
            Map<String, Object> shop = store.shops.get(tag.get("code"));
            Map<String, Object> event = store.ugcEvents.get(tag.get("code"));
            if (type == 0) {
                card.put("mallNo", tag.get("code"));
            } else if (type == 1 && shop != null) {
                Map<String, Object> mall = store.findMall((String) shop.get("mallNo"));
                Map<String, Object> shopInfo = new LinkedHashMap<>(shop);
                shopInfo.put("mallName", mall == null ? "" : mall.get("mallName"));
                post.put("shopInfo", shopInfo);
            } else if (type == 4 && event != null) {
                post.put("activityInfo", map("code", event.get("code"), "name", event.get("name")));
            } else if (type == 5) {
                store.ugcGoods.stream().filter(g -> g.get("saleId").equals(tag.get("code"))).forEach(goods::add);
            }
        }
        sentPosts.add(map("id", id, "topicId", r.param("topicId", ""), "tags", r.param("tags"), "attachments", attachments));
        store.feeds.add(card);
        return postsById.get(id);
    }

    private void creator(String id, String name, String tags, int postCount) {
        creators.put(id, map("creatorId", id, "name", name, "avatar", store.image("creator_" + id), "profile", name + "的分享",
                "tags", List.of(tags.split(" ")), "postCount", postCount));
    }

    /** A published post; without attachments it carries one of the server's pictures (type 0, its size on the url). */
    private void post(String id, String creatorId, String title, String content, List<?> attachments) {
        postsById.put(id, map("id", id, "creatorId", creatorId, "title", title, "content", content, "status", 3,
                "contentType", "0", "createTime", "2026-12-01 10:00:00", "quicklyCommentList", List.of("好看", "想去"),
                "attachments", attachments != null ? attachments
                        : List.of(map("url", store.image("post_" + id) + "?w=8&h=8", "type", 0, "frontCover", 1, "indexNo", 0))));
    }

    private Object postDetail(Dispatcher.Request r) {
        Map<String, Object> post = postsById.get(r.param("postId", ""));
        if (post == null) {
            return Dispatcher.fail(30301, "内容已删除");
        }
        return postRow(post, r);
    }

    /** The posts of the creators the member follows, newest first, as the member sees them. */
    private List<Map<String, Object>> followedPosts(Dispatcher.Request r) {
        String self = self(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : postsById.values()) {
            if (self != null && followsOf(self).contains(post.get("creatorId"))) {
                rows.add(0, postRow(post, r));
            }
        }
        return rows;
    }

    /** The topic's posts: the feed cards filed under it. */
    private List<Map<String, Object>> topicCards(Map<String, Object> topic) {
        return store.feeds.stream().filter(card -> topic.get("id").equals(card.get("topicId"))).collect(Collectors.toList());
    }

    /** The shops the topic's posts (its feed cards) name by shopId, each with the card's mall and how many of those posts name it. */
    private List<Map<String, Object>> topicShops(Map<String, Object> topic) {
        Map<Object, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> card : topicCards(topic)) {
            Map<String, Object> shop = store.shops.get(card.get("shopId"));
            if (shop != null) {
                Map<String, Object> mall = store.findMall((String) card.get("mallNo"));
                rows.computeIfAbsent(shop.get("shopId"), k -> map("shopId", k, "shopName", shop.get("shopName"),
                        "shopPicture", shop.get("shopPicture"), "shopFloor", shop.get("shopFloor"),
                        "mallName", mall == null ? "" : mall.get("mallName"), "postCount", 0)).merge("postCount", 1, (a, b) -> (Integer) a + 1);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The topic's posts (its feed cards) as post rows with their authors, most liked first (the card's likes and the members'), top: the rank. */
    private List<Map<String, Object>> ranking(Map<String, Object> topic, Dispatcher.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> card : topicCards(topic)) {
            Map<?, ?> post = (Map<?, ?>) card.get("postCard");
            Set<String> likes = store.likes.getOrDefault("3:" + post.get("postId"), Set.of());
            int likeCount = (post.get("likeNum") == null ? 0 : ((Number) post.get("likeNum")).intValue()) + likes.size();
            rows.add(map("id", post.get("postId"), "content", post.get("content"), "status", 3,
                    "creatorInfo", map("creatorId", post.get("authorId"), "name", post.get("authorName"), "avatar", post.get("avatarUrl")),
                    "attachments", post.get("imageUrl") == null ? List.of()
                            : List.of(map("url", post.get("imageUrl") + "?w=8&h=8", "type", 0, "frontCover", 1, "indexNo", 0)),
                    "likeCount", likeCount, "rankingLikeCount", likeCount, "isLiked", likes.contains(String.valueOf(member(r))) ? 1 : 0));
        }
        rows.sort((a, b) -> (Integer) b.get("likeCount") - (Integer) a.get("likeCount"));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("top", i + 1);
        }
        return rows;
    }

    /** A post as the member sees it: its creator, its likes and whether the member liked it. */
    private Map<String, Object> postRow(Map<String, Object> post, Dispatcher.Request r) {
        String self = self(r);
        Map<String, Object> row = new LinkedHashMap<>(post);
        Map<String, Object> creator = creatorRow((String) post.get("creatorId"), self);
        creator.put("isFollow", creator.get("follow"));
        row.put("creatorInfo", creator);
        java.util.Set<String> likes = store.likes.getOrDefault("3:" + post.get("id"), java.util.Set.of());
        row.put("likeCount", likes.size());
        row.put("isLiked", likes.contains(String.valueOf(member(r))) ? 1 : 0);
        return row;
    }

    /** A creator's page (the member's own without creatorId): counts, and the shop certification. */
    private Object creatorDetail(Dispatcher.Request r) {
        String self = self(r);
        String id = r.param("creatorId", self == null ? "" : self);
        Map<String, Object> row = creatorRow(id, self);
        row.put("followCount", followsOf(id).size());
        row.put("likeCount", 0);
        row.put("certificationStatus", 0);
        row.putAll(certifications.getOrDefault(id, map()));
        return row;
    }

    /** The member becomes a creator (once; their creator id is their user id) and gets their own creator page. */
    private Object addCreator(Dispatcher.Request r) {
        String self = self(r);
        if (self == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        creators.putIfAbsent(self, map("creatorId", self, "name", store.userOf(member(r)).get("nickName"), "avatar", "",
                "profile", "", "tags", new ArrayList<>(), "postCount", 0));
        return creatorDetail(r);
    }

    /** A post event (id) with its shops (of the event's mall) and rewards. */
    private Object eventDetail(Dispatcher.Request r) {
        Map<String, Object> event = store.ugcEvents.get(r.param("id", ""));
        if (event == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "活动不存在");
        }
        Map<String, Object> mall = store.findMall((String) event.get("mallNo"));
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Object shopId : (List<?>) event.get("applyShopIds")) {
            Map<String, Object> shop = new LinkedHashMap<>(store.shops.get(shopId));
            shop.put("mallNo", event.get("mallNo"));
            shop.put("mallName", mall == null ? "" : mall.get("mallName"));
            shops.add(shop);
        }
        Map<String, Object> detail = new LinkedHashMap<>(event);
        detail.put("applyShopList", shops);
        return detail;
    }

    /** The member applies for a shop certification (projectNo, shopNo), or takes it back. */
    private Object certify(Dispatcher.Request r, boolean apply) {
        String self = self(r);
        if (self == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        if (!apply) {
            certifications.remove(self);
            return map();
        }
        Map<String, Object> cert = map("certificationStatus", 3, "projectNo", r.param("projectNo", ""), "shopNo", r.param("shopNo", ""));
        certifications.put(self, cert);
        return cert;
    }

    /** Only the post's creator deletes it (and its feed card). */
    private Object deletePost(Dispatcher.Request r) {
        Map<String, Object> post = postsById.get(r.param("bizId", ""));
        String self = self(r);
        if (self == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        if (post == null || !self.equals(post.get("creatorId"))) {
            return Dispatcher.fail(-1, "只能删除自己的内容");
        }
        postsById.remove(post.get("id"));
        store.feeds.removeIf(card -> post.get("id").equals(((Map<?, ?>) card.getOrDefault("postCard", Map.of())).get("postId")));
        return map("id", post.get("id"));
    }

    /** The logged-in member's creator id (their user id), or null. */
    private String self(Dispatcher.Request r) {
        String mobile = member(r);
        return mobile == null ? null : String.valueOf(store.userOf(mobile).get("userId"));
    }

    private LinkedHashSet<String> followsOf(String creatorId) {
        return follows.computeIfAbsent(creatorId, k -> new LinkedHashSet<>());
    }

    /** A creator's row as the member sees it: counts of posts and fans, and whether the member follows them. */
    private Map<String, Object> creatorRow(String id, String self) {
        Map<String, Object> row = new LinkedHashMap<>(creators.getOrDefault(id, map("creatorId", id, "name", "会员" + id, "postCount", 0)));
        row.put("fansCount", fansOf(id).size());
        row.put("follow", self != null && followsOf(self).contains(id));
        return row;
    }

    private List<String> fansOf(String creatorId) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<String>> e : follows.entrySet()) {
            if (e.getValue().contains(creatorId)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    /** The creators that creatorId (else the member) follows, those whose name holds keyWord when one is given. */
    private List<Map<String, Object>> followRows(Dispatcher.Request r) {
        String self = self(r);
        String keyWord = r.param("keyWord", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : followsOf(r.param("creatorId", String.valueOf(self)))) {
            Map<String, Object> row = creatorRow(id, self);
            if (String.valueOf(row.get("name")).contains(keyWord)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private List<Map<String, Object>> fanRows(Dispatcher.Request r) {
        String self = self(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : fansOf(r.param("creatorId", String.valueOf(self)))) {
            rows.add(creatorRow(id, self));
        }
        return rows;
    }

    /** Creators (other than the member) the member does not follow yet, each with their creator info. */
    private List<Map<String, Object>> recommendRows(Dispatcher.Request r) {
        String self = self(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : creators.keySet()) {
            if (self == null || !id.equals(self) && !followsOf(self).contains(id)) {
                rows.add(map("creatorInfo", creatorRow(id, self), "attachments", new ArrayList<>()));
            }
        }
        return rows;
    }

    private Object follow(Dispatcher.Request r, boolean follow) {
        String self = self(r);
        if (self == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        String id = r.param("creatorId", "");
        if (!creators.containsKey(id) || id.equals(self)) {
            return Dispatcher.fail(Dispatcher.FAIL, "达人不存在");
        }
        if (follow) {
            followsOf(self).add(id);
        } else {
            followsOf(self).remove(id);
        }
        return map();
    }

    private void category(String id, String name, int stock, double cashDeposit, double pointDeposit, double cashRent, long pointRent) {
        categories.put(id, map("id", id, "mallNo", "1102A001", "name", name, "coverImg", store.image("rental_" + id), "desc", name + "，服务台领取",
                "maxOrderAmt", 1, "maxRentalAmt", 2, "status", 0, "freeTime", 7200, "freeType", 0, "chargeTimeUnit", "小时",
                "rentalFeeDesc", "超出免费时长后每小时" + cashRent + "元", "policyDesc", "租借物品请于当日归还。",
                "rentalPriceConfigList", List.of(map("cardLevel", "1", "id", id + "P", "categoryId", id,
                        "cashDepositAmt", cashDeposit, "pointDepositAmt", pointDeposit, "cashRentAmt", cashRent, "pointRentAmt", pointRent)),
                "locStockList", new ArrayList<>(List.of(map("id", id + "L1", "label", "L1层服务台", "leftAmt", stock)))));
    }

    private String member(Dispatcher.Request r) {
        return store.mobileOf(r.param("token"));
    }

    private int stock(Map<String, Object> category) {
        int left = 0;
        for (Object loc : (List<?>) category.get("locStockList")) {
            left += (Integer) ((Map<?, ?>) loc).get("leftAmt");
        }
        return left;
    }

    private List<Map<String, Object>> categoryRows(String mallNo) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Dispatcher.inMall(mallNo, categories)) {
            rows.add(map("id", c.get("id"), "name", c.get("name"), "coverImg", c.get("coverImg"), "leftAmt", stock(c)));
        }
        return rows;
    }

    /** A category with the member's rented count (orders not cancelled or finished). */
    private Object categoryDetail(Dispatcher.Request r) {
        Map<String, Object> category = categories.get(r.param("id", ""));
        if (category == null || !r.param("mallNo").equals(category.get("mallNo"))) {
            return Dispatcher.fail(Dispatcher.FAIL, "租借物品不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>(category);
        String mobile = member(r);
        int rented = 0;
        for (Map<String, Object> order : orders.values()) {
            if (order.get("mobile").equals(mobile) && order.get("categoryId").equals(category.get("id"))
                    && ((Integer) order.get("orderStatus") == 1 || (Integer) order.get("orderStatus") == 4
                    && (Integer) order.get("subOrderStatus") <= 2)) {
                rented++;
            }
        }
        detail.put("rentedAmt", rented);
        return detail;
    }

    private Object placeOrder(Dispatcher.Request r) {
        String mobile = member(r);
        if (mobile == null) {
            return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
        }
        Map<String, Object> category = categories.get(r.param("categoryId", ""));
        if (category == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "租借物品不存在");
        }
        Map<?, ?> loc = null;
        for (Object each : (List<?>) category.get("locStockList")) {
            if (((Map<?, ?>) each).get("id").equals(r.param("stockId"))) {
                loc = (Map<?, ?>) each;
            }
        }
        if (loc == null || (Integer) loc.get("leftAmt") <= 0) {
            return Dispatcher.fail(Dispatcher.FAIL, "库存不足");
        }
        int payWay = Integer.parseInt(r.param("payWay", "0"));
        Map<?, ?> price = (Map<?, ?>) ((List<?>) category.get("rentalPriceConfigList")).get(0);
        if (payWay == 11 && !store.takePoints(mobile, ((Number) price.get("pointDepositAmt")).intValue(), "租借押金")) {
            return Dispatcher.fail(Dispatcher.FAIL, "积分不足");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> stock = (Map<String, Object>) loc;
        stock.put("leftAmt", (Integer) stock.get("leftAmt") - 1);
        String orderNo = "RO" + (1000 + orders.size());
        Map<String, Object> order = map("orderNo", orderNo, "orderId", "OID" + orderNo, "mobile", mobile,
                "categoryId", category.get("id"), "categoryName", category.get("name"), "categoryCoverImg", category.get("coverImg"),
                "categoryDesc", category.get("desc"), "policyDesc", category.get("policyDesc"), "locId", stock.get("id"),
                "locLabel", stock.get("label"), "payWay", payWay, "payWayName", payWay == 11 ? "万象星" : "在线支付",
                "payCashAmt", price.get("cashDepositAmt"), "payPointAmt", price.get("pointDepositAmt"),
                "cashRentAmt", String.valueOf(price.get("cashRentAmt")), "pointRentAmt", price.get("pointRentAmt"),
                "contactMobile", r.param("contactMobile", mobile), "consumeCode", "C" + orderNo,
                "orderStatus", payWay == 11 ? 4 : 1, "subOrderStatus", payWay == 11 ? 1 : 0,
                "createTime", LocalDateTime.now().format(TIME));
        orders.put(orderNo, order);
        return map("orderNo", orderNo, "orderId", order.get("orderId"), "payWay", payWay, "payData", Dispatcher.payData(payWay, "pay-" + orderNo));
    }

    private Map<String, Object> order(Dispatcher.Request r) {
        Map<String, Object> order = orders.get(r.param("orderNo", ""));
        return order != null && order.get("mobile").equals(member(r)) ? order : null;
    }

    private Object verifyPay(Dispatcher.Request r) {
        Map<String, Object> order = order(r);
        if (order == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
        }
        if (!("pay-" + order.get("orderNo")).equals(r.param("payData"))) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单未支付");
        }
        order.put("orderStatus", 4);
        order.put("subOrderStatus", 1);
        return "true";
    }

    private Object payAgain(Dispatcher.Request r) {
        Map<String, Object> order = order(r);
        if (order == null || (Integer) order.get("orderStatus") != 1) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单不可支付");
        }
        int payWay = Integer.parseInt(r.param("payWay", "0"));
        if (payWay == 11 && !store.takePoints(member(r), ((Number) order.get("payPointAmt")).intValue(), "租借押金")) {
            return Dispatcher.fail(Dispatcher.FAIL, "积分不足");
        }
        order.put("payWay", payWay);
        order.put("payWayName", payWay == 11 ? "万象星" : "在线支付");
        if (payWay == 11) {
            order.put("orderStatus", 4);
            order.put("subOrderStatus", 1);
        }
        return map("orderNo", order.get("orderNo"), "payData", Dispatcher.payData(payWay, "pay-" + order.get("orderNo")));
    }

    /** Cancels an order waiting for payment; the place gets its stock back. */
    private Object orderAction(Dispatcher.Request r) {
        Map<String, Object> order = order(r);
        if (order == null || (Integer) order.get("orderStatus") != 1) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单不可取消");
        }
        order.put("orderStatus", 3);
        for (Object each : (List<?>) categories.get(order.get("categoryId")).get("locStockList")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> stock = (Map<String, Object>) each;
            if (stock.get("id").equals(order.get("locId"))) {
                stock.put("leftAmt", (Integer) stock.get("leftAmt") + 1);
            }
        }
        return map("orderNo", order.get("orderNo"));
    }

    private List<Map<String, Object>> orderRows(Dispatcher.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String mobile = member(r);
        for (Map<String, Object> order : orders.values()) {
            if (order.get("mobile").equals(mobile)) {
                Map<String, Object> row = new LinkedHashMap<>(order);
                row.put("payCountDown", payCountDown(order));
                rows.add(0, row);
            }
        }
        return rows;
    }

    private Object orderDetail(Dispatcher.Request r) {
        Map<String, Object> order = order(r);
        if (order == null) {
            return Dispatcher.fail(Dispatcher.FAIL, "订单不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>(order);
        detail.put("orderAmt", "1");
        detail.put("freeTime", 7200);
        detail.put("chargeTimeUnit", "小时");
        detail.put("consumeTimeCountDown", 1800);
        detail.put("serviceDuration", 0);
        detail.put("consumePic", BookingRoutes.qr(order.get("consumeCode")));
        return map("orderNo", order.get("orderNo"), "orderId", order.get("orderId"), "orderStatus", order.get("orderStatus"),
                "payWay", order.get("payWay"), "payWayName", order.get("payWayName"), "payCashAmt", order.get("payCashAmt"),
                "payPointAmt", order.get("payPointAmt"), "payCountDown", payCountDown(order), "contactMobile", order.get("contactMobile"),
                "detail", detail);
    }

    /** The seconds left to pay the order: fifteen minutes from its createTime, none once they are past. */
    private static long payCountDown(Map<String, Object> order) {
        return Math.max(0, PAY_SECONDS - Duration.between(LocalDateTime.parse((String) order.get("createTime"), TIME),
                LocalDateTime.now()).getSeconds());
    }

    /** The service desk scans a consume code: picking up moves the order to be returned, returning ends it. */
    private Object consume(Dispatcher.Request r) {
        for (Map<String, Object> order : orders.values()) {
            if (order.get("consumeCode").equals(r.param("consumeCode"))) {
                consumed.put(order.get("consumeCode") + ":" + order.get("subOrderStatus"), "true");
                boolean pickUp = (Integer) order.get("subOrderStatus") == 1;
                order.put("subOrderStatus", pickUp ? 2 : 4);
                return map("status", "true");
            }
        }
        return Dispatcher.fail(Dispatcher.FAIL, "核销码无效");
    }
}
