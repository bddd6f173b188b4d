package com.melretec.park;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.cysalix.mixc.ParkQrCodeDialog;
import com.cysalix.stubserver.Store;
import com.melretec.main.restful.MallInfoRestful;
import com.melretec.park.activity.CarMapActivity;
import com.melretec.park.activity.DriverInfoActivity;
import com.melretec.park.activity.EvaluateListActivity;
import com.melretec.park.activity.ParkServiceActivity;
import com.melretec.park.activity.PaymentRecordActivity;
import com.melretec.park.parkView.EvaluateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The parking page (/car): the fee of the member's parked car stays owed until Alipay or points pay it, also when its ticket's bar
 * code is scanned; the car map opens; valet parking is ordered, parked, picked up and rated. */
@RunWith(RobolectricTestRunner.class)
public class ParkServiceActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ParkTestSupport.startWithMember("13800000000");
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        ParkTestSupport.addCar(server, "粤B12345");
    }

    @After
    public void tearDown() {
        server.stop();
        BasePrefs.saveInteger(RuntimeEnvironment.getApplication(), AppPrefs.parkServiceConfig, 0);
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "");
        BasePrefs.saveBoolean(RuntimeEnvironment.getApplication(), "permissionCamera", false);
    }

    private ParkServiceActivity open(boolean valet) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/car").withBoolean("isPark", valet).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ParkServiceActivity.class, intent).setup().get();
    }

    private Dialog bill(ParkServiceActivity park) {
        awaitTrue(park.payFragment.payButton::isShown);
        park.payFragment.payButton.performClick();
        awaitTrue(park.payFragment.payDialog::isShowing);
        return park.payFragment.payDialog;
    }

    @Test
    public void parkedCarsFeeIsPaidOnlyThroughPay() {
        ParkTestSupport.park(server, "1102A001", "粤B12345", "B2", "018", "20.00");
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

    /** A car parked in 滨江广场 is not parked in 城东中心, and each mall's lot counts its own floors' spaces. */
    @Test
    public void parkedCarAndLotAreTheMallsOwn() {
        server.store().parkSpaces.put("1102A002", Map.of("B1", List.of("001", "002")));
        ParkTestSupport.park(server, "1102A002", "粤B12345", "B1", "002", "12.00");
        ParkServiceActivity here = open(false);
        awaitTrue(() -> here.payFragment.parkInfoData != null && "车辆未在场内".equals(here.payFragment.tvParkState.getText().toString()));
        assertEquals("5", here.payFragment.tvSurplusNum.getText().toString());

        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A002");
        ParkServiceActivity there = open(false);
        awaitTrue(() -> there.payFragment.parkInfoData != null && there.payFragment.carParkInfoData != null);
        assertEquals("车位号：B1-002", there.payFragment.locCodeText.getText().toString());
        assertEquals("1", there.payFragment.tvSurplusNum.getText().toString());
        assertEquals("2", there.payFragment.tvAllParkNum.getText().toString());
    }

    /** 城东中心 takes 100 points a yuan for parking: points the member no longer has are refused, then the fee is paid with them. */
    @Test
    public void parkingIsPaidWithPoints() {
        Map<String, Object> member = server.store().userOf("13800000000");
        member.put("point", 2500);
        ParkTestSupport.park(server, "1102A001", "粤B12345", "B2", "018", "20.00");
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.carParkInfoData != null);
        Dialog bill = bill(park);
        assertTrue(texts(bill.getWindow().getDecorView()).contains("使用2000积分抵扣¥20.00"));
        member.put("point", 1000);
        bill.findViewById(R.id.ll_pointpay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        awaitTrue(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().parkPayments.isEmpty());

        member.put("point", 2500);
        bill(park).findViewById(R.id.ll_pointpay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        awaitTrue(() -> bill.findViewById(R.id.rl_pay_suc_state).getVisibility() == View.VISIBLE);
        assertEquals(500, member.get("point"));
        assertEquals(11, server.store().parkPayments.values().iterator().next().get("payWay"));
        bill.findViewById(R.id.tv_ok).performClick();
        assertEquals(PaymentRecordActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A bill left open five minutes says it timed out, also after its points prompt was opened and cancelled. */
    @Test
    public void billLeftOpenTimesOutAfterThePointsPrompt() {
        server.store().userOf("13800000000").put("point", 2500);
        ParkTestSupport.park(server, "1102A001", "粤B12345", "B2", "018", "20.00");
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.carParkInfoData != null);
        Dialog bill = bill(park);
        bill.findViewById(R.id.ll_pointpay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        ShadowLooper.idleMainLooper(400, TimeUnit.SECONDS);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付超时，请重新获取账单"));
    }

    /** A mall with valet service only: the page, recreated (rotation, process restore), keeps its service page. */
    @Test
    public void serviceOnlyPageIsRecreated() {
        BasePrefs.saveInteger(RuntimeEnvironment.getApplication(), AppPrefs.parkServiceConfig, 2);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/car").navigation(app);
        ActivityController<ParkServiceActivity> controller = Robolectric.buildActivity(ParkServiceActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ParkServiceActivity park = controller.recreate().get();
        assertEquals(List.of(park.serviceFragment), park.fragments);
    }

    /** Tapping the lot's info opens the panel of its floors' free spaces. */
    @Test
    public void lotInfoOpensItsFloorsPanel() {
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.parkInfoData != null);
        park.payFragment.getView().findViewById(R.id.rl_park_info).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(park.payFragment.parkInfoView.expanded);
        List<String> shown = shownTexts(park.payFragment.parkInfoView);
        assertTrue(shown.toString(), shown.containsAll(List.of("B1", "3", "B2", "2")));
    }

    /** 城东中心's car park has a car map: the map icon opens it at the car's space. */
    @Test
    public void carMapOpensAtTheCarsSpace() {
        ParkTestSupport.park(server, "1102A001", "粤B12345", "B2", "018", "20.00");
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.ivLoc.getVisibility() == View.VISIBLE);
        park.payFragment.ivLoc.performClick();
        CarMapActivity map = Robolectric.buildActivity(CarMapActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("B2 018", ((android.widget.TextView) map.findViewById(R.id.tv_cur_pos)).getText().toString());
    }

    @Test
    public void ticketsBarCodeBillIsPaidThroughPay() {
        ParkTestSupport.park(server, "1102A001", "粤B12345", "B2", "018", "15.00");
        server.store().parkedCars.get("粤B12345").put("barCode", "PT0001");
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.carParkInfoData != null);
        // the mall's car park takes tickets: the scan-to-pay row opens the scanner, which hands back the ticket's bar code: its bill,
        // paid once the Alipay stand-in answers paid
        awaitTrue(() -> park.payFragment.llPointPay.getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        park.payFragment.llPointPay.findViewById(R.id.tv_point_pay).performClick();
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(park).receiveResult(scanner, android.app.Activity.RESULT_OK, new Intent().putExtra("park_scan_result", "PT0001"));
        Dialog bill = park.payFragment.payDialog;
        awaitTrue(bill::isShowing);
        assertTrue(texts(bill.getWindow().getDecorView()).contains("¥15"));
        PayTask.setNextResultStatus("9000");
        bill.findViewById(R.id.ll_alipay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        awaitTrue(() -> !server.store().parkPayments.isEmpty());
        assertEquals("15.00", server.store().parkPayments.values().iterator().next().get("payAmount"));
        // a ticket the car park does not know is refused
        park.payFragment.onActivityResult(112, android.app.Activity.RESULT_OK, new Intent().putExtra("park_scan_result", "PT9999"));
        awaitTrue(() -> texts(park.getWindow().getDecorView()).contains("未找到该停车票"));
        assertTrue(texts(park.getWindow().getDecorView()).contains("未找到该停车票"));
    }

    /** A member who refused the camera once and taps scan-to-pay again is asked again: the scanner opens only with the camera. */
    @Test
    public void scanAfterARefusedCameraAsksAgain() {
        ParkTestSupport.park(server, "1102A001", "粤B12345", "B2", "018", "15.00");
        ParkServiceActivity park = open(false);
        awaitTrue(() -> park.payFragment.llPointPay.getVisibility() == View.VISIBLE);
        View scan = park.payFragment.llPointPay.findViewById(R.id.tv_point_pay);
        scan.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(park).getLastRequestedPermission();
        park.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        scan.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** The mall info names 城东中心's valet service: the valet tab; an order goes from booking through the station's moves and the
     * member's pick-up (the exit bill adds the station's fee) and get-back code to the rating. */
    @Test
    public void valetOrderGoesFromBookingToRating() {
        MallInfoRestful.newInstance().getMallInfo();
        awaitTrue(() -> BasePrefs.getInteger(RuntimeEnvironment.getApplication(), AppPrefs.parkServiceConfig, 0) == 1);
        ParkServiceActivity park = open(true);
        assertEquals(View.VISIBLE, park.tabLayout.getVisibility());
        assertEquals(1, park.viewPager.getCurrentItem());
        awaitTrue(() -> park.serviceFragment.orderInfo != null);
        TextView first = park.serviceFragment.orderStateBottom.findViewById(R.id.tv_action_first);
        assertEquals("立即代泊", first.getText().toString());
        first.performClick();
        awaitTrue(() -> park.serviceFragment.orderInfo.getStatus() == 10);
        Map<String, Object> valet = server.store().parkValetOrders.get("粤B12345");
        assertTrue(texts(park.serviceFragment.orderStateHead).contains(valet.get("updateTime")));

        // two minutes on, the station's driver has taken it: tapping the driver opens that driver's page
        later(park, valet, 20);
        park.serviceFragment.orderStateHead.findViewById(R.id.rl_driver).performClick();
        DriverInfoActivity driver = Robolectric.buildActivity(DriverInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        awaitTrue(() -> "王师傅".equals(driver.nameView.getText().toString()));

        // then the car is parked in the mall's first free space; the pick-up's bill asks the station's fee, paid through Alipay
        later(park, valet, 26);
        assertTrue(texts(park.serviceFragment.orderStateHead).contains("停车位置：B1-001"));
        ((TextView) park.serviceFragment.orderStateBottom.findViewById(R.id.tv_action_first)).performClick();
        ((View) ParkTestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "B1 电梯厅").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Dialog bill = park.serviceFragment.exitPayDialog;
        awaitTrue(bill::isShowing);
        assertTrue(texts(bill.getWindow().getDecorView()).contains("¥10.00"));
        PayTask.setNextResultStatus("9000");
        bill.findViewById(R.id.ll_alipay).performClick();
        bill.findViewById(R.id.rl_go_pay).performClick();
        awaitTrue(() -> bill.findViewById(R.id.rl_pay_suc_state).getVisibility() == View.VISIBLE);
        park.serviceFragment.onRefresh();
        awaitTrue(() -> park.serviceFragment.orderInfo.getStatus() == 32);

        // a driver brings the car; the get-back code hands it over, and the member rates the service
        later(park, valet, 36);
        ((TextView) park.serviceFragment.orderStateBottom.findViewById(R.id.tv_action_first)).performClick();
        awaitTrue(() -> ShadowDialog.getLatestDialog() instanceof ParkQrCodeDialog);
        park.serviceFragment.onRefresh();
        awaitTrue(() -> park.serviceFragment.orderInfo.getStatus() == 38);
        ((TextView) park.serviceFragment.orderStateBottom.findViewById(R.id.tv_action_first)).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.evaluate_driver, R.id.evaluate_parker}) {
            ((EvaluateView) rating.findViewById(id)).starView.getChildAt(4).performClick();
        }
        rating.findViewById(R.id.tv_evaluate).performClick();
        awaitTrue(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> payment = server.store().parkPayments.values().iterator().next();
        assertEquals("10.00", payment.get("payAmount"));
        assertEquals(88, ((Map<?, ?>) payment.get("parkingOrder")).get("status"));
        assertTrue(server.store().parkValetOrders.isEmpty());
        // the review lists in the mall's reviews (EvaluateListActivity), not in another mall's
        View reviews = Robolectric.buildActivity(EvaluateListActivity.class).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(reviews).contains("会员"));
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A002");
        View others = Robolectric.buildActivity(EvaluateListActivity.class).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(others).contains("暂无数据"));
    }

    /** Two minutes pass since the valet order's last change: the page, refreshed, shows the station's next move. */
    private void later(ParkServiceActivity park, Map<String, Object> valet, int status) {
        valet.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 120_000)));
        park.serviceFragment.onRefresh();
        awaitTrue(() -> park.serviceFragment.orderInfo.getStatus() == status);
    }
}
