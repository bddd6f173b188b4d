/*
 * Opens /myComment as a signed-in member and checks both of its tabs. The fragment shown first
 * must list the member's own comments together with the special's title line. After allTab is
 * clicked, the other fragment must list the replies the member received.
 */
package com.melretec.comment;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertTrue;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.utils.DataWareHouseUtils;
import com.melretec.comment.activity.MineCommentHomeActivity;
import com.melretec.router.AnnotationRoute$myComment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My comments (the user centre's /myComment): what I wrote, and the replies I received. */
@RunWith(RobolectricTestRunner.class)
public class MineCommentHomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The router table is reloaded after the server starts, so every route opened in this test
        // resolves through it.
        server = TestBackend.start();
        // the message box's test puts a stand-in under this group's list route; the real table comes back
        new AnnotationRoute$myComment().loadData(DataWareHouseUtils.routers);
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
    }

    @Test
    public void listsPublishedAndReceivedComments() throws Exception {
        TestBackend.signIn(server, "13800000000");
        MineCommentHomeActivity activity = EventsPartTests.open("/myComment");

        // Each fragment loads on its own, so its items are awaited before its list is laid out and
        // read.
        awaitTrue(() -> !activity.toBeConsumedFragment.items.isEmpty());
        assertTrue(laidOutTexts(activity.toBeConsumedFragment.recyclerView).contains("颜色很好看"));
        assertTrue(laidOutTexts(activity.toBeConsumedFragment.recyclerView).contains("专题名称：冬季新品上市"));

        activity.allTab.performClick();
        // allFragment is awaited separately, after its tab is clicked.
        awaitTrue(() -> !activity.allFragment.items.isEmpty());
        assertTrue(laidOutTexts(activity.allFragment.recyclerView).contains("同感，已经去店里看过了"));
        assertTrue(laidOutTexts(activity.allFragment.recyclerView).contains("会员0000：颜色很好看"));
    }
}
