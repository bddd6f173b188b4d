/*
 * Opens WebViewActivity with a webUrl extra and checks its web fragment and its JavaScript bridge.
 * A MockWebServer serves one HTML body for the page a test loads. The bridge tests sign a member
 * in by saving the user id to prefs and wrapping the application's upper resource manager in a
 * proxy that answers the user service lookup with a fixed token, mobile and id. Bridge replies are
 * read back as the last URL the shadow WebView loaded, shaped javascript:callback('...').
 */
package com.melretec.basecommonlib.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.cysalix.lib.manager.IUpperResourceManager;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.umeng.so.SharePanelTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Only one response is queued, matching the one page a test loads from this server.
        server.enqueue(new MockResponse().setBody("<html><body>会员活动</body></html>"));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webUrl", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idles the main looper so the fragment is attached and its first load has been issued
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsTheGivenPage() {
        // server.url gives the full http URL with the port the server picked at start.
        String url = server.url("/h5/event.html").toString();

        WebViewActivity activity = open(url);

        String loaded = shadowOf(activity.getFragment().getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
    }

    @Test
    public void bridgeAnswersUserInfo() {
        signIn("13800000000", "u-1");
        WebViewActivity activity = open(server.url("/h5/member.html").toString());

        // what the page calls: AndroidWebInterface.requestUserInfo() and mixcAppGetUserInfo("userId", cb)
        activity.jsBridge.requestUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is a javascript: URL calling respondUserInfo with a JSON string of the
        // signed-in mobile and id.
        assertEquals("javascript:respondUserInfo('{\"mobile\":\"13800000000\",\"id\":\"u-1\"}')",
                shadowOf(activity.getFragment().getWebView()).getLastLoadedUrl());

        // The first argument names the field and the second the page callback, so "userId" with
        // "onUserId" yields javascript:onUserId('u-1').
        activity.jsBridge.mixcAppGetUserInfo("userId", "onUserId");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onUserId('u-1')", shadowOf(activity.getFragment().getWebView()).getLastLoadedUrl());
    }

    /** A page of another site that asks for the member's token, as the app's pages do, is not handed it. */
    @Test
    public void aPageOfAnotherSiteIsNotHandedTheToken() {
        signIn("13800000000", "u-1");
        // The stored token is kept and restored before assertFalse, so a failed check still leaves
        // prefs as they were.
        String stored = AppPrefs.getToken(RuntimeEnvironment.getApplication());
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), AppPrefs.token, "token-1");
        // A host other than the server's, so the bridge is asked by a page of another site.
        WebViewActivity activity = open("https://shop.example.com/h5/member.html");

        activity.jsBridge.mixcAppGetUserInfo("token", "onToken");
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(activity.getFragment().getWebView()).getLastLoadedUrl();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), AppPrefs.token, stored);
        // A reply may be loaded, but it must not carry the token value saved above.
        assertFalse(loaded, loaded.contains("token-1"));
    }

    /** A platform tapped in the page's share panel is shared by the panel alone: no second panel opens. */
    @Test
    public void sharePanelPlatformTapOpensNoSecondPanel() {
        WebViewActivity activity = open(server.url("/h5/event.html").toString());
        activity.jsBridge.onShareClick("冬季新品上市", "快来看看", "", "https://example.invalid/p");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup on the application is the panel, read before the tap to compare with
        // what is latest after it.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        SharePanelTest.click(panel.getContentView(), "QQ");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(panel, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** A signed-in member: the user service answers token and mobile, the id is stored as the app stores it. */
    private static void signIn(String mobile, String userId) {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveString(app, BasePrefs.U_USER_ID, userId);
        // Builds an IUserInfoService from a dynamic proxy that answers getToken, getMobile and
        // getUserId with the given values and every other method with its return type's default.
        Object user = Proxy.newProxyInstance(IUserInfoService.class.getClassLoader(), new Class<?>[]{IUserInfoService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getToken":
                            return "token-1";
                        case "getMobile":
                            return mobile;
                        case "getUserId":
                            return userId;
                        default:
                            // Primitive return types need a non-null value, since a proxy handler
                            // returning null for them throws when the result is unboxed.
                            return defaultValue(method.getReturnType());
                    }
                });
        // Keeps the current manager so every call except the user service lookup is forwarded to
        // it.
        IUpperResourceManager manager = app.getUpperResourceManager();
        app.setUpperResourceManager((IUpperResourceManager) Proxy.newProxyInstance(IUpperResourceManager.class.getClassLoader(),
                new Class<?>[]{IUpperResourceManager.class},
                (proxy, method, args) -> "findServiceByName".equals(method.getName()) && IUserInfoService.NAME.equals(args[0])
                        ? user : method.invoke(manager, args)));
    }

    /**
     * Returns the zero of boolean, int, long, float and double, and null for any other type.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class || type == double.class) {
            // The casts to Object keep the branches boxed as Float and Double; without them the
            // conditional would promote 0f to a double.
            return type == float.class ? (Object) 0f : (Object) 0d;
        }
        return null;
    }
}
