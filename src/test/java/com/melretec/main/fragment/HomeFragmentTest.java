/*
 * Drives the classic HomeFragment under Robolectric against a stub server that is started fresh
 * for each test, then checks what its recycler view shows and where taps lead. Every test opens
 * the page through start(), which attaches the fragment to a bare FragmentActivity and polls until
 * the home data has come from the network and a named event's text is shown. A tap is followed by
 * taking the next started intent from the application shadow and running SchemeFilterActivity on
 * it, then awaiting the activity it routes to. setUp writes the mall number and the promotion
 * entry into shared preferences, and tearDown removes them so the next test starts clean.
 */
package com.melretec.main.fragment;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.HomeBannerViewHolder;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;
import com.melretec.babyroom.activity.BabyRoomQrCodeActivity;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.mixcmarket.activity.MixcExchangeGiftDetailInfoActivity;
import com.melretec.special.PromotionDetailActivityTest;
import com.melretec.special.activity.PromotionDetailActivity;
import com.melretec.special.activity.SpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The classic home page shows the stand-in server's home data and events, opens an event and pages on. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The event detail belongs to the events part, not in the build yet; its route points here. */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and later URLs are built from its baseUrl().
        server = TestBackend.start();
        // The seeded home data, banners and events belong to this mall;
        // bannersAndEventsAreTheMallsOwn switches to another mall before it opens the page.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        // The banner's promotion entry, as a previous run of the app kept it, so the cached first
        // show names no address outside the stand-in.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "home_enter_pic_url", server.baseUrl() + "static/promotion_entry.png");
        // The entry link also points into the stub server, so a tap on it stays local.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "home_enter_url", server.baseUrl() + "h5/promotion/PR7000");
    }

    @After
    public void tearDown() {
        // Some tests sign a member in, so the user is cleared to let the next test start as a
        // guest.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
        // commit() writes synchronously, so the next test's setUp does not see these keys from
        // this run.
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo")
                .remove("home_enter_pic_url").remove("home_enter_url").commit();
    }

    @Test
    public void showsBannerIconsAndEvents() {
        // start() returns only once network data and the default event are shown, so the texts
        // below are already bound.
        HomeFragment fragment = start();

        List<String> shown = texts(fragment.recyclerView);
        assertTrue(shown.toString(), shown.contains("停车缴费"));
        assertTrue(shown.contains("周末亲子手工课"));
        assertTrue(shown.contains("冬日暖饮第二杯半价"));
        // The cast expects slot 1 of the adapter's fixed holders to be the banner; if the fixed
        // rows are reordered, this throws a ClassCastException.
        HomeBannerViewHolder banner = (HomeBannerViewHolder) fragment.adapter.homeHolders[1];
        assertEquals("冬季新品上市", banner.bannerView.getBanners().get(0).getTitle());
    }

    /** The seeded banner opens its special (P4001) through the app's link. */
    @Test
    public void bannerOpensItsSpecial() {
        HomeFragment fragment = start();
        HomeBannerViewHolder banner = (HomeBannerViewHolder) fragment.adapter.homeHolders[1];
        // Lays the list out so the banner's views are bound and sized before its image is clicked.
        layout(fragment.recyclerView);
        banner.bannerView.findViewById(com.cysalix.lib.R.id.image_banner_bg).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call yields the next started activity.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mixc://app/specialDetail?specialId=P4001", link.getDataString());
        // Setting up SchemeFilterActivity with the link runs its routing, which starts the
        // activity that awaitStarted waits for.
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        assertEquals("P4001", awaitStarted(SpecialDetailActivity.class).getStringExtra("specialId"));
    }

    /** The mall's buoy shows on the home and opens the gift it shows. */
    @Test
    public void buoyOpensItsGift() {
        // the buoy's request is one per process: an earlier test's request that never answered would hold the next one back
        org.robolectric.util.ReflectionHelpers.setStaticField(com.melretec.main.restful.AppHomeBuoyRestful.class, "mAppConfigRestful", null);
        HomeFragment fragment = start();
        // The buoy appears only after its own request answers, so the test polls for it instead of
        // checking once.
        awaitTrue(() -> fragment.buoyImageView.getVisibility() == View.VISIBLE);
        fragment.buoyImageView.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mixc://app/giftDetail?giftId=G3001", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        assertEquals("G3001", awaitStarted(MixcExchangeGiftDetailInfoActivity.class).getStringExtra("giftId"));
    }

    /** A promotion card opens that promotion's detail, its page showing its title. */
    @Test
    public void promotionCardOpensItsPromotion() throws Exception {
        HomeFragment fragment = start();
        ((View) findText(fragment.recyclerView, "绘本满百减二十").getParent()).performClick();
        // The promotion card starts SchemeFilterActivity directly, so its intent is awaited and
        // then run to route on.
        Robolectric.buildActivity(SchemeFilterActivity.class, awaitStarted(SchemeFilterActivity.class)).setup();
        // promotionShown fetches the HTML the server returns for the URL the detail's web view
        // loaded, and the promotion's title must appear in it as a heading.
        assertTrue(promotionShown(awaitStarted(PromotionDetailActivity.class)).contains("<h1>绘本满百减二十</h1>"));
    }

    /** The promotions' more card lists the mall's promotions; a tap on one in the page opens its detail. */
    @Test
    public void moreCardListsTheMallsPromotions() throws Exception {
        HomeFragment fragment = start();
        ((View) findText(fragment.recyclerView, "查看更多").getParent()).performClick();
        // The started intent is built into a real WebViewActivity so that its fragment's web view
        // loads the list page.
        WebViewActivity list = Robolectric.buildActivity(WebViewActivity.class, awaitStarted(WebViewActivity.class)).setup().get();
        WebView web = list.getFragment().getWebView();
        // served by this test's server (the host UrlConstants read when first used may be an earlier server's)
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Keeps only the path from h5/new/build/promotion/list onward and puts this test's base
        // URL in front of it, so the page is fetched from this test's server whatever host was
        // loaded. If the path is absent, indexOf returns -1 and substring throws.
        String page = TestBackend.page(server.baseUrl() + loaded.substring(loaded.indexOf("h5/new/build/promotion/list")));
        // The page must list both seeded promotions and their shops.
        for (String shown : List.of("冬日暖饮第二杯半价", "晨光咖啡", "绘本满百减二十", "悦读书店")) {
            assertTrue(page, page.contains(shown));
        }
        // Cuts out the first href value on the page, ending at the anchor whose text is the first
        // promotion, so that anchor's href must be the first on the page.
        String link = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">冬日暖饮第二杯半价"));
        // Hands the link to the web view's client as a tap in the page would; the client then
        // starts the scheme filter.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // The intent the client started is run through the scheme filter, which starts the
        // promotion's detail.
        Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertTrue(promotionShown(awaitStarted(PromotionDetailActivity.class)).contains("<h1>冬日暖饮第二杯半价</h1>"));
    }

    @Test
    public void bannersAndEventsAreTheMallsOwn() {
        // Seeds a second mall with a single banner before the page opens, so the fragment's
        // requests must carry the mall number switched to below.
        server.store().findMall("1102A002").put("homeBanners", List.of(Store.map("bannerId", "HB2", "title", "滨江夜市", "pictureUrl", server.store().image("hb2"))));
        server.store().events.put("E2201", Store.map("eventId", "E2201", "mallNo", "1102A002", "eventSubject", "滨江夜跑",
                "eventPicture", server.store().image("event1"), "beginTime", Store.day(2, "yyyy-MM-dd 10:00"), "endTime", Store.day(3, "yyyy-MM-dd 17:00"), "status", "1", "type", 1));
        // The mall is switched after seeding and before start(), because the fragment reads the
        // mall number when it loads.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A002");
        // This waits for the second mall's own event instead of the default one.
        HomeFragment fragment = start("滨江夜跑");
        // The first mall's event must not be listed.
        assertTrue(!texts(fragment.recyclerView).contains("周末亲子手工课"));
        HomeBannerViewHolder banner = (HomeBannerViewHolder) fragment.adapter.homeHolders[1];
        // Exactly one banner shows that none of the first mall's banners were mixed in.
        assertEquals(1, banner.bannerView.getBanners().size());
        assertEquals("滨江夜市", banner.bannerView.getBanners().get(0).getTitle());
    }

    @Test
    public void pullDownAdIsBoundToTheRefreshHeader() {
        HomeFragment fragment = start();

        // The pull-down ad from the home data is bound to the refresh header and shown there.
        assertEquals("AD0001", fragment.refreshHeader.adModel.getAdId());
        assertEquals(View.VISIBLE, fragment.refreshHeader.adImage.getVisibility());
    }

    @Test
    public void clickingAnEventOpensItsDetail() {
        HomeFragment fragment = start();
        Application app = RuntimeEnvironment.getApplication();

        // findText returns the matching TextView itself, not the row that holds it.
        View row = findText(fragment.recyclerView, "周末亲子手工课");
        assertNotNull(row);
        // Climbs from the text to the recycler view's direct child, the row's item view, which
        // carries the click that opens the detail.
        while (row.getParent() != fragment.recyclerView) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MallEventDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The event's id is passed as an intent extra, not inside a link.
        assertEquals("E2001", intent.getStringExtra("eventId"));

        // a fixed row that handles its own click keeps it: the flash sale opens its list
        fragment.adapter.homeHolders[5].itemView.performClick();
        // Slot 5 of the fixed holders is taken to be the flash-sale row, whose own click starts
        // the scheme filter.
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SchemeFilterActivity.class.getName(), intent.getComponent().getClassName());
        // This route travels as the path extra rather than as the intent's data.
        assertEquals("/flashsalelist", intent.getStringExtra("path"));
    }

    /** The recommended 会员卡 opens the member card's page by its own route (/userQRCode). */
    @Test
    public void memberCardRecommendOpensTheCardPage() {
        // Signs a member in on the stub server before the page loads.
        TestBackend.signIn(server, "13800000041");
        HomeFragment fragment = start();
        ((View) findText(fragment.recyclerView, "会员卡").getParent()).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link is compared as an exact string, so any extra query parameter fails this check.
        assertEquals("mixc://app/userQRCode", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        // The route is checked only by the awaited activity being started.
        awaitStarted(BabyRoomQrCodeActivity.class);
    }

    @Test
    public void loadMoreAppendsTheSecondPage() {
        // twenty events in the mall: a page of sixteen leaves a second page
        for (int i = 2; i <= 20; i++) {
            // Adds E2102 to E2120, 19 events; together with the seeded E2001 the mall holds 20.
            server.store().events.put(String.format("E21%02d", i), Store.map("eventId", String.format("E21%02d", i), "mallNo", "1102A001", "eventSubject", "商场活动" + i,
                    "eventPicture", server.store().image("event1"), "beginTime", Store.day(2, "yyyy-MM-dd 10:00"), "endTime", Store.day(3, "yyyy-MM-dd 17:00"), "status", "1", "type", 1));
        }
        HomeFragment fragment = start();
        // The first page holds 16 events: E2001 and then E2102 to E2116.
        assertEquals(16, fragment.eventList.size());

        // Calls the load-more hook directly, as scrolling to the end of the list would.
        fragment.onLoadMore();
        // Waits until the second page is appended, then checks that exactly 4 more arrived.
        awaitTrue(() -> fragment.eventList.size() > 16);

        assertEquals(20, fragment.eventList.size());
        // Index 16 is the first event of page two: E2117 follows E2116, the last event on page
        // one.
        assertEquals("E2117", fragment.eventList.get(16).eventId);
        // Pages 1 and 2 are loaded, so the next request asks for page 3.
        assertEquals(3, fragment.nextPage);
    }

    private HomeFragment start() {
        // With no event named, start() waits for the default mall's seeded event.
        return start("周末亲子手工课");
    }

    /** Opens the page and waits for the home data and the event named. */
    private HomeFragment start(String event) {
        HomeFragment fragment = new HomeFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view and fields exist before the
        // polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for fromNet skips a first show drawn from cached data and waits for the server's
        // answer.
        awaitTrue(() -> fragment.homeData != null && fragment.homeData.fromNet);
        // Rows bind after the data arrives, so the test also waits for the named event's text.
        awaitTrue(() -> texts(fragment.recyclerView).contains(event));
        return fragment;
    }

    /** The page a promotion's detail opens with: what its web view loaded, as the server answers it. */
    private static String promotionShown(Intent detail) throws Exception {
        PromotionDetailActivity activity = Robolectric.buildActivity(PromotionDetailActivity.class, detail).setup().get();
        // The web view is taken through the promotion detail test's helper, given the page's view
        // and the h5/promotion/ path, and its last loaded URL is fetched from the server as a
        // page.
        return TestBackend.page(shadowOf(PromotionDetailActivityTest.webViewLoading(activity.promotionView, "h5/promotion/")).getLastLoadedUrl());
    }

    private static List<String> texts(View view) {
        // Lays the view out first so the recycler view binds every row that fits in the tall test
        // size.
        layout(view);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Returns the first matching view in depth-first order, or null when no TextView holds exactly
     * that text.
     */
    private static View findText(View view, String text) {
        layout(view);
        return search(view, text);
    }

    private static View search(View view, String text) {
        // contentEquals compares the characters, so styled or spanned text still matches a plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        // A 4000-pixel height lets the recycler view bind far more rows than a phone screen holds,
        // because it binds only children inside its bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static void collect(View view, List<String> out) {
        // Visibility is not checked, so hidden and gone TextViews are collected too.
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
