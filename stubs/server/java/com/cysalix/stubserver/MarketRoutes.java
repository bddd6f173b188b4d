package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the points market's gateway methods: the market home (the member's points, today's
 * sign-in state, icons and gifts) and the daily sign-in, which adds points to the member. Keeps
 * who has signed in, in memory.
 */
public final class MarketRoutes {
    static final int SIGN_IN_POINT = 10;

    private MarketRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        Set<String> signed = new HashSet<>();
        d.gatewayMethod("mixc.app.market.homepage", r -> {
            String mobile = store.mobileOf(r.param("token"));
            Object point = mobile == null ? null : store.userOf(mobile).get("point");
            return map("headerInfo", map("userPoint", point, "isSigned", signed.contains(mobile) ? 1 : 0,
                            "pointExpiredDate", "2026-12-31", "pointExpiredNum", 0,
                            "myPointUrl", "mixc://app/user/point", "signInRuleUrl", "mixc://app/market/signInRule"),
                    "iconList", List.of(map("iconName", "全部礼品", "iconSubtitle", "积分好礼", "iconUrl", "mixc://app/allGifts",
                                    "iconImageUrl", store.image("market_icon")),
                            map("iconName", "兑换记录", "iconSubtitle", "我的礼品", "tipMessage", "敬请期待",
                                    "iconImageUrl", store.image("market_icon"))),
                    "tabFloor", map("giftList", List.of(map("giftId", "G1", "giftName", "咖啡兑换券", "point", 800),
                            map("giftId", "G2", "giftName", "停车券", "point", 200))));
        });
        d.gatewayMethod("mixc.app.market.signIn", r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "请先登录");
            }
            if (!signed.add(mobile)) {
                return Dispatcher.fail(Dispatcher.FAIL, "今日已签到");
            }
            Map<String, Object> user = store.userOf(mobile);
            int before = ((Number) user.get("point")).intValue();
            user.put("point", before + SIGN_IN_POINT);
            return map("point", SIGN_IN_POINT, "userOriginalPoint", before, "nextPoint", SIGN_IN_POINT,
                    "stepList", List.of(map("couponName", "连签7天得5元券")));
        });
    }
}
