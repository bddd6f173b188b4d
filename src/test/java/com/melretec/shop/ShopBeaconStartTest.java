/*
 * Checks that, once privacy consent is on record, starting the app initializer configures the
 * beacon scan library and downloads its building file from the test backend. The test starts the
 * backend, sets a UDP host property and marks the privacy dialog as already shown. It then runs
 * the initializer and drains the main looper before reading the static Constant fields. It polls
 * for the CSV because that download finishes on another thread. The finally block undoes the
 * property, the pref and the server so later tests start clean.
 */
package com.melretec.shop;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.jalrovan.wxh.tdscanlibrary.other.Constant;
import com.jalrovan.wxh.tdscanlibrary.utils.DownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Beacons: privacy consent reaches the shop module, which sets up the beacon scan library from the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class ShopBeaconStartTest {

    @Test
    public void consentSetsUpBeaconScanWithTheBuildingAndTheSetHosts() throws Exception {
        MixcApplication app = (MixcApplication) RuntimeEnvironment.getApplication();
        StubServer server = TestBackend.start();
        // Set before startInit, because the sendUdpUrl assertion below expects exactly this value;
        // it is cleared in finally.
        System.setProperty("TDSCAN_UDP_HOST", "localhost");
        try {
            // The dialog is recorded as already shown before init runs; finally saves false so
            // later tests do not inherit consent.
            BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);

            AppInitializer.getInstance().startInit();
            // Runs the work the initializer posted to the main looper; without it, the Constant
            // fields could still hold their earlier values.
            ShadowLooper.idleMainLooper();

            assertEquals("20067", Constant.BuildingId);
            assertEquals("localhost", Constant.sendUdpUrl);
            // The download URL is the stub server's base URL with sdk_csv appended, so it changes
            // with the port each run gets.
            assertEquals(server.baseUrl() + "sdk_csv", Constant.CSVDownloadUrl);
            // the building's beacon list is fetched from the set host
            File csv = new File(DownloadUtils.mContext.getFilesDir(), "TDScan/building_20067.csv");
            // (read until written whole: the download writes it in pieces on its own thread)
            awaitTrue(() -> {
                try {
                    // A partly written file can lack the marker, so the poll only succeeds once
                    // the full content includes it.
                    return new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).contains("10001");
                } catch (IOException notYet) {
                    // A file that does not exist yet throws, which counts as not downloaded so
                    // awaitTrue keeps polling.
                    return false;
                }
            });
        } finally {
            System.clearProperty("TDSCAN_UDP_HOST");
            BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", false);
            TestBackend.stop(server);
        }
    }
}
