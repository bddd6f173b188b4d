/*
 * Exercises the brand privilege fragment, which the router returns as a Fragment instance and
 * which is hosted here in a bare AppCompatActivity. Each test waits for the RecyclerView's adapter
 * to fill from the StubServer. It then measures and lays out the list at 1080x1920 so that row
 * views exist to inspect and click. The first test follows one coupon through its tip dialog,
 * receiving it and the server's record, then the coupon detail page reached through
 * SchemeFilterActivity and my coupon list. The second checks a countdown row and a tagged row that
 * links to a shop. tearDown destroys the activities opened with openUntilTearDown before it clears
 * the user and stops the server.
 */
package com.melretec.main.activity.brandprivilege;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.openUntilTearDown;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.RouterPaths;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.coupon.activity.CouponConsumeDetailActivity;
import com.melretec.coupon.activity.MyCouponListActivity;
import com.melretec.coupon.fragment.MyCouponHomeFragment;
import com.melretec.main.R;
import com.melretec.shop.activity.ShopDetailActivityV2;
import com.zenvono.myapplication.MetroTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The brand privilege page lists the stand-in's brands and coupons for the card level; a coupon's tip opens; a coupon is received,
 * then opens its coupon's page and is in my coupons. */
@RunWith(RobolectricTestRunner.class)
public class BrandPrivilegeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        MetroTestSupport.destroyOpened();
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsBrandsAndReceivesCoupon() {
        Fragment fragment = (Fragment) ARouter.newInstance().build("/brandprivilege").navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Sets the user-visible hint that a view pager would otherwise set, since the bare host
        // activity sets none.
        fragment.setUserVisibleHint(true);

        // A one-element array lets the lambda passed to awaitTrue keep the view it finds, because
        // a lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        awaitTrue(() -> {
            // getView can still be null on an early poll, so it is checked before the lookup.
            list[0] = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler_view);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertEquals(4, list[0].getAdapter().getItemCount()); // three brands and the footer
        assertEquals("积分卡", ((TextView) fragment.getView().findViewById(R.id.current_card_level)).getText().toString());
        // Under Robolectric the RecyclerView has no child views until it is measured and laid out;
        // these bounds give room for the rows read below.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        View first = list[0].getChildAt(0);
        assertEquals("晨光咖啡", ((TextView) first.findViewById(R.id.brand_name)).getText().toString());
        assertTrue(texts(first).contains("晨光咖啡满50减10元券"));

        // the coupon's tip opens its use description
        ((ViewGroup) first.findViewById(R.id.coupon_container)).getChildAt(0).findViewById(R.id.icon_tip).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the tip opened by
        // the click above.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("请在有效期内到店出示使用"));
        tip.dismiss();

        // Both the label and the clickable layout are taken from the first coupon card of the
        // first brand row.
        TextView receive = ((ViewGroup) first.findViewById(R.id.coupon_container)).getChildAt(0).findViewById(R.id.get_coupon);
        assertEquals("立即领取", receive.getText().toString());
        // the coupon card takes the tap on its button layout
        ((ViewGroup) first.findViewById(R.id.coupon_container)).getChildAt(0).findViewById(R.id.get_coupon_layout).performClick();
        // Receiving is checked first in the server's store, as id BP1 under the member's phone
        // number; getOrDefault yields an empty list while nothing is recorded yet.
        awaitTrue(() -> server.store().receivedPrivileges.getOrDefault("13800000000", java.util.List.of()).contains("BP1"));
        // The row's label changes only after the server replies, so the list is polled for the
        // received text.
        awaitTrue(() -> texts(list[0]).contains("已领取"));
        assertTrue(texts(list[0]).contains("已领取"));

        // the received coupon opens its coupon's page with its name and the member's code; my coupons list it as unused
        ((ViewGroup) list[0].getChildAt(0).findViewById(R.id.coupon_container)).getChildAt(0).findViewById(R.id.get_coupon_layout).performClick();
        // The click starts a scheme intent; building SchemeFilterActivity from it lets that
        // activity start the coupon detail page that awaitStarted waits for.
        Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View page = openUntilTearDown(CouponConsumeDetailActivity.class, awaitStarted(CouponConsumeDetailActivity.class)).getWindow().getDecorView();
        // The expected code is a fixed prefix plus the member's userId without its first
        // character, read from the server's own user record; a userId of "U123" would give
        // "券码：8800CPBP1123".
        String code = "券码：8800CPBP1" + ((String) server.store().userOf("13800000000").get("userId")).substring(1);
        awaitTrue(() -> texts(page).contains("晨光咖啡满50减10元券") && texts(page).contains(code));
        // The old coupon package path is formatted with "0", and the list activity it starts has
        // its first fragment read as MyCouponHomeFragment.
        ARouter.newInstance().build(String.format(RouterPaths.oldCouponPackagePath, "0")).navigation(RuntimeEnvironment.getApplication());
        MyCouponHomeFragment mine = (MyCouponHomeFragment) openUntilTearDown(MyCouponListActivity.class,
                awaitStarted(MyCouponListActivity.class)).fragments.get(0);
        // Waits until the first inner fragment of my coupons shows the received coupon.
        awaitTrue(() -> shownTexts(mine.fragments.get(0).getView()).contains("晨光咖啡满50减10元券"));
    }

    @Test
    public void couponOpeningSoonShowsCountdownAndRecognisedPrivilegeShowsTags() {
        Fragment fragment = (Fragment) ARouter.newInstance().build("/brandprivilege").navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        RecyclerView[] list = new RecyclerView[1];
        awaitTrue(() -> {
            list[0] = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler_view);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        // the second coupon of the first brand opens in two hours: a running countdown, no day count
        View soon = ((ViewGroup) list[0].getChildAt(0).findViewById(R.id.coupon_container)).getChildAt(1);
        assertEquals(View.VISIBLE, soon.findViewById(R.id.countdown_layout).getVisibility());
        assertEquals(View.GONE, soon.findViewById(R.id.countdown_day).getVisibility());
        // A start time two hours ahead, read a moment later, formats as 01:59:ss, so only the
        // hours and minutes are fixed in the check.
        assertTrue(((TextView) soon.findViewById(R.id.count_down_view)).getText().toString().startsWith("01:59:"));
        // the second brand's recognised privilege shows its tags
        View recognised = ((ViewGroup) list[0].getChildAt(1).findViewById(R.id.coupon_container)).getChildAt(1);
        assertTrue(texts(recognised.findViewById(R.id.tag_layout)).contains("会员专享"));
        // its 去看看 opens the shop's page
        recognised.findViewById(R.id.look_privilege_button).performClick();
        // The click starts a scheme link whose query carries the shop id; SchemeFilterActivity
        // then passes that id on as the shop page's "shopId" extra.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mixc://app/shopDetail?shopId=S1002", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        assertEquals("S1002", awaitStarted(ShopDetailActivityV2.class).getStringExtra("shopId"));
    }
}
