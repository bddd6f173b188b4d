/*
 * Covers the points-market home fragment and its sort dialog against a local stub server. setUp
 * logs in a member with a bound card but sets no points, so the header starts at "0". It also
 * saves the mall number that the test gifts use, and tearDown undoes each of these. The first test
 * signs in once through the gateway and moves that day back. Then the fragment's own sign-in adds
 * a further 10, giving 10 then 20. The other tests follow the records icon and the sign-in rule
 * link to the pages they start, and one drives the sort dialog alone.
 */
package com.melretec.mixcmarket;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.mixcmarket.activity.home.MixcMarketHomeFragment;
import com.melretec.mixcmarket.activity.home.dialog.SelectTypeDialog;
import com.melretec.mixcmarket.activity.home.model.MixcMarketTabFloorModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The points market home (/market/allGifts) shows the member's points and gifts; signing in adds points. */
@RunWith(RobolectricTestRunner.class)
public class MixcMarketHomeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        UserInfoResultData login = TestBackend.member(server, "13800000000");
        login.setBindCard(new CardInfo());
        TestBackend.userService().updateUserInfo(login);
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    @Test
    public void showsPointsAndGiftsAndSignInAddsPoints() throws Exception {
        // the member signed in yesterday (through the gateway, the day kept then moved back a day): today's sign-in is offered again
        TestBackend.page(server.baseUrl() + "gateway?method=mixc.app.market.signIn&token=" + server.store().login("13800000000"));
        // The first stored sign-in date is moved to yesterday, so the page offers today's sign-in
        // again and the server accepts it.
        server.store().signInDates.get("13800000000").set(0, java.time.LocalDate.now().minusDays(1).toString());
        // Store.map builds the gift record from key–value pairs; its mallNo matches the one setUp
        // saves.
        server.store().gifts.put("G1", Store.map("giftId", "G1", "mallNo", "1102A001", "giftName", "咖啡兑换券", "point", "800"));
        Fragment fragment = (Fragment) ARouter.newInstance().build("/market/allGifts").navigation(RuntimeEnvironment.getApplication());
        assertTrue(fragment instanceof MixcMarketHomeFragment);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        TextView points = fragment.getView().findViewById(R.id.my_point_value);
        View list = fragment.getView().findViewById(R.id.recycle_gift);
        // The header shows 10, the points from the gateway sign-in.
        awaitTrue(() -> "10".equals(points.getText().toString()));
        // The list is measured and laid out to a 1080 × 1920 area so the RecyclerView creates rows
        // whose text can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // A row joins the gift name and its points with two spaces.
        awaitTrue(() -> texts(list).contains("咖啡兑换券  800积分"));
        assertTrue(texts(list).contains("全部礼品"));

        fragment.getView().findViewById(R.id.signin).performClick();
        // Signing in shows a dialog fragment tagged "mask"; by then the server balance is 10 + 10
        // = 20.
        awaitTrue(() -> activity.getSupportFragmentManager().findFragmentByTag("mask") != null);
        assertEquals(20, ((Number) server.store().userOf("13800000000").get("point")).intValue());

        // closing the sign-in dialog reloads the header with the new points
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mask")).dismissAllowingStateLoss();
        awaitTrue(() -> "20".equals(points.getText().toString()));
        assertEquals("20", points.getText().toString());
    }

    @Test
    public void theExchangeRecordsIconOpensTheMembersRecords() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Fragment fragment = (Fragment) ARouter.newInstance().build("/market/allGifts").navigation(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View list = fragment.getView().findViewById(R.id.recycle_gift);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        awaitTrue(() -> texts(list).contains("兑换记录"));

        // The records row starts the scheme filter activity, and building that activity starts the
        // exchange records page.
        com.cysalix.mixc.rental.RentalTest.clickRow(list, "兑换记录");
        Robolectric.buildActivity(com.melretec.basecommonlib.page.SchemeFilterActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(com.melretec.mixcmarket.activity.MixcExchangeRecordActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSignInRuleOpensItsPage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Fragment fragment = (Fragment) ARouter.newInstance().build("/market/allGifts").navigation(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        TextView points = fragment.getView().findViewById(R.id.my_point_value);
        // A member with no points set shows "0" once the header has loaded.
        awaitTrue(() -> "0".equals(points.getText().toString()));

        fragment.getView().findViewById(R.id.signin_rule).performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(com.melretec.basecommonlib.web.activity.WebViewActivity.class.getName(), web.getComponent().getClassName());
        com.melretec.basecommonlib.web.activity.WebViewActivity shown = Robolectric.buildActivity(
                com.melretec.basecommonlib.web.activity.WebViewActivity.class, web).setup().get();
        // Idling the main looper lets the web fragment load its URL before the last loaded URL is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        String loaded = org.robolectric.Shadows.shadowOf(shown.getFragment().getWebView()).getLastLoadedUrl();
        // The loaded URL is fetched from the stub server to check the rule page's content.
        String page = TestBackend.page(loaded);
        assertTrue(page, page.contains("<h1>签到规则</h1>") && page.contains("每日签到得10积分"));
    }

    @Test
    public void sortDialogTogglesOnePointOrderAndHandsBackItsModel() {
        // A one-element array lets the callback lambda store the chosen model.
        MixcMarketTabFloorModel[] chosen = {null};
        SelectTypeDialog dialog = new SelectTypeDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), model -> chosen[0] = model);
        dialog.show();
        dialog.findViewById(R.id.point_desc).performClick();
        // Choosing the ascending point order after the descending one replaces it, so only one
        // point order stays selected.
        dialog.findViewById(R.id.point_aesc).performClick();
        dialog.findViewById(R.id.exchange_num).performClick();
        // A second click on exchange_num turns it off again, so the used-number order is returned
        // as "".
        dialog.findViewById(R.id.exchange_num).performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals("aesc", chosen[0].getPointOrder());
        assertEquals("", chosen[0].getUsedNumOrder());
        assertTrue(!dialog.findViewById(R.id.point_desc).isSelected());
    }
}
