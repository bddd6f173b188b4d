package com.melretec.main.activity.usercenter.fragment;

import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.SchemeFilterActivity;
import com.melretec.main.R;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.park.activity.ParkServiceActivity;
import com.zenvono.myapplication.MetroTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user centre of a signed-in member shows the name, card level and points the back end has for them, and the menus as they see them. */
@RunWith(RobolectricTestRunner.class)
public class NewUserCenterFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        // the menus the page keeps for its next start
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("userCenterConfig").remove("mallNo").commit();
        TestBackend.stop(server);
    }

    @Test
    public void signedInMemberSeesNameAndPoints() throws Exception {
        String mobile = "13800000000";
        Map<String, Object> member = server.store().userOf(mobile);
        member.put("nickName", "林小满");
        member.put("point", 1288);
        member.put("bindCard", Store.map("cardNumber", "8001", "cardLevel", "2", "cardLevelName", "金卡"));
        // the menus: the points entry shows the member's points; the centurion entry is for card level 9 only
        server.store().centerSections.clear();
        server.store().centerSections.add(Store.map("title", "我的服务", "type", 1, "isNeedLogin", false, "functions", List.of(
                Store.map("title", "我的收藏", "nativeURL", "mixc://app/myCollection"),
                Store.map("title", "我的积分", "nativeURL", "mixc://app/pointRecord", "count", "points"),
                Store.map("title", "百夫长礼遇", "nativeURL", "mixc://app/centurioncard", "cardLevels", List.of("9")),
                Store.map("title", "消息中心", "nativeURL", "mixc://app/msg/home"))));
        // a sign section (type 105): its new-member and sign-in blocks
        server.store().centerSections.add(Store.map("title", "签到", "type", 105, "isNeedLogin", false, "functions", List.of(
                Store.map("title", "签到", "nativeURL", "mixc://app/newUserGuide"))));
        // signed in as the login page leaves it: token and mobile stored through the user service
        TestBackend.signIn(server, mobile);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserCenterFragment fragment = new NewUserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        TextView name = waitForText(activity.findViewById(android.R.id.content), R.id.tv_user_name, "林小满");
        assertNotNull("the member's name never showed", name);
        assertEquals("1288", ((TextView) ((View) name.getParent()).findViewById(R.id.tv_my_point)).getText().toString());
        assertEquals("金卡", ((TextView) ((View) name.getParent()).findViewById(R.id.tv_card_name)).getText().toString());

        // the member's three services side by side, each laid out on screen (name, then badge)
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(waitForText(root, R.id.tv_function_name, "我的收藏"));
        assertEquals(List.of("我的收藏", "", "我的积分", "1288", "消息中心", ""), texts(root.findViewById(R.id.lv_user_center_function)));
        assertNotNull(root.findViewById(R.id.layout_new_sign));
    }

    /** A member whose level ends within 30 days, having spent towards keeping it, is told the days left. */
    @Test
    public void memberWhoseLevelEndsSoonSeesTheDaysLeft() throws Exception {
        server.store().userOf("13800000000").put("consumption", Store.map("endDt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + 10 * 86_400_000L + 12 * 3_600_000L)), "relegationAmount", 500));
        TestBackend.signIn(server, "13800000000");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserCenterFragment fragment = new NewUserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        assertNotNull(waitForText(activity.findViewById(android.R.id.content), R.id.tv_due_time, "会员等级10天后到期"));
    }

    /** A member holding coupons sees their count with the new-coupon mark beside it. */
    @Test
    public void memberWithCouponsSeesTheNewCouponMark() throws Exception {
        server.store().claimedCoupons.put("13800000000", new java.util.LinkedHashMap<>(Map.of("C1", 2)));
        TestBackend.signIn(server, "13800000000");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserCenterFragment fragment = new NewUserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = activity.findViewById(android.R.id.content);
        assertNotNull("the coupon count never showed", waitForText(root, R.id.tv_my_coupon, "2"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_coupon_new_msg).getVisibility());
    }

    /** The seeded services reach the app's other jobs: each entry's link is a page of the app's route tables; 停车缴费 opens the car park. */
    @Test
    public void servicesReachTheAppsOtherJobs() throws Exception {
        TestBackend.signIn(server, "13800000000");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserCenterFragment fragment = new NewUserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(waitForText(root, R.id.tv_function_name, "我的收藏"));

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragment.moduleAdapter.getItemCount(); i++) {
            List<UserCenterFunctionModel> functions = fragment.moduleAdapter.getItem(i).getFunctions();
            for (UserCenterFunctionModel function : functions == null ? List.<UserCenterFunctionModel>of() : functions) {
                assertTrue(function.getNativeURL(), ARouter.newInstance().isHasPage(function.getNativeURL()));
                titles.add(function.getTitle());
            }
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("停车缴费", "领券中心", "扫码积分", "拼团", "好物商城", "餐厅订座",
                "母婴室", "租借服务", "地铁乘车", "邀请有礼", "积分记录", "会员卡", "我的订位", "我的评论", "我的活动", "品牌", "寻车",
                "商场领券", "宝宝信息", "品牌特权", "百夫长卡")));

        View park = find(root, "停车缴费");
        assertNotNull(park);
        ((View) park.getParent()).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mixc://app/car", link.getDataString());
        Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        MetroTestSupport.awaitStarted(ParkServiceActivity.class);
    }

    /** In a mall with feed cards the user centre ends with the 精品推荐 feed block, which shows the mall's posts. */
    @Test
    public void feedBlockShowsTheMallsPosts() throws Exception {
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewUserCenterFragment fragment = new NewUserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(waitForText(root, R.id.tv_function_name, "我的收藏"));
        // laid out tall enough for the feed block to load its posts, every view anew (the test lays the page out by hand, so a
        // list's request to lay itself out again after its posts came can fall between two of these layouts)
        MetroTestSupport.awaitTrue(() -> {
            forceLayout(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
            return texts(root).contains("周末的下午茶");
        });
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("精品推荐", "周末的下午茶")));
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the requests answer and the list lay out until the view shows the text (5 s at most). */
    private static TextView waitForText(View root, int id, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            shadowOfMain();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            TextView view = root.findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return view;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void shadowOfMain() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
