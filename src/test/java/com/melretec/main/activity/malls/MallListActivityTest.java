/*
 * Runs the first-start flow under Robolectric against a stub backend: skipping the guide must
 * start the mall list, which loads the server's malls, binds them to its list and, when the first
 * row is clicked, saves that mall's code and city in preferences, finishes and starts the home
 * screen. The test builds each activity itself from the intent the previous one started, because
 * Robolectric records started activities rather than launching them. waitFor bridges the
 * asynchronous steps by polling while it pumps the main looper, and tearDown clears all
 * preferences so the saved mall does not carry into later tests.
 */
package com.melretec.main.activity.malls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.main.R;
import com.melretec.main.activity.guide.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** First run: the guide leads to the mall list, which lists the server's malls and stores the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class MallListActivityTest {

    /**
     * Started before each test and stopped after it, so every test talks to its own backend.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
        // Removes the "mallNo" and "locationCityName" values the row click writes.
        BasePrefs.cleanAll(BaseCommonLibApplication.getApp());
    }

    @Test
    public void guideLeadsToTheMallListAndChoosingAMallStoresIt() {
        // setup() runs create, start and resume, so the guide's views exist before the click.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.guide_skip).performClick();
        // Returns null if the skip started nothing, and the next line would then fail with a
        // NullPointerException.
        Intent toMallList = shadowOf(guide).getNextStartedActivity();
        assertEquals(MallListActivity.class.getName(), toMallList.getComponent().getClassName());

        MallListActivity activity = Robolectric.buildActivity(MallListActivity.class, toMallList).setup().get();
        // The malls arrive from a network answer after setup returns, so the test polls instead of
        // asserting at once.
        waitFor(() -> !activity.malls.isEmpty());

        assertEquals(3, activity.malls.size());
        RecyclerView list = activity.recycleView;
        // A RecyclerView creates no rows until it is measured and laid out, and no layout pass
        // runs on its own here; an exact 480 by 1600 size gives room for at least the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(0);
        MallModel first = activity.malls.get(0);
        // Ties what the adapter binds in row 0 to the model at index 0 of the activity's list.
        assertEquals(first.getMallName(),
                ((TextView) row.findViewById(R.id.layout_mall_select_mall_name_name)).getText().toString());

        row.performClick();
        BaseCommonLibApplication app = BaseCommonLibApplication.getApp();
        // The saved code is only visible through preferences; the "" default keeps the comparison
        // false until the write happens.
        waitFor(() -> first.getMallCode().equals(BasePrefs.getString(app, "mallNo", "")));

        // Waiting for finishing before reading the started intent keeps the home-screen check from
        // running before the activity has acted.
        waitFor(() -> activity.isFinishing());
        assertEquals(first.getCityName(), BasePrefs.getString(app, "locationCityName", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melretec.main.activity.HomeActivity", next.getComponent().getClassName());
    }

    /**
     * Each pass idles the main looper so posted callbacks run, then sleeps 20 ms for background
     * threads; it gives up after 10 s of wall-clock time, and the final assertion checks the
     * condition once more, so a result that arrives on the last pass still counts.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
