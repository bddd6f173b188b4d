package com.melretec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.CardBindEvent;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.babyroom.activity.BabyRoomQrCodeActivity;
import com.melretec.main.activity.usercenter.presenter.GetUserInfoPresenter;
import com.melretec.user.activity.CreateCardActivity;

import com.zenvono.myapplication.MetroTestSupport;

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

import java.util.ArrayList;
import java.util.Map;

/**
 * The member card page (/createCard), opened by the "createCard" interceptor for a member without a card:
 * the member's name makes a point card, and CardBindEvent(1) lets the waiting route go on.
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
        server = TestBackend.start();
        userInfo = TestBackend.userService();
        TestBackend.signIn(server, "13800000003");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        userInfo.clearUserInfo();
        TestBackend.stop(server);
    }

    @Test
    public void nameMakesPointCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the profile's QR code entry: the "createCard" interceptor opens /createCard for a member without a card
        ARouter.newInstance().build("/userQRCode").setInterceptorNames("createCard").navigation(app);
        CreateCardActivity page = Robolectric.buildActivity(CreateCardActivity.class,
                MetroTestSupport.awaitStarted(CreateCardActivity.class)).setup().get();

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
        assertTrue(user.get("bindCard") != null);
        assertTrue(page.isFinishing());
        // the card made, the interceptor lets the waiting route go on: the member code, with the member's data refreshed (as the
        // home page does), shows the card
        Intent code = MetroTestSupport.awaitStarted(BabyRoomQrCodeActivity.class);
        GetUserInfoPresenter.preloadUserInfo();
        MetroTestSupport.awaitTrue(() -> "813800000003".equals(UserInfoStorage.getCardNumber(app)));
        View codePage = Robolectric.buildActivity(BabyRoomQrCodeActivity.class, code).setup().get().getWindow().getDecorView();
        assertTrue(MetroTestSupport.texts(codePage).contains("普卡会员"));
    }
}
