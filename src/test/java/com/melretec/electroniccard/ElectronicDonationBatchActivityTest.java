/*
 * Tests giving a points card to another member. setUp starts a stub server with a signed-in
 * member, registers the friend's account and sets the member's pay password through a direct HTTP
 * call. donate walks through card selection, the donation page, the friend-confirmation dialog and
 * the password dialog, then returns the donation page without waiting. The tests then check either
 * the success status page or the wrong-password dialog.
 */
package com.melretec.electroniccard;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cysalix.mixc.AppPrefs;
import com.cysalix.stubserver.StubServer;
import com.melretec.electroniccard.activity.ElectronicDonationActivity;
import com.melretec.electroniccard.activity.ElectronicDonationBatchActivity;
import com.melretec.electroniccard.activity.ElectronicDonationStatusActivity;
import com.melretec.park.ParkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** Gift cards: the member picks usable points cards, names a friend by phone, confirms with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicDonationBatchActivityTest {

    private static final String FRIEND = "13900000009";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ParkTestSupport.startWithMember("13800000000");
        // The friend must have an account so that the phone lookup in donate finds a member to
        // show.
        server.store().login(FRIEND);
        String token = AppPrefs.getToken(RuntimeEnvironment.getApplication());
        // Calls the stub's setPwd endpoint with the member's token, setting the password to
        // 123456. Reading the whole body makes sure the request has completed before any test
        // runs, and try-with-resources closes the stream.
        try (InputStream in = new URL(server.baseUrl() + "v1/electronicCard/setPwd?token=" + token + "&password=123456").openStream()) {
            in.readAllBytes();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Donates with the given password and returns the donation page once the server has answered. */
    private ElectronicDonationActivity donate(String password) {
        ElectronicDonationBatchActivity batch = Robolectric.buildActivity(ElectronicDonationBatchActivity.class).setup().resume().get();
        // only cards in use can be given: the points card still to receive is left out
        awaitTrue(() -> batch.list.size() == 1);
        assertEquals(1, batch.list.size());
        // Selects the only usable card; onSureClick then starts the donation page, whose intent is
        // taken and built next.
        batch.onItemSelected(0, batch.list.get(0));
        batch.onSureClick(null);
        Intent next = shadowOf(batch).getNextStartedActivity();
        ElectronicDonationActivity donation = Robolectric.buildActivity(ElectronicDonationActivity.class, next).setup().get();
        ((EditText) donation.findViewById(R.id.et_phone)).setText(FRIEND);
        donation.onSubmitClick(null);
        // Waits for a dialog that contains tv_name, which only the friend-confirmation dialog has,
        // so an earlier dialog cannot satisfy the wait.
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name) != null);
        // The shown name ends with the last four digits of FRIEND.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("会员0009"));
        // Confirming the friend opens the password dialog, which then becomes the latest dialog
        // used below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_psw)).setText(password);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom).performClick();
        // Returns right after submitting; each caller waits for its own outcome.
        return donation;
    }

    @Test
    public void chosenCardIsGivenToFriend() {
        ElectronicDonationActivity donation = donate("123456");
        // peekNextStartedActivity is used in the wait so that the intent is not consumed before
        // getNextStartedActivity reads it.
        awaitTrue(() -> shadowOf(donation).peekNextStartedActivity() != null);
        Intent status = shadowOf(donation).getNextStartedActivity();
        assertEquals(ElectronicDonationStatusActivity.class.getName(), status.getComponent().getClassName());
        // The default of false makes a missing EXTRA_STATUS fail the check, so only an explicit
        // true passes.
        assertTrue(status.getBooleanExtra(ElectronicDonationStatusActivity.EXTRA_STATUS, false));
    }

    @Test
    public void wrongPasswordOffersToFindIt() {
        ElectronicDonationActivity donation = donate("000000");
        // A wrong password leaves the error in the latest dialog, together with an offer to find
        // the password.
        awaitTrue(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("忘记支付密码"));
    }
}
