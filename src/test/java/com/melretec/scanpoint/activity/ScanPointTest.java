/*
 * Exercises the scan-for-points flows against a test backend. Before each test the camera
 * permission is granted, a mall number is saved, a member is signed in, and a new receipt code
 * worth 50 points is stored, with its earnByQR URL kept as the QR text. Scans are simulated by
 * calling handleDecode on a capture fragment with a QR Result built from that URL. Photo flows
 * feed JPEG bytes, or files made from a small bitmap, straight to the pages. Activities are built
 * from the intents recorded on the application. Pages opened with openUntilTearDown are closed by
 * destroyOpened in tearDown. The photo-read helpers reset a static click guard and make the window
 * count as shown.
 */
package com.melretec.scanpoint.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.openUntilTearDown;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.ImageCompressUtils;
import com.cysalix.mixc.PointSuccessDialog;
import com.cysalix.mixc.RouterPaths;
import com.cysalix.mixc.ScanPointSuccessDialog;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melretec.api.launcher.ARouter;
import com.melretec.coupon.activity.MyCouponListActivity;
import com.melretec.coupon.activity.ScanQRCodeActivity;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.NewConfirmPhotoActivity;
import com.melretec.scanpoint.activity.newscanpoint.NewMakePointActivity;
import com.melretec.scanpoint.activity.newscanpoint.OCRConfirmPhotoActivity;
import com.zenvono.myapplication.MetroTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scan points: the points scanner (/autoPoint), the scan page's result page (its coupons received become the member's), receipt photos (/confirmPhoto), a photo read at once (/ocrConfirmPhoto). */
@RunWith(RobolectricTestRunner.class)
public class ScanPointTest {

    private StubServer server;
    private Application app;
    /**
     * The QR text the scanners read: the earn URL carrying the mall number and this test's receipt
     * code.
     */
    private String receipt;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Granted before any scanner page is built, so those pages find the camera permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
        // nanoTime gives each setUp its own receipt code, so no code repeats between tests.
        String code = "D" + System.nanoTime();
        // The store key is mall number, slash, code, and the value is the 50 points the success
        // texts later show.
        server.store().receipts.put("1102A001/" + code, 50);
        receipt = server.baseUrl() + "v1/point/earnByQR?m=1102A001&d=" + code;
    }

    @After
    public void tearDown() {
        // Pages opened with openUntilTearDown are destroyed before the server stops.
        MetroTestSupport.destroyOpened();
        TestBackend.stop(server);
    }

    /**
     * Wraps the text as a QR_CODE zxing Result, with no raw bytes and no result points.
     */
    private static Result code(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void autoPointOpensTheScannerAndAReceiptCodeEarnsPoints() {
        // the mall's banner on the scan dialog (not the one for receipt photos)
        server.store().findMall("1102A001").put("questionnaireBanners", java.util.List.of(
                Store.map("bannerId", "QB1", "pictureUrl", server.store().image("qb1"), "url", "", "location", "scanBanner"),
                Store.map("bannerId", "QB2", "pictureUrl", server.store().image("qb2"), "url", "", "location", "pictBanner")));
        // This route first starts EarnPointInterceptActivity. Building that activity starts
        // NewMakePointActivity, which the second getNextStartedActivity reads.
        ARouter.newInstance().build("/autoPoint?pointType=0&versionType=1").navigation(app);
        Robolectric.buildActivity(EarnPointInterceptActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMakePointActivity.class.getName(), next.getComponent().getClassName());

        NewMakePointActivity scanner = Robolectric.buildActivity(NewMakePointActivity.class, next).setup().get();
        scanner.captureFragment.handleDecode(code(receipt), null);
        awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof ScanPointSuccessDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("50颗"));
        ScanPointSuccessDialog dialog = (ScanPointSuccessDialog) ShadowDialog.getLatestDialog();
        // Of the two banners stored above, only the one located at scanBanner appears on this
        // dialog, so the presenter holds one.
        awaitTrue(() -> dialog.findViewById(R.id.banner_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, dialog.bannerPresenter.banners.size());
    }

    @Test
    public void scanPageShowsEarnedPointsThenRefusesTheSameReceipt() {
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        scan.mCaptureFragment.handleDecode(code(receipt), null);
        // peek waits without consuming the intent, so the following getNextStartedActivity still
        // returns the result intent.
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        ScanIntegralResultActivity result = Robolectric.buildActivity(ScanIntegralResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        awaitTrue(() -> texts(result.getWindow().getDecorView()).contains("恭喜获得50万象星"));
        // the mall's gifts as rows of the gift block
        awaitTrue(() -> texts(result.getWindow().getDecorView()).contains("保温杯"));

        // The fragment is resumed before the same receipt URL is decoded again. The server's
        // second answer opens a new result page that shows the receipt as already earned.
        scan.mCaptureFragment.resumeScan();
        scan.mCaptureFragment.handleDecode(code(receipt), null);
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        ScanIntegralResultActivity again = Robolectric.buildActivity(ScanIntegralResultActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        awaitTrue(() -> texts(again.getWindow().getDecorView()).contains("该小票已积分"));
    }

    @Test
    public void theCouponsReceivedAfterPointsAreTheMembersCoupons() {
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        scan.mCaptureFragment.handleDecode(code(receipt), null);
        // awaitStarted returns the result page's intent once it is started, and openUntilTearDown
        // builds the page so that tearDown can destroy it.
        View result = openUntilTearDown(ScanIntegralResultActivity.class, awaitStarted(ScanIntegralResultActivity.class)).getWindow().getDecorView();
        awaitTrue(() -> texts(result).contains("咖啡满30减10元"));
        // Receiving the coupons changes the page's text to the received state, which the wait
        // below looks for.
        result.findViewById(R.id.tv_receive_ticket).performClick();
        awaitTrue(() -> texts(result).contains("已领取"));
        // 去使用's coupons: my coupons list those of the group received, unused
        ARouter.newInstance().build(String.format(RouterPaths.oldCouponPackagePath, "0")).navigation(app);
        View mine = openUntilTearDown(MyCouponListActivity.class, awaitStarted(MyCouponListActivity.class)).getWindow().getDecorView();
        awaitTrue(() -> shownTexts(mine).containsAll(List.of("咖啡满30减10元", "甜品满50减8元")));
    }

    @Test
    public void receiptPhotosAreUploadedAndHandedInForReview() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        // Two 20x20 JPEG files in the cache folder; their paths travel to the page as picPathList.
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "receipt" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            photos.add(file.getPath());
        }
        // withSerializable carries the ArrayList of paths under picPathList, alongside the query
        // values in the path.
        ARouter.newInstance().build("/confirmPhoto?pointType=0&isFromTakePhoto=1").withSerializable("picPathList", photos).navigation(app);
        NewConfirmPhotoActivity page = Robolectric.buildActivity(NewConfirmPhotoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Called directly with a null View, without a click.
        page.onConfirmClick(null);
        // Upload and hand-in count as done once a PointSuccessDialog is showing.
        awaitTrue(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof PointSuccessDialog && dialog.isShowing();
        });
    }

    @Test
    public void aReceiptPhotoIsReadThenConfirmedForPoints() throws Exception {
        Intent confirm = takeReceiptPhoto();
        // what this picture's receipt reads, kept under the bytes the app uploads: the saved photo as the app compresses it
        File sent = ImageCompressUtils.compressToFile("expected.jpg", ((ArrayList<?>) confirm.getSerializableExtra("picPathList")).get(0).toString());
        // Store.pictureKey ties a reading to the exact bytes uploaded. If the app compressed the
        // photo differently from compressToFile here, the key would not match and the read would
        // find no receipt, which is the case the retake test covers.
        server.store().receiptReadings.put(Store.pictureKey(Files.readAllBytes(sent.toPath())), Store.map("shopName", "晨光咖啡", "amountStr", "36.50"));
        View root = shown(confirm);
        // The first tap sends the photo to be read; the page then moves to its confirm step with
        // the shop name.
        root.findViewById(R.id.tv_main_operate).performClick();
        awaitTrue(() -> texts(root).contains("确认积分") && texts(root).contains("晨光咖啡"));
        // Moves the clock 2 seconds so the click guard does not drop the second tap as a repeat of
        // the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        root.findViewById(R.id.tv_main_operate).performClick();
        awaitTrue(() -> {
            // Each poll idles the main looper 100 ms, so posted work, such as showing the dialog,
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() instanceof ScanPointSuccessDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // a point a yuan of the receipt read (36.50)
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("36颗"));
    }

    @Test
    public void aPhotoWithNoReceiptReadIsToRetake() throws Exception {
        // No reading is stored for this photo's bytes, so the read finds no receipt and the page
        // offers a retake.
        View root = shown(takeReceiptPhoto());
        root.findViewById(R.id.tv_main_operate).performClick();
        awaitTrue(() -> texts(root).contains("未识别到小票"));
        assertTrue(texts(root).contains("重新拍照"));
    }

    @Test
    public void aPhotoThatCannotBeSavedHidesTheProgressAndSaysSo() {
        // This route builds NewMakePointActivity directly, with no intercepting page in between.
        ARouter.newInstance().build("/autoPoint/home/new?pointType=3").navigation(app);
        NewMakePointActivity scanner = Robolectric.buildActivity(NewMakePointActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // takePhoto shows a progress dialog, and onPictureTaken is then called by hand with one
        // byte.
        scanner.takePhoto();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        scanner.savePath = "/no-such-folder/ticket/"; // its folder is missing: the photo can't be written
        scanner.onPictureTaken(new byte[] {1});
        // A failed save has to both dismiss the progress dialog and show the failure toast.
        awaitTrue(() -> !progress.isShowing());
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** A photo taken on the points scanner for a photo read at once: the read page's intent. */
    private Intent takeReceiptPhoto() {
        ARouter.newInstance().build("/autoPoint/home/new?pointType=3").navigation(app);
        NewMakePointActivity scanner = Robolectric.buildActivity(NewMakePointActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the camera's frame, saved under the app's pictures as the scanner does
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, photo);
        // JPEG bytes handed to onPictureTaken take the place of a camera frame. The scanner saves
        // them and starts OCRConfirmPhotoActivity, and awaitStarted returns that page's intent.
        scanner.onPictureTaken(photo.toByteArray());
        return awaitStarted(OCRConfirmPhotoActivity.class);
    }

    /** The read page, its window shown: Robolectric adds it as not shown to the user, and Lottie plays only in a shown window.
     * The click guard forgets an earlier test's clicks (the clock starts again each test). */
    private static View shown(Intent confirm) {
        // With the last click time set to zero, any current clock value counts as long after the
        // last click.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
        View root = Robolectric.buildActivity(OCRConfirmPhotoActivity.class, confirm).setup().get().getWindow().getDecorView();
        // dispatchAppVisibility is a hidden ViewRootImpl method, so it is reached by reflection
        // and called with true.
        ReflectionHelpers.callInstanceMethod(root.getViewRootImpl(), "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Two seconds of main-looper time let the page's startup work and animation run before the
        // first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return root;
    }
}
