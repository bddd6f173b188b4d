/*
 * Exercises the address list activity and the add-address activity against a stub back end whose
 * per-member store holds the addresses. setUp starts the server and signs a member in. Each test
 * then either seeds that member's "addresses" entry or reads it back after saving. Because replies
 * arrive asynchronously, each wait loop idles the main looper, sleeps 50 ms and rechecks its
 * condition, stopping when the condition holds or time runs out. The assertion after the loop
 * decides the result.
 */
package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.R;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.user.activity.UserAddOrEditAddressActivity;
import com.melretec.user.activity.UserAddressListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The address list page (no route names it: opened by its intent) shows the member's addresses from
 * v1/member/address/list, the area codes by name; its add row opens the add page, which saves a new address
 * (v1/member/address/add).
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddressListTest {

    /**
     * Started per test; the stored member records are read and seeded through its store().
     */
    private StubServer server;
    /**
     * Kept so tearDown can clear the signed-in member before the server stops.
     */
    private IUserInfoService userInfo;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        userInfo = TestBackend.userService();
        // Signs in the same mobile that both tests look up with userOf, so the page's requests
        // read that record.
        TestBackend.signIn(server, "13800000011");
    }

    @After
    public void tearDown() {
        userInfo.clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsMembersAddress() throws Exception {
        // Seeded before the page is built, so the list reply carries this one address with its
        // province, city and area codes.
        server.store().userOf("13800000011").put("addresses", List.of(Map.of("addressId", "A1", "contact", "李四",
                "contactPhone", "13800000011", "province", "440000", "city", "440300", "area", "440305", "address", "科技园1号")));
        Application app = RuntimeEnvironment.getApplication();
        UserAddressListActivity page = Robolectric.buildActivity(UserAddressListActivity.class,
                new Intent(app, UserAddressListActivity.class)).setup().get();

        // findViewsWithText appends to this list, and the loop ends as soon as it holds any match.
        ArrayList<View> found = new ArrayList<>();
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && found.isEmpty(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            // The expected text joins the names for the three area codes with the detail address,
            // so a single view must show the whole line.
            page.getWindow().getDecorView().findViewsWithText(found, "广东省深圳市南山区科技园1号", View.FIND_VIEWS_WITH_TEXT);
        }
        // Exactly one view must carry the combined address text.
        assertEquals(1, found.size());
    }

    @Test
    public void savesNewAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class,
                new Intent(app, UserAddressListActivity.class)).setup().get();
        // The add row is looked up until it exists, because it may be inflated only after the list
        // has loaded.
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && list.findViewById(R.id.tv_add_address) == null; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        list.findViewById(R.id.tv_add_address).performClick();
        // The add page is built from the intent the list's click started, so it gets the same
        // extras the list sent.
        UserAddOrEditAddressActivity page = Robolectric.buildActivity(UserAddOrEditAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.cet_contact)).setText("王五");
        ((EditText) page.findViewById(R.id.cet_phone_num)).setText("13900000000");
        ((EditText) page.findViewById(R.id.cet_address_detail)).setText("长安街1号");
        ((EditText) page.findViewById(R.id.cet_zip_code)).setText("100000");
        // Called with a null view to start the area picker. The next line answers that request
        // with RESULT_OK and three AreaModel extras, without running the picker.
        page.enterEditLocationActivity(null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("province", new AreaModel(1, 110000, "北京市", 0, 0))
                .putExtra("city", new AreaModel(2, 110100, "北京市", 0, 1))
                .putExtra("area", new AreaModel(3, 110101, "东城区", 0, 2)));
        // The save runs only after the area result has been delivered, so the province, city and
        // area are filled.
        page.findViewById(R.id.tv_edit_complete).performClick();
        // The page finishes after a successful save, so finishing is the signal that the request
        // returned.
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && !page.isFinishing(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(page.isFinishing());
        // This test seeds no addresses, so the saved one is read from index 0.
        Map<?, ?> saved = (Map<?, ?>) ((List<?>) server.store().userOf("13800000011").get("addresses")).get(0);
        // The fields are joined into one string so a single assert shows every value. The area
        // fields hold the codes 110000, 110100 and 110101 from the AreaModel extras, not the
        // names.
        assertEquals("王五 13900000000 110000 110100 110101 长安街1号 100000", saved.get("contact") + " " + saved.get("contactPhone") + " "
                + saved.get("province") + " " + saved.get("city") + " " + saved.get("area") + " " + saved.get("address") + " " + saved.get("postcode"));
    }
}
