/*
 * Hosts the coupon centre fragment from the /coupon route in a bare AppCompatActivity, against a
 * StubServer with mall 1102A001 saved as current. It checks the tab titles the fragment reads from
 * that mall's couponTags and the order and labels of the first tag's list. Because tabs and lists
 * load asynchronously, open waits for the titles and two page fragments. firstTagTexts then waits
 * for the first page's RecyclerView to hold two items and lays it out so its rows exist.
 */
package com.melretec.coupon.fragment;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The coupon centre (router /coupon) shows the stand-in's tags as tabs and the first tag's coupons, receivable ones first, ended ones left out, one the member claimed as 去使用. */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The saved mallNo must match the mall whose couponTags the test edits through findMall.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        TestBackend.stop(server);
        // Resets the saved mall so later tests don't load this mall's centre.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTagsAndSortedCoupons() {
        // the mall's tags
        ((List<Object>) server.store().findMall("1102A001").get("couponTags")).set(1, Store.map("dictCode", "kids", "dictName", "亲子"));
        // Index 1 of couponTags was replaced just above, so the second title must be its dictName.
        CouponCenterFragment fragment = open();
        assertEquals("美食", fragment.tabTitles[0]);
        assertEquals("亲子", fragment.tabTitles[1]);

        List<String> texts = firstTagTexts(fragment);
        // the receivable coupon comes before the one opening in an hour
        int receivable = texts.indexOf("咖啡满30减10元");
        int opening = texts.indexOf("甜品满50减8元");
        assertTrue(texts.toString(), receivable >= 0 && opening > receivable);
        assertTrue(texts.contains("立即领取"));
        // a coupon past its show date is left out
        assertFalse(texts.contains("早餐买一送一"));
    }

    /** A coupon the member claimed (one a member) shows 去使用 in the centre, as its detail does. */
    @Test
    public void claimedCouponShowsToUse() {
        // The claim is put in the store after signing in, under the same login the page requests
        // are made as.
        TestBackend.signIn(server, "13800000000");
        server.store().claimedCoupons.put("13800000000", new LinkedHashMap<>(Map.of("c101", 1)));
        List<String> texts = firstTagTexts(open());
        assertTrue(texts.toString(), texts.contains("去使用"));
        assertFalse(texts.contains("立即领取"));
    }

    private static CouponCenterFragment open() {
        // Navigating to /coupon returns the fragment itself rather than starting an activity, so
        // the test has to host it.
        CouponCenterFragment fragment = (CouponCenterFragment) ARouter.newInstance().build("/coupon").navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the visible
        // hint is set.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // The wait requires two page fragments, one for each of the mall's two tags.
        awaitTrue(() -> fragment.tabTitles != null && fragment.fragments.size() == 2);
        return fragment;
    }

    /** The texts of the first tag's list once it holds two coupons. */
    private static List<String> firstTagTexts(CouponCenterFragment fragment) {
        // The lambda can only change an effectively final local, so a one-element array carries
        // the found list out of the wait.
        RecyclerView[] list = new RecyclerView[1];
        awaitTrue(() -> {
            View page = fragment.fragments.get(0).getView();
            list[0] = page == null ? null : findList(page);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 2;
        });
        // A RecyclerView creates no rows until it is measured and laid out; without this, texts
        // would find no coupon rows. 1080 by 1920 gives room for both items.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return texts(list[0]);
    }

    /**
     * Searches depth first in child order, and the view itself counts; it returns the first
     * RecyclerView found, or null if there is none, which the wait above treats as not ready yet.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
