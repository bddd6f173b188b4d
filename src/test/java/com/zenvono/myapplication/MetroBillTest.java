/*
 * Checks two record pages against data planted in the stub server's MetroRoutes: trips keyed by
 * metro uid and coupons keyed by member mobile. The first test seeds two trips, opens the bill
 * page through ZenvoNoHelper and checks how amount, state and time are shown. It then opens the
 * first trip's detail and scrolls to the end-of-list footer. The second opens the ride-code page,
 * seeds two coupons, taps the exchange-record entry and checks both rows appear inside the refresh
 * layout.
 */
package com.zenvono.myapplication;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.MetroRoutes;
import com.cysalix.stubserver.Store;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.ui.MetroBillActivity;
import com.zenvono.library.ui.MetroBillDetailActivity;
import com.zenvono.library.util.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The trip records page lists the metro account's trips from the gateway; a trip opens its detail; the exchange records list the coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MetroBillTest extends MetroTestSupport {

    @Test
    public void tripRecordsListAndOpenDetail() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.setApplication(app);
        // The page requests trips for this uid, the same key the trips are stored under below.
        ZenvoNoHelper.getInstance().setMetroUid("M13800000002");
        List<Map<String, Object>> trips = new ArrayList<>();
        // payAmount 300 is shown as -3.00, so the amount is divided by 100 and signed as a charge;
        // PAY_SUCCESS shows as the success text, and the compact payDate is reformatted with dots
        // and colons.
        trips.add(Store.map("assetsFlowId", "T1", "startStationName", "莘庄", "endStationName", "人民广场",
                "payChannel", "aliPay", "payAmount", 300, "orderType", "1", "tradeState", "PAY_SUCCESS",
                "payDate", "20261215083000", "orderDet", "乘车扣款"));
        trips.add(Store.map("assetsFlowId", "T2", "startStationName", "人民广场", "endStationName", "陆家嘴",
                "payChannel", "aliPay", "payAmount", 400, "orderType", "1", "tradeState", "PAY_SUCCESS",
                "payDate", "20261215180000", "orderDet", "乘车扣款"));
        MetroRoutes.last.trips.put("M13800000002", trips);

        ZenvoNoHelper.getInstance().startMetroBillPage(Robolectric.buildActivity(Activity.class).setup().get());
        // awaitStarted returns the intent the helper started, and the bill page is built from it.
        MetroBillActivity bills = Robolectric.buildActivity(MetroBillActivity.class, awaitStarted(MetroBillActivity.class)).setup().get();
        View root = bills.getWindow().getDecorView();
        // The list loads asynchronously, so the first row's route text is awaited before the other
        // assertions.
        awaitTrue(() -> texts(root).contains("莘庄-人民广场"));
        assertTrue(texts(root).contains("交易成功"));
        assertTrue(texts(root).contains("-3.00"));
        assertTrue(texts(root).contains("2026.12.15 08:30:00"));
        assertTrue(texts(root).contains("人民广场-陆家嘴"));

        RecyclerView list = bills.findViewById(R.id.recycler);
        // The first row holds trip T1.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MetroBillDetailActivity detail = Robolectric.buildActivity(MetroBillDetailActivity.class,
                awaitStarted(MetroBillDetailActivity.class)).setup().get();
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The detail page formats the same time with dashes, unlike the dots in the list; passing
        // shown as the message prints every text on failure.
        assertTrue(shown.toString(), shown.contains("T1") && shown.contains("-3.00") && shown.contains("2026-12-15 08:30:00"));

        // under the last trip, the list's end
        list.scrollToPosition(2);
        // Position 2 lies past the two trips, where the footer row sits.
        awaitTrue(() -> texts(root).contains("没有更多了"));
        assertTrue(texts(root).contains("没有更多了"));
    }

    @Test
    public void exchangeRecordsListTheMembersCoupons() {
        // The coupons are seeded after the page opens but before the tap, since the records page
        // fetches them when it is opened.
        ShowQrCodeActivity page = MetroTestSupport.openRideCode("13800000009");
        MetroRoutes.last.coupons.put("13800000009", new ArrayList<>(List.of(Store.map("name", "地铁出站礼券（人民广场）",
                "points", 10, "createdAt", "2026-12-15 09:00:00", "mallCode", "M001"), Store.map("name", "地铁出站礼券（陆家嘴）",
                "points", 20, "createdAt", "2026-12-15 18:00:00", "mallCode", "M001"))));
        page.findViewById(R.id.ll_exchange_record).performClick();
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class,
                awaitStarted(ExchangeRecordActivity.class)).setup().get();
        View root = records.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("地铁出站礼券（人民广场）"));
        // Points 10 are shown as minus 10 points.
        assertTrue(texts(root).contains("-10积分"));
        // the list sits in the refresh layout under a titled bar, each record on screen
        assertTrue(texts(root).contains("兑换记录"));
        assertTrue(texts(root).contains("地铁出站礼券（陆家嘴）"));
        // SmartRefreshLayout shows this text when it has no content view, so its absence means the
        // list sits inside it.
        assertTrue(texts(root).stream().noneMatch(t -> t.startsWith("The content view in SmartRefreshLayout is empty")));
    }
}
