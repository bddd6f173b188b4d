/*
 * Drives a signed-in member's pages under Robolectric against a stub server started fresh for each
 * test. Each test routes to a page by path through the router, builds the activity that was
 * started, then uses await to pump the main looper until the page's loads land. It then checks
 * both the views and the server's store. setUp signs in one fixed mobile and registers the test on
 * the default EventBus so onRefresh collects refresh events, and tearDown undoes all three steps.
 * Web-page flows are played from the test side: tapRow opens a web page and checks that it
 * receives the token, and post sends the forms a served page would send.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.user.activity.InvitationActivity;
import com.melretec.user.activity.RewardDetailActivity;
import com.melretec.user.activity.UserBusinessCooprationActivity;
import com.melretec.user.activity.UserEditNickNameActivity;
import com.melretec.user.activity.UserEventScoreActivity;
import com.melretec.user.activity.UserInfoActivity;
import com.melretec.user.activity.UserInfoMoreActivity;
import com.melretec.user.activity.UserScoreRecordActivity;
import com.melretec.user.activity.UserSettingActivity;
import com.melretec.user.page.accountcontrol.activity.LoginDeviceActivity;
import com.melretec.user.page.userservice.activity.UserServiceActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a logged-in member, opened through the router as the user centre and the account
 * security page open them: logging out, ending the login of another device, the event points, the
 * invitation, the point records, the profile's nickname, the real-name data and certification.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    /**
     * Stub backend for this test, started in setUp and stopped in tearDown; its store() is where
     * tests seed member data and read back what pages wrote.
     */
    private StubServer server;
    private IUserInfoService userInfo;
    /**
     * Login token from signing in the fixed mobile; tests compare the store's mobile for it before
     * and after changes, and tapRow expects the web page to receive it.
     */
    private String token;
    /**
     * Every EventListRefreshEvent posted while this instance is registered; JUnit builds a new
     * instance for each test, so it starts empty each time.
     */
    private final List<EventListRefreshEvent> refreshes = new ArrayList<>();

    /**
     * EventBus calls this only between register in setUp and unregister in tearDown.
     */
    @Subscribe
    public void onRefresh(EventListRefreshEvent event) {
        refreshes.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        token = TestBackend.signIn(server, "13800000009");
        userInfo = TestBackend.userService();
        // Without this registration refreshes stays empty and the logout test times out in await.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so an instance left registered would keep
        // receiving events from later tests.
        EventBus.getDefault().unregister(this);
        userInfo.clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void logoutEndsTheLoginOnBothSides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSettingActivity page = open(app, "/user/setting", UserSettingActivity.class);

        // Clicking btn_login on the setting page is expected to end the login; the test then
        // checks the first refresh event's type, the app's login state, the server's token mapping
        // and that the page finishes.
        page.findViewById(R.id.btn_login).performClick();
        await(() -> !refreshes.isEmpty());
        assertEquals(4, refreshes.get(0).type);
        assertFalse(UserInfoModel.isLogin(app));
        // A null mobile for the old token means the server dropped the session, not only the app.
        assertNull(server.store().mobileOf(token));
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherDeviceIsLoggedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens a second session for the same mobile, so the device list should hold two rows:
        // this device first, then the other.
        String other = server.store().login("13800000009");
        LoginDeviceActivity page = open(app, "/user/loginDevice", LoginDeviceActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_login_device);
        await(() -> list.getChildCount() == 2);
        assertEquals("本机", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());

        // Logging out row 1 must remove only the other session; this device's token must still map
        // to the mobile.
        list.getChildAt(1).findViewById(R.id.tv_logout_device).performClick();
        // Waits on the adapter's data, which shrinks to one entry once the logout of the other
        // device has returned.
        await(() -> page.deviceAdapter.getData().size() == 1);
        assertNull(server.store().mobileOf(other));
        assertEquals("13800000009", server.store().mobileOf(token));
    }

    @Test
    public void eventPointsShowBalanceAndExpiry() throws Exception {
        // One event-point entry; the page is expected to format endValidTime 2027-12-31 23:59:59
        // as 2027.12.31 followed by 到期.
        server.store().userOf("13800000009").put("eventPoints", List.of(Store.map("mallName", "城东中心", "point", "120",
                "startValidTime", "2026-01-01 00:00:00", "endValidTime", "2027-12-31 23:59:59")));
        UserEventScoreActivity page = open(RuntimeEnvironment.getApplication(), "/eventPoint", UserEventScoreActivity.class);
        TextView expiry = page.findViewById(R.id.tv_end_time);
        // tv_end_time stays empty until the load completes, so non-empty text marks the data as
        // shown.
        await(() -> expiry.getText().length() > 0);
        assertEquals("2027.12.31到期", expiry.getText().toString());
        // startsWith lets text follow the 120 points.
        assertTrue(((TextView) page.findViewById(R.id.tv_score_point)).getText().toString().startsWith("120"));
    }

    @Test
    public void invitationShowsMembersCodeAndOpensRewards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One invite reward of 100 for another phone; the reward page should count one invitee and
        // show a total of 100.
        server.store().userOf("13800000009").put("inviteRewards", List.of(Store.map("mixcCoin", 100, "phoneNumber", "13900000021",
                "time", "2026-12-14 10:00:00")));
        InvitationActivity page = open(app, "/user/invitation", InvitationActivity.class);
        // infoResult is set once the page's member info has loaded.
        await(() -> page.infoResult != null);
        // The invite code is expected to be INV followed by the store's userId for the member.
        assertEquals("INV" + server.store().userOf("13800000009").get("userId"), page.presenter.getInviteCode());

        // Action 1 is expected to start the reward detail page; its intent is read from the
        // application shadow and used to build that page.
        page.onActionPerformed(1);
        Intent rewards = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), rewards.getComponent().getClassName());
        RewardDetailActivity rewardPage = Robolectric.buildActivity(RewardDetailActivity.class, rewards).setup().get();
        await(() -> rewardPage.inviteRewardList.size() == 1);
        assertEquals("13900000021", rewardPage.inviteRewardList.get(0).getPhoneNumber());
        assertEquals("已邀请1人", rewardPage.invitationNumberText.getText().toString());
        assertEquals("100", rewardPage.rewardXgNumberText.getText().toString());
    }

    @Test
    public void pointRecordsShowTheMembersRecords() throws Exception {
        // Saves a local member with the token, mobile and a blank CardInfo, so the page opens with
        // a signed-in member who has a bound card.
        UserInfoResultData member = new UserInfoResultData();
        member.setToken(token);
        member.setMobile("13800000009");
        member.setBindCard(new CardInfo());
        userInfo.updateUserInfo(member);
        // Balance 300 and one record with status 1: the row should read the content followed by
        // (处理中), the amount with a + sign, and the balance 300.
        server.store().userOf("13800000009").put("point", 300);
        server.store().userOf("13800000009").put("pointRecords",
                List.of(Store.map("content", "消费积分", "time", "2026-12-01 10:00", "point", 300, "status", 1)));

        UserScoreRecordActivity page = open(RuntimeEnvironment.getApplication(), "/pointRecord", UserScoreRecordActivity.class);
        // Row views exist only after the adapter binds the first record, so findViewById returns
        // null until then.
        await(() -> page.findViewById(R.id.tv_adapter_integral) != null);
        assertEquals("消费积分(处理中)", ((TextView) page.findViewById(R.id.tv_adapter_integral)).getText().toString());
        assertEquals("+300", ((TextView) page.findViewById(R.id.tv_adapter_count)).getText().toString());
        assertEquals("300", ((TextView) page.findViewById(R.id.tv_current_all)).getText().toString());
    }

    /** Records earned since a visit that found none show on coming back, and the "none" notice goes. */
    @Test
    public void pointRecordsEarnedSinceAnEmptyVisitReplaceTheEmptyNotice() throws Exception {
        UserInfoResultData member = new UserInfoResultData();
        member.setToken(token);
        member.setMobile("13800000009");
        member.setBindCard(new CardInfo());
        userInfo.updateUserInfo(member);
        Application app = RuntimeEnvironment.getApplication();
        // Routes without using open so the ActivityController is kept for the pause and resume
        // below.
        ARouter.newInstance().build("/pointRecord").navigation(app);
        Intent[] found = new Intent[1];
        // The one-element array receives the started intent from inside the lambda, which cannot
        // assign a local variable.
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<UserScoreRecordActivity> page = Robolectric.buildActivity(UserScoreRecordActivity.class, found[0]).setup();
        View screen = page.get().getWindow().getDecorView();
        // First visit: the store has no records, so the empty notice shows.
        await(() -> shownTexts(screen).contains("暂无积分明细"));

        server.store().userOf("13800000009").put("pointRecords",
                List.of(Store.map("content", "消费积分", "time", "2026-12-01 10:00", "point", 300, "status", 1)));
        // Pausing and resuming the same activity is the return to the page; resume is expected to
        // reload the records and replace the empty notice.
        page.pause().resume();
        await(() -> shownTexts(screen).contains("+300"));
        // The shown texts are the failure message, so a failure prints what the screen held.
        assertFalse(shownTexts(screen).toString(), shownTexts(screen).contains("暂无积分明细"));
    }

    @Test
    public void profileNicknameIsEditedAndSaved() throws Exception {
        UserInfoActivity page = open(RuntimeEnvironment.getApplication(), "/user/userInfo", UserInfoActivity.class);
        TextView nick = page.findViewById(R.id.tv_user_username);
        // the nickname the server holds
        await(() -> "会员0009".equals(nick.getText().toString()));

        ((View) nick.getParent()).performClick();
        // The nickname row is the parent of tv_user_username; its click starts the editor for a
        // result, captured here.
        ShadowActivity.IntentForResult editing = shadowOf(page).getNextStartedActivityForResult();
        // Robolectric does not start the editor itself, so it is built from the captured intent.
        UserEditNickNameActivity editor = Robolectric.buildActivity(UserEditNickNameActivity.class, editing.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_nick)).setText("小林");
        // btn_login on the editor is the save button; the result it sets is passed back to the
        // profile page on the next line.
        editor.findViewById(R.id.btn_login).performClick();
        // Delivers the editor's result code and data to the profile page, as the system would on
        // return.
        shadowOf(page).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Waits until the server's store holds the new nickname; the profile row must then show it
        // too.
        await(() -> "小林".equals(server.store().userOf("13800000009").get("nickName")));
        assertEquals("小林", nick.getText().toString());
    }

    /** The profile's address and invoice rows open their pages, whose forms (with the token the page asks the app for) add two
     * addresses with their area names and an invoice title. */
    @Test
    public void profileAddsAddressesAndInvoiceTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The saved mallNo is carried into the web page URLs as the mallNo query, which tapRow
        // checks.
        BasePrefs.saveString(app, "mallNo", "1102A001");
        UserInfoActivity page = open(app, "/user/userInfo", UserInfoActivity.class);
        tapRow(app, page, "地址管理", "h5/address/list?mallNo=1102A001");
        // Posts the forms the address page would submit with the token it received; the second
        // address is the one checked for its area names.
        post("v1/member/address/add", "token=" + token + "&addressId=&contact=%E7%8E%8B%E5%A5%B3%E5%A3%AB&contactPhone=13900000000"
                + "&provinceName=%E6%B5%99%E6%B1%9F%E7%9C%81&cityName=%E6%9D%AD%E5%B7%9E%E5%B8%82&areaName=%E4%B8%8A%E5%9F%8E%E5%8C%BA"
                + "&address=1%E5%8F%B7&postcode=310000");
        post("v1/member/address/add", "token=" + token + "&addressId=&contact=%E6%9D%8E%E5%85%88%E7%94%9F&contactPhone=13900000001"
                + "&provinceName=%E6%B5%99%E6%B1%9F%E7%9C%81&cityName=%E5%AE%81%E6%B3%A2%E5%B8%82&areaName=%E6%B5%B7%E6%9B%99%E5%8C%BA"
                + "&address=2%E5%8F%B7&postcode=315000");
        tapRow(app, page, "发票抬头", "h5/invoice/list?mallNo=1102A001");
        post("v1/member/invoice/save", "token=" + token + "&invoiceId=&invoiceType=2&invoiceTitle=%E6%9F%90%E5%85%AC%E5%8F%B8&taxPayerNo=9133");

        // Addresses keep posting order, so index 1 is the second posted.
        List<?> addresses = (List<?>) server.store().userOf("13800000009").get("addresses");
        assertEquals(2, addresses.size());
        // The province, city and area names are joined with no separator to match 浙江省宁波市海曙区.
        assertEquals("浙江省宁波市海曙区", ((java.util.Map<?, ?>) addresses.get(1)).get("provinceName") + ""
                + ((java.util.Map<?, ?>) addresses.get(1)).get("cityName") + ((java.util.Map<?, ?>) addresses.get(1)).get("areaName"));
        assertEquals("某公司", ((java.util.Map<?, ?>) ((List<?>) server.store().userOf("13800000009").get("invoices")).get(0)).get("invoiceTitle"));
    }

    /** 我的服务's 意见反馈 opens the feedback page, whose form (with the token the page asks the app for) keeps the member's words. */
    @Test
    public void feedbackIsKeptForTheMember() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tapRow(app, open(app, "/user/services", UserServiceActivity.class), "意见反馈", "h5/feedback");
        // No method is set: with setDoOutput true, writing the body makes HttpURLConnection send a
        // POST.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "h5/feedback").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("token=" + token + "&content=%E5%81%9C%E8%BD%A6%E9%9A%BE&contact=13800000009").getBytes("UTF-8"));
        // The reply is checked for its thank-you text rather than a JSON code.
        assertTrue(new String(post.getInputStream().readAllBytes(), "UTF-8").contains("感谢您的反馈"));
        // The first feedback kept for the member holds the decoded content 停车难.
        assertEquals("停车难", ((java.util.Map<?, ?>) ((List<?>) server.store().userOf("13800000009").get("feedbacks")).get(0)).get("content"));
    }

    /** Taps the profile's row of the text: its page opens, and asked by the page's script, the app hands it the member's token. */
    private void tapRow(Application app, Activity page, String text, String path) throws Exception {
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case;
        // the first match is tapped, and no match makes get(0) throw IndexOutOfBoundsException.
        page.getWindow().getDecorView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Intent[] web = new Intent[1];
        await(() -> (web[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Built through a controller so the web page can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, web[0]).setup();
        WebViewActivity webPage = controller.get();
        // the page's host is the H5 host UrlConstants read when first used
        assertTrue(((BannerModel) web[0].getSerializableExtra("model")).getUrl().endsWith("/" + path));
        // The served page must contain the script call; Robolectric runs no script, so the test
        // makes the same call on the bridge itself.
        String served = TestBackend.page(server.baseUrl() + path);
        assertTrue(served.contains("mixcAppGetUserInfo('token','onToken')"));
        webPage.jsBridge.mixcAppGetUserInfo("token", "onToken");
        // Runs pending main-looper work so the bridge's reply reaches the WebView before it is
        // read.
        ShadowLooper.idleMainLooper();
        // Expected reply: onToken called with the member's token and '1'.
        assertEquals("javascript:onToken('" + token + "','1')", shadowOf(webPage.getFragment().getWebView()).getLastLoadedUrl());
        controller.destroy(); // EventBus is one per process
    }

    /** Posts a form to the server's path, as a served page's form does. */
    private void post(String path, String form) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.getBytes("UTF-8"));
        // Success is a body containing "code":0, checked as a plain substring.
        assertTrue(new String(post.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":0"));
    }

    /** The cooperation page's e-mail, tapped, shows in the popup, and copying it copies the page's address. */
    @Test
    public void cooperationEmailIsCopied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A002");
        UserBusinessCooprationActivity page = open(app, "/businessCooperation", UserBusinessCooprationActivity.class);
        // The e-mail text fills in only after the mall's data for mallNo 1102A002 has loaded.
        await(() -> page.businessEmailText.getText().length() > 0);
        page.businessEmailText.performClick();
        // popupWindow is set by the e-mail click; its copy button puts the address on the
        // clipboard.
        page.popupWindow.getContentView().findViewById(R.id.tv_copy_email).performClick();
        assertEquals("binjiang@mall.test", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void realNameDataIsTheMembersAndCertificationOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.store().userOf("13800000009").put("name", "林晓");
        UserInfoMoreActivity page = open(app, "/improvePersonalInfo", UserInfoMoreActivity.class);
        await(() -> texts(page.infoContainer).contains("林晓"));
        // Before certification, the rows hold the certification prompt and 保密.
        assertTrue(texts(page.infoContainer).contains("完成实名认证，体验更多会员服务"));
        assertTrue(texts(page.infoContainer).contains("保密"));

        // The first row is the certification row; its click is expected to report
        // certificationClick to the server and open the real-name web page.
        page.infoContainer.getChildAt(0).performClick();
        Intent[] web = new Intent[1];
        await(() -> (web[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("1", server.store().userOf("13800000009").get("certificationClick"));
        String url = ((BannerModel) web[0].getSerializableExtra("model")).getUrl();
        assertTrue(url.contains("h5/realname"));

        // the page's form submits the name, id type and id number to the page: back on the page the row reads 已认证
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Posts to the same URL the page was opened with, query included.
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // idType 10 with an id number; once this succeeds, a reopened page is expected to show 已认证
        // and 身份证.
        post.getOutputStream().write("name=%E6%9E%97%E6%99%93&idType=10&idNumber=330102199001011234".getBytes("UTF-8"));
        assertTrue(new String(post.getInputStream().readAllBytes(), "UTF-8").contains("实名认证成功"));
        // A new page instance is opened rather than reusing the first, so it loads the member's
        // data again.
        UserInfoMoreActivity again = open(app, "/improvePersonalInfo", UserInfoMoreActivity.class);
        await(() -> texts(again.infoContainer).contains("已认证"));
        assertTrue(texts(again.infoContainer).contains("身份证"));
    }

    /**
     * Routes to the path, waits for the router to start an activity, asserts its class, then
     * builds it through setup (create, start, resume and visible).
     */
    private static <T extends Activity> T open(Application app, String path, Class<T> page) throws InterruptedException {
        ARouter.newInstance().build(path).navigation(app);
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue, so a later open
        // sees only newer starts.
        await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(page.getName(), found[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, found[0]).setup().get();
    }

    /**
     * Condition for await: returns true once the awaited state is reached.
     */
    private interface Probe {
        boolean done();
    }

    /**
     * Checks the probe, runs pending main-looper work, sleeps 50 ms and repeats, for up to 10
     * seconds or about 200 rounds; a probe that throws fails the test at once.
     */
    private static void await(Probe probe) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            if (probe.done()) {
                return;
            }
            // Runs callbacks that background work posted to the main thread, so results can land
            // between checks.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The deadline passed with the probe still false.
        throw new AssertionError("timed out");
    }
}
