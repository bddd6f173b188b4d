/*
 * Robolectric tests drive the follow list page and the discovery follow feed against a stub
 * backend that is started fresh for each test with a member signed in. Each test routes a path
 * through ARouter, then either builds the activity Robolectric recorded or hosts the returned
 * fragment in a bare AppCompatActivity. It then polls with awaitTrue until the asynchronous load
 * shows the expected text or child fragment. Tests seed the stub store's follow sets before
 * opening a page, because the page loads as it opens. EventBus's default instance lives for the
 * whole process, so tests that register subscribers remove the feed or destroy the home activity
 * before they end.
 */
package com.cysalix.mixc.ugc;

import static com.cysalix.mixc.rental.RentalTest.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.ugc.activity.follow.fragment.discovery.FollowGalleryFragment;
import com.cysalix.mixc.ugc.activity.follow.fragment.discovery.FollowPostContentHomeFragment;
import com.cysalix.mixc.ugc.activity.follow.fragment.discovery.FollowPostContentListFragment;
import com.cysalix.mixc.ugc.activity.follow.model.GalleryFollowModel;
import com.cysalix.mixc.ugc.activity.myfollow.MyFollowActivity;
import com.cysalix.mixc.ugc.activity.myfollow.fragment.FollowPersonHomeFragment;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.main.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;
import java.util.List;

/** Follows and fans (route /follow/userList) with a member signed in. */
@RunWith(RobolectricTestRunner.class)
public class UgcFollowTest {

    /**
     * Replaced in every setUp and stopped in tearDown; its store is what the tests seed and later
     * inspect.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Start the backend first, then save the mall number, then sign in, so every test begins
        // signed in.
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        // The signed-in user is cleared before the server stops, so the next test's sign-in does
        // not find this one's user still in place.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    /**
     * Set by open() and read by the gallery test, which needs the activity's fragment manager.
     */
    private MyFollowActivity activity;

    /**
     * Navigating with the application context only records the intent, so the test takes it,
     * checks it targets MyFollowActivity, and builds that activity with the same intent so the
     * route's query values reach it; the decor view is returned for text searches.
     */
    private View open(String path) {
        ARouter.newInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyFollowActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MyFollowActivity.class, intent).setup().get();
        return activity.getWindow().getDecorView();
    }

    @Test
    public void aCreatorsFollowListFollowsAndUnfollowsThroughItsRowButton() {
        // type=1 opens the list of creators that C3 follows; awaitTrue polls because the rows
        // arrive from the stub asynchronously.
        View root = open("/follow/userList?creatorId=C3&type=1");
        awaitTrue(() -> texts(root).contains("小美探店"));
        assertTrue(texts(root).contains("美食 探店 "));
        // findViewById returns the first match, so this is the first row's button.
        TextView button = root.findViewById(R.id.tv_follow_action);
        button.performClick();
        awaitTrue(() -> "已关注".equals(button.getText().toString()));
        assertEquals("已关注", button.getText().toString());

        // a followed creator asks before unfollowing
        button.performClick();
        // In the confirm dialog, the ugc_detail_more_delete view is the action that confirms the
        // unfollow; the label changes back only after the request completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_detail_more_delete).performClick();
        awaitTrue(() -> "关注".equals(button.getText().toString()));
        assertEquals("关注", button.getText().toString());
    }

    @Test
    public void fansTabListsWhoFollowsTheCreator() {
        // type=2 opens the fans tab for creator C1.
        View root = open("/follow/userList?creatorId=C1&type=2");
        awaitTrue(() -> texts(root).contains("咖啡日记"));
        assertTrue(texts(root).contains("咖啡日记"));
    }

    @Test
    public void ownPageWithoutFollowsShowsTheRecommendationGallery() {
        // Without a creatorId the member's own page opens; this member follows nobody, so the tab
        // falls back to the gallery.
        open("/follow/userList");
        // gallery() walks nested fragment managers because the tab's fragment sits inside child
        // fragments.
        awaitTrue(() -> gallery(activity.getSupportFragmentManager()));
        assertTrue(gallery(activity.getSupportFragmentManager()));
    }

    /** The discovery tab's follow feed (/ugc/postcontent): a member who follows nobody gets the recommendation gallery. */
    @Test
    public void followFeedOfAMemberWhoFollowsNobodyIsTheGallery() {
        FollowPostContentHomeFragment feed = openFollowFeed();
        awaitTrue(() -> feed.contentFragment instanceof FollowGalleryFragment);
        assertTrue(feed.contentFragment instanceof FollowGalleryFragment);
    }

    /** The follow feed of a member who follows C3 lists C3's posts (mixc.app.follower.followList) and no one else's. */
    @Test
    public void followFeedListsThePostsOfTheCreatorsFollowed() {
        // Follows are keyed by the member's userId as a string and hold creator ids; they are
        // seeded before the feed opens because the feed loads on open.
        server.store().ugcFollows.put(String.valueOf(server.store().userOf("13800000000").get("userId")), new LinkedHashSet<>(List.of("C3")));
        FollowPostContentHomeFragment feed = openFollowFeed();
        awaitTrue(() -> feed.contentFragment instanceof FollowPostContentListFragment && texts(feed.getView()).contains("手冲咖啡"));
        assertTrue(texts(feed.getView()).contains("手冲咖啡"));
        // A post that does not belong to C3 must be absent, which shows the feed is filtered by
        // follows.
        assertTrue(!texts(feed.getView()).contains("周末的下午茶"));
    }

    /** The follow feed opened signed out shows the login prompt; once the member signs in (a login posts EventListRefreshEvent) it shows the follow content. */
    @Test
    public void followFeedOpenedSignedOutShowsTheFeedOnceTheMemberSignsIn() {
        // The test signs out before opening, so the feed starts on its login layout.
        TestBackend.userService().clearUserInfo();
        FollowPostContentHomeFragment feed = openFollowFeed();
        awaitTrue(() -> feed.loginLayout != null && feed.loginLayout.getVisibility() == View.VISIBLE);

        // Signing in alone does not refresh the open feed; the test posts the same event that a
        // login posts.
        TestBackend.signIn(server, "13800000000");
        EventBus.getDefault().post(new EventListRefreshEvent(1, true));
        awaitTrue(() -> feed.contentFragment instanceof FollowGalleryFragment);
        assertTrue(feed.contentFragment instanceof FollowGalleryFragment);
        assertEquals(View.VISIBLE, feed.followLayout.getVisibility());
        assertEquals(View.GONE, feed.loginLayout.getVisibility());
        feed.getParentFragmentManager().beginTransaction().remove(feed).commitNow(); // EventBus is one per process
    }

    /** The home's discovery dot (mixc.app.follower.unread) shows while a followed creator has posts the member has not seen on the follow feed. */
    @Test
    public void homeDotShowsPostsNotYetSeenOnTheFollowFeed() {
        // The same id is used both to seed follows and to look up which posts were marked read.
        String self = String.valueOf(server.store().userOf("13800000000").get("userId"));
        server.store().ugcFollows.put(self, new LinkedHashSet<>(List.of("C3")));
        // The home page is built before the feed so its dot reflects unread posts; the controller
        // is kept so the home can be destroyed at the end.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        awaitTrue(() -> home.redPointView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.redPointView.getVisibility());

        FollowPostContentHomeFragment feed = openFollowFeed();
        awaitTrue(() -> texts(feed.getView()).contains("手冲咖啡") && home.redPointView.getVisibility() == View.GONE);
        // Showing the feed records exactly P102 as read on the stub for this member, and that is
        // what lets the home dot hide.
        assertEquals(java.util.Set.of("P102"), server.store().ugcFollowRead.get(self));
        controller.destroy(); // EventBus is one per process: later tests' events must not reach this home
    }

    /** The member's own post (the sticky model a publish posts) stays first in the recommendation gallery after its second page. */
    @Test
    public void galleryKeepsTheOwnPostAfterItsSecondPage() {
        // Twenty extra creators give the gallery enough rows for more than one page.
        for (int i = 0; i < 20; i++) {
            server.store().ugcCreators.put("C9" + i, Store.map("creatorId", "C9" + i, "name", "达人" + i));
        }
        UGCDetailModel own = new UGCDetailModel();
        own.setTitle("我的新帖");
        // The sticky post is sent before the feed opens, so the gallery still receives it when it
        // subscribes later.
        EventBus.getDefault().postSticky(own);
        FollowPostContentHomeFragment feed = openFollowFeed();
        // The page counter reads 2 after the first load and 3 after the next one.
        awaitTrue(() -> feed.contentFragment instanceof FollowGalleryFragment && ((FollowGalleryFragment) feed.contentFragment).page == 2);
        FollowGalleryFragment gallery = (FollowGalleryFragment) feed.contentFragment;
        gallery.loadGalleryPage(); // what the gallery row asks when it is swiped to its end
        awaitTrue(() -> gallery.page == 3);
        // After the second page is appended, the first model is still the member's local post.
        assertEquals(GalleryFollowModel.TYPE_FOLLOW_LOCAL, gallery.followModels.get(0).getType());
        feed.getParentFragmentManager().beginTransaction().remove(feed).commitNow(); // EventBus is one per process
    }

    /**
     * ARouter returns the fragment itself for this route; commitNow attaches it synchronously, and
     * the user-visible hint is set as a tab pager would set it.
     */
    private FollowPostContentHomeFragment openFollowFeed() {
        FollowPostContentHomeFragment feed = (FollowPostContentHomeFragment) ARouter.newInstance().build("/ugc/postcontent").navigation(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, feed).commitNow();
        feed.setUserVisibleHint(true);
        return feed;
    }

    /** Whether the follow tab holds the recommendation gallery rather than a creator list. */
    private static boolean gallery(FragmentManager manager) {
        // Depth-first search: the first FollowPersonHomeFragment found decides the answer, and the
        // result is false when none is found.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof FollowPersonHomeFragment) {
                return ((FollowPersonHomeFragment) f).childFragment instanceof FollowGalleryFragment;
            }
            if (gallery(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }
}
