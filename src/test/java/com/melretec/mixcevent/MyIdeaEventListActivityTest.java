package com.melretec.mixcevent;

import static com.melretec.comment.EventsPartTests.awaitTrue;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cysalix.stubserver.EventRoutes;
import com.cysalix.stubserver.StubServer;
import com.melretec.comment.EventsPartTests;
import com.melretec.mixcevent.activity.MyIdeaEventListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** My class orders (/myEvent): the tabs list the member's orders; cancelling one leaves the waiting tab. */
@RunWith(RobolectricTestRunner.class)
public class MyIdeaEventListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = EventsPartTests.startServer();
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
    }

    @Test
    public void listsOrdersAndCancelsOneWaitingForPayment() throws Exception {
        IdeaClassTest.loginWithPoints(server, 0);
        Map<String, Object> order = Map.of("couponNo", "IC7001", "orderNo", "IO7001", "eventId", "I5001",
                "mobile", "13800000000", "participant", "王小明", "participantMobileNo", "13800000000",
                "eventSessionId", "I5001-1", "numb", "1", "payType", "4", "status", 1);
        EventRoutes.of(server.store()).ideaOrders.add(new java.util.HashMap<>(order));
        EventRoutes.of(server.store()).ideaOrders.get(0).put("timeOutStamp", System.currentTimeMillis() / 1000 + 900);
        EventRoutes.of(server.store()).ideaOrders.get(0).put("createTime", "2026-12-15 10:00:00");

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
}
