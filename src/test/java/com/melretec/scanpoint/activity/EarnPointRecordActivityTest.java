/*
 * Drives the points-record pages against a test backend that setUp starts and tearDown stops.
 * Before each test a member is signed in, a mall number is saved, and one refused receipt-photo
 * record is stored with the current time as its upload time. Pages are reached in one of two ways:
 * a path is routed through ARouter and the activity is built from the intent recorded on the
 * application, or a caller activity opens a page directly. Assertions then wait on the texts shown
 * in the window or a view's selected state. The withText helper finds a dialog's button by its
 * text.
 */
package com.melretec.scanpoint.activity;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.NewEarnPointRecordActivity;
import com.melretec.scanpoint.activity.newscanpoint.TicketDetailWithPhotoActivity;
import com.melretec.scanpoint.model.PointTicketModel;
import com.cysalix.mixc.ConfirmDialog;
import com.cysalix.mixc.PointActivityNavigator;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Points records (router /ticketRecord, /newTicketRecord): receipts that earned points, and those that did not; a record's receipt photo page; the older way-picker. */
@RunWith(RobolectricTestRunner.class)
public class EarnPointRecordActivityTest {

    /**
     * Started anew in each setUp and stopped in each tearDown.
     */
    private StubServer server;
    private Application app;
    /**
     * The sign-in token, sent as a query parameter on the direct earn request in the first test.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The saved mall number matches the m= value and the key prefix of the receipt used in the
        // first test.
        BasePrefs.saveString(app, "mallNo", "1102A001");
        token = TestBackend.signIn(server, "13800000000");
        // the member's receipt photo, refused
        server.store().receiptRecords.put("13800000000", new ArrayList<>(List.of(map("mallName", "城东中心", "addPointType", 2,
                "addPointStatus", 1, "ticketState", 4, "point", 0, "remarks", "小票模糊，无法识别",
                "ticketUploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())))));
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void earnedAndRefusedReceiptsShowOnTheirTabs() throws Exception {
        // a receipt's code earns points on the server
        server.store().receipts.put("1102A001/D9", 50);
        // Earns points over HTTP outside the app, so the record list has a scanned receipt worth
        // 50. Reading the body to its end blocks until the request has finished, before the page
        // is opened.
        try (InputStream in = new URL(server.baseUrl() + "v1/point/earnByQR?m=1102A001&d=D9&token=" + token).openStream()) {
            in.readAllBytes();
        }
        // navigation(app) only records the start on the application's shadow; the activity is then
        // built from that intent.
        ARouter.newInstance().build("/ticketRecord").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        EarnPointRecordActivity activity = Robolectric.buildActivity(EarnPointRecordActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // a scanned receipt shows its points, not a review's state
        awaitTrue(() -> shownTexts(root).containsAll(List.of("扫码积分", "获得积分", "50")));

        // The not-earned tab shows the refused record stored in setUp, with its remark text.
        root.findViewById(R.id.tv_no_earn_point).performClick();
        awaitTrue(() -> shownTexts(root).contains("小票模糊，无法识别"));
    }

    @Test
    public void newRecordPageOpensOnTheTabItsPageTagNames() {
        // The pageTag value in the path picks the starting tab; the test checks it through the
        // tab's selected state, with no click.
        ARouter.newInstance().build("/newTicketRecord?pageTag=1").navigation(app);
        NewEarnPointRecordActivity activity = Robolectric.buildActivity(NewEarnPointRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("小票模糊，无法识别"));
        assertTrue(root.findViewById(R.id.tv_no_earn_point).isSelected());
    }

    @Test
    public void aRecordsReceiptPageShowsItsDetailsUntilConfirmed() {
        // A bare Activity is the launching context, so the intent that openTicketPicture starts
        // can be read from its shadow.
        Activity records = Robolectric.buildActivity(Activity.class).setup().get();
        PointTicketModel ticket = new PointTicketModel();
        ticket.setShopName("星巴克");
        PointActivityNavigator.openTicketPicture(records, ticket);
        TicketDetailWithPhotoActivity page = Robolectric.buildActivity(TicketDetailWithPhotoActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // Once set up, the page shows a ConfirmDialog with the shop name. Collapsing the dialog
        // hides it, and tapping tv_ticket shows it again and hides that button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("星巴克"));
        withText(dialog.getWindow().getDecorView(), "收起").performClick();
        assertTrue(!dialog.isShowing());
        page.findViewById(R.id.tv_ticket).performClick();
        assertTrue(dialog.isShowing() && page.findViewById(R.id.tv_ticket).getVisibility() == View.GONE);
    }

    @Test
    public void olderWayPickerCountsTheReceiptsNotEarnedAndOpensTheScanner() {
        // pointType goes in as a string extra. The one record counted is the one stored in setUp,
        // dated now and so within the seven days.
        ChooseWayToEarnPointActivity activity = Robolectric.buildActivity(ChooseWayToEarnPointActivity.class,
                new Intent(app, ChooseWayToEarnPointActivity.class).putExtra("pointType", "1")).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("近7天有1张小票未积分"));
        assertTrue(root.findViewById(R.id.cst_bg_make_point_camera).getVisibility() == View.GONE);
        root.findViewById(R.id.cst_bg_scan_qrcode).performClick();
        // The scan entry is checked by the class name in the started intent's component.
        assertTrue(MakePointActivity.class.getName().equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()));
    }

    /**
     * Searches depth-first for the first TextView whose text matches; contentEquals compares any
     * CharSequence, such as a Spanned, character by character. A view that is not a ViewGroup ends
     * the loop at once. The result is null when nothing matches, so a caller's performClick would
     * then throw.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
