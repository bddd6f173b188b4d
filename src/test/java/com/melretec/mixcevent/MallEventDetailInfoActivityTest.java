package com.melretec.mixcevent;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cysalix.mixc.SignUpEventView;
import com.cysalix.stubserver.EventRoutes;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.mixcevent.activity.EventResultActivity;
import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;
import com.melretec.mixcevent.activity.MallEventSignActivity;
import com.melretec.mixcevent.presenter.EventDeletePresenter;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An event's detail (/eventDetail) shows the event; its sign-up page signs the member up; a member deletes only their own ticket. */
@RunWith(RobolectricTestRunner.class)
public class MallEventDetailInfoActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
    }

    @Test
    public void showsTheEventAndSignsUp() throws Exception {
        TestBackend.signIn(server, "13800000000");
        MallEventDetailInfoActivity detail = EventsPartTests.open("/eventDetail?eventId=E2001");
        awaitTrue(() -> detail.eventData != null);
        assertEquals("周末亲子手工课", detail.eventData.getEventSubject());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("L3 活动中庭"));

        detail.goToSignUp();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MallEventSignActivity sign = Robolectric.buildActivity(MallEventSignActivity.class, intent).setup().get();
        ((EditText) sign.findViewById(R.id.et_confirm_name)).setText("王小明");
        ((EditText) sign.findViewById(R.id.et_confirm_phone)).setText("13800000000");
        sign.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        awaitTrue(() -> !EventRoutes.of(server.store()).signUps.isEmpty());
        assertEquals("王小明", EventRoutes.of(server.store()).signUps.get(0).get("participant"));

        // the success dialog's button opens the ticket of the sign-up
        awaitTrue(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查看票券"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Intent ticketIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EventResultActivity ticket = Robolectric.buildActivity(EventResultActivity.class, ticketIntent).setup().get();
        awaitTrue(() -> texts(ticket.getWindow().getDecorView()).contains("王小明"));
        assertTrue(texts(ticket.getWindow().getDecorView()).contains("周末亲子手工课"));
        // the detail learnt of the sign-up
        assertEquals(1, detail.eventData.getIsSignUp());
    }

    @Test
    public void deletesOnlyTheMembersOwnTicket() throws Exception {
        TestBackend.signIn(server, "13800000000");
        java.util.List<java.util.Map<String, Object>> signUps = EventRoutes.of(server.store()).signUps;
        signUps.add(Store.map("couponNo", "EC3001", "eventId", "E2001", "mobile", "13900000001"));
        signUps.add(Store.map("couponNo", "EC3002", "eventId", "E2001", "mobile", "13800000000"));
        java.util.List<String> answers = new java.util.ArrayList<>();
        EventDeletePresenter delete = new EventDeletePresenter(new SignUpEventView() {
            public void showSignUpError(String message) {
                answers.add(message);
            }

            public void showSignUpSuccess(SignUpEventResultData data) {
                answers.add("deleted " + data.getCouponNo());
            }
        });
        SignUpEventResultData ticket = new SignUpEventResultData();
        ticket.setCouponNo("EC3001");
        delete.requestDelete(ticket);
        awaitTrue(() -> answers.size() == 1);
        ticket.setCouponNo("EC3002");
        delete.requestDelete(ticket);
        awaitTrue(() -> answers.size() == 2);
        // another member's ticket is not found and stays; the member's own is gone
        assertEquals(java.util.List.of("票券不存在", "deleted EC3002"), answers);
        assertEquals(java.util.List.of("EC3001"), signUps.stream().map(s -> s.get("couponNo")).toList());
    }
}
