package com.melretec.shop;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.main.restful.AppConfigRestful;
import com.melretec.shop.activity.MapKitHomeDelegateActivity;
import com.veltara.mapkit.MapKitHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The indoor map, opened from a mall's map link: it looks for the shop, which the refused map licence keeps it from finding. */
@RunWith(RobolectricTestRunner.class)
public class IndoorMapTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // the configuration loader is one per process: an earlier test's unanswered load would keep it busy
        ReflectionHelpers.setStaticField(AppConfigRestful.class, "mAppConfigRestful", null);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void aMallsNavigateLinkOpensTheIndoorMapAtTheShop() {
        // the app's configuration stores each mall's map; this mall's map navigates in the app
        AppConfigRestful.newInstance().loadConfig();
        awaitTrue(() -> BasePrefs.readObject(app, "mallMap", Object.class) != null);
        RouterNavigator.openShopMapByMallNo("1102A002", "S1001", "L1");
        Intent delegate = shadowOf(app).getNextStartedActivity();
        assertEquals(MapKitHomeDelegateActivity.class.getName(), delegate.getComponent().getClassName());
        Robolectric.buildActivity(MapKitHomeDelegateActivity.class, delegate).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MapKitHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("S1001", intent.getStringExtra("shopCode"));
        assertEquals("findShop", intent.getStringExtra("flag"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MapKitHomeActivity map = Robolectric.buildActivity(MapKitHomeActivity.class, intent).setup().get();
        assertEquals("S1001", map.shopCode);
        // without a map licence the map services answer nothing, so the shop is not found
        awaitTrue(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("暂未找到该店铺", ((TextView) toast.getView().findViewById(com.veltara.mapkit.R.id.tips_msg)).getText().toString());
    }

    @Test
    public void theMapOpensWithLocationAloneWhereStorageIsNeverGranted() {
        // Android 15: the legacy storage permission is always denied
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(app, MapKitHomeActivity.class).putExtra("buildingId", "861700010050300027").putExtra("floor", "B1");
        MapKitHomeActivity map = Robolectric.buildActivity(MapKitHomeActivity.class, intent).setup().get();
        assertNull(shadowOf(map).getLastRequestedPermission());
        assertNotNull(map.mapView);
    }
}
