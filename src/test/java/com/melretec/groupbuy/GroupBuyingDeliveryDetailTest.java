package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.CancelConfirmDialog;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.zenvono.myapplication.MetroTestSupport;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.activity.GoodDetailInfoActivity;
import com.melretec.groupbuy.activity.GroupBuyingDetailActivity;
import com.melretec.groupbuy.activity.MixtureOrderDetailActivity;
import com.melretec.groupbuy.activity.MultipleOrderApplyRefundActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseCancelRefundActivity;
import com.melretec.groupbuy.activity.ShoppingCartOrderDetailActivity;
import com.melretec.groupbuy.fragment.GroupBuyingFragment;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Through the router: a group buying's open groups (one whose time is up left out), the first joined on the confirm page; a
 * group opened and paid, which another member joins to fill it (the group buying list then counts both goods); an
 * unknown one refused (the page's error view); a delivery order's good waiting
 * to be sent: its consume code is fetched, and its refund button opens the refund application for that good, which is sent
 * (the good then shows refunding, and a second claim is refused; the refund cancelled, it waits to be sent again);
 * a shipped good received from its row, and an instalment order's repayment plan; a good bought and paid for delivery by
 * express waits to be sent, shows its delivery way and is refunded from its row. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingDeliveryDetailTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        MetroTestSupport.destroyOpened();
        TestBackend.stop(server);
    }

    @Test
    public void joinsAnOpenGroup() {
        ARouter.newInstance().build("/groupbuying/detail").withString("gbId", "PG1").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        GroupBuyingDetailActivity detail = Robolectric.buildActivity(GroupBuyingDetailActivity.class, intent).setup().get();
        awaitTrue(() -> detail.packageRecyclerView.getChildCount() == 2);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("小林"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_html_out).getVisibility());
        assertEquals("2个团正在拼，可直接参与", detail.packageCountView.getText().toString());
        assertEquals("去开团", detail.getTitleView().getText().toString());

        detail.packageRecyclerView.getChildAt(0).performClick();
        GPOrderConfirmActivity confirm = Robolectric.buildActivity(GPOrderConfirmActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("G1", confirm.orderModel.getGroupBuyingId());
        assertEquals("PG1", confirm.orderModel.getGbId());
    }

    @Test
    public void openedGroupIsFilledByASecondMember() {
        // the member opens a group from the bottom button and pays: the order's group waits for one more
        paidGroupOrder(d -> d.getTitleView().performClick());
        MixtureOrderDetailActivity first = Robolectric.buildActivity(MixtureOrderDetailActivity.class,
                awaitStarted(MixtureOrderDetailActivity.class)).setup().get();
        awaitTrue(() -> texts(first.getWindow().getDecorView()).contains("还差1人,"));

        // another member finds it first among the open groups, joins it and pays: the group is full for both
        TestBackend.signIn(server, "13900000000");
        paidGroupOrder(d -> {
            assertTrue(texts(d.packageRecyclerView.getChildAt(0)).contains("会员0000"));
            d.packageRecyclerView.getChildAt(0).performClick();
        });
        MixtureOrderDetailActivity second = Robolectric.buildActivity(MixtureOrderDetailActivity.class,
                awaitStarted(MixtureOrderDetailActivity.class)).setup().get();
        awaitTrue(() -> texts(second.getWindow().getDecorView()).contains("拼团成功"));
        assertEquals("2", server.store().orders.get("13800000000").get(0).get("businessStatus"));

        // the group buying list counts the goods of its paid 拼团 orders
        GroupBuyingFragment list = (GroupBuyingFragment) ARouter.newInstance().build("/groupbuying").navigation(app);
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, list).commitNow();
        list.setUserVisibleHint(true);
        awaitTrue(() -> {
            list.recyclerView.measure(0, 0);
            list.recyclerView.layout(0, 0, 1080, 1920);
            return texts(list.recyclerView).contains("已拼2件");
        });
    }

    /** Opens the group buying PG1, buys from it as {@code buy} does, and pays with Alipay on the confirm page. */
    private void paidGroupOrder(Consumer<GroupBuyingDetailActivity> buy) {
        ARouter.newInstance().build("/groupbuying/detail").withString("gbId", "PG1").navigation();
        GroupBuyingDetailActivity detail = Robolectric.buildActivity(GroupBuyingDetailActivity.class, awaitStarted(GroupBuyingDetailActivity.class)).setup().get();
        awaitTrue(() -> detail.packageRecyclerView.getChildCount() > 0);
        buy.accept(detail);
        GPOrderConfirmActivity confirm = Robolectric.buildActivity(GPOrderConfirmActivity.class, awaitStarted(GPOrderConfirmActivity.class)).setup().get();
        awaitTrue(() -> confirm.payMethodLayout.getChildCount() == 3);
        confirm.payMethodLayout.getChildAt(1).performClick();
        PayTask.setNextResultStatus("9000");
        confirm.findViewById(R.id.tv_buy).performClick();
    }

    @Test
    public void unknownGroupBuyingIsRefused() {
        ARouter.newInstance().build("/groupbuying/detail").withString("gbId", "NOPE").navigation();
        GroupBuyingDetailActivity detail = Robolectric.buildActivity(GroupBuyingDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        awaitTrue(() -> texts(detail.getWindow().getDecorView()).contains("商品不存在"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("商品不存在"));
    }

    @Test
    public void waitingGoodIsRefundedFromItsRow() {
        // a paid order sent by express, its first good waiting to be sent (commodity state 10) and refundable
        server.store().orders.put("13800000000", List.of(map("orderNo", "DO1", "orderStatus", 2, "type", 2, "sumTotalAmount", "59",
                "bizId", "GB2", "deliveryWay", 1, "deliveryWayLabel", "快递配送", "isCanRefund", 1, "canRefundNum", 1, "payType", 3,
                "merchantName", "山野咖啡", "num", 1, "payDiscountAmount", "0", "goods", List.of(map("gbId", "GB2", "title", "双人下午茶",
                        "gbPrice", "59", "num", "1", "orderSubNo", "DO1-1", "commodities", List.of(map("commodityState", "10", "num", 1))),
                // a good already received: the refund leaves it
                map("gbId", "GB3", "title", "单人早餐", "gbPrice", "19", "num", "1", "orderSubNo", "DO1-2",
                        "commodities", List.of(map("commodityState", "30", "num", 1)))))));
        ARouter.newInstance().build("/deliveryOrderDetail").withString("orderNo", "DO1").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShoppingCartOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(ShoppingCartOrderDetailActivity.class, intent);
        awaitTrue(() -> detail.cachedOrder != null);
        assertTrue(texts(detail.contentContainer).contains("快递配送"));
        assertTrue(texts(detail.contentContainer).contains("待发货 ×1"));
        detail.onPhoneCall("DO1-1");
        awaitTrue(() -> detail.cachedOrder.getGoods().get(0).getConsumeCodeStatus() == 1);
        assertEquals(1, detail.cachedOrder.getGoods().get(0).getConsumeCodeStatus());

        detail.contentContainer.findViewById(R.id.tv_refund_action).performClick();
        Intent refund = shadowOf(app).getNextStartedActivity();
        assertEquals(MultipleOrderApplyRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("DO1-1", ((ArrayList<MultiplePurchaseGoodsModel>) refund.getSerializableExtra("multiple_model_single")).get(0).getOrderSubNo());
        MultipleOrderApplyRefundActivity apply = Robolectric.buildActivity(MultipleOrderApplyRefundActivity.class, refund).setup().get();
        assertEquals("¥59.0", apply.tvApplyRefundAmount.getText().toString());
        apply.onItemClick(0);
        apply.tvApplyRefund.performClick();
        awaitTrue(apply::isFinishing);
        assertEquals("DO1", server.store().refunds.get(0).get("orderNo"));
        assertEquals(List.of("双人下午茶"), ((List<Map<?, ?>>) server.store().refunds.get(0).get("refundList")).stream().map(l -> l.get("title")).toList());

        // reopened, the good is refunding and offers no second refund; a second claim is refused
        ARouter.newInstance().build("/deliveryOrderDetail").withString("orderNo", "DO1").navigation();
        ShoppingCartOrderDetailActivity again = MetroTestSupport.openUntilTearDown(ShoppingCartOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        awaitTrue(() -> texts(again.contentContainer).contains("退款中 ×1"));
        assertFalse(texts(again.contentContainer).contains("申请退款"));
        MultipleOrderApplyRefundActivity second = Robolectric.buildActivity(MultipleOrderApplyRefundActivity.class, refund).setup().get();
        second.onItemClick(0);
        second.tvApplyRefund.performClick();
        awaitTrue(() -> "没有可退款的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().refunds.size());

        // the refund cancelled on its page: the good waits to be sent again and offers its refund once more
        MultiplePurchaseCancelRefundActivity cancel = Robolectric.buildActivity(MultiplePurchaseCancelRefundActivity.class,
                new Intent(app, MultiplePurchaseCancelRefundActivity.class).putExtra("orderNo", "DO1")).setup().get();
        awaitTrue(() -> !cancel.list.isEmpty());
        cancel.onItemSelected(0, cancel.list.get(0));
        cancel.onCancelRefundClick(null);
        awaitTrue(cancel::isFinishing);
        ARouter.newInstance().build("/deliveryOrderDetail").withString("orderNo", "DO1").navigation();
        ShoppingCartOrderDetailActivity reopened = MetroTestSupport.openUntilTearDown(ShoppingCartOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        awaitTrue(() -> texts(reopened.contentContainer).contains("待发货 ×1"));
        assertTrue(texts(reopened.contentContainer).contains("申请退款"));
    }

    @Test
    public void boughtDeliveryOrderShowsItsWayAndIsRefunded() {
        server.store().userOf("13800000000").put("addresses", List.of(map("addressId", "a1", "contact", "王女士", "contactPhone", "13900000000",
                "address", "城东路 1 号", "provinceName", "浙江省", "cityName", "杭州市", "areaName", "上城区")));
        ARouter.newInstance().build("/groupbuyDetail?gbId=GB1&type=0").navigation();
        GoodDetailInfoActivity good = Robolectric.buildActivity(GoodDetailInfoActivity.class, awaitStarted(GoodDetailInfoActivity.class)).setup().get();
        awaitTrue(() -> good.detailData != null);
        good.getBottomButton().performClick();
        GPOrderConfirmActivity confirm = Robolectric.buildActivity(GPOrderConfirmActivity.class, awaitStarted(GPOrderConfirmActivity.class)).setup().get();
        awaitTrue(() -> confirm.orderModel.getAddressInfoModel() != null && confirm.payMethodLayout.getChildCount() == 3);
        // sent by express (the delivery way sheet's second way), paid with Alipay
        confirm.findViewById(R.id.view_delivery_way).performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        confirm.payMethodLayout.getChildAt(1).performClick();
        PayTask.setNextResultStatus("9000");
        confirm.findViewById(R.id.tv_buy).performClick();

        ShoppingCartOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(ShoppingCartOrderDetailActivity.class, awaitStarted(ShoppingCartOrderDetailActivity.class));
        awaitTrue(() -> texts(detail.contentContainer).contains("待发货 ×1"));
        assertTrue(texts(detail.contentContainer).contains("快递配送"));
        detail.contentContainer.findViewById(R.id.tv_refund_action).performClick();
        MultipleOrderApplyRefundActivity apply = Robolectric.buildActivity(MultipleOrderApplyRefundActivity.class,
                awaitStarted(MultipleOrderApplyRefundActivity.class)).setup().get();
        apply.onItemClick(0);
        apply.tvApplyRefund.performClick();
        awaitTrue(apply::isFinishing);
        assertEquals(detail.cachedOrder.getOrderNo(), server.store().refunds.get(0).get("orderNo"));
    }

    @Test
    public void shippedGoodIsReceivedFromItsRowAndTheInstalmentPlanOpens() {
        // a paid order whose good was sent (commodity state 20)
        server.store().orders.put("13800000000", List.of(map("orderNo", "DO2", "orderStatus", 2, "type", 2, "sumTotalAmount", "59",
                "bizId", "GB2", "deliveryWay", 1, "deliveryWayLabel", "快递配送", "payType", 13, "num", 1, "payDiscountAmount", "0",
                "goods", List.of(map("gbId", "GB2", "title", "双人下午茶", "gbPrice", "59", "num", "1", "orderSubNo", "DO2-1",
                        "commodities", List.of(map("commodityState", "20", "num", 1)))))));
        ARouter.newInstance().build("/deliveryOrderDetail").withString("orderNo", "DO2").navigation();
        ShoppingCartOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(ShoppingCartOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        awaitTrue(() -> texts(detail.contentContainer).contains("已发货 ×1"));

        detail.contentContainer.findViewById(R.id.tv_check_coupon_code).performClick();
        ((CancelConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rental_policy_order_cancel_confirm).performClick();
        awaitTrue(() -> texts(detail.contentContainer).contains("已收货 ×1"));
        assertTrue(texts(detail.contentContainer).contains("已收货 ×1"));

        // paid by instalments: the pay line opens the order's repayment plan
        detail.payDescView.performClick();
        assertEquals(server.baseUrl() + "h5/repaymentPlan/DO2",
                ((BannerModel) shadowOf(app).getNextStartedActivity().getSerializableExtra("model")).getUrl());
    }
}
