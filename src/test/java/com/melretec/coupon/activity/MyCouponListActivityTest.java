/*
 * Checks the member's coupon screens under Robolectric, with a StubServer and a signed-in member
 * set up for each test. Each test seeds the server's store, opens MyCouponListActivity by its
 * route or by an explicit intent, and then reaches into the activity's fragments and their child
 * page fragments. Waits poll on shown texts because every list loads asynchronously.
 * Coupon-consume pages opened along the way are kept by openUntilTearDown, and the teardown
 * destroys them before it clears the member and stops the server.
 */
package com.melretec.coupon.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.RouterPaths;
import com.cysalix.mixc.rental.RentalTest;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.coupon.R;
import com.melretec.coupon.fragment.MallCouponHomeFragment;
import com.melretec.coupon.fragment.MyCouponHomeFragment;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** My coupons, opened by its route old/couponPackage: exchanging a code puts its coupon in the list; an empty code is refused;
 * used coupons list under 已使用 and one past its end time under 已过期, each opening its consume page with its state. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The same member is used throughout, and the store keys its claimed coupons by that
        // login.
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        MetroTestSupport.destroyOpened();
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void exchangedCodeShowsInMyCoupons() {
        // String.format fills the route's placeholder with "0", and navigation starts the activity
        // on the application. awaitStarted then hands back that started intent, so the router's
        // extras reach the activity.
        ARouter.newInstance().build(String.format(RouterPaths.oldCouponPackagePath, "0")).navigation(RuntimeEnvironment.getApplication());
        MyCouponListActivity activity = Robolectric.buildActivity(MyCouponListActivity.class, awaitStarted(MyCouponListActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.tv_exchange).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // With the input still empty, sure must refuse at once with a toast; no wait is needed
        // because no request is made.
        input.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.et_input)).setText("CP2024");
        // The exchange is a server request, so the next line waits for the list to show the coupon
        // the code gives.
        input.findViewById(R.id.btn_sure).performClick();
        awaitTrue(() -> texts(root).contains("甜品满50减8元"));
        assertTrue(texts(root).contains("甜品满50减8元"));
    }

    @Test
    public void usedAndExpiredCouponsListUnderTheirTabs() throws Exception {
        // the member's coupons: c101 unused, c102 and c201 used on their 去兑换 pages with the member's codes, c103 past its end
        server.store().claimedCoupons.put("13800000000", new LinkedHashMap<>(Map.of("c101", 1, "c102", 1, "c201", 1, "c103", 1)));
        // The consume code is "8800" + coupon id + the userId without its first character; for
        // c102 that is "8800c102" followed by this tail.
        String user = ((String) server.store().userOf("13800000000").get("userId")).substring(1);
        for (String id : List.of("c102", "c201")) {
            // The post goes straight to the server's exchange page over HTTP. setDoOutput turns
            // the connection into a POST with a form body. Each post must answer 兑换成功, so c102 and
            // c201 are used before the app loads its lists.
            HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "h5/exchange/" + id).openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("consumeCode=8800" + id + user).getBytes("UTF-8"));
            assertTrue(new String(post.getInputStream().readAllBytes(), "UTF-8").contains("兑换成功"));
        }
        ARouter.newInstance().build(String.format(RouterPaths.oldCouponPackagePath, "0")).navigation(RuntimeEnvironment.getApplication());
        // fragments.get(0) of the activity is the my-coupons home, whose own fragments are the
        // per-state pages.
        MyCouponHomeFragment home = (MyCouponHomeFragment) MetroTestSupport.openUntilTearDown(MyCouponListActivity.class,
                awaitStarted(MyCouponListActivity.class)).fragments.get(0);
        // Reduces a tab's shown texts to the set of the four known coupon names, so labels and
        // order don't affect the comparison.
        java.util.function.Function<View, Set<String>> named = tab -> Set.copyOf(shownTexts(tab).stream()
                .filter(List.of("咖啡满30减10元", "甜品满50减8元", "服饰满200减50元", "早餐买一送一")::contains).toList());
        // Each row gives the tab label to click, the index of its page in home.fragments, the
        // state the consume page must show, and then the names expected in that tab. For example,
        // for 已过期 the test clicks it, reads fragments.get(2) and expects only 早餐买一送一.
        for (String[] tab : new String[][] {{"已使用", "1", "已使用", "甜品满50减8元", "服饰满200减50元"}, {"已过期", "2", "已过期", "早餐买一送一"}}) {
            RentalTest.find(home.getView(), tab[0]).performClick();
            View list = home.fragments.get(Integer.parseInt(tab[1])).getView();
            List<String> rows = List.of(tab).subList(3, tab.length);
            // The sets must be equal, not merely overlap, so a coupon listed under the wrong tab
            // fails.
            awaitTrue(() -> named.apply(list).equals(Set.copyOf(rows)));
            // each row opens its consume page, which shows the coupon's state
            for (String row : rows) {
                ((View) RentalTest.find(list, row).getParent().getParent()).performClick();
                // The row click starts the consume page, and awaitStarted supplies that intent;
                // the page stays open until teardown.
                View page = MetroTestSupport.openUntilTearDown(CouponConsumeDetailActivity.class, awaitStarted(CouponConsumeDetailActivity.class))
                        .getWindow().getDecorView();
                awaitTrue(() -> shownTexts(page).contains(row) && shownTexts(page).contains(tab[2]));
            }
        }
        // After the used and expired tabs, the first page must hold only c101, so no used or
        // expired coupon is still shown as unused.
        assertEquals(Set.of("咖啡满30减10元"), named.apply(home.fragments.get(0).getView()));
    }

    /** A used mall coupon still within its use time lists under the mall coupons' 已使用 with its 已使用 label. */
    @Test
    public void usedMallCouponShowsItsUsedLabel() {
        // A single mall coupon is seeded with status "1" and a use end far ahead, so it is used
        // but not past its time.
        server.store().mallCouponsClaimed.put("13800000000", new ArrayList<>(List.of(new LinkedHashMap<>(Map.of("couponId", "m1",
                "name", "商场满100减20元", "amount", "20", "couponCount", "1", "couponType", 1, "subTitle", "商场通用", "status", "1",
                "useBeginTime", "2024-01-01 00:00:00", "useEndTime", "2099-12-31 23:59:59")))));
        MyCouponListActivity activity = MetroTestSupport.openUntilTearDown(MyCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponListActivity.class).putExtra("toWhichMainTab", 1));
        // Index 1 of the activity's fragments is taken as the mall coupons, opened here through
        // toWhichMainTab 1.
        MallCouponHomeFragment mall = (MallCouponHomeFragment) activity.fragments.get(1);
        RentalTest.find(mall.getView(), "已使用").performClick();
        // The page fragment's view can still be null when the tab is clicked, so the wait checks
        // for it before searching the view for the row.
        awaitTrue(() -> mall.fragments.get(1).getView() != null && RentalTest.find(mall.fragments.get(1).getView(), "商场满100减20元") != null);
        View row = RentalTest.find(mall.fragments.get(1).getView(), "商场满100减20元");
        // Walks up from the name's text view to the direct child of the RecyclerView, so the label
        // lookup searches the whole row and not just the text's parent.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TextView label = row.findViewById(R.id.tv_near_expire);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("已使用", label.getText().toString());
    }

    /** Opened on the mall coupons with a page index, the mall coupons open on that page. */
    @Test
    public void pageIndexOpensTheMallCouponsOnThatPage() {
        // pageIndex is passed as the String "1", and the assertion expects the pager's item index
        // 1.
        MyCouponListActivity activity = MetroTestSupport.openUntilTearDown(MyCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponListActivity.class).putExtra("toWhichMainTab", 1).putExtra("pageIndex", "1"));
        MallCouponHomeFragment mall = (MallCouponHomeFragment) activity.fragments.get(1);
        // viewPager is set after setup returns, so the test waits for it before reading its
        // current item.
        awaitTrue(() -> mall.viewPager != null);
        assertEquals(1, mall.viewPager.getCurrentItem());
    }
}
