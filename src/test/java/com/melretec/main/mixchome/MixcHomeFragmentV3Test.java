/*
 * Runs MixcHomeFragmentV3 under MixcApplication against a stub server started for each test,
 * checking the cards it shows and the rows it keeps in Room for the mall. Taps are followed
 * through SchemeFilterActivity to the page each link starts; pages served by the stub are fetched
 * with jsoup, and the test makes the bridge calls a page's script would make. Asynchronous results
 * are polled: waitForText and waitForStored idle the main looper and sleep 50 ms between tries for
 * up to 10 seconds, then return whatever they last saw. setUp picks mall 1102A001, and tearDown
 * clears the sticky home event, the user, the mall number and two cached preference keys so that
 * no state reaches the next test.
 */
package com.melretec.main.mixchome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.HomeEvent;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.MarketingToolViewFactory;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.jaldevex.android.amazinglocator.ui.BusinessActivity;
import com.melretec.bookedreservation.activity.BRAssignNumActivity;
import com.melretec.bookedreservation.activity.BRReservationSeatsActivity;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.main.R;
import com.melretec.main.database.helper.HomeCardModelDaoHelper;
import com.melretec.main.mixchome.dialog.NewGiftDialogV2;
import com.melretec.main.restful.MallInfoRestful;
import com.melretec.shop.activity.SWJaldevexActivity;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.mixchome.model.MarketingToolModel;
import com.melretec.main.model.FlashSaleInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.FormElement;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The v3 home tab loads its cards from the stand-in server (gateway mixc.app.index.homepage), shows them and keeps them in Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MixcHomeFragmentV3Test {

    /**
     * A fresh stub server for each test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Mall 1102A001 is the default; several tests switch to another mall before the fragment
        // is created.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        // The sticky HomeEvent posted by the new-member test would otherwise be delivered to any
        // later subscriber on registration.
        EventBus.getDefault().removeStickyEvent(HomeEvent.class);
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
        // The mall number is set to empty rather than removed, so the next setUp writes it again.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "");
        // Removes the mall info and the AI window flag that earlier tests may have written, so the
        // AI bubble test starts fresh.
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallInfModel").remove("has_show_home_ai_agent_window").commit();
    }

    @Test
    public void showsTheServersCardsAndStoresThem() {
        // a hot-recommend tab whose route the app lacks gets no page, and the card still binds
        server.store().hotRecommendTabs.put("直播", "/hotRecommend/live");
        // Created after the extra tab is seeded, so the tab is part of the home answer.
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // waitForText returns the texts from its last try even on timeout, so a failing assertion
        // prints what was actually shown.
        List<String> shown = waitForText(fragment.recyclerView, "精选好物");
        assertTrue(shown.toString(), shown.contains("积分商城"));
        assertTrue(shown.toString(), shown.contains("积分好礼") && shown.contains("精选好物"));

        // Room is written after the cards are shown, so the stored rows are polled separately.
        List<HomeCardModel> stored = waitForStored();
        assertTrue(stored.size() >= 2);
        // The icon card is expected as the first stored row.
        assertEquals("iconv3", stored.get(0).getBizType());
    }

    /** The hot-recommend card lists the mall's own items: 滨江广场's, not 城东中心's gift. */
    @Test
    public void hotRecommendsAreTheMallsOwn() {
        // Seeds an item that belongs only to mall 1102A002.
        server.store().hotRecommends.put("G3201", Store.map("categoryId", "1", "mallNo", "1102A002", "bizName", "滨江帆布袋",
                "bizPictureUrl", server.store().image("gift2"), "value", "300", "type", 1, "targetUrl", "mixc://app/giftDetail?giftId=G3201"));
        // The mall is switched before the fragment exists, so its first request already carries
        // 1102A002.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A002");
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<String> shown = waitForText(fragment.recyclerView, "滨江帆布袋");
        assertTrue(shown.toString(), shown.contains("滨江帆布袋"));
        // The default mall's item must not leak into the other mall's card.
        assertFalse(shown.contains("保温杯"));
        // the mall's own icons: 滨江广场's 好物商城, not 城东中心's 领券中心
        assertTrue(shown.toString(), shown.contains("好物商城"));
        assertFalse(shown.contains("领券中心"));
    }

    /**
     * A new member's card home pops up the new-member gift; its button opens the mall's gift page, which asks the app for the
     * member's token (the bridge call its script makes) and offers the claim: posted twice, it puts the gifts into the member's
     * coupons once, and the page then says 已领取.
     */
    @Test
    public void newMemberSeesTheGiftAndClaimsItOnce() throws Exception {
        // The token returned here is the one the bridge must hand to the page and the one used to
        // fetch the page.
        String token = TestBackend.signIn(server, "13800000021");
        // no earlier pop-up of the gift kept for the member
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("showNewGiftDialog" + TestBackend.userService().getUserId()).commit();
        // the launch page's home event, which the gift pop-up waits for with the home's data
        EventBus.getDefault().postSticky(new HomeEvent());
        // The activity is built only after the sticky event is posted, so the fragment sees the
        // event when it registers.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MixcHomeFragmentV3()).commitNow();
        // The pop-up is shown asynchronously and found by its tag once the home data has arrived.
        awaitTrue(() -> activity.getSupportFragmentManager().findFragmentByTag("NewGiftDialogV2") != null);
        NewGiftDialogV2 dialog = (NewGiftDialogV2) activity.getSupportFragmentManager().findFragmentByTag("NewGiftDialogV2");

        // The dialog's button opens the gift page in a WebViewActivity.
        dialog.getViewBinding().data1.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, awaitStarted(WebViewActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        String url = shadowOf(page.getFragment().getWebView()).getLastLoadedUrl();
        // The gift page comes from this test's server and carries the mall number as a query
        // parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "newGift?") && url.contains("mallNo=1102A001"));
        // Makes the bridge call the page's script would make to ask for the token.
        page.jsBridge.mixcAppGetUserInfo("token", "onToken");
        ShadowLooper.idleMainLooper();
        // The app answers through a javascript: URL that passes the token and '1' to the named
        // callback.
        assertEquals("javascript:onToken('" + token + "','1')", shadowOf(page.getFragment().getWebView()).getLastLoadedUrl());

        // Fetches the page with the token attached, as the script would after its callback runs.
        Document gifts = Jsoup.connect(url + "&token=" + token).get();
        assertTrue(gifts.text(), gifts.text().contains("咖啡满30减10元"));
        FormElement claim = (FormElement) gifts.selectFirst("form");
        claim.submit().post();
        // A second post of the same form tests that the claim is not counted twice.
        claim.submit().post();
        // Each coupon is counted once per member, so the second post had no effect on the counts.
        assertEquals(Map.of("c101", 1, "c201", 1), server.store().claimedCoupons.get("13800000021"));
        // After the claim, the page shows the claimed state.
        assertTrue(Jsoup.connect(url + "&token=" + token).get().text().contains("已领取"));
    }

    /** The AI agent bubble opens the mall's service page (its phone and hours); once closed, the header's AI icon opens it. */
    @Test
    public void aiServiceOpensTheMallsServicePage() throws Exception {
        // Loads the mall info first so the mall service already holds the bubble when the fragment
        // is created.
        MallInfoRestful.newInstance().getMallInfo();
        // The mall service is looked up by name through ARouter and polled until its bubble is
        // set.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        awaitTrue(() -> mallService.getCustomerServiceBubble() != null);
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View bubble = fragment.getView().findViewById(R.id.layout_ai_agent);
        // The bubble's visibility is set asynchronously, so it is polled.
        awaitTrue(() -> bubble.getVisibility() == View.VISIBLE);

        bubble.performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, awaitStarted(WebViewActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        String url = shadowOf(page.getFragment().getWebView()).getLastLoadedUrl();
        // The service page is fetched from the URL the web view loaded and checked for the mall's
        // name, phone and hours.
        String service = Jsoup.connect(url).get().text();
        assertTrue(service, service.contains("城东中心客服") && service.contains("400-800-0000") && service.contains("10:00-22:00"));

        // Closing the bubble hides it and shows the AI icon in the header instead.
        fragment.getView().findViewById(R.id.iv_ai_agent_delete).performClick();
        assertEquals(View.GONE, bubble.getVisibility());
        assertEquals(View.VISIBLE, fragment.mallView.aiAgentIcon.getVisibility());
        fragment.mallView.aiAgentIcon.performClick();
        // The header icon passes a BannerModel under the model extra; its URL is built from this
        // test's server with the mall number.
        BannerModel opened = (BannerModel) awaitStarted(WebViewActivity.class).getSerializableExtra("model");
        assertEquals(server.baseUrl() + "h5/service?mallNo=1102A001", opened.getUrl());
    }

    /** 西湖天地's 门店发现 icon opens the collectors' store list (/sw/jaldevex), whose page lists that mall's shops. */
    @Test
    public void storeListIconOpensTheMallsShops() throws Exception {
        // This mall's seeded icons include the store-list entry.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "2101B001");
        // the collectors' page asks for location, storage and nearby devices: granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SWJaldevexActivity.BASE_PERMISSIONS.toArray(new String[0]));
        // With both permission groups granted, the collectors' activity goes straight on to start
        // its business page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SWJaldevexActivity.BLUETOOTH_PERMISSIONS.toArray(new String[0]));
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitForText(fragment.recyclerView, "门店发现");
        // tap() returns the intent the icon's click started.
        Intent link = tap(fragment, "门店发现");
        assertEquals("mixc://app/sw/jaldevex", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        // Setting up the collectors' activity starts the business page, which carries its address
        // in the web_url extra.
        Robolectric.buildActivity(SWJaldevexActivity.class, awaitStarted(SWJaldevexActivity.class)).setup();
        String url = awaitStarted(BusinessActivity.class).getStringExtra("web_url");
        // The shops listed must be this mall's own and not another mall's.
        String shops = TestBackend.page(url);
        assertTrue(shops, shops.contains("湖畔茶室") && shops.contains("天地花艺") && !shops.contains("晨光咖啡"));
    }

    /** 城东中心's 排队取号 and 预订座位 icons open 江南小馆's queue and its seats. */
    @Test
    public void restaurantIconsOpenTheQueueAndTheSeats() {
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until the icons are shown before following either of them.
        waitForText(fragment.recyclerView, "预订座位");
        View queue = follow(fragment, "排队取号", BRAssignNumActivity.class);
        // The queue page fills asynchronously, so the texts of its window are polled.
        awaitTrue(() -> shownTexts(queue).containsAll(List.of("小桌", "过号请重新取号")));
        View seats = follow(fragment, "预订座位", BRReservationSeatsActivity.class);
        awaitTrue(() -> shownTexts(seats).containsAll(List.of("剩余6桌", "剩余2间包房")));
    }

    /** A flash sale on the marketing card, alone, one of two or one of three, lays out with its countdown beside its label or under its title. */
    @Test
    public void flashSaleToolsLayOutTheirCountdown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Builds the marketing card with one, two and three flash sales to cover each of its
        // layouts.
        for (int count = 1; count <= 3; count++) {
            List<MarketingToolItemModel> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                MarketingToolItemModel item = new MarketingToolItemModel();
                // An empty FlashSaleInfoModel is enough for the card to lay out its countdown.
                item.setMarketingType(MarketingToolItemModel.TYPE_FLASH_SALE);
                item.setFlashsaleInfo(new FlashSaleInfoModel());
                items.add(item);
            }
            MarketingToolModel tool = new MarketingToolModel();
            tool.setMarketingList(items);
            // The factory picks the view for the tool from its list; only the built view is kept.
            View row = MarketingToolViewFactory.create(activity, tool).getView();
            // Called only for its measure and layout step; the list of texts is thrown away.
            texts(row);
            // The countdown's parent is the container whose position is checked.
            View countdown = (View) row.findViewById(R.id.tv_countdown).getParent();
            // A container left at 0,0 would not have been placed beside the label or under the
            // title.
            assertTrue(count + " tools", countdown.getLeft() > 0 || countdown.getTop() > 0);
        }
    }

    /** Taps the home icon named name, opens its link through the scheme filter and the page it starts: that page's window. */
    private static View follow(MixcHomeFragmentV3 fragment, String name, Class<? extends Activity> page) {
        Robolectric.buildActivity(SchemeFilterActivity.class, tap(fragment, name)).setup();
        // The returned decor view lets the caller read every text on the started page.
        return Robolectric.buildActivity(page, awaitStarted(page)).setup().get().getWindow().getDecorView();
    }

    /** Taps the home icon named name: the link it starts. */
    private static Intent tap(MixcHomeFragmentV3 fragment, String name) {
        ArrayList<View> icon = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the name, ignoring case, so the
        // first match is clicked; with no match, get(0) throws.
        fragment.recyclerView.findViewsWithText(icon, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) icon.get(0).getParent()).performClick();
        // Takes the intent the click started from the application shadow's queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> waitForText(View view, String text) {
        // Gives asynchronous network work up to 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        List<String> out = new ArrayList<>();
        do {
            // Runs the main-thread work posted so far, so answers from background requests reach
            // the views before they are read.
            ShadowLooper.idleMainLooper();
            out = texts(view);
            if (out.contains(text)) {
                break;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return out;
    }

    private static List<HomeCardModel> waitForStored() {
        long end = System.currentTimeMillis() + 10_000;
        List<HomeCardModel> cards;
        do {
            ShadowLooper.idleMainLooper();
            // Always reads the default mall's rows, whatever mall the test has chosen.
            cards = HomeCardModelDaoHelper.newInstance().getHomeCardByMallNo("1102A001");
            if (cards != null && !cards.isEmpty()) {
                break;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        // A null from the helper becomes an empty list, so callers can call size() safely.
        return cards == null ? new ArrayList<>() : cards;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // This uses a 1920-pixel height, so only rows that fit in that height are bound and read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        collect(view, out);
        return out;
    }

    /**
     * Hidden views are collected too, because visibility is not checked.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
