package com.cysalix.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths of the home screen, answered from the store by what was sent: the home pop-ups
 * (v1/popup: those of the bizTypes asked for, "1_2_4_5", in the member's mall), the grey strategies
 * (mixc.app.greyStrategy.findGreyStrategies: the group of each code asked for) and the feeds
 * (mixc.app.feeds.page: the cards of the mall, targetMallCode else mallNo; a channel tab (type 7), a
 * topic (type 8), a brand (type 4) or a post event (type 6) keeps the cards whose tabId, topicId, brandId or eventId is
 * the bizId sent).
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
                    : "6".equals(type) ? "eventId" : null;
            List<Map<String, Object>> feeds = new ArrayList<>();
            for (Map<String, Object> feed : store.feeds) {
                if (inMall(feed, r.param("targetMallCode", r.param("mallNo", "")))
                        && (key == null || r.param("bizId", "").equals(feed.get(key)))) {
                    feeds.add(feed);
                }
            }
            return Dispatcher.page(r, feeds);
        });
    }

    /** An entry with no mallNo belongs to every mall. */
    private static boolean inMall(Map<String, Object> entry, String mallNo) {
        return entry.get("mallNo") == null || entry.get("mallNo").equals(mallNo);
    }
}
