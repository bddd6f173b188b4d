/*
 * Exercises the two login paths of the userOneLogin service against the server that TestBackend
 * starts, whose store maps carrier tokens and WeChat auth codes to mobile numbers. The first test
 * primes GYManager with a carrier answer and lets AppInitializer.startInit find the service and
 * bring WeChatLoginManager's pre-login to STATE_READY. It then acts as the one-click page, passing
 * the token from eAccountLogin's JSON message to the login presenter. The second test posts a
 * WeChat auth event on the EventBus to a registered manager. Both wait with awaitLogin and check
 * that the stored user token belongs to the expected number; tearDown resets user info, consent,
 * carrier answer and the manager singleton so no state reaches the next test.
 */
package com.melretec.basecommonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.cysalix.lib.event.WeChatEvent;
import com.cysalix.lib.model.MixcWeChatLoginModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.UserLoginApi;
import com.cysalix.mixc.UserOneLoginService;
import com.cysalix.mixc.WeChatLoginManager;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.melretec.api.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The one-click login service (userOneLogin): the start finds it and readies the carrier SDK; the
 * carrier's token, or a WeChat auth code, logs the member in through the login manager's presenters
 * and the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class UserOneLoginServiceTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Clears the signed-in user so UserInfoModel.isLogin starts false in the next test and
        // awaitLogin does not return at once.
        TestBackend.userService().clearUserInfo();
        BasePrefs.saveBoolean(RuntimeEnvironment.getApplication(), "showPrivacyDialogAlready", false);
        // A null answer clears the carrier token the first test primed.
        GYManager.getInstance().setCarrierAnswer(null, null);
        // Unregisters before dropping the singleton; otherwise the old manager would stay
        // subscribed on the default EventBus and receive the next test's WeChat events.
        if (WeChatLoginManager.instance != null) {
            WeChatLoginManager.instance.unregisterEventBus();
        }
        // Drops the static instance so the next test does not reuse this test's manager.
        WeChatLoginManager.instance = null;
        TestBackend.stop(server);
    }

    @Test
    public void startReadiesOneClickLoginAndCarrierTokenLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GYManager.getInstance().setCarrierAnswer("carrier-token-1", "gyuid-1");
        // The store maps the carrier token to the number the back end signs in, which the last
        // assertion reads back.
        server.store().carrierNumbers.put("carrier-token-1", "13900000000");

        // privacy accepted: the start looks the service up, initialises the SDK and pre-logs in
        BasePrefs.saveBoolean(app, "showPrivacyDialogAlready", true);
        AppInitializer.getInstance().startInit();
        ShadowLooper.idleMainLooper();
        Object service = ARouter.newInstance().findServiceByName("userOneLogin");
        assertTrue(service instanceof UserOneLoginService);
        WeChatLoginManager manager = WeChatLoginManager.getInstance();
        // STATE_READY shows the start's pre-login has finished before the login call below.
        assertEquals(manager.STATE_READY, manager.preLoginState);

        // the login asks for the one-click page; that page hands the carrier's token to the presenter
        ((UserLoginApi) service).login("force");
        GYManager.getInstance().eAccountLogin(new EloginActivityParam(), 5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                try {
                    // The carrier answer arrives as JSON in getMsg, with the token under
                    // data.token; the gyuid comes separately on the response.
                    String token = new JSONObject(response.getMsg()).getJSONObject("data").getString("token");
                    manager.getLoginPresenter().loginWithPnvsToken(token, response.getGyuid());
                } catch (Exception e) {
                    // Wraps parse failures in AssertionError so a malformed answer fails the test
                    // instead of being swallowed.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                throw new AssertionError("carrier login failed: " + response);
            }
        });

        awaitLogin(app);
        assertTrue(UserInfoModel.isLogin(app));
        // Maps the user service's token back to a mobile number in the store, so the check proves
        // the login used the carrier token's number.
        assertEquals("13900000000", server.store().mobileOf(
                ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).getToken()));
    }

    @Test
    public void weChatAuthorisationLogsBoundMemberIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the auth code to a number so the back end can resolve the code to a member.
        server.store().wechatBindings.put("wx-code-1", "13900000001");
        WeChatLoginManager manager = WeChatLoginManager.getInstance();

        // the login page's WeChat button registers the manager; WeChat answers with an auth code
        manager.registerEventBus();
        MixcWeChatLoginModel resp = new MixcWeChatLoginModel();
        resp.setErrCode(0);
        resp.setCode("wx-code-1");
        WeChatEvent event = new WeChatEvent();
        event.setType(1);
        event.setResp(resp);
        EventBus.getDefault().post(event);

        awaitLogin(app);
        assertTrue(UserInfoModel.isLogin(app));
        assertEquals("13900000001", server.store().mobileOf(
                ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).getToken()));
        // After the login the manager is no longer registered, so it stops receiving WeChat
        // events.
        assertFalse(EventBus.getDefault().isRegistered(manager));
    }

    /**
     * Polls for up to ten seconds of uptime, idling the main looper between 50 ms sleeps so
     * results posted back from other threads are delivered; on timeout it returns without failing
     * and leaves the caller's isLogin assertion to report it.
     */
    private static void awaitLogin(Application app) throws InterruptedException {
        for (long end = SystemClock.uptimeMillis() + 10_000; SystemClock.uptimeMillis() < end && !UserInfoModel.isLogin(app); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
