/*
 * Checks that the coupon package screen, opened through its router path, lists a coupon the
 * signed-in member already holds. setUp starts the StubServer and signs in a phone number. The
 * test seeds that member's received privileges, builds the activity from the router's started
 * intent and waits for the asynchronous load before it reads the page texts. tearDown clears the
 * user info before it stops the server, so a later class does not start signed in.
 */
package com.melretec.main.activity.brandprivilege;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.main.activity.brandprivilege.activity.BrandPrivilegeCouponPackageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons (opened through the router) lists the coupons received from the stand-in, by brand. */
@RunWith(RobolectricTestRunner.class)
public class BrandPrivilegeCouponPackageActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsReceivedCoupons() {
        // The map is keyed by the same phone number passed to signIn, so the seeded coupon belongs
        // to the member whose session the activity uses.
        server.store().receivedPrivileges.put("13800000000", new java.util.ArrayList<>(java.util.List.of("BP3")));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/brandprivilege/couponPackage").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BrandPrivilegeCouponPackageActivity activity =
                Robolectric.buildActivity(BrandPrivilegeCouponPackageActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The coupon name appears only after the network load, so the test waits for it once; the
        // assertions that follow read the settled page.
        awaitTrue(() -> texts(root).contains("悦读书店满100减20元券"));
        assertTrue(texts(root).contains("我的领券"));
        assertTrue(texts(root).contains("待使用"));
        assertTrue(texts(root).contains("悦读书店"));
        assertTrue(texts(root).contains("悦读书店满100减20元券"));
    }
}
