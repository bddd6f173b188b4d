/*
 * Follows /user/login from the router through the intercept page to the V2 login page, then logs a
 * member in by SMS code against a StubServer. Each started activity is pulled from Robolectric's
 * record with nextStarted and built by hand. The private await helper polls a Probe while draining
 * the main looper, until it gives a non-null value or ten seconds pass.
 */
package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.CountDownUtils;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.verificationCodeView.VerificationCodeView;
import com.melretec.user.activity.LoginActivityV2;
import com.melretec.user.activity.LoginInterceptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * /user/login from the running app, as the home tabs and the login interceptor open it: the route
 * table $user gives the intercept page, which opens the V2 login page; the member logs in there.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRouteTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        BasePrefs.cleanAll(RuntimeEnvironment.getApplication()); // login style V2 unless the config said V1
        // The server starts after preferences are wiped, so nothing saved earlier decides which
        // login page opens.
        server = TestBackend.start();
        // no code countdown left running by an earlier test, so the page sends a new code
        CountDownUtils.secondsForType11 = CountDownUtils.secondsForType21 = CountDownUtils.secondsForType31 = 60;
    }

    @After
    public void tearDown() {
        // Clearing the user info keeps this test's login from carrying into later tests.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void loginRouteOpensLoginPageAndLogsMemberIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.newInstance().build("/user/login").navigation(app);
        Intent intercept = nextStarted(app);
        // The route table sends /user/login to the intercept page first, not straight to a login
        // page.
        assertEquals(LoginInterceptActivity.class.getName(), intercept.getComponent().getClassName());

        // Only the intercept page's setup starts the login page, so it must be built before the
        // next intent can be taken.
        Robolectric.buildActivity(LoginInterceptActivity.class, intercept).setup();
        Intent login = nextStarted(app);
        assertEquals(LoginActivityV2.class.getName(), login.getComponent().getClassName());
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class, login).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000007");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        // The code is sent only with the agreement box checked, so it is ticked before this tap.
        activity.findViewById(R.id.tv_confirm).performClick();
        // The sent code is read from the server's store, the same value the page expects to be
        // typed.
        String code = await(() -> server.store().checkCodes.get("13900000007"));
        ((VerificationCodeView) activity.findViewById(R.id.verf_view)).getEditText().setText(code);

        // Typing the code starts the login by itself; the probe returns "in" once the member
        // counts as logged in, otherwise null to keep waiting.
        await(() -> UserInfoModel.isLogin(app) ? "in" : null);
        // The saved token maps back to the typed number on the server, showing this member, not
        // another, was logged in.
        assertEquals("13900000007", server.store().mobileOf(
                ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).getToken()));
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        // A one-slot array lets the probe keep the intent it found, since a lambda cannot assign a
        // local.
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null ? "started" : null);
        return found[0];
    }

    /**
     * Returns null while the awaited state is not yet reached, and any non-null value once it is.
     */
    private interface Probe {
        String get();
    }

    private static String await(Probe probe) throws InterruptedException {
        // Polls every 50 ms for up to ten seconds of wall time, draining the main looper between
        // polls so posted callbacks can change what the probe sees.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            String value = probe.get();
            if (value != null) {
                return value;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Reached only when no poll gave a value, which fails the test.
        throw new AssertionError("timed out");
    }
}
