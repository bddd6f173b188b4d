/*
 * Robolectric tests of a post's detail page and of topic, brand and event pages, against a stub
 * backend with a member signed in. setUp starts the stub server, saves the mall number and signs
 * in. tearDown clears the stored user info and then stops the server, so no sign-in is left for
 * the next test. open routes /ugc/detail with the post id and builds the page from the recorded
 * intent. Several tests read the page's fields directly: tab fragments, reward and feed lists, a
 * heart layer. doubleTap sends raw touch events to the window.
 */
package com.cysalix.mixc.ugc;

import static com.cysalix.mixc.rental.RentalTest.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.TopicDetailPagerAdapter;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ugc.activity.UGCBrandDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCDetailActivity;
import com.cysalix.mixc.ugc.activity.UGCEventDetailActivity;
import com.cysalix.mixc.ugc.activity.topicDetail.UGCTopicDetailActivity;
import com.cysalix.mixc.ugc.activity.topicDetail.fragment.UgcTopicHonorListFragment;
import com.cysalix.mixc.ugc.activity.topicDetail.fragment.UgcTopicShopListFragment;
import com.cysalix.mixc.ugc.view.UGCQuickCommentView;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.user.activity.LoginInterceptActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenriVan.HeartFrameLayout;
import zenriVan.LargeHeartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A post's detail page (/ugc/detail?bizId=, opened through the router) and a topic's page (/ugc/topic/detail?topicId=), with a member signed in. */
@RunWith(RobolectricTestRunner.class)
public class UgcDetailTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        // The stored login is cleared first, so the next test starts signed out.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    /**
     * Returns the page's decor view, so the texts of dialogs and overlays attached to the window
     * are searched too.
     */
    private View open(String postId) {
        ARouter.newInstance().build("/ugc/detail?bizId=" + postId).navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(UGCDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void postShowsThenIsLikedAndCommented() {
        View root = open("P101");
        awaitTrue(() -> texts(root).contains("周末的下午茶"));
        assertTrue(texts(root).contains("新开的甜品店，芒果千层很好吃。"));
        // the post's picture (its size on its url) gives the picture pager its height
        assertTrue(root.findViewById(R.id.ugc_view_pager).getLayoutParams().height > 0);

        // The like is sent to the server. The count shown becomes "1", and the store records the
        // member's mobile under the key "3:P101".
        root.findViewById(R.id.ugc_like_view).performClick();
        TextView likes = root.findViewById(R.id.ugc_detail_like_num);
        awaitTrue(() -> "1".equals(likes.getText().toString()));
        assertEquals("1", likes.getText().toString());
        assertTrue(server.store().likes.get("3:P101").contains("13800000000"));

        // the bottom bar's comment field opens the reply dialog; what it sends shows in the list
        root.findViewById(R.id.tv_write_comment).performClick();
        // The latest dialog is the reply dialog that the click on tv_write_comment opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_write_comment)).setText("看起来不错");
        dialog.findViewById(R.id.tv_reply_comment).performClick();
        // "评论 1" appears once the sent comment is counted.
        awaitTrue(() -> texts(root).contains("评论 1"));
        RecyclerView list = root.findViewById(R.id.recycle_mixc_home);
        // Scrolling lays out the comment rows further down, so the new comment becomes visible.
        list.scrollBy(0, 2000);
        awaitTrue(() -> shownTexts(root).contains("看起来不错"));
        assertTrue(shownTexts(root).contains("看起来不错"));
    }

    /** A discount post (discountInfo) lists each of its offers under the post. */
    @Test
    public void discountPostListsItsOffers() {
        // P101's discountInfo is replaced before the page opens, so the page loads the two offers.
        server.store().ugcPosts.get("P101").put("discountInfo", List.of(Store.map("content", "满100减20"), Store.map("content", "第二杯半价")));
        View root = open("P101");
        awaitTrue(() -> texts(root).contains("满100减20"));
        assertTrue(texts(root).contains("第二杯半价"));
    }

    @Test
    public void topicPageShowsTheTopicAndItsTabs() {
        // the topic's posts: the feed cards the store files under T1, the seeded P101 and this one
        server.store().feeds.add(Store.map("feedType", "POST", "ratio", 1.0, "mallNo", "1102A001", "topicId", "T1",
                "postCard", Store.map("postId", "P5003", "content", "探店第二站", "authorName", "小鹿", "authorId", "U9001")));
        ARouter.newInstance().build("/ugc/topic/detail?topicId=T1").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        UGCTopicDetailActivity page = Robolectric.buildActivity(UGCTopicDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // "2篇内容" counts the seeded P101 and the added P5003.
        awaitTrue(() -> texts(root).contains("周末探店") && texts(root).contains("2篇内容"));
        assertTrue(texts(root).containsAll(List.of("荣誉榜", "内容", "店铺")));

        // the honour tab ranks the two posts by likes (P101's twelve first), the shop tab lists the shop P101's card names
        TopicDetailPagerAdapter tabs = page.tabAdapter.tabView;
        // setCurrentItem with false switches tabs without animation. Index 0 is the honour tab and
        // index 2 the shop tab in tabFragments.
        tabs.viewPager.setCurrentItem(0, false);
        UgcTopicHonorListFragment honour = (UgcTopicHonorListFragment) tabs.tabFragments[0];
        awaitTrue(() -> honour.honorList.size() == 2);
        assertEquals("P101", honour.honorList.get(0).getId());
        // getTop is the rank, so the first entry, P101, is ranked 1.
        assertEquals(1, honour.honorList.get(0).getTop());
        tabs.viewPager.setCurrentItem(2, false);
        UgcTopicShopListFragment shops = (UgcTopicShopListFragment) tabs.tabFragments[2];
        awaitTrue(() -> shops.shopList.size() == 1);
        assertEquals("晨光咖啡", shops.shopList.get(0).getShopName());
    }

    @Test
    public void deletedPostShowsTheServersMaskWithoutTheBottomBar() {
        // Post P9 comes back from the server as deleted, and the page shows the server's mask
        // text.
        View root = open("P9");
        awaitTrue(() -> texts(root).contains("内容已删除"));
        assertTrue(texts(root).contains("内容已删除"));
        assertEquals(View.GONE, root.findViewById(R.id.bottom_ugc_container).getVisibility());
    }

    /** A tap on the title bar's follow on a deleted post's page (no post data) is ignored. */
    @Test
    public void deletedPostIgnoresATapOnFollow() {
        View root = open("P9");
        awaitTrue(() -> texts(root).contains("内容已删除"));
        // With no post data, the follow tap must leave the page as it was, still showing the mask.
        root.findViewById(R.id.ugc_detail_title_right_bar).performClick();
        assertTrue(texts(root).contains("内容已删除"));
    }

    /** A member's own post offers its delete once the app has the member's creator id (mixc.app.creators.add). */
    @Test
    public void ownPostOffersDeleteOnceTheCreatorIdIsFetched() {
        // String.valueOf gives the id as text whatever type the store holds it as.
        String self = String.valueOf(server.store().userOf("13800000000").get("userId"));
        server.store().ugcPosts.put("P8", Store.map("id", "P8", "creatorId", self, "title", "我的第一篇", "status", 3));
        UGCService service = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
        // The id is cleared first, so fetchCreatorId has to get it from the server.
        service.clearCreatorId();
        // A one-element array lets the callback lambda hand back the fetched id.
        String[] fetched = new String[1];
        service.fetchCreatorId((success, creatorId) -> fetched[0] = creatorId);
        awaitTrue(() -> fetched[0] != null);
        assertEquals(self, fetched[0]);

        View root = open("P8");
        awaitTrue(() -> texts(root).contains("我的第一篇"));
        // The delete on the title shows only for a post whose creatorId matches the fetched id.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ugc_hot_tag_title_delete).getVisibility());
    }

    /** A brand tag's page by its route: the brand the Store holds under the tag's code. */
    @Test
    public void brandPageShowsTheBrandOfItsTag() {
        // The brand is stored under the tag's code BT9, which the route passes as brandTagId.
        server.store().ugcBrands.put("BT9", Store.map("code", "BT9", "title", "悦读书店"));
        ARouter.newInstance().build("/ugc/brand/detail?brandTagId=BT9").navigation(app);
        View root = Robolectric.buildActivity(UGCBrandDetailActivity.class, Shadows.shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("悦读书店"));
        assertTrue(texts(root).contains("悦读书店"));
    }

    /** A shop event's page (/ugc/event/detail): its own posts; its "more" lists every reward, its single shop opens that shop's page. */
    @Test
    public void eventPageListsAllRewardsAndOpensItsShop() {
        // The event has four rewards and one applying shop, S1001.
        server.store().ugcEvents.put("UE9", Store.map("code", "UE9", "name", "冬日热饮打卡", "mallNo", "1102A001", "applyShopType", 2,
                "applyShopIds", List.of("S1001"), "rewardList", List.of(Store.map("rewardName", "咖啡券"),
                        Store.map("rewardName", "甜品券"), Store.map("rewardName", "代金券"), Store.map("rewardName", "积分"))));
        server.store().feeds.add(Store.map("feedType", "POST", "ratio", 1.0, "mallNo", "1102A001", "eventId", "UE9",
                "postCard", Store.map("postId", "P5009", "content", "打卡热可可", "authorName", "小鹿", "authorId", "U9001")));
        ARouter.newInstance().build("/ugc/event/detail?eventId=UE9").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        UGCEventDetailActivity page = Robolectric.buildActivity(UGCEventDetailActivity.class, intent).setup().get();
        // The "more" text counts all four rewards while only three are listed. The feed holds the
        // one post filed under UE9.
        awaitTrue(() -> "查看全部4个奖励".contentEquals(page.moreView.getText()) && !page.feedsList.isEmpty());
        assertEquals(3, page.rewards.size());
        assertEquals(1, page.feedsList.size());
        assertEquals("P5009", page.feedsList.get(0).getPostCard().getPostId());

        // Tapping "more" lists all four rewards and hides the tap.
        page.moreView.performClick();
        assertEquals(4, page.rewards.size());
        assertEquals(View.GONE, page.moreView.getVisibility());
        page.shopDetailView.performClick();
        // With a single shop, tapping it starts the shop page with that shop's id.
        assertEquals("S1001", Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("shopId"));
    }

    /** The event page opened again with another event's id (a new intent) shows that event and its posts. */
    @Test
    public void eventPageShowsTheEventOfANewIntent() {
        server.store().ugcEvents.put("UE9", Store.map("code", "UE9", "name", "冬日热饮打卡", "mallNo", "1102A001", "applyShopIds", List.of()));
        server.store().feeds.add(Store.map("feedType", "POST", "ratio", 1.0, "mallNo", "1102A001", "eventId", "UE9",
                "postCard", Store.map("postId", "P5009", "content", "打卡热可可", "authorName", "小鹿", "authorId", "U9001")));
        // The page first shows the seeded UE1. newIntent then delivers UE9 to the same page, which
        // must swap both the name and the posts.
        ActivityController<UGCEventDetailActivity> page = Robolectric.buildActivity(UGCEventDetailActivity.class,
                new Intent(app, UGCEventDetailActivity.class).putExtra("eventId", "UE1")).setup();
        awaitTrue(() -> "晒出你的周末好店".contentEquals(page.get().nameView.getText()) && !page.get().feedsList.isEmpty());
        page.newIntent(new Intent(app, UGCEventDetailActivity.class).putExtra("eventId", "UE9"));
        // Exactly one post must remain: P5009, not UE1's posts.
        awaitTrue(() -> "冬日热饮打卡".contentEquals(page.get().nameView.getText()) && page.get().feedsList.size() == 1);
        assertEquals("P5009", page.get().feedsList.get(0).getPostCard().getPostId());
    }

    /** A double tap on the post reaches the heart layer around the list: signed out it asks for login, signed in it shows the large heart. */
    @Test
    public void doubleTapAsksForLoginOrShowsTheLargeHeart() {
        // The member is signed out first, so the double tap has to ask for login.
        TestBackend.userService().clearUserInfo();
        View root = open("P102");
        awaitTrue(() -> texts(root).contains("手冲咖啡"));
        doubleTap(root);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login page started is LoginInterceptActivity.
        assertEquals(LoginInterceptActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TestBackend.signIn(server, "13800000000");
        doubleTap(root);
        HeartFrameLayout heart = root.findViewById(R.id.ugc_detail_heart_layout);
        // largeHeart is a private field of the heart layout, read by reflection. A non-null heart
        // means the large heart was shown.
        LargeHeartManager large = ReflectionHelpers.getField(heart, "largeHeart");
        assertNotNull(large.heart);
    }

    /** The quick comments stacked under a post keep one row when the comment list sets them again. */
    @Test
    public void quickCommentsKeepOneRowWhenSetAgain() {
        View root = open("P102");
        awaitTrue(() -> texts(root).contains("手冲咖啡"));
        UGCQuickCommentView quick = root.findViewById(R.id.quick_comment);
        // One comment as long as four fifths of the screen width in characters: a width of 1080
        // gives 864 characters. It is set twice, and the grid must still have one span.
        List<String> comments = List.of("好".repeat(ScreenUtils.getScreenW() * 4 / 5));
        quick.setData(false, comments, null);
        quick.setData(false, comments, null);
        assertEquals(1, ((StaggeredGridLayoutManager) quick.recyclerView.getLayoutManager()).getSpanCount());
    }

    /** Two taps on the list, sent to the window as a finger would. */
    private static void doubleTap(View root) {
        // Taps are placed 100 px right of and below the list's top-left corner in the window, so
        // they land on the list.
        View list = root.findViewById(R.id.recycle_mixc_home);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Two down and up pairs 100 ms apart, each up 20 ms after its down, so the second tap
        // follows the first closely enough to count as a double tap.
        for (long down : new long[] {t, t + 100}) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 100, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 100, 0));
        }
        // Runs the main looper for 500 ms, so the tap handling and anything it posted have run
        // before the checks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
