package com.cysalix.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in paths of the home screen, answered from the store by what was sent: the home pop-ups
 * (v1/popup: those of the bizTypes asked for, "1_2_4_5", in the member's mall), the grey strategies
 * (mixc.app.greyStrategy.findGreyStrategies: the group of each code asked for) and the feeds
 * (mixc.app.feeds.page: the cards of the mall, targetMallCode else mallNo; a channel tab (type 7), a
 * topic (type 8), a brand (type 4) or a post event (type 6) keeps the cards whose tabId, topicId, brandId or eventId is
 * the bizId sent, a creator's page (type 3) those whose post's author, postCard.authorId, is). The new-member gift's page (newGift?mallNo=: the mall's newGifts; its script asks the app for the member's
 * token, AndroidWebInterface.mixcAppGetUserInfo, and reloads with it, then offers the claim) and its claim (POST newGift/claim:
 * puts the gifts' coupons into the member's coupons, Store.claimedCoupons, once: the member joins Store.newGiftTakers of the
 * mall); the mall's service page (h5/service?mallNo=: its phone and hours), which the AI customer service entries open.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        d.route("v1/popup", r -> {
            List<String> types = List.of(r.param("bizTypes", "").split("_"));
            List<Map<String, Object>> popups = new ArrayList<>();
            for (Map<String, Object> popup : store.popups) {
                if (types.contains(String.valueOf(popup.get("bizType"))) && inMall(popup, r.param("mallNo", ""))) {
                    popups.add(popup);
                }
            }
            return popups;
        });
        d.gatewayMethod("mixc.app.greyStrategy.findGreyStrategies", r -> {
            List<Map<String, Object>> strategies = new ArrayList<>();
            for (Map.Entry<String, String> grey : store.greyGroups.entrySet()) {
                if (r.param("codes", "").contains("\"" + grey.getKey() + "\"")) {
                    strategies.add(Store.map("code", grey.getKey(), "groups", List.of(Store.map("groupId", grey.getValue()))));
                }
            }
            return strategies;
        });
        d.gatewayMethod("mixc.app.feeds.page", r -> {
            String type = r.param("type", "");
            String key = "7".equals(type) ? "tabId" : "8".equals(type) ? "topicId" : "4".equals(type) ? "brandId"
                    : "6".equals(type) ? "eventId" : "3".equals(type) ? "authorId" : null;
            List<Map<String, Object>> feeds = new ArrayList<>();
            for (Map<String, Object> feed : store.feeds) {
                // a creator's page (type 3) keys on the card's post, whose author is postCard.authorId
                Map<?, ?> keyed = "3".equals(type) ? (Map<?, ?>) feed.getOrDefault("postCard", Map.of()) : feed;
                if (inMall(feed, r.param("targetMallCode", r.param("mallNo", "")))
                        && (key == null || r.param("bizId", "").equals(keyed.get(key)))) {
                    feeds.add(feed);
                }
            }
            return Dispatcher.page(r, feeds);
        });
        d.route("newGift", r -> newGiftPage(d, store, r));
        d.route("newGift/claim", r -> claimNewGifts(d, store, r));
        d.route("h5/service", r -> d.ofMall(r, mall -> Dispatcher.html(mall.get("mallName") + "客服", "<p>服务电话：<a href=\"tel:"
                + mall.get("mallPhoneNumber") + "\">" + mall.get("mallPhoneNumber") + "</a></p><p>服务时间：" + mall.get("mallServiceTime") + "</p>")));
    }

    /** The new-member gift page of the mall; with the member's token, the claim (or 已领取 for a member who claimed). */
    @SuppressWarnings("unchecked")
    private static Object newGiftPage(Dispatcher d, Store store, Dispatcher.Request r) {
        return d.ofMall(r, mall -> {
            StringBuilder body = new StringBuilder("<ul>");
            for (Map<String, Object> gift : (List<Map<String, Object>>) mall.get("newGifts")) {
                body.append("<li>").append(gift.get("giftName")).append("</li>");
            }
            body.append("</ul>");
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                body.append(Dispatcher.RELOAD_WITH_TOKEN);
            } else if (store.newGiftTakers.getOrDefault(r.param("mallNo"), Set.of()).contains(mobile)) {
                body.append("<p>已领取</p>");
            } else {
                body.append("<form method=\"post\" action=\"newGift/claim\"><input type=\"hidden\" name=\"mallNo\" value=\"")
                        .append(r.param("mallNo")).append("\"><input type=\"hidden\" name=\"token\" value=\"").append(r.param("token"))
                        .append("\"><button type=\"submit\">一键领取</button></form>");
            }
            return Dispatcher.html("新人礼", body.toString());
        });
    }

    /** The claim: the mall's new gifts' coupons become the member's, once a member. */
    @SuppressWarnings("unchecked")
    private static Object claimNewGifts(Dispatcher d, Store store, Dispatcher.Request r) {
        return d.withMember(r, mobile -> d.ofMall(r, mall -> {
            if (!store.newGiftTakers.computeIfAbsent(r.param("mallNo"), k -> new LinkedHashSet<>()).add(mobile)) {
                return Dispatcher.html("新人礼", "<p>您已领取过新人礼</p>");
            }
            for (Map<String, Object> gift : (List<Map<String, Object>>) mall.get("newGifts")) {
                CouponRoutes.claimed(store, r).merge((String) gift.get("couponId"), 1, Integer::sum);
            }
            return Dispatcher.html("新人礼", "<p>领取成功，可在我的券包查看</p>");
        }));
    }

    /** An entry with no mallNo belongs to every mall. */
    private static boolean inMall(Map<String, Object> entry, String mallNo) {
        return entry.get("mallNo") == null || entry.get("mallNo").equals(mallNo);
    }
}
