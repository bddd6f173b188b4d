package com.melretec.mixcevent;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.openUntilTearDown;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.EventRoutes;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.comment.EventsPartTests;
import com.melretec.mixcevent.activity.EventResultActivity;
import com.melretec.mixcevent.activity.IdeaEventApplyRefundActivity;
import com.melretec.mixcevent.activity.MyIdeaEventListActivity;

import com.melretec.groupbuy.activity.PayTypeSelectActivity;
import com.zenvono.myapplication.MetroTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** My class orders (/myEvent): the tabs list the member's orders and event sign-ups; cancelling or refunding one moves it between tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyIdeaEventListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        MetroTestSupport.destroyOpened();
        EventsPartTests.stopServer(server);
    }

    /** A class order of the member, paid by money, in the given state (CreativeEventModel's status). */
    private Map<String, Object> order(int status) {
        Map<String, Object> order = new HashMap<>(Map.of("couponNo", "IC7001", "orderNo", "IO7001", "eventId", "I5001",
                "mobile", "13800000000", "participant", "王小明", "participantMobileNo", "13800000000",
                "eventSessionId", "I5001-1", "numb", "1", "payType", "4", "status", status));
        order.put("timeOutStamp", System.currentTimeMillis() / 1000 + 900);
        order.put("createTime", "2026-12-15 10:00:00");
        EventRoutes.of(server.store()).ideaOrders.add(order);
        return order;
    }

    @Test
    public void listsOrdersAndCancelsOneWaitingForPayment() throws Exception {
        IdeaClassTest.loginWithPoints(server, 0);
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        order(1);

        MyIdeaEventListActivity page = EventsPartTests.open("/myEvent");
        page.contentViewPager.setCurrentItem(1);
        View waitPay = page.fragments.get(1).getView();
        awaitTrue(() -> laidOutTexts(waitPay).contains("陶艺体验课"));
        assertTrue(laidOutTexts(waitPay).contains("待付款"));

        waitPay.findViewById(R.id.tv_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        awaitTrue(() -> Integer.valueOf(0).equals(EventRoutes.of(server.store()).ideaOrders.get(0).get("status")));
        assertEquals(0, EventRoutes.of(server.store()).ideaOrders.get(0).get("status"));
        awaitTrue(() -> page.fragments.get(1).items.isEmpty());
        assertTrue(page.fragments.get(1).items.isEmpty());
        // the all tab reloads and shows the order cancelled
        View all = page.fragments.get(0).getView();
        awaitTrue(() -> laidOutTexts(all).contains("已取消"));
        assertTrue(laidOutTexts(all).contains("已取消"));
    }

    /** A refund needs a reason and goes back the way the order was paid (Alipay); once applied, the paid order leaves the
     * unused tab and shows among the refunds. */
    @Test
    public void refundNeedsAReasonAndMovesTheOrderToRefunds() throws Exception {
        IdeaClassTest.loginWithPoints(server, 0);
        Map<String, Object> order = order(2);
        order.put("payType", "3");
        MyIdeaEventListActivity page = EventsPartTests.open("/myEvent");
        page.contentViewPager.setCurrentItem(2);
        View unused = page.fragments.get(2).getView();
        awaitTrue(() -> laidOutTexts(unused).contains("申请退款"));
        unused.findViewById(R.id.tv_apply_refund).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IdeaEventApplyRefundActivity refund = Robolectric.buildActivity(IdeaEventApplyRefundActivity.class, intent).setup().get();
        assertEquals("原路退回支付宝", refund.returnTypeText.getText().toString());

        refund.onApplyRefund(null);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order.get("status"));

        refund.onItemClick(1);
        refund.onApplyRefund(null);
        awaitTrue(() -> Integer.valueOf(6).equals(order.get("status")));
        assertEquals("报名信息填写错误", order.get("reasonContent"));
        // the result page it opens is the order's refund
        assertTrue(servedPage("h5/event/idea/refundResult?").contains("退款单号 RFIO7001"));
        awaitTrue(() -> page.fragments.get(2).items.isEmpty());
        assertTrue(page.fragments.get(2).items.isEmpty());
        page.contentViewPager.setCurrentItem(3);
        View refunds = page.fragments.get(3).getView();
        awaitTrue(() -> laidOutTexts(refunds).contains("退款中"));
        assertTrue(laidOutTexts(refunds).contains("退款中"));
        // its 退款详情 opens the refund's page: the reason and its state
        refunds.findViewById(R.id.tv_refund_detail).performClick();
        String detail = servedPage("h5/event/idea/coupon?");
        assertTrue(detail, detail.contains("退款原因 报名信息填写错误</p><p>退款中"));
        // once the order is gone, its page says so
        EventRoutes.of(server.store()).ideaOrders.remove(order);
        refunds.findViewById(R.id.tv_refund_detail).performClick();
        assertTrue(servedPage("h5/event/idea/coupon?").contains("订单不存在"));
    }

    /** The page the app opened next: its url is the path's with the member's token and the order's couponNo; the page the
     * server serves there (the host UrlConstants read when first used may be an earlier server's). */
    private String servedPage(String path) throws Exception {
        awaitTrue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String url = ((BannerModel) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("model")).getUrl();
        assertTrue(url, url.contains("/" + path + "token=" + server.store().tokens.keySet().iterator().next() + "&couponNo=IC7001&type=1"));
        return TestBackend.page(server.baseUrl() + url.substring(url.indexOf(path)));
    }

    /** Each state shows the label the class's code page gives it: 10 paid, 8 refunding, 9 void; the refunds tab lists 8 alone. */
    @Test
    public void ordersShowTheLabelsOfTheirStates() throws Exception {
        IdeaClassTest.loginWithPoints(server, 0);
        order(10);
        order(8);
        order(9);
        MyIdeaEventListActivity page = EventsPartTests.open("/myEvent");
        View all = page.fragments.get(0).getView();
        awaitTrue(() -> laidOutTexts(all).contains("已失效"));
        assertTrue(laidOutTexts(all).containsAll(List.of("已付款", "退款中", "已失效")));
        page.contentViewPager.setCurrentItem(3);
        awaitTrue(() -> page.fragments.get(3).items.size() == 1);
        assertEquals(8, page.fragments.get(3).items.get(0).getStatus());
    }

    /** An event the member signed up for is listed too, unused; its 查看券码 opens the sign-up's ticket. */
    @Test
    public void anEventSignUpIsListedAndOpensItsTicket() throws Exception {
        IdeaClassTest.loginWithPoints(server, 0);
        EventRoutes.of(server.store()).signUps.add(new HashMap<>(Map.of("couponNo", "EC3001", "eventId", "E2001", "mobile", "13800000000",
                "participant", "王小明", "participantMobileNo", "13800000000", "eventSessionId", "E2001-1", "numb", "1")));
        MyIdeaEventListActivity page = EventsPartTests.open("/myEvent");
        page.contentViewPager.setCurrentItem(2);
        View unused = page.fragments.get(2).getView();
        awaitTrue(() -> laidOutTexts(unused).contains("周末亲子手工课"));
        unused.findViewById(R.id.tv_view_code).performClick();
        EventResultActivity ticket = openUntilTearDown(EventResultActivity.class, awaitStarted(EventResultActivity.class));
        awaitTrue(() -> "EC3001".equals(ticket.redeemCodeView.getText().toString()));
    }

    /** Paying a waiting order again fetches its pay types and opens the group-buying part's picker (/groupbuy/payType). */
    @Test
    public void payingAgainOpensThePayTypePicker() throws Exception {
        IdeaClassTest.loginWithPoints(server, 0);
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        order(1);
        MyIdeaEventListActivity page = EventsPartTests.open("/myEvent");
        page.contentViewPager.setCurrentItem(1);
        View waitPay = page.fragments.get(1).getView();
        awaitTrue(() -> laidOutTexts(waitPay).contains("陶艺体验课"));

        waitPay.findViewById(R.id.tv_go_pay).performClick();
        awaitTrue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayTypeSelectActivity.class.getName(), picker.getComponent().getClassName());
    }
}
