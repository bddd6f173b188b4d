/*
 * Exercises the collectors' store list route and the web page activity it opens. The first test
 * grants the needed permissions and navigates, then waits for the page activity. It checks the
 * page's title and URL, and fetches the page's HTML from the backend. The second test drives a
 * child page's JS bridge to finish with a result and feeds that result to a parent page. It then
 * checks the JavaScript the parent evaluates. The third test runs SocketUtil against a silent TCP
 * listener and then a WebSocket mock. It checks that a socket started right after stop still
 * reconnects after being dropped.
 */
package com.melretec.shop;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.jaldevex.android.amazinglocator.ui.BusinessActivity;
import com.jaldevex.android.amazinglocator.util.ApplicationUtil;
import com.jaldevex.android.amazinglocator.util.SocketUtil;
import com.melretec.api.launcher.ARouter;
import com.melretec.shop.activity.SWJaldevexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The collectors' store list (/sw/jaldevex): with the permissions granted it asks the settings service for the page and opens it,
 *  a list of the mall's shops. */
@RunWith(RobolectricTestRunner.class)
public class SwJaldevexTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void theStoreListOpensThePageTheSettingsServiceNames() throws Exception {
        // All location, storage and Bluetooth permissions are granted up front; the test then
        // expects the activity to move straight on to opening the page.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        ARouter.newInstance().build("/sw/jaldevex").withString("mallNo", "1102A001").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SWJaldevexActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(SWJaldevexActivity.class, intent).setup();

        Intent[] page = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        awaitTrue(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BusinessActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("店铺列表", page[0].getStringExtra("title"));
        // Only the prefix is checked, because the page URL carries query parameters after the
        // path.
        assertTrue(page[0].getStringExtra("web_url").startsWith(server.baseUrl() + "h5/jaldevex/shops"));
        // the page lists the mall's shops with their floor and number
        String shops = TestBackend.page(page[0].getStringExtra("web_url"));
        assertTrue(shops, shops.contains("<li>晨光咖啡<p>L1层 L1-01</p></li>") && !shops.contains("湖畔茶室"));
    }

    /** A page opened for a result finishes with plain text: the page that opened it gets that text as a string. */
    @Test
    public void aChildPagesResultTextReachesTheParentPageAsAString() {
        // The same page URL serves both the child and the parent activity.
        String url = server.baseUrl() + "h5/jaldevex/shops?mallNo=1102A001";
        BusinessActivity child = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(app, BusinessActivity.class).putExtra("web_url", url)).setup().get();
        ((BusinessActivity.AndroidToJs) shadowOf(pageOf(child)).getJavascriptInterface("_sdk_nav")).finishWithResult("ok");
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());

        BusinessActivity parent = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(app, BusinessActivity.class).putExtra("web_url", url)).setup().get();
        // The child's result intent is handed to the parent under REQUEST_RESULT, the path by
        // which the text reaches the parent's page.
        parent.onActivityResult(BusinessActivity.REQUEST_RESULT, Activity.RESULT_OK, shadowOf(child).getResultIntent());
        // The result text arrives quoted as a JavaScript string argument to set_result.
        assertEquals("javascript:set_result(\"ok\")", shadowOf(pageOf(parent)).getLastEvaluatedJavascript());
    }

    /** The page paused and resumed while the old socket worker is still busy: the new socket, once dropped, connects again. */
    @Test
    public void theSocketStartedRightAfterAStopKeepsReconnecting() throws Exception {
        // Gives the locator utilities the application context before SocketUtil is started.
        ApplicationUtil.setContext(app);
        MockWebServer live = new MockWebServer();
        // The listener answers each close frame with its own close, so a dropped connection ends
        // with a completed close handshake.
        MockResponse upgrade = new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        });
        // Two upgrades are queued: one for the first live connection and one for the reconnect
        // after it drops.
        live.enqueue(upgrade);
        live.enqueue(upgrade);
        // Port 0 picks a free port; this listener accepts the TCP connection but never answers the
        // WebSocket handshake.
        try (ServerSocket silent = new ServerSocket(0)) {
            SocketUtil.start(app, URI.create("ws://127.0.0.1:" + silent.getLocalPort()));
            // accept blocks until the first worker has connected, so stop is called while that
            // worker is stuck in its handshake.
            Socket busy = silent.accept();
            SocketUtil.stop();
            // Restarting at once against the live server is the case under test: a new socket
            // while the old worker is still busy.
            SocketUtil.start(app, URI.create("ws://127.0.0.1:" + live.getPort()));
            awaitTrue(SocketUtil::isRunning);
            busy.close(); // the old worker gives up its handshake and runs the close that stop posted
            // The close that stop posted lands on the new connection, so the socket is reported
            // not running.
            awaitTrue(() -> !SocketUtil.isRunning());
            SystemClock.sleep(3000); // the worker's next check
            // The second queued upgrade serves this reconnect.
            awaitTrue(SocketUtil::isRunning);
        } finally {
            SocketUtil.stop();
            live.shutdown();
        }
    }

    private static WebView pageOf(BusinessActivity activity) {
        // The web_view id names a container whose first child is the WebView, hence the cast on
        // getChildAt(0).
        ViewGroup frame = activity.findViewById(com.jaldevex.android.amazinglocator.R.id.web_view);
        return (WebView) frame.getChildAt(0);
    }
}
