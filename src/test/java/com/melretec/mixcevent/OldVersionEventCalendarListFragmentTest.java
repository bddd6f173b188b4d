/*
 * Robolectric test that hosts the calendar fragment in a bare AppCompatActivity against a stub
 * server, with a mall number saved in prefs. The test first waits for the calendar's answer to set
 * selectedDate. It then picks the day of an event already in the server's store and waits for that
 * event to appear in the list.
 */
package com.melretec.mixcevent;

import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.mixcevent.activity.OldVersionEventCalendarListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The month calendar page (nothing opens it) shows the calendar, then the events of the day picked in it. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionEventCalendarListFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Saved before the fragment is created; tearDown removes it so the value does not carry
        // into later tests that read the same prefs.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    @Test
    public void showsTheCalendarAndThePickedDaysEvents() {
        OldVersionEventCalendarListFragment fragment = new OldVersionEventCalendarListFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the steps below touch
        // them.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The fragment is placed directly rather than in a pager, so the test marks it visible
        // itself.
        fragment.setUserVisibleHint(true);

        // the calendar's answer was taken: it set the day the list starts from
        awaitTrue(() -> !fragment.selectedDate.isEmpty());
        assertFalse(fragment.selectedDate.isEmpty());
        assertTrue(laidOutTexts(fragment.calendarView).contains("日"));

        // E2001 comes from the server's starting store, not from this test. substring(0, 10) keeps
        // the day part of its begin time, which is what a day pick passes.
        fragment.onDateChose(((String) server.store().events.get("E2001").get("beginTime")).substring(0, 10));
        awaitTrue(() -> laidOutTexts(fragment.recyclerView).contains("周末亲子手工课"));
        assertTrue(laidOutTexts(fragment.recyclerView).contains("周末亲子手工课"));
    }
}
