/*
 * Runs a member's purchase of a discount package end to end against the test backend. Each step
 * opens its page by taking the next activity the previous page started, waits for data from the
 * backend, then acts on it. The steps are: the package detail page, the confirm page with its
 * three pay types, Alipay, and finally the order detail page. The backend is started and signed in
 * before each test and stopped after it.
 */
package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.GPGoodDiscountPackageDetailActivity;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member buys a discount package: package detail, order confirm with the pay types, Alipay, the pay check, then the
 * order detail shows the paid order (its pay type) and its goods. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmPayTest {

    private StubServer server;
    private Application app;

    /**
     * The mall number is saved before signing in, so every request made by the pages is for mall
     * 1102A001.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /**
     * Pops the oldest activity start from the application's queue and runs that page through its
     * full lifecycle. Calls must therefore follow the order in which the pages were started.
     */
    private <T extends Activity> T started(Class<T> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void boughtPackageIsPaidAndShownInItsOrder() {
        // Goes through the router, as the app does, with package id DP1. The detail page's own
        // start is then picked up from the queue.
        ARouter.newInstance().build("/goods/discountPackage/detail").withString("discountPackageId", "DP1").navigation();
        GPGoodDiscountPackageDetailActivity detail = started(GPGoodDiscountPackageDetailActivity.class);
        // The package info arrives from the backend asynchronously, so the bottom button is
        // clicked only once it has loaded.
        awaitTrue(() -> detail.packageInfo != null);
        detail.getBottomButton().performClick();

        GPOrderConfirmActivity confirm = started(GPOrderConfirmActivity.class);
        // Waits until the backend's three pay types are laid out, then picks the second one. The
        // order detail later shows it as 支付宝.
        awaitTrue(() -> confirm.payMethodLayout.getChildCount() == 3);
        confirm.payMethodLayout.getChildAt(1).performClick();
        // Sets the status the next Alipay PayTask returns. It must be set before buy is tapped,
        // because the payment starts from that tap.
        PayTask.setNextResultStatus("9000");
        confirm.findViewById(R.id.tv_buy).performClick();
        // The confirm page finishing is the signal that the pay check is done and the order detail
        // has been started.
        awaitTrue(confirm::isFinishing);

        MixtureOrderDetailActivity order = started(MixtureOrderDetailActivity.class);
        // The pay type appears once the order detail has loaded. The goods name is checked right
        // after, on the same view tree.
        awaitTrue(() -> texts(order.getWindow().getDecorView()).contains("支付宝"));
        assertTrue(texts(order.getWindow().getDecorView()).contains("双人下午茶"));
    }
}
