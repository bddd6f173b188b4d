/*
 * Tests the launcher activity's start paths: privacy consent on a first run, the splash picture ad
 * with its skip button, the five-second fallback when no picture shows, the rooted-device warning,
 * a video ad and a tap on the ad. Most tests save preferences that mark consent given, the current
 * guide version seen and a chosen mall, so the activity goes straight to the ad. waitFor then
 * polls flags that the activity sets once the ad request returns. setUp and tearDown both wipe the
 * preferences. tearDown also resets the static privacy flag and the SdkInitializer singleton,
 * because both outlive one test in the sandbox.
 */
package com.melretec.main.activity.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MediaConfig;
import com.cysalix.mixc.PrivacyDialog;
import com.cysalix.mixc.SdkInitializer;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.main.R;
import com.melretec.main.activity.malls.MallListActivity;
import com.tencent.map.geolocation.TencentLocationManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The launcher: privacy consent on first run, then the splash ad with its skip button. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // starts as a first launch: no mall or login kept by an earlier class
        BasePrefs.cleanAll(BaseCommonLibApplication.getApp());
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        // the preferences and the privacy flag outlive one test in this sandbox
        BasePrefs.cleanAll(BaseCommonLibApplication.getApp());
        TencentLocationManager.userAgreePrivacy = false;
        // Clears the static instance field through reflection so that the next test's consent
        // makes a new initializer.
        ReflectionHelpers.setStaticField(SdkInitializer.class, "instance", null);
    }

    @Test
    public void firstRunAsksForPrivacyConsentAndAcceptStartsTheApp() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        // With nothing stored, the privacy dialog is open and location privacy consent has not
        // been given yet.
        assertTrue(PrivacyDialog.isShowing());
        assertFalse(TencentLocationManager.userAgreePrivacy);

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        // Runs work queued on the main looper by the accept click before the preference and flag
        // checks.
        ShadowLooper.idleMainLooper();

        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        assertTrue(BasePrefs.getBoolean(app, "showPrivacyDialogAlready", false));
        // the application start after consent has run
        assertTrue(TencentLocationManager.userAgreePrivacy);
        // first run: the guide comes next
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melretec.main.activity.guide.GuideActivity", next.getComponent().getClassName());
    }

    @Test
    public void splashAdIsShownAndSkipGoesHome() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        // Marks consent given and the current guide version seen and picks a mall, so that the
        // activity skips the dialog and the guide and requests the splash ad.
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        BasePrefs.saveInteger(app, "localGuideVersionCode", LoadingActivity.GUIDE_VERSION_CODE);
        BasePrefs.saveString(app, "mallNo", "1102A001");

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertFalse(PrivacyDialog.isShowing());
        waitFor(() -> activity.adLoaded);

        assertEquals("冬季购物节", activity.adName);
        // The expected URL comes from the server's own image helper, so it follows the host and
        // port the server started on.
        assertEquals(server.store().image("ad"), activity.adPictureUrl);
        // the picture goes to the ad view's image pipeline request
        assertTrue(String.valueOf(activity.adView.getController()).contains("uri=" + activity.adPictureUrl + ","));
        // the pipeline does not finish under Robolectric: report the picture set, as it does on a device
        activity.imageListener.onFinalImageSet("ad", null, null);

        assertEquals(View.VISIBLE, activity.skipText.getVisibility());
        // The label starts at 3 once the picture is reported set.
        assertEquals("跳过 3", activity.skipText.getText().toString());

        activity.skipText.performClick();

        // Skipping stores the id of the ad that was shown, AD0001 here.
        assertEquals("AD0001", BasePrefs.getString(app, "lastAdId", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melretec.main.activity.HomeActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdPictureThatNeverArrivesLeavesForHomeAfterFiveSeconds() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        BasePrefs.saveInteger(app, "localGuideVersionCode", LoadingActivity.GUIDE_VERSION_CODE);
        BasePrefs.saveString(app, "mallNo", "1102A001");

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(() -> activity.adLoaded);
        // the picture pipeline does not finish under Robolectric: the picture never shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melretec.main.activity.HomeActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRootedDeviceGetsAWarningToastAndStartsAnyway() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        BasePrefs.saveInteger(app, "localGuideVersionCode", LoadingActivity.GUIDE_VERSION_CODE);

        // Build tags of "release-keys" mark a normal build, so no toast is expected.
        ShadowBuild.setTags("release-keys");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertNull(ShadowToast.getLatestToast());

        // "test-keys" marks a rooted build: the activity shows the warning toast but still goes on
        // to start.
        ShadowBuild.setTags("test-keys");
        LoadingActivity rooted = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals("检测到设备已被root，使用存在安全风险", ShadowToast.getTextOfLatestToast());
        // no mall chosen yet: on to the mall list
        assertEquals(MallListActivity.class.getName(), shadowOf(rooted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoAdIsDownloadedAndPlayed() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        BasePrefs.saveInteger(app, "localGuideVersionCode", LoadingActivity.GUIDE_VERSION_CODE);
        BasePrefs.saveString(app, "mallNo", "1102A001");
        String video = server.baseUrl() + "static/ad.mp4";
        // Empties the ad's picture URL and sets a video URL on the server's ad record, so the
        // activity takes the video path.
        server.store().ad.put("adPictureUrl", "");
        server.store().ad.put("adVideoUrl", video);
        // the player reads the saved file: a clip of 4.8 s as Robolectric's media player knows it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MediaConfig.VIDEO_AD_PATH + "AD0001"),
                new ShadowMediaPlayer.MediaInfo(4800, 0));

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(() -> activity.videoLoaded);

        // A successful download is recorded in two preferences: the video URL and the video ad
        // state.
        assertEquals(video, BasePrefs.getString(app, "lastVideoAdUrl", ""));
        assertTrue(BasePrefs.getBoolean(app, "videoAdState", false));
        assertEquals(View.VISIBLE, activity.videoContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        // The picture view is left INVISIBLE rather than GONE while the video is shown.
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void tapOnTheAdOpensItsLinkAboveHome() throws Exception {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        BasePrefs.saveInteger(app, "localGuideVersionCode", LoadingActivity.GUIDE_VERSION_CODE);
        BasePrefs.saveString(app, "mallNo", "1102A001");
        // the seeded ad links 城东中心's 冬季购物节 promotion
        String page = server.baseUrl() + "h5/promotion/PR7000";

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(() -> activity.adLoaded);
        activity.imageListener.onFinalImageSet("ad", null, null);
        // Reporting the picture set first makes the ad visible, so the tap on the loading layout
        // acts on the ad.
        activity.loadingLayout.performClick();

        // the last started comes first: the ad's page, which PublicMethod.onCustomClick opens as a
        // web page, above home, started before it
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melretec.basecommonlib.web.activity.WebViewActivity", web.getComponent().getClassName());
        // The link travels as a serialized BannerModel under "model", and its URL must equal the
        // promotion page.
        assertEquals(page, ((BannerModel) web.getSerializableExtra("model")).getUrl());
        // Fetches the page from the server to confirm that the link points at the seeded
        // promotion's content.
        assertTrue(TestBackend.page(page).contains("<h1>冬季购物节</h1>"));
        assertEquals("com.melretec.main.activity.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap sets the same skipped flag the skip button uses, and the activity finishes.
        assertTrue(activity.skipped);
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls the condition for up to ten seconds, idling the main looper on each pass so that
     * callbacks from background threads run, and sleeps 20 ms between passes. The final assert
     * fails with "timed out" if the condition never held, and an interrupt is rethrown unchecked.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // The wall clock is used because it keeps advancing while the thread sleeps, so the loop
        // always ends.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
