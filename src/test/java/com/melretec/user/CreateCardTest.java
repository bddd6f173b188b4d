package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.CardBindEvent;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;
import com.melretec.user.activity.CreateCardActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.Map;

/**
 * The member card page (/createCard): the logged-in member's name makes a point card, and the page
 * tells the waiting interceptor with CardBindEvent(1).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCardTest {

    private StubServer server;
    private IUserInfoService userInfo;
    private final ArrayList<Integer> cardEvents = new ArrayList<>();

    @Subscribe
    public void onCard(CardBindEvent event) {
        cardEvents.add(event.getStatus());
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        System.setProperty("HOST", server.baseUrl());
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        UserInfoResultData login = new UserInfoResultData();
        login.setToken(server.store().login("13800000003"));
        login.setMobile("13800000003");
        userInfo = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        userInfo.updateUserInfo(login);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        userInfo.clearUserInfo();
        server.stop();
        System.clearProperty("HOST");
    }

    @Test
    public void nameMakesPointCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/createCard").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateCardActivity.class.getName(), opened.getComponent().getClassName());
        CreateCardActivity page = Robolectric.buildActivity(CreateCardActivity.class, opened).setup().get();

        ((EditText) page.findViewById(R.id.edit_user_name)).setText("张三");
        ArrayList<View> submit = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(submit, "提交", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();

        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && cardEvents.isEmpty(); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, (int) cardEvents.get(0));
        Map<String, Object> user = server.store().userOf("13800000003");
        assertEquals("张三", user.get("name"));
        assertTrue(user.get("card") != null);
        assertTrue(page.isFinishing());
    }
}
