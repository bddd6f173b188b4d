/*
 * Tests the card pages against a StubServer with a signed-in member. The first test seeds two
 * cards in the member's stored record, taps the unbound one, and checks the toast, the saved card
 * number and the store's flag. The second only opens the binding page's mall picker and checks it
 * ends its own setup.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.user.activity.BindCardMallSelectViewActivity;
import com.melretec.user.activity.CardBindingActivity;
import com.melretec.user.activity.CardSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Card select: the member's cards (v1/memberCard/myCardList); a tap on another card binds it
 * (v1/memberCard/bindCardAuto) and its number is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSelectTest {

    /**
     * Started and signed in during setUp; tearDown clears the user info and saved card number
     * before stopping it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000012");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "cardNumber", "");
        TestBackend.stop(server);
    }

    @Test
    public void tappedCardIsBound() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> user = server.store().userOf("13800000012");
        // Card 8000001 starts bound and 8000002 unbound; the list is a mutable ArrayList so the
        // server can flip a card's flag in place.
        user.put("cards", new ArrayList<>(List.of(
                Store.map("cardNumber", "8000001", "cardLevel", "POINT_CARD", "isBingding", 1),
                Store.map("cardNumber", "8000002", "cardLevel", "COMMON_CARD", "isBingding", 0))));
        CardSelectActivity page = Robolectric.buildActivity(CardSelectActivity.class, new Intent(app, CardSelectActivity.class)).setup().get();
        // Searching the whole decor view finds card rows wherever the page lays them out.
        View screen = page.getWindow().getDecorView();
        ArrayList<View> rows = new ArrayList<>();
        // The same list is filled on each poll, but views are added only once found, so the wait
        // ends on the first poll that sees the row.
        awaitTrue(() -> {
            screen.findViewsWithText(rows, "NO.8000002", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        ((View) rows.get(0).getParent()).performClick();
        // The toast text is read only once a toast exists, so String.valueOf guards the null that
        // would otherwise come back first.
        awaitTrue(() -> "绑卡成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("8000002", BasePrefs.getString(app, "cardNumber", ""));
        // Index 1 is card 8000002 as seeded above; its flag set to 1 shows the bind reached the
        // store.
        assertEquals(1, ((Map<?, ?>) ((List<?>) user.get("cards")).get(1)).get("isBingding"));
    }

    /** The binding page's mall row opens the mall picker, which runs its own setup without a throw. */
    @Test
    public void mallRowOpensThePicker() {
        Application app = RuntimeEnvironment.getApplication();
        CardBindingActivity page = Robolectric.buildActivity(CardBindingActivity.class, new Intent(app, CardBindingActivity.class)).setup().get();
        page.findViewById(R.id.tv_mall).performClick();
        // The mall row opens the picker for a result, so the intent is taken from the
        // started-for-result record rather than the plain one.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // The assertion passes only if the picker built from that intent reaches the finishing
        // state during its own setup.
        assertTrue(Robolectric.buildActivity(BindCardMallSelectViewActivity.class, picker).setup().get().isFinishing());
    }
}
