package com.melretec.shop;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.PayTypeHelper;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melretec.api.launcher.ARouter;
import com.melretec.coupon.activity.ScanQRCodeActivity;
import com.melretec.shop.activity.ShopPayActivity;
import com.melretec.shop.activity.ShopPayOrderActivity;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Paying at a shop: the H5 page books the order, the pay SDK pays it, the result page shows it. */
@RunWith(RobolectricTestRunner.class)
public class ShopPayActivityTest {

    private static final String ORDER = "{\"payType\":\"3\",\"merchantNo\":\"S1001\",\"totalAmout\":\"88.00\",\"discountType\":\"0\",\"coupons\":\"c101\"}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        PayTypeHelper.saveLastPayType(RuntimeEnvironment.getApplication(), -1);
        TestBackend.stop(server);
    }

    private ShopPayActivity openPayPage() {
        // as the coupon part's QR scan opens it
        ARouter.newInstance().build("/shop/buy").withString("webUrl", server.baseUrl() + "h5/shop/buy").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShopPayActivity.class, intent).setup().get();
    }

    /** The result lists the member's coupon the order was paid with and the shop's discount; another member is refused the order. */
    @Test
    public void aPaidOrderOpensItsResult() {
        server.store().claimedCoupons.put("13800000000", new HashMap<>(Map.of("c101", 1)));
        server.store().shopDiscounts.put("S1001", List.of(Store.map("discountKey", "会员九折", "discountValue", "-8.80")));
        ShopPayActivity pay = openPayPage();
        PayTask.setNextResultStatus("9000");
        pay.onBookOrder(ORDER);
        awaitTrue(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(ShopPayOrderActivity.class.getName(), result.getComponent().getClassName());

        ShopPayOrderActivity order = Robolectric.buildActivity(ShopPayOrderActivity.class, result).setup().get();
        View root = order.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("晨光咖啡"));
        assertTrue(texts(root).contains("晨光咖啡"));
        assertTrue(texts(root).contains("88.00"));
        awaitTrue(() -> texts(root).contains("10"));
        assertTrue(texts(root).containsAll(List.of("获得1张优惠券", "单笔消费满30元可用，到店出示券码使用")));
        awaitTrue(() -> texts(root).contains("会员九折"));
        assertTrue(texts(root).containsAll(List.of("会员九折", "-8.80")));
        // the order's discounts changed on the stand-in: the reloaded page shows the new row, not the old one
        ((Map<String, Map<String, Object>>) server.store().userOf("13800000000").get("shopPayOrders"))
                .get(result.getStringExtra(ShopPayOrderActivity.ORDER_NO_EXTRA))
                .put("orderDiscountInfo", List.of(Store.map("discountKey", "会员八折", "discountValue", "-17.60")));
        order.onReload();
        awaitTrue(() -> texts(root).contains("会员八折"));
        assertTrue(texts(root).containsAll(List.of("会员八折", "-17.60")));

        TestBackend.signIn(server, "13900000000");
        View other = Robolectric.buildActivity(ShopPayOrderActivity.class, result).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(other).contains("订单不存在"));
        assertTrue(texts(other).contains("订单不存在"));
    }

    /** A scanned shop code opens the shop's pay page, which holds the shop, its mall's pay types, the member's coupon for the
     * shop and its discount; its button's bridge call books the order with them, with no pay type picked the mall's first. */
    @Test
    public void theScannedShopsPayPageHoldsWhatTheOrderNeeds() throws Exception {
        // the member as a login stores it, with the user id the page is asked for
        UserInfoResultData member = TestBackend.member(server, "13800000000");
        member.setId((String) server.store().userOf("13800000000").get("userId"));
        TestBackend.userService().updateUserInfo(member);
        server.store().claimedCoupons.put("13800000000", new HashMap<>(Map.of("c101", 1)));
        ARouter.newInstance().build("/shopbuy").navigation(RuntimeEnvironment.getApplication());
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        scanner.mCaptureFragment.handleDecode(new Result(server.baseUrl() + "shopbuy/detail?shopId=S1001", null, null, BarcodeFormat.QR_CODE), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), intent.getComponent().getClassName());
        String webUrl = intent.getStringExtra("webUrl");
        String page = TestBackend.page(server.baseUrl() + webUrl.substring(webUrl.indexOf("h5/shopbuy/")));
        assertTrue(page, page.contains("<h1>晨光咖啡</h1>") && page.contains("name=\"merchantNo\" value=\"S1001\"")
                && page.contains("name=\"mallCode\" value=\"1102A001\"") && page.contains("name=\"payType\" value=\"3\"")
                && page.contains("name=\"coupons\" value=\"c101\"") && page.contains("会员九折 -8.80"));

        // the button pressed with no pay type picked: its script sends the checked one, the mall's first
        String payType = Jsoup.parse(page).selectFirst("input[name=payType][checked]").val();
        ShopPayActivity pay = Robolectric.buildActivity(ShopPayActivity.class, intent).setup().get();
        PayTask.setNextResultStatus(null);
        pay.onBookOrder("{\"payType\":\"" + payType + "\",\"mallCode\":\"1102A001\",\"merchantNo\":\"S1001\",\"discountType\":\"0\",\"totalAmout\":\"50\",\"coupons\":\"c101\"}");
        awaitTrue(() -> server.store().userOf("13800000000").get("shopPayOrders") != null);
        Map<?, ?> order = (Map<?, ?>) ((Map<?, ?>) server.store().userOf("13800000000").get("shopPayOrders")).values().iterator().next();
        assertEquals(List.of("晨光咖啡", "50", List.of("c101"), "4"),
                List.of(order.get("shopName"), order.get("amounts"), order.get("couponIds"), order.get("payType")));
    }

    @Test
    public void aCancelledPaymentStaysOnThePage() {
        ShopPayActivity pay = openPayPage();
        PayTask.setNextResultStatus(null); // no answer left over by another test: the stand-in answers not paid
        pay.onBookOrder(ORDER);
        awaitTrue(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** UnionPay (50, which the mall's pay types in Store offer) reads its tn from the pay data: its stand-in pays nothing. */
    @Test
    public void unionPayReachesItsStandInUnpaid() {
        ShopPayActivity pay = openPayPage();
        PayTypeHelper.saveLastPayType(pay, -1);
        pay.onBookOrder(ORDER.replace("\"payType\":\"3\"", "\"payType\":\"50\""));
        // Pay keeps the pay type just before it reads the tn and starts the UnionPay stand-in
        awaitTrue(() -> PayTypeHelper.getLastPayType(pay) == 50);
        assertEquals(50, PayTypeHelper.getLastPayType(pay));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
