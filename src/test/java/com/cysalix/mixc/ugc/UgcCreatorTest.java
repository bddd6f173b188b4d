/*
 * Robolectric tests of a creator's page, the member's own profile edit, and the shop certification
 * pages, against a stub backend with a member signed in. setUp starts the stub server, saves the
 * mall number and signs in. tearDown stops the server and clears the creator id held by the UGC
 * service, so an id saved in one test does not carry into the next. Pages are built from router
 * intents or from intents made here, and awaitTrue is borrowed from RentalTest.
 */
package com.cysalix.mixc.ugc;

import static com.cysalix.mixc.rental.RentalTest.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.shownTexts;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ugc.activity.UGCAuthApplyActivity;
import com.cysalix.mixc.ugc.activity.UGCAuthenticationActivity;
import com.cysalix.mixc.ugc.activity.UGCPersonalDetailActivity;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.MallModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A creator's page (/ugc/author/detail) and the shop certification (/ugc/creator/authApply, /ugc/creator/authentication). */
@RunWith(RobolectricTestRunner.class)
public class UgcCreatorTest {

    /**
     * Per-test stub backend; tests add feeds and creators to its store and read the store back.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        BasePrefs.saveString(app, "mallNo", "1102A001");
        TestBackend.signIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        // The server is stopped first; the UGC service's creator id is then cleared.
        TestBackend.stop(server);
        ((UGCService) ARouter.newInstance().findServiceByName("mxicUGCService")).clearCreatorId();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setClass retargets the intent to the given page, so a bare intent with extras is enough
        // to open it.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    @Test
    public void creatorsPageShowsTheCreatorAndFollowsThem() {
        // Adds a post card by creator C2 for the mall, so the creator page has a post of its own
        // to list.
        server.store().feeds.add(Store.map("feedType", "POST", "ratio", 1.0, "mallNo", "1102A001",
                "postCard", Store.map("postId", "P5010", "content", "带娃逛了趟花市", "authorName", "周末去哪儿", "authorId", "C2")));
        ARouter.newInstance().build("/ugc/author/detail?authorId=C2").navigation(app);
        UGCPersonalDetailActivity page = open(UGCPersonalDetailActivity.class, Shadows.shadowOf(app).getNextStartedActivity());
        View root = page.getWindow().getDecorView();
        // The name and a fan count of "0" come from the server; both must have landed before the
        // follow.
        awaitTrue(() -> texts(root).contains("周末去哪儿") && "0".equals(page.fansCountText.getText().toString()));
        assertTrue(texts(root).contains("周末去哪儿"));
        // its posts: the feed cards it wrote, not another creator's (P101 by C1)
        page.feedsView.scrollBy(0, 2000);
        // Scrolling 2000 px lays out the post cards below the header, so their texts can be seen.
        awaitTrue(() -> shownTexts(root).contains("带娃逛了趟花市"));
        assertTrue(shownTexts(root).contains("带娃逛了趟花市"));
        assertFalse(texts(root).contains("周末的下午茶"));
        // the page asks for the creator three times as it starts (create, resume twice): let each answer land first,
        // or a late one shows the count from before the follow
        long settled = System.currentTimeMillis() + 1000;
        // Used only as a one-second pause, during which awaitTrue keeps running the main looper.
        awaitTrue(() -> System.currentTimeMillis() > settled);

        // the header's follow button follows the creator: one more fan
        page.followActionText.performClick();
        // The follow takes the fan count from 0 to 1 once the server answers.
        awaitTrue(() -> "1".equals(page.fansCountText.getText().toString()));
        assertTrue("1".equals(page.fansCountText.getText().toString()));
    }

    /** The member's own page's 资料编辑 opens the profile page, whose form (with the token the page asks the app for) renames the creator. */
    @Test
    public void ownPageEditsTheCreatorsProfile() throws Exception {
        // The member's userId is used as the creator id here.
        String self = (String) server.store().userOf("13800000000").get("userId");
        // The creator record is a mutable HashMap, because the profile form below changes its name
        // in place.
        server.store().ugcCreators.put(self, new HashMap<>(Map.of("creatorId", self, "name", "会员", "profile", "", "tags", List.of(), "postCount", 0)));
        ((UGCService) ARouter.newInstance().findServiceByName("mxicUGCService")).saveCreatorId(self);
        ARouter.newInstance().build("/ugc/author/detail?authorId=" + self).navigation(app);
        UGCPersonalDetailActivity page = open(UGCPersonalDetailActivity.class, Shadows.shadowOf(app).getNextStartedActivity());
        // With the saved creator id equal to the page's authorId, the action text reads 资料编辑
        // instead of a follow.
        awaitTrue(() -> "资料编辑".contentEquals(page.followActionText.getText()));
        page.followActionText.performClick();
        // The click starts a page whose "model" extra is a BannerModel that carries the profile
        // page's url.
        String url = ((BannerModel) Shadows.shadowOf(app).getNextStartedActivity().getSerializableExtra("model")).getUrl();
        assertTrue(url, url.endsWith("/h5/ugc/profile/edit?mallNo=1102A001"));
        URL edit = new URL(server.baseUrl() + "h5/ugc/profile/edit");
        // The served page asks the app for the token through mixcAppGetUserInfo, with onToken as
        // the callback.
        assertTrue(TestBackend.page(edit.toString()).contains("mixcAppGetUserInfo('token','onToken')"));
        HttpURLConnection post = (HttpURLConnection) edit.openConnection();
        post.setDoOutput(true);
        // The form uses the first token in the store, a URL-encoded UTF-8 name and an empty
        // profile. Writing to the output stream makes the connection a POST.
        post.getOutputStream().write(("token=" + server.store().tokens.keySet().iterator().next() + "&name=%E5%B0%8F%E6%9E%97&profile=").getBytes("UTF-8"));
        // Reading the input stream sends the request and returns the reply, which must say 已保存.
        assertTrue(new String(post.getInputStream().readAllBytes(), "UTF-8").contains("已保存"));
        assertEquals("小林", server.store().ugcCreators.get(self).get("name"));
    }

    @Test
    public void shopCertificationAppliedForShowsAsApplying() {
        MallModel mall = new MallModel();
        mall.setMallCode("1102A001");
        mall.setMallName("城东中心");
        BaseShopModel shop = new BaseShopModel();
        shop.setShopId("S1001");
        shop.setShopName("晨光咖啡");
        // The apply page takes the mall and the shop as the "mall_info" and "shop_info" extras.
        UGCAuthApplyActivity apply = open(UGCAuthApplyActivity.class,
                new Intent().putExtra("mall_info", mall).putExtra("shop_info", shop));
        apply.findViewById(R.id.auth_btn_confirm).performClick();
        // Confirming submits the application, and the page finishes once the server answers.
        awaitTrue(apply::isFinishing);
        assertTrue(apply.isFinishing());

        // The authentication page, opened later with no extras, shows the application's state from
        // the server.
        View root = open(UGCAuthenticationActivity.class, new Intent()).getWindow().getDecorView();
        awaitTrue(() -> texts(root).contains("完成"));
        assertTrue(texts(root).contains("完成"));
    }
}
