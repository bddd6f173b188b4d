/*
 * Runs a post card's like flow end to end against a StubServer. The REST factory is pointed at the
 * server, a member logged in through the store is handed to the user service, and a feed with one
 * post is bound to a FeedsView in a bare activity. After the click, the test pumps the main looper
 * until the post model reports liked. It then checks that the server recorded the like and that
 * the card, looked up again, shows the new state. The user is cleared in tearDown so it does not
 * reach later tests.
 */
package com.melretec.commonview.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.FeedUgcViewHolder;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;
import com.melretec.commonview.feeds.model.FeedModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

/**
 * The like button of a post card in a FeedsView: a click sends v1/comment/like and, once the
 * server says yes, the card shows the post liked with one more like.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsViewLikeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // resetNet runs before any request, so every call in the test goes to this server's base
        // URL.
        RestApiInterfaceFactory.resetNet(server.baseUrl());
    }

    @After
    public void tearDown() {
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).clearUserInfo();
        server.stop();
    }

    @Test
    public void likeClickSendsLikeAndShowsLikedCard() throws Exception {
        UserInfoResultData user = new UserInfoResultData();
        // The token the store returns for this login lets the server tie the like to 13800000000.
        user.setToken(server.store().login("13800000000"));
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsView feedsView = new FeedsView(activity);
        activity.setContentView(feedsView);

        FeedsUgcModel post = new FeedsUgcModel();
        post.setPostId("p1");
        post.setContent("周末市集");
        post.setLikeNum(5);
        post.setIsLike(0);
        FeedsInfoModel feed = new FeedsInfoModel("POST");
        feed.setPostCard(post);
        // One POST feed with no header model; idle() then lets the RecyclerView create its rows,
        // so postCard can find the card.
        feedsView.bindFeedModel(new FeedModel(null, 1, Collections.singletonList(feed)));
        shadowOf(Looper.getMainLooper()).idle();

        FeedUgcViewHolder card = postCard(feedsView);
        // Before the click the count is the model's 5.
        assertEquals("5", card.likeNumText.getText().toString());

        card.likeView.performClick();

        // the answer reaches the main looper, the LikeEvent goes round, the card is bound again
        for (int i = 0; i < 500 && post.getIsLike() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle, so a rebind queued with the update runs before the card is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The store keeps likes under the key "3:p1", which includes the post id; the liking
        // member must be in that set.
        Set<String> likes = server.store().likes.get("3:p1");
        assertTrue(likes != null && likes.contains("13800000000"));
        // The holder is fetched again because the rebind can put the card in a different holder.
        FeedUgcViewHolder rebound = postCard(feedsView);
        assertTrue(rebound.isLiked);
        assertEquals("6", rebound.likeNumText.getText().toString());
        feedsView.unregisterEventBus();
    }

    /** The list carries its own header rows, so the card is found among the laid-out rows. */
    private static FeedUgcViewHolder postCard(FeedsView feedsView) {
        // Only laid-out children are searched, so the card must be on screen; the first
        // FeedUgcViewHolder found is returned.
        for (int i = 0; i < feedsView.recyclerView.getChildCount(); i++) {
            Object holder = feedsView.recyclerView.getChildViewHolder(feedsView.recyclerView.getChildAt(i));
            if (holder instanceof FeedUgcViewHolder) {
                return (FeedUgcViewHolder) holder;
            }
        }
        throw new AssertionError("no post card laid out");
    }
}
