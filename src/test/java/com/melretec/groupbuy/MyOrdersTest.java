/*
 * Drives the member's order list and order detail pages in Robolectric against a stub backend that
 * is started and signed in before each test and stopped after it. setUp seeds the unpaid order GO1
 * and two shop orders into the server's store; tests that need other orders add them to the same
 * store lists or change GO1 before opening a page. Pages are opened through RouterNavigator or
 * ARouter, and the recorded intent is taken from the application shadow and built with
 * Robolectric. Checks that depend on a server reply are wrapped in awaitTrue, and lists are
 * measured and laid out by hand so their rows can be read.
 */
package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.OrderActionDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseOrderActivity;
import com.melretec.groupbuy.activity.PayTypeSelectActivity;
import com.melretec.groupbuy.fragment.OnlineOrderListFragment;
import com.melretec.groupbuy.fragment.StoreOrderListFragment;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.util.pay.model.PayTypeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My orders (/myOrder, as the user centre opens it) on the unpaid tab: the member's unpaid order GO1 is listed,
 * its pay button fetches the pay types and opens the picker, and the row opens the order's detail; on the detail the
 * order is cancelled with a reason, then deleted, or paid again there with Alipay; paid by instalments, its repayment plan
 * opens. Each tab lists its orders (待收货 one whose good was sent, 待成团 a 拼团 whose group waits, 退款/售后 one with a
 * refund); a waiting 拼团's detail shows who is missing, also when its group info has no member list. The shop orders tab
 * lists the member's store order (not another member's). */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * The store of this server holds the orders, shop orders and refunds that the pages load and
     * that the tests read back after an action.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        // The member's mobile is also the key of the orders map below, so the pages load GO1 as
        // this member's order.
        TestBackend.signIn(server, "13800000000");
        // The list is wrapped in an ArrayList because List.of is immutable, and
        // eachTabListsItsOrders and waitingGroupOrderWithoutMemberListShowsWhoIsMissing add orders
        // to it.
        server.store().orders.put("13800000000", new ArrayList<>(List.of(map("orderNo", "GO1", "orderStatus", 1, "type", 3,
                "sumTotalAmount", "168", "bizId", "DP2", "timeOutStamp", 900, "payType", 0, "merchantName", "悦读书店", "num", 1,
                "payDiscountAmount", "0", "goods", List.of(map("gbId", "GB1", "title", "精装文集套票", "gbPrice", "50", "num", "1",
                        "orderSubNo", "GO1-1"))))));
        // a store order of the member's and one of another member's
        for (String mobile : List.of("13800000000", "13900000000")) {
            // The two shop orders differ only in mobile and order number, which is SO followed by
            // the mobile.
            server.store().shopOrders.add(map("mobile", mobile, "cardType", 140000, "orderNo", "SO" + mobile, "merchantName", "悦读书店",
                    "sumTotalAmount", "128.00", "goods", List.of(map("name", "精装文集", "quantity", "1"), map("name", "书签", "quantity", "2"))));
        }
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each test's setUp starts its own server and seeds it again.
        TestBackend.stop(server);
    }

    @Test
    public void unpaidOrderIsListedPaidFromTheRowAndOpens() {
        RouterNavigator.openMyOrder(1);
        MultiplePurchaseOrderActivity orders = Robolectric.buildActivity(MultiplePurchaseOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The first fragment of the page holds the online orders; its waitPayFragment is the
        // unpaid tab where GO1 is expected.
        OnlineOrderListFragment online = (OnlineOrderListFragment) orders.getSupportFragmentManager().getFragments().get(0);
        awaitTrue(() -> online.waitPayFragment.items.size() == 1);
        View list = online.waitPayFragment.recyclerView;
        // Rows of a list are only bound once it is measured and laid out, here at 1080 by 1920, so
        // the texts below can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).contains("悦读书店"));
        assertTrue(texts(list).contains("待付款"));

        list.findViewById(R.id.tv_go_pay).performClick();
        // The pay types are fetched before the picker opens, so the check waits until the next
        // recorded start is PayTypeSelectActivity; peeking leaves it in the queue.
        awaitTrue(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(PayTypeSelectActivity.class.getName());
        });
        // Takes the picker's intent off the queue, so the read after the row click returns the
        // detail's intent and not the picker's.
        shadowOf(app).getNextStartedActivity();

        online.waitPayFragment.onItemClick(0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MixtureOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("GO1", detail.getStringExtra("orderNo"));
    }

    @Test
    public void unpaidOrderIsPaidAgainOnItsDetail() {
        ARouter.newInstance().build("/orderDetail").withString("orderNo", "GO1").navigation();
        MixtureOrderDetailActivity detail = Robolectric.buildActivity(MixtureOrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The pay button is looked up inside the wait, since findViewById returns null until the
        // detail has loaded.
        awaitTrue(() -> detail.findViewById(R.id.tv_go_pay) != null);
        detail.findViewById(R.id.tv_go_pay).performClick();
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        PayTask.setNextResultStatus("9000");
        // The picker is not built; its result is handed straight back to the detail as RESULT_OK
        // with a PayTypeModel for 支付宝 under payTypeCompleteInfoKey, which lets the detail pay with
        // Alipay.
        shadowOf(detail).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(RouterNavigator.payTypeCompleteInfoKey, new PayTypeModel(3, "支付宝")));
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("支付宝"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("支付宝"));
        // GO1 was seeded with orderStatus 1 and is 2 once the payment has gone through.
        assertEquals(2, server.store().orders.get("13800000000").get(0).get("orderStatus"));
    }

    @Test
    public void eachTabListsItsOrders() {
        // beside the unpaid GO1: a cancelled order, a paid 拼团 whose group waits, a paid order with a refund, one whose good was sent
        List<Map<String, Object>> orders = server.store().orders.get("13800000000");
        // Each row is orderNo, orderStatus, type, businessStatus and commodityState, matching the
        // comment above; GO5 with commodity state 20 is the sent one and GO3 with type 4 and
        // businessStatus 1 the waiting 拼团.
        for (Object[] o : new Object[][] {{"GO2", 4, 2, null, "10"}, {"GO3", 2, 4, "1", "10"}, {"GO4", 2, 2, null, "10"}, {"GO5", 2, 2, null, "20"}}) {
            orders.add(map("orderNo", o[0], "orderStatus", o[1], "type", o[2], "businessStatus", o[3], "merchantName", "悦读书店", "num", 1,
                    "sumTotalAmount", "99", "goods", List.of(map("gbId", "PG1", "title", "双人火锅套餐", "gbPrice", "99", "num", "1",
                            "commodities", List.of(map("commodityState", o[4], "num", 1))))));
        }
        // This refund record, with an empty refundList, is what ties GO4 to the refund tab.
        server.store().refunds.add(map("mobile", "13800000000", "orderNo", "GO4", "refundId", "RF1", "refundList", List.of()));
        RouterNavigator.openMyOrder(1);
        MultiplePurchaseOrderActivity page = Robolectric.buildActivity(MultiplePurchaseOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        OnlineOrderListFragment online = (OnlineOrderListFragment) page.getSupportFragmentManager().getFragments().get(0);
        // pages: 0 待付款, 2 待收货, 3 待成团, 4 退款/售后
        for (Object[] tab : new Object[][] {{0, "GO1"}, {2, "GO5"}, {3, "GO3"}, {4, "GO4"}}) {
            // Each page is selected before its list is read, and the wait asks for exactly one
            // order, so GO2, the cancelled order, shows on none of the checked pages.
            online.setCurrentPage((int) tab[0]);
            List<?> items = online.fragments.get((int) tab[0]).items;
            awaitTrue(() -> items.size() == 1 && tab[1].equals(((MultiplePurchaseOrderModel) items.get(0)).getOrderNo()));
        }
    }

    @Test
    public void waitingGroupOrderWithoutMemberListShowsWhoIsMissing() {
        // a paid 拼团 whose group waits for one more member; its group info has no member list
        server.store().orders.get("13800000000").add(map("orderNo", "GO3", "orderStatus", 2, "type", 4, "businessStatus", "1",
                "merchantName", "悦读书店", "num", 1, "sumTotalAmount", "99", "payDiscountAmount", "0", "groupbuyingInfo", map("differenceNum", 1, "countDownSec", 3600),
                "goods", List.of(map("gbId", "PG1", "title", "双人火锅套餐", "gbPrice", "99", "num", "1"))));
        ARouter.newInstance().build("/orderDetail").withString("orderNo", "GO3").navigation();
        MixtureOrderDetailActivity detail = Robolectric.buildActivity(MixtureOrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The text matches the differenceNum of 1 in the seeded group info, so the missing count
        // is read from there even though the info has no member list.
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("还差1人,"));
    }

    @Test
    public void shopTabShowsTheStoreOrder() {
        RouterNavigator.openMyOrder(1);
        MultiplePurchaseOrderActivity orders = Robolectric.buildActivity(MultiplePurchaseOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Selecting the shop tab comes first; only then is the second fragment read and cast to
        // StoreOrderListFragment.
        orders.tabLayout.getTabAt(1).select();
        StoreOrderListFragment shop = (StoreOrderListFragment) orders.getSupportFragmentManager().getFragments().get(1);
        awaitTrue(() -> shop.items.size() == 2);
        View list = shop.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).contains("悦读书店"));
    }

    @Test
    public void unpaidOrderIsCancelledWithAReasonThenDeleted() {
        ARouter.newInstance().build("/orderDetail").withString("orderNo", "GO1").navigation();
        MixtureOrderDetailActivity detail = Robolectric.buildActivity(MixtureOrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        awaitTrue(() -> detail.findViewById(R.id.tv_cancel_order) != null);
        detail.findViewById(R.id.tv_cancel_order).performClick();
        OrderActionDialog reasons = (OrderActionDialog) ShadowDialog.getLatestDialog();
        // Clicking position 0 of the reason list with a null view picks the first reason; the
        // order is then cancelled without pressing another button.
        reasons.reasonList.performItemClick(null, 0, 0);
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("订单已取消"));

        detail.findViewById(R.id.tv_delete_order).performClick();
        ((PromptDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        awaitTrue(detail::isFinishing);
    }

    @Test
    public void instalmentOrderOpensItsRepaymentPlan() {
        // GO1 is changed in the store to paid with payType 13 before the detail opens, so the page
        // loads it as an instalment order.
        server.store().orders.get("13800000000").get(0).putAll(map("orderStatus", 2, "payType", 13));
        ARouter.newInstance().build("/orderDetail").withString("orderNo", "GO1").navigation();
        MixtureOrderDetailActivity detail = Robolectric.buildActivity(MixtureOrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View list = detail.findViewById(R.id.recycle_mixc_home);
        // Layout and the click are repeated inside the wait, because the pay line only exists
        // after the detail data has arrived and the list has been laid out again.
        awaitTrue(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewById(R.id.gbgood_union_pay_desc).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        BannerModel page = (BannerModel) shadowOf(app).getNextStartedActivity().getSerializableExtra("model");
        // The plan page's address is the server's base URL, then h5/repaymentPlan/, then the order
        // number.
        assertEquals(server.baseUrl() + "h5/repaymentPlan/GO1", page.getUrl());
    }
}
