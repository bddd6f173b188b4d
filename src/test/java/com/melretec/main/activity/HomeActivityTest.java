package com.melretec.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home screen shows its five tabs under the names the mall's tab config gives them; tapping the
 * space tab, which that config marks login-only, while logged out keeps the current tab and waits
 * for the login page.
 *
 * HomeActivity needs the home, discovery and user-centre pages of other parts; until they are all
 * in the build, the test is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class HomeActivityTest {

    private static final String HOME = "com.melretec.main.activity.HomeActivity";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsCarryTheConfiguredNamesAndALoginOnlyTabWaitsForLogin() throws Exception {
        Class<? extends Activity> home;
        try {
            home = (Class<? extends Activity>) Class.forName(HOME);
        } catch (ClassNotFoundException e) {
            assumeTrue("HomeActivity is not in the build yet", false);
            return;
        }
        // the mall's info as the mall service keeps it: the tab themes the server sends for the mall
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), AppPrefs.tabThemeConfig, new Gson().toJson(server.store().tabThemes));

        // as HomeActivity.startHome(context, 0) starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), home).putExtra("index", 0);
        Activity activity = Robolectric.buildActivity(home, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView[] names = (TextView[]) home.getField("mTabTextViews").get(activity);
        String[] expected = {"首页", "逛逛", "积分商城", "艺空间", "会员"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], names[i].getText().toString());
        }

        View[] tabs = (View[]) home.getField("mTabViews").get(activity);
        tabs[3].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((Boolean) home.getField("pendingLogin").get(activity));
        assertEquals(3, home.getField("pendingIndex").getInt(activity));
        assertEquals(0, ((ViewPager) home.getField("viewPager").get(activity)).getCurrentItem());
    }
}
