/*
 * Tests the router under Robolectric: building a path starts the expected activity with its
 * extras, and a named interceptor runs before the start and can stop it. The tests expect
 * "/routerTest/page" to lead to PageActivity and the name "routerTestGate" to pick
 * GateInterceptor. GateInterceptor's static fields are shared between the test and the
 * interceptor. The test sets allow before it navigates and replaces the latch before each run,
 * then waits on the latch to learn that the interceptor has decided.
 */
package com.melretec.api.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.melretec.api.callback.IInterceptor;
import com.melretec.api.callback.InterceptorCallback;
import com.melretec.api.exception.MessageException;
import com.melretec.api.mode.RouterPostcard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ARouterTest {

    public static class PageActivity extends Activity {
    }

    /** Lets the route through only while {@link #allow} is set. */
    public static class GateInterceptor implements IInterceptor {
        /**
         * Volatile because process may run off the test thread; the test waits on a latch to see
         * it run.
         */
        static volatile boolean allow;
        static volatile CountDownLatch ran;

        @Override
        public void init(Context context) {
        }

        @Override
        public void process(RouterPostcard postcard, InterceptorCallback callback) {
            if (allow) {
                callback.onContinue(postcard);
            } else {
                callback.onInterrupt(new MessageException("blocked"));
            }
            // Counted down after the callback is called, so a finished await means the router
            // already has the decision.
            ran.countDown();
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every test navigates with a router set up on the Robolectric
        // application.
        ARouter.newInstance().init(app);
        // A fresh latch keeps an earlier test's count-down from satisfying this test's await.
        GateInterceptor.ran = new CountDownLatch(1);
    }

    @Test
    public void navigationStartsRoutedActivityWithExtras() {
        // With no interceptor, the start is recorded as soon as navigation returns; the
        // "from=home" query becomes an extra next to "title".
        ARouter.newInstance().build("/routerTest/page?from=home").withString("title", "会员中心").navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("会员中心", started.getStringExtra("title"));
        assertEquals("home", started.getStringExtra("from"));
    }

    @Test
    public void interceptorRunsFirstAndCanBlock() throws Exception {
        GateInterceptor.allow = false;
        ARouter.newInstance().build("/routerTest/page").setInterceptorNames("routerTestGate").navigation(app);
        assertTrue(GateInterceptor.ran.await(5, TimeUnit.SECONDS));
        // Sleeps, then drains the main looper, so that a start posted after the interceptor ran
        // would be recorded before the check that none happened.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        GateInterceptor.allow = true;
        // The first latch is spent, so the second run needs a new one.
        GateInterceptor.ran = new CountDownLatch(1);
        ARouter.newInstance().build("/routerTest/page").setInterceptorNames("routerTestGate").navigation(app);
        assertTrue(GateInterceptor.ran.await(5, TimeUnit.SECONDS));
        Intent started = null;
        // Polls up to 50 times at 20 ms apart (about one second), draining the main looper each
        // time, because the allowed start arrives after the interceptor's continue.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
    }
}
