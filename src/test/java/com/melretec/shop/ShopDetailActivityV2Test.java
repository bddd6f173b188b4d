/*
 * Opens the shop detail page the way other modules do, through RouterNavigator, and checks what
 * the page shows and sends to the test backend. Each test starts a fresh stub server, saves a mall
 * number and signs a member in. The open helper turns the captured intent into a fully set up
 * activity. Tests poll rendered texts or activity fields because data arrives asynchronously.
 * Favourite clicks are checked against the server's store, and tearDown clears the user, grey
 * flags, mall number and server so tests stay independent.
 */
package com.melretec.shop;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.grey.AppGreyGroupModel;
import com.melretec.basecommonlib.grey.AppGreyInfoModel;
import com.melretec.shop.activity.ShopDetailActivityV2;
import com.melretec.shop.activity.ShopeEmployerNoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The shop detail page, opened as other parts open it, shows the shop and keeps the member's favourite. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityV2Test {

    private StubServer server;
    private Application app;
    private IUserInfoService users;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Saved under mallNo so the page's requests use this mall; tearDown resets it to an empty
        // string.
        BasePrefs.saveString(app, "mallNo", "1102A001");
        users = TestBackend.userService();
        // Favourites below are stored and looked up under this phone number, so the sign-in must
        // happen before any page opens.
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        users.clearUserInfo();
        // Only the feeds test sets grey flags, but clearing them here keeps the flag from leaking
        // into whichever test runs next.
        BaseCommonLibApplication.getApp().setAppGreyInfos(null);
        BasePrefs.saveString(app, "mallNo", "");
        TestBackend.stop(server);
    }

    /**
     * Catches the intent the router starts and checks it targets ShopDetailActivityV2. It then
     * builds that activity from the same intent, so extras set by the router reach it. setup takes
     * the activity through create, start and resume.
     */
    private ShopDetailActivityV2 open(String shopId) {
        RouterNavigator.openShopDetail(shopId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailActivityV2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShopDetailActivityV2.class, intent).setup().get();
    }

    @Test
    public void showsTheShopAndTogglesItsFavourite() {
        ShopDetailActivityV2 activity = open("S1001");
        View root = activity.getWindow().getDecorView();
        // Shop data loads asynchronously, so the name is polled for before the synchronous
        // assertions run.
        awaitTrue(() -> texts(root).contains("晨光咖啡"));
        assertTrue(texts(root).contains("晨光咖啡"));
        assertTrue(texts(root).contains("L1层 L1-01"));
        View heart = root.findViewById(R.id.icon_heart);
        assertEquals(View.VISIBLE, heart.getVisibility());

        // The first click marks the shop as a favourite; the test waits for the model flag to
        // become 1 and then checks the backend store holds S1001.
        heart.performClick();
        awaitTrue(() -> activity.shopDetail.getIsFavorite() == 1);
        assertTrue(server.store().favouritesOf("13800000000", Store.FAV_SHOP).contains("S1001"));

        // A second click on the same heart toggles back, so the flag returns to 0 and the store no
        // longer lists the shop.
        heart.performClick();
        awaitTrue(() -> activity.shopDetail.getIsFavorite() == 0);
        assertFalse(server.store().favouritesOf("13800000000", Store.FAV_SHOP).contains("S1001"));
    }

    @Test
    public void unknownShopShowsTheErrorAndHidesShareAndFavourite() {
        // No shop with this id exists in the backend data, which leads the page into its error
        // state.
        ShopDetailActivityV2 activity = open("S9999");
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("店铺不存在"));
        assertTrue(texts(root).contains("店铺不存在"));
        // On the error path, both the favourite heart and the content container are GONE rather
        // than just empty.
        assertEquals(View.GONE, root.findViewById(R.id.icon_heart).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_content).getVisibility());
    }

    /** A tall window lays out (and binds) every floor: the texts then shown. */
    private static List<String> laidOutTexts(View root) {
        // Exact 1080×20000 specs give the list enough height to lay out and bind every row, not
        // only those a phone screen would show.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return texts(root);
    }

    /** The staff posts' floor shows the shop's own posts; its more button opens all of them (/shop/recommend). A shop without
     * posts shows no such floor. */
    @Test
    public void staffPostsShowAndTheMoreButtonOpensThemAll() {
        View root = open("S1001").getWindow().getDecorView();
        // laidOutTexts runs inside the poll, so each retry lays out again and picks up rows bound
        // after the data arrived.
        awaitTrue(() -> laidOutTexts(root).containsAll(List.of("秋季限定桂花拿铁", "耶加雪菲手冲豆到店")));
        root.findViewById(R.id.tv_btn_more).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopeEmployerNoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra("shopId"));

        // S1002 has no staff posts, so its page has no posts floor title and no more button in the
        // hierarchy at all, hence the null lookup.
        View none = open("S1002").getWindow().getDecorView();
        awaitTrue(() -> laidOutTexts(none).contains("悦读书店"));
        assertFalse(laidOutTexts(none).contains(app.getString(R.string.shop_owner_posts_title)));
        assertNull(none.findViewById(R.id.tv_btn_more));
    }

    @Test
    public void withTheFeedsFlagAnEventCardBelowTheFloorsShows() {
        // A grey flag with this code and group id new is set on the app before the page opens;
        // tearDown sets the flags back to null.
        AppGreyGroupModel group = new AppGreyGroupModel();
        group.setGroupId("new");
        AppGreyInfoModel flag = new AppGreyInfoModel();
        flag.setCode("appReversion20220530");
        flag.setGroups(List.of(group));
        BaseCommonLibApplication.getApp().setAppGreyInfos(List.of(flag));
        // One EVENT feed item added to the backend store; the page is expected to append it to its
        // feeds list.
        server.store().feeds.add(Map.of("feedType", "EVENT", "eventCard", Map.of("eventId", "E1", "name", "周末市集", "url", "")));

        ShopDetailActivityV2 activity = open("S1001");
        // Waits for both the shop detail and the event feed, since the two arrive separately.
        awaitTrue(() -> activity.shopDetail != null && activity.feedsList.stream().anyMatch(f -> "EVENT".equals(f.getFeedType())));
        // The event card is the last entry, which places it after the page's floors.
        assertEquals("EVENT", activity.feedsList.get(activity.feedsList.size() - 1).getFeedType());
        View root = activity.getWindow().getDecorView();
        // a tall window lays out (and binds) every row, the feed cards after the floors too
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        assertTrue(texts(root).contains("晨光咖啡"));
    }
}
