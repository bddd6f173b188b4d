/*
 * Starts the stub backend with a mall number, shows the /events page, and works with its tab
 * fragments through switchPage and the fragments list. The first test selects tab 1, waits for its
 * items, checks the event's name is drawn and selects item 0. It then checks that the started
 * intent opens the detail activity with the event id E2001. The second test adds two events to the
 * server's store, one running now and one already ended, selects tab 0, and checks that only the
 * running one is drawn. tearDown stops the server through the shared helper and removes the mall
 * key.
 */
package com.melretec.mixcevent;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.mixcevent.activity.EventCalendarListFragment;
import com.melretec.mixcevent.activity.EventListMainFragment;
import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/** The events page (/events): the coming events' tab lists the stand-in's event; a tap opens its detail; the 进行中 tab lists
 *  the events under way, not those that have ended. */
@RunWith(RobolectricTestRunner.class)
public class EventListMainFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    @Test
    public void futureTabListsEventsAndOpensTheDetail() {
        EventListMainFragment main = (EventListMainFragment) EventsPartTests.showFragment("/events");
        // Tab index 1 here matches fragments.get(1) below, and tab 0 matches fragments.get(0) in
        // the other test.
        main.switchPage(1);
        EventCalendarListFragment future = (EventCalendarListFragment) main.fragments.get(1);
        // The fragment is marked visible as if its tab were on screen, before the wait for items.
        future.setUserVisibleHint(true);

        awaitTrue(() -> !future.items.isEmpty());
        assertTrue(laidOutTexts(future.recyclerView).contains("周末亲子手工课"));

        // The selection callback is called directly with the first item, instead of through a tap
        // on its row.
        future.onItemSelected(0, future.items.get(0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallEventDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // E2001 is the id of the event the store is seeded with.
        assertEquals("E2001", detail.getStringExtra("eventId"));
    }

    @Test
    public void nowTabListsEventsUnderWayButNotEndedOnes() {
        LocalDateTime now = LocalDateTime.now();
        // Times are relative to now, so the first event spans now (from a day ago to a day ahead)
        // and the second ended a day ago, whatever day the test runs.
        event(server, "E2901", "冬日市集", now.minusDays(1), now.plusDays(1));
        event(server, "E2902", "秋季书展", now.minusDays(3), now.minusDays(1));
        EventListMainFragment main = (EventListMainFragment) EventsPartTests.showFragment("/events");
        main.switchPage(0);
        EventCalendarListFragment underWay = (EventCalendarListFragment) main.fragments.get(0);
        underWay.setUserVisibleHint(true);

        // recyclerView is checked for null because the fragment may not have created its views
        // when polling starts.
        awaitTrue(() -> underWay.recyclerView != null && laidOutTexts(underWay.recyclerView).contains("冬日市集"));
        assertFalse(laidOutTexts(underWay.recyclerView).contains("秋季书展"));
    }

    /** An event of the mall, as the seeded one, running from begin to end. */
    static void event(StubServer server, String id, String subject, LocalDateTime begin, LocalDateTime end) {
        // Copies the seeded E2001 map into a new LinkedHashMap, so the new event carries every
        // other field of the seed while the seed stays unchanged. It then overwrites the id,
        // subject, and begin and end times formatted to the minute. Map.of rejects null, so no
        // argument may be null, and storing under an existing id replaces that event.
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        Map<String, Object> event = new LinkedHashMap<>(server.store().events.get("E2001"));
        event.putAll(Map.of("eventId", id, "eventSubject", subject, "beginTime", begin.format(minute), "endTime", end.format(minute)));
        server.store().events.put(id, event);
    }
}
