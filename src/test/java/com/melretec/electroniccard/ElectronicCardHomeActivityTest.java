/*
 * Runs the e-card home, its account and card-package pages and its pay-push socket against a stub
 * server with a signed-in member. openHome routes /myECard through ARouter and builds the activity
 * from the intent that routing started, so every test enters the page the same way. The two socket
 * tests point the HOST property at a MockWebServer from payHost. That server counts socket
 * openings and either closes each one or pushes a pay answer. tearDown clears HOST and stops the
 * stub server, so later tests use the default host again.
 */
package com.melretec.electroniccard;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.electroniccard.activity.ElectronicAccountManagementActivity;
import com.melretec.electroniccard.activity.ElectronicCardHomeActivity;
import com.melretec.electroniccard.activity.ElectronicCardManagementActivity;
import com.melretec.electroniccard.activity.ElectronicSendShortMsgActivity;
import com.melretec.electroniccard.fragment.ElectronicCardPackageFragment;
import com.melretec.park.ParkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** E-card home (/myECard) with its pay codes, and the card package reached from its account page. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicCardHomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server with member 13800000000 already signed in; the cards and balances
        // asserted below come from that member's seeded data.
        server = ParkTestSupport.startWithMember("13800000000");
    }

    @After
    public void tearDown() {
        // @After also runs when a test fails, so the HOST override set by payHost is always
        // removed here.
        System.clearProperty("HOST");
        server.stop();
    }

    private ElectronicCardHomeActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the activity that navigation starts instead of launching it, so the
        // recorded intent is taken from the application's shadow and built through setup.
        ARouter.newInstance().build("/myECard").navigation(app);
        return Robolectric.buildActivity(ElectronicCardHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Balances and pay codes (in groups of four) show; a member with no pay password is asked to set one (by check code); a refresh gives a new code. */
    @Test
    public void cardsShowPayCodesAndRefresh() {
        ElectronicCardHomeActivity home = openHome();
        // Waits for three separate asynchronous loads together: the red point, the shopping card's
        // pay code and the points card's balance.
        awaitTrue(() -> home.redPointView.getVisibility() == View.VISIBLE
                && home.shoppingCardFragment.qrCodeStringView.getText().length() > 0
                && home.pointCardFragment.balanceView.getText().length() > 0);
        assertEquals("200.00", home.shoppingCardFragment.balanceView.getText().toString());
        assertEquals("100.00", home.pointCardFragment.balanceView.getText().toString());
        String code = home.shoppingCardFragment.qrCodeStringView.getText().toString();
        // The pay code must be 18 digits: 02 and two more digits, three groups of four, then two
        // digits, separated by spaces, for example "0212 3456 7890 1234 56". The code is passed as
        // the assertion message so a failure shows it.
        assertTrue(code, code.matches("02\\d{2} \\d{4} \\d{4} \\d{4} \\d{2}"));
        // Picks, among all shown dialogs, the one whose text contains the prompt to set a pay
        // password; get() fails the test if no such dialog was shown.
        Dialog askPassword = ShadowDialog.getShownDialogs().stream()
                .filter(d -> texts(d.getWindow().getDecorView()).contains("您还未设置支付密码")).findFirst().get();
        askPassword.findViewById(R.id.btn_sure).performClick();
        // Confirming the prompt starts the check-code page for a result, with the type extra set
        // to 1.
        Intent setPassword = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ElectronicSendShortMsgActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals(1, setPassword.getIntExtra("type", 0));

        home.shoppingCardFragment.refreshCodeView.performClick();
        // A refresh is async, so the test waits until the shown code differs from the one captured
        // before the click.
        awaitTrue(() -> !code.equals(home.shoppingCardFragment.qrCodeStringView.getText().toString()));
        assertNotEquals(code, home.shoppingCardFragment.qrCodeStringView.getText().toString());
    }

    /** The points card's validity is the latest of the member's points cards in use; the limit is the one kept for e-cards. */
    @Test
    public void validityFollowsTheCardsInUse() {
        // The limit stored on the server is the one the points card's limit text must show.
        server.store().eCardLimit = "3000";
        // C3 has cardStatus 0 and is left out even though its date is the latest, so the expected
        // validity is the later date of C1 and C2. Map.of gives no iteration order, so the result
        // must not depend on card order.
        server.store().eCards.put("13800000000", new java.util.LinkedHashMap<>(java.util.Map.of(
                "C1", map("cardNo", "C1", "type", 1, "cardStatus", 1, "cardBalance", "10.00", "validityDate", "2026-06-30"),
                "C2", map("cardNo", "C2", "type", 1, "cardStatus", 1, "cardBalance", "20.00", "validityDate", "2028-03-31"),
                "C3", map("cardNo", "C3", "type", 1, "cardStatus", 0, "cardBalance", "30.00", "validityDate", "2030-01-01"))));
        ElectronicCardHomeActivity home = openHome();
        awaitTrue(() -> home.pointCardFragment.limitMoneyView.getText().toString().contains("3000"));
        // The exact wording and the dotted date format are checked, not just that 3000 appears.
        assertEquals("单笔限额 3000 积分", home.pointCardFragment.limitMoneyView.getText().toString());
        assertEquals("有效期至 2028.03.31", home.pointCardFragment.validityDateView.getText().toString());
    }

    /** Account page → card package: the points cards show with their total; the card given to the member is received. */
    @Test
    public void givenCardIsReceivedInCardPackage() {
        ElectronicCardHomeActivity home = openHome();
        // Click handlers are called directly with a null view, and each next page is built from
        // the intent its predecessor started.
        home.onAccountManagementClick(null);
        ElectronicAccountManagementActivity account = Robolectric.buildActivity(ElectronicAccountManagementActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        account.onCardManagementClick(null);
        ElectronicCardManagementActivity management = Robolectric.buildActivity(ElectronicCardManagementActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        androidx.viewpager.widget.ViewPager pager = management.findViewById(R.id.trade_record_viewpager);
        // The fragment is then found by its electronicType argument of 1, not by pager position.
        pager.setCurrentItem(1);
        ElectronicCardPackageFragment points = (ElectronicCardPackageFragment) management.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f.getArguments().getInt("electronicType") == 1).findFirst().get();
        // Two points cards are expected; the one at index 1 is the card given to the member that
        // is still to be received.
        awaitTrue(() -> points.items.size() == 2);
        assertEquals("100.00", points.balanceView.getText().toString());

        // The receive dialog is the latest one shown, so its confirm button is found on
        // ShadowDialog.getLatestDialog().
        points.showReceiveDialog(points.items.get(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        awaitTrue(() -> points.items.get(1).getCardStatus() == 1);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After receiving, the total is expected as "150.0", a different format from the "100.00"
        // shown on load.
        assertEquals("150.0", points.balanceView.getText().toString());
    }

    /** A pay answer pushed on the host's socket shows as a dialog with the amount paid. */
    @Test
    public void payPushShowsAmountPaid() throws Exception {
        // With closed set to 0, the first connection already receives the pay answer.
        MockWebServer socket = payHost(new AtomicInteger(), 0);
        openHome();
        awaitTrue(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("支付成功")));
        Dialog paid = ShadowDialog.getShownDialogs().stream().filter(d -> texts(d.getWindow().getDecorView()).contains("支付成功")).findFirst().get();
        // The dialog text must show the amount from extraParams after the currency sign, with the
        // merchant content on the next line.
        assertTrue(texts(paid.getWindow().getDecorView()).contains("￥12.50\n商户：一楼咖啡"));
        socket.shutdown();
    }

    /** The host closes the socket (say on a restart): the page connects again and still shows the next pay answer. */
    @Test
    public void payPushArrivesAfterTheHostClosesTheSocket() throws Exception {
        AtomicInteger opened = new AtomicInteger();
        // With closed set to 1, the first connection is closed with code 1001 and only the
        // reconnection receives the pay answer.
        MockWebServer socket = payHost(opened, 1);
        ElectronicCardHomeActivity home = openHome();
        // the page waits 2 s before it connects again
        awaitTrue(() -> {
            // Each poll advances the main looper by 2 seconds, so the page's reconnect delay
            // passes without a real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("支付成功"));
        });
        // Exactly two openings are expected: the one the host closed and the single reconnection.
        assertEquals(2, opened.get());
        home.messagePresenter.onDestroy();
        socket.shutdown();
    }

    /** A host whose socket closes its first {@code closed} connections and sends a pay answer on the next ones; the
     * page's other requests to the same host get an empty answer. */
    private static MockWebServer payHost(AtomicInteger opened, int closed) throws Exception {
        MockWebServer socket = new MockWebServer();
        socket.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path that does not start with /websocket gets a 404 with no body; socket
                // paths are upgraded to a WebSocket.
                return !request.getPath().startsWith("/websocket") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        // The count includes this opening. Openings numbered up to closed are
                        // shut; for example, with closed = 1, opening 1 is closed and opening 2 is
                        // sent the answer.
                        if (opened.incrementAndGet() <= closed) {
                            webSocket.close(1001, "restart");
                        } else {
                            // extraParams is itself a JSON string holding payAmount, hence the
                            // double escaping; code 0 and the content line make up the rest of the
                            // push.
                            webSocket.send("{\"code\":0,\"content\":\"商户：一楼咖啡\",\"extraParams\":\"{\\\"payAmount\\\":\\\"12.50\\\"}\"}");
                        }
                    }
                });
            }
        });
        socket.start();
        // HOST is pointed at the mock server's /api/ URL, so the page's requests and its socket go
        // to this host.
        System.setProperty("HOST", socket.url("/api/").toString());
        return socket;
    }
}
