/*
 * Tests the scanner activity reached by the /shopbuy route, with a StubServer and a saved mall
 * number set up for each test. Each test opens the scanner from the router's recorded intent. It
 * then feeds decoded text straight into the capture fragment's handleDecode, so no camera is
 * involved. After that it checks what the scanner did with the text: it opened another page,
 * returned a result, showed a toast, or switched the current mall after a confirm dialog.
 */
package com.melretec.coupon.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.model.MallModel;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melretec.api.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The scanner (router /shopbuy): a scanned code is routed by what it holds; the camera hands in the decoded text. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The current mall is 1102A001, so a code that carries a different mallNo counts as
        // another mall's.
        BasePrefs.saveString(app, "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        // Removes every mall key these tests or a mall switch may write, so the next test starts
        // with no mall saved.
        BasePrefs.get(app).edit().remove("mallNo").remove("malls").remove("currentMallInfo").remove("mallInfModel").commit();
    }

    private ScanQRCodeActivity open(String route) {
        ARouter.newInstance().build(route).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();
    }

    private static void scan(ScanQRCodeActivity activity, String text) {
        // Builds a zxing Result with no raw bytes or points and hands it to the fragment as if the
        // camera had decoded it.
        activity.mCaptureFragment.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    @Test
    public void appCodeOpensWhatTheServerSaysItStandsFor() {
        ScanQRCodeActivity activity = open("/shopbuy");
        // The qrid is looked up on the server. The scanner finishes once it knows the target, and
        // only then is the next started intent read, whose data must contain "coupon".
        scan(activity, server.baseUrl() + "h5/qr?qrid=qr1");
        awaitTrue(activity::isFinishing);
        // the code's native link (the coupon centre) is opened instead of its web page
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && String.valueOf(next.getData()).contains("coupon"));
    }

    @Test
    public void parkModeHandsTheRawTextBackAndOthersRejectPlainText() {
        ScanQRCodeActivity park = open("/shopbuy?type=parkScan");
        scan(park, "P-123");
        // In parkScan mode the text is returned unchanged as the activity result under
        // park_scan_result.
        assertEquals(Activity.RESULT_OK, shadowOf(park).getResultCode());
        assertEquals("P-123", shadowOf(park).getResultIntent().getStringExtra("park_scan_result"));

        ScanQRCodeActivity plain = open("/shopbuy");
        scan(plain, "P-123");
        // Plain text that is not an app code is rejected at once with a toast, before any request
        // is made.
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        // scanning resumes after the rejected code: an unknown app code is reported by the server
        scan(plain, server.baseUrl() + "h5/qr?qrid=nope");
        // The rejection must not stop scanning: a second decode still reaches the server, whose
        // answer for an unknown qrid becomes this toast.
        awaitTrue(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCodeOfAnotherMallSwitchesToThatMallOnConfirm() {
        MallModel other = new MallModel();
        other.setMallCode("1102A002");
        other.setMallName("滨江广场");
        // The saved mall list must contain the scanned mallNo for the switch to find a name for
        // it.
        BasePrefs.saveObject(app, "malls", List.of(other));
        ScanQRCodeActivity activity = open("/shopbuy");
        scan(activity, server.baseUrl() + "h5/qr?qrid=qr1&mallNo=1102A002");
        // The scanned mallNo differs from the saved one, so a confirm dialog is shown; clicking
        // its sure button starts the switch.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        com.cysalix.mixc.MallService mallService = (com.cysalix.mixc.MallService) ARouter.newInstance().findServiceByName("mallService");
        // Both the saved mallNo and the router's mallService must change, because the switch
        // finishes asynchronously.
        awaitTrue(() -> "1102A002".equals(BasePrefs.getString(app, "mallNo", "")) && "滨江广场".equals(mallService.getMallName()));
        // the new mall's info (v3/mall/mallShopInfo) is in effect, not the old mall's
        assertEquals("滨江广场", mallService.getMallInfo().getMallName());
    }
}
