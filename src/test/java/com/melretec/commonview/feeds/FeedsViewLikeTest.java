package com.melretec.commonview.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageConfig;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.mixc.FeedUgcViewHolder;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;
import com.melretec.commonview.feeds.model.FeedModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The like button of a post card in a FeedsView: a click sends v1/comment/like and, once the
 * server says yes, the card shows the post liked with one more like.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class FeedsViewLikeTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        RestApiInterfaceFactory.resetNet(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void likeClickSendsLikeAndShowsLikedCard() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageConfig.getInstance(activity).initImageConfig();
        FeedsView feedsView = new FeedsView(activity);
        activity.setContentView(feedsView);

        FeedsUgcModel post = new FeedsUgcModel();
        post.setPostId("p1");
        post.setContent("周末市集");
        post.setLikeNum(5);
        post.setIsLike(0);
        FeedsInfoModel feed = new FeedsInfoModel("POST");
        feed.setPostCard(post);
        feedsView.bindFeedModel(new FeedModel(null, 1, Collections.singletonList(feed)));
        shadowOf(Looper.getMainLooper()).idle();

        FeedUgcViewHolder card = postCard(feedsView);
        assertEquals("5", card.likeNumText.getText().toString());

        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        card.likeView.performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/v1/comment/like?"));
        assertEquals("p1", request.getRequestUrl().queryParameter("bizId"));
        assertEquals("2", request.getRequestUrl().queryParameter("actionId"));

        // the answer reaches the main looper, the LikeEvent goes round, the card is bound again
        for (int i = 0; i < 200 && post.getIsLike() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        FeedUgcViewHolder rebound = postCard(feedsView);
        assertTrue(rebound.isLiked);
        TextView likeNum = rebound.likeNumText;
        assertEquals("6", likeNum.getText().toString());
        feedsView.unregisterEventBus();
    }

    /** The list may carry its own header rows, so the card is found among the laid-out rows. */
    private static FeedUgcViewHolder postCard(FeedsView feedsView) {
        for (int i = 0; i < feedsView.recyclerView.getChildCount(); i++) {
            Object holder = feedsView.recyclerView.getChildViewHolder(feedsView.recyclerView.getChildAt(i));
            if (holder instanceof FeedUgcViewHolder) {
                return (FeedUgcViewHolder) holder;
            }
        }
        throw new AssertionError("no post card laid out");
    }
}
