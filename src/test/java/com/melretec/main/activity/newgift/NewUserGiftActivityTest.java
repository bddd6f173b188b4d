/*
 * Checks the new-user gift route end to end: with a mall code saved in preferences, routing
 * "/newGift" must start NewUserGiftActivity, which after one pass of the main looper is finishing
 * and has started WebViewActivity. Building that page and idling again, the URL its web view last
 * loaded must hold the gift path and the saved code as the mallNo query value. Each test gets its
 * own stub backend.
 */
package com.melretec.main.activity.newgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.web.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The new-user gift route opens the mall's new-gift H5 page and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void newGiftRouteOpensTheMallsGiftPage() {
        Application app = RuntimeEnvironment.getApplication();
        // This code must reappear as the mallNo parameter in the loaded URL.
        BasePrefs.saveString(app, "mallNo", "1102A001");

        ARouter.newInstance().build("/newGift").navigation(app);
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserGiftActivity.class.getName(), routed.getComponent().getClassName());

        ActivityController<NewUserGiftActivity> gift = Robolectric.buildActivity(NewUserGiftActivity.class, routed).setup();
        // Runs work posted during setup, so both the finish and the web page start have happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gift.get().isFinishing());

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's web view shadow records the URL it was asked to load instead of loading
        // it.
        String loaded = shadowOf(page.getFragment().getWebView()).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(loaded, loaded.contains("/newGift?") && loaded.contains("mallNo=1102A001"));
    }
}
