package com.melretec.main.fragment;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ParamsBuilder;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melretec.basecommonlib.web.activity.WebViewActivity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * 荟时光 (/mixcTime) loads the sign-in page, which takes the token the app hands it after a login; its button signs in through
 * the gateway and hands the points to the app, its record link opens the record page, which lists the member's day. The page's
 * script doesn't run here: the test makes its calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MixcTimeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void signsInAndListsTheDay() throws Exception {
        MixcTimeFragment fragment = new MixcTimeFragment();
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        String url = shadowOf(fragment.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("h5/sign/index.html?") && url.contains("mallNo=1102A001"));

        // opened by a guest, whose tap has the app log in: back from the login, the app hands the page's getToken the token
        String token = TestBackend.signIn(server, "13800000051");
        server.store().userOf("13800000051").put("point", 100);
        shadowOf(fragment.getWebView()).getWebViewClient().onPageFinished(fragment.getWebView(), url);
        activity.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:getToken('" + token + "')", shadowOf(fragment.getWebView()).getLastLoadedUrl());

        // the button's call: the app signs the page's parameters (requestAppSignParams answers only a page of the app's own H5
        // hosts, which the stand-in's port is not, so the parameters are built as that bridge call builds them), the page posts
        // them to the gateway and hands the member's points to the app
        Document page = Jsoup.connect(server.baseUrl() + "h5/sign/index.html?mallNo=1102A001").get();
        fragment.onActionPerformed(0);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:signRule()", shadowOf(fragment.getWebView()).getLastLoadedUrl());
        assertTrue(page.html().contains("function getToken(t){token=t;}") && page.html().contains("function signRule(){location.href='../market/signInRule';}")
                && page.html().contains("requestAppSignParams(JSON.stringify({params:{method:'mixc.app.market.signIn'}"));
        Map<String, String> params = ParamsBuilder.buildSignedStringParams("", Map.of("method", "mixc.app.market.signIn"));
        assertEquals(token, params.get("token"));
        JsonObject answer = new Gson().fromJson(Jsoup.connect(server.baseUrl() + "gateway").data(params)
                .method(Connection.Method.POST).ignoreContentType(true).execute().body(), JsonObject.class);
        JsonObject data = answer.getAsJsonObject("data");
        fragment.setUserPoint(String.valueOf(data.get("userOriginalPoint").getAsInt() + data.get("point").getAsInt()));
        ShadowLooper.idleMainLooper();
        assertEquals(110, BasePrefs.getInteger(RuntimeEnvironment.getApplication(), "point", 0));

        // the record link: the record page asks the app for the member's token and lists the member's sign-in days
        fragment.signRecord();
        WebViewActivity record = Robolectric.buildActivity(WebViewActivity.class, awaitStarted(WebViewActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(record.getFragment().getWebView()).getLastLoadedUrl().contains("h5/sign/record.html"));
        record.jsBridge.mixcAppGetUserInfo("token", "onToken");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onToken('" + token + "','1')", shadowOf(record.getFragment().getWebView()).getLastLoadedUrl());
        String days = Jsoup.connect(server.baseUrl() + "h5/sign/record.html?token=" + token).get().text();
        assertTrue(days, days.contains(java.time.LocalDate.now().toString()));
    }

    /** The page asks on its bridge thread whether pushes are on; with them off, the app offers the way to the settings. */
    @Test
    public void pushStatusAskedByThePageOffersTheSettings() throws Exception {
        MixcTimeFragment fragment = new MixcTimeFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

        Thread bridge = new Thread(() -> fragment.requestAppPushNotificationOpenStatus("{\"functionId\":\"onPush\",\"isNeedGotoAppSettingPage\":true}"));
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
