package com.melretec.park;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.park.activity.ParkServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The parking page (/car): the fee of the member's parked car stays owed until Alipay pays it; valet parking is ordered. */
@RunWith(RobolectricTestRunner.class)
public class ParkServiceActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ParkTestSupport.startWithMember("13800000000");
        ParkTestSupport.addCar(server, "粤B12345");
    }

    @After
    public void tearDown() {
        server.stop();
        BasePrefs.saveInteger(RuntimeEnvironment.getApplication(), AppPrefs.parkServiceConfig, 0);
    }

    private ParkServiceActivity open(boolean valet) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/car").withBoolean("isPark", valet).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ParkServiceActivity.class, intent).setup().get();
    }

    private Dialog bill(ParkServiceActivity park) {
        park.payFragment.payButton.performClick();
        awaitTrue(park.payFragment.payDialog::isShowing);
        return park.payFragment.payDialog;
    }

    @Test
    public void parkedCarsFeeIsPaidOnlyThroughPay() {
        ParkTestSupport.park(server, "粤B12345", "B2", "018", "20.00");
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.carParkInfoData != null);
        assertEquals("粤B12345", park.carNoText.getText().toString());
        assertEquals("车位号：B2-018", park.payFragment.locCodeText.getText().toString());
        assertEquals(View.VISIBLE, park.payFragment.flPay.getVisibility());

        // the Alipay stand-in answers unpaid (cancelled): the fee stays owed
        PayTask.setNextResultStatus(null);
        Dialog bill = bill(park);
        assertTrue(texts(bill.getWindow().getDecorView()).contains("¥20"));
        bill.findViewById(R.id.rl_go_pay).performClick();
        awaitTrue(() -> !bill.isShowing());
        assertTrue(server.store().parkPayments.isEmpty());
        assertTrue(texts(bill(park).getWindow().getDecorView()).contains("¥20"));

        // the test has the stand-in answer paid: the fee is paid and recorded
        PayTask.setNextResultStatus("9000");
        bill.findViewById(R.id.ll_alipay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        awaitTrue(() -> bill.findViewById(R.id.rl_pay_suc_state).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.rl_pay_suc_state).getVisibility());
        assertEquals("20.00", server.store().parkPayments.values().iterator().next().get("payAmount"));
    }

    @Test
    public void valetParkingIsOrdered() {
        BasePrefs.saveInteger(RuntimeEnvironment.getApplication(), AppPrefs.parkServiceConfig, 1);
        ParkServiceActivity park = open(true);
        assertEquals(1, park.viewPager.getCurrentItem());
        awaitTrue(() -> park.serviceFragment.orderInfo != null);
        View order = park.serviceFragment.orderStateBottom.findViewById(R.id.tv_action_first);
        assertEquals("立即代泊", ((android.widget.TextView) order).getText().toString());

        order.performClick();
        awaitTrue(() -> park.serviceFragment.orderInfo != null && park.serviceFragment.orderInfo.getStatus() == 10);
        assertTrue(texts(park.serviceFragment.orderStateHead).contains("已预约"));
    }
}
