package com.solrotro.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melretec.api.launcher.ARouter;
import com.melretec.shop.activity.RtMapDelegateActivity;
import com.veltara.mapkit.MapKitHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find my car: /ARMap opens the car park's map home, whose map entry opens the indoor map at the car park. */
@RunWith(RobolectricTestRunner.class)
public class FindCarMapTest {

    @Test
    public void arMapRouteOpensTheCarParksIndoorMap() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/ARMap").withString("mallNo", "1102A002").navigation(app);
        Intent delegate = shadowOf(app).getNextStartedActivity();
        assertEquals(RtMapDelegateActivity.class.getName(), delegate.getComponent().getClassName());
        Robolectric.buildActivity(RtMapDelegateActivity.class, delegate).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(RTMapHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1102A002", home.getStringExtra("mallNo"));

        RTMapHomeActivity page = Robolectric.buildActivity(RTMapHomeActivity.class, home).setup().get();
        page.findViewById(R.id.ll_map_search_car).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapKitHomeActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("861700010050300027", map.getStringExtra("buildingId"));
    }
}
