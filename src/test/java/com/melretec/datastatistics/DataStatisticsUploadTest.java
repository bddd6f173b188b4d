package com.melretec.datastatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.manager.IUpperResourceManager;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.DataStatisticsHelper;
import com.cysalix.mixc.DataStatisticsManager;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.datastatistics.database.helper.EventModelDaoHelper;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.melretec.user.activity.UserAboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A statistics event goes into dataStatv2.db, the upload posts it to the stand-in server and the
 * stored event is deleted once the server accepted it. A page's enter event carries the chosen mall.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStatisticsUploadTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // an upload an earlier test started may never have been answered: a fresh manager is not uploading
        ReflectionHelpers.setStaticField(DataStatisticsManager.class, "sInstance", null);
        // the common request parameters come from the app's resource manager
        ((BaseLibApplication) RuntimeEnvironment.getApplication()).setUpperResourceManager(
                (IUpperResourceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{IUpperResourceManager.class},
                        (proxy, method, args) -> "getBaseParams".equals(method.getName())
                                ? Collections.singletonMap("mallNo", "M001") : null));
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        BasePrefs.saveBoolean(RuntimeEnvironment.getApplication(), "showPrivacyDialogAlready", false);
    }

    /** Waits until the tasks queued so far on the event thread have run. */
    private static void drainEventThread() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ThreadPoolUtil.runOnEventThread(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void recordedEventIsStoredThenUploadedAndDeleted() throws Exception {
        EventModel event = new EventModelBuilder().setEventType(EventModel.TYPE_CLICK)
                .setEventId("home_banner_click").setPageId("home").build();
        EventModelDaoHelper.newInstance().clear(); // events that pages of earlier tests recorded
        drainEventThread();
        DataStatisticsHelper.onEvent(RuntimeEnvironment.getApplication(), event);
        drainEventThread();
        drainEventThread();
        assertEquals(1, EventModelDaoHelper.newInstance().getCount());
        assertEquals("home_banner_click", EventModelDaoHelper.newInstance().getList(0).get(0).getEventId());

        DataStatisticsHelper.uploadDataAsync();
        // the response reaches the callback on the main looper; the delete runs on the event thread
        for (int i = 0; i < 200 && EventModelDaoHelper.newInstance().getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            drainEventThread();
            Thread.sleep(10);
        }
        assertEquals(1, server.store().statisticsUploads.size());
        String body = server.store().statisticsUploads.get(0);
        assertTrue(body, body.contains("home_banner_click") && body.contains("M001"));
        assertEquals(0, EventModelDaoHelper.newInstance().getCount());
    }

    @Test
    public void aPageEventCarriesTheMall() throws Exception {
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        BasePrefs.saveBoolean(RuntimeEnvironment.getApplication(), "showPrivacyDialogAlready", true);
        EventModelDaoHelper.newInstance().clear();
        drainEventThread();
        Robolectric.buildActivity(UserAboutActivity.class).setup();
        drainEventThread();
        drainEventThread();
        EventModel enter = EventModelDaoHelper.newInstance().getList(0).get(0);
        assertEquals("enter:104730", enter.getEventType() + ":" + enter.getPageId());
        assertEquals("1102A001", enter.getMallNo());
    }
}
