/*
 * Routes to /hotRecommend/all with a tab list holding one tab, builds the activity from the
 * started intent, and waits for that tab's goods from the StubServer to be laid out. The mall
 * number is saved as 1102A001 before each test and emptied afterwards so it does not carry into
 * other tests.
 */
package com.melretec.commonview.hotrecommend;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.hotrecommend.activity.HomeHotRecommendActivity;
import com.melretec.commonview.hotrecommend.model.HomeHotRecommendTabModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home card's "look all" (/hotRecommend/all): each tab's list comes from the hot-recommend gateway. */
@RunWith(RobolectricTestRunner.class)
public class HotRecommendTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "");
    }

    @Test
    public void lookAllShowsTheTabsRecommendations() {
        List<HomeHotRecommendTabModel> tabs = new ArrayList<>();
        // A single tab whose route carries categoryId=1; its title must show on the page.
        tabs.add(new HomeHotRecommendTabModel("积分好礼", "/hotRecommend/child?categoryId=1", 1, null));
        Application app = RuntimeEnvironment.getApplication();
        // The outer model has no title or link of its own and only carries the tabs into the page.
        ARouter.newInstance().build("/hotRecommend/all")
                .withSerializable("homeHotRecommendTabModel", new HomeHotRecommendTabModel(null, null, 0, tabs))
                .navigation(app);
        // In Robolectric, navigation only records the start, so the intent is taken back and the
        // activity is built from it with the serialized extra intact.
        Intent intent = shadowOf(app).getNextStartedActivity();
        HomeHotRecommendActivity activity = Robolectric.buildActivity(HomeHotRecommendActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The root is measured and laid out on every poll, because the goods arrive asynchronously
        // and their rows exist only after a layout pass.
        awaitTrue(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2400);
            return texts(root).contains("保温杯");
        });
        assertTrue(texts(root).contains("积分好礼"));
        assertTrue(texts(root).contains("保温杯"));
        // 800 is matched as a text anywhere on the screen, next to the goods name.
        assertTrue(texts(root).contains("800"));
        // only the tab's category: the eco goods of category 2 stay out
        assertFalse(texts(root).contains("限定帆布包"));
    }
}
