/*
 * Checks the points activity for a member with a bound card against a stub back end. The first
 * load lists only records from the last 30 days and offers "查看更多明细"; tapping it, or reloading
 * while it is shown, brings the earlier records in below the recent ones. Record times are built
 * from today's date, so the 5-day-old record always falls in the recent window and the 100-day-old
 * one outside it. awaitTrue and texts read the whole screen's texts for each check.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.user.activity.UserPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The newer points page: the last 30 days' records first, then "更多明细" loads the earlier ones
 * below them; the header tells the points about to expire.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPointTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The member is stored with a non-null, empty CardInfo bound before any page opens.
        UserInfoResultData member = TestBackend.member(server, "13800000010");
        member.setBindCard(new CardInfo());
        TestBackend.userService().updateUserInfo(member);
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void recentRecordsThenEarlierOnMoreDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> user = server.store().userOf("13800000010");
        // With 100 points and the date 2027-12-31, the header reads "100积分将于12.31过期", month and
        // day only.
        user.put("expiredPoints", 100);
        user.put("expiredDate", "2027-12-31 23:59:59");
        // Today minus 5 days is inside the 30-day window and today minus 100 days is outside it,
        // so only 消费积分 is on the first load.
        user.put("pointRecords", List.of(
                Store.map("content", "消费积分", "time", LocalDate.now().minusDays(5) + " 10:00", "point", 300),
                Store.map("content", "积分兑换", "time", LocalDate.now().minusDays(100) + " 10:00", "point", -50)));
        UserPointActivity page = Robolectric.buildActivity(UserPointActivity.class, new Intent(app, UserPointActivity.class)).setup().get();
        View screen = page.getWindow().getDecorView();

        // The "查看更多明细" entry appears once the recent records are shown.
        awaitTrue(() -> texts(screen).contains("查看更多明细"));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("消费积分") && !shown.contains("积分兑换") && shown.contains("100积分将于12.31过期"));
        ArrayList<View> more = new ArrayList<>();
        screen.findViewsWithText(more, "查看更多明细", View.FIND_VIEWS_WITH_TEXT);
        // The first match is clicked, as only one such entry is expected.
        more.get(0).performClick();
        awaitTrue(() -> texts(screen).contains("积分兑换"));
        shown = texts(screen);
        // After the earlier load, both records are shown, the exchange shows its negative -50, and
        // the entry is gone.
        assertTrue(shown.toString(), shown.contains("消费积分") && shown.contains("-50") && !shown.contains("查看更多明细"));
    }

    /** A reload while the "更多明细" entry is shown appends the earlier records below the recent ones. */
    @Test
    public void reloadBeforeMoreDetailKeepsRecentRecords() {
        Application app = RuntimeEnvironment.getApplication();
        // No expiry is seeded here; the same two records are used to test the reload.
        server.store().userOf("13800000010").put("pointRecords", List.of(
                Store.map("content", "消费积分", "time", LocalDate.now().minusDays(5) + " 10:00", "point", 300),
                Store.map("content", "积分兑换", "time", LocalDate.now().minusDays(100) + " 10:00", "point", -50)));
        UserPointActivity page = Robolectric.buildActivity(UserPointActivity.class, new Intent(app, UserPointActivity.class)).setup().get();
        View screen = page.getWindow().getDecorView();

        awaitTrue(() -> texts(screen).contains("查看更多明细"));
        // Reloading while the entry is shown must append the earlier records below the recent
        // ones.
        page.onReload();
        awaitTrue(() -> texts(screen).contains("积分兑换"));
        List<String> shown = texts(screen);
        // The recent record must still be on screen after the reload.
        assertTrue(shown.toString(), shown.contains("消费积分"));
    }
}
