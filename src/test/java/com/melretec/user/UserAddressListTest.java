package com.melretec.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.user.activity.UserAddressListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        System.setProperty("HOST", server.baseUrl());
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        UserInfoResultData login = new UserInfoResultData();
        login.setToken(server.store().login("13800000011"));
        login.setMobile("13800000011");
        userInfo = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        userInfo.updateUserInfo(login);
    }

    @After
    public void tearDown() {
        userInfo.clearUserInfo();
        server.stop();
        System.clearProperty("HOST");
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
