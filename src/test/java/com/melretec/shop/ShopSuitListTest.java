/*
 * Opens the shop list pages that coupons, events and a shop's staff posts lead to, each through
 * the route other pages use, and checks the lists they fill. setUp starts the stub server and
 * saves a mall number, and tearDown clears both. Each test seeds the backend store where it needs
 * to, navigates, and passes the captured intent to started. That helper asserts the target class
 * and builds the activity. Lists fill asynchronously, so each test polls the activity's list
 * fields before asserting order, counts or rendered text.
 */
package com.melretec.shop;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.shop.activity.GoodShopSuitListActivity;
import com.melretec.shop.activity.ShopeEmployerNoteActivity;
import com.melretec.shop.activity.TicketShopSuitListActivity;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The shop lists other pages open by route: where a coupon (searched by name) or an event applies, and a shop's staff posts. */
@RunWith(RobolectricTestRunner.class)
public class ShopSuitListTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Reset to an empty string in tearDown so no mall number carries over into other test
        // classes.
        BasePrefs.saveString(app, "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        BasePrefs.saveString(app, "mallNo", "");
        TestBackend.stop(server);
    }

    /**
     * Takes the next intent started on the application, asserts its target class, then builds and
     * sets up that activity from it.
     */
    private <T extends android.app.Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aCouponsShopsArePaged() {
        // Coupon C1 applies to two shops, which fixes the expected list size and order below.
        server.store().coupons.put("C1", map("couponId", "C1", "applyShopIds", List.of("S1001", "S1002")));
        // With these arguments the route opens TicketShopSuitListActivity, as started asserts.
        RouterNavigator.openSuit(2, "C1", "X1");
        TicketShopSuitListActivity suit = started(TicketShopSuitListActivity.class);
        awaitTrue(() -> suit.list.size() == 2);
        assertEquals("晨光咖啡", suit.list.get(0).getShopName());
        assertEquals("悦读书店", suit.list.get(1).getShopName());
        // searching by name keeps the coupon's shops that the keyword names
        ((android.widget.EditText) suit.findViewById(R.id.et_input)).setText("书店");
        suit.findViewById(R.id.tv_exchange).performClick();
        awaitTrue(() -> suit.list.size() == 1);
        assertEquals("悦读书店", suit.list.get(0).getShopName());
    }

    @Test
    public void anEventsShopsAreGroupedByFirstLetter() {
        server.store().events.put("E1", map("eventId", "E1", "applyShopIds", List.of("S1001", "S1002")));
        RouterNavigator.openGoodsSuitByEvent("E1");
        GoodShopSuitListActivity suit = started(GoodShopSuitListActivity.class);
        // sections stays null until the shops are grouped, so it marks when the list and header
        // are ready.
        awaitTrue(() -> suit.sections != null);
        assertEquals(2, suit.list.size());
        // The header carries the shop count in full-width brackets, here 2 for the event's two
        // shops.
        assertTrue(texts(suit.getWindow().getDecorView()).contains("适用门店（2）"));
    }

    @Test
    public void aShopsStaffPostsAreListed() {
        // shopId and targetMallCode ride in the route's query string rather than as extras.
        ARouter.newInstance().build("/shop/recommend?shopId=S1001&targetMallCode=1102A001").navigation();
        ShopeEmployerNoteActivity notes = started(ShopeEmployerNoteActivity.class);
        // noteList is read by reflection because the activity exposes no accessor for it.
        List<UGCDetailModel> list = ReflectionHelpers.getField(notes, "noteList");
        awaitTrue(() -> list.size() == 2);
        assertEquals("秋季限定桂花拿铁", list.get(0).getTitle());
    }
}
