/*
 * Starts HomeActivity against the test backend under different stored preferences and checks what
 * each tab shows. The preferences are wiped both before and after each test, because they persist
 * across tests in this sandbox. Several tests reset static singletons or database tables, because
 * that state would otherwise leak into later tests. waitFor polls a condition while running the
 * main looper, with a ten-second limit. tabPages collects the page fragments that each tab holds
 * as its child.
 */
package com.melretec.main.activity;

import static com.cysalix.mixc.rental.RentalTest.clickRow;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.mixc.GreyStrategyLoader;
import com.cysalix.mixc.HomeSplashDialog;
import com.cysalix.mixc.SdkInitializer;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.TestBackend;
import com.melretec.main.activity.load.LoadingActivity;
import com.melretec.main.activity.space.fragment.SpaceWebViewFragment;
import com.tencent.map.geolocation.TencentLocationManager;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.Gson;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.main.database.helper.FunctionModuleModelDaoHelper;
import com.melretec.main.fragment.MixcDiscoveryFragment;
import com.melretec.main.fragment.MixcNewMarketFragment;
import com.melretec.main.fragment.MixcTimeFragment;
import com.melretec.main.restful.MallInfoRestful;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.melretec.api.launcher.ARouter;
import com.melretec.main.activity.usercenter.fragment.NewUserCenterFragment;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.grey.AppGreyInfoModel;
import com.melretec.main.activity.main.MixcMainFragment;
import com.melretec.main.mixchome.MixcHomeFragmentV3;
import com.melretec.main.mixchome.view.MixcHomeMallV2View;
import com.melretec.main.activity.malls.MallListActivity;
import com.melretec.basecommonlib.model.MallModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen shows its five tabs under the names the mall's tab config gives them; tapping the
 * space tab, which that config marks login-only, while logged out keeps the current tab and waits
 * for the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // an earlier test class may have left a login in the preferences
        BasePrefs.cleanAll(BaseCommonLibApplication.getApp());
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        // the preferences outlive one test in this sandbox
        BasePrefs.cleanAll(BaseCommonLibApplication.getApp());
    }

    @Test
    public void tabsCarryTheConfiguredNamesAndALoginOnlyTabWaitsForLogin() throws Exception {
        // the mall's info as the mall service keeps it: the tab themes the server sends for the mall
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        // The backend's tab themes are saved as JSON under the tab theme key, where the home
        // screen reads its tab names and login rules.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), AppPrefs.tabThemeConfig, new Gson().toJson(server.store().tabThemes));

        // as HomeActivity.startHome(context, 0) starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("index", 0);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling the main looper runs the posted work that fills in the tabs.
        shadowOf(Looper.getMainLooper()).idle();

        TextView[] names = activity.mTabTextViews;
        String[] expected = {"首页", "逛逛", "积分商城", "艺空间", "会员"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], names[i].getText().toString());
        }

        View[] tabs = activity.mTabViews;
        // Index 3 is 艺空间, which the config marks login-only. Tapping it while logged out records
        // the index as pending and keeps the pager on tab 0.
        tabs[3].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.pendingLogin);
        assertEquals(3, activity.pendingIndex);
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void theNewVersionGreyGroupPutsTheCardHomeOnTheHomeTabNamingTheMall() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        // The privacy dialog is marked as already shown and the guide as seen at the current
        // version. The chosen mall is stored both as a number and as a MallModel.
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        BasePrefs.saveInteger(app, "localGuideVersionCode", LoadingActivity.GUIDE_VERSION_CODE);
        BasePrefs.saveString(app, "mallNo", "1102A001");
        MallModel chosen = new MallModel();
        chosen.setMallCode("1102A001");
        chosen.setMallName("城东中心");
        BasePrefs.saveObject(app, "currentMallInfo", chosen);
        // Puts this member into the new-version group for grey code 530. That is the group
        // expected to give the home tab the card home, MixcHomeFragmentV3.
        server.store().greyGroups.put(AppGreyInfoModel.GREY_CODE_530, AppGreyInfoModel.GREY_GROUP_KEY_NEW);
        TestBackend.signIn(server, "13800000000");
        // Clears the loader's singleton so the launch below fetches the strategies from the
        // backend again.
        ReflectionHelpers.setStaticField(GreyStrategyLoader.class, "instance", null);
        try {
            // a signed-in member's launch fetches the grey strategies
            Robolectric.buildActivity(LoadingActivity.class).setup();
            // LoadingActivity is only built to trigger the fetch. The home is started once the app
            // holds the grey infos.
            waitFor(() -> app.getAppGreyInfos() != null);
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            MixcMainFragment home = (MixcMainFragment) activity.fragments.get(0);
            // The message names the fragment actually found when the assertion fails.
            assertTrue(String.valueOf(home.currentFragment), home.currentFragment instanceof MixcHomeFragmentV3);
            assertTrue(home.currentFragment.isAdded());
            // the title names the mall; tapping it opens the mall list, and another mall chosen there is named
            MixcHomeMallV2View title = ((MixcHomeFragmentV3) home.currentFragment).mallView;
            assertEquals("城东中心", title.mallNameView.getText().toString());
            title.mallNameView.performClick();
            MallListActivity list = Robolectric.buildActivity(MallListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            waitFor(() -> !list.malls.isEmpty());
            // The mall list is measured at an exact 480 × 1600 so that clickRow can find 滨江广场
            // among the laid-out rows.
            list.recycleView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.recycleView.layout(0, 0, 480, 1600);
            clickRow(list.recycleView, "滨江广场");
            // Choosing another mall renames the home title asynchronously. nameOnHome returns an
            // empty string until the card home is showing.
            waitFor(() -> nameOnHome(activity).equals("滨江广场"));
        } finally {
            // These static fields are reset even when the test fails, so later tests start without
            // the launch's privacy agreement or SDK set-up.
            TencentLocationManager.userAgreePrivacy = false;
            ReflectionHelpers.setStaticField(SdkInitializer.class, "instance", null);
        }
    }

    @Test
    public void aPopUpOfTheMallShowsOnceTheHomeHasShown() {
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        // PU1 is for this mall and PU2 for mall 2101B001. Only PU1 should appear.
        server.store().popups.add(Store.map("popupID", "PU1", "bizType", 1, "name", "周年庆", "imageURL", server.store().image("pop1"),
                "nativeURL", "", "canClose", 0, "mallNo", "1102A001"));
        server.store().popups.add(Store.map("popupID", "PU2", "bizType", 1, "name", "开业季", "imageURL", server.store().image("pop2"),
                "nativeURL", "", "canClose", 0, "mallNo", "2101B001"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        // the pop-up queue looks for the next pop-up every two seconds
        waitFor(() -> {
            // Each poll advances the main looper by two seconds, one step of the pop-up queue,
            // then checks for a HomeSplashDialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return ShadowDialog.getLatestDialog() instanceof HomeSplashDialog;
        });
        HomeSplashDialog shown = (HomeSplashDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("PU1", shown.popInfo.getPopupID());
    }

    @Test
    public void aSignedInMemberOpensTheUserTabOnTheUserCentre() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        BasePrefs.saveString(app, AppPrefs.tabThemeConfig, new Gson().toJson(server.store().tabThemes));
        // signed in as the login page leaves it: token and mobile stored through the user service
        String mobile = "13800000000";
        server.store().userOf(mobile).put("nickName", "林小满");
        UserInfoResultData login = new UserInfoResultData();
        // The token comes from the backend's own login record, so the home's requests are accepted
        // for this mobile.
        login.setToken(server.store().login(mobile));
        login.setMobile(mobile);
        ((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).updateUserInfo(login);

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 is the member tab. A signed-in member leaves nothing pending, and the pager
        // moves to it.
        activity.mTabViews[4].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.pendingLogin);
        assertEquals(4, activity.viewPager.getCurrentItem());
        boolean shown = false;
        for (Fragment fragment : tabPages(activity)) {
            // The user centre is a child of the tab's fragment, so it is searched for among the
            // tabs' child fragments.
            shown |= fragment instanceof NewUserCenterFragment && fragment.isAdded();
        }
        assertTrue("the user centre is not on the user tab", shown);
    }

    @Test
    public void discoveryAndMarketTabsShowTheMallsTopTabs() {
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        // the mall's info as the start fetches it: it stores the discovery and market modules
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        MallInfoRestful.newInstance().getMallInfo();
        // The fetch stores modules asynchronously. The test waits until type-2 modules are stored
        // before building the home.
        waitFor(() -> !FunctionModuleModelDaoHelper.newInstance().getModules(2).isEmpty());

        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // Tabs 1 and 2 are tapped so that their discovery and market pages are created and added.
        activity.mTabViews[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.mTabViews[2].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MixcDiscoveryFragment discovery = null;
        MixcNewMarketFragment market = null;
        for (Fragment fragment : tabPages(activity)) {
            if (fragment instanceof MixcDiscoveryFragment) {
                discovery = (MixcDiscoveryFragment) fragment;
            } else if (fragment instanceof MixcNewMarketFragment) {
                market = (MixcNewMarketFragment) fragment;
            }
        }
        // The titles come from the modules stored by the fetch: two discovery tabs and one market
        // tab.
        assertEquals(Arrays.asList("推荐", "荟时光"), Arrays.asList(discovery.tabTitles));
        assertEquals(Arrays.asList("积分好礼"), Arrays.asList(market.tabTitles));
        // 积分好礼, a routed tab, is the app's points market: the mall's gifts
        View gifts = market.fragments.get(0).getView().findViewById(com.melretec.mixcmarket.R.id.recycle_gift);
        // Gifts load asynchronously, so each poll lays the list out again until the row 保温杯 800积分
        // is shown.
        waitFor(() -> {
            gifts.measure(0, 0);
            gifts.layout(0, 0, 1080, 1920);
            return shownTexts(gifts).contains("保温杯  800积分");
        });
        assertTrue(shownTexts(gifts).contains("保温杯  800积分"));
        // 荟时光, a routed tab (its arguments empty), loads the sign page
        discovery.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The sign page's URL must carry the mall number 1102A001.
        String signPage = shadowOf(((MixcTimeFragment) discovery.fragments.get(1)).getWebView()).getLastLoadedUrl();
        assertTrue(signPage, signPage.contains("h5/sign/index.html?") && signPage.contains("mallNo=1102A001"));
        // The stored modules are deleted so later tests do not start with this mall's tabs.
        FunctionModuleModelDaoHelper.newInstance().clean();
        ModuleModelDaoHelper.newInstance().deleteAll();
        controller.destroy(); // the market page's EventBus registration is one per process
    }

    /** A tab's H5 page (space, market or user centre) hands the member's token to a page of the app's H5 host, not to another site's. */
    @Test
    public void aTabsWebPageHandsTheTokenToTheAppsOwnPageOnly() {
        String token = TestBackend.signIn(server, "13800000000");
        // The page starts on another site's address, where a token request must load nothing that
        // contains the token.
        SpaceWebViewFragment page = new SpaceWebViewFragment("https://shop.example.com/space", false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();

        page.mixcAppGetUserInfo("token", "onToken");
        ShadowLooper.idleMainLooper();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertFalse(loaded, loaded.contains(token));

        // Once the page is on the app's own H5 host, the same request loads a javascript: URL that
        // calls onToken with the token.
        page.loadUrl(activity.getString(com.melretec.basecommonlib.R.string.host_h5_online) + "h5/space");
        ShadowLooper.idleMainLooper();
        page.mixcAppGetUserInfo("token", "onToken");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onToken('" + token + "')", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    /** A tab's H5 page opens the address it hands the bridge when it is a page of the app's H5 host, not when it is another site's. */
    @Test
    public void aTabsWebPageOfAnotherSiteOpensNoPage() {
        SpaceWebViewFragment page = new SpaceWebViewFragment("https://shop.example.com/space", false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        // Clears activity starts left over from set-up, so the next check sees only the start made
        // by enterNewWebPage.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        page.enterNewWebPage("https://shop.example.com/other");
        ShadowLooper.idleMainLooper();
        // From another site's page, no activity is started. From the app's H5 host, the same
        // address opens one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        page.loadUrl(activity.getString(com.melretec.basecommonlib.R.string.host_h5_online) + "h5/space");
        ShadowLooper.idleMainLooper();
        page.enterNewWebPage("https://shop.example.com/other");
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The pages the home tabs show: each tab holds its page as its own child. */
    private static List<Fragment> tabPages(HomeActivity activity) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            pages.addAll(tab.getChildFragmentManager().getFragments());
        }
        return pages;
    }

    /**
     * Returns an empty string when the home tab is not on the card home, so waitFor keeps polling
     * instead of failing on a cast.
     */
    private static String nameOnHome(HomeActivity activity) {
        Fragment shown = ((MixcMainFragment) activity.fragments.get(0)).currentFragment;
        MixcHomeMallV2View title = shown instanceof MixcHomeFragmentV3 ? ((MixcHomeFragmentV3) shown).mallView : null;
        return title == null ? "" : title.mallNameView.getText().toString();
    }

    /**
     * The condition is evaluated at least once, and once more after each idle and 20 ms sleep,
     * until it holds or ten seconds have passed. The assertion uses its last value.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by rethrowing as an unchecked exception, which fails
                // the test.
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", met);
    }
}
