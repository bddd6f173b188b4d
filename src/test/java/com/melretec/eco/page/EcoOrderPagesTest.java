/*
 * Opens the eco order pages through their routes under Robolectric and checks pricing, pay ways,
 * payment, cancel and refund against a backend started in each setUp. setUp signs in 13800000000
 * with one saved address, saves mall 1102A001 and sets the last pay type to -1; tearDown sets it
 * to -1 again, so each pay type a test reads back comes from its own flow. Tests either open the
 * confirm page with an order built by snapshot, or create an order directly through
 * OrderPayViewModel and open its detail with RouterNavigator, then click views found by withText.
 * The refund test reads and posts the web pages the app opens through web and http.
 */
package com.melretec.eco.page;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cysalix.mixc.OrderPayViewModel;
import com.cysalix.mixc.PayTypeHelper;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.eco.R;
import com.melretec.eco.model.EcoOrderConfirmModel;
import com.melretec.eco.page.orderconfirm.EcoOrderConfirmActivity;
import com.melretec.eco.page.orderdetail.EcoOrderDetailActivity;
import com.util.pay.model.PayTypeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The eco order pages through their routes ($eco) against the stand-in: confirm and pay, then the order's detail (priced at its SKU), its pay ways, its cancel and its refund. */
@RunWith(RobolectricTestRunner.class)
public class EcoOrderPagesTest {

    private StubServer server;
    /**
     * Application context for prefs and for routing outside any activity.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Reset before and after each test, so an earlier test's pay choice never reaches the
        // final assertions.
        PayTypeHelper.saveLastPayType(app, -1);
        // the order detail's route goes through the login interceptor; the member's address and mall (its pick-up place)
        TestBackend.signIn(server, "13800000000");
        // The saved address carries province, city and area names; the confirm page shows it for
        // express delivery.
        server.store().userOf("13800000000").put("addresses", java.util.List.of(com.cysalix.stubserver.Store.map("addressId", "a1",
                "contact", "王女士", "contactPhone", "13800000000", "province", "浙江省", "city", "杭州市", "area", "上城区", "address", "城东路 1 号")));
        // Matches the mallCode of the pay ways the tests add to the store.
        BasePrefs.saveString(app, "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        PayTypeHelper.saveLastPayType(app, -1);
        TestBackend.stop(server);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals the string; null when none matches, which the tests poll on as a
     * sign the page has not loaded yet.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One of the goods' SKU, as the SKU panel's snapshot names it. */
    public static EcoOrderConfirmModel snapshot(String skuId) {
        // Each snapshot names goods g1 with a quantity of 1, so the totals tested depend only on
        // the SKU and delivery.
        EcoOrderConfirmModel model = new EcoOrderConfirmModel();
        model.setSpuId("g1");
        model.setSkuId(skuId);
        model.setNum(1L);
        return model;
    }

    @Test
    public void confirmedOrderIsPaidWithAlipayAndChecked() {
        // A 银联支付 way for this mall is added before the page loads, so the pay floor has to list it
        // too.
        server.store().payWays.add(com.cysalix.stubserver.Store.map("payType", 50, "payTypeName", "银联支付", "mallCode", "1102A001"));
        ARouter.newInstance().build("/eco/order/confirm").withSerializable("confirmOrderInfo", snapshot("k1")).navigation(app);
        Intent intent = awaitStarted(EcoOrderConfirmActivity.class);
        EcoOrderConfirmActivity confirm = Robolectric.buildActivity(EcoOrderConfirmActivity.class, intent).setup().get();
        View page = confirm.getWindow().getDecorView();
        // the price floor's total is on the pay button; the pay floor lists the mall's pay ways
        awaitTrue(() -> ((TextView) confirm.findViewById(R.id.pay_button)).getText().toString().contains("209") && withText(page, "支付宝") != null);
        assertTrue(texts(page).contains("银联支付"));
        // express to the member's address (10.00 delivery) until the member picks pick-up, which the snapshot prices anew
        assertTrue(((TextView) confirm.findViewById(R.id.pay_button)).getText().toString().startsWith("立即支付 ￥209"));
        assertTrue(texts(page).contains("王女士"));
        ((View) withText(page, "到店自提").getParent()).performClick();
        awaitTrue(() -> ((TextView) confirm.findViewById(R.id.pay_button)).getText().toString().startsWith("立即支付 ￥199"));
        assertEquals("立即支付 ￥199", ((TextView) confirm.findViewById(R.id.pay_button)).getText().toString());
        assertTrue(texts(page).contains("城东中心 L1 快闪店"));
        ((View) withText(page, "支付宝").getParent()).performClick();
        // The status is set just before the pay button is pressed, so it applies to this one pay
        // call.
        PayTask.setNextResultStatus("9000");
        confirm.findViewById(R.id.pay_button).performClick();
        // the pay stand-in paid and sent its notice: the pay check answers paid, and the page leaves for the paid order
        assertEquals("E1001", awaitStarted(EcoOrderDetailActivity.class).getStringExtra("orderNo"));
        // The page finishes, order E1001 is PAID in the store, no toast appears, and the 支付宝 way,
        // type 3, is kept as the last pay type.
        assertTrue(confirm.isFinishing());
        assertEquals("PAID", server.store().ecoOrders.get(0).get("state"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, PayTypeHelper.getLastPayType(app));
    }

    /** The express address row opens the address page; the address its 选择 hands back (addressSelected, the list's item with its
     * fullAddress) shows with its area names once the page is back, and the order goes to it. */
    @Test
    public void pickedAddressIsShownAndOrdered() {
        // Replaces setUp's list with two addresses: a1 with names only, a2 with region codes and
        // names.
        server.store().userOf("13800000000").put("addresses", java.util.List.of(com.cysalix.stubserver.Store.map("addressId", "a1",
                "contact", "王女士", "contactPhone", "13800000000", "provinceName", "浙江省", "cityName", "杭州市", "areaName", "上城区",
                "address", "城东路 1 号"), com.cysalix.stubserver.Store.map("addressId", "a2", "contact", "李先生", "contactPhone",
                "13900000001", "province", "330000", "city", "330200", "area", "330203", "provinceName", "浙江省", "cityName", "宁波市",
                "areaName", "海曙区", "address", "药行街 57 号")));
        ARouter.newInstance().build("/eco/order/confirm").withSerializable("confirmOrderInfo", snapshot("k1")).navigation(app);
        org.robolectric.android.controller.ActivityController<EcoOrderConfirmActivity> controller =
                Robolectric.buildActivity(EcoOrderConfirmActivity.class, awaitStarted(EcoOrderConfirmActivity.class)).setup();
        EcoOrderConfirmActivity confirm = controller.get();
        View page = confirm.getWindow().getDecorView();
        awaitTrue(() -> texts(page).contains("浙江省杭州市上城区城东路 1 号") && withText(page, "支付宝") != null);

        // The address row opens a WebViewActivity whose url must end with the select path for mall
        // 1102A001.
        confirm.findViewById(R.id.address_lv).performClick();
        Intent select = awaitStarted(com.melretec.basecommonlib.web.activity.WebViewActivity.class);
        assertTrue(((com.melretec.basecommonlib.model.BannerModel) select.getSerializableExtra("model")).getUrl()
                .endsWith("/h5/address/select?mallNo=1102A001"));
        org.robolectric.android.controller.ActivityController<com.melretec.basecommonlib.web.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.melretec.basecommonlib.web.activity.WebViewActivity.class, select).setup();
        // addressSelected receives a2 as JSON in the shape the select page sends, and onClose then
        // ends the web page.
        web.get().jsBridge.addressSelected("{\"addressId\":\"a2\",\"contact\":\"李先生\",\"contactPhone\":\"13900000001\","
                + "\"province\":\"330000\",\"city\":\"330200\",\"area\":\"330203\",\"provinceName\":\"浙江省\",\"cityName\":\"宁波市\","
                + "\"areaName\":\"海曙区\",\"address\":\"药行街 57 号\",\"fullAddress\":\"浙江省宁波市海曙区药行街 57 号\"}");
        web.get().jsBridge.onClose();
        web.destroy();
        // Pausing and resuming the confirm page stands for returning from the web page; only then
        // must a2's full address show.
        controller.pause().resume();
        awaitTrue(() -> texts(page).contains("浙江省宁波市海曙区药行街 57 号"));

        ((View) withText(page, "支付宝").getParent()).performClick();
        confirm.findViewById(R.id.pay_button).performClick();
        // Paying creates the order in the store, and its address must keep the fullAddress that
        // was picked.
        awaitTrue(() -> !server.store().ecoOrders.isEmpty());
        assertEquals("浙江省宁波市海曙区药行街 57 号", ((java.util.Map<?, ?>) server.store().ecoOrders.get(0).get("address")).get("fullAddress"));
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() {
        // The view model creates orders without any page, the way the remaining tests set up an
        // unpaid order.
        OrderPayViewModel pay = new OrderPayViewModel();
        EcoOrderConfirmModel pickUp = snapshot("k2");
        pickUp.setDeliveryWay(7);
        // placed in 1102A002; the member is in 1102A001 when paying again
        BasePrefs.saveString(app, "mallNo", "1102A002");
        // Created while mall 1102A002 is saved; the saved mall is switched back right after the
        // order exists.
        pay.createOrder(pickUp, new PayTypeModel(3, "支付宝"));
        awaitTrue(() -> pay.getPayInfoModel() != null);
        BasePrefs.saveString(app, "mallNo", "1102A001");

        RouterNavigator.openEcoOrderDetail(pay.getPayInfoModel().getOrderNo());
        Intent intent = awaitStarted(EcoOrderDetailActivity.class);
        EcoOrderDetailActivity detail = Robolectric.buildActivity(EcoOrderDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        awaitTrue(() -> withText(page, "取消订单") != null);
        // The detail prices the order at k2's 219, and vg_bottom holds two buttons while the order
        // is unpaid.
        assertTrue(texts(page).stream().anyMatch(t -> t.startsWith("￥219")));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.vg_bottom)).getChildCount());
        // 继续支付 offers the pay ways of the order's mall, not another mall's
        server.store().payWays.add(com.cysalix.stubserver.Store.map("payType", 50, "payTypeName", "银联支付", "mallCode", "1102A001"));
        withText(page, "继续支付").performClick();
        java.util.List<PayTypeModel> ways = (java.util.List<PayTypeModel>) awaitStarted(com.melretec.groupbuy.activity.PayTypeSelectActivity.class)
                .getSerializableExtra(RouterNavigator.payTypeListKey);
        // Only 微信支付 and 支付宝, in that order; the 银联支付 just added for 1102A001 must not appear.
        assertEquals(java.util.List.of("微信支付", "支付宝"), ways.stream().map(PayTypeModel::getPayTypeName).toList());
        withText(page, "取消订单").performClick();
        // the cancel dispatches the order's event; the page reloads with the cancelled order's button
        awaitTrue(() -> withText(page, "重新购买") != null);
        assertFalse(texts(page).contains("取消订单"));
        // One button, 重新购买, is left after the cancel.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.vg_bottom)).getChildCount());
    }

    /** A paid order's 申请退款 opens the refund page of the way picked; its form's post makes the order refunding, whose detail opens the refund's page. */
    @Test
    public void paidOrderIsRefundedFromItsDetail() throws Exception {
        OrderPayViewModel pay = new OrderPayViewModel();
        EcoOrderConfirmModel pickUp = snapshot("k1");
        pickUp.setDeliveryWay(7);
        // Pay type 3 is set on the snapshot as well as passed as the chosen way.
        pickUp.setPayType(3);
        pay.createOrder(pickUp, new PayTypeModel(3, "支付宝"));
        awaitTrue(() -> pay.getPayInfoModel() != null);
        PayTask.setNextResultStatus("9000");
        // pay needs an Activity; a bare one built here is enough.
        pay.pay(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // The first order in the store must turn PAID before its detail is opened.
        awaitTrue(() -> "PAID".equals(server.store().ecoOrders.get(0).get("state")));

        RouterNavigator.openEcoOrderDetail("E1001");
        org.robolectric.android.controller.ActivityController<EcoOrderDetailActivity> paid =
                Robolectric.buildActivity(EcoOrderDetailActivity.class, awaitStarted(EcoOrderDetailActivity.class)).setup();
        EcoOrderDetailActivity detail = paid.get();
        awaitTrue(() -> withText(detail.getWindow().getDecorView(), "申请退款") != null);
        withText(detail.getWindow().getDecorView(), "申请退款").performClick();
        // 申请退款 shows an EcoRefundDialog; the refund-only choice is picked before tv_next opens the
        // refund web page.
        awaitTrue(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cysalix.mixc.EcoRefundDialog);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_refund_only).performClick();
        dialog.findViewById(R.id.tv_next).performClick();
        String form = http(web(), null);
        // the page's form posts its fields to its action
        StringBuilder fields = new StringBuilder();
        // Each name="..." value="..." pair becomes name=value with the value URL-encoded in UTF-8,
        // pairs joined by &; fields a with "x y" and b with "1" give a=x+y&b=1.
        java.util.regex.Matcher field = java.util.regex.Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form);
        while (field.find()) {
            fields.append(fields.length() == 0 ? "" : "&").append(field.group(1)).append('=').append(java.net.URLEncoder.encode(field.group(2), "UTF-8"));
        }
        // The first action attribute in the page is the post target; its answer must contain
        // 退款申请已提交 and the order must be REFUNDING.
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        assertTrue(http(action.group(1), fields.toString()).contains("退款申请已提交"));
        assertEquals("REFUNDING", server.store().ecoOrders.get(0).get("state"));
        // The paid detail is destroyed so a new one loads the REFUNDING order.
        paid.destroy();

        RouterNavigator.openEcoOrderDetail("E1001");
        org.robolectric.android.controller.ActivityController<EcoOrderDetailActivity> refunding =
                Robolectric.buildActivity(EcoOrderDetailActivity.class, awaitStarted(EcoOrderDetailActivity.class)).setup();
        View page = refunding.get().getWindow().getDecorView();
        // Once refunding, the detail shows 退款详情, and 申请退款 only toasts 退款处理中.
        awaitTrue(() -> withText(page, "退款详情") != null);
        withText(page, "申请退款").performClick();
        awaitTrue(() -> "退款处理中".equals(ShadowToast.getTextOfLatestToast()));
        withText(page, "退款详情").performClick();
        String refund = http(web(), null);
        // The refund page names 仅退款 and 199.00, k1's price with no delivery fee added.
        assertTrue(refund.contains("仅退款") && refund.contains("退款金额 ￥199.00"));
        refunding.destroy();
    }

    /** The address of the web page the app opened. */
    private static String web() {
        // Reads the url from the BannerModel extra of the next WebViewActivity intent awaitStarted
        // returns.
        return ((com.melretec.basecommonlib.model.BannerModel) awaitStarted(com.melretec.basecommonlib.web.activity.WebViewActivity.class)
                .getSerializableExtra("model")).getUrl();
    }

    /** The page at the address: a GET, or a form post of the fields given. */
    private static String http(String url, String form) throws java.io.IOException {
        // With a form, setDoOutput turns the request into a form-encoded POST whose body is
        // written before the answer is read; without one it stays a GET, and a status of 400 or
        // above makes getInputStream throw.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Paying an unpaid order again with 银联支付 hands the UnionPay stand-in the order's tn: nothing is paid. */
    @Test
    public void unpaidOrderIsPaidAgainWithUnionPay() {
        OrderPayViewModel pay = new OrderPayViewModel();
        EcoOrderConfirmModel pickUp = snapshot("k1");
        pickUp.setDeliveryWay(7);
        pay.createOrder(pickUp, new PayTypeModel(3, "支付宝"));
        awaitTrue(() -> pay.getPayInfoModel() != null);
        server.store().payWays.add(com.cysalix.stubserver.Store.map("payType", 50, "payTypeName", "银联支付", "mallCode", "1102A001"));

        RouterNavigator.openEcoOrderDetail(pay.getPayInfoModel().getOrderNo());
        EcoOrderDetailActivity detail = Robolectric.buildActivity(EcoOrderDetailActivity.class, awaitStarted(EcoOrderDetailActivity.class)).setup().get();
        View page = detail.getWindow().getDecorView();
        awaitTrue(() -> withText(page, "继续支付") != null);
        withText(page, "继续支付").performClick();
        Intent picker = awaitStarted(com.melretec.groupbuy.activity.PayTypeSelectActivity.class);
        // receiveResult hands the detail the picker's result as if the picker had returned 银联支付,
        // type 50.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra(RouterNavigator.payTypeCompleteInfoKey, new PayTypeModel(50, "银联支付")));
        // Pay keeps the pay type just before it reads the tn and starts the UnionPay stand-in
        awaitTrue(() -> PayTypeHelper.getLastPayType(app) == 50);
        // Type 50 is kept, the order stays UNPAID, and no toast is shown.
        assertEquals(50, PayTypeHelper.getLastPayType(app));
        assertEquals("UNPAID", server.store().ecoOrders.get(0).get("state"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
