/*
 * Opens the tracking-number page for return R1 the way the return records page opens it: through
 * the router, for a result, with request code 1001. It then drives the company lookup and the
 * submit. Typing a tracking number narrows the company adapter, using the two companies loaded
 * from the test backend. Submitting a company name that is not among them shows a toast and sends
 * nothing. A known name stores the number, the name and a third value for the return, and the page
 * finishes with RESULT_OK.
 */
package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.ReturnGoodInputDeliverNoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A return sent by post (opened as the return records open it): the company is found from the tracking
 * number, and the number and company are sent for the return; an unknown company is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodInputDeliverNoActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
        // Return R1 belongs to the signed-in mobile. The backend's deliveries map is keyed by this
        // returnId.
        server.store().returns.add(map("mobile", "13800000000", "returnId", "R1", "createTime", "2026-12-02 15:30:00",
                "returnMoney", "59", "returnQuality", 2, "approveState", "3"));
    }

    @After
    public void tearDown() {
        // The sign-in is cleared before the backend stops, so the next test class does not start
        // with this member signed in.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void sendsTheTrackingNumberForTheReturn() {
        Activity records = Robolectric.buildActivity(Activity.class).setup().get();
        // navigation(records) with a request code starts the page for a result from records. That
        // is why the intent is read from the for-result queue.
        ARouter.newInstance().build("/returnGoodInputDeliverNo").setRequestCode(1001).withString("returnId", "R1").navigation(records);
        Intent intent = shadowOf(records).getNextStartedActivityForResult().intent;
        ReturnGoodInputDeliverNoActivity activity = Robolectric.buildActivity(ReturnGoodInputDeliverNoActivity.class, intent).setup().get();
        // The company list is loaded from the backend asynchronously. The test waits for both
        // companies before typing, because narrowing only works over the loaded list.
        awaitTrue(() -> activity.allCompanies.size() == 2);

        ((EditText) activity.findViewById(R.id.express_no_input)).setText("SF1234567");
        // Entering SF1234567 narrows the displayed companies to exactly one, 顺丰速运, chosen from the
        // number.
        awaitTrue(() -> activity.companyAdapter.getDisplayedItems().size() == 1);
        assertEquals("顺丰速运", activity.companyAdapter.getDisplayedItems().get(0).getDictName());
        AutoCompleteTextView company = activity.findViewById(R.id.express_company_input);
        // A typed name that matches no loaded company is refused with a toast. The backend's
        // deliveries stay empty, so the check happens before any request.
        company.setText("某某快递");
        activity.findViewById(R.id.rental_policy_order_cancel_confirm).performClick();
        assertEquals("未找到对应的快递公司", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().deliveries.isEmpty());

        // The name now matches a loaded company, so the submit goes to the backend and the page
        // finishes.
        company.setText("顺丰速运");
        activity.findViewById(R.id.rental_policy_order_cancel_confirm).performClick();
        awaitTrue(activity::isFinishing);
        // The backend stores, for R1, the tracking number, the company name and SF, in that order.
        assertEquals(List.of("SF1234567", "顺丰速运", "SF"), server.store().deliveries.get("R1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
