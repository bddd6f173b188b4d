/*
 * Runs the points-market gift pages end to end against a local stub server. setUp starts the
 * server and logs a member in with 1000 points. The points are set both in the app's user service
 * and in the server store, because pages read the first and exchanges deduct from the second.
 * Tests open pages through the router, build them from the started intent with Robolectric, and
 * poll with awaitTrue until network results have rendered. Exchanges are numbered GC1001, GC1002
 * in the order they are made. tearDown destroys the opened pages, clears the user, stops the
 * server and removes the saved mall number.
 */
package com.melretec.mixcmarket;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.decodedQr;
import static com.zenvono.myapplication.MetroTestSupport.destroyOpened;
import static com.zenvono.myapplication.MetroTestSupport.openUntilTearDown;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;
import com.melretec.mixcmarket.activity.GiftConfirmOrderActivity;
import com.melretec.mixcmarket.activity.MixcExchangeDetailActivity;
import com.melretec.mixcmarket.activity.MixcExchangeGiftDetailInfoActivity;
import com.melretec.mixcmarket.activity.MixcExchangeRecordActivity;
import com.melretec.mixcmarket.fragment.ExchangeRecordFragment;
import com.melretec.mixcmarket.fragment.MixcNewGiftFragment;
import com.melretec.user.activity.UserScoreRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** All gifts (points and the gift list), gift detail → confirm → exchange → its order detail, and the member's exchange records with their detail
 *  and delete (one past its gift's validity: under 全部 as 已过期, not under 待使用). */
@RunWith(RobolectricTestRunner.class)
public class MarketGiftPagesTest {

    /**
     * One number identifies the member both in the app's login and in the store's user map.
     */
    private static final String MOBILE = "13800000000";
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        UserInfoResultData login = TestBackend.member(server, MOBILE);
        // 1000 points on the app side cover one 800-point exchange of G3001, leaving 200.
        login.setPoint(1000);
        login.setIsCompleteUserInfo("1");
        login.setBindCard(new CardInfo());
        userService().updateUserInfo(login);
        // The server's balance must match the app's, since exchanges and sign-ins change only this
        // value and the tests check it here.
        server.store().userOf(MOBILE).put("point", 1000);
        // The mall number is saved for the pages that read it, and tearDown removes it so it does
        // not carry into other tests.
        BasePrefs.saveString(app, "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        // Opened pages are destroyed first, while the user and server still exist, then the user
        // is cleared and the server stopped.
        destroyOpened();
        userService().clearUserInfo();
        TestBackend.stop(server);
        // commit writes at once, so the removal is done before the next test starts.
        BasePrefs.get(app).edit().remove("mallNo").commit();
    }

    @Test
    public void allGiftsShowsPointsAndTheGiftList() {
        // The "/allGifts" route yields a gift-list fragment, which is attached to a plain activity
        // below.
        Fragment fragment = (Fragment) ARouter.newInstance().build("/allGifts").navigation(app);
        assertTrue(fragment instanceof MixcNewGiftFragment);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for the following steps.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The fragment is marked visible as a pager would do, and the test then waits for its
        // data.
        fragment.setUserVisibleHint(true);
        View root = activity.getWindow().getDecorView();
        // The header shows the 1000 points with a grouping comma, "1,000", so both that and the
        // gift name are awaited.
        awaitTrue(() -> texts(root).contains("保温杯") && texts(root).contains("1,000"));
        assertTrue(texts(root).contains("1,000"));
        assertTrue(texts(root).contains("全部"));
    }

    @Test
    public void giftDetailExchangesThroughConfirmOrder() {
        MixcExchangeGiftDetailInfoActivity detail = open("/giftDetail", "giftId", "G3001", MixcExchangeGiftDetailInfoActivity.class);
        View root = detail.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("保温杯"));
        // G3001 costs 800 points on its detail page.
        assertTrue(texts(root).contains("800积分"));

        // tv_status is the exchange button, and clicking it starts the confirm page rather than
        // exchanging directly.
        detail.findViewById(R.id.tv_status).performClick();
        Intent confirmIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GiftConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());
        GiftConfirmOrderActivity confirm = Robolectric.buildActivity(GiftConfirmOrderActivity.class, confirmIntent).setup().get();
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(java.util.List.of("共1件，合计：", "800")));
        confirm.findViewById(R.id.tv_go_exchange).performClick();
        // The confirm page asks again in a dialog, and the exchange is sent only after its
        // btn_sure is pressed.
        ShadowDialog.getLatestDialog().findViewById(com.cysalix.lib.R.id.btn_sure).performClick();
        // The check is made against the server store: 1000 − 800 = 200.
        awaitTrue(() -> ((Number) server.store().userOf(MOBILE).get("point")).intValue() == 200);
        assertEquals(200, ((Number) server.store().userOf(MOBILE).get("point")).intValue());

        // the exchange's detail (/orderDetail of its GC… number) shows the gift paid with points
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The next started activity after the exchange is its order detail, built from that
        // intent.
        View order = Robolectric.buildActivity(MixtureOrderDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(order).contains("保温杯"));
        // GC1001 is the number of the first exchange made against a fresh store.
        assertTrue(texts(order).containsAll(java.util.List.of("GC1001", "800积分", "x1")));
    }

    @Test
    public void theSignInAndTheExchangeAreThePointRecords() {
        // The "/market/allGifts" route is the market home, whose header shows points without a
        // grouping comma ("1000").
        Fragment market = (Fragment) ARouter.newInstance().build("/market/allGifts").navigation(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, market).commitNow();
        market.setUserVisibleHint(true);
        awaitTrue(() -> "1000".equals(((TextView) market.getView().findViewById(R.id.my_point_value)).getText().toString()));
        // Signing in adds 10 on the server: 1000 + 10 = 1010.
        market.getView().findViewById(R.id.signin).performClick();
        awaitTrue(() -> ((Number) server.store().userOf(MOBILE).get("point")).intValue() == 1010);
        MixcExchangeGiftDetailInfoActivity detail = open("/giftDetail", "giftId", "G3001", MixcExchangeGiftDetailInfoActivity.class);
        // The presenter is called directly, skipping the confirm page and dialog: 1010 − 800 =
        // 210.
        detail.mPresenter.exchangeGift("G3001", 1, "");
        awaitTrue(() -> ((Number) server.store().userOf(MOBILE).get("point")).intValue() == 210);

        // the points record page: the exchange first, then the sign-in
        View records = open("/pointRecord", null, null, UserScoreRecordActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(records).contains("礼品兑换"));
        List<String> shown = texts(records);
        // In the page's text order each record's amount sits two entries after its title. The
        // exchange row must come before the sign-in row, with "-800" and "+10". The list is the
        // failure message.
        assertTrue(shown.toString(), shown.indexOf("礼品兑换") < shown.indexOf("签到")
                && shown.get(shown.indexOf("礼品兑换") + 2).equals("-800") && shown.get(shown.indexOf("签到") + 2).equals("+10"));
    }

    /**
     * With 500 points against the gift's 800, the button reads 积分不足 and is disabled.
     */
    @Test
    public void detailButtonTellsAMemberShortOfPointsAndRefusesTheExchange() {
        UserInfoResultData poorer = new UserInfoResultData();
        // A new app-side login replaces setUp's, with a fresh store token; the store still holds
        // 1000, so the refusal comes from the app-side 500 points.
        poorer.setToken(server.store().login(MOBILE));
        poorer.setMobile(MOBILE);
        poorer.setPoint(500);
        poorer.setIsCompleteUserInfo("1");
        poorer.setBindCard(new CardInfo());
        userService().updateUserInfo(poorer);
        MixcExchangeGiftDetailInfoActivity detail = open("/giftDetail", "giftId", "G3001", MixcExchangeGiftDetailInfoActivity.class);
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("保温杯"));
        android.widget.TextView button = detail.findViewById(R.id.tv_status);
        assertEquals("积分不足", button.getText().toString());
        assertTrue(!button.isEnabled());
    }

    @Test
    public void exchangeRecordsShowDetailAndDelete() throws Exception {
        MixcExchangeGiftDetailInfoActivity detail = open("/giftDetail", "giftId", "G3001", MixcExchangeGiftDetailInfoActivity.class);
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("保温杯"));
        // Exchange through the presenter: 1000 − 800 = 200.
        detail.mPresenter.exchangeGift("G3001", 1, "");
        awaitTrue(() -> ((Number) server.store().userOf(MOBILE).get("point")).intValue() == 200);

        MixcExchangeRecordActivity records = open("/gift/exchangeRecord", null, null, MixcExchangeRecordActivity.class);
        View root = records.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("保温杯"));
        // 待使用 is both the tab label and the new record's state, hence the second check below on
        // the tab's own list.
        assertTrue(texts(root).contains("待使用"));

        ExchangeRecordFragment list = records.toBeConsumedFragment;
        awaitTrue(() -> !list.records.isEmpty()); // the text above may come from another tab's list
        MixcExchangeDetailActivity exchange = firstRecordsDetail(list, "GC1001");
        assertTrue(texts(exchange.getWindow().getDecorView()).contains("数量：1"));
        Map<String, Object> gift = server.store().gifts.get("G3001");
        // The expected validity line uses the store's dates with their time part cut by the regex
        // and dashes turned to dots, so "yyyy-MM-dd HH:mm:ss" shows as yyyy.MM.dd.
        assertTrue(texts(exchange.getWindow().getDecorView()).contains(("有效期：" + gift.get("validityStartDate") + "至" + gift.get("validityEndDate"))
                .replaceAll(" [0-9:]+", "").replace('-', '.')));

        // The delete goes through the fragment's own callback, as the row's delete action would,
        // and the list empties once the server confirms.
        list.onDeleteClick(list.records.get(0));
        awaitTrue(() -> list.records.isEmpty());
        assertTrue(list.records.isEmpty());

        // an exchange after the delete takes a number not given before
        server.store().userOf(MOBILE).put("point", 800);
        detail.mPresenter.exchangeGift("G3001", 1, "");
        // The new exchange gets GC1002 even though GC1001 was deleted.
        awaitTrue(() -> server.store().giftExchanges.containsKey("GC1002"));
        // The list does not reload by itself, so a refresh is needed to show the new record.
        list.onRefresh();
        awaitTrue(() -> !list.records.isEmpty());
        firstRecordsDetail(list, "GC1002");
    }

    /**
     * Two exchanges are made: one while the gift's end date is yesterday (GC1001) and one after it
     * is restored (GC1002). Only GC1002 stays under 待使用, while 全部 lists both, with GC1001 shown as
     * expired.
     */
    @Test
    public void anExchangePastItsValidityLeavesToBeUsedAndShowsExpired() throws Exception {
        // 1600 points pay for two exchanges at 800 each.
        server.store().userOf(MOBILE).put("point", 1600);
        Map<String, Object> gift = server.store().gifts.get("G3001");
        // put returns the old end date, which is kept so it can be restored after the first
        // exchange.
        Object end = gift.put("validityEndDate", LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        MixcExchangeGiftDetailInfoActivity detail = open("/giftDetail", "giftId", "G3001", MixcExchangeGiftDetailInfoActivity.class);
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("保温杯"));
        detail.mPresenter.exchangeGift("G3001", 1, "");
        awaitTrue(() -> server.store().giftExchanges.containsKey("GC1001"));
        // The restore affects only the next exchange; GC1001 keeps the past end date, as the later
        // checks expect.
        gift.put("validityEndDate", end);
        detail.mPresenter.exchangeGift("G3001", 1, "");
        awaitTrue(() -> server.store().giftExchanges.containsKey("GC1002"));

        MixcExchangeRecordActivity records = open("/gift/exchangeRecord", null, null, MixcExchangeRecordActivity.class);
        ExchangeRecordFragment toBeUsed = records.toBeConsumedFragment;
        awaitTrue(() -> shownTexts(toBeUsed.getView()).contains("待使用"));
        assertFalse(shownTexts(toBeUsed.getView()).contains("已过期"));
        assertEquals(1, toBeUsed.records.size());
        // Clicking the 全部 tab makes its fragment load, and the test waits for its text.
        records.allTab.performClick();
        awaitTrue(() -> shownTexts(records.allFragment.getView()).contains("已过期"));
        assertEquals(2, records.allFragment.records.size());
        MixcExchangeDetailActivity expired = firstRecordsDetail(records.allFragment, "GC1001");
        assertTrue(shownTexts(expired.getWindow().getDecorView()).containsAll(List.of("已过期", "已过有效期")));
    }

    /** Opens the list's first record: its detail, once it shows the code, whose QR picture is that code. */
    private MixcExchangeDetailActivity firstRecordsDetail(ExchangeRecordFragment list, String code) throws Exception {
        // Clicking item 0 starts the detail activity, which is taken from the application's
        // started intents.
        list.onItemClick(0);
        MixcExchangeDetailActivity exchange = openUntilTearDown(MixcExchangeDetailActivity.class, shadowOf(app).getNextStartedActivity());
        awaitTrue(() -> shownTexts(exchange.getWindow().getDecorView()).contains(code));
        // The QR image on the detail page must decode back to the same exchange code.
        assertEquals(code, decodedQr(exchange.codeImage));
        return exchange;
    }

    /**
     * The user service is looked up by name through the router on each call.
     */
    private static IUserInfoService userService() {
        return (IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME);
    }

    /**
     * A null key becomes "k" with a null value, so pages needing no parameter can use the same
     * call. The started intent's target is checked before the page is built.
     */
    private <T extends Activity> T open(String path, String key, String value, Class<T> type) {
        ARouter.newInstance().build(path).withString(key == null ? "k" : key, value).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
