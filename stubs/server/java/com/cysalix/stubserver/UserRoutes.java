// Stand-in for the mall's back end, user part: the member-name check, the password change by code and
// the member card made for the logged-in member.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.Map;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        // whether a member with this mobile exists ("Y"/"N")
        d.route("v1/checkUsername", r -> {
            String mobile = r.param("userName", r.param("mobile"));
            return map("exist", mobile != null && store.users.containsKey(mobile) ? "Y" : "N");
        });
        // a new password for the mobile, proved by the code sent to it
        d.route("v3/changePwd", r -> {
            String mobile = r.param("userName", r.param("mobile"));
            String code = r.param("code");
            if (mobile == null || code == null || !code.equals(store.checkCodes.get(mobile))) {
                return Dispatcher.fail(Dispatcher.FAIL, "验证码错误");
            }
            store.checkCodes.remove(mobile);
            Map<String, Object> user = store.userOf(mobile);
            user.put("password", r.param("password"));
            user.put("hasPassword", true);
            return map();
        });
        // a point card for the logged-in member, with the name and ID the page sends
        d.route("v1/memberCard/createPointCard", r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            Map<String, Object> user = store.userOf(mobile);
            user.put("name", r.param("name"));
            Map<String, Object> card = map("id", "C" + mobile, "cardNumber", "8" + mobile, "mallCode", "1102A001",
                    "status", 1, "isBingding", 1, "cardLevel", "1", "cardLevelName", "普卡", "availablePoint", 0, "totalPoint", 0);
            user.put("card", card);
            return card;
        });
    }
}
