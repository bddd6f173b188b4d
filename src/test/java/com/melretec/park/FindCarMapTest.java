/*
 * Walks the find-my-car flow against a stub server. setUp parks 粤B66666 under 1102A001 and sets
 * HOST to the server's address for the map module. openSearch follows the router's start chain
 * from "/ARMap" to the plate search page, checking each started class in turn. The tests check a
 * found car's search list and map extras, the dialog for a car not found, and the parking-space
 * broadcast sent back when the indoor map reports a loaded floor.
 */
package com.melretec.park;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.shop.activity.RtMapDelegateActivity;
import com.solrotro.parking.R;
import com.solrotro.parking.RTMapCarSearchActivity;
import com.solrotro.parking.RTMapCarSearchListActivity;
import com.solrotro.parking.RTMapHomeActivity;
import com.veltara.mapkit.MapKitHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** Find my car (/ARMap): the car park's map home, a plate search at the locate service, the found car on the indoor map. */
@RunWith(RobolectricTestRunner.class)
public class FindCarMapTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ParkTestSupport.startWithMember("13800000021");
        // The car is parked under mall 1102A001 on floor B2 at space 018.
        ParkTestSupport.park(server, "1102A001", "粤B66666", "B2", "018", "20.00");
        System.setProperty("HOST", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // HOST is cleared so its value does not carry into other tests.
        System.clearProperty("HOST");
    }

    /**
     * Each step pops the next started intent: the router opens the delegate, the delegate opens
     * the map home, and its search button opens the plate search page.
     */
    private RTMapCarSearchActivity openSearch() {
        // The route carries 1102A002, yet the car parked under 1102A001 in setUp is the one found.
        ARouter.newInstance().build("/ARMap").withString("mallNo", "1102A002").navigation(app);
        Intent delegate = shadowOf(app).getNextStartedActivity();
        assertEquals(RtMapDelegateActivity.class.getName(), delegate.getComponent().getClassName());
        Robolectric.buildActivity(RtMapDelegateActivity.class, delegate).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(RTMapHomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(RTMapHomeActivity.class, home).setup().get().findViewById(R.id.btn_search).performClick();
        return Robolectric.buildActivity(RTMapCarSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void search(RTMapCarSearchActivity page, String plate) {
        ((EditText) page.findViewById(R.id.ed_plate_num)).setText(plate);
        page.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void parkedCarIsFoundAndShownOnTheIndoorMap() {
        search(openSearch(), "粤B66666");
        // The search answers asynchronously, so the test waits for the result list to be started.
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(RTMapCarSearchListActivity.class.getName(), list.getComponent().getClassName());
        RTMapCarSearchListActivity listPage = Robolectric.buildActivity(RTMapCarSearchListActivity.class, list).setup().get();
        RecyclerView rows = listPage.findViewById(R.id.rv_car_list);
        // The rows exist only after measure and layout.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The row joins floor and space with a dash: B2 + 018 gives "B2-018".
        assertEquals("B2-018", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_parking_num)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.btn_search_car).performClick();

        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapKitHomeActivity.class.getName(), map.getComponent().getClassName());
        // The map is opened in find-car mode with the space number and floor as extras.
        assertEquals("findCar", map.getStringExtra("flag"));
        assertEquals("B2-018", map.getStringExtra("parkingNo"));
        assertEquals("B2", map.getStringExtra("floor"));
    }

    @Test
    public void carNotParkedIsSaidSoAndTheSearchIsKept() {
        RTMapCarSearchActivity page = openSearch();
        // parked in 滨江广场, not in the building the app sends (城东中心's car park)
        ParkTestSupport.park(server, "1102A002", "粤B00000", "B2", "018", "5.00");
        search(page, "粤B00000");
        awaitTrue(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该车不在车场内", shadowOf(dialog).getMessage().toString());
        RecyclerView records = page.findViewById(R.id.rv_tag_record);
        // The plate searched for stays in the search records list, as its single entry.
        assertEquals(1, records.getAdapter().getItemCount());
    }

    @Test
    public void aFloorTheMapLoadsIsAnsweredWithItsParkingSpaces() {
        // 滨江广场's car park has a floor B2 too: the building the app sends is 城东中心's
        server.store().parkSpaces.put("1102A002", Map.of("B2", List.of("018", "019")));
        ParkTestSupport.park(server, "1102A002", "粤B77777", "B2", "019", "5.00");
        // The map home is built with no intent, and it takes the floor broadcast sent next.
        Robolectric.buildActivity(RTMapHomeActivity.class).setup();
        // what the indoor map sends when a floor has loaded
        app.sendBroadcast(new Intent("com.veltara.mapkit.MY_BROADCAST").putExtra("floor", "B2"));
        awaitTrue(() -> spaces() != null);
        assertEquals("B2", spaces().getStringExtra("floor"));
        // The answer has B2-018 occupied, matching setUp's car under 1102A001, and none of the
        // 1102A002 spaces 018 or 019.
        assertEquals("[{\"parkingNo\":\"B2-017\",\"isEmpty\":true},{\"parkingNo\":\"B2-018\",\"isEmpty\":false}]",
                spaces().getStringExtra("list"));
    }

    /**
     * Gives the first broadcast sent with the parking module's action, or null while none has been
     * sent.
     */
    private Intent spaces() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.solrotro.parking.MY_BROADCAST".equals(i.getAction())).findFirst().orElse(null);
    }
}
