package com.melretec.special;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.melretec.comment.EventsPartTests.laidOutTexts;
import static org.junit.Assert.assertTrue;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.comment.EventsPartTests;
import com.melretec.special.fragment.SpecialListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The specials list (/special) shows the stand-in's specials with their browse counts. */
@RunWith(RobolectricTestRunner.class)
public class SpecialListFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        EventsPartTests.stopServer(server);
        BasePrefs.get(RuntimeEnvironment.getApplication()).edit().remove("mallNo").commit();
    }

    @Test
    public void listsSpecials() {
        SpecialListFragment fragment = (SpecialListFragment) EventsPartTests.showFragment("/special");

        awaitTrue(() -> !fragment.items.isEmpty());
        assertTrue(laidOutTexts(fragment.recyclerView).contains("冬季新品上市"));
        assertTrue(laidOutTexts(fragment.recyclerView).contains("128人浏览"));
    }
}
