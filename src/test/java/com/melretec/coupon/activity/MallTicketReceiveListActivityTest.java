package com.melretec.coupon.activity;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.rental.RentalTest;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.coupon.R;
import com.zenvono.myapplication.MetroTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A mall-coupon event (router /selfGetCoupon) lists its coupons; picking counts adds up, beyond the amount left is refused, and a pick is
 * claimed: the member's amount left drops and the coupons show among the member's mall coupons, a row opening its consume page with its code. */
@RunWith(RobolectricTestRunner.class)
public class MallTicketReceiveListActivityTest {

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
    public void picksAndClaimsWithinTheAmount() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/selfGetCoupon?eventId=E1").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MallTicketReceiveListActivity activity = Robolectric.buildActivity(MallTicketReceiveListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycle_mixc_home);
        awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(root).contains("满100减20元"));

        // the list's rows (after its refresh header): two of the 20-yuan coupon, then the 50-yuan one: 90 of 100
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.fl_add_out) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        View first = rows.get(0);
        first.findViewById(R.id.fl_add_out).performClick();
        first.findViewById(R.id.fl_add_out).performClick();
        rows.get(1).findViewById(R.id.fl_add_out).performClick();
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_ticket_count)).getText().toString());
        // a third 20-yuan coupon would pass the amount left
        first.findViewById(R.id.fl_add_out).performClick();
        assertEquals("剩余额度不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_ticket_count)).getText().toString());

        root.findViewById(R.id.tv_get_now).performClick();
        awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        // staying on the page (the success dialog's cancel) reloads what is left
        ShadowDialog.getLatestDialog().cancel();
        awaitTrue(() -> texts(root).contains("可领额度：10元"));
        assertTrue(texts(root).contains("可领额度：10元"));

        MyCouponListActivity mine = Robolectric.buildActivity(MyCouponListActivity.class,
                new Intent(app, MyCouponListActivity.class).putExtra("toWhichMainTab", 1)).setup().get();
        awaitTrue(() -> texts(mine.getWindow().getDecorView()).contains("满200减50元"));
        // its row opens its consume page: the coupon's name and the member's consume code
        ((View) RentalTest.find(mine.getWindow().getDecorView(), "满200减50元").getParent().getParent()).performClick();
        View page = MetroTestSupport.openUntilTearDown(CouponConsumeDetailActivity.class, awaitStarted(CouponConsumeDetailActivity.class))
                .getWindow().getDecorView();
        String code = "券码：8800m2" + ((String) server.store().userOf("13800000000").get("userId")).substring(1);
        awaitTrue(() -> shownTexts(page).containsAll(List.of("满200减50元", code)));
        // shown as passed: no 刷新券码, which asks the server by the params this page was not given
        assertFalse(shownTexts(page).contains("刷新券码"));
    }
}
