package com.melretec.electroniccard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.electroniccard.activity.ElectronicTradeRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** E-card trade records (/eCardRradeRecord): the shopping card's transactions are listed. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicTradeRecordActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(server.store().login("13800000000"));
        TestBackend.userService().updateUserInfo(user);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void shoppingCardTransactionsAreListed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/eCardRradeRecord").navigation(app);
        ElectronicTradeRecordActivity records = Robolectric.buildActivity(ElectronicTradeRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && records.shoppingFragment.items.size() < 2; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(records.shoppingFragment.items.size() == 2);
        assertTrue(records.shoppingFragment.items.get(0).getTransactionContent().equals("购物卡消费"));
    }
}
