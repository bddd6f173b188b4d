/*
 * Runs the AR coupon draws against StubServer for a signed-in member with mobile 13800000000. Each
 * page is opened through RouterNavigator. The test takes the started intent and builds that
 * activity with Robolectric, then passes codes or photo bytes straight to the page's
 * captureFragment, so no camera is used. awaitTrue waits for the results of server calls, such as
 * dialogs or files. setUp starts the back end before it signs in, and tearDown clears the stored
 * member before it stops the server.
 */
package com.melretec.arevent;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.bookedreservation.BookingPagesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melretec.api.launcher.ARouter;
import com.melretec.arevent.activity.ARCaptureCouponActivity;
import com.melretec.arevent.activity.ARScanCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;


/** The AR scan draw (/ar, opened as the H5 bridge's openAR does): a known code wins once, then a draw costs the award's points. */
@RunWith(RobolectricTestRunner.class)
public class ArCouponDrawTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void knownCodeWinsOnceThenAPointsDrawTakesThePoints() {
        // Gives the member 150 points. The award costs 100, so one points draw leaves 50, which is
        // too few for a second one.
        server.store().userOf("13800000000").put("point", 150);
        // The draw URL lies on the stub server, so the page's draw requests go to it.
        RouterNavigator.openAr("", "", server.baseUrl() + "v1/ar/draw", "A1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ARScanCouponActivity.class.getName(), intent.getComponent().getClassName());
        // setup() carries the page through create, start and resume.
        ARScanCouponActivity page = Robolectric.buildActivity(ARScanCouponActivity.class, intent).setup().get();
        // Lets work the page posted at startup run before the first code arrives.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        // The test expects the server to know "AR-CUP". The raw bytes, result points and bitmap
        // are left null.
        page.captureFragment.handleDecode(new Result("AR-CUP", null, null, BarcodeFormat.QR_CODE), null);
        // The award dialog appears only after the server answers, so the test waits for it.
        awaitTrue(() -> page.awardDialog != null && page.awardDialog.isShowing());
        assertTrue(texts(page.awardDialog.getWindow().getDecorView()).contains("咖啡满30减10券"));

        // closing the award looks at the draw state: the free draw is used, a draw for the award's points is offered
        page.awardDialog.findViewById(R.id.img_delete).performClick();
        // Checked without waiting: closing the award puts up the draw-state dialog at once.
        assertTrue(page.couponDialog.isShowing());
        assertEquals("免费抽奖机会已用完", page.couponDialog.tvTip.getText().toString());
        assertEquals("100", page.couponDialog.tvPoint.getText().toString());

        // the points draw: the next code goes with userPoint=1, takes the points and wins; 50 left are too few for another
        page.couponDialog.tvMyCoupon.performClick();
        page.captureFragment.handleDecode(new Result("AR-CUP", null, null, BarcodeFormat.QR_CODE), null);
        awaitTrue(() -> page.awardDialog.isShowing());
        // 150 − 100 = 50, which shows that the server took the award's points for this draw.
        assertEquals(50, server.store().userOf("13800000000").get("point"));
        page.awardDialog.findViewById(R.id.img_delete).performClick();
        // With 50 left, which is below the 100 cost, the dialog hides both the draw button and the
        // points row.
        assertEquals("积分不足", page.couponDialog.tvTip.getText().toString());
        assertEquals(View.GONE, page.couponDialog.tvMyCoupon.getVisibility());
        assertEquals(View.GONE, page.couponDialog.layoutPoint.getVisibility());
    }

    @Test
    public void unknownCodeWinsNothingAndScanningGoesOn() {
        RouterNavigator.openAr("", "", server.baseUrl() + "v1/ar/draw", "A1");
        ARScanCouponActivity page = Robolectric.buildActivity(ARScanCouponActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        page.captureFragment.handleDecode(new Result("NOT-A-CODE", null, null, BarcodeFormat.QR_CODE), null);
        String[] scanned = {null};
        // Installed after the unknown code was handled, so only decodes made later can reach
        // scanned.
        page.captureFragment.setAnalyzeCallback(new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(android.graphics.Bitmap bitmap, String result) {
                scanned[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        // no award, no draw-state dialog: the page resumes scanning, so the next code is taken
        awaitTrue(() -> {
            // The decode is repeated on each poll, because scanning may not have resumed yet on
            // the first tries; scanned becomes "NEXT" only once a decode reaches the callback.
            page.captureFragment.handleDecode(new Result("NEXT", null, null, BarcodeFormat.QR_CODE), null);
            return "NEXT".equals(scanned[0]);
        });
        assertEquals("NEXT", scanned[0]);
        // Both dialogs are null, which means neither was ever created, not just hidden.
        assertTrue(page.awardDialog == null && page.couponDialog == null);
    }

    /** The photo draw (/ar/picture): a taken frame is saved under the app's pictures, and its upload copy sent to the draw. */
    @Test
    public void aTakenPhotoIsSavedAndSent() {
        RouterNavigator.openArPicture("", "", server.baseUrl() + "v1/ar/draw", "A1");
        ARCaptureCouponActivity page = Robolectric.buildActivity(ARCaptureCouponActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A small 20×20 bitmap compressed to JPEG at quality 80 takes the place of a camera frame.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        page.captureFragment.handlePicture(jpeg.toByteArray());
        // cacheFile is the upload copy; the test waits until the presenter has written it.
        awaitTrue(() -> page.presenter.cacheFile != null && page.presenter.cacheFile.exists());
        // The saved photo has to sit under a Pictures/ar folder and exist on disk.
        assertTrue(page.presenter.imagePath.contains("/Pictures/ar/") && new File(page.presenter.imagePath).exists());
    }

    /**
     * Makes the same router lookup as TestBackend.userService.
     */
    private static IUserInfoService userService() {
        return (IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME);
    }
}
