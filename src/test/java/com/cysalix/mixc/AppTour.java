package com.cysalix.mixc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.datastatistics.database.helper.EventModelDaoHelper;
import com.melretec.main.database.helper.FunctionModuleModelDaoHelper;
import com.tencent.map.geolocation.TencentLocationManager;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The start command (README): the app from MixcApplication and the manifest's launcher, with the
 * stand-in server running, through privacy consent, the guide and the mall list to the home screen and
 * each of its five tabs, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // a fresh install: the tests before it may leave a member or a mall in the preferences
        BasePrefs.cleanAll(app);
    }

    @After
    public void tearDown() throws Exception {
        TestBackend.stop(server);
        // what the tour stored outlives it in this test process; the tests after it start from a
        // fresh install: no consent, no preferences, no mall modules, no pending statistics
        BasePrefs.cleanAll(app);
        TencentLocationManager.userAgreePrivacy = false;
        ReflectionHelpers.setStaticField(SdkInitializer.class, "instance", null);
        ModuleModelDaoHelper.newInstance().deleteAll();
        FunctionModuleModelDaoHelper.newInstance().clean();
        drainEventThread();
        EventModelDaoHelper.newInstance().clear();
        drainEventThread();
    }

    @Test
    public void fromTheLauncherToEachHomeTab() {
        System.out.println("Stand-in server: " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        print("启动页", splash);

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        print("隐私政策弹窗", privacy.getWindow().getDecorView());
        privacy.findViewById(id("tv_privacy_agree")).performClick();

        Activity guide = next(splash);
        print("引导页", guide);
        guide.findViewById(id("guide_skip")).performClick();

        Activity mallList = next(guide);
        RecyclerView malls = field(mallList, "recycleView");
        waitFor(() -> malls.getAdapter() != null && malls.getAdapter().getItemCount() > 0);
        print("商场列表", mallList);
        firstRow(malls).performClick();

        Activity home = next(mallList);
        print("首页", home);
        View[] tabs = field(home, "mTabViews");
        assertEquals(5, tabs.length);
        TextView[] names = field(home, "mTabTextViews");
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            settle(1500);
            print("标签 " + (i + 1) + "：" + names[i].getText(), home);
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null) {
                System.out.println("  → 打开 " + started.getComponent().getClassName());
            } else if (Boolean.TRUE.equals(field(home, "pendingLogin")) && i == (int) (Integer) field(home, "pendingIndex")) {
                System.out.println("  → 需要登录：打开 /user/login");
            }
        }
    }

    /** Builds the activity an intent names, as the system starts it, and lets its first requests answer. */
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(1500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen that the current one starts and opens it. */
    private Activity next(Activity current) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(current).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    private View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            return (T) owner.getClass().getField(name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(String title, Activity activity) {
        print(title + "（" + activity.getClass().getSimpleName() + "）", activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        Set<String> texts = new LinkedHashSet<>();
        collect(root, texts);
        System.out.println("== " + title);
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void collect(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // a text on the screen: pages of a pager that lie beside the shown one are left out
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // the condition is asked once a round: it may take what it reports (a started intent)
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue("timed out", met);
    }

    /** Waits until the tasks queued so far on the event thread have run. */
    private static void drainEventThread() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ThreadPoolUtil.runOnEventThread(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
