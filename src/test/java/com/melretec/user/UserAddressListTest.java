package com.melretec.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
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
 * v1/member/address/list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddressListTest {

    private StubServer server;
    private IUserInfoService userInfo;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        userInfo = TestBackend.userService();
        TestBackend.signIn(server, "13800000011");
    }

    @After
    public void tearDown() {
        userInfo.clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void showsMembersAddress() throws Exception {
        server.store().userOf("13800000011").put("addresses", List.of(Map.of("addressId", "A1", "contact", "李四",
                "contactPhone", "13800000011", "province", "广东省", "city", "深圳市", "area", "南山区", "address", "科技园1号")));
        Application app = RuntimeEnvironment.getApplication();
        UserAddressListActivity page = Robolectric.buildActivity(UserAddressListActivity.class,
                new Intent(app, UserAddressListActivity.class)).setup().get();

        ArrayList<View> found = new ArrayList<>();
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && found.isEmpty(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            page.getWindow().getDecorView().findViewsWithText(found, "广东省深圳市南山区科技园1号", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(1, found.size());
    }
}
