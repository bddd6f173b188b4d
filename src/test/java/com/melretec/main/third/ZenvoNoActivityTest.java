/*
 * Registers a route from /user/login to the nested LoginScreen activity, stores a member with no
 * token through the user service, then navigates to /sh/metro with mallNo M001. It checks that the
 * router started ZenvoNoActivity, builds that activity from the same intent and idles the main
 * looper. Finally it checks that the mall code reached the activity's mallCode and that the next
 * started activity is LoginScreen.
 */
package com.melretec.main.third;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.MixcApplication;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.DataWareHouseUtils;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The metro entry: /sh/metro asks a signed-out member to log in first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixcApplication.class)
public class ZenvoNoActivityTest {

    /** The login screen belongs to the user part, which is not in the build yet; its route points here. */
    public static class LoginScreen extends Activity {
    }

    @Test
    public void metroWhenLoggedOutOpensLogin() {
        // Both the route map entry and its group are added before any navigation, so the router
        // can find /user/login when the metro page asks for it.
        DataWareHouseUtils.routers.put("/user/login", RouterModel.build("/user/login", "user", LoginScreen.class, RouteType.ACTIVITY));
        DataWareHouseUtils.group.add("user");
        // signed out: the stored member has no token
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(new UserInfoResultData());
        Application app = RuntimeEnvironment.getApplication();

        ARouter.newInstance().build("/sh/metro").withString("mallNo", "M001").navigation(app);
        // Taking this intent off the queue leaves the next getNextStartedActivity call to return
        // only what ZenvoNoActivity starts.
        Intent metro = shadowOf(app).getNextStartedActivity();
        assertEquals(ZenvoNoActivity.class.getName(), metro.getComponent().getClassName());

        ZenvoNoActivity activity = Robolectric.buildActivity(ZenvoNoActivity.class, metro).setup().get();
        // Idling runs the work the activity posted during setup. The login start is only recorded
        // after this.
        ShadowLooper.idleMainLooper();

        assertEquals("M001", activity.mallCode);
        assertEquals(LoginScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
