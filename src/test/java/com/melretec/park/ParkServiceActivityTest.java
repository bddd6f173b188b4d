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

/** The parking page (/car): the fee of the member's parked car is paid with Alipay; valet parking is ordered. */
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

    @Test
    public void parkedCarsFeeIsPaid() {
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.carParkInfoData != null);
        assertEquals("粤B12345", park.carNoText.getText().toString());
        assertEquals(View.VISIBLE, park.payFragment.flPay.getVisibility());

        park.payFragment.payButton.performClick();
        Dialog bill = park.payFragment.payDialog;
        awaitTrue(bill::isShowing);
        assertTrue(texts(bill.getWindow().getDecorView()).contains("¥20.00"));

        PayTask.setNextResultStatus("9000");
        bill.findViewById(R.id.ll_alipay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        awaitTrue(() -> bill.findViewById(R.id.rl_pay_suc_state).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.rl_pay_suc_state).getVisibility());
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
