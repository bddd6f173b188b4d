/*
 * Drives the cart fragment for a signed-in member whose backend cart holds one good: CI1, two of
 * it at 99, on sale until 2099. openCart fetches the fragment from the router, hosts it in a blank
 * activity, and polls until the good's row is laid out. It fills the shared list field that each
 * test then clicks into. From there the tests select rows, settle to the order confirm page, pay
 * or fail to pay, choose a delivery address, refund one good of a paid order, or delete in edit
 * mode. Every outcome is checked in the backend's store: its carts, orders and refunds.
 */
package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.zenvono.myapplication.MetroTestSupport;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.activity.MultipleOrderApplyRefundActivity;
import com.melretec.groupbuy.activity.ShoppingCartOrderDetailActivity;
import com.melretec.groupbuy.fragment.ShoppingCarFragment;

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

/** The cart (/shoppingcar) of a signed-in member shows the member's cart good under its mall; its checkout places the order and
 * reaches payment, and the order stays unpaid when the payment does not go through; delivery to an address shows the member's
 * default address (receiver, phone, full address) in the confirm page's address block, the address page hands back another, and
 * the order carries that one; a two-good order paid for delivery refunds only the good of the row its refund starts from. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {

    private StubServer server;
    /**
     * Set by openCart and read by every test after it, so openCart must be called before any use.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
        // The mutable list lets tests add a good or change this one's fields before the cart is
        // opened. 99 × 2 is the 198 total checked after checkout.
        server.store().carts.put("13800000000", new ArrayList<>(List.of(map("itemId", "CI1", "marketId", "GB1", "marketType", 2,
                "type", 1, "couponName", "精装文集套票", "gbPrice", "99", "quantity", 2, "minLimitBuyOnce", 1, "maxLimitBuyOnce", 5,
                "remainStock", 20, "saleBeginDate", "2020-01-01 00:00:00", "saleEndDate", "2099-12-31 23:59:59", "mallNo", "1102A001"))));
    }

    @After
    public void tearDown() {
        // Activities kept open with openUntilTearDown are destroyed first. The sign-in is cleared
        // last, so the next test starts signed out.
        MetroTestSupport.destroyOpened();
        TestBackend.stop(server);
        TestBackend.userService().clearUserInfo();
    }

    /**
     * The router returns a fragment instance for /shoppingcar, which is attached with commitNow so
     * its view exists at once. It is then marked visible to the user, as a tab pager would do.
     */
    private ShoppingCarFragment openCart() {
        Fragment fragment = (Fragment) ARouter.newInstance().build("/shoppingcar").navigation(RuntimeEnvironment.getApplication());
        assertTrue(fragment instanceof ShoppingCarFragment);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        list = fragment.getView().findViewById(R.id.rv_shoppingcar);
        // Rows arrive from the backend asynchronously, so each poll measures and lays out the list
        // again until the good's name shows.
        awaitTrue(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return texts(list).contains("精装文集套票");
        });
        return (ShoppingCarFragment) fragment;
    }

    @Test
    public void showsTheMembersCartGood() {
        openCart();
        // 城东中心 is the mall header the good is grouped under, for mall 1102A001.
        assertTrue(texts(list).contains("城东中心"));
    }

    @Test
    public void checkoutPlacesTheOrderAndReachesPayment() {
        ShoppingCarFragment cart = openCart();
        // Selects the only good, so the settle button has something to check out.
        list.findViewById(R.id.iv_mall_shopping_car_select).performClick();
        cart.settlementText.performClick();
        GPOrderConfirmActivity confirm = Robolectric.buildActivity(GPOrderConfirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Pay types come from the backend. Index 1 is the Alipay choice used in every checkout
        // here.
        awaitTrue(() -> confirm.payMethodLayout.getChildCount() == 3);
        confirm.payMethodLayout.getChildAt(1).performClick();
        confirm.findViewById(R.id.tv_buy).performClick();

        // the Alipay stand-in answers cancelled: the order is placed from the cart, unpaid
        awaitTrue(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The order is stored under the member's mobile. Status 1 is unpaid, its total is 99 × 2 =
        // 198, and the cart is emptied because the order was placed from it.
        Map<String, Object> order = server.store().orders.get("13800000000").get(0);
        assertEquals(1, order.get("orderStatus"));
        assertEquals("198", order.get("sumTotalAmount"));
        assertTrue(server.store().carts.get("13800000000").isEmpty());
    }

    @Test
    public void deleteRemovesOnlyTheGoodsCheckedInEditMode() {
        // The second good must be in the cart before openCart, because the cart is only read when
        // the fragment loads.
        addSecondGood();
        ShoppingCarFragment cart = openCart();
        // both goods picked for checkout; the edit mode takes them over, and the first is unchecked there
        ((ViewGroup) list.findViewById(R.id.ll_shoppingcar_goods)).getChildAt(0).performClick();
        // Switching to edit mode changes which rows hold the checkboxes, so the list is measured
        // and laid out again before the next click.
        cart.managerText.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((ViewGroup) list.findViewById(R.id.ll_shoppingcar_goods)).getChildAt(1).findViewById(R.id.iv_mall_shopping_car_select).performClick();
        cart.deleteText.performClick();
        // Delete asks for confirmation in a dialog. Its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        // Only CI1 remains, so the delete removed just the good still checked in edit mode, CI2.
        awaitTrue(() -> server.store().carts.get("13800000000").size() < 2);
        assertEquals(List.of("CI1"), server.store().carts.get("13800000000").stream().map(g -> g.get("itemId")).toList());
    }

    @Test
    public void goodNotYetOnSaleSaysSoWhenTapped() {
        // A start of sale in 2099 leaves the good not yet on sale. Selecting it only raises a
        // toast.
        server.store().carts.get("13800000000").get(0).put("saleBeginDate", "2099-01-01 00:00:00");
        openCart();
        list.findViewById(R.id.iv_mall_shopping_car_select).performClick();
        assertEquals("商品未开售", ShadowToast.getTextOfLatestToast());
    }

    /** A second good of the same mall in the member's cart. */
    private void addSecondGood() {
        // 59 × 1 of the same mall 1102A001, so both goods are grouped under one mall row.
        server.store().carts.get("13800000000").add(map("itemId", "CI2", "marketId", "GB2", "marketType", 2, "type", 1,
                "couponName", "双人下午茶", "gbPrice", "59", "quantity", 1, "minLimitBuyOnce", 1, "maxLimitBuyOnce", 5, "remainStock", 20,
                "saleBeginDate", "2020-01-01 00:00:00", "saleEndDate", "2099-12-31 23:59:59", "mallNo", "1102A001"));
    }

    @Test
    public void twoGoodOrderRefundsTheGoodOfTheRowOnly() {
        // The single address a1 lets the confirm page load an address, which delivery by express
        // needs.
        server.store().userOf("13800000000").put("addresses", List.of(map("addressId", "a1", "contact", "王女士",
                "contactPhone", "13900000000", "address", "城东路 1 号", "provinceName", "浙江省", "cityName", "杭州市", "areaName", "上城区")));
        addSecondGood();
        ShoppingCarFragment cart = openCart();
        // the mall's row selects both goods
        ((ViewGroup) list.findViewById(R.id.ll_shoppingcar_goods)).getChildAt(0).performClick();
        cart.settlementText.performClick();
        GPOrderConfirmActivity confirm = Robolectric.buildActivity(GPOrderConfirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Both the address and the pay types load asynchronously. Changing the delivery way before
        // they arrive would act on an incomplete order.
        awaitTrue(() -> confirm.orderModel.getAddressInfoModel() != null && confirm.payMethodLayout.getChildCount() == 3);
        // sent by express, paid with Alipay: the delivery detail shows the goods waiting to be sent
        confirm.onDeliveryWayChanged(2);
        confirm.payMethodLayout.getChildAt(1).performClick();
        PayTask.setNextResultStatus("9000");
        confirm.findViewById(R.id.tv_buy).performClick();
        // The detail page is kept open until tear-down, which destroys it through destroyOpened.
        ShoppingCartOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(ShoppingCartOrderDetailActivity.class, awaitStarted(ShoppingCartOrderDetailActivity.class));
        // 待发货 ×1 shows that the paid order's goods are waiting to be sent.
        awaitTrue(() -> texts(detail.contentContainer).contains("待发货 ×1"));

        // the second good's row refunds that good only
        ArrayList<View> refunds = new ArrayList<>();
        // Collects every view whose text is 申请退款, in view-tree order. Index 1 is the second good's
        // row.
        detail.contentContainer.findViewsWithText(refunds, "申请退款", View.FIND_VIEWS_WITH_TEXT);
        refunds.get(1).performClick();
        MultipleOrderApplyRefundActivity apply = Robolectric.buildActivity(MultipleOrderApplyRefundActivity.class,
                awaitStarted(MultipleOrderApplyRefundActivity.class)).setup().get();
        // Selects the one refund line that the apply page shows for this row before applying.
        apply.onItemClick(0);
        apply.tvApplyRefund.performClick();
        awaitTrue(apply::isFinishing);
        // The refund's refundList holds only 双人下午茶. The first good, in the same order, was not
        // included.
        assertEquals(List.of("双人下午茶"), ((List<Map<?, ?>>) server.store().refunds.get(0).get("refundList")).stream().map(l -> l.get("title")).toList());
    }

    @Test
    public void deliveryShowsTheDefaultAddressInItsBlock() {
        // a1 is the address shown first. a2 has coded province, city and area values and comes
        // back later from the address page as the selected one.
        server.store().userOf("13800000000").put("addresses", List.of(map("addressId", "a1", "contact", "王女士",
                "contactPhone", "13900000000", "province", "浙江省", "city", "杭州市", "area", "上城区", "address", "城东路 1 号",
                "provinceName", "浙江省", "cityName", "杭州市", "areaName", "上城区"), map("addressId", "a2", "contact", "李先生",
                "contactPhone", "13900000001", "province", "330000", "city", "330200", "area", "330203", "address", "药行街57号",
                "provinceName", "浙江省", "cityName", "宁波市", "areaName", "海曙区")));
        ShoppingCarFragment cart = openCart();
        list.findViewById(R.id.iv_mall_shopping_car_select).performClick();
        cart.settlementText.performClick();
        GPOrderConfirmActivity confirm = Robolectric.buildActivity(GPOrderConfirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        awaitTrue(() -> confirm.orderModel.getAddressInfoModel() != null && confirm.payMethodLayout.getChildCount() == 3);
        // Delivery way 2 switches the confirm page to delivery to an address, which fills the
        // address block.
        confirm.onDeliveryWayChanged(2);
        // The full address is the province, city and area names followed by the street, with no
        // separators: 浙江省杭州市上城区城东路 1 号.
        assertTrue(texts(confirm.addressInfoLayout).containsAll(List.of("王女士", "13900000000", "浙江省杭州市上城区城东路 1 号")));

        // the block opens the address page, whose 选择 hands back another address (addressSelected, the list's item with its fullAddress)
        confirm.addressInfoLayout.performClick();
        // The block opens a WebViewActivity whose model's URL is the address list page for mall
        // 1102A001.
        android.content.Intent page = com.zenvono.myapplication.MetroTestSupport.awaitStarted(com.melretec.basecommonlib.web.activity.WebViewActivity.class);
        assertTrue(((com.melretec.basecommonlib.model.BannerModel) page.getSerializableExtra("model")).getUrl()
                .endsWith("/h5/address/list?mallNo=1102A001"));
        org.robolectric.android.controller.ActivityController<com.melretec.basecommonlib.web.activity.WebViewActivity> web =
                Robolectric.buildActivity(com.melretec.basecommonlib.web.activity.WebViewActivity.class, page).setup();
        // Calls the page's bridge as the H5 list would on 选择. The JSON carries the item's
        // fullAddress, and the confirm page shows that text unchanged.
        web.get().jsBridge.addressSelected("{\"addressId\":\"a2\",\"contact\":\"李先生\",\"contactPhone\":\"13900000001\","
                + "\"province\":\"330000\",\"city\":\"330200\",\"area\":\"330203\",\"provinceName\":\"浙江省\",\"cityName\":\"宁波市\","
                + "\"areaName\":\"海曙区\",\"address\":\"药行街57号\",\"fullAddress\":\"浙江省宁波市海曙区药行街57号\"}");
        // The web page is destroyed before the block is checked.
        web.destroy();
        assertTrue(texts(confirm.addressInfoLayout).containsAll(List.of("李先生", "13900000001", "浙江省宁波市海曙区药行街57号")));

        // the order sends the address as data: the order keeps its receiver and full address
        confirm.payMethodLayout.getChildAt(1).performClick();
        confirm.findViewById(R.id.tv_buy).performClick();
        awaitTrue(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store().orders.get("13800000000").get(0);
        // The receiver is stored as name and mobile under logisticsInfo. The full address is
        // stored as its own field.
        assertEquals(map("name", "李先生", "mobile", "13900000001"), order.get("logisticsInfo"));
        assertEquals("浙江省宁波市海曙区药行街57号", order.get("fullAddress"));
    }
}
