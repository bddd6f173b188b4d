// Stand-in for the mall's back end, user part: the member-name check, the password change by code (and by the old one),
// sign-up by code and its completion (hobby tags), the member's own data and the profile's save, the member card made for the
// logged-in member, the member's cards and binding one (by choice or by certificate), the member's real-name data and certification
// (and its page, h5/realname),
// points to be cleared, the invitation and its rewards, the mall's business
// contact, event points (balance and per event), the member's point records (with their expiry, by day window), the member's delivery addresses and invoice titles (listed, added, changed, deleted; and their pages), and the devices a member is logged in on (each login's token is a device;
// a kick ends that login), and the push registration (the device's push token, the member's push alias).
package com.cysalix.stubserver;

import static com.cysalix.stubserver.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        // the logged-in member's delivery addresses and invoice titles (kept under "addresses", "invoices")
        memberItems(d, store, "v1/member/address/", "add", "addresses", "addressId",
                "contact", "contactPhone", "province", "city", "area", "address", "postcode", "provinceName", "cityName", "areaName");
        memberItems(d, store, "v1/member/invoice/", "save", "invoices", "invoiceId",
                "invoiceType", "invoiceTitle", "taxPayerNo", "companyAddress", "companyPhone", "bankName", "bankAcount");
        // their pages (the profile's rows, the confirm pages' address rows): the member's list (the token asked of the app,
        // AndroidWebInterface.mixcAppGetUserInfo) with a form that adds or changes one and a delete each; an address's 选择 hands it,
        // with its fullAddress, to the app (AndroidWebInterface.addressSelected) and closes the page
        Dispatcher.Handler addresses = r -> itemsPage(store, "收货地址", "v1/member/address/", "add", "addressId",
                "a.contact+' '+a.contactPhone+' '+(a.fullAddress=(a.provinceName||'')+(a.cityName||'')+(a.areaName||'')+a.address)",
                "<button onclick=\"pick('+i+')\">选择</button>",
                "contact", "联系人", "contactPhone", "手机号", "provinceName", "省", "cityName", "市", "areaName", "区",
                "address", "详细地址", "postcode", "邮编");
        d.route("h5/address/list", addresses);
        d.route("h5/address/select", addresses);
        d.route("h5/invoice/list", r -> itemsPage(store, "发票抬头", "v1/member/invoice/", "save", "invoiceId",
                "a.invoiceTitle+' '+(a.taxPayerNo||'')", "", "invoiceType", "类型（1 个人，2 单位）", "invoiceTitle", "抬头",
                "taxPayerNo", "税号", "companyAddress", "单位地址", "companyPhone", "单位电话", "bankName", "开户银行", "bankAcount", "银行账号"));
        // the order confirm page's default address: the member's first one with its fullAddress; none is refused with a message
        d.gatewayMethod("mixc.app.address.default", r -> {
            List<Map<String, Object>> items = items(store, r, "addresses");
            return items == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录")
                    : items.isEmpty() ? Dispatcher.fail(Dispatcher.FAIL, "暂无收货地址") : EcoRoutes.withFullAddress(items.get(0));
        });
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
        // the logged-in member's new password (settings), proved by the old one
        d.route("v2/modifyPwd", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            if (user.get("password") == null || !user.get("password").equals(r.param("oldPassword"))) {
                return Dispatcher.fail(Dispatcher.FAIL, "原密码错误");
            }
            user.put("password", r.param("newPassword"));
            return map();
        }));
        // a point card at the member's mall (mallNo) for the logged-in member, with the name the page sends and the member's points;
        // kept as the member's bindCard, which the user info sends
        d.route("v1/memberCard/createPointCard", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            user.put("name", r.param("name"));
            Map<String, Object> card = map("id", "C" + mobile, "cardNumber", "8" + mobile, "mallCode", r.param("mallNo", ""),
                    "status", 1, "isBingding", 1, "cardLevel", "1", "cardLevelName", "普卡", "availablePoint", user.get("point"), "totalPoint", user.get("point"));
            user.put("bindCard", card);
            return card;
        }));
        // the member's cards (kept under "cards"; else the one card made for the member), the bound one flagged
        // isBingding 1
        d.route("v1/memberCard/myCardList", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            return user.getOrDefault("cards", user.get("bindCard") == null ? List.of() : List.of(user.get("bindCard")));
        }));
        // binds one of the member's cards by its number: it becomes the member's card
        d.route("v1/memberCard/bindCardAuto", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cards = (List<Map<String, Object>>) user.getOrDefault("cards", List.of());
            Map<String, Object> bound = null;
            for (Map<String, Object> card : cards) {
                boolean chosen = String.valueOf(card.get("cardNumber")).equals(r.param("cardNumber"));
                card.put("isBingding", chosen ? 1 : 0);
                bound = chosen ? card : bound;
            }
            if (bound == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "会员卡不存在");
            }
            user.put("bindCard", bound);
            return bound;
        }));
        // binds the member's card at the chosen mall by the member's mobile and certificate: the first certificate sent is
        // kept on the member, a later one must match it; the member's card of that mall (under "cards"), else a new one
        d.route("v3/memberCard/bindCard", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            String idNumber = r.param("idNumber", "");
            if (!mobile.equals(r.param("mobile")) || idNumber.isEmpty()) {
                return Dispatcher.fail(Dispatcher.FAIL, "手机号或证件号码有误");
            }
            if (user.get("idNumber") != null && !(idNumber.equals(user.get("idNumber")) && r.param("idType", "").equals(user.get("idType")))) {
                return Dispatcher.fail(Dispatcher.FAIL, "证件信息与会员卡不符");
            }
            user.put("idNumber", idNumber);
            user.put("idType", r.param("idType", ""));
            String mallCode = r.param("selectMallCode", "");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cards = new ArrayList<>((List<Map<String, Object>>) user.getOrDefault("cards", List.of()));
            Map<String, Object> bound = null;
            for (Map<String, Object> card : cards) {
                boolean chosen = bound == null && mallCode.equals(card.get("mallCode"));
                card.put("isBingding", chosen ? 1 : 0);
                bound = chosen ? card : bound;
            }
            if (bound == null) {
                bound = map("id", "C" + mallCode + mobile, "cardNumber", "8" + mobile, "mallCode", mallCode, "status", 1, "isBingding", 1,
                        "cardLevel", "1", "cardLevelName", "普卡", "availablePoint", user.get("point"), "totalPoint", user.get("point"));
                cards.add(bound);
            }
            user.put("cards", cards);
            user.put("bindCard", bound);
            return bound;
        }));
        // real-name data (/improvePersonalInfo): the member's name, gender (M, F or S), birthday, mobile, the certificate type and number that
        // bindCard keeps, and whether the member is certified (kept as "certificationFlag", 1 certified)
        d.gatewayMethod("mixc.app.realname.info", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            return map("name", user.get("name"), "gender", user.get("gender"), "birthday", user.get("birthday"), "mobile", mobile,
                    "idType", user.getOrDefault("idType", ""), "idNumber", user.getOrDefault("idNumber", ""),
                    "certificationFlag", user.getOrDefault("certificationFlag", 0));
        }));
        // a certification asked for: the click sent is kept on the member ("certificationClick"); answers whether the member is
        // certified and the certification page of this server
        d.gatewayMethod("mixc.app.realname.certification", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            user.put("certificationClick", r.param("click", ""));
            return map("certificationFlag", user.getOrDefault("certificationFlag", 0),
                    "certificationUrl", store.baseUrl + "h5/realname?userId=" + user.get("userId"));
        }));
        // the certification page (certificationUrl): a form of the name, id type and id number; its submit (a POST to the page)
        // keeps them on the member of the userId and sets certificationFlag 1
        d.route("h5/realname", r -> {
            String mobile = store.mobileOfUser(r.param("userId"));
            Map<String, Object> user = mobile == null ? null : store.users.get(mobile);
            if (user != null && "POST".equals(r.method)) {
                copy(r, user, "name", "idType", "idNumber");
                user.put("certificationFlag", 1);
            }
            return Dispatcher.html("实名认证", user == null ? "<p>请先登录</p>" : "POST".equals(r.method) ? "<p>实名认证成功</p>"
                    : "<form method=\"post\"><p>姓名 <input name=\"name\" required></p><p>证件类型 <select name=\"idType\">"
                    + "<option value=\"10\">身份证</option><option value=\"40\">护照</option><option value=\"50\">港澳居民来往内地通行证</option>"
                    + "<option value=\"51\">台胞证</option></select></p><p>证件号码 <input name=\"idNumber\" required></p>"
                    + "<button>提交认证</button></form>");
        });
        // the feedback page (我的服务's 意见反馈, h5/feedback; the bridge's onFeedbackClick opens feedback/index.html): a form of the
        // content and a contact, with the token the page asks the app for (AndroidWebInterface.mixcAppGetUserInfo); its submit
        // (a POST to the page) keeps them under the member's "feedbacks"
        Dispatcher.Handler feedback = r -> {
            String mobile = store.mobileOf(r.param("token", ""));
            if (mobile != null && "POST".equals(r.method)) {
                @SuppressWarnings("unchecked")
                List<Object> feedbacks = (List<Object>) store.userOf(mobile).computeIfAbsent("feedbacks", k -> new ArrayList<>());
                feedbacks.add(map("content", r.param("content", ""), "contact", r.param("contact", "")));
            }
            return Dispatcher.html("意见反馈", "POST".equals(r.method) ? (mobile == null ? "<p>请先登录</p>" : "<p>感谢您的反馈</p>")
                    : "<form method=\"post\"><input type=\"hidden\" name=\"token\"><p><textarea name=\"content\" required></textarea></p>"
                    + "<p>联系方式 <input name=\"contact\"></p><button>提交</button></form>" + Dispatcher.TOKEN_INTO_FORM);
        };
        d.route("h5/feedback", feedback);
        d.route("feedback/index.html", feedback);
        // the logged-in member's own data, as the login answers it
        d.route("v1/member/getBasePersonalData", r -> {
            String mobile = store.mobileOf(r.param("token"));
            return mobile == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : d.userInfo(mobile, r.param("token"));
        });
        // the profile's save: the fields sent are kept on the member; a picture sent (multipart "avatar") becomes the
        // member's avatar, here a picture of this server; answers the member's avatar as content
        d.route("v1/profile/save", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            copy(r, user, "nickName", "name", "gender", "birthday", "province", "city", "area", "address");
            if (r.body.contains("name=\"avatar\"")) {
                user.put("avatar", store.image("avatar_" + user.get("userId") + "_" + Long.toString(System.nanoTime(), 36)));
            }
            return map("content", user.get("avatar"));
        }));
        // the hobby tag groups a member chooses from on sign-up completion
        d.route("v1/member/tags", r -> List.of(
                map("type", "1", "typeName", "兴趣爱好", "values", List.of("美食", "运动", "阅读", "旅行", "电影", "音乐")),
                map("type", "2", "typeName", "购物偏好", "values", List.of("服饰", "美妆", "数码", "家居", "亲子"))));
        // sign-up completion: the member's name, gender (the page's 男/女 kept as the member's M/F), birthday, area and address and
        // the chosen tag groups ("attributeTags", JSON) are kept on the member, who is then complete; answers the member's data
        d.route("v1/member/improvePersonalInfo", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            copy(r, user, "name", "gender", "birthday", "province", "city", "area", "address");
            user.put("gender", "男".equals(user.get("gender")) ? "M" : "女".equals(user.get("gender")) ? "F" : user.get("gender"));
            if (r.param("attributeTags") != null) {
                user.put("attributeTags", new com.google.gson.Gson().fromJson(r.param("attributeTags"), List.class));
            }
            user.put("isCompleteUserInfo", "1");
            return d.userInfo(mobile, r.param("token"));
        }));
        // the member's points and those about to be cleared (kept as "expiredPoints", "expiredDate")
        d.route("v1/point/clearMixcInfo", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            return map("mixcCoin", user.get("point"), "clearTotal", String.valueOf(user.getOrDefault("expiredPoints", 0)),
                    "clearTime", user.getOrDefault("expiredDate", ""));
        }));
        // a new member for a mobile that has none, proved by the code sent to it; logged in at once (an inviter's code sent
        // rewards the inviter)
        d.route("v1/register", r -> {
            String mobile = r.param("userName", r.param("mobile"));
            String code = r.param("code");
            if (mobile == null || code == null || !code.equals(store.checkCodes.get(mobile))) {
                return Dispatcher.fail(Dispatcher.FAIL, "验证码错误");
            }
            if (store.users.containsKey(mobile)) {
                return Dispatcher.fail(Dispatcher.FAIL, "该手机号已注册");
            }
            store.checkCodes.remove(mobile);
            String token = store.login(mobile);
            recordInvite(store, r, mobile);
            Map<String, Object> info = new java.util.LinkedHashMap<>(store.userOf(mobile));
            info.put("id", info.get("userId"));
            info.put("token", token);
            return info;
        });
        // the logged-in member's event points (the sum of "eventPoints"), the day the first of them runs out, and their explanation
        d.route("v1/point/queryDxPtsBalance", r -> d.withMember(r, mobile -> {
            int sum = 0;
            String expires = "";
            for (Object o : (List<?>) store.userOf(mobile).getOrDefault("eventPoints", List.of())) {
                Map<?, ?> points = (Map<?, ?>) o;
                sum += Integer.parseInt(String.valueOf(points.get("point")));
                String end = String.valueOf(points.get("endValidTime")).substring(0, 10);
                expires = expires.isEmpty() || end.compareTo(expires) < 0 ? end : expires;
            }
            return map("ptsVal", sum, "expirateDate", expires, "pointExplain", "<p>活动积分可在活动中使用</p><img src='x.png'>");
        }));
        // the logged-in member's point balance and point records (kept in the member under "pointRecords",
        // newest first), a page at a time; the records begin at the oldest one's time
        d.route("v1/point/pointRecord", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> records = (List<Map<String, Object>>) user.getOrDefault("pointRecords", List.of());
            return map("point", user.get("point"), "beginDate", records.isEmpty() ? "" : records.get(records.size() - 1).get("time"),
                    "pointsRecord", Dispatcher.page(r, records));
        }));
        // the member's points about to expire and the point policy (kept in the member as
        // "expiredPoints", "expiredDate")
        d.route("v1/point/baseInfo", r -> d.withMember(r, mobile -> {
            Map<String, Object> user = store.userOf(mobile);
            return map("expiredPoints", user.getOrDefault("expiredPoints", 0), "expiredDate", user.getOrDefault("expiredDate", ""),
                    "tip", "积分有效期为获得之日起至次年年底");
        }));
        // the member's event points, one entry per event (kept in the member under "eventPoints"), a page at a time
        d.route("v1/point/eventpoint", r -> d.withMember(r, mobile -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> points = (List<Map<String, Object>>) store.userOf(mobile).getOrDefault("eventPoints", List.of());
            return Dispatcher.page(r, points);
        }));
        // the member's point records whose day lies after fromDay and up to toDay days from today (e.g. -30, 0), a page at a time
        d.route("v1/point/list", r -> d.withMember(r, mobile -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate from = today.plusDays(Long.parseLong(r.param("fromDay", "-30")));
            java.time.LocalDate to = today.plusDays(Long.parseLong(r.param("toDay", "0")));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> records = (List<Map<String, Object>>) store.userOf(mobile).getOrDefault("pointRecords", List.of());
            List<Map<String, Object>> inWindow = new ArrayList<>();
            for (Map<String, Object> record : records) {
                java.time.LocalDate day = java.time.LocalDate.parse(String.valueOf(record.get("time")).substring(0, 10));
                if (day.isAfter(from) && !day.isAfter(to)) {
                    inWindow.add(record);
                }
            }
            return Dispatcher.page(r, inWindow);
        }));
        // the logged-in member's invitation: its code, what a share carries and the QR code (PNG, base64) of the share
        // link (the H5 page's, of the mall asked from, with the member's nickname)
        d.route("v1/member/invite", r -> {
            String mobile = store.mobileOf(r.param("token"));
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            Map<String, Object> user = store.userOf(mobile);
            String code = "INV" + user.get("userId");
            String link = store.baseUrl + "h5/invitation/share?inviteCode=" + code + "&mallNo=" + r.param("mallNo", "")
                    + "&nickName=" + java.net.URLEncoder.encode(String.valueOf(user.get("nickName")), "utf-8");
            return map("inviteCode", code, "shareTitle", "邀请好友注册会员", "shareContent", "注册时填写邀请码 " + code,
                    "shareLogo", "", "inviteQRCode", BookingRoutes.qr(link), "inviteeReward", "", "inviterReward", "");
        });
        // the invitation's page, which the share link and the QR code open: the inviter's nickname and a register link (this page's
        // invitation with nativeUrl=mixc://app/register) that the page hands the app (AndroidWebInterface.enterNewWebPage)
        d.route("h5/invitation/share", r -> {
            Dispatcher.Reply reply = new Dispatcher.Reply();
            reply.raw = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请注册</title></head><body><h1>" + r.param("nickName", "")
                    + "邀请您注册会员</h1><a href=\"" + store.baseUrl + "h5/invitation/share?inviteCode=" + r.param("inviteCode", "")
                    + "&nativeUrl=mixc%3A%2F%2Fapp%2Fregister\" onclick=\"AndroidWebInterface.enterNewWebPage(this.href);return false\">立即注册</a>"
                    + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            reply.contentType = "text/html; charset=utf-8";
            return reply;
        });
        // the member's invitation rewards (kept under "inviteRewards", newest first), their count and sum, a page at a time
        d.route("v1/member/invite/rewardRecord", r -> d.withMember(r, mobile -> {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rewards = (List<Map<String, Object>>) store.userOf(mobile).getOrDefault("inviteRewards", List.of());
            int total = rewards.stream().mapToInt(reward -> ((Number) reward.get("mixcCoin")).intValue()).sum();
            return map("inviteNum", String.valueOf(rewards.size()), "totalReward", String.valueOf(total),
                    "rewardDetail", Dispatcher.page(r, rewards));
        }));
        // the business contact of the mall asked (mallNo); an unknown mall is refused
        d.route("v1/businessCooperation", r -> d.ofMall(r, "business"));
        // the devices of the member: one per token the member holds, this request's own first
        d.gatewayMethod("mixc.app.member.loginDevices.list", r -> {
            String token = r.param("token", "");
            String mobile = store.mobileOf(token);
            if (mobile == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map.Entry<String, String> e : store.tokens.entrySet()) {
                if (mobile.equals(e.getValue())) {
                    boolean current = e.getKey().equals(token);
                    devices.add(current ? 0 : devices.size(), map("sessionId", e.getKey(), "deviceName",
                            current ? "本机" : "其他设备", "loginTime", "", "currentDevice", current));
                }
            }
            return devices;
        });
        // ends another login of the same member
        d.gatewayMethod("mixc.app.member.loginDevices.kick", r -> {
            String mobile = store.mobileOf(r.param("token", ""));
            String sessionId = r.param("sessionId", "");
            if (mobile == null || !mobile.equals(store.tokens.get(sessionId))) {
                return Dispatcher.fail(Dispatcher.FAIL, "设备不存在");
            }
            store.tokens.remove(sessionId);
            return map("sessionId", sessionId);
        });
        // push registration: the device's push channel and token, kept for the member (a guest's under ""), and the push alias
        // of the logged-in member (their userId)
        d.route("v3/push/deviceInfo", r -> {
            Map<String, Object> device = map("pushToken", r.param("pushToken", ""), "deviceType", r.param("deviceType", ""),
                    "deviceName", r.param("deviceName", ""), "registrationId", r.param("registrationId", ""));
            String mobile = store.mobileOf(r.param("token"));
            store.pushDevices.put(mobile == null ? "" : mobile, device);
            return device;
        });
        d.route("v1/jpushSetAliasAuth", r -> d.withMember(r, mobile -> {
            store.pushAliases.put(mobile, String.valueOf(store.userOf(mobile).get("userId")));
            return map("alias", store.pushAliases.get(mobile));
        }));
    }

    /**
     * A list the member keeps under key: base + "list" answers it, base + add adds an item of the sent fields with a
     * new idName, base + "update" changes the item of the sent idName, base + "delete/{id}" removes one.
     */
    /**
     * A new member who signed up from an invitation's link (QRCodeParams: the link's parameters, JSON in base64) whose
     * inviteCode is another member's ("INV" + userId): that inviter gets Store.inviteReward points and a reward record.
     */
    @SuppressWarnings("unchecked")
    static void recordInvite(Store store, Dispatcher.Request r, String mobile) {
        if (r.param("QRCodeParams") == null) {
            return;
        }
        Object code = new com.google.gson.Gson().fromJson(new String(java.util.Base64.getDecoder().decode(r.param("QRCodeParams")),
                java.nio.charset.StandardCharsets.UTF_8), Map.class).get("inviteCode");
        for (Map<String, Object> inviter : store.users.values()) {
            if (("INV" + inviter.get("userId")).equals(code) && !mobile.equals(inviter.get("mobile"))) {
                store.addPoints((String) inviter.get("mobile"), store.inviteReward, "邀请奖励");
                ((List<Map<String, Object>>) inviter.computeIfAbsent("inviteRewards", k -> new ArrayList<>())).add(0, map("mixcCoin",
                        store.inviteReward, "phoneNumber", mobile, "time", ScanPointRoutes.now()));
            }
        }
    }

    private static void memberItems(Dispatcher d, Store store, String base, String add, String key, String idName,
                                    String... fields) {
        d.route(base + "list", r -> {
            List<Map<String, Object>> items = items(store, r, key);
            return items == null ? Dispatcher.fail(Dispatcher.RELOGIN, "请先登录") : items;
        });
        d.route(base + add, r -> {
            List<Map<String, Object>> items = items(store, r, key);
            if (items == null) {
                return Dispatcher.fail(Dispatcher.RELOGIN, "请先登录");
            }
            Map<String, Object> item = map(idName, idName.charAt(0) + Long.toString(System.nanoTime(), 36));
            copy(r, item, fields);
            items.add(item);
            return item;
        });
        d.route(base + "update", r -> {
            Map<String, Object> item = find(items(store, r, key), idName, r.param(idName));
            if (item == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "记录不存在");
            }
            copy(r, item, fields);
            return item;
        });
        d.prefixRoute(base + "delete/", r -> {
            List<Map<String, Object>> items = items(store, r, key);
            Map<String, Object> item = find(items, idName, r.path.substring(base.length() + "delete/".length()));
            if (item == null) {
                return Dispatcher.fail(Dispatcher.FAIL, "记录不存在");
            }
            items.remove(item);
            return map();
        });
    }

    /** The logged-in member's list under key (made changeable), or null without a login. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Store store, Dispatcher.Request r, String key) {
        String mobile = store.mobileOf(r.param("token"));
        if (mobile == null) {
            return null;
        }
        Map<String, Object> user = store.userOf(mobile);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) user.getOrDefault(key, List.of())) {
            items.add(new java.util.LinkedHashMap<>(item));
        }
        user.put(key, items);
        return items;
    }

    /** The page of the member's list at base (line: an item a's text, an address's fullAddress made there; buttons: its own,
     * after edit and delete), its form of the fields (name, label pairs). */
    private static Dispatcher.Reply itemsPage(Store store, String title, String base, String add, String idName, String line,
                                              String buttons, String... fields) {
        StringBuilder form = new StringBuilder("<form id=\"f\"><input type=\"hidden\" name=\"" + idName + "\">");
        for (int i = 0; i < fields.length; i += 2) {
            form.append("<p>").append(fields[i + 1]).append(" <input name=\"").append(fields[i]).append("\"></p>");
        }
        return Dispatcher.html(title, "<div id=\"list\"></div>" + form + "<button>保存</button></form><script>var base='" + store.baseUrl + base
                + "',token='',items=[];function call(p,d,done){var x=new XMLHttpRequest();x.open('POST',base+p);"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){var r=JSON.parse(x.responseText);"
                + "if(r.code==0){done(r.data);}else{alert(r.message);}};x.send('token='+token+(d?'&'+d:''));}"
                + "function load(){call('list','',function(list){items=list;var h='';list.forEach(function(a,i){"
                + "h+='<p>'+" + line + "+' <button onclick=\"edit('+i+')\">编辑</button><button onclick=\"del('+i+')\">删除</button>" + buttons + "</p>';});"
                + "document.getElementById('list').innerHTML=h;});}"
                + "function pick(i){AndroidWebInterface.addressSelected(JSON.stringify(items[i]));AndroidWebInterface.onClose();}"
                + "function edit(i){var f=document.getElementById('f');for(var k in items[i]){if(f[k]){f[k].value=items[i][k];}}}"
                + "function del(i){call('delete/'+items[i]." + idName + ",'',load);}"
                + "document.getElementById('f').onsubmit=function(e){e.preventDefault();var f=this,d=[];for(var i=0;i<f.elements.length;i++){"
                + "if(f.elements[i].name){d.push(f.elements[i].name+'='+encodeURIComponent(f.elements[i].value));}}"
                + "call(f." + idName + ".value?'update':'" + add + "',d.join('&'),function(){f.reset();f." + idName + ".value='';load();});};"
                + "function onToken(t){token=t;load();}AndroidWebInterface.mixcAppGetUserInfo('token','onToken');</script>");
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String idName, String id) {
        for (Map<String, Object> item : items == null ? List.<Map<String, Object>>of() : items) {
            if (String.valueOf(item.get(idName)).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static void copy(Dispatcher.Request r, Map<String, Object> item, String... fields) {
        for (String field : fields) {
            if (r.param(field) != null) {
                item.put(field, r.param(field));
            }
        }
    }
}
