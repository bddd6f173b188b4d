package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.CountDownUtils;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.main.activity.HomeActivity;
import com.melretec.user.activity.LoginInterceptActivity;
import com.melretec.user.activity.RegisterActivity;
import com.melretec.user.activity.RegisterForCodeActivity;
import com.melretec.user.activity.UserCompleteInfoActivity;
import com.melretec.user.activity.UserHobbyTagsActivity;
import com.melretec.user.activity.UserSetPswActivity;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sign-up (/register, the V1 login page's register link): a new mobile, the code the back end
 * sends, the member is registered and logged in (rewarding the member whose invitation page led there), then sets a
 * password; then completes the profile with hobby tags.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // no member left signed in by an earlier test (the prefs are one per process), so the register link opens the login page
        TestBackend.userService().clearUserInfo();
        // the password is sent AES-encrypted with the key and IV of these settings
        System.setProperty("AES_KEY", "0123456789abcdef");
        System.setProperty("AES_IV", "fedcba9876543210");
        // no code countdown left running by an earlier test, so the page sends a new code
        CountDownUtils.secondsForType11 = CountDownUtils.secondsForType21 = CountDownUtils.secondsForType31 = 60;
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        PublicMethod.resetRegisterParams(true);
        TestBackend.stop(server);
        System.clearProperty("AES_KEY");
        System.clearProperty("AES_IV");
    }

    @Test
    public void newMobileRegistersWithCodeAndSetsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a member's invitation link (as InvitationActivity shares it) opened in the app's web page: the page's register link,
        // which its script hands AndroidWebInterface.enterNewWebPage, is kept for the sign-up and opens the login page
        Map<String, Object> inviter = server.store().userOf("13900000010");
        PublicMethod.onCustomClick(app, server.baseUrl() + "h5/invitation/share?inviteCode=INV" + inviter.get("userId") + "&mallNo=1102A001");
        WebViewActivity web = start(app, WebViewActivity.class);
        web.jsBridge.enterNewWebPage(Jsoup.parse(new URL(shadowOf(web.getFragment().getWebView()).getLastLoadedUrl()), 5000)
                .selectFirst("a").attr("href"));
        Intent[] login = new Intent[1];
        await(() -> (login[0] = shadowOf(app).getNextStartedActivity()) != null ? "login" : null);
        assertEquals(LoginInterceptActivity.class.getName(), login[0].getComponent().getClassName());
        // the login page's register link
        ARouter.newInstance().build("/register").navigation(app);
        RegisterActivity register = start(app, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone_num)).setText("13900000011");
        register.findViewById(R.id.btn_next).performClick();

        // the back end does not know the mobile: the code page opens and sends the code
        RegisterForCodeActivity codePage = start(app, RegisterForCodeActivity.class);
        String code = await(() -> server.store().checkCodes.get("13900000011"));
        codePage.findViewById(R.id.tv_agree).performClick();
        ((EditText) codePage.findViewById(R.id.et_code)).setText(code);
        codePage.findViewById(R.id.btn_next).performClick();

        UserSetPswActivity passwordPage = start(app, UserSetPswActivity.class);
        assertTrue(UserInfoModel.isLogin(app));
        assertEquals("13900000011", server.store().mobileOf(
                ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).getToken()));
        // the inviter gets the reward: points and a record naming the new member
        assertEquals(100, inviter.get("point"));
        assertEquals("13900000011", ((Map<?, ?>) ((List<?>) inviter.get("inviteRewards")).get(0)).get("phoneNumber"));
        ((EditText) passwordPage.findViewById(R.id.et_psw_first)).setText("Abcd1234");
        ((EditText) passwordPage.findViewById(R.id.et_psw_second)).setText("Abcd1234");
        passwordPage.findViewById(R.id.btn_confirm).performClick();
        await(() -> Boolean.TRUE.equals(server.store().userOf("13900000011").get("hasPassword")) ? "set" : null);

        // skipping goes to the home page's first tab (the extra HomeActivity reads)
        passwordPage.onSkipClick(null);
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null && home[0].hasExtra(HomeActivity.INDEX_EXTRA) ? "home" : null);
        assertEquals(0, home[0].getIntExtra(HomeActivity.INDEX_EXTRA, -1));
    }

    @Test
    public void completionSendsTheChosenHobbyTags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoResultData member = TestBackend.member(server, "13900000012");
        member.setBirthday("1990-01-01");
        TestBackend.userService().updateUserInfo(member);
        // the page the password step opens
        UserCompleteInfoActivity page = Robolectric.buildActivity(UserCompleteInfoActivity.class).setup().get();
        await(() -> page.hobbyTags.isEmpty() ? null : "tags");
        ((EditText) page.findViewById(R.id.cet_real_name)).setText("林一");
        page.findViewById(R.id.tv_male).performClick();
        page.findViewById(R.id.tv_next).performClick();

        UserHobbyTagsActivity tagsPage = start(app, UserHobbyTagsActivity.class);
        view(tagsPage, "阅读").performClick();
        view(tagsPage, "完成").performClick();
        Map<String, Object> user = server.store().userOf("13900000012");
        await(() -> user.get("attributeTags") != null ? "sent" : null);
        assertEquals("林一", user.get("name"));
        assertEquals("M", user.get("gender"));
        assertEquals(List.of("阅读"), ((Map<?, ?>) ((List<?>) user.get("attributeTags")).get(0)).get("values"));
    }

    private static View view(Activity page, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : "shown";
        });
        return found.get(0);
    }

    private static <T extends Activity> T start(Application app, Class<T> page) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null ? "started" : null);
        assertEquals(page.getName(), found[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, found[0]).setup().get();
    }

    private interface Probe {
        String get();
    }

    private static String await(Probe probe) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            String value = probe.get();
            if (value != null) {
                return value;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
