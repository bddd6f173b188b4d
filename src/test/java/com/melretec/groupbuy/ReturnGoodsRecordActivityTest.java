/*
 * Opens coupon C1's returns through the router for one member whose records are mixed with another
 * member's. It then expands the records and cancels one. The presenter's record list is the state
 * the test polls: it first holds the member's two returns, and shrinks to one after the cancel.
 * Each expand changes row content, so the RecyclerView is laid out again before its texts or views
 * are read.
 */
package com.melretec.groupbuy;

import static com.cysalix.stubserver.Store.map;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.activity.ReturnGoodsRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A coupon's returns, opened through the router: the member's own (not another member's of the same coupon); a tapped return
 * shows its progress (an approved one's approval on its own date), and one under review is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsRecordActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
        // The member has R1 (approveState 1, one item) and R2 (approveState 3, two items, with an
        // approval time a day after it was created). R3 is the same coupon and order under another
        // mobile. It must not be listed.
        server.store().returns.add(map("mobile", "13800000000", "couponId", "C1", "orderSubNo", "S1", "returnId", "R1",
                "createTime", "2026-12-01 10:00:00", "returnMoney", "99", "returnQuality", 1, "approveState", "1"));
        server.store().returns.add(map("mobile", "13800000000", "couponId", "C1", "orderSubNo", "S1", "returnId", "R2",
                "createTime", "2026-12-02 15:30:00", "approveTime", "2026-12-03 11:00:00", "returnMoney", "59", "returnQuality", 2, "approveState", "3"));
        server.store().returns.add(map("mobile", "13900000000", "couponId", "C1", "orderSubNo", "S1", "returnId", "R3",
                "createTime", "2026-12-03 09:00:00", "returnMoney", "99", "returnQuality", 1, "approveState", "1"));
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsTheReturnsAndCancelsOneUnderReview() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.newInstance().build("/return/records").withString("couponId", "C1").withString("orderSubNo", "S1")
                .withString("couponState", "2").navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ReturnGoodsRecordActivity page = Robolectric.buildActivity(ReturnGoodsRecordActivity.class, intent).setup().get();
        // Two records means R3 was filtered out by mobile. The list is then laid out so its rows
        // bind, and R2's row reads 退货2件 from its returnQuality of 2.
        awaitTrue(() -> page.presenter.getReturnRecordList().size() == 2);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertTrue(texts(page.recyclerView).contains("退货2件"));

        // loadProgress fetches R1's progress and expands its row, which is index 0. The relayout
        // makes the expanded row's cancel button exist in the view tree.
        page.loadProgress("R1");
        awaitTrue(() -> page.presenter.getReturnRecordList().get(0).isExpand());
        page.recyclerView.layout(0, 0, 1080, 1920);
        View cancel = page.recyclerView.findViewById(R.id.tv_cancel_return);
        // The cancel button is visible only on a return under review. Here that is R1.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // After the cancel, only R2 remains, and the toast confirms the cancel.
        awaitTrue(() -> page.presenter.getReturnRecordList().size() == 1);
        assertEquals("已撤销退货申请", ShadowToast.getTextOfLatestToast());
        assertEquals("R2", page.presenter.getReturnRecordList().get(0).getReturnId());

        // the approved return's approval step is dated from its record
        page.loadProgress("R2");
        awaitTrue(() -> page.presenter.getReturnRecordList().get(0).isExpand());
        page.recyclerView.layout(0, 0, 1080, 1920);
        // The approval step shows approveTime (2026-12-03 11:00:00), not the createTime of
        // 2026-12-02, followed by the send-back instruction on the next line.
        assertTrue(texts(page.recyclerView).contains("审核通过  2026-12-03 11:00:00\n请寄回商品"));
    }
}
