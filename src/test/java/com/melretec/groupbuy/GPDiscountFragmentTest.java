/*
 * Tests GPDiscountFragment from the /onsalelist route, hosted in a bare AppCompatActivity and
 * backed by the test server. It reads the fragment's goodList and sortOrder fields. The first page
 * holds ten goods, and onLoadMore brings the list to twelve. A price tap reloads ten goods with
 * sortOrder asc, and a second tap switches to desc. A good from another mall checks that only the
 * saved mall's goods are listed.
 */
package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.Store;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.fragment.GPDiscountFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discount list (/onsalelist, a home marketing tool) shows the first page, then the next; tapping price sorts it. */
@RunWith(RobolectricTestRunner.class)
public class GPDiscountFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void showsPagesAndSortsByPrice() {
        // another mall's discount good is not listed
        server.store().goods.put("GD99", Store.map("gbId", "GD99", "mallNo", "1102A002", "title", "滨江好物", "gbPrice", "1"));
        // GD99 is marked as a discount good but belongs to mall 1102A002, while prefs hold
        // 1102A001.
        server.store().discountGoods.add("GD99");
        GPDiscountFragment fragment = (GPDiscountFragment) (Fragment) ARouter.newInstance().build("/onsalelist")
                .navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        // Ten goods make the first page; this mall has twelve, so the next page adds two.
        awaitTrue(() -> fragment.goodList.size() == 10);
        assertEquals("优惠好物1", fragment.goodList.get(0).getTitle());
        fragment.onLoadMore();
        awaitTrue(() -> fragment.goodList.size() == 12);
        assertEquals(12, fragment.goodList.size());
        // The other mall's good must be absent from all twelve goods.
        assertTrue(fragment.goodList.stream().noneMatch(g -> "滨江好物".equals(g.getTitle())));

        // price: cheapest first, then dearest first
        fragment.getView().findViewById(R.id.tv_price).performClick();
        // A price sort reloads from the first page, so the list falls back to ten goods while
        // sortOrder becomes asc.
        awaitTrue(() -> "asc".equals(fragment.sortOrder) && fragment.goodList.size() == 10);
        fragment.getView().findViewById(R.id.tv_price).performClick();
        // The second tap flips the order to desc, and the dearest good, number 12, comes first.
        awaitTrue(() -> fragment.goodList.size() == 10 && "优惠好物12".equals(fragment.goodList.get(0).getTitle()));
        assertEquals("desc", fragment.sortOrder);
        assertEquals("优惠好物12", fragment.goodList.get(0).getTitle());
        // The list is laid out so its rows are bound before the price text is read.
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_gp);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).contains("¥70"));
    }
}
