/*
 * Opens the product detail by its route for goods g1 or g9 and checks the goods shown, the SKU
 * panel and the opening of the order confirm page, against a backend started for each test.
 * tearDown stops the backend and clears the user info, since the first test signs in and the next
 * would otherwise inherit it. laidOutTexts measures a view 1080 wide and at most 1920 high before
 * reading its texts, so tests call it inside awaitTrue after each load; findText locates a label
 * to click, and open routes to the detail and builds the activity from the started intent.
 * EPDViewModel, read through the activity, must report k2 as its last SKU after either way of
 * picking a SKU.
 */
package com.melretec.eco.page;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.melretec.api.launcher.ARouter;
import com.melretec.eco.R;
import com.melretec.eco.model.EcoOrderConfirmModel;
import com.melretec.eco.page.orderconfirm.EcoOrderConfirmActivity;
import com.melretec.eco.page.productdetail.EPDViewModel;
import com.melretec.eco.page.productdetail.EcoProductDetailActivity;
import com.melretec.eco.view.sku.EcoSkuPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The product detail shows the goods' cards and its buy button; the SKU panel lists the specs, picking another colour
 * reloads the SKU and the page, and confirming opens the order confirm route with the order snapshot, priced at that SKU; picking a SKU
 * under the head album reloads the page at that SKU; an unknown goods shows "not found".
 * The detail opens by its route, as a goods link does.
 */
@RunWith(RobolectricTestRunner.class)
public class EcoProductDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        // Clears the signed-in user, so it does not carry into the next test.
        TestBackend.userService().clearUserInfo();
    }

    /**
     * AT_MOST lets the view take any height up to 1920, and the layout then uses the height it
     * measured.
     */
    private static List<String> laidOutTexts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return texts(view);
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the CharSequence as characters, so styled text also matches; the
        // search returns null when no TextView matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Routes with gbId in the query, checks that the extra was parsed from it, then runs create,
     * start and resume.
     */
    private ActivityController<EcoProductDetailActivity> open(String gbId) {
        ARouter.newInstance().build("/eco/productDetail?gbId=" + gbId).navigation(RuntimeEnvironment.getApplication());
        Intent intent = awaitStarted(EcoProductDetailActivity.class);
        assertEquals(gbId, intent.getStringExtra("gbId"));
        return Robolectric.buildActivity(EcoProductDetailActivity.class, intent).setup();
    }

    @Test
    public void detailShowsGoodsAndSkuPanelOpensConfirm() {
        // Signed in before the page opens, so the confirm page later in this test runs as this
        // member.
        TestBackend.signIn(server, "13800000015");
        EcoProductDetailActivity page = open("g1").get();
        View content = page.findViewById(android.R.id.content);
        awaitTrue(() -> laidOutTexts(content).contains("限定帆布包 城东中心快闪店"));
        assertTrue(texts(content).containsAll(List.of("立即购买", "7天无理由退换")));

        // The bottom action area opens the SKU panel as a fragment tagged dialog.
        page.findViewById(R.id.bottom_action_area).performClick();
        awaitTrue(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        EcoSkuPanel panel = (EcoSkuPanel) page.getSupportFragmentManager().findFragmentByTag("dialog");
        awaitTrue(() -> panel.getView() != null && laidOutTexts(panel.getView()).contains("黑色"));
        // ¥199 is the price before a pick; picking 黑色 must change it to ¥219 and move the view
        // model to SKU k2.
        assertTrue(texts(panel.getView()).contains("¥199"));

        ((View) findText(panel.getView(), "黑色").getParent()).performClick();
        awaitTrue(() -> laidOutTexts(panel.getView()).contains("¥219"));
        assertTrue(texts(panel.getView()).contains("已选：黑色"));
        // The view model is taken with the activity as owner, the same store the page keeps its
        // models in.
        EPDViewModel detail = new ViewModelProvider(page).get(EPDViewModel.class);
        awaitTrue(() -> "k2".equals(detail.getLastSkuId()));
        assertEquals("k2", detail.getLastSkuId());

        panel.getView().findViewById(R.id.tv_sku_confirm).performClick();
        Intent confirm = awaitStarted(EcoOrderConfirmActivity.class);
        // The snapshot passed to confirm has buy type NORMAL.
        assertEquals("NORMAL", ((EcoOrderConfirmModel) confirm.getSerializableExtra("confirmOrderInfo")).getBuyType());
        // the snapshot names the black SKU, which the confirm page prices (219.00 and 10.00 delivery)
        assertEquals("k2", ((EcoOrderConfirmModel) confirm.getSerializableExtra("confirmOrderInfo")).getSkuId());
        TextView pay = Robolectric.buildActivity(EcoOrderConfirmActivity.class, confirm).setup().get().findViewById(R.id.pay_button);
        // 219 for k2 plus 10 delivery gives the 229 on the button.
        awaitTrue(() -> pay.getText().toString().startsWith("立即支付 ￥229"));
        assertEquals("立即支付 ￥229", pay.getText().toString());
    }

    @Test
    public void headSkuPickReloadsDetail() {
        EcoProductDetailActivity page = open("g1").get();
        View content = page.findViewById(android.R.id.content);
        awaitTrue(() -> laidOutTexts(content).contains("限定帆布包 城东中心快闪店"));
        // The page's first tab is titled 商品.
        assertEquals("商品", ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        // The head SKU list must hold two rows before the second, index 1, is clicked to load k2.
        awaitTrue(() -> laidOutTexts(content) != null && content.findViewById(R.id.sku_recycle) != null
                && ((RecyclerView) content.findViewById(R.id.sku_recycle)).getChildCount() == 2);
        ((RecyclerView) content.findViewById(R.id.sku_recycle)).getChildAt(1).performClick();
        EPDViewModel detail = new ViewModelProvider(page).get(EPDViewModel.class);
        awaitTrue(() -> "k2".equals(detail.getLastSkuId()));
        assertEquals("k2", detail.getLastSkuId());
    }

    @Test
    public void unknownGoodsShowsNotFound() {
        // Goods g9 is unknown to the backend, so the page has to show 未找到该商品.
        EcoProductDetailActivity page = open("g9").get();
        View content = page.findViewById(android.R.id.content);
        awaitTrue(() -> laidOutTexts(content).contains("未找到该商品"));
        assertTrue(texts(content).contains("未找到该商品"));
    }
}
