/*
 * Tests the baby-room pages against StubServer: the room list for one mall, the baby info form and
 * its name check, and the member code page, which closes when a door socket reports success.
 * Before each test, setUp starts the back end and stores mall number 1102A001. tearDown clears the
 * member, stops the server and blanks the mall number, so later tests do not inherit it.
 * loginWithCard stores a member with a gold card through the user service. open navigates by path,
 * checks which activity started and builds it.
 */
package com.melretec.babyroom;

import static com.melretec.bookedreservation.BookingPagesTest.clickText;
import static com.melretec.bookedreservation.BookingPagesTest.texts;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.babyroom.activity.BabyRoomCompleteBabyInfoActivity;
import com.melretec.babyroom.activity.BabyRoomListActivity;
import com.melretec.babyroom.activity.BabyRoomQrCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The baby rooms, the baby info page and the member code page with its door socket. */
@RunWith(RobolectricTestRunner.class)
public class BabyRoomPagesTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The room list is filtered by this stored mall number.
        BasePrefs.saveString(app, "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
        BasePrefs.saveString(app, "mallNo", "");
    }

    @Test
    public void roomListShowsRoomsAndItsButtonOpensTheMemberCode() {
        loginWithCard();
        // another mall's room is not listed
        server.store().babyRooms.add(Store.map("mallNo", "1102A002", "name", "滨江母婴室", "location", "一层", "openTime", "10:00-22:00"));
        BabyRoomListActivity activity = open("/babyroom", BabyRoomListActivity.class);
        View root = activity.getWindow().getDecorView();
        // The list fills only after the server replies.
        awaitTrue(() -> !activity.list.isEmpty());
        assertEquals(2, activity.list.size());
        assertEquals("L1 母婴室", activity.list.get(0).getName());
        assertEquals("亲子室免费开放，出示会员码即可开门", activity.headerContent.getText().toString());

        clickText(root, "出示会员码开门");
        // The button starts the member code page directly, with no server round trip.
        assertEquals(BabyRoomQrCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void babyInfoIsSavedOnlyWithAPlainName() {
        loginWithCard();
        BabyRoomCompleteBabyInfoActivity activity = open("/babyroom/completeBabyInfo", BabyRoomCompleteBabyInfoActivity.class);
        View root = activity.getWindow().getDecorView();
        EditText name = root.findViewById(R.id.et_name);
        // A name that contains '#' is turned down with a toast, and the page stays open.
        name.setText("小#宝");
        clickText(root, "完成");
        assertEquals("宝宝姓名不能包含符号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        name.setText("小宝");
        clickText(root, "女孩");
        clickText(root, "完成");
        // The page finishes only after the save reply, so the test waits for it.
        awaitTrue(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("宝宝信息已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberCodeShowsTheCodeAndClosesWhenTheDoorOpens() throws Exception {
        // A separate MockWebServer plays the door. Its one queued response upgrades to a websocket
        // that, once open, sends a message with code 0.
        MockWebServer door = new MockWebServer();
        door.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("{\"code\":0,\"content\":\"门已打开\"}");
            }
        }));
        door.start();
        // Overrides the HOST that TestBackend.start set. It must happen before the page opens, so
        // that the page's socket connects to the door server.
        System.setProperty("HOST", door.url("/api/").toString());
        loginWithCard();
        BabyRoomQrCodeActivity activity = open("/userQRCode", BabyRoomQrCodeActivity.class);
        View root = activity.getWindow().getDecorView();
        // Waits until the refresh countdown text shows and loading has ended.
        awaitTrue(() -> texts(root).contains("30秒后自动刷新") && !activity.loading);
        // The stored mobile 13800000000 is shown masked as 138****0000.
        assertTrue(texts(root).contains("手机号 138****0000"));
        assertTrue(texts(root).contains("金卡会员"));

        // The door's code-0 message makes the page finish.
        awaitTrue(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // takeRequest returns the socket upgrade request, whose path the page built.
        assertTrue(door.takeRequest().getPath().startsWith("/websocket?"));
        door.shutdown();
    }

    private void loginWithCard() {
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(server.store().login("13800000000"));
        user.setMobile("13800000000");
        CardInfo card = new CardInfo();
        // The card level and its name are what the code page reads to show the member's level.
        card.setCardLevel("2");
        card.setCardLevelName("金卡");
        user.setBindCard(card);
        ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).updateUserInfo(user);
    }

    /**
     * Fails at once if the path leads to any activity other than the one asked for.
     */
    private <T extends Activity> T open(String path, Class<T> type) {
        ARouter.newInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
