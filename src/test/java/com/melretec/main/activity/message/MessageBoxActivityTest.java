/*
 * Signs a member in on a fresh stub server, routes "/msg/home" to the message box and waits until
 * its first tab has loaded the member's two messages. It then lays out the list to check that the
 * first row shows its title and an unread dot, and clicks the row. The server must then record
 * that message as read, and the event link the click starts must resolve through the scheme filter
 * to the event detail page. The second message must stay unread. A route entry and group for
 * "/myComment/list" are placed in the router's tables before routing and removed in tearDown;
 * awaitTrue polls while it idles the main looper.
 */
package com.melretec.main.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.DataWareHouseUtils;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.main.R;
import com.melretec.main.activity.message.fragment.MessageNewListFragment;
import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.zenvono.myapplication.MetroTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The message box lists the member's messages; opening one marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MessageBoxActivityTest {

    /** The comment tabs belong to the comment part, not in the build yet; its list route points here. */
    public static class CommentTab extends BaseFragment {
        /**
         * A plain layout id lets the fragment be created and attached with no views of its own to
         * bind.
         */
        @Override
        public int getLayoutId() {
            return R.layout.activity_fragment;
        }

        /**
         * Left empty so building the tab starts no loading.
         */
        @Override
        public void initView() {
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The REST factory can only be pointed at the server after start, because baseUrl comes
        // from the running server.
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // the comment list's stand-in route goes, so a later lookup loads the app's own myComment table
        DataWareHouseUtils.routers.remove("/myComment/list");
        // Undoes both table entries the test adds, the route and its group name, together.
        DataWareHouseUtils.group.remove("myComment");
    }

    @Test
    public void listsMessagesAndMarksOneRead() {
        // Registered before any navigation, so a lookup of "/myComment/list" during the test finds
        // CommentTab as a support-library fragment.
        DataWareHouseUtils.routers.put("/myComment/list", RouterModel.build("/myComment/list", "myComment", CommentTab.class, RouteType.FRAGMENT_V4));
        DataWareHouseUtils.group.add("myComment");
        // login returns the token the store issues for this number; handing it to the user service
        // makes later requests act as that member.
        String token = server.store().login("13800000000");
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(token);
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
        Application app = RuntimeEnvironment.getApplication();

        // Navigating with the application context only records the started intent, so the activity
        // is built from it on the next lines.
        ARouter.newInstance().build("/msg/home").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MessageBoxActivity activity = Robolectric.buildActivity(MessageBoxActivity.class, intent).setup().get();
        // Index 0 is taken to be the message list tab; the cast fails if the tab order changes.
        MessageNewListFragment messages = (MessageNewListFragment) activity.fragments.get(0);
        awaitTrue(() -> messages.items.size() > 0);

        assertEquals(2, messages.items.size());
        assertEquals("欢迎光临", messages.items.get(0).getTitle());
        // measure(0, 0) passes unspecified size specs; the layout call that follows creates the
        // rows.
        messages.recyclerView.measure(0, 0);
        messages.recyclerView.layout(0, 0, 1080, 1920);
        // Climbs two parents from the first subtitle view to reach the row, so this depends on how
        // deep the subtitle sits in the item layout.
        View row = (View) messages.recyclerView.findViewById(R.id.tv_message_subtitle).getParent().getParent();
        assertEquals("欢迎光临", ((TextView) row.findViewById(R.id.tv_message_subtitle)).getText().toString());
        // The red point marks the message as unread before the click.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_red_point).getVisibility());

        row.performClick();
        // The read mark is checked on the server side, where the store keeps the ids each member
        // has read.
        awaitTrue(() -> server.store().readBy("13800000000").contains("M5001"));
        // the message opens the event it tells of
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("mixc://app/eventDetail?eventId=E2001", link.getDataString());
        // Building the scheme filter from the link lets it resolve the route; awaitStarted then
        // returns the intent it started for the detail page.
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        assertEquals("E2001", MetroTestSupport.awaitStarted(MallEventDetailInfoActivity.class).getStringExtra("eventId"));

        // The local item is flagged read as well, while the other message id is absent from the
        // server's read set, so only the opened message changed.
        assertTrue(messages.items.get(0).isRead());
        assertFalse(server.store().readBy("13800000000").contains("M5002"));
    }

    /**
     * The loop stores each evaluation in held and stops as soon as it is true or when
     * SystemClock.uptimeMillis passes the deadline; if it never held, the condition is checked
     * once more before the AssertionError.
     */
    private static void awaitTrue(BooleanSupplier condition) {
        boolean held = false;
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && !(held = condition.getAsBoolean()); ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!held && !condition.getAsBoolean()) {
            throw new AssertionError("still false after 10 s");
        }
    }
}
