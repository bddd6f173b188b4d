/*
 * Robolectric tests that drive an event's detail page against a stub server started fresh for each
 * test. Each test seeds events in the server's store, signs a member in and opens the detail by
 * its route. It then waits for the page's load to fill eventData and taps through the sign-up page
 * and its dialogs. Results are checked both in the server's recorded sign-ups and on the open
 * pages. tearDown destroys the opened activities first, then stops the server.
 */
package com.melretec.mixcevent;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.decodedQr;
import static com.zenvono.myapplication.MetroTestSupport.destroyOpened;
import static com.zenvono.myapplication.MetroTestSupport.openUntilTearDown;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cysalix.stubserver.EventRoutes;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.mixcevent.activity.EventResultActivity;
import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;
import com.melretec.mixcevent.activity.MallEventSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/** An event's detail (/eventDetail) shows the event; its sign-up page signs the member up. */
@RunWith(RobolectricTestRunner.class)
public class MallEventDetailInfoActivityTest {

    /**
     * Holds the events, sign-ups and tokens that the tests seed and inspect.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        destroyOpened();
        EventsPartTests.stopServer(server);
    }

    /** Two members each tap 立即报名 on an event of the mall: each ticket shows the member's own code, and its picture is a QR code of that code. */
    @Test
    public void showsTheEventAndSignsUp() throws Exception {
        // The test keeps this one list and polls it below, so it relies on the server appending
        // new sign-ups to this same list.
        List<Map<String, Object>> signUps = EventRoutes.of(server.store()).signUps;
        // Each row is mobile, event id and title. The second pass checks that a second member gets
        // a ticket with their own code, not the first member's.
        for (String[] c : List.of(new String[] {"13800000000", "E2801", "冬日手作课"}, new String[] {"13900000000", "E2802", "亲子烘焙课"})) {
            String mobile = c[0];
            // an event of the mall whose sign-up is open now and ends as it begins tomorrow
            EventListMainFragmentTest.event(server, c[1], c[2], LocalDateTime.now().plusDays(1), LocalDateTime.now().plusDays(2));
            TestBackend.signIn(server, mobile);
            // The event data arrives after the page opens, so nothing on it is read until
            // eventData is set.
            MallEventDetailInfoActivity detail = EventsPartTests.open("/eventDetail?eventId=" + c[1]);
            awaitTrue(() -> detail.eventData != null);
            assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of(c[2], "L3 活动中庭")));

            // the member taps the shown, enabled 立即报名
            assertEquals("立即报名", detail.giftStateView.getText().toString());
            assertTrue(detail.giftStateView.isShown() && detail.giftStateView.isClickable());
            detail.giftStateView.performClick();
            // Robolectric only records the intent the tap started, so the sign-up page is built
            // from that intent by hand.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            MallEventSignActivity sign = Robolectric.buildActivity(MallEventSignActivity.class, intent).setup().get();
            ((EditText) sign.findViewById(R.id.et_confirm_name)).setText("王小明");
            ((EditText) sign.findViewById(R.id.et_confirm_phone)).setText(mobile);
            sign.findViewById(R.id.tv_confirm).performClick();
            // Tapping tv_confirm shows a confirm dialog, and its btn_sure sends the sign-up.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

            awaitTrue(() -> signUps.stream().anyMatch(s -> mobile.equals(s.get("mobile"))));
            // Reading the list's last entry assumes the newest sign-up is appended at the end; in
            // the second pass that is the second member's.
            assertEquals("王小明", signUps.get(signUps.size() - 1).get("participant"));

            // the success dialog's button opens the ticket of the sign-up
            awaitTrue(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查看票券"));
            // The success dialog reuses the btn_sure id, and here that button starts the ticket
            // page.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            Intent ticketIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // openUntilTearDown keeps the ticket page alive until destroyOpened runs in tearDown.
            EventResultActivity ticket = openUntilTearDown(EventResultActivity.class, ticketIntent);
            awaitTrue(() -> texts(ticket.getWindow().getDecorView()).contains("王小明"));
            assertTrue(texts(ticket.getWindow().getDecorView()).contains(c[2]));
            // couponNo is the code the server gave this sign-up, so the ticket must show that
            // exact value.
            assertEquals(signUps.get(signUps.size() - 1).get("couponNo"), ticket.redeemCodeView.getText().toString());
            // its picture is a QR code of the code shown
            assertEquals(ticket.redeemCodeView.getText().toString(), decodedQr(ticket.qrCodeImage));
            // the detail learnt of the sign-up
            assertEquals(1, detail.eventData.getIsSignUp());
        }
    }

    /** Signing up on one event's detail leaves another event's detail, open beneath it, as it was. */
    @Test
    public void aSignUpLeavesAnotherEventsDetailAsItWas() throws Exception {
        EventListMainFragmentTest.event(server, "E2801", "冬日手作课", LocalDateTime.now().plusDays(1), LocalDateTime.now().plusDays(2));
        EventListMainFragmentTest.event(server, "E2802", "亲子烘焙课", LocalDateTime.now().plusDays(1), LocalDateTime.now().plusDays(2));
        TestBackend.signIn(server, "13800000000");
        // The page opened first stays beneath the second, which is the one that signs up.
        MallEventDetailInfoActivity other = EventsPartTests.open("/eventDetail?eventId=E2801");
        MallEventDetailInfoActivity detail = EventsPartTests.open("/eventDetail?eventId=E2802");
        awaitTrue(() -> other.eventData != null && detail.eventData != null);
        // Taken before the sign-up so it can be compared once the other page has had the chance to
        // update.
        int count = other.eventData.getSignUpCount();
        detail.giftStateView.performClick();
        MallEventSignActivity sign = Robolectric.buildActivity(MallEventSignActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) sign.findViewById(R.id.et_confirm_name)).setText("王小明");
        ((EditText) sign.findViewById(R.id.et_confirm_phone)).setText("13800000000");
        sign.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Waiting for this page's own flag shows the sign-up's outcome has arrived before the
        // other page is checked.
        awaitTrue(() -> detail.eventData.getIsSignUp() == 1);
        assertEquals(0, other.eventData.getIsSignUp());
        assertEquals(count, other.eventData.getSignUpCount());
    }
}
