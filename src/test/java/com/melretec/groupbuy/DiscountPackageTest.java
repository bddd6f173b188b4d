/*
 * Tests four router-opened pages against the test server. setUp seeds one order, A1, for the
 * signed-in member: one consume record holding a single consume, and two refunds. A bare Activity,
 * caller, is built for each test and passed to most navigations, and open reads the started intent
 * from caller's shadow. If caller's shadow has none, open falls back to the application's shadow.
 * Each test waits for a list to load, then acts on an item or button; the package and consume
 * tests open a further page. tearDown clears the user info before stopping the server.
 */
package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.GPGoodDiscountPackageActivity;
import com.melretec.groupbuy.activity.GPGoodDiscountPackageDetailActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseCancelRefundActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseConsumeRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The /goods pages opened through the router: a good's discount packages and one package, where an order was
 * used (by order, then by consume id), and the refunds of an order of which the picked ones are cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPackageTest {

    private StubServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // caller is a fully set-up Activity, so navigations made with it start pages from an
        // activity context and leave their intents in its shadow.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the member's order A1: where it was used and its two refunds
        TestBackend.signIn(server, "13800000000");
        // The record is matched by mobile and orderNo, with sub-order S1 and one consume CS1. Both
        // lookups in showsWhereAnOrderWasUsed, by order and by consume id, are expected to find
        // this one consume.
        server.store().consumeRecords.add(map("mobile", "13800000000", "orderNo", "A1", "orderSubNo", "S1", "gbId", "GB1", "payType", 3,
                "picCoverUrl", server.store().image("GB1"), "consumeRecords", List.of(map("consumeId", "CS1", "consumeCode", "6201 3388",
                        "consumeNum", "1", "consumeTime", "2026-12-03 12:00:00", "consumeShopName", "悦读书店"))));
        // Each row holds refundId, title, applyNum and applyAmount. With two refunds, the cancel
        // test can pick the second and leave the first unpicked.
        for (String[] refund : new String[][] {{"RF1", "精装文集套票", "1", "99"}, {"RF2", "双人下午茶", "2", "118"}}) {
            server.store().refunds.add(map("mobile", "13800000000", "orderNo", "A1", "refundId", refund[0], "refundList", List.of(map(
                    "title", refund[1], "applyNum", refund[2], "applyAmount", refund[3], "applyTime", "2026-12-04 09:30:00"))));
        }
    }

    @After
    public void tearDown() {
        // The member signed in by setUp is signed out here, so the user info does not carry over
        // into later tests.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    /**
     * Intents are read from caller's shadow first, and pages started without caller are found in
     * the application's shadow. getNextStartedActivity consumes the intent, so each started page
     * is opened at most once. If both shadows are empty, a null intent is passed on to
     * buildActivity.
     */
    private <T extends Activity> T open(Class<T> page) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void aPackageOfTheListOpensWithItsGoodsAndPrice() {
        ARouter.newInstance().build("/goods/discountPackage").withString("gbId", "GB1").navigation(caller);
        GPGoodDiscountPackageActivity list = open(GPGoodDiscountPackageActivity.class);
        // The wait is for two packages. The second one, picked below by position 1, is the one
        // whose detail is checked.
        awaitTrue(() -> list.list.size() == 2);
        // The RecyclerView is laid out so its rows are bound before the package title is read.
        list.customRecyclerView.measure(0, 0);
        list.customRecyclerView.layout(0, 0, 1080, 1920);
        assertTrue(texts(list.customRecyclerView).contains("周末全家套餐"));

        // Selecting position 1 starts the detail page for that package, and open picks up its
        // intent.
        list.onItemSelected(1, list.list.get(1));
        GPGoodDiscountPackageDetailActivity detail = open(GPGoodDiscountPackageDetailActivity.class);
        awaitTrue(() -> detail.packageInfo != null);
        // The saving text is built from the loaded package info, a package price of 168 and a
        // saving of 50, so it is read only after packageInfo is set.
        assertEquals("套餐价¥168，立省¥50", ((TextView) detail.findViewById(R.id.tv_save_price)).getText().toString());
        assertTrue(texts(detail.findViewById(R.id.ll_content)).contains("双人下午茶 x1 ¥58"));
        assertEquals("立即购买", detail.getBottomButton().getText().toString());
    }

    @Test
    public void showsWhereAnOrderWasUsed() {
        // Opens the records by order A1 and sub-order S1 with a date range; subRecords should then
        // hold the single seeded consume.
        RouterNavigator.openConsumeRecords(caller, "A1", "S1", null, "C1", "2026-12-01", "2026-12-31", "1");
        MultiplePurchaseConsumeRecordActivity records = open(MultiplePurchaseConsumeRecordActivity.class);
        awaitTrue(() -> records.subRecords.size() == 1);
        records.recordList.measure(0, 0);
        records.recordList.layout(0, 0, 1080, 1920);
        assertTrue(texts(records.recordList).contains("悦读书店"));

        // the same consume by its id, as a used coupon's page opens it
        RouterNavigator.openConsumeRecordsByIds(caller, 0, "", "", "CS1", null, "C1", null, null, "1");
        // This call passes CS1 as the only consume id, with an empty order and sub-order, and the
        // page must still resolve that same consume.
        MultiplePurchaseConsumeRecordActivity byIds = open(MultiplePurchaseConsumeRecordActivity.class);
        awaitTrue(() -> byIds.subRecords.size() == 1);
        assertEquals("CS1", byIds.subRecords.get(0).getConsumeId());
    }

    @Test
    public void cancelsOnlyPickedRefunds() {
        ARouter.newInstance().build("/goods/cancel/refund/list").withString("orderNo", "A1").navigation(caller);
        MultiplePurchaseCancelRefundActivity refunds = open(MultiplePurchaseCancelRefundActivity.class);
        awaitTrue(() -> refunds.list.size() == 2);
        // With nothing picked, the click shows only the "请选择商品" toast and the page stays open.
        refunds.onCancelRefundClick(null);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // After the second refund is picked, the same click goes through: the page finishes and
        // shows the cancelled toast.
        refunds.onItemSelected(1, refunds.list.get(1));
        refunds.onCancelRefundClick(null);
        awaitTrue(refunds::isFinishing);
        assertEquals("已取消退款申请", ShadowToast.getTextOfLatestToast());
    }
}
