/*
 * Opens GoodDetailInfoActivity through the /groupbuyDetail route with a good id and a type, using
 * open, which returns only after the page has loaded detailData. With the member signed in, good
 * GB1 of type 0 is shown, added to the cart and bought. FS2 of type 1 is a flash sale that has not
 * opened yet. The cart check reads the server store's carts list for the member.
 */
package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.GPOrderConfirmActivity;
import com.melretec.groupbuy.activity.GoodDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A good's detail opened through the router as the home cards open it: the good, add to cart (its good and type), buy; a flash sale
 * not yet open offers a reminder instead of buying. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailInfoActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /**
     * Both values are formatted into the route's query. The activity is built from the intent that
     * awaitStarted returns, and the method waits for detailData, so callers always get a loaded
     * page.
     */
    private GoodDetailInfoActivity open(String gbId, String type) {
        ARouter.newInstance().build(String.format("/groupbuyDetail?gbId=%1$s&type=%2$s", gbId, type)).navigation();
        GoodDetailInfoActivity page = Robolectric.buildActivity(GoodDetailInfoActivity.class,
                awaitStarted(GoodDetailInfoActivity.class)).setup().get();
        awaitTrue(() -> page.detailData != null);
        return page;
    }

    @Test
    public void goodIsShownAddedToCartAndBought() {
        GoodDetailInfoActivity page = open("GB1", "0");
        assertTrue(texts(page.getWindow().getDecorView()).contains("精装文集套票"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_html_out).getVisibility());
        assertEquals(View.VISIBLE, page.getGroupBuyLayout().getVisibility());

        page.getGroupBuyLayout().performClick();
        // The cart count turning to "1" marks the add as done; contentEquals compares the
        // CharSequence without converting it first.
        awaitTrue(() -> "1".contentEquals(page.getShopCartCountView().getText()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // the page's good and type reach the member's cart line
        Map<String, Object> line = server.store().carts.get("13800000000").get(0);
        // The route's type 0 reaches the cart line as marketType 2 with quantity 1, and marketId
        // is the page's good GB1.
        assertEquals(List.of("GB1", 2, 1), List.of(line.get("marketId"), line.get("marketType"), line.get("quantity")));

        assertEquals("立即购买", page.getBottomButton().getText().toString());
        page.getBottomButton().performClick();
        // Buying is confirmed by the order confirm page being started.
        awaitStarted(GPOrderConfirmActivity.class);
    }

    @Test
    public void goodWithNoPurchaseLimitCanBeBought() {
        // A buyMaxNumb of 0 is treated as no limit, so the buy button stays enabled.
        server.store().goods.get("GB1").put("buyMaxNumb", 0);
        GoodDetailInfoActivity page = open("GB1", "0");
        assertEquals("立即购买", page.getBottomButton().getText().toString());
        assertTrue(page.getBottomButton().isEnabled());
    }

    @Test
    public void flashSaleNotOpenYetSetsAReminder() {
        GoodDetailInfoActivity page = open("FS2", "1");
        assertEquals("开抢提醒", page.getBottomButton().getText().toString());
        // The add-to-cart layout is hidden for this flash sale.
        assertEquals(View.GONE, page.getGroupBuyLayout().getVisibility());

        page.getBottomButton().performClick();
        // The tap swaps the bottom button's label from "开抢提醒" to "取消提醒".
        awaitTrue(() -> "取消提醒".contentEquals(page.getBottomButton().getText()));
        assertEquals("取消提醒", page.getBottomButton().getText().toString());
    }
}
