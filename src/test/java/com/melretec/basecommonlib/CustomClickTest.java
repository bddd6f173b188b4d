package com.melretec.basecommonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.StubServer;
import com.melretec.basecommonlib.page.ProxyFragmentActivity;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.mixcflutter.activity.MixcFlutterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** onCustomClick: a routed mixc:// link goes through the scheme filter, a Flutter link opens the Flutter page, an http link the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class CustomClickTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Points the REST client at this server's base URL before any page makes a request.
        RestApiInterfaceFactory.resetNet(server.baseUrl());
    }

    @After
    public void tearDown() {
        // Stops the server each test started, so the next setUp can start a fresh one.
        server.stop();
    }

    @Test
    public void linksReachTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // A page on the server; it is passed Uri-encoded as the webUrl query parameter, so its own
        // slashes and query survive inside the mixc link.
        String page = server.baseUrl() + "h5/page.html";

        // a routed link goes out as the VIEW intent that the scheme filter catches
        PublicMethod.onCustomClick(app, "mixc://app/webView/fragment?webUrl=" + Uri.encode(page));
        // getNextStartedActivity removes the oldest recorded start, so each check takes exactly
        // the intent the preceding call produced.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Resolving through the package manager checks the manifest's intent filter rather than a
        // component set on the intent.
        assertEquals(SchemeFilterActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // the scheme filter opens the route: the web fragment in the proxy page
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(ProxyFragmentActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals("/webView/fragment?webUrl=" + Uri.encode(page), proxy.getStringExtra("fragmentClassPath"));
        ProxyFragmentActivity screen = Robolectric.buildActivity(ProxyFragmentActivity.class, proxy).setup().get();
        // Idles the main looper so the fragment transaction and the first page load run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.fragment instanceof WebFragment);
        String loaded = shadowOf(((WebFragment) screen.fragment).getWebView()).getLastLoadedUrl();
        // Only the prefix is compared, so parameters appended to the page address do not fail the
        // check.
        assertTrue(loaded, loaded.startsWith(page));

        // a white-listed link opens the Flutter page with its path and parameters
        PublicMethod.onCustomClick(app, "mixc://app/aboutMixc?from=home");
        Intent flutter = shadowOf(app).getNextStartedActivity();
        assertEquals(MixcFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        // The url extra keeps only scheme, host and path; the from=home query reaches the page
        // through getUrlParams instead.
        assertEquals("mixc://app/aboutMixc", flutter.getStringExtra("url"));
        MixcFlutterActivity flutterPage = Robolectric.buildActivity(MixcFlutterActivity.class, flutter).setup().get();
        assertEquals("home", flutterPage.getUrlParams().get("from"));

        // an http link opens the web page
        PublicMethod.onCustomClick(app, page);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}
