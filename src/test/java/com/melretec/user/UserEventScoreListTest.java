/*
 * Seeds one event-points entry for a signed-in member, opens the event points activity, and waits
 * with awaitTrue until the mall name is among the screen's texts. It then checks the head row and
 * the validity range. The range comes from the stored timestamps: "2026-01-01 00:00:00" and
 * "2099-12-31 23:59:59" are shown as "2026.01.01-2099.12.31", dates only, with dots.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.user.activity.UserEventScoreListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The event points list (v1/point/eventpoint): a head row, then each event's mall, validity and
 * points.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEventScoreListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The same mobile is seeded in the test, so the page's request returns the seeded entry.
        TestBackend.signIn(server, "13800000011");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void listsEventPointsUnderHeadRow() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeded before the activity is built, so its first request finds the entry.
        server.store().userOf("13800000011").put("eventPoints", List.of(Store.map("mallName", "中心商场", "point", "120",
                "startValidTime", "2026-01-01 00:00:00", "endValidTime", "2099-12-31 23:59:59")));
        UserEventScoreListActivity page = Robolectric.buildActivity(UserEventScoreListActivity.class,
                new Intent(app, UserEventScoreListActivity.class)).setup().get();
        View screen = page.getWindow().getDecorView();
        // The mall name shows the reply has been rendered before the other texts are read.
        awaitTrue(() -> texts(screen).contains("中心商场"));
        List<String> shown = texts(screen);
        // The message lists every shown text, so a failure shows what was on screen instead.
        assertTrue(shown.toString(), shown.contains("商场/有效期") && shown.contains("2026.01.01-2099.12.31"));
    }
}
