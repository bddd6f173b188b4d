/*
 * Drives one special's detail screen against a StubServer started for each test and stopped after
 * it. The test edits the stored special, opens it through the router, builds the activity from the
 * intent the router started, then checks its texts, a comment's reply dialog and a like that
 * reaches the server's store.
 */
package com.melretec.special;

import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.special.activity.SpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A special's detail (/specialDetail, as the home rows open it) shows the special with its comments and a comment's replies; the like is kept. */
@RunWith(RobolectricTestRunner.class)
public class SpecialDetailActivityTest {

    /**
     * Set in setUp and read by the test and tearDown, so each test works against the server
     * started for it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
    }

    @Test
    public void showsTheSpecialWithItsCommentsAndLikesIt() {
        // Signing in first ties the like to this number, which the last assertion looks for in the
        // server's likes.
        TestBackend.signIn(server, "13800000000");
        // a recommended-shops block after the event block
        List<Object> blocks = new ArrayList<>((List<?>) server.store().specials.get("P4001").get("contentBlocks"));
        // The added block's title is the text the detail is later expected to show, proving blocks
        // after the event block are rendered.
        blocks.add(Store.map("blockType", "biz", "bizType", "store", "recommends", List.of(Store.map("type", "store", "title", "晨光咖啡",
                "scope", "咖啡", "location", "L1-01", "image", Store.map("pictureUrl", "")))));
        // Writing the extended list back into the stored special makes the server serve it when
        // the detail loads.
        server.store().specials.get("P4001").put("contentBlocks", blocks);
        RouterNavigator.openSpecialPage("P4001", "1", null);
        // Robolectric records started activities instead of running them, so the router's intent
        // is taken here and the activity is built from it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SpecialDetailActivity activity = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();

        // The comment text appears only after the detail's load returns, so the wait comes before
        // any assertion on the content.
        awaitTrue(() -> laidOutTexts(activity.contentView).contains("颜色很好看"));
        assertTrue(laidOutTexts(activity.contentView).contains("颜色很好看"));
        assertTrue(laidOutTexts(activity.contentView).contains("冬季新品上市"));
        assertTrue(laidOutTexts(activity.contentView).contains("周末亲子手工课"));
        assertTrue(laidOutTexts(activity.contentView).contains("晨光咖啡"));
        // The loaded detail's id matching the requested one shows the page loaded P4001 and not
        // another special.
        assertEquals("P4001", activity.contentView.getCurDetail().getSpecialId());

        // the comment's replies open in their dialog
        activity.contentView.findViewById(R.id.ll_child_comment).performClick();
        // The replies dialog is found as the most recently shown dialog, so it must be read before
        // anything else opens one.
        awaitTrue(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("同感，已经去店里看过了")));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("同感，已经去店里看过了")));
        // Dismissing it keeps the dialog from covering the page for the like tap that follows.
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.tv_like).performClick();
        // The like flag turns to 1 only after the server's answer, so the store is checked only
        // once this wait passes.
        awaitTrue(() -> activity.contentView.getCurDetail().getIsLike() == 1);
        // The like is stored under "1:P4001", the two values passed to openSpecialPage, with the
        // signed-in number in its set.
        assertTrue(server.store().likes.get("1:P4001").contains("13800000000"));
    }
}
