/*
 * Robolectric tests of the rental pages against a stub backend: the home list and item detail,
 * renting paid by Alipay or by points, paying an unpaid order again, pick-up codes, cancelling,
 * and the rental limit. setUp starts the stub server, saves a mall number and signs in a member
 * with a card, and tearDown stops the server. Pages are built from the intents the app starts,
 * which Robolectric's shadow application records: started checks the target class, open routes a
 * path first. Pages load from the server asynchronously, so awaitTrue repeatedly runs the main
 * looper until a condition holds; other test classes reuse it and the other static helpers.
 */
package com.cysalix.mixc.rental;

import static com.zenvono.myapplication.MetroTestSupport.decodedQr;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalPurchaseRequest;
import com.cysalix.mixc.rental.activity.RentalConfimPurchaseActivity;
import com.cysalix.mixc.rental.activity.RentalHomeActivity;
import com.cysalix.mixc.rental.activity.RentalInfoDetailActivity;
import com.cysalix.mixc.rental.activity.RentalMyOrderListActivity;
import com.cysalix.mixc.rental.activity.RentalOrderCodeConsumeActivity;
import com.cysalix.mixc.rental.activity.RentalOrderWaitPayDetailActivity;
import com.cysalix.mixc.rental.activity.RentalOrderWaitReceiveDetailActivity;
import com.cysalix.mixc.rental.activity.RentalStatusReceiveAndBackResultActivity;
import com.cysalix.mixc.rental.model.PayInfoModel;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;
import com.alipay.sdk.app.PayTask;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;

import android.app.Dialog;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Rentals, from the rental home (route /rental) with a member signed in. */
@RunWith(RobolectricTestRunner.class)
public class RentalTest {

    /**
     * Stub backend for one test; tests change its store directly to set a member's points or an
     * order's create time, and read it to check what was taken.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The mall number is saved under "mallNo" before any page opens.
        BasePrefs.saveString(app, "mallNo", "1102A001");
        // The member is made on the stub server and gets a card with level "1". Passing the data
        // to the user service's updateUserInfo makes the app treat the member as signed in.
        UserInfoResultData login = TestBackend.member(server, "13800000000");
        CardInfo card = new CardInfo();
        card.setCardLevel("1");
        card.setCardLevelName("普卡");
        login.setBindCard(card);
        TestBackend.userService().updateUserInfo(login);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void rentalHomeListsCategoriesAndOpensTheChosenItem() {
        // a mixc://app/rental link (banners, icons) goes through the scheme filter to the rental home
        PublicMethod.onCustomClick(app, "mixc://app/rental");
        // The scheme filter page is built from the intent that onCustomClick started. Its setup
        // starts the rental home, which started() then takes from the recorded intents.
        Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RentalHomeActivity home = started(RentalHomeActivity.class);
        View root = home.getWindow().getDecorView();
        // The categories come from the stub server, so the test waits for them before checking the
        // other texts.
        awaitTrue(() -> texts(root).contains("儿童推车"));
        assertTrue(texts(root).contains("服务时间：10:00-22:00"));
        assertTrue(texts(root).contains("剩余5件"));

        clickRow(root, "雨伞");
        // getNextStartedActivity consumes the intent, so the detail page below is built from this
        // same one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RentalInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The 雨伞 row carries the id R2 as its target, the same category id that rentAt and place
        // use for umbrellas.
        assertEquals("R2", next.getStringExtra(RentalExtraKeys.EXTRA_TARGET_ID));

        RentalInfoDetailActivity detail = Robolectric.buildActivity(RentalInfoDetailActivity.class, next).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        awaitTrue(() -> texts(detailRoot).contains("雨伞"));
        assertTrue(texts(detailRoot).contains("L1层服务台"));
    }

    @Test
    public void rentingAtAPlacePaidByAlipayOpensThePickUpPage() {
        RentalConfimPurchaseActivity confirm = rentAt("R1", "支付宝");
        // The next PayTask payment returns this status; it is set before the click that starts
        // paying.
        PayTask.setNextResultStatus("9000");
        confirm.stateText.performClick();

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it on the next line.
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RentalOrderWaitReceiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RO1000", next.getStringExtra(RentalExtraKeys.ORDER_NO));
    }

    @Test
    public void rentingWithPointsTakesTheDepositAndOpensThePickUpPage() {
        // With 600 points and 100 left after the rental, the points deposit for R2 is 500 (600 -
        // 500 = 100).
        server.store().userOf("13800000000").put("point", 600);
        rentAt("R2", "积分支付").stateText.performClick();

        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RentalOrderWaitReceiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, server.store().userOf("13800000000").get("point"));
    }

    /** The confirm page of the category's first place, with the pay way chosen and the policy agreed. */
    RentalConfimPurchaseActivity rentAt(String category, String payWay) {
        // Opens the R2 or R1 detail by route with the category id as RENTAL_ID. started() then
        // takes the intent that the navigation recorded.
        ARouter.newInstance().build("/rental/rentalInfoDetail").withString(RentalExtraKeys.RENTAL_ID, category).navigation(app);
        RentalInfoDetailActivity detail = started(RentalInfoDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("选择租借地点"));
        find(root, "选择租借地点").performClick();
        // The place picker is the latest dialog shown. Idling the main looper lets its list lay
        // out before clickRow looks for a row.
        Dialog places = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        clickRow(places.getWindow().getDecorView(), "L1层服务台");
        // The dialog's btn_sure confirms the place and starts the confirm page.
        places.findViewById(R.id.btn_sure).performClick();

        RentalConfimPurchaseActivity confirm = started(RentalConfimPurchaseActivity.class);
        View page = confirm.getWindow().getDecorView();
        choose(page, payWay);
        // Clicking the policy container marks the policy agreed, so the later click on stateText
        // can go ahead with the order.
        confirm.policyContainer.performClick();
        return confirm;
    }

    /** Picks the pay way's row once the page shows it. */
    static void choose(View page, String payWay) {
        // The pay ways are loaded by the page, so the test waits for the label before looking for
        // it.
        awaitTrue(() -> texts(page).contains(payWay));
        View row = find(page, payWay);
        // The label must sit inside a PayTypeView. The test climbs from the label to the view that
        // is a direct child of the PayTypeView, and clicks that row.
        while (!(row.getParent() instanceof com.cysalix.mixc.rental.view.PayTypeView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** An unpaid order paid again from its page with points opens the pick-up page, which names the points as its pay way. */
    @Test
    public void payingAgainWithPointsShowsThePointsOnThePickUpPage() {
        // An order placed with pay way 4 stays unpaid, so my rentals lists it as 待支付.
        place("R2", 4);
        server.store().userOf("13800000000").put("point", 600);
        View root = open("/myRental", RentalMyOrderListActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("待支付"));
        // The first detail button in the list belongs to the order just placed.
        root.findViewById(R.id.rental_order_status_detail_button).performClick();
        RentalOrderWaitPayDetailActivity detail = started(RentalOrderWaitPayDetailActivity.class);
        choose(detail.getWindow().getDecorView(), "积分支付");
        detail.payButton.performClick();

        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        View pickUp = started(RentalOrderWaitReceiveDetailActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(pickUp).contains("L1层服务台"));
        assertTrue(texts(pickUp).contains("万象星"));
        // Paying with points takes the same 500-point deposit as renting with points: 600 before,
        // 100 after.
        assertEquals(100, server.store().userOf("13800000000").get("point"));
    }

    @Test
    public void myRentalsOpenThePickUpCodeWhichReportsTheDesksScan() throws Exception {
        // a points order takes the points deposit from the member's points, and is refused when they fall short
        assertEquals("积分不足", place("R2", 11));
        server.store().userOf("13800000000").put("point", 600);
        // The first order placed gets RO1000, which is also the number the Alipay test expects.
        assertEquals("RO1000", place("R2", 11));
        assertEquals(100, server.store().userOf("13800000000").get("point"));

        // The code shown for an order is "C" followed by its number: CRO1000 for RO1000.
        newestPickUpCode("CRO1000");
        // Fetching the stub's consume URL stands in for the desk's scan. Reading the whole
        // response makes the request finish before the wait below.
        try (InputStream in = new URL(server.baseUrl() + "v1/rental/consume?consumeCode=CRO1000").openStream()) {
            in.readAllBytes();
        }
        // Advances the main looper a second at a time, for at most 10 s of wall time, until the
        // code page starts the next page. The larger steps let timed work on the looper come due
        // faster than awaitTrue's 50 ms steps.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && shadowOf(app).peekNextStartedActivity() == null; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(RentalStatusReceiveAndBackResultActivity.class.getName(), result.getComponent().getClassName());
        // The default of 0 makes a missing RESULT_STATUS extra fail the check.
        assertEquals(4, result.getIntExtra(RentalExtraKeys.RESULT_STATUS, 0));

        server.store().userOf("13800000000").put("point", 600);
        // The next order gets RO1001 and the code CRO1001. find clicks the first 雨伞 row, so this
        // check depends on the newest order being listed first.
        assertEquals("RO1001", place("R2", 11));
        newestPickUpCode("CRO1001");
    }

    /** From my rentals, the newest order's pick-up page opens its code page, whose QR picture is the code it shows. */
    void newestPickUpCode(String shown) throws Exception {
        // The list is opened again for each call, so it shows the orders placed so far.
        View root = open("/myRental", RentalMyOrderListActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("待领取"));
        clickRow(root, "雨伞");
        View pickUpRoot = started(RentalOrderWaitReceiveDetailActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(pickUpRoot).contains("L1层服务台"));
        // On the pick-up page, the bottom button with id
        // rental_order_detail_bottom_button_to_cancel is what opens the code page.
        pickUpRoot.findViewById(R.id.rental_order_detail_bottom_button_to_cancel).performClick();

        RentalOrderCodeConsumeActivity code = started(RentalOrderCodeConsumeActivity.class);
        awaitTrue(() -> shownTexts(code.getWindow().getDecorView()).contains(shown));
        // The QR picture must decode to exactly the code text the page shows.
        assertEquals(shown, decodedQr(code.codeImageView));
    }

    /** The code page opened without an order number says so and closes. */
    @Test
    public void theCodePageWithoutAnOrderNumberSaysSoAndCloses() {
        // create() runs only onCreate. With no order number in the intent, the page finishes there
        // and shows its toast.
        ActivityController<RentalOrderCodeConsumeActivity> page =
                Robolectric.buildActivity(RentalOrderCodeConsumeActivity.class, new Intent(app, RentalOrderCodeConsumeActivity.class)).create();
        assertTrue(page.get().isFinishing());
        assertEquals("订单号为空", ShadowToast.getTextOfLatestToast());
        // The page is destroyed to end its lifecycle after the checks.
        page.destroy();
    }

    /** Places an order at the category's first place through the app's order request; its order number. */
    String place(String category, int payWay) {
        // The stock id is the category plus "L1" (R2 gives R2L1), the first place at L1层服务台. The
        // amount is "1" and the pay way is passed through unchanged.
        PayInfoModel order = new PayInfoModel();
        order.setCategoryId(category);
        order.setStockId(category + "L1");
        order.setOrderAmt("1");
        order.setPayWay(payWay);
        order.setContactMobile("13800000000");
        // The list holds whichever answer comes first, the order number on success or the error
        // message on failure. It is final, so the anonymous callback can add to it.
        List<String> placed = new ArrayList<>();
        new RentalPurchaseRequest().requestPurchase(order, new LoadCallback<RentalPurchaseConfirmedModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int code, String message) {
                placed.add(message);
            }

            @Override
            public void loadDataSuccess(RentalPurchaseConfirmedModel confirmed) {
                placed.add(confirmed.getOrderNo());
            }
        });
        // The request answers asynchronously, so place blocks until either callback has run. It
        // fails after 10 s if neither does.
        awaitTrue(() -> !placed.isEmpty());
        return placed.get(0);
    }

    @Test
    public void cancellingAnUnpaidOrderFromMyRentalsShowsItCancelled() {
        // placed ten and a half minutes ago: four and a half of its fifteen minutes to pay are left, in the list and the detail
        server.store().rentalOrders.get(place("R1", 4)).put("createTime",
                LocalDateTime.now().minusSeconds(630).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        RentalMyOrderListActivity list = open("/myRental", RentalMyOrderListActivity.class);
        View root = list.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("待支付"));
        CountdownView listCountdown = root.findViewById(R.id.rental_my_order_list_bottom_count_down_view);
        assertTrue(listCountdown.getText().toString().startsWith("00:04:"));
        root.findViewById(R.id.rental_order_status_detail_button).performClick();
        RentalOrderWaitPayDetailActivity detail = started(RentalOrderWaitPayDetailActivity.class);
        awaitTrue(() -> detail.countdownView.getText().toString().startsWith("00:04:"));
        assertTrue(detail.countdownView.getText().toString().startsWith("00:04:"));
        // The back button on the list row asks for confirmation. Idling lets the dialog appear
        // before its btn_sure is clicked.
        root.findViewById(R.id.rental_order_status_back_button).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        awaitTrue(() -> texts(root).contains("已取消"));
        assertTrue(texts(root).contains("已取消"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderInMyRentalsKeepsItsPayCloseNoteByTheCountdown() {
        place("R1", 4);
        View root = open("/myRental", RentalMyOrderListActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("待支付"));
        // The label next to the countdown must stay "距订单关闭" for an unpaid order.
        assertEquals("距订单关闭", ((TextView) root.findViewById(R.id.rental_my_order_list_bottom_status)).getText().toString());
    }

    @Test
    public void anItemIsNotOfferedOnceTheMemberRentsTheMostAllowed() {
        // 4000 points cover both points orders below. After two R1 orders, the detail page refuses
        // a third.
        server.store().userOf("13800000000").put("point", 4000);
        place("R1", 11);
        place("R1", 11);
        ARouter.newInstance().build("/rental/rentalInfoDetail").withString(RentalExtraKeys.RENTAL_ID, "R1").navigation(app);
        View root = started(RentalInfoDetailActivity.class).getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("选择租借地点"));
        find(root, "选择租借地点").performClick();
        assertEquals("已达到可租借数量上限", ShadowToast.getTextOfLatestToast());
        // With the limit reached, no place picker dialog is made, only the toast.
        assertNull(ShadowDialog.getLatestDialog());
    }

    <T extends Activity> T started(Class<T> type) {
        // Takes the next recorded intent and checks that it exists and targets the given class. It
        // then builds the page with setup(), which runs create, start and resume and makes the
        // page visible.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    <T extends Activity> T open(String path, Class<T> type) {
        // Routes the path and builds a page from the recorded intent. Unlike started, it does not
        // check the intent's target class.
        ARouter.newInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(path, intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the list row that shows the text. */
    public static void clickRow(View root, String text) {
        // find returns null when no view shows the text, and the climb then throws. The climb
        // stops at the RecyclerView's direct child, the row, which is clicked.
        View view = find(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work the click posted to the main looper before the caller looks at the
        // result.
        ShadowLooper.idleMainLooper();
    }

    public static View find(View view, String text) {
        // The search is depth first, in child order, and needs an exact match of the whole text.
        // It returns the first match found, or null if none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void awaitTrue(BooleanSupplier condition) {
        // held keeps the last result the loop checked. If the condition is true at once, the loop
        // body never runs.
        boolean held = false;
        // Each round advances the main looper's clock by 50 ms and then sleeps 50 ms of real time,
        // so replies from the stub server's threads can arrive. The whole wait is capped at 10 s
        // of wall time.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !(held = condition.getAsBoolean()); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, without the final check.
                return;
            }
        }
        // One last check after the time runs out catches a condition that became true during the
        // final sleep.
        if (!held && !condition.getAsBoolean()) {
            throw new AssertionError("still false after 10 s");
        }
    }
}
