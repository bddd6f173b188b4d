// Stand-in server paths of the scan and scan-points part: what an app QR code stands for, points
// earned by a receipt's QR code, and the member's receipt records.
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * App QR codes (v1/qrcode/{qrId}): those of Store.qrCodes open their page in the app ("qr1" the coupon centre), others are unknown.
 * A receipt's code (v1/point/earnByQR with m and d; v1|v2/point/noRent/earnByQR) earns a logged-in
 * member a point a yuan of the receipt's amount (Store.receipts, by mall and code; a receipt it lacks
 * is refused) once (Store.receiptsEarned), added to the member's points; the same receipt again is refused with code 102.
 * Each member's receipt records are kept in Store.receiptRecords: v3/point/ticketsRecord pages them by addPointStatus
 * (2 earned, 1 not earned: awaiting review or refused) and yearMonth (yyyy-MM of the upload). Receipt photos: v1/uploadImage
 * puts a picture in a group (Store.receiptPhotoGroups; a new one unless pictureGroupId is given), v1/point/earnByPicture
 * hands the group in for review (a record of the mall sent, awaiting review). A photo read at once: the gateway's
 * mixc.app.member.realtime.ocr answers what the receipt on a picture sent by v1/uploadSingleImage reads (Store.receiptReadings
 * by the picture's bytes; a picture with none: no receipt found, retake), mixc.app.member.realtime.score gives the member a point a yuan of the amount sent, once a picture
 * (again: refused, see the records). The gateway's mixc.app.member.autoPoint earns like a receipt's code. After points:
 * the store's events and gifts, and the coupon centre's coupons in stock as a group each member can claim once
 * (v1/coupon/get/scan/{id}, Store.scanCouponsClaimed; each of them then one of the member's coupons, Store.claimedCoupons),
 * the invoice entry switched on, no questionnaire banner.
 */
final class ScanPointRoutes {
    static final int ALREADY_EARNED = 102;

    private ScanPointRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        store.qrCodes.put("qr1", "mixc://app/coupon");
        d.prefixRoute("v1/qrcode/", r -> {
            String qrId = r.path.substring("v1/qrcode/".length());
            return store.qrCodes.containsKey(qrId) ? map("qrId", qrId, "qrCodeUrl", store.baseUrl + "h5/qr/" + qrId, "mallCode", r.param("mallNo"),
                    "params", map("mixcNativeUrl", store.qrCodes.get(qrId), "utm_source", "poster")) : Dispatcher.fail(Dispatcher.FAIL, "二维码已失效");
        });
        Set<String> receipts = store.receiptsEarned;
        Map<String, List<Map<String, Object>>> records = store.receiptRecords;
        Dispatcher.Handler earn = r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            String m = r.param("m", "");
            String day = r.param("d", "");
            Integer amount = store.receipts.get(m + "/" + day);
            if (amount == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "无效的小票二维码");
            }
            if (!receipts.add(m + "/" + day)) {
                return Dispatcher.fail(ALREADY_EARNED, "该小票已积分");
            }
            int total = store.addPoints(mobile, amount, "小票积分");
            String now = now();
            recordsOf(records, mobile).add(0, map("mallName", mallName(store, m), "addPointType", 1, "addPointStatus", 2,
                    "ticketState", 3, "point", amount, "ticketUploadTime", now, "ticketSuccessTime", now));
            return map("points", String.valueOf(amount), "totalPoints", total);
        };
        d.route("v1/point/earnByQR", earn);
        d.gatewayMethod("mixc.app.member.autoPoint", earn);
        d.route("v1/point/noRent/earnByQR", earn);
        d.route("v2/point/noRent/earnByQR", earn);
        d.route("v3/point/ticketsRecord", r -> d.withMember(r, mobile -> {
            int status = Integer.parseInt(r.param("addPointStatus", "0"));
            String month = r.param("yearMonth", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : recordsOf(records, mobile)) {
                if ((status == 0 || record.get("addPointStatus").equals(status))
                        && String.valueOf(record.get("ticketUploadTime")).startsWith(month)) {
                    list.add(record);
                }
            }
            return Dispatcher.page(r, list);
        }));
        Map<String, List<String>> groups = store.receiptPhotoGroups;
        d.route("v1/uploadImage", r -> {
            String group = r.param("pictureGroupId", "g" + (groups.size() + 1));
            List<String> pictures = groups.computeIfAbsent(group, k -> new ArrayList<>());
            String id = group + "-" + (pictures.size() + 1);
            pictures.add(id);
            return map("pictureId", id, "pictureUrl", store.image("receipt-" + id), "bigPictureUrl", store.image("receipt-" + id),
                    "pictureGroupId", group);
        });
        d.route("v1/point/earnByPicture", r -> d.withMember(r, mobile -> {
            String group = r.param("pictureGroupId", "");
            if (!groups.containsKey(group)) {
                return Dispatcher.fail(Dispatcher.FAIL, "请先上传小票照片");
            }
            recordsOf(records, mobile).add(0, map("mallName", mallName(store, r.param("mallNo", "")), "addPointType", 2, "addPointStatus", 1, "ticketState", 1,
                    "point", 0, "ticketUploadTime", now()));
            return map("pictureGroupId", group);
        }));
        // receipt photo recognition: a picture sent by v1/uploadSingleImage (UgcRoutes answers it), its receipt read
        // out, then points once
        String uploadedPrefix = store.image("").replace(".png", "");
        d.gatewayMethod("mixc.app.member.realtime.ocr", r -> {
            Map<String, Object> reading = store.receiptReadings.get(store.uploadedPictures.get(r.param("ossUrl", "")));
            return reading != null ? map("errorCode", "200", "ocrResult", reading)
                    : map("errorCode", "300", "errorTitle", "未识别到小票", "errorContent", "请重新拍摄清晰的小票",
                            "mainType", "2", "mainTypeContent", "重新拍照");
        });
        d.gatewayMethod("mixc.app.member.realtime.score", r -> d.withMember(r, mobile -> {
            String picture = r.param("ossUrl", "");
            if (!picture.startsWith(uploadedPrefix) || !receipts.add(picture)) {
                return map("errorCode", String.valueOf(ALREADY_EARNED), "errorTitle", "该小票已积分", "errorContent", "请勿重复提交",
                        "mainType", "4", "mainTypeContent", "查看积分记录");
            }
            int points = (int) Double.parseDouble(r.param("amountStr", "0"));
            int total = store.addPoints(mobile, points, "拍照积分");
            String now = now();
            recordsOf(records, mobile).add(0, map("mallName", mallName(store, r.param("mallCode", "")), "shopName", r.param("shopName", ""), "addPointType", 1,
                    "addPointStatus", 2, "ticketState", 3, "point", points, "amountStr", r.param("amountStr", ""),
                    "saleDateTime", r.param("saleDateTime", ""), "ticketUploadTime", now, "ticketSuccessTime", now));
            return map("errorCode", "200", "points", String.valueOf(points), "totalPoints", total);
        }));
        // the events and coupons of the receipt's mall (m), the gifts of the mall (mallNo)
        d.route("v1/point/getRecommendMessage", r -> Dispatcher.page(r, Dispatcher.inMall(r.param("m", ""), store.events).stream().map(e -> map("title", e.get("eventSubject"),
                "content", e.get("remark"), "url", "mixc://app/eventDetail?eventId=" + e.get("eventId"))).collect(java.util.stream.Collectors.toList())));
        d.route("v1/getRecommendGift", r -> Dispatcher.page(r, Dispatcher.inMall(r.param("mallNo", ""), store.gifts)));
        // the coupon group the receipt's mall (m) recommends: its coupons in stock; an unknown mall is refused
        java.util.function.Function<Dispatcher.Request, List<Map<String, Object>>> group = r -> Dispatcher.inMall(r.param("m", ""), store.coupons)
                .stream().filter(c -> (int) c.get("remainStock") > 0).collect(java.util.stream.Collectors.toList());
        d.route("v1/coupon/scan/getRecommendCoupon", r -> store.findMall(r.param("m", "")) == null ? Dispatcher.fail(Dispatcher.FAIL, "商场不存在")
                : map("groupCouponId", store.findMall(r.param("m")).get("groupCouponId"), "list", group.apply(r).stream()
                .map(c -> map("couponName", c.get("couponName"), "eventTitle", "积分好礼")).collect(java.util.stream.Collectors.toList())));
        // received once a member: the group's coupons become the member's (one each, their stock lowered), as claimed in the coupon centre
        d.prefixRoute("v1/coupon/get/scan/", r -> d.withMember(r, mobile -> {
            if (!store.scanCouponsClaimed.add(mobile + "/" + r.path.substring("v1/coupon/get/scan/".length()))) {
                return Dispatcher.fail(Dispatcher.FAIL, "已领取过");
            }
            for (Map<String, Object> c : group.apply(r)) {
                c.put("remainStock", (int) c.get("remainStock") - 1);
                CouponRoutes.claimed(store, r).merge((String) c.get("couponId"), 1, Integer::sum);
            }
            return map();
        }));
        // the mall's invoice switches, and its banners on the points dialogs at the location asked
        d.gatewayMethod("mixc.app.invoice.config", r -> d.ofMall(r, "invoiceConfig"));
        d.gatewayMethod("mixc.app.questionnaireBanner", r -> d.ofMall(r, mall -> ((List<?>) mall.get("questionnaireBanners")).stream()
                .filter(b -> r.param("location", "").equals(((Map<?, ?>) b).get("location"))).collect(java.util.stream.Collectors.toList())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static List<Map<String, Object>> recordsOf(Map<String, List<Map<String, Object>>> records, String mobile) {
        return records.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** The name of the mall of the code sent (the code itself for a mall the store lacks). */
    static Object mallName(Store store, String mallNo) {
        Map<String, Object> mall = store.findMall(mallNo);
        return mall == null ? mallNo : mall.get("mallName");
    }
}
