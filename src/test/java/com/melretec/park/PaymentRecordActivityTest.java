package com.melretec.park;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.park.activity.PaymentDetailActivity;
import com.melretec.park.activity.PaymentRecordActivity;
import com.melretec.park.parkView.EvaluateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Payment records (/carPaymentRecord): a record opens its detail, whose valet service is rated. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ParkTestSupport.startWithMember("13800000000");
        // a paid stay with valet service of the member, and another member's payment
        Map<String, Object> driver = Store.map("driverId", "D1", "name", "王师傅", "score", 4.5);
        // P1 is the member's record: payAmount 25.00 equals parkingFee 20.00 plus serviceFee 10.00
        // minus discountAmount 5.00, and parkingSeconds 7500 is 7200 + 300, which the detail shows
        // as 2小时5分钟; the detail renders payWay 4 as 微信支付.
        server.store().parkPayments.put("P1", Store.map("id", "P1", "mobile", "13800000000", "carNo", "粤B12345",
                "payTime", "2026-12-01 18:30", "payAmount", "25.00", "parkingSeconds", 7500, "parkingFee", "20.00", "serviceFee", "10.00",
                "discountAmount", "5.00", "hasParkingService", 1, "payWay", 4, "parkingOrder", Store.map("orderNo", "VO1", "status", 87,
                        "parkingLocation", "B2-018", "parkingDriver", driver, "getBackDriver", driver,
                        "evaluateTags", Store.map("driverTags", List.of("准时"), "serviceTags", List.of("方便")))));
        // P2 has another mobile, so a list of exactly one record shows that only the logged-in
        // member's payments are listed.
        server.store().parkPayments.put("P2", Store.map("id", "P2", "mobile", "13800000001", "carNo", "粤B54321", "payAmount", "8.00"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordOpensDetailAndRatesValet() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/carPaymentRecord").navigation(app);
        PaymentRecordActivity records = Robolectric.buildActivity(PaymentRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The list loads asynchronously, so the test waits for it to fill before checking its
        // size; otherwise the size check could run before any record arrives.
        awaitTrue(() -> !records.list.isEmpty());
        assertEquals(1, records.list.size());
        records.onItemClick(0);

        // onItemClick starts the detail from the records activity, not the application, so the
        // started intent is read from the records activity's shadow.
        PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        awaitTrue(() -> detail.paymentDetailResult != null);
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).contains("实付 ¥25.00"));
        assertTrue(texts(root).contains("停车时长：2小时5分钟"));
        assertTrue(texts(root).contains("停车位置：B2-018"));
        assertTrue(texts(root).contains("微信支付"));
        assertEquals(View.VISIBLE, detail.unEvaluateLayout.getVisibility());

        // The handler is called directly with a null view; the rating dialog it opens is then
        // taken as the latest dialog.
        detail.goEvaluate(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 4 is the fifth star, so both the driver and the parker views get a full rating;
        // the assertion after the loop shows the commit button is enabled once both are rated.
        for (int id : new int[]{R.id.evaluate_driver, R.id.evaluate_parker}) {
            ((EvaluateView) dialog.findViewById(id)).starView.getChildAt(4).performClick();
        }
        View commit = dialog.findViewById(R.id.tv_evaluate);
        assertTrue(commit.isEnabled());
        commit.performClick();

        awaitTrue(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.unEvaluateLayout.getVisibility());
    }
}
