package com.ralvelix.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.JsBridgeHandlerRegistry;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.user.activity.UserAccountSecurityActivity;
import com.ralvelix.members.activity.MemberWebActivity;
import com.ralvelix.members.base.BaseMemberApplication;
import com.ralvelix.members.jsObj.GoHomeHandler;
import com.ralvelix.webview.view.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;

/**
 * Account cancel: the account security page hands the member's phone to the member pages and
 * opens the cancel page; the page's script asks for the phone (and goes home) through the JS bridge. The tests
 * play the page's side of the bridge (Robolectric runs no script): the queued calls it would hand
 * over and the answers it would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountCancelTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800001234");
        BaseMemberApplication.init(RuntimeEnvironment.getApplication(), "mixc");
    }

    private static IUserInfoService userInfo() {
        return (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        userInfo().clearUserInfo();
        JsBridgeHandlerRegistry.handlerClassNames.clear();
        GoHomeHandler.setGoHomeCallback(null);
    }

    /** A logged-in member taps the account security page's cancel row; the cancel page opens. */
    private BridgeWebView openCancelPage() {
        UserAccountSecurityActivity security = Robolectric.buildActivity(UserAccountSecurityActivity.class).setup().get();
        assertTrue(security.findViewById(com.melretec.user.R.id.tv_account_cancel).getHeight() > 0);
        security.findViewById(com.melretec.user.R.id.tv_account_cancel).performClick();
        Intent intent = shadowOf(security).getNextStartedActivity();
        assertEquals(server.baseUrl() + "member/web/online/#/logoutAccount/noticeText", intent.getStringExtra("url"));
        MemberWebActivity page = Robolectric.buildActivity(MemberWebActivity.class, intent).setup().get();
        BridgeWebView webView = page.getBridgeWebView(page);
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        return webView;
    }

    private static void pageCalls(BridgeWebView webView, String queue) throws Exception {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
    }

    @Test
    public void cancelPageGetsThePhoneAndGoesHome() throws Exception {
        BridgeWebView webView = openCancelPage();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.baseUrl() + "member/web/online/");

        pageCalls(webView, "[{\"handlerName\":\"getPhone\",\"callbackId\":\"cb_1\",\"data\":\"{}\"}]");
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1") && answer.contains("13800001234") && answer.contains("mixc"));

        // the member's new-member gifts (2 coupons), a favourite shop, a cart line and an order; another member signs up meanwhile
        String token = userInfo().getToken();
        get("newGift/claim?mallNo=1102A001&token=" + token);
        get("v1/favorite/toggle?bizType=30&bizId=S1002&token=" + token);
        get("gateway?method=mixc.app.cart.add&gbId=GB2&mallNo=1102A001&token=" + token);
        get("v2/coupon/goods/order/generateOrder?gbId=GB2&token=" + token);
        String held = held(token);
        assertTrue(held, held.contains("\"availableCouponCount\":2") && held.contains("S1002") && held.contains("GB2"));
        String other = userIdIn(held(TestBackend.member(server, "13900005678").getToken()));

        // the page's button posts the phone it shows, then goes home: the member is gone, its login ends, the mobile is free
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "member/account/cancel").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write("phone=13800001234".getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        pageCalls(webView, "[{\"handlerName\":\"goHome\",\"callbackId\":\"cb_2\",\"data\":\"{}\"}]");
        assertFalse(UserInfoModel.isLogin(RuntimeEnvironment.getApplication()));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("cb_2"));
        assertTrue(get("v1/checkUsername?userName=13800001234").contains("\"exist\":\"N\""));
        assertTrue(get("v4/member/getPersonalData?token=" + token).contains("\"code\":401"));

        // the phone signs up again: a userId no member had, and nothing of the old member
        String again = held(TestBackend.member(server, "13800001234").getToken());
        String userId = userIdIn(again);
        assertTrue(userId, userId.matches("U\\d+") && !userId.equals(userIdIn(held)) && !userId.equals(other));
        assertTrue(again, again.contains("\"availableCouponCount\":0") && !again.contains("S1002") && !again.contains("GB2"));
    }

    /** What the member of the token is shown: its user data, favourite shops, cart and group-buy orders. */
    private String held(String token) throws Exception {
        return get("v4/member/getPersonalData?token=" + token) + get("v1/favorite/shops?token=" + token)
                + get("gateway?method=mixc.app.cart.list&token=" + token) + get("v7/coupon/goods/order/list?token=" + token);
    }

    private static String userIdIn(String held) {
        return held.replaceFirst("(?s).*?\"userId\":\"(U\\d+)\".*", "$1");
    }

    private String get(String path) throws Exception {
        return TestBackend.page(server.baseUrl() + path);
    }

    @Test
    public void answersWaitForThePageAndUnknownOrUnansweredCallsGetNone() throws Exception {
        BridgeWebView webView = openCancelPage();
        // the registry's handlers that the build holds are on the bridge, with the bridge's own
        assertTrue(webView.getMessageHandlers().keySet().containsAll(java.util.Arrays.asList(
                "getPhone", "goHome", "toast", "getUserInfo", "goPermissionSet", "getAppVersion", "confirm")));

        // before the page has finished, an answer is held and sent once it has
        pageCalls(webView, "[{\"handlerName\":\"getPhone\",\"callbackId\":\"cb_1\",\"data\":\"{}\"}]");
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals("cb_1", webView.getStartupMessage().get(0).getResponseId());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.baseUrl() + "member/web/online/");
        assertNull(webView.getStartupMessage());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();

        // no handler of that name, or no callback asked for: nothing goes back
        pageCalls(webView, "[{\"handlerName\":\"detectFace\",\"callbackId\":\"cb_2\",\"data\":\"{}\"},"
                + "{\"handlerName\":\"getPhone\",\"data\":\"{}\"}]");
        assertEquals(answer, shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(UserInfoModel.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void idCardScanIsRefusedWithoutLicence() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        BridgeWebView webView = openCancelPage();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.baseUrl() + "member/web/online/");
        pageCalls(webView, "[{\"handlerName\":\"detect\",\"callbackId\":\"cb_3\",\"data\":\"{\\\"target\\\":\\\"idCard\\\",\\\"value\\\":false}\"}]");
        for (int i = 0; i < 50 && !shadowOf(webView).getLastEvaluatedJavascript().contains("cb_3"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_3") && answer.contains("授权失败"));
        assertNull(shadowOf((Activity) webView.getContext()).getNextStartedActivity());
    }
}
