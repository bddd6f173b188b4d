package com.melretec.main.mixchome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.main.database.helper.HomeCardModelDaoHelper;
import com.melretec.main.mixchome.model.HomeCardModel;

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

/** The v3 home tab loads its cards from the stand-in server (gateway mixc.app.index.homepage), shows them and keeps them in Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class MixcHomeFragmentV3Test {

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
    public void showsTheServersCardsAndStoresThem() {
        // a hot-recommend tab whose route the app lacks gets no page, and the card still binds
        server.store().hotRecommendTabs.put("直播", "/hotRecommend/live");
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<String> shown = waitForText(fragment.recyclerView, "精选好物");
        assertTrue(shown.toString(), shown.contains("积分商城"));
        assertTrue(shown.toString(), shown.contains("积分好礼") && shown.contains("精选好物"));

        List<HomeCardModel> stored = waitForStored();
        assertTrue(stored.size() >= 2);
        assertEquals("iconv3", stored.get(0).getBizType());
    }

    /** The hot-recommend card lists the mall's own items: 滨江广场's, not 城东中心's gift. */
    @Test
    public void hotRecommendsAreTheMallsOwn() {
        server.store().hotRecommends.put("G3201", Store.map("categoryId", "1", "mallNo", "1102A002", "bizName", "滨江帆布袋",
                "bizPictureUrl", server.store().image("gift2"), "value", "300", "type", 1, "targetUrl", "mixc://app/giftDetail?giftId=G3201"));
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A002");
        MixcHomeFragmentV3 fragment = new MixcHomeFragmentV3();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<String> shown = waitForText(fragment.recyclerView, "滨江帆布袋");
        assertTrue(shown.toString(), shown.contains("滨江帆布袋"));
        assertFalse(shown.contains("保温杯"));
    }

    private static List<String> waitForText(View view, String text) {
        long end = System.currentTimeMillis() + 10_000;
        List<String> out = new ArrayList<>();
        do {
            ShadowLooper.idleMainLooper();
            out = texts(view);
            if (out.contains(text)) {
                break;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return out;
    }

    private static List<HomeCardModel> waitForStored() {
        long end = System.currentTimeMillis() + 10_000;
        List<HomeCardModel> cards;
        do {
            ShadowLooper.idleMainLooper();
            cards = HomeCardModelDaoHelper.newInstance().getHomeCardByMallNo("1102A001");
            if (cards != null && !cards.isEmpty()) {
                break;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return cards == null ? new ArrayList<>() : cards;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        collect(view, out);
        return out;
    }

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
