package com.zenvono.myapplication;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.mixc.SpUtil;
import com.cysalix.stubserver.MetroRoutes;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.util.ApplicationHolder;
import com.zenvono.myapplication.network.LogRetrofitClient;
import com.zenvono.myapplication.network.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The metro tests' base: the stand-in server as every host, a signed-in member, waiting and reading screens. */
public abstract class MetroTestSupport {

    /**
     * This is replaced for each test by startServer, so a reference kept across tests points at a
     * stopped server.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    /** The ride-code page a test opened: leaving it stops its refresh timer, which would run into later tests. */
    private static ActivityController<ShowQrCodeActivity> rideCode;

    @After
    public void stopServer() {
        // The field is static, so without this reset a test that opens no page would pause the
        // previous test's controller again.
        if (rideCode != null) {
            rideCode.pause();
            rideCode = null;
        }
        // The page is paused before the server stops, so its timer stops before its requests would
        // hit a closed server.
        stop(server);
    }

    private static StubServer start() throws Exception {
        StubServer server = TestBackend.start();
        // The cached client instances are set to null, so the next request builds new ones instead
        // of reusing clients made during an earlier test.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "instance", null);
        ReflectionHelpers.setStaticField(LogRetrofitClient.class, "instance", null);
        return server;
    }

    private static void stop(StubServer server) {
        TestBackend.stop(server);
        // The stored member is cleared, so the next test does not start signed in as this one's
        // member.
        TestBackend.userService().clearUserInfo();
    }

    /**
     * Opens the ride code page for a member whose metro account has Alipay signed as its default
     * channel, with the permissions granted and Bluetooth on.
     */
    public static ShowQrCodeActivity openRideCode(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        // The application is registered before any app code below reads it through
        // ApplicationHolder.
        ApplicationHolder.setApplication(app);
        // Tests key their server state by this same uid, e.g. "M13800000007" for arrears.
        String uid = "M" + mobile;
        MetroRoutes.last.accounts.put(uid, Store.map("mobile", mobile));
        // A mutable copy is stored because Map.of is immutable and a test later puts "RELEASE"
        // into it.
        MetroRoutes.last.agreements.put(uid, new HashMap<>(Map.of("aliPay", "ACTIVE")));
        MetroRoutes.last.defaults.put(uid, "aliPay");
        ZenvoNoHelper.getInstance().getConfig().setMobile(mobile);
        ZenvoNoHelper.getInstance().setMetroUid(uid);
        SpUtil.putString(app, "mallCode", "M001");
        // The server maps the token "metro-<mobile>" to the member, and the same token is stored
        // under TOKEN_KEY for the app's requests to send.
        MetroRoutes.last.tokens.put("metro-" + mobile, mobile);
        SpUtil.putString(app, RetrofitClient.TOKEN_KEY, "metro-" + mobile);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is made to report Wi-Fi transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        // Bluetooth LE support, an adapter that is on, and advertising support are all set before
        // the page is built, which reads them during setup.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        // setup takes the page through create, start and resume. The controller is kept so
        // stopServer can pause it.
        rideCode = Robolectric.buildActivity(ShowQrCodeActivity.class).setup();
        return rideCode.get();
    }

    /** Waits until the app starts an activity of the class, and returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        awaitTrue(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // Started intents for other classes, or with no component, are consumed and dropped
            // until one for the requested class is at the head of the queue.
            while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(app).getNextStartedActivity();
                next = shadowOf(app).peekNextStartedActivity();
            }
            return next != null;
        });
        // The matching intent is only peeked inside the loop; here it is taken off the queue and
        // returned.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", started);
        return started;
    }

    /**
     * Every TextView below the view is collected depth-first in child order, hidden ones included.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts the page shows: a text hidden itself or under a hidden parent is left out. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible. Such a TextView is
        // skipped, and since it is not a ViewGroup, nothing below it is searched.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The text of the QR picture an image view was handed as its source (data:image/png;base64,<picture>). */
    public static String decodedQr(com.facebook.drawee.view.DraweeView<?> view) throws Exception {
        // This relies on the controller's string form containing the data URI. It takes the text
        // after the first "base64," up to the next comma.
        String base64 = String.valueOf(view.getController()).split("base64,")[1].split(",")[0];
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        // The pixels are read as ARGB ints in row-major order, with a stride of one image width.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // QRCodeReader throws when no code is found, so an unreadable picture fails the test with
        // an exception rather than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /**
     * This polls for up to 10 s. Before each pause it idles the main looper so posted callbacks
     * run, then sleeps 50 ms so background responses can arrive. If the condition is already true,
     * it returns without idling.
     */
    public static void awaitTrue(BooleanSupplier condition) {
        boolean held = false;
        // held records the last result, so a condition that turned true ends the loop without
        // being evaluated a second time.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !(held = condition.getAsBoolean()); ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // If interrupted, this returns without the final check, so the caller continues
                // even if the condition never held.
                return;
            }
        }
        // This final evaluation catches a condition that became true during the last sleep, just
        // before the deadline.
        if (!held && !condition.getAsBoolean()) {
            throw new AssertionError("still false after 10 s");
        }
    }

    /**
     * The list is static and shared by all tests; it empties only through destroyOpened.
     */
    private static final List<org.robolectric.android.controller.ActivityController<?>> OPENED = new ArrayList<>();

    /** Sets a page up for its test's tearDown to destroy (destroyOpened): EventBus is one per process, and a page left open
     *  takes a later test's events (an order page a later test's picked address, which it would save to its order). */
    public static <T extends Activity> T openUntilTearDown(Class<T> page, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(page, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static void destroyOpened() {
        // Controllers are destroyed in the order the pages were opened, and then the list is
        // cleared so the next test starts empty.
        OPENED.forEach(org.robolectric.android.controller.ActivityController::destroy);
        OPENED.clear();
    }
}
