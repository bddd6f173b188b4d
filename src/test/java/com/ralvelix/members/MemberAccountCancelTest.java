package com.ralvelix.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.JsBridgeHandlerRegistry;
import com.cysalix.stubserver.StubServer;
import com.ralvelix.members.activity.MemberWebActivity;
import com.ralvelix.members.base.BaseMemberApplication;
import com.ralvelix.members.jsObj.GoHomeHandler;
import com.ralvelix.members.util.member.MemberAccountUtil;
import com.ralvelix.webview.view.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

/**
 * Account cancel: the settings page hands the member's phone to the member pages and opens the
 * cancel page; the page's script asks for the phone (and goes home) through the JS bridge. The tests
 * play the page's side of the bridge (Robolectric runs no script): the queued calls it would hand
 * over and the answers it would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountCancelTest {
    private StubServer server;
    private boolean wentHome;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        System.setProperty("MEMBER_H5_HOST", server.baseUrl() + "member/");
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        BaseMemberApplication.init(RuntimeEnvironment.getApplication(), "mixc");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("MEMBER_H5_HOST");
        JsBridgeHandlerRegistry.handlerClassNames.clear();
        GoHomeHandler.setGoHomeCallback(null);
    }

    /** Opens the cancel page the way the account security page does and lets its script start. */
    private BridgeWebView openCancelPage() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        MemberAccountUtil.setMemberPhone(settings, "8613800001234");
        MemberAccountUtil.setGoHomeCallback(() -> wentHome = true);
        MemberAccountUtil.accountCancel(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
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
        assertTrue(answer, answer.contains("cb_1") && answer.contains("8613800001234") && answer.contains("mixc"));

        pageCalls(webView, "[{\"handlerName\":\"goHome\",\"callbackId\":\"cb_2\",\"data\":\"{}\"}]");
        assertTrue(wentHome);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("cb_2"));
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
        assertFalse(wentHome);
    }
}
