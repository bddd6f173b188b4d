// Stand-in server paths of the scan and scan-points part: what an app QR code stands for, and
// points earned by a receipt's QR code.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * App QR codes (v1/qrcode/{qrId}): "qr1" opens the coupon centre in the app, others are unknown.
 * A receipt's code (v1/point/earnByQR with m and d; v1|v2/point/noRent/earnByQR) earns a logged-in
 * member 50 points once; the same receipt again is refused with code 102. Each member's total is
 * kept here.
 */
final class ScanPointRoutes {
    static final int ALREADY_EARNED = 102;
    static final int POINTS_A_RECEIPT = 50;

    private ScanPointRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        d.prefixRoute("v1/qrcode/", r -> "qr1".equals(r.path.substring("v1/qrcode/".length()))
                ? map("qrId", "qr1", "qrCodeUrl", store.baseUrl + "h5/qr/qr1", "mallCode", r.param("mallNo"),
                        "params", map("mixcNativeUrl", "mixc://app/coupon", "utm_source", "poster"))
                : Dispatcher.fail(Dispatcher.FAIL, "二维码已失效"));
        Set<String> receipts = new HashSet<>();
        Map<String, Integer> totals = new HashMap<>();
        Dispatcher.Handler earn = r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            String m = r.param("m", "");
            String day = r.param("d", "");
            if (m.isEmpty() || day.isEmpty()) {
                return Dispatcher.fail(Dispatcher.FAIL, "无效的小票二维码");
            }
            if (!receipts.add(m + "/" + day)) {
                return Dispatcher.fail(ALREADY_EARNED, "该小票已积分");
            }
            int total = totals.merge(mobile, POINTS_A_RECEIPT, Integer::sum);
            return map("points", String.valueOf(POINTS_A_RECEIPT), "totalPoints", total);
        };
        d.route("v1/point/earnByQR", earn);
        d.route("v1/point/noRent/earnByQR", earn);
        d.route("v2/point/noRent/earnByQR", earn);
    }
}
