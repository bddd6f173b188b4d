/*
 * Checks that the favourites screen's shop tab shows a shop the member collected on the server.
 * The session is set up by hand here: a StubServer is started and the REST factory is pointed at
 * its URL. A phone number is logged in on the server's store, a shop favourite is added, and the
 * returned token is given to the user info service. The activity is then opened through its router
 * path, and the fragment manager is polled until the shop fragment has items.
 */
package com.melretec.main.activity.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.main.R;
import com.melretec.main.activity.collection.fragment.CollectionShopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** My favourites: the first tab lists the shops the member collected, read from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class CollectionActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Points the REST factory at this server's base URL so the activity's requests reach the
        // port just started.
        RestApiInterfaceFactory.resetNet(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shopTabListsCollectedShops() {
        // login returns the token the server will accept for this phone number.
        String token = server.store().login("13800000000");
        server.store().favouritesOf("13800000000", Store.FAV_SHOP).add("S1002");
        UserInfoResultData user = new UserInfoResultData();
        // Only the token from the store's login is set, which ties the client session to the
        // member whose favourites were seeded.
        user.setToken(token);
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
        Application app = RuntimeEnvironment.getApplication();

        ARouter.newInstance().build("/myCollection").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();

        CollectionShopFragment shops = null;
        // Polls for up to ten seconds, idling the main looper on each pass so delivered responses
        // run, and sleeping 50 ms between passes.
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A shop fragment counts only once its items are non-empty; an empty one means the
                // response has not been applied yet.
                if (f instanceof CollectionShopFragment && !((CollectionShopFragment) f).items.isEmpty()) {
                    shops = (CollectionShopFragment) f;
                }
            }
            if (shops != null) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // If the loop ends without a match, shops stays null and the assertions below
                // throw.
                break;
            }
        }

        assertEquals(1, shops.items.size());
        assertEquals("S1002", shops.items.get(0).getShopId());
        // Measuring and laying out the recycler view binds its rows, so the shop name view can be
        // found in it.
        shops.recyclerView.measure(0, 0);
        shops.recyclerView.layout(0, 0, 1080, 1920);
        TextView name = shops.recyclerView.findViewById(R.id.tv_shop_name);
        assertEquals("悦读书店", name.getText().toString());
    }
}
