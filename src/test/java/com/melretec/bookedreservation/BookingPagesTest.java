/*
 * Opens the booking pages through the router against the server TestBackend starts, with the mall
 * number saved in prefs choosing which mall's restaurants are listed. Each test navigates with
 * ARouter, takes the started intent from the shadow application and builds that activity. It then
 * waits with awaitTrue until the expected texts appear in the laid-out view tree. The tests cover
 * the restaurant list with floor and cuisine filters, a refused list, taking and cancelling a
 * queue number, taking one after the notification settings, submitting a seat reservation and the
 * member's order list. Sign-in goes through the store's login and the user service; tearDown
 * clears the user, mall number and notification flag.
 */
package com.melretec.bookedreservation;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.view.pickerview.WheelView;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.bookedreservation.activity.BRAssignNumActivity;
import com.melretec.bookedreservation.activity.BRAssignNumDetailActicity;
import com.melretec.bookedreservation.activity.BRBookOrderListActivity;
import com.melretec.bookedreservation.activity.BRReservationSeatsActivity;
import com.melretec.bookedreservation.activity.BRReservationSeatsDetailActivity;
import com.melretec.bookedreservation.activity.BRShopsListActivity;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.main.restful.MallInfoRestful;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The booking pages, opened through the router against the stand-in server's restaurants. */
@RunWith(RobolectricTestRunner.class)
public class BookingPagesTest {

    private StubServer server;
    /**
     * The application of the current test; JUnit builds a new instance per test, after the runner
     * has set the application up.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The mall number in prefs chooses whose restaurants the list asks for; the default
        // restaurants are listed under this one.
        BasePrefs.saveString(app, "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        userService().clearUserInfo();
        // Prefs outlive a single test, so each pref this class writes is reset here.
        BasePrefs.saveString(app, "mallNo", "");
        BasePrefs.saveBoolean(app, "br_open_notification", false);
        TestBackend.stop(server);
    }

    @Test
    public void restaurantListShowsQueuesAndFiltersByFloor() {
        BRShopsListActivity activity = open("/booked", null, null, BRShopsListActivity.class);
        View root = activity.getWindow().getDecorView();
        // The list arrives from the server asynchronously; texts lays out the root again on each
        // call, so newly added rows are counted.
        awaitTrue(() -> texts(root).contains("海风寿司"));
        assertTrue(texts(root).contains("江南小馆"));
        // Both queue states appear: one restaurant is queuing and another has booking paused.
        assertTrue(texts(root).contains("排队中"));
        assertTrue(texts(root).contains("暂停预订"));

        // Selecting floor L2 reloads the list with that floor's restaurants only, so the one not
        // on L2 disappears.
        activity.onTypeSelected("L2", "L2");
        awaitTrue(() -> !texts(root).contains("江南小馆"));
        assertFalse(texts(root).contains("江南小馆"));
        assertTrue(texts(root).contains("海风寿司"));
    }

    /** The cuisine filter offers the cuisines of the restaurants (the mall info's cuisinesList) and lists one cuisine's. */
    @Test
    public void cuisineFilterListsTheRestaurantsOfOneCuisine() {
        // Adds a third restaurant of the same mall, on L3 with cuisine code CC, so its cuisine
        // joins the mall info.
        server.store().restaurants.put("R3003", Store.map("shopId", "R3003", "mallNo", "1102A001", "shopName", "蜀香小厨", "shopFloor", "L3",
                "cuisinesCode", "CC", "cuisines", "川菜", "bookInfo", Store.map("waitTables", 0, "orderTables", 2)));
        // Fetching the mall info stores its rows; the wait for three rows under id 5 makes the
        // filter read them only after the added cuisine is stored.
        MallInfoRestful.newInstance().getMallInfo();
        awaitTrue(() -> ModuleModelDaoHelper.newInstance().getModuleListById(5, false).size() == 3);
        BRShopsListActivity activity = open("/booked", null, null, BRShopsListActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("蜀香小厨"));

        ((View) activity.typeTextView.getParent()).performClick();
        assertEquals(View.VISIBLE, activity.cuisinesRecyclerView.getVisibility());
        List<ModuleModel> cuisines = activity.cuisinesRecyclerView.moduleList;
        // Selects by name rather than index, since the test does not fix the cuisine's position in
        // the list.
        for (int i = 0; i < cuisines.size(); i++) {
            if ("川菜".equals(cuisines.get(i).getName())) {
                activity.cuisinesRecyclerView.selectItem(i);
            }
        }
        // The confirm button inside the filter view applies the selection and reloads the list.
        activity.cuisinesRecyclerView.findViewById(R.id.btn_confirm).performClick();
        awaitTrue(() -> !texts(root).contains("江南小馆"));
        assertEquals("川菜", activity.typeTextView.getText().toString());
        assertFalse(texts(root).contains("江南小馆"));
        assertTrue(texts(root).contains("蜀香小厨"));
    }

    /** Another mall lists its own restaurants and offers their cuisines only. */
    @Test
    public void restaurantsAndCuisinesAreTheMallsOwn() {
        // A restaurant of a second mall, 1102A002, with its own cuisine.
        server.store().restaurants.put("R3101", Store.map("shopId", "R3101", "mallNo", "1102A002", "shopName", "滨江渔港", "shopFloor", "L1",
                "cuisinesCode", "HX", "cuisines", "海鲜", "bookInfo", Store.map("waitTables", 0, "orderTables", 2)));
        BasePrefs.saveString(app, "mallNo", "1102A002");
        MallInfoRestful.newInstance().getMallInfo();
        // Waits for exactly one row under id 5, the single cuisine of the second mall.
        awaitTrue(() -> ModuleModelDaoHelper.newInstance().getModuleListById(5, false).size() == 1);
        BRShopsListActivity activity = open("/booked", null, null, BRShopsListActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("滨江渔港"));
        assertFalse(texts(root).contains("江南小馆"));
        ((View) activity.typeTextView.getParent()).performClick();
        // the all-cuisines entry, then the mall's one cuisine
        assertEquals(2, activity.cuisinesRecyclerView.moduleList.size());
        assertEquals("海鲜", activity.cuisinesRecyclerView.moduleList.get(1).getName());
    }

    /** A refused restaurant list shows the server's reason on the retry view instead of a blank page. */
    @Test
    public void refusedRestaurantListShowsTheReasonToRetry() {
        // A mall number the server does not know, so the list request is refused and its reason is
        // shown as text.
        BasePrefs.saveString(app, "mallNo", "9999X999");
        BRShopsListActivity activity = open("/booked", null, null, BRShopsListActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("商场不存在"));
        // The loading view stays visible, carrying the reason as the retry view.
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
    }

    @Test
    public void queueNumberIsTakenShownAndCancelled() {
        login();
        BasePrefs.saveBoolean(app, "br_open_notification", true);
        BRAssignNumActivity activity = open("/book/assign", "shopId", "R3001", BRAssignNumActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("小桌"));
        assertTrue(texts(root).contains("过号请重新取号"));

        // 立即取号 is enabled once the party's size is picked in the popup
        assertFalse(activity.assignNumButton.isEnabled());
        activity.selectPersonCountView.performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        assertTrue(activity.assignNumButton.isEnabled());
        activity.assignNumButton.performClick();
        // peek leaves the intent queued, so the next line can take it once the order request has
        // answered.
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        // B4001 is the order number the server hands out for the first order of a test.
        assertEquals("B4001", detail.getStringExtra("orderNo"));

        BRAssignNumDetailActicity page = Robolectric.buildActivity(BRAssignNumDetailActicity.class, detail).setup().get();
        // The detail page loads its order from the server; until it arrives detailList is empty.
        awaitTrue(() -> !page.detailList.isEmpty());
        assertEquals("江南小馆", page.detailList.get(0).getShopInfo().getShopName());
        // The newly taken number has status 0 here; after the cancel below it becomes -1.
        assertEquals(0, page.detailList.get(0).getStatus());
        // onResult is called with the order number, A1 and the shop id; it shows the dialog whose
        // 确定 button confirms the cancel.
        page.onResult("B4001", "A1", "R3001");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        awaitTrue(() -> page.detailList.get(0).getStatus() == -1);
        assertEquals(-1, page.detailList.get(0).getStatus());
    }

    /** Notifications turned on through the prompt's settings link: the queue number is taken on return. */
    @Test
    public void queueNumberIsTakenOnReturnFromNotificationSettings() {
        login();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // OP_POST_NOTIFICATION is not public API, so it is read by reflection; setting it to
        // MODE_IGNORED turns notifications off for this app's uid.
        int op = ReflectionHelpers.getStaticField(AppOpsManager.class, "OP_POST_NOTIFICATION");
        int uid = app.getApplicationInfo().uid;
        shadowOf(appOps).setMode(op, uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Navigates here without open so the ActivityController is kept for the pause, stop and
        // restart below.
        ARouter.newInstance().build("/book/assign").withString("shopId", "R3001").navigation(app);
        ActivityController<BRAssignNumActivity> controller =
                Robolectric.buildActivity(BRAssignNumActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BRAssignNumActivity activity = controller.get();
        awaitTrue(() -> texts(activity.getWindow().getDecorView()).contains("小桌"));
        activity.selectPersonCountView.performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        activity.assignNumButton.performClick();
        // With notifications off, the take button shows a prompt whose 确定 opens the system
        // settings.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Leaving for the settings stops the page; the op is allowed while it is stopped, and
        // coming back through restart, start and resume makes the page take the number.
        controller.pause().stop();
        shadowOf(appOps).setMode(op, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.restart().start().resume();
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("B4001", shadowOf(app).getNextStartedActivity().getStringExtra("orderNo"));
    }

    @Test
    public void seatReservationIsSubmittedAndShown() {
        login();
        BRReservationSeatsActivity activity = open("/book/reservation/seats", "shopId", "R3001", BRReservationSeatsActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("不限桌数"));
        assertTrue(texts(root).containsAll(List.of("小桌", "剩余6桌", "大桌", "不限桌数", "剩余2间包房")));

        activity.nameEdit.setText("张三");
        activity.maleCheckBox.setChecked(true);
        // Index 4 of the party-size choices, set directly instead of through the popup.
        activity.personCountIndex = 4;
        // Opening the time popup without confirming it leaves no time chosen, so the submit starts
        // no activity.
        activity.onReservationSelectTimeClick(root);
        activity.onAssignNumImmediatelyBtnClick(root);
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        // the time popup: only the time wheel moves (to 18:30), then its confirm
        activity.onReservationSelectTimeClick(root);
        ViewGroup popup = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) ((ViewGroup) popup.getChildAt(1)).getChildAt(1)).setCurrentItem(37);
        // The popup's first child is its confirm, which writes selectedTime as today's date plus
        // the chosen time.
        popup.getChildAt(0).performClick();
        // Today's date as yyyy-MM-dd, matching the prefix of selectedTime.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 18:30:00", activity.selectedTime);
        activity.onAssignNumImmediatelyBtnClick(root);
        awaitTrue(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();

        BRReservationSeatsDetailActivity page = Robolectric.buildActivity(BRReservationSeatsDetailActivity.class, detail).setup().get();
        awaitTrue(() -> !page.orderList.isEmpty());
        assertEquals("张三", page.orderList.get(0).getName());
        assertEquals("江南小馆", page.orderList.get(0).getShopInfo().getShopName());
        assertEquals(today + " 18:30:00", page.orderList.get(0).getDinnerTime());
        assertEquals(0, page.orderList.get(0).getStatus());
    }

    /** A gender box checked and then unchecked leaves no gender, and the reservation asks for one. */
    @Test
    public void uncheckedGenderIsAskedForBeforeSubmitting() {
        login();
        BRReservationSeatsActivity activity = open("/book/reservation/seats", "shopId", "R3001", BRReservationSeatsActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("不限桌数"));

        activity.nameEdit.setText("张三");
        activity.maleCheckBox.setChecked(true);
        // Checking and then unchecking leaves no gender, so the submit stops with a toast before
        // any request.
        activity.maleCheckBox.setChecked(false);
        activity.personCountIndex = 4;
        // The time is set directly so the gender is the only missing field.
        activity.selectedTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 18:30:00";
        activity.onAssignNumImmediatelyBtnClick(root);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myBookingsListTheMembersOrdersOrSayNone() throws Exception {
        // login returns the store's token, used below to book for the same member over plain HTTP.
        String token = login();
        BRBookOrderListActivity empty = open("/myBooked", null, null, BRBookOrderListActivity.class);
        awaitTrue(() -> texts(empty.getWindow().getDecorView()).contains("暂无订单"));
        assertTrue(texts(empty.getWindow().getDecorView()).contains("暂无订单"));

        // Books restaurant R3002 for two people straight on the server, outside the app, so the
        // list page finds one order when opened again.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl()
                + "v1/appointment/shops/booked/R3002?peopleNum=2&token=" + token).openConnection();
        post.setRequestMethod("POST");
        assertEquals(200, post.getResponseCode());
        // A second page is opened, since the first one already loaded the empty list.
        BRBookOrderListActivity list = open("/myBooked", null, null, BRBookOrderListActivity.class);
        awaitTrue(() -> !list.orderList.isEmpty());
        assertEquals(1, list.orderList.size());
        assertEquals("海风寿司", list.orderList.get(0).getShopInfo().getShopName());
        assertEquals("B4001", list.orderList.get(0).getOrderNo());
        // another member does not get the order
        assertTrue(TestBackend.page(server.baseUrl() + "v1/appointment/shops/order/booked/B4001?token="
                + server.store().login("13900000001")).contains("订单不存在"));
    }

    /**
     * Logs a fixed number in on the server's store, then writes the token and mobile into the user
     * service so the app counts as signed in; returns the token for direct requests.
     */
    private String login() {
        String token = server.store().login("13800000000");
        UserInfoResultData user = new UserInfoResultData();
        user.setToken(token);
        user.setMobile("13800000000");
        userService().updateUserInfo(user);
        return token;
    }

    private static IUserInfoService userService() {
        return (IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME);
    }

    /**
     * With no key the extra is put under "k" with a null value; the resolved class is asserted so
     * a wrong route fails here rather than later.
     */
    private <T extends Activity> T open(String path, String key, String value, Class<T> type) {
        ARouter.newInstance().build(path).withString(key == null ? "k" : key, value).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the views under view; a window's root is laid out first (rows added since the last frame). */
    public static List<String> texts(View view) {
        // Only a view without a View parent, a window root, is measured and laid out; its children
        // are then reached through it.
        if (!(view.getParent() instanceof View)) {
            // EXACTLY specs fix the root at 1080 by 1920, so lists lay out their rows as a screen
            // of that size would.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        List<String> out = new ArrayList<>();
        // A TextView's own text ends the branch; subclasses such as Button and EditText count as
        // well.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static boolean clickText(View view, String text) {
        // Only a shown TextView whose text equals the given text is clicked; contentEquals
        // compares against the CharSequence, so styled text also matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first handled click in depth-first order; a match whose click is
                // not handled returns false, so the search goes on to later children.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
