/*
 * Opens the city picker twice, once without and once with a stored area, and taps sure to read the
 * area models put in its result intent. In the first test, areas load asynchronously, so the test
 * polls for them before the tap. In the second, one drain of the main looper runs the wheels'
 * first refresh.
 */
package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.user.activity.LocationViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The city picker (profile and card pages): the shipped area database gives the provinces, cities and
 * districts; the wheels start at the first province, which the sure button returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationViewTest {

    @Test
    public void givenAreaIsReadFromDatabaseAndReturned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationViewActivity.class);
        LocationViewActivity page = Robolectric.buildActivity(LocationViewActivity.class, intent).setup().get();
        // Polls at most 100 rounds of 20 ms, about two seconds, and then goes on even if nothing
        // loaded, leaving the failure to the assertions.
        for (int i = 0; i < 100 && page.wheelView.areaModels.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        page.findViewById(R.id.btn_sure).performClick();

        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // 110000 is the code expected for the first province, where the wheels start without a
        // stored area.
        assertEquals(110000, ((AreaModel) result.getSerializableExtra(LocationViewActivity.EXTRA_PROVINCE)).getCode());
    }

    @Test
    public void theStoredAreaIsKeptAndReturned() {
        // The stored area is province, city and district joined by underscores, which the page
        // splits to preset its wheels.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationViewActivity.class)
                .putExtra(LocationViewActivity.EXTRA_LOCATION, "广东省_广州市_天河区");
        LocationViewActivity page = Robolectric.buildActivity(LocationViewActivity.class, intent).setup().get();
        // the wheels' first refresh, posted when the provinces were read
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.btn_sure).performClick();

        Intent result = shadowOf(page).getResultIntent();
        assertEquals(440100, ((AreaModel) result.getSerializableExtra(LocationViewActivity.EXTRA_CITY)).getCode());
        // Both city and district codes match the stored area, so the preset survived to the result
        // and did not revert to the first entries.
        assertEquals(440106, ((AreaModel) result.getSerializableExtra(LocationViewActivity.EXTRA_AREA)).getCode());
    }
}
