/*
 * Shows the specials list fragment against a StubServer, with a mall number saved in preferences
 * beforehand and removed afterwards. One test checks a row's title and browse count. The other
 * seeds eleven specials so the list's first page is full, opens the tenth row's detail, and steps
 * to the next special, which only the list's second page holds.
 */
package com.melretec.special;

import static com.zenvono.myapplication.MetroTestSupport.awaitStarted;
import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.rental.RentalTest;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.special.activity.SpecialDetailActivity;
import com.melretec.special.fragment.SpecialListFragment;
import com.zenvono.myapplication.MetroTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The specials list (/special) shows the stand-in's specials with their browse counts; a row opens its detail, which pages on
 * through the list. */
@RunWith(RobolectricTestRunner.class)
public class SpecialListFragmentTest {

    /**
     * Started in setUp and stopped in tearDown, so each test reads the specials of its own server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The list is shown only after this mall number is saved, and tearDown removes it again so
        // later tests start without it.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        // Activities opened through openUntilTearDown are destroyed before the server stops, so
        // none keeps calling a stopped server.
        MetroTestSupport.destroyOpened();
        EventsPartTests.stopServer(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    @Test
    public void listsSpecials() {
        SpecialListFragment fragment = (SpecialListFragment) EventsPartTests.showFragment("/special");

        // Items arrive asynchronously; checking the laid-out texts before any are loaded would
        // find nothing.
        awaitTrue(() -> !fragment.items.isEmpty());
        assertTrue(laidOutTexts(fragment.recyclerView).contains("冬季新品上市"));
        assertTrue(laidOutTexts(fragment.recyclerView).contains("128人浏览"));
    }

    @Test
    public void theLastRowsDetailGoesOnToTheListsNextPage() {
        // eleven specials: the list's first page holds ten
        for (int i = 2; i <= 11; i++) {
            // Each new special copies P4001's fields so it renders like a real one; only its id
            // and title differ.
            Map<String, Object> special = new LinkedHashMap<>(server.store().specials.get("P4001"));
            // The zero pad keeps ids four digits long: i = 2 gives "P4002", while i = 10 gives
            // "P4010" and i = 11 gives "P4011".
            special.put("specialId", "P40" + (i < 10 ? "0" : "") + i);
            special.put("specialTitle", "第" + i + "个专题");
            server.store().specials.put((String) special.get("specialId"), special);
        }
        SpecialListFragment fragment = (SpecialListFragment) EventsPartTests.showFragment("/special");
        // Ten items mean only the first page has loaded, leaving the eleventh special for a later
        // page.
        awaitTrue(() -> fragment.items.size() == 10);
        View list = fragment.recyclerView;
        // A 20000-pixel height gives all ten rows room, so the tenth row is laid out and its text
        // can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = RentalTest.find(list, "第10个专题");
        // The text view sits inside the row, so climbing to the list's direct child reaches the
        // view that takes the row's click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        SpecialDetailActivity detail = MetroTestSupport.openUntilTearDown(SpecialDetailActivity.class, awaitStarted(SpecialDetailActivity.class));
        awaitTrue(() -> laidOutTexts(detail.contentView).contains("第10个专题"));

        // the next special is the list's eleventh, from its second page
        detail.findViewById(R.id.tv_next_special).performClick();
        // The eleventh special is not in the loaded ten, so showing it proves the detail fetched
        // the list's next page.
        awaitTrue(() -> laidOutTexts(detail.contentView).contains("第11个专题"));
    }
}
