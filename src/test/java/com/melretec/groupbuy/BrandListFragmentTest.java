/*
 * Checks that the /brand route builds a BrandListFragment. Once the fragment is attached to a bare
 * AppCompatActivity and marked visible, its RecyclerView should list several brands, a brand's
 * description line, a good with its price and the "已抢光" label. Its page title should also be "品牌".
 * setUp starts the test server and saves a mall number before any page exists. tearDown stops the
 * server after each test.
 */
package com.melretec.groupbuy;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static com.zenvono.myapplication.MetroTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.fragment.BrandListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The brand list (/brand, a home marketing tool) shows the stand-in's brands with their group-buy goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandListFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The mall number goes into prefs under "mallNo" before the fragment is built, so it is
        // already present whenever the fragment reads prefs.
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void showsBrandsWithTheirGoods() {
        Fragment fragment = (Fragment) ARouter.newInstance().build("/brand").navigation(RuntimeEnvironment.getApplication());
        assertTrue(fragment instanceof BrandListFragment);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The hint is set only after commitNow, so the fragment is already attached and has a view
        // when it is marked visible.
        fragment.setUserVisibleHint(true);

        RecyclerView list = fragment.getView().findViewById(R.id.recycle_mixc_home);
        // The first brand name is awaited before layout. A RecyclerView creates and binds child
        // views only during layout, so the measure and layout below are what put every row into
        // the 1080 by 1920 box that the text checks read.
        awaitTrue(() -> texts(list).contains("山野咖啡"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).contains("悦读书店"));
        assertTrue(texts(list).contains("城中最大的独立书店"));
        assertTrue(texts(list).contains("精装文集套票"));
        assertTrue(texts(list).contains("¥99"));
        assertTrue(texts(list).contains("已抢光"));
        // The cast is needed because the router result is held as a plain Fragment, which has no
        // getPageTitle.
        assertEquals("品牌", ((BrandListFragment) fragment).getPageTitle());
    }
}
