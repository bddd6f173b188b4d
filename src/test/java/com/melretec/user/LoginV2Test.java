/*
 * Drives the V2 login activity under Robolectric against a stub back end that is started before
 * each test and stopped after it. One test signs a member in with a phone number and the code the
 * server recorded, then checks the push alias and the device token reaching the server. The other
 * goes through forgot-password to a new password and a login. Each step sets views, clicks, and
 * then polls with await, which runs the main looper between probes because replies arrive
 * asynchronously. The tests share the server, the refresh events collected through EventBus, and
 * the signed-in user info, which tearDown clears.
 */
package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.CountDownUtils;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.PushRegisterListener;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.verificationCodeView.VerificationCodeView;
import com.melretec.user.activity.LoginActivityV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The V2 login page (/user/loginV2, as WeChatLoginManager opens it): phone number, agreement, the
 * code the back end sends, and the member is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginV2Test {

    /**
     * Started in setUp and stopped in tearDown; its store() holds the codes, members, aliases and
     * devices the assertions read.
     */
    private StubServer server;
    /**
     * Filled only by onRefresh while this instance is registered; the login test expects exactly
     * one entry.
     */
    private final List<EventListRefreshEvent> refreshes = new ArrayList<>();

    /**
     * EventBus calls this for each posted EventListRefreshEvent between register in setUp and
     * unregister in tearDown.
     */
    @Subscribe
    public void onRefresh(EventListRefreshEvent event) {
        refreshes.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // no code countdown left running by an earlier test, so the page sends a new code
        CountDownUtils.secondsForType11 = CountDownUtils.secondsForType21 = CountDownUtils.secondsForType31 = 60;
        // Registration comes after the server starts, so refresh events from this test's login are
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops events from later tests reaching this instance and its list.
        EventBus.getDefault().unregister(this);
        // Clearing the login here makes the next test start signed out; it runs before the server
        // stops.
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void phoneAndSentCodeLogMemberIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginActivityV2.class).putExtra("loginType", "full").putExtra("loginForce", "force");
        // setup() takes the activity through create, start and resume, so findViewById finds the
        // laid-out views.
        ActivityController<LoginActivityV2> controller = Robolectric.buildActivity(LoginActivityV2.class, intent).setup();
        LoginActivityV2 activity = controller.get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000002");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.tv_confirm).performClick();
        // Runs the work the click posted to the main looper before polling for the sent code.
        ShadowLooper.idleMainLooper();

        // the code step sends the code on entry and shows the number
        String code = await(() -> server.store().checkCodes.get("13900000002"));
        // The code step's title shows the number after the "手机号: " prefix.
        assertEquals("手机号: 13900000002", ((TextView) activity.findViewById(R.id.tv_title_msg)).getText().toString());
        ((VerificationCodeView) activity.findViewById(R.id.verf_view)).getEditText().setText(code);

        // The probe maps the boolean login state to a non-null string, because await only ends on
        // a non-null value.
        await(() -> UserInfoModel.isLogin(app) ? "in" : null);
        ShadowLooper.idleMainLooper();
        // The server maps the token the client now holds back to a mobile, so this passes only if
        // the client kept the token issued for 13900000002.
        assertEquals("13900000002", server.store().mobileOf(
                ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).getToken()));
        // Exactly one refresh event, of type 1 and marked successful, must have been posted by the
        // login.
        assertTrue(refreshes.size() == 1 && refreshes.get(0).type == 1 && refreshes.get(0).success);
        // The page finishes itself once the login is done.
        assertTrue(activity.isFinishing());

        // the login sets the member's push alias; the push SDK's registration then sends the device's push token
        String userId = String.valueOf(server.store().userOf("13900000002").get("userId"));
        // Waits until the alias is recorded before comparing it with the member's userId taken
        // from the store.
        await(() -> server.store().pushAliases.get("13900000002"));
        assertEquals(userId, server.store().pushAliases.get("13900000002"));
        PushRegisterSuccessModel registered = new PushRegisterSuccessModel();
        registered.setToken("reg-1");
        registered.setType("0");
        // Calls the listener directly with token "reg-1" and type "0", as the push SDK's callback
        // would.
        new PushRegisterListener().onPushRegisterSuccess(registered);
        // containsKey is mapped to a non-null string so await can end on it.
        await(() -> server.store().pushDevices.containsKey("13900000002") ? "kept" : null);
        assertEquals("reg-1", server.store().pushDevices.get("13900000002").get("pushToken"));
    }

    @Test
    public void forgottenPasswordIsResetByCodeAndLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The result is unused; the call is made so the store has a record for this mobile before
        // the forgot-password request.
        server.store().userOf("13900000004");
        Intent intent = new Intent(app, LoginActivityV2.class).putExtra("loginType", "full");
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class, intent).setup().get();

        // password login, then "forgot password" for a member the back end knows
        assertTrue(activity.findViewById(R.id.layout_pwd_login).getHeight() > 0);
        activity.findViewById(R.id.layout_pwd_login).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000004");
        activity.findViewById(R.id.tv_pwd_forget).performClick();
        // Tapping forgot-password makes the server record a code for the typed number, which is
        // then entered.
        String code = await(() -> server.store().checkCodes.get("13900000004"));
        ((VerificationCodeView) activity.findViewById(R.id.verf_view)).getEditText().setText(code);

        // the new password step changes the password with the code, then logs in with it
        await(() -> activity.findViewById(R.id.edit_pwd) != null ? "shown" : null);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("Abcd1234");
        activity.findViewById(R.id.tv_confirm).performClick();
        await(() -> UserInfoModel.isLogin(app) ? "in" : null);
        // The server marks the member as having a password only after the change request
        // succeeded.
        assertEquals(Boolean.TRUE, server.store().userOf("13900000004").get("hasPassword"));
    }

    /**
     * A probe returns null for "not yet" and any non-null string for "done".
     */
    private interface Probe {
        String get();
    }

    /**
     * Polls the probe until it is non-null or 10_000 ms of wall time have passed, then throws
     * AssertionError. The probe is tried before any idling, so a ready value returns at once; a
     * value ready on the third try returns after about two 50 ms sleeps.
     */
    private static String await(Probe probe) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            String value = probe.get();
            if (value != null) {
                return value;
            }
            // Runs tasks posted to the main looper, where callbacks land, so the next probe can
            // see their effect.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
