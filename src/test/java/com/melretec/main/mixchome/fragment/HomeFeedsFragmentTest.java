/*
 * Starts the stub backend and stores a mall number, then builds a HomeFeedsFragment whose Bundle
 * carries a feed tab pointing at /home/ugc/feed, and commits it into a bare activity. It polls the
 * presenter's feed list until POST entries appear, then checks there are two, checks the first
 * post's content, and checks that this content is drawn. A click on that row starts the scheme
 * filter activity. Setting up that activity starts the post detail activity, and the test waits
 * for the post's body text there. The texts helper lays a view out at a fixed size before it walks
 * the tree, so a RecyclerView has child rows to read.
 */
package com.melretec.main.mixchome.fragment;

import static com.cysalix.mixc.rental.RentalTest.awaitTrue;
import static com.cysalix.mixc.rental.RentalTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.HomePageState;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.ugc.activity.UGCDetailActivity;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.main.mixchome.model.HomeFeedTabModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The home feed channel (/home/ugc/feed) asks the stand-in server for its first page and shows the posts, whose cards open their posts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class HomeFeedsFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void showsThePostsOfTheFirstPage() {
        // the home page has loaded its cards, so the cached home feed may go to the network
        HomePageState.getInstance().setHomeLoaded(true);
        HomeFeedTabModel tab = new HomeFeedTabModel();
        tab.setTitle("推荐");
        tab.setUrl("/home/ugc/feed");
        Bundle args = new Bundle();
        // The fragment reads its tab under this key. putSerializable only compiles because
        // HomeFeedTabModel is Serializable.
        args.putSerializable("argument_feeds", tab);
        HomeFeedsFragment fragment = new HomeFeedsFragment();
        fragment.setArguments(args);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views and presenter exist before the
        // polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<FeedsInfoModel> shown = waitForFeeds(fragment);
        // Only entries whose feed type is POST are counted, so the page may hold other feed types
        // besides these two.
        assertEquals(2, shown.size());
        assertEquals("周末的下午茶", shown.get(0).getPostCard().getContent());
        assertTrue(texts(fragment.feedRecyclerView).contains("周末的下午茶"));

        // a tap on the card opens its post's page (P101), through the scheme filter that its link goes to
        clickRow(fragment.feedRecyclerView, "周末的下午茶");
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns. The first intent is the scheme
        // filter's, and setting that activity up is what starts the detail activity that the next
        // call returns.
        Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View post = Robolectric.buildActivity(UGCDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        // The body text shows up only after the detail page has loaded its post, so the assertion
        // waits for it first.
        awaitTrue(() -> texts(post).contains("新开的甜品店，芒果千层很好吃。"));
        assertTrue(texts(post).contains("新开的甜品店，芒果千层很好吃。"));
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted callbacks run, then
     * rebuilds the list of POST entries from scratch. It returns as soon as the list is non-empty.
     * If the deadline passes, it returns an empty list, and the caller's size check then fails.
     */
    private static List<FeedsInfoModel> waitForFeeds(HomeFeedsFragment fragment) {
        long end = System.currentTimeMillis() + 10_000;
        List<FeedsInfoModel> posts = new ArrayList<>();
        do {
            ShadowLooper.idleMainLooper();
            posts.clear();
            for (FeedsInfoModel feed : fragment.homeFeedsPresenter.getFeedsList()) {
                if ("POST".equals(feed.getFeedType())) {
                    posts.add(feed);
                }
            }
            if (!posts.isEmpty()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return posts;
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920 before collecting, so a RecyclerView
     * places its rows and they become children. The texts come back in depth-first order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        collect(view, out);
        return out;
    }

    /**
     * Walks the tree in pre-order and adds every TextView's text, subclasses included, whatever
     * the view's visibility.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
