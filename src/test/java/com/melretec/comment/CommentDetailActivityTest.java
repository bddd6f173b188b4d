/*
 * Opens the comment pages through router URLs against a StubServer started per test. The first
 * test signs in, waits for a comment's replies, checks that text typed into a reply dialog and
 * dismissed comes back when the dialog reopens, then sends it and waits for it in the list. The
 * second opens a reply's page without signing in and checks that its list leads with that reply.
 */
package com.melretec.comment;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.activity.CommentMainLevelDetailActivity;
import com.melretec.comment.activity.CommentSubLevelDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A comment's page lists its replies; a reply is sent, an unsent one stays as the draft; a reply's page lists its comment's replies. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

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
    public void repliesToACommentAndKeepsTheDraft() throws Exception {
        TestBackend.signIn(server, "13700000000");
        CommentMainLevelDetailActivity activity =
                EventsPartTests.open("/mainCommentDetail?bizId=P4001&userId=13800000000&commentId=C1001&bizType=1");
        // Replies load after the server answers, so the list is polled until a served reply is
        // laid out, and only then is the header checked.
        awaitTrue(() -> laidOutTexts(activity.customRecyclerView).contains("同感，已经去店里看过了"));
        assertTrue(laidOutTexts(activity.mainHeaderView).contains("颜色很好看"));

        // written and closed unsent: the next reply dialog on the same comment starts from it
        activity.onReplyClick(activity.list.get(0));
        // getLatestDialog returns the dialog the click just showed; it is dismissed with text in
        // it and without sending.
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.et_write_comment)).setText("周末再去");
        first.dismiss();
        // The same reply row again, so the draft is looked up for the same comment.
        activity.onReplyClick(activity.list.get(0));
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("周末再去", ((EditText) second.findViewById(R.id.et_write_comment)).getText().toString());

        // The send click posts the reply and the list reloads asynchronously, hence the wait
        // before asserting.
        second.findViewById(R.id.tv_reply_comment).performClick();
        awaitTrue(() -> laidOutTexts(activity.customRecyclerView).contains("周末再去"));
        assertTrue(laidOutTexts(activity.customRecyclerView).contains("周末再去"));
    }

    @Test
    public void replyPageListsItsCommentsReplies() throws Exception {
        CommentSubLevelDetailActivity activity =
                EventsPartTests.open("/subCommentDetail?bizId=P4001&userId=13900000001&commentId=C1002&bizType=1");
        // The list fills in once the server answers; its first entry must be the reply named in
        // the route.
        awaitTrue(() -> !activity.list.isEmpty());
        assertEquals("C1002", activity.list.get(0).getCommentId());
        assertTrue(laidOutTexts(activity.customRecyclerView).contains("同感，已经去店里看过了"));
    }
}
