/*
 * Drives CrossSaleOrderDetailActivity against the test server, which holds one order, XS1, owned
 * by the signed-in member. Each test opens the page through /orderSellDetail, reads the started
 * intent from the application's shadow and passes it to MetroTestSupport.openUntilTearDown.
 * tearDown closes those pages with destroyOpened before it stops the server. Before opening, a
 * test edits the stored order's status to pick its case: 1 for the pay bar, 2 for the address
 * change, and the seeded 5 for the shipped view with a refund. Checks go through the activity's
 * bottomContainer, contentContainer and recyclerView fields.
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
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.OrderActionDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.zenvono.myapplication.MetroTestSupport;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.CrossSaleOrderDetailActivity;
import com.util.pay.model.PayTypeModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A cross-sale order's detail (/orderSellDetail, as the order list opens a type-12 order): the member's shipped order
 * XS1 shows its shop, goods, receiver and newest tracking line; a refund applied for with a reason ends its bottom bar; an
 * unsent order's address picked on the address page (its H5 hands it back as an event) is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class CrossSaleOrderDetailTest {

    private StubServer server;
    /**
     * Kept from setUp so that each test can read Robolectric's record of the activities the app
     * started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The member signs in with the same number as the order's "mobile" field, which makes XS1
        // this member's order.
        TestBackend.signIn(server, "13800000000");
        // The seeded order has status 5, type 12, logistics enabled, one shop, one receiver and a
        // single tracking entry. Tests change this map in place, and setUp rebuilds it before
        // every test, so each test starts from this state.
        server.store().crossSaleOrders.put("XS1", map("mobile", "13800000000", "orderNo", "XS1", "status", 5, "type", 12,
                "enableLogistics", true, "commodityNo", "C1", "commodityName", "山野咖啡豆礼盒", "picCoverUrl", server.store().image("XS1"),
                "sellPrice", "128", "marketPrice", "168", "totalQuantity", "1", "totalPrice", "128", "sumTotalAmount", "128",
                "payTypeName", "支付宝", "payType", 3, "payTime", "2026-12-06 10:00:00", "transNo", "PAYXS1", "createTime", "2026-12-06 09:58:00",
                "shopInfo", map("shopId", "S9", "shopName", "山野咖啡"), "logisticsInfo", map("name", "张三", "mobile", "13800001234"),
                "fullAddress", "上海市徐汇区漕溪北路1号", "message", "请工作日送达", "merchantPhone", "021-60000000",
                "pathItemList", List.of(map("context", "快件已到达徐汇营业点", "time", "2026-12-07 15:00:00"))));
    }

    @After
    public void tearDown() {
        // Opened pages are destroyed first, while the server they were built against is still
        // running.
        MetroTestSupport.destroyOpened();
        TestBackend.stop(server);
    }

    /** An unpaid cross-sale order is paid again from its pay bar, with Alipay. */
    @Test
    public void unpaidOrderIsPaidAgain() {
        // putAll edits the seeded map in place: status 1 makes the order unpaid, and timeOutStamp
        // 900 is added beside it.
        server.store().crossSaleOrders.get("XS1").putAll(map("status", 1, "timeOutStamp", 900));
        BasePrefs.saveString(app, "mallNo", "1102A001");
        ARouter.newInstance().build("/orderSellDetail?orderNo=%1$s").withString("orderNo", "XS1").navigation();
        CrossSaleOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(CrossSaleOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        // The pay button exists only after the order has loaded, so it is clicked only once the
        // wait finds it.
        awaitTrue(() -> detail.bottomContainer.findViewById(R.id.tv_go_pay) != null);
        detail.bottomContainer.findViewById(R.id.tv_go_pay).performClick();
        // The click must have started the pay type page before a result can be sent back for that
        // intent.
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The next PayTask result is set before the pay type answer arrives, so the payment that
        // follows reads status "9000".
        PayTask.setNextResultStatus("9000");
        // This plays the pay type page's answer: RESULT_OK with a PayTypeModel of type 3 under
        // RouterNavigator.payTypeCompleteInfoKey. getNextStartedActivity consumes the intent that
        // was peeked above.
        shadowOf(detail).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(RouterNavigator.payTypeCompleteInfoKey, new PayTypeModel(3, "支付宝")));
        // Success is read from the server store, where status goes from 1 to 2.
        // Integer.valueOf(2).equals compares the stored Object by value and gives false, rather
        // than failing, while the field is still the old value.
        awaitTrue(() -> Integer.valueOf(2).equals(server.store().crossSaleOrders.get("XS1").get("status")));
        assertEquals(2, server.store().crossSaleOrders.get("XS1").get("status"));
    }

    @Test
    public void shippedOrderShowsAndARefundIsApplied() {
        ARouter.newInstance().build("/orderSellDetail?orderNo=%1$s").withString("orderNo", "XS1").navigation();
        CrossSaleOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(CrossSaleOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        View list = detail.recyclerView;
        // Measure and layout run inside the condition, so each retry rebinds the RecyclerView with
        // whatever rows have arrived so far.
        awaitTrue(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return texts(list).contains("山野咖啡豆礼盒");
        });
        assertTrue(texts(list).contains("山野咖啡"));
        assertTrue(texts(list).contains("上海市徐汇区漕溪北路1号"));
        // startsWith is used because the tracking row's text begins with the context string and
        // can carry more text after it.
        assertTrue(texts(list).stream().anyMatch(t -> t.startsWith("快件已到达徐汇营业点")));
        assertEquals(View.VISIBLE, detail.bottomContainer.getVisibility());

        // The cancel control opens an OrderActionDialog. Clicking the first entry of its
        // reasonList submits the refund, after which the bottom bar is expected to become GONE.
        detail.bottomContainer.findViewById(R.id.tv_cancel_order).performClick();
        ((OrderActionDialog) ShadowDialog.getLatestDialog()).reasonList.performItemClick(null, 0, 0);
        awaitTrue(() -> detail.bottomContainer.getVisibility() == View.GONE);
    }

    @Test
    public void unsentOrdersAddressIsChanged() {
        // Status 2 makes the order one that has not been sent yet, which is the case where the
        // address can still be modified.
        server.store().crossSaleOrders.get("XS1").put("status", 2);
        ARouter.newInstance().build("/orderSellDetail?orderNo=%1$s").withString("orderNo", "XS1").navigation();
        CrossSaleOrderDetailActivity detail = MetroTestSupport.openUntilTearDown(CrossSaleOrderDetailActivity.class, shadowOf(app).getNextStartedActivity());
        awaitTrue(() -> texts(detail.contentContainer).contains("上海市徐汇区漕溪北路1号"));

        // The modify control is clicked before the event is posted, so the page has asked for an
        // address by the time one arrives.
        detail.contentContainer.findViewById(R.id.view_cross_sale_order_complete_top_view_modify_address).performClick();
        H5AddressInfoModel address = new H5AddressInfoModel();
        address.setContact("李四");
        address.setContactPhone("13900005678");
        address.setProvinceName("上海市");
        address.setCityName("上海市");
        address.setAreaName("浦东新区");
        address.setAddress("世纪大道100号");
        // The address is posted on the default EventBus, as the address page does. The expected
        // text joins province, city, area and street with no separator, so the shared city and
        // province name appears twice in a row.
        EventBus.getDefault().post(address);
        awaitTrue(() -> texts(detail.contentContainer).contains("上海市上海市浦东新区世纪大道100号"));
        assertTrue(texts(detail.contentContainer).contains("上海市上海市浦东新区世纪大道100号"));
        // The contact name begins the receiver line; startsWith leaves room for the phone number
        // or other text after it.
        assertTrue(texts(detail.contentContainer).stream().anyMatch(t -> t.startsWith("李四")));
    }
}
