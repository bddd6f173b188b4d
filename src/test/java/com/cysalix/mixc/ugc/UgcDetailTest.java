package com.cysalix.mixc.ugc;

import static com.cysalix.mixc.rental.RentalTest.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ugc.activity.UGCDetailActivity;
import com.cysalix.mixc.ugc.activity.topicDetail.UGCTopicDetailActivity;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;

import java.util.concurrent.TimeUnit;

import zenriVan.HeartFrameLayout;
import zenriVan.LargeHeartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** A post's detail page (/ugc/detail?bizId=, opened through the router) and a topic's page (/ugc/topic/detail?topicId=), with a member signed in. */
@RunWith(RobolectricTestRunner.class)
public class UgcDetailTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    private View open(String postId) {
        ARouter.newInstance().build("/ugc/detail?bizId=" + postId).navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(UGCDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void postShowsThenIsLikedAndCommented() {
        View root = open("P101");
        awaitTrue(() -> texts(root).contains("周末的下午茶"));
        assertTrue(texts(root).contains("新开的甜品店，芒果千层很好吃。"));

        root.findViewById(R.id.ugc_like_view).performClick();
        TextView likes = root.findViewById(R.id.ugc_detail_like_num);
        awaitTrue(() -> "1".equals(likes.getText().toString()));
        assertEquals("1", likes.getText().toString());
        assertTrue(server.store().likes.get("3:P101").contains("13800000000"));

        // the bottom bar's comment field opens the reply dialog; what it sends shows in the list
        root.findViewById(R.id.tv_write_comment).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_write_comment)).setText("看起来不错");
        dialog.findViewById(R.id.tv_reply_comment).performClick();
        awaitTrue(() -> texts(root).contains("评论 1"));
        RecyclerView list = root.findViewById(R.id.recycle_mixc_home);
        list.scrollBy(0, 2000);
        awaitTrue(() -> texts(root).contains("看起来不错"));
        assertTrue(texts(root).contains("看起来不错"));
    }

    @Test
    public void topicPageShowsTheTopicAndItsPostsTab() {
        // the topic's posts: the feed cards the store files under T1, the seeded P5001 and this one
        server.store().feeds.add(Store.map("feedType", "POST", "ratio", 1.0, "mallNo", "1102A001", "topicId", "T1",
                "postCard", Store.map("postId", "P5003", "content", "探店第二站", "authorName", "小鹿", "authorId", "U9001")));
        ARouter.newInstance().build("/ugc/topic/detail?topicId=T1").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        View root = Robolectric.buildActivity(UGCTopicDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("周末探店") && texts(root).contains("2篇内容"));
        assertTrue(texts(root).contains("内容"));
        assertTrue(texts(root).contains("2篇内容"));
    }

    @Test
    public void deletedPostShowsTheServersMaskWithoutTheBottomBar() {
        View root = open("P9");
        awaitTrue(() -> texts(root).contains("内容已删除"));
        assertTrue(texts(root).contains("内容已删除"));
        assertEquals(View.GONE, root.findViewById(R.id.bottom_ugc_container).getVisibility());
    }

    /** A double tap on the post shows the large heart (the heart layer's gesture, login check and frame handler). */
    @Test
    public void doubleTapShowsTheLargeHeart() {
        View root = open("P102");
        awaitTrue(() -> texts(root).contains("手冲咖啡"));
        HeartFrameLayout heart = root.findViewById(R.id.ugc_detail_heart_layout);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            heart.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            heart.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        LargeHeartManager large = ReflectionHelpers.getField(heart, "largeHeart");
        assertNotNull(large.heart);
    }
}
