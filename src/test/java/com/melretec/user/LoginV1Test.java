/*
 * Tests the password login page against a StubServer whose users' passwords are stored
 * AES-encrypted with key and IV from system properties. The first test loads the server's config
 * until it selects the V1 login style. An H5 page's token request then leads through the intercept
 * page to the V1 page, and after login the page's callback is loaded with the token. The second
 * opens the V1 page directly and types a number padded with spaces.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cysalix.lib.manager.AppConfigManager;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AesEncryptor;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.main.restful.AppConfigRestful;
import com.melretec.user.activity.LoginActivity;
import com.melretec.user.activity.LoginInterceptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A guest's H5 page asks for the token: with the stand-in's config (no one-tap login) /user/login opens
 * the V1 page, whose own button logs the member in by password, and the waiting page gets the token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginV1Test {

    /**
     * Started after preferences are wiped and stopped only after they are wiped again, so no login
     * or saved flag outlives the test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        BasePrefs.cleanAll(RuntimeEnvironment.getApplication());
        server = TestBackend.start();
        // the password is sent AES-encrypted with the key and IV of these settings
        System.setProperty("AES_KEY", "0123456789abcdef");
        // Must be set before any password is encrypted, since both the stored passwords and the
        // page's request use these values.
        System.setProperty("AES_IV", "fedcba9876543210");
        // the configuration loader is one per process: an earlier test's unanswered load would keep it busy
        ReflectionHelpers.setStaticField(AppConfigRestful.class, "mAppConfigRestful", null);
    }

    @After
    public void tearDown() {
        System.clearProperty("AES_KEY");
        System.clearProperty("AES_IV");
        TestBackend.userService().clearUserInfo();
        // Wiping again after the test keeps the V1 login style from reaching tests that expect V2.
        BasePrefs.cleanAll(RuntimeEnvironment.getApplication());
        TestBackend.stop(server);
    }

    @Test
    public void h5TokenRequestLogsInThroughV1ButtonAndGetsToken() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored with the same encryption the page applies, so the server's comparison matches the
        // typed password.
        server.store().userOf("13900000021").put("password", AesEncryptor.encrypt("Abcd1234"));
        AppConfigRestful.newInstance().loadConfig();
        // The V1 page opens only once the config has selected V1, so the route must not start
        // before this wait passes.
        awaitTrue(() -> AppConfigManager.newInstance().isLoginStyleV1());

        // The H5 page is served by the StubServer, and its URL is built from the server's base
        // URL.
        Intent h5 = new Intent(app, WebViewActivity.class).putExtra("webUrl", server.baseUrl() + "h5/member.html");
        ActivityController<WebViewActivity> h5Page = Robolectric.buildActivity(WebViewActivity.class, h5).setup();
        WebViewActivity web = h5Page.get();
        // Calls the bridge as the page's script would, asking for "token" and naming onToken as
        // the callback to run with it.
        web.jsBridge.mixcAppGetUserInfo("token", "onToken");
        // The token request starts the intercept page, whose setup in turn starts the login page
        // taken next.
        Robolectric.buildActivity(LoginInterceptActivity.class, nextStarted(app)).setup();
        Intent login = nextStarted(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();

        ((EditText) page.findViewById(R.id.et_phone_num)).setText("13900000021");
        ((EditText) page.findViewById(R.id.et_phone_psw)).setText("Abcd1234");
        ((CheckBox) page.findViewById(R.id.login_page_user_contract_agree)).setChecked(true);
        // Login goes ahead only with the agreement box checked, so it is ticked before this tap.
        page.findViewById(R.id.btn_login).performClick();

        awaitTrue(() -> UserInfoModel.isLogin(app));
        String token = TestBackend.userService().getToken();
        assertEquals("13900000021", server.store().mobileOf(token));
        // Finishing and answering the waiting H5 page happen as posted work, so the main looper is
        // drained first.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // The callback is delivered as a javascript: URL calling onToken with the token and '1'.
        assertEquals("javascript:onToken('" + token + "','1')", shadowOf(web.getFragment().getWebView()).getLastLoadedUrl());
        h5Page.destroy(); // EventBus is one per process: a later test's login must not reach this page
    }

    /** A number typed with spaces around it logs in as the number itself. */
    @Test
    public void numberWithSpacesAroundLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        server.store().userOf("13900000022").put("password", AesEncryptor.encrypt("Abcd1234"));
        // Opened directly with a plain intent; no route or intercept page is involved.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();

        ((EditText) page.findViewById(R.id.et_phone_num)).setText(" 13900000022 ");
        ((EditText) page.findViewById(R.id.et_phone_psw)).setText("Abcd1234");
        ((CheckBox) page.findViewById(R.id.login_page_user_contract_agree)).setChecked(true);
        page.findViewById(R.id.btn_login).performClick();

        awaitTrue(() -> UserInfoModel.isLogin(app));
        // Logging in as 13900000022 shows the spaces around the typed number were dropped before
        // the request.
        assertEquals("13900000022", server.store().mobileOf(TestBackend.userService().getToken()));
    }

    /**
     * Same polling as the other login test's helper, but built on awaitTrue, so no
     * InterruptedException is declared.
     */
    private static Intent nextStarted(Application app) {
        Intent[] found = new Intent[1];
        awaitTrue(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }
}
