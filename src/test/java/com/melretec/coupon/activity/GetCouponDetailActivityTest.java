/*
 * Drives the coupon detail page under Robolectric against a StubServer started fresh for each
 * test. Each test opens the page through the router, waits for its asynchronously loaded texts,
 * and then clicks its action button. A member is written to the user service before the page
 * opens, so the page loads as that member. The teardown clears that member and stops the server,
 * so no login or server state carries over into the next test.
 */
package com.melretec.coupon.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.coupon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A coupon of the centre opens its detail through the router; a logged-in member claims it and may then use it. */
@RunWith(RobolectricTestRunner.class)
public class GetCouponDetailActivityTest {

    private StubServer server;
    private IUserInfoService user;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own StubServer, so the seeded coupons and claims from one test never
        // reach another.
        server = TestBackend.start();
        user = TestBackend.userService();
    }

    @After
    public void tearDown() {
        // The member is cleared before the server stops, so a test that never logs in starts with
        // no user.
        user.clearUserInfo();
        TestBackend.stop(server);
    }

    /**
     * The router only starts an activity on the application, and Robolectric records that intent
     * without creating the activity. getNextStartedActivity takes the recorded intent, and
     * buildActivity(...).setup() runs create, start and resume with it, so the page gets the
     * extras the router put in.
     */
    private GetCouponDetailActivity open(String couponId) {
        Application app = RuntimeEnvironment.getApplication();
        RouterNavigator.openCouponDetail(couponId, "", "list", "1", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GetCouponDetailActivity.class, intent).setup().get();
    }

    @Test
    public void memberClaimsCouponAndMayUseIt() {
        UserInfoResultData member = new UserInfoResultData();
        // The token comes from the server's own store, so the store accepts the page's requests as
        // this member's.
        member.setToken(server.store().login("13800000000"));
        CardInfo card = new CardInfo();
        card.setCardLevel("1");
        member.setBindCard(card);
        user.updateUserInfo(member);

        GetCouponDetailActivity activity = open("c101");
        View root = activity.getWindow().getDecorView();
        // The detail loads asynchronously, so this polls until the coupon's name is among the
        // page's texts before anything is clicked.
        awaitTrue(() -> texts(root).contains("咖啡满30减10元"));
        View claim = root.findViewById(R.id.tv_action);
        assertEquals("立即领取", texts(claim).get(0));

        // Claiming is a server round trip, so the test waits for the go-use button to become
        // visible rather than asserting straight away; the claim button must then be GONE.
        claim.performClick();
        View use = root.findViewById(R.id.tv_action_go_use);
        awaitTrue(() -> use.getVisibility() == View.VISIBLE);
        assertTrue(texts(use).get(0).startsWith("去使用"));
        assertEquals(View.GONE, claim.getVisibility());
    }

    @Test
    public void soldOutCouponCannotBeClaimed() {
        // No member is set here, and the page must still load c201 and show its sold-out text.
        GetCouponDetailActivity activity = open("c201");
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("已抢完"));
        root.findViewById(R.id.tv_action).performClick();
        // The toast is read right after the click with no wait, so the refusal has to be shown
        // synchronously from the state already loaded.
        assertEquals("优惠券已抢光", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
