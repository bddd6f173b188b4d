/*
 * Starts the application under Robolectric as MixcApplication and checks three things. First, the
 * start registers router modules, initialises Fresco and opens the database, but leaves the
 * location SDK's privacy flag unset. Second, a saved privacy consent, fed through
 * AppInitializer.startInit, sets that flag and leads to the home data cache being filled from the
 * server that TestBackend starts. Third, modules added to the application get resume and pause as
 * an activity goes to the foreground and back. The consent is written to shared prefs, so the
 * second test clears it before it ends.
 */
package com.melretec.basecommonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.HomeDataCache;
import com.cysalix.mixc.IdleModule;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.melretec.api.utils.DataWareHouseUtils;
import com.melretec.basecommonlib.database.DBStore;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The application start: router modules, images, databases; no SDK before privacy consent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class AppStartTest {

    @Test
    public void startRegistersModulesOpensDatabasesAndImages() {
        MixcApplication app = (MixcApplication) RuntimeEnvironment.getApplication();
        // Runs the tasks the start posted to the main looper, so work deferred by onCreate has
        // happened before the assertions.
        ShadowLooper.idleMainLooper();

        assertSame(app, BaseCommonLibApplication.getApp());
        assertTrue(app.created);
        // The "user" key is one of the router modules the start registers in DataWareHouseUtils.
        assertTrue(DataWareHouseUtils.modules.containsKey("user"));
        assertTrue(app.modules.size() > 0);
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(DBStore.newInstance());
        // privacy not accepted yet: AppInitializer set up nothing
        assertFalse(TencentLocationManager.userAgreePrivacy);
    }

    @Test
    public void acceptedPrivacyStartsTheSdks() throws Exception {
        MixcApplication app = (MixcApplication) RuntimeEnvironment.getApplication();
        StubServer server = TestBackend.start();
        // The saved flag is the consent that startInit acts on in this test.
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);

        AppInitializer.getInstance().startInit();
        ShadowLooper.idleMainLooper();

        assertTrue(TencentLocationManager.userAgreePrivacy);
        // the consent reaches the main module, which preloads the home data off the main thread
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds and yields rather than idling the looper, because the cache
        // is filled off the main thread.
        while (HomeDataCache.getInstance().icons == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertNotNull(HomeDataCache.getInstance().icons);
        // the prefs outlive the test: a later app start would set up the beacon scan before its stand-in
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", false);
        TestBackend.stop(server);
    }

    @Test
    public void modulesResumeInTheForegroundAndPauseInTheBackground() {
        MixcApplication app = (MixcApplication) RuntimeEnvironment.getApplication();
        final StringBuilder calls = new StringBuilder();
        app.modules.add(new IdleModule() {
            @Override public void onPause() { calls.append("pause "); }
            @Override public void onResume() { calls.append("resume "); }
        });
        // setup drives the activity through create, start and resume, which fires onResume on the
        // modules; pause then fires onPause, and stop adds nothing to the recorded calls.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        assertEquals("resume pause ", calls.toString());
    }
}
