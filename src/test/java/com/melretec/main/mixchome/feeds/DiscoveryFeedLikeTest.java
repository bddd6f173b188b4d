/*
 * Starts the stub backend, signs in a member and stores a mall number in prefs, then mounts the
 * discovery feed fragment, built by the router, inside a bare activity. It waits until post P101's
 * card is attached, clicks its like view, and checks that P101's count becomes "13" while P102's
 * count stays "8". The card helper scans only the RecyclerView's attached children, so every
 * lookup sits behind awaitTrue. tearDown clears the user info, stops the server and removes the
 * mall key, so the next test starts signed out and with no mall.
 */
package com.melretec.main.mixchome.feeds;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.FeedUgcViewHolder;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery tab's feed (/discovery/feeds): a like on a post card shows on that card. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFeedLikeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, "13800000000");
        // the feed is the chosen mall's, where the posts are
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    @Test
    public void aLikedCardShowsOneLikeMore() {
        MixcFeedsDiscoveryFragment feeds = (MixcFeedsDiscoveryFragment) ARouter.newInstance().build("/discovery/feeds").navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, feeds).commitNow();
        // The fragment is marked visible before the wait below, as it would be when its tab is on
        // screen.
        feeds.setUserVisibleHint(true);
        awaitTrue(() -> card(feeds.feedView, "P101") != null);

        // The card is looked up again rather than kept from the wait, because card() returns
        // whichever holder is attached at the time of the call.
        card(feeds.feedView, "P101").likeView.performClick();
        // contentEquals compares the CharSequence directly, so the count text needs no toString
        // while it is polled.
        awaitTrue(() -> "13".contentEquals(card(feeds.feedView, "P101").likeNumText.getText()));
        assertEquals("13", card(feeds.feedView, "P101").likeNumText.getText().toString());
        // P102's unchanged count shows that the like reached only the clicked card.
        assertEquals("8", card(feeds.feedView, "P102").likeNumText.getText().toString());
    }

    /**
     * Returns the first attached FeedUgcViewHolder whose postId equals the given id, or null if
     * there is none. Other holder types are skipped.
     */
    private static FeedUgcViewHolder card(RecyclerView list, String postId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof FeedUgcViewHolder && postId.equals(((FeedUgcViewHolder) holder).postId)) {
                return (FeedUgcViewHolder) holder;
            }
        }
        return null;
    }
}
