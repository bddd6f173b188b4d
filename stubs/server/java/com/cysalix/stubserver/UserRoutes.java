// Stand-in for the mall's back end, user part: the member-name check and the password change by code.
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
    }
}
