/*
 * Drives the coupon consume page against a StubServer, with member 13800000000 signed in and
 * coupon c101 claimed before each test; tearDown clears the member and stops the server. Pages are
 * opened through RouterNavigator, and the started intent is taken from the Robolectric application
 * and used to build the activity. The page is then polled with awaitTrue while server answers
 * arrive. The tests cover the code and description, refreshing the code, sliding to consume an
 * online coupon, the used and expired states, and the copy-and-exchange flow, whose form is posted
 * straight to the server. Between openings, server state is changed through its store.
 */
package com.melretec.coupon.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.rental.RentalTest;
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

/** A received coupon's consume page (through the router) shows its code and its usage description; 刷新券码 shows a new code;
 * opened from my coupons (no coupon type) it shows the description too; an online coupon slides to consume once (a used or
 * expired one's page shows its state, no slide); 去兑换's page takes the copied code and uses the coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponConsumeDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
        // claimedCoupons maps each member to an ordered map of coupon id to a number, here 1;
        // later tests add c102 and c103 to this same map.
        server.store().claimedCoupons.put("13800000000", new java.util.LinkedHashMap<>(java.util.Map.of("c101", 1)));
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsConsumeCodeAndDescriptionAndRefreshGivesANewCode() {
        Application app = RuntimeEnvironment.getApplication();
        // Every call in this file passes the same fixed arguments, and only the coupon id varies.
        RouterNavigator.openCouponConsumeDetailWithContext(app, "c101", "10", "T1", "1", "", "", "", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        CouponConsumeDetailActivity activity = Robolectric.buildActivity(CouponConsumeDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // the member's own code: the coupon's and the member's numbers
        String code = "券码：8800c101" + ((String) server.store().userOf("13800000000").get("userId")).substring(1);
        // The page fills in after the server answers, so the code is awaited before the other
        // texts are checked.
        awaitTrue(() -> texts(root).contains(code));
        assertEquals("咖啡满30减10元", texts(root.findViewById(R.id.tv_coupon_name)).get(0));
        assertTrue(texts(root).contains("¥10"));
        // The QR image must be visible alongside the text code.
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_qrcode_image).getVisibility());
        // The description is matched by substring, since it sits inside a longer text.
        awaitTrue(() -> texts(root).stream().anyMatch(t -> t.contains("单笔消费满30元可用")));
        assertTrue(texts(root).stream().anyMatch(t -> t.contains("单笔消费满30元可用")));

        // After the refresh, the store records the new code under member/coupon; the wait needs
        // both that key and the page showing the code.
        RentalTest.find(root, "刷新券码").performClick();
        awaitTrue(() -> server.store().couponCodes.containsKey("13800000000/c101")
                && texts(root).contains("券码：" + server.store().couponCodes.get("13800000000/c101")));
        assertTrue(server.store().couponCodes.get("13800000000/c101").startsWith("8800c101"));
        // The old code's text must be gone, so the refreshed code differs from the first.
        assertFalse(texts(root).contains(code));
    }

    @Test
    public void openedFromMyCouponsShowsTheDescription() {
        // The description is changed in the store, so the text found can only come from this load.
        server.store().coupons.get("c101").put("consumeDesc", "凭券到收银台核销");
        RouterNavigator.openCouponConsumeDetailSimple("c101", 1, "T1");
        View root = Robolectric.buildActivity(CouponConsumeDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(root.findViewById(R.id.layout_htmltext)).stream().anyMatch(t -> t.contains("凭券到收银台核销")));
    }

    @Test
    public void anOnlineCouponIsConsumedBySlidingOnce() {
        // With useChannel set to 3, the page shows the slide layout that openSlide waits for.
        server.store().coupons.get("c101").put("useChannel", "3");
        View slide = openSlide("c101");
        // One drag from start to end consumes the coupon; the store then lists member/coupon as
        // used.
        slide(slide);
        awaitTrue(() -> texts(slide.getRootView()).contains("已使用"));
        assertTrue(texts(slide.getRootView()).contains("已使用"));
        assertTrue(server.store().usedCoupons.contains("13800000000/c101"));
        // the used coupon's page again, and an expired one's (c103, past its end): their state, no slide
        server.store().coupons.get("c103").put("useChannel", "3");
        server.store().claimedCoupons.get("13800000000").put("c103", 1);
        // c101 is now used and c103 is past its end; openSlide still waits for the outer slide
        // layout, but the track inside it must be gone.
        for (String[] page : new String[][] {{"c101", "已使用"}, {"c103", "已过期"}}) {
            View track = openSlide(page[0]);
            awaitTrue(() -> shownTexts(track.getRootView()).contains(page[1]));
            assertEquals(View.GONE, track.getVisibility());
        }
    }

    @Test
    public void exchangeCopiesTheCodeAndOpensTheLinkAndAGivableCouponOffersSending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // c102 is claimed for this test only; its page must show the copy button.
        server.store().claimedCoupons.get("13800000000").put("c102", 1);
        RouterNavigator.openCouponConsumeDetailWithContext(app, "c102", "10", "T1", "1", "", "", "", "");
        View copy = Robolectric.buildActivity(CouponConsumeDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().findViewById(R.id.tv_copy);
        awaitTrue(() -> copy.getVisibility() == View.VISIBLE);
        // The click puts the code on the clipboard and starts an activity for the exchange link,
        // which is read next.
        copy.performClick();
        String code = ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(code, code.startsWith("8800c102"));
        String link = shadowOf(app).getNextStartedActivity().getDataString();
        // The link is the server's base URL followed by h5/exchange and the coupon id.
        assertEquals(server.baseUrl() + "h5/exchange/c102", link);
        // the link's page names the coupon and takes the copied code; its form's post uses the coupon, whose page then reads 已使用
        assertTrue(TestBackend.page(link).contains("<h1>甜品满50减8元</h1>"));
        // The form is posted with a plain HttpURLConnection, and the copied code is its only
        // field.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("consumeCode=" + code).getBytes("UTF-8"));
        // The response must confirm the exchange before the page is opened again.
        assertTrue(new String(post.getInputStream().readAllBytes(), "UTF-8").contains("兑换成功"));
        RouterNavigator.openCouponConsumeDetailWithContext(app, "c102", "10", "T1", "1", "", "", "", "");
        View used = Robolectric.buildActivity(CouponConsumeDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        // A fresh page for c102 now reads 已使用, so the server marked the coupon used.
        awaitTrue(() -> shownTexts(used).contains("已使用"));

        // c101 is still unused in this test, and its page must offer 赠送好友.
        RouterNavigator.openCouponConsumeDetailWithContext(app, "c101", "10", "T1", "1", "", "", "", "");
        View root = Robolectric.buildActivity(CouponConsumeDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("赠送好友"));
    }

    /** The consume page of the coupon (through the router) once its slide layout shows. */
    private static View openSlide(String couponId) {
        Application app = RuntimeEnvironment.getApplication();
        RouterNavigator.openCouponConsumeDetailWithContext(app, couponId, "10", "T1", "1", "", "", "", "");
        CouponConsumeDetailActivity activity = Robolectric.buildActivity(CouponConsumeDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The page fills in after the server answers, so the slide layout is awaited before the
        // track is returned.
        awaitTrue(() -> activity.findViewById(R.id.layout_slide_consume).getVisibility() == View.VISIBLE);
        return activity.findViewById(R.id.slide_to_redeem);
    }

    /** Drags the thumb from the start of the track to its end. */
    private static void slide(View track) {
        // All three events share one timestamp; the move and the up sit at the track's full width,
        // at y 10.
        long now = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, track.getWidth()},
                {android.view.MotionEvent.ACTION_UP, track.getWidth()}}) {
            // Events go straight to the track, with x taken from the track's laid-out width.
            track.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, step[0], step[1], 10, 0));
        }
    }
}
