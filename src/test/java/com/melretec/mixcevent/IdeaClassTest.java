/*
 * Starts the stub backend with mall 1102A001 and drives the creative-class screens through their
 * activities, fragments and public fields, while reading the server's store to check what the app
 * sent. Sign-up goes from the list or the detail page to the sign activity, through the confirm
 * dialog or the pay-type picker, to a success dialog whose button opens the code page.
 * loginWithPoints keeps the point balance the same on the app and in the server's user record, so
 * point deductions can be checked on the server side. The last test calls the sign-up presenter's
 * price methods directly, with no screens involved.
 */
package com.melretec.mixcevent;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.decodedQr;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MallService;
import com.cysalix.stubserver.EventRoutes;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.comment.EventsPartTests;
import com.melretec.main.restful.MallInfoRestful;
import com.melretec.mixcevent.activity.IdeaClassActivity;
import com.melretec.mixcevent.activity.IdeaClassDetailActivity;
import com.melretec.mixcevent.activity.IdeaEventOrderResultActivity;
import com.melretec.mixcevent.activity.IdeaEventPayTypeSelectActivity;
import com.melretec.mixcevent.activity.IdeaEventSignActivity;
import com.melretec.mixcevent.fragment.IdeaClassFragment;
import com.melretec.mixcevent.presenter.IdeaEventSignUpPresenter;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Creative classes: the list (/event/idea), a class's detail, sign-up with points and the class's code. */
@RunWith(RobolectricTestRunner.class)
public class IdeaClassTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    /** Signed in with the points given, on the app and at the server. */
    static void loginWithPoints(StubServer server, int points) {
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(server.store().login("13800000000"));
        server.store().userOf("13800000000").put("point", points);
        user.setMobile("13800000000");
        user.setPoint(points);
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
    }

    @Test
    public void signsUpForAClassWithPointsAndShowsItsCode() throws Exception {
        loginWithPoints(server, 1000);
        IdeaClassFragment list = (IdeaClassFragment) EventsPartTests.showFragment("/event/idea");
        // The wait targets the closed class's name, which comes after the past-classes head. Once
        // it shows up, the open class above it is in the rows too.
        awaitTrue(() -> laidOutTexts(list.getView()).contains("插花入门课"));
        List<String> rows = laidOutTexts(list.getView());
        // the closed class comes under the past-classes head
        assertTrue(rows.indexOf("往期课堂") > rows.indexOf("陶艺体验课"));
        assertTrue(rows.indexOf("往期课堂") < rows.indexOf("插花入门课"));

        // Item 0 is the open class, 陶艺体验课, as the detail check below confirms.
        list.onItemSelected(0, list.items.get(0));
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaClassDetailActivity detail = Robolectric.buildActivity(IdeaClassDetailActivity.class, detailIntent).setup().get();
        awaitTrue(() -> detail.eventData != null);
        assertEquals("陶艺体验课", detail.eventData.getEventSubject());

        detail.onSignAction(null);
        Intent signIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaEventSignActivity sign = Robolectric.buildActivity(IdeaEventSignActivity.class, signIntent).setup().get();
        ((EditText) sign.findViewById(R.id.cet_participant_name)).setText("王小明");
        ((EditText) sign.findViewById(R.id.cet_participant_phone)).setText("13800000000");
        // Confirming opens a dialog, and clicking its btn_sure is what sends the order.
        sign.onComfirmClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        List<Map<String, Object>> orders = EventRoutes.of(server.store()).ideaOrders;
        awaitTrue(() -> !orders.isEmpty());
        // payType "10" marks this order as paid with points. 1000 points less the 200-point price
        // leaves 800 on the server.
        assertEquals("10", orders.get(0).get("payType"));
        assertEquals("王小明", orders.get(0).get("participant"));
        assertEquals(800, server.store().userOf("13800000000").get("point"));

        // the success dialog opens the class's code
        awaitTrue(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查看票券"));
        IdeaEventOrderResultActivity code = openCodePage();
        // The code page must show the coupon number the server gave the order, the participant and
        // the points price.
        assertTrue(shownTexts(code.getWindow().getDecorView()).containsAll(List.of((String) orders.get(0).get("couponNo"), "王小明", "200积分")));
        // a new points order is paid and unused: no "used" label over its code
        assertEquals(View.GONE, code.codeStateText.getVisibility());
        // its picture is a QR code of the code shown
        assertEquals(code.redeemCodeText.getText().toString(), decodedQr(code.codeImageView));
    }

    /**
     * Without points enough the form pays by money: the picker lists the pay types, the order waits for payment, an unpaid
     * payment is an error; once the pay stand-in answers paid, the next order is paid and its code page shows its code and price.
     */
    @Test
    public void signsUpByMoneyWhenPointsFallShort() throws Exception {
        loginWithPoints(server, 0);
        IdeaClassDetailActivity detail = EventsPartTests.open("/event/idea/detail?eventId=I5001");
        awaitTrue(() -> detail.eventData != null);
        detail.onSignAction(null);
        Intent signIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaEventSignActivity sign = Robolectric.buildActivity(IdeaEventSignActivity.class, signIntent).setup().get();
        // With zero points, the sign activity opens in pay mode 2 and sends the order to the
        // pay-type picker instead of the dialog.
        assertEquals(2, sign.payMode);
        ((EditText) sign.findViewById(R.id.cet_participant_name)).setText("王小明");
        ((EditText) sign.findViewById(R.id.cet_participant_phone)).setText("13800000000");
        sign.onComfirmClick(null);

        // peek waits for the picker's start without taking its intent off the queue, and the next
        // line takes it.
        awaitTrue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pickerIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaEventPayTypeSelectActivity picker = Robolectric.buildActivity(IdeaEventPayTypeSelectActivity.class, pickerIntent).setup().get();
        // The picker lists three pay types. Child 1 is clicked, and the server records the
        // resulting order's payType as "3".
        assertEquals(3, picker.payTypeContainer.getChildCount());
        assertTrue(texts(picker.payTypeContainer).contains("支付宝"));
        picker.payTypeContainer.getChildAt(1).performClick();
        picker.onPayClick(null);
        // The picker's result is handed to the sign activity by hand, as the return from a started
        // activity.
        shadowOf(sign).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        List<Map<String, Object>> orders = EventRoutes.of(server.store()).ideaOrders;
        awaitTrue(() -> !orders.isEmpty());
        assertEquals("3", orders.get(0).get("payType"));
        awaitTrue(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the first order keeps status 1.
        assertEquals(1, orders.get(0).get("status"));

        // Sets the result status the next PayTask call reports. The second order below ends with
        // status 2.
        PayTask.setNextResultStatus("9000");
        sign.onComfirmClick(null);
        awaitTrue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaEventPayTypeSelectActivity picker2 = Robolectric.buildActivity(IdeaEventPayTypeSelectActivity.class, again).setup().get();
        picker2.payTypeContainer.getChildAt(1).performClick();
        picker2.onPayClick(null);
        shadowOf(sign).receiveResult(again, Activity.RESULT_OK, shadowOf(picker2).getResultIntent());
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查看票券"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查看票券"));
        // The second attempt creates a new order (index 1) rather than reusing the first, which
        // keeps status 1.
        assertEquals(2, orders.get(1).get("status"));
        assertEquals(1, orders.get(0).get("status"));
        IdeaEventOrderResultActivity code = openCodePage();
        // The code page for the money order shows its coupon number and the price "¥30" instead of
        // a points price.
        assertTrue(shownTexts(code.getWindow().getDecorView()).containsAll(List.of((String) orders.get(1).get("couponNo"), "¥30")));
        assertEquals(code.redeemCodeText.getText().toString(), decodedQr(code.codeImageView));
    }

    /** The success dialog's 查看票券: the code page once its order came. */
    private static IdeaEventOrderResultActivity openCodePage() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaEventOrderResultActivity code = Robolectric.buildActivity(IdeaEventOrderResultActivity.class, intent).setup().get();
        awaitTrue(() -> code.orderDetail != null);
        return code;
    }

    /** The mall's class categories head the list and are the tabs of the categories page, which lists each category's classes;
     * another mall lists none of them. */
    @Test
    public void categoriesPageShowsTheMallsCategories() throws Exception {
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        // The mall info is requested, and the test waits until the mall service holds a module
        // list before it shows the class list.
        MallInfoRestful.newInstance().getMallInfo();
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        awaitTrue(() -> mallService.getModuleList() != null);
        try {
            // the list's head shows the categories; a category opens its page
            IdeaClassFragment list = (IdeaClassFragment) EventsPartTests.showFragment("/event/idea");
            awaitTrue(() -> list.headerView != null);
            // The head shows both category names, 手作 and 花艺.
            assertTrue(texts(list.headerView).containsAll(List.of("手作", "花艺")));
            // bg_icon1 opens the categories page, whose title row lists the same categories.
            list.headerView.findViewById(R.id.bg_icon1).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            IdeaClassActivity page = Robolectric.buildActivity(IdeaClassActivity.class, intent).setup().get();
            assertTrue(texts(page.titleView).containsAll(List.of("手作", "花艺")));
            // The first category's page lists 陶艺体验课 but not 插花入门课, so each category lists only its
            // own classes.
            View first = page.fragments.get(0).getView();
            awaitTrue(() -> laidOutTexts(first).contains("陶艺体验课"));
            assertFalse(laidOutTexts(first).contains("插花入门课"));
            // another mall lists none of this mall's classes
            BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A002");
            IdeaClassFragment other = (IdeaClassFragment) EventsPartTests.showFragment("/event/idea");
            awaitTrue(() -> texts(other.getView()).contains("暂无课堂"));
            assertFalse(laidOutTexts(other.getView()).contains("陶艺体验课"));
        } finally {
            // Runs even when an assertion fails, so mallNo and mallInfModel don't carry over to
            // later tests.
            BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").remove("mallInfModel").commit();
        }
    }

    /** The detail's action follows the class: closed classes can't be signed up for, a class the member signed up for says so. */
    @Test
    public void detailActionFollowsTheClassState() throws Exception {
        loginWithPoints(server, 1000);
        // I5002 is closed, so its action reads 已结束, the button is disabled and the status view is
        // shown.
        IdeaClassDetailActivity closed = EventsPartTests.open("/event/idea/detail?eventId=I5002");
        awaitTrue(() -> closed.eventData != null);
        assertEquals("已结束", closed.actionButton.getText().toString());
        assertFalse(closed.actionButton.isEnabled());
        assertEquals(View.VISIBLE, closed.statusView.getVisibility());

        // An order with status 3 for I5001 and this member's mobile is put straight into the
        // server's store. The detail page then reads 已报名 with a disabled button.
        EventRoutes.of(server.store()).ideaOrders.add(new java.util.HashMap<>(Map.of("couponNo", "IC7001", "orderNo", "IO7001",
                "eventId", "I5001", "mobile", "13800000000", "numb", "1", "payType", "10", "status", 3)));
        IdeaClassDetailActivity signed = EventsPartTests.open("/event/idea/detail?eventId=I5001");
        awaitTrue(() -> signed.eventData != null);
        assertEquals("已报名", signed.actionButton.getText().toString());
        assertFalse(signed.actionButton.isEnabled());
        // The page also shows 剩余11个名额, the class's remaining places.
        assertTrue(texts(signed.getWindow().getDecorView()).contains("剩余11个名额"));
    }

    /** The price rule: a free place makes one person's price; without one the price is per person, in points when they suffice. */
    @Test
    public void priceIsPerPersonUnlessAFreePlaceAndInPointsWhenTheySuffice() {
        // The member has 500 points. The presenter is built with two null arguments and an empty
        // detail, and the session's prices are 200 points or 30 in money per person.
        loginWithPoints(server, 500);
        IdeaClassDetailResultData detail = new IdeaClassDetailResultData();
        IdeaEventSignUpPresenter presenter = new IdeaEventSignUpPresenter(null, null, detail);
        MallEventDetailResultData.EventSession session = detail.new EventSession();
        ReflectionHelpers.setField(session, "memberPoint", "200");
        ReflectionHelpers.setField(session, "memberMoney", "30");

        // Two people at 200 points each cost 400 points, which 500 covers, so the price is in
        // points.
        assertEquals("400", presenter.calculatePrice(session, 2, 1));
        assertTrue(presenter.isEnoughPoints());
        // Three people would cost 600 points, more than 500, so the price falls back to money: 3 ×
        // 30 gives "90.0". The points price is still kept as "600".
        assertEquals("90.0", presenter.calculatePrice(session, 3, 1));
        assertFalse(presenter.isEnoughPoints());
        assertEquals("600", presenter.getPointsPrice());
        // With 0 as the third argument, the same three people give "600" even though 500 points
        // fall short.
        assertEquals("600", presenter.calculatePrice(session, 3, 0));

        ReflectionHelpers.setField(session, "freeNumber", 1);
        // With one free place the price is for one person: 200 points, which 500 covers, and the
        // money price becomes "30.0".
        assertEquals("200", presenter.calculatePrice(session, 3, 1));
        assertEquals("30.0", presenter.getMoneyPrice());
    }
}
