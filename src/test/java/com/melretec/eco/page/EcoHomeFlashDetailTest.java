/*
 * Drives the eco home fragment, the flash detail and product detail activities, the goods list
 * fragment and the player control view under Robolectric, each test against a backend started anew
 * in setUp and stopped in tearDown. setUp also saves mall 1102A001 and empties the flash tool's
 * home and detail caches, so the pages fetch from the current backend rather than reuse data an
 * earlier test loaded. The touch helper feeds one synthetic gesture step at a time, and layOut
 * gives a view a fixed 1080 by 1920 frame. Every test waits with awaitTrue for asynchronous loads
 * before it asserts on the texts shown.
 */
package com.melretec.eco.page;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.TimeFormatter;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.melretec.eco.R;
import com.melretec.eco.page.flashDetail.EcoFlashDetailActivity;
import com.melretec.eco.page.flashgoodlist.fragment.EcoFlashGoodListFragment;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.basecommonlib.view.mcplayer.McPlayerControlView;
import com.melretec.eco.page.home.EcoHomeFragment;
import com.melretec.eco.page.productdetail.EcoProductDetailActivity;
import com.melretec.eco.restful.EcoFlashRestfulTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The eco home shows the flash shops' brands; sliding up opens the selected brand's detail with its tabs and goods;
 * a brand's second goods opens its own detail; a shelves tab's series page lists the series' goods.
 */
@RunWith(RobolectricTestRunner.class)
public class EcoHomeFlashDetailTest {

    /**
     * Backend for the current test; tests edit its store() before a page loads to shape what that
     * page receives.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The saved mall number is what the home compares brands against; the first test adds a
        // brand of mall 1102A002 and expects the slide to skip it.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        // Both caches are cleared, or a page could show data cached from a backend an earlier test
        // already stopped.
        EcoFlashRestfulTool.Companion.getInstance().setCacheHomeData(null);
        EcoFlashRestfulTool.Companion.getInstance().getCacheDetailData().clear();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /**
     * Builds a one-pointer event at x 200 and the given y, with the current uptime as both down
     * time and event time, and dispatches it straight to the view; calls made in the order DOWN,
     * MOVE, UP form one gesture.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 200, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void brandsShowAndSlideUpOpensDetail() {
        // another mall's brand, listed first, is left out: the slide still opens b1
        Map<String, Object> other = new HashMap<>(server.store().ecoBrands.get(0));
        // The copy keeps every field of the first brand but takes a new id and another mall;
        // inserting it at index 0 puts it ahead of b1, so landing on b1 shows that the other
        // mall's brand was dropped.
        other.putAll(Map.of("baseId", "b9", "mallNo", "1102A002"));
        server.store().ecoBrands.add(0, other);
        // A bare AppCompatActivity hosts the fragment the route builds, and commitNow attaches it
        // at once so getView is ready on the following lines.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EcoHomeFragment fragment = (EcoHomeFragment) ARouter.newInstance().build("/eco/home").navigation(host);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = fragment.getView();
        ViewPager2 pages = root.findViewById(R.id.view_pager);
        RecyclerView tabs = root.findViewById(R.id.tab_layout);
        // Waits until the adapter exists and holds more than two items; after that the pager must
        // report exactly 100000 items and the tab list the same count, page for tab.
        awaitTrue(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 2);
        assertEquals(100000, pages.getAdapter().getItemCount());
        assertEquals(pages.getAdapter().getItemCount(), tabs.getAdapter().getItemCount());

        // An upward drag on the fragment's root from y 1500 through 1000 to 600, 900 px in all;
        // the detail intent it starts is read back from the host's shadow.
        touch(root, MotionEvent.ACTION_DOWN, 1500);
        touch(root, MotionEvent.ACTION_MOVE, 1000);
        touch(root, MotionEvent.ACTION_UP, 600);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EcoFlashDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b1", started.getStringExtra("baseId"));

        // setup runs create, start and resume with the captured intent, so the detail reads baseId
        // b1 from its extras.
        ActivityController<EcoFlashDetailActivity> detail = Robolectric.buildActivity(EcoFlashDetailActivity.class, started).setup();
        TabLayout tabLayout = detail.get().findViewById(R.id.tab_layout);
        View content = detail.get().findViewById(android.R.id.content);
        // The content is given an explicit frame before the test waits for b1's goods title to
        // appear.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        awaitTrue(() -> texts(content).contains("限定帆布包"));
        // b1's data yields a single tab, titled 主推.
        assertEquals(1, tabLayout.getTabCount());
        assertEquals("主推", tabLayout.getTabAt(0).getText().toString());
        assertTrue(texts(content).contains("快闪店首发"));
        detail.pause().stop().destroy();
    }

    /**
     * Measures exactly at 1080 by 1920 and lays out at the origin; the second test calls it inside
     * the poll so views added after a load also get a size.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void secondGoodsOfABrandOpensItsOwnDetail() {
        // Navigating with the application as context starts the detail through the router;
        // awaitStarted hands back that intent so the activity can be built from it.
        ARouter.newInstance().build("/eco/flash/detail?baseId=b1").navigation(RuntimeEnvironment.getApplication());
        ActivityController<EcoFlashDetailActivity> brand = Robolectric.buildActivity(EcoFlashDetailActivity.class,
                awaitStarted(EcoFlashDetailActivity.class)).setup();
        View content = brand.get().findViewById(android.R.id.content);
        layOut(content);
        awaitTrue(() -> texts(content).contains("限定帆布包"));
        // The arrow is pressed before the look-detail text; in that order the presses are expected
        // to lead to goods g2.
        brand.get().findViewById(R.id.image_arrow_right).performClick();
        brand.get().findViewById(R.id.tv_look_detail).performClick();
        // the goods link goes out as the VIEW intent that the scheme filter opens
        Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The scheme filter's activity, built from the VIEW intent, must start the product detail
        // with gbId g2.
        Intent goods = awaitStarted(EcoProductDetailActivity.class);
        assertEquals("g2", goods.getStringExtra("gbId"));
        View page = Robolectric.buildActivity(EcoProductDetailActivity.class, goods).setup().get().findViewById(android.R.id.content);
        // Layout is redone on every poll because the product page fills in only after its load.
        awaitTrue(() -> {
            layOut(page);
            return texts(page).contains("联名水杯 城东中心快闪店");
        });
        assertTrue(texts(page).contains("联名水杯 城东中心快闪店"));
        // Only the brand's controller is ended here; the product page is left to the test run.
        brand.pause().stop().destroy();
    }

    /** A video that plays on with no player event moves the controls' seek bar and elapsed time once a second. */
    @Test
    public void videoControlsFollowThePlayingPosition() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The control view is built directly and made the whole content of the host.
        McPlayerControlView controls = new McPlayerControlView(host);
        host.setContentView(controls);
        long start = SystemClock.uptimeMillis();
        // A dynamic proxy implements Player: it reports playing with a 60000 ms duration, and its
        // position is the uptime elapsed since start, so the position advances with the looper
        // clock while no player event is ever sent.
        controls.setPlayer((Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "isPlaying": case "getPlayWhenReady": return true;
                case "getDuration": return 60_000L;
                case "getCurrentPosition": return SystemClock.uptimeMillis() - start;
                // A proxy that returns null for a primitive return type throws on unboxing, so
                // boolean, int and float calls get false, 0 and 1f; every other method gets null.
                default: return m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == float.class ? (Object) 1f : null;
            }
        }));
        // Advances the main looper clock by three seconds, running delayed tasks on the way, so
        // the position reaches about 3000 ms; requiring only 2000 leaves room for one missed
        // one-second update.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        int shown = controls.progressBar.getProgress();
        assertTrue(String.valueOf(shown), shown >= 2000);
        // The elapsed text must match the shown progress in whole seconds, for example 3000 ms
        // gives formatDuration(3).
        assertEquals(TimeFormatter.formatDuration(shown / 1000), controls.playProgressText.getText().toString());
    }

    @Test
    public void seriesPageListsItsGoods() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is built with its arguments directly rather than by route; baseId b2 and
        // seriesId s2 pick the series page.
        EcoFlashGoodListFragment fragment = new EcoFlashGoodListFragment();
        Bundle args = new Bundle();
        args.putString("baseId", "b2");
        args.putString("seriesId", "s2");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        awaitTrue(() -> texts(root).contains("针织毛线帽"));
        // The second title must be absent, so the page holds only what is listed for series s2.
        assertFalse(texts(root).contains("羊毛围巾"));
    }
}
