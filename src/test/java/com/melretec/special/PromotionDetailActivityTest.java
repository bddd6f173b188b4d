package com.melretec.special;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cysalix.mixc.PromotionJsBridge;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.comment.EventsPartTests;
import com.melretec.special.activity.PromotionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;


/** A promotion (/promotion with its url) shows its H5 page; the page names the next one; the heart keeps it as a favourite;
 *  an unknown promotion's page says so. */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
    }

    @Test
    public void showsThePromotionAndKeepsItAsAFavourite() throws Exception {
        String token = TestBackend.signIn(server, "13800000000");
        PromotionDetailActivity activity = open("PR1");
        WebView web = webViewLoading(activity.promotionView, "promotion/PR1");

        // the page's script (Robolectric runs none) tells the app its id and the next promotion
        PromotionJsBridge bridge = (PromotionJsBridge) shadowOf(web).getJavascriptInterface("AndroidWebInterface");
        bridge.currentPromotionInfo("PR1", "0");
        bridge.nextPromotionInfo(server.baseUrl() + "h5/promotion/PR2", "跨年狂欢");
        assertTrue(texts(activity.promotionView).contains("跨年狂欢"));

        activity.findViewById(R.id.icon_heart).performClick();
        awaitTrue(() -> activity.promotionView.getCurFavorite() == 1);
        assertTrue(server.store().favouritesOf("13800000000", 60).contains("PR1"));
        assertEquals("PR1", activity.promotionView.getCurPromotionId());

        // opened again, the page asks the app for the token and, with it, tells the app the promotion is a favourite
        WebView again = webViewLoading(open("PR1").promotionView, "promotion/PR1");
        String page = shadowOf(again).getLastLoadedUrl();
        ((PromotionJsBridge) shadowOf(again).getJavascriptInterface("AndroidWebInterface")).mixcAppGetUserInfo("token", "onToken");
        assertEquals("javascript:onToken('" + token + "')", shadowOf(again).getLastLoadedUrl());
        assertTrue(TestBackend.page(page + "&token=" + token).contains("currentPromotionInfo('PR1','1')"));
    }

    @Test
    public void anUnknownPromotionsPageSaysSo() throws Exception {
        WebView web = webViewLoading(open("PR9").promotionView, "promotion/PR9");
        String page = TestBackend.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("<h1>活动不存在</h1>"));
    }

    /** The promotion's detail, opened by the app's link to its page. */
    private PromotionDetailActivity open(String promotionId) {
        ARouter.newInstance().build("mixc://app/promotion?url=" + URLEncoder.encode(server.baseUrl() + "h5/promotion/" + promotionId, StandardCharsets.UTF_8))
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PromotionDetailActivity.class, intent).setup().get();
    }

    /** The web view in the page whose last load names the part (the promotion views hold two). */
    public static WebView webViewLoading(View view, String part) {
        if (view instanceof WebView && String.valueOf(shadowOf((WebView) view).getLastLoadedUrl()).contains(part)) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewLoading(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
