/*
 * Checks that the trade record page opened through /eCardRradeRecord lists only the signed-in
 * member's shopping card transactions for today. setUp seeds two shopping cards, one for each
 * member, with transactions dated today, so a listing that included the other member's card would
 * show three items instead of two. The test polls the main looper by hand until two items appear
 * or 10 seconds pass.
 */
package com.melretec.electroniccard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.stubserver.Store;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** E-card trade records (/eCardRradeRecord): the member's shopping card's transactions of the day are listed. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicTradeRecordActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(server.store().login("13800000000"));
        TestBackend.userService().updateUserInfo(user);
        // the member's shopping card with two transactions today, and another member's card
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.store().eCards.put("13800000000", new LinkedHashMap<>(Map.of("8800190001", Store.map("cardNo", "8800190001", "type", 2))));
        server.store().eCards.put("13800000001", new LinkedHashMap<>(Map.of("8800190002", Store.map("cardNo", "8800190002", "type", 2))));
        // The 11:20 purchase is seeded first, and the test expects it as item 0.
        server.store().eCardTransactions.put("8800190001", List.of(
                Store.map("transactionContent", "购物卡消费", "cardBalance", "480.00", "transactionTime", today + " 11:20:00"),
                Store.map("transactionContent", "购物卡充值", "cardBalance", "500.00", "transactionTime", today + " 09:00:00")));
        // This card belongs to the other member; if it were listed, the count would reach 3.
        server.store().eCardTransactions.put("8800190002", List.of(
                Store.map("transactionContent", "购物卡消费", "cardBalance", "10.00", "transactionTime", today + " 10:00:00")));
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
        // Runs until the deadline 10 seconds ahead or until two items are listed. Each pass runs
        // the main looper's pending tasks and then sleeps 50 ms, so answers from other threads can
        // be posted in between.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && records.shoppingFragment.items.size() < 2; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // If the loop ended at the deadline, this check fails on the shorter list.
        assertTrue(records.shoppingFragment.items.size() == 2);
        assertTrue(records.shoppingFragment.items.get(0).getTransactionContent().equals("购物卡消费"));
    }
}
