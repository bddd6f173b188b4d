/*
 * Drives the eco order confirmation and payment flow against a stub backend. setUp starts the
 * server, clears the remembered pay type and signs in a member who has one saved address. Each
 * test builds an EcoOrderConfirmViewModel and hands its order model and a pay type to an
 * OrderPayViewModel. The first test loads the pre-order info from a snapshot, checks the floors,
 * the delivery-way tab, the prefilled address and the default pay type, then creates a pick-up
 * order. The second creates an express order with no address and expects the server's message.
 * tearDown clears the user and stops the server, so sign-in state does not carry over between
 * tests.
 */
package com.melretec.eco.pay;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cysalix.mixc.EcoOrderConfirmViewModel;
import com.cysalix.mixc.OrderPayViewModel;
import com.cysalix.mixc.PayTypeHelper;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.eco.floor.orderconfirm.deliveryway.EcoOrderDeliveryWayListModel;
import com.util.pay.model.PayTypeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The eco order's confirm data (snapshot floors, delivery ways, pay type) and the order created from it. */
@RunWith(RobolectricTestRunner.class)
public class EcoOrderConfirmPayTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Saving -1 as the last pay type makes each test start as if nothing was used before,
        // which the later check that 96 is chosen relies on.
        PayTypeHelper.saveLastPayType(RuntimeEnvironment.getApplication(), -1);
        // the member's delivery address, which the snapshot prefills
        TestBackend.signIn(server, "13800000000");
        // The saved address id a1 is what the snapshot's prefill is checked against below.
        server.store().userOf("13800000000").put("addresses", java.util.List.of(com.cysalix.stubserver.Store.map("addressId", "a1",
                "contact", "王女士", "contactPhone", "13800000000", "province", "浙江省", "city", "杭州市", "area", "上城区", "address", "城东路 1 号")));
    }

    @After
    public void tearDown() {
        // The user info is cleared before the server stops, so the next test starts signed out.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void snapshotFloorsChoosePayTypeAndCreateTheOrder() {
        EcoOrderConfirmViewModel confirm = new EcoOrderConfirmViewModel();
        confirm.setOrderConfirmModel(com.melretec.eco.page.EcoOrderPagesTest.snapshot("k1"));
        // fetchPreOrderInfo answers asynchronously, so the test waits until the page state live
        // data reaches state 2 before it reads anything.
        confirm.fetchPreOrderInfo("full");
        awaitTrue(() -> confirm.getPageStateLiveData().getValue() != null && confirm.getPageStateLiveData().getValue().getState() == 2);
        assertEquals(4, confirm.getOrderConfirmLiveData().getValue().size());
        // Two delivery ways: the tab shows and way 6's address is prefilled.
        assertEquals(Boolean.TRUE, ((EcoOrderDeliveryWayListModel) confirm.findCardItemById(1300006)).isShowDeliverWayTab());
        assertEquals("a1", confirm.getOrderConfirmModel().getAddress().getAddressId());
        // No pay type used before: 96 is chosen.
        confirm.updatePayTypeList(confirm.getPayTypeListModel().getPayTypeList());
        PayTypeModel selected = confirm.getSelectPayTypeModel();
        assertEquals(96, selected.getPayType());

        // Pick-up (7) sends no address; the order comes back with its number and pay type.
        confirm.getOrderConfirmModel().setDeliveryWay(7);
        OrderPayViewModel pay = new OrderPayViewModel();
        pay.createOrder(confirm.getOrderConfirmModel(), selected);
        // FETCH_ORDER_DATA is already published when createOrder returns, and FETCH_ORDER_SUCCESS
        // replaces it once the pay info arrives; the two asserts check that order.
        assertEquals(OrderPayViewModel.FETCH_ORDER_DATA, (int) pay.getPayResultLiveData().getValue().getFirst());
        awaitTrue(() -> pay.getPayInfoModel() != null);
        assertNull(confirm.getOrderConfirmModel().getAddress());
        assertEquals("E1001", pay.getPayInfoModel().getOrderNo());
        assertEquals(96, pay.getPayInfoModel().getPayType());
        assertEquals(OrderPayViewModel.FETCH_ORDER_SUCCESS, (int) pay.getPayResultLiveData().getValue().getFirst());
    }

    @Test
    public void expressWithoutAddressFailsWithTheServersMessage() {
        EcoOrderConfirmViewModel confirm = new EcoOrderConfirmViewModel();
        // A fresh view model gets no snapshot and no pre-order fetch, so it has no address when
        // way 6 is sent.
        confirm.getOrderConfirmModel().setDeliveryWay(6);
        OrderPayViewModel pay = new OrderPayViewModel();
        pay.createOrder(confirm.getOrderConfirmModel(), new PayTypeModel(96, "微信支付"));
        // The pair's first element becomes FETCH_ORDER_ERROR on failure, and its second element
        // carries the server's message.
        awaitTrue(() -> pay.getPayResultLiveData().getValue().getFirst() == OrderPayViewModel.FETCH_ORDER_ERROR);
        assertEquals("请选择收货地址", pay.getPayResultLiveData().getValue().getSecond());
        assertNull(pay.getPayInfoModel());
    }
}
