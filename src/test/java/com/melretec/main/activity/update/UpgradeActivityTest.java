package com.melretec.main.activity.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.Store;
import com.melretec.basecommonlib.utils.appupgrade.AppUpdateInfoModel;
import com.melretec.basecommonlib.utils.appupgrade.AppUpgradeManager;
import com.melretec.basecommonlib.utils.appupgrade.UpdateChecker;
import com.melretec.basecommonlib.utils.appupgrade.UpgradeService;
import com.melretec.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The server offers a newer version: the update check reports it, the upgrade prompt shows the
 * update image with its close button, and tapping the image starts the download service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class UpgradeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        // a home shown by an earlier test may have left its update check waiting on that test's server
        ReflectionHelpers.setStaticField(UpdateChecker.class, "instance", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionIsOfferedAndTheImageStartsTheDownload() throws Exception {
        server.store().updateStrategy.putAll(Store.map("updateType", 1, "upgradeType", 1,
                "versionCode", 99999, "apkUrl", server.baseUrl() + "static/app.apk"));
        final AppUpdateInfoModel[] found = new AppUpdateInfoModel[1];
        AppUpgradeManager.UpgradeListener listener = info -> found[0] = info;
        AppUpgradeManager.getInstance().checkUpdate(listener, false);
        for (int i = 0; i < 100 && found[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(found[0]);
        assertTrue(found[0].isHasUpdate());
        assertEquals(server.baseUrl() + "static/app.apk", found[0].getDownloadUrl());

        // the home presenter keeps the update popup's image under this key
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), UpgradeActivity.UPDATE_IMG_URL_KEY, server.baseUrl() + "static/update.png");
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_close).getVisibility());

        activity.findViewById(R.id.img_ad).performClick();
        // the app's start runs other services too; the download service is among those started
        boolean downloadStarted = false;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            downloadStarted |= UpgradeService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(downloadStarted);
        assertTrue(activity.isFinishing());
    }
}
