/*
 * Tests the return application page reached from ConfirmDialog2 for consume record CS1, which
 * setUp seeds in a group-buy order with two refundable items. The test checks the two validation
 * toasts first, then fills in the explanation and the condition, submits, and reads the
 * application that the stub server stored. Each check of the sent fields reads the server store's
 * record, not the page.
 */
package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.cysalix.mixc.ConfirmDialog2;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.groupbuy.activity.ApplyReturnGoodsActivity;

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

/** The return application (/applyReturnGoods, as a used good's return prompt opens it): nothing is sent without a
 * reason, nor without the explanation "其他" asks for; with both and the condition answered, the return goes out
 * (returned to the mall, way 5) and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class ApplyReturnGoodsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(server, "13800000000");
        server.store().consumeRecords.add(map("mobile", "13800000000", "orderNo", "GO1", "gbId", "GB1", "payType", 3,
                "consumeRecords", List.of(map("consumeId", "CS1", "consumeNum", "2", "canRefundCount", 2))));
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void returnIsAppliedWithReasonAndCondition() {
        // The dialog gets consume id CS1; confirming it starts the return page from the
        // application context, where the shadow records the intent.
        ConfirmDialog2 ask = new ConfirmDialog2(app, "CS1");
        ask.show();
        ask.findViewById(R.id.btn_sure).performClick();
        ApplyReturnGoodsActivity page = Robolectric.buildActivity(ApplyReturnGoodsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View list = page.recyclerView;
        // The list is ready once the adapter holds five rows.
        awaitTrue(() -> page.adapter.getItemCount() == 5);
        // The RecyclerView is measured unspecified and laid out at 1080 by 4000, tall enough for
        // all rows, so row views exist for findViewById.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        page.applyRefundButton.performClick();
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        // The reason at index 1 is selected; the returnReasonType sent for it is checked as "09"
        // below.
        page.adapter.selectReason(page.presenter.getReasonTypeList().get(1));
        page.applyRefundButton.performClick();
        assertEquals("请填写退货说明", ShadowToast.getTextOfLatestToast());

        // The list is laid out again after the selection, so the explanation field asked for after
        // that selection has a view to find.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((EditText) list.findViewById(R.id.et_return_reason)).setText("尺码不合适");
        list.findViewById(R.id.rb_condition_yes).performClick();
        page.applyRefundButton.performClick();
        // The page finishes only after the application is accepted, so the server store is read
        // afterwards.
        awaitTrue(page::isFinishing);
        assertEquals(1, server.store().returnApplications.size());
        Map<String, Object> sent = server.store().returnApplications.get(0);
        assertEquals("CS1", sent.get("consumeId"));
        assertEquals("09", sent.get("returnReasonType"));
        assertEquals("尺码不合适", sent.get("returnReason"));
        // The delivery way is sent as the string "5", not as a number.
        assertEquals("5", sent.get("deliverWay"));
        // returnCondition is compared as text, and the yes answer must appear in it as "value":1.
        assertTrue(String.valueOf(sent.get("returnCondition")).contains("\"value\":1"));
    }
}
