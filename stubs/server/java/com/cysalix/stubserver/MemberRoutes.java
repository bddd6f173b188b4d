package com.cysalix.stubserver;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the member platform's H5 pages, under member/ (the MEMBER_H5_HOST setting): the
 * account cancel notice (web/online/, the page routes itself by its #/logoutAccount/... fragment).
 * Its script asks the app for the member's phone through the JS bridge (getPhone) and shows it; its
 * button posts the phone to member/account/cancel, which removes the member and what is kept under it (Store.dropMember), then asks
 * the app to go home (goHome), which ends the member's login in the app.
 */
public final class MemberRoutes {

    static final String CANCEL_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>注销账号</title></head><body>"
            + "<h1>注销账号须知</h1><p>注销手机号：<span id=\"phone\"></span></p><button id=\"done\">我已知晓，返回首页</button>"
            + "<script>function start(){WebViewJavascriptBridge.callHandler('getPhone',{},function(r){"
            + "document.getElementById('phone').innerText=JSON.parse(r).data.phone;});"
            + "document.getElementById('done').onclick=function(){var x=new XMLHttpRequest();x.open('POST','/member/account/cancel');"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){WebViewJavascriptBridge.callHandler('goHome',{},function(){});};"
            + "x.send('phone='+encodeURIComponent(document.getElementById('phone').innerText));};}"
            + "if(window.WebViewJavascriptBridge){start();}else{document.addEventListener('WebViewJavascriptBridgeReady',start);}"
            + "</script></body></html>";

    private MemberRoutes() {
    }

    static void register(Dispatcher d, Store store) {
        d.prefixRoute("member/web/online", r -> {
            Dispatcher.Reply reply = new Dispatcher.Reply();
            reply.raw = CANCEL_PAGE.getBytes(StandardCharsets.UTF_8);
            reply.contentType = "text/html; charset=utf-8";
            return reply;
        });
        d.route("member/account/cancel", r -> {
            String mobile = r.param("phone", "");
            store.dropMember(mobile);
            return Store.map();
        });
    }
}
