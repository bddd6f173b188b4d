package com.melretec.comment;

import static com.zenvono.myapplication.MetroTestSupport.texts;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.stubserver.StubServer;
import com.melretec.api.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the events, specials and comments tests share: the stand-in server, a member, the router, waiting. */
public final class EventsPartTests {

    private EventsPartTests() {
    }

    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        System.setProperty("HOST", server.baseUrl());
        System.setProperty("H5_HOST", server.baseUrl());
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        return server;
    }

    /** Stops the server and signs the member out: the member store outlives a test in this sandbox. */
    public static void stopServer(StubServer server) {
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).clearUserInfo();
        server.stop();
        System.clearProperty("HOST");
        System.clearProperty("H5_HOST");
    }

    /** Signed in as the login page leaves it: the stand-in's token and the mobile, through the user service. */
    public static void login(StubServer server, String mobile) {
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(server.store().login(mobile));
        user.setMobile(mobile);
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
    }

    /** Opens a route that starts an activity and builds that activity from the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build(url).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a route that gives a fragment, shown in a plain activity. */
    public static Fragment showFragment(String url) {
        Fragment fragment = (Fragment) ARouter.newInstance().build(url).navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /** Lays a list out so its rows exist, then gives its texts. */
    public static List<String> laidOutTexts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return texts(view);
    }
}
