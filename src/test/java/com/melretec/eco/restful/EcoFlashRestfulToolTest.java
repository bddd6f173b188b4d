/*
 * Checks the cache in the shared EcoFlashRestfulTool instance. setUp starts a stub backend, stores
 * a mall number and empties both the home cache and the per-brand detail cache, because the
 * singleton would otherwise keep data between tests. Answers records each callback's data and
 * source code, so tests can assert whether an answer came from the network or from memory. One
 * test checks that the home info comes first from the network, then from cache, and that the
 * detail for brand b1 is cached ahead of any request for it. The other checks that a failed detail
 * is reported and leaves nothing in the cache.
 */
package com.melretec.eco.restful;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.eco.page.flashDetail.model.EcoFlashDetailModel;
import com.melretec.eco.page.home.EcoHomeRestfulMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The eco home's flash shop data: fetched once, then served from memory; the first brand's detail is fetched ahead. */
@RunWith(RobolectricTestRunner.class)
public class EcoFlashRestfulToolTest {

    private StubServer server;
    /**
     * Taken from the singleton, so this is the same object across tests; the resets in setUp
     * depend on that.
     */
    private final EcoFlashRestfulTool tool = EcoFlashRestfulTool.Companion.getInstance();

    /** Keeps each answer's data and where it came from (FromCache/FromNetwork); a failure keeps its message. */
    static class Answers<T> implements ResultListener<T> {
        /**
         * data and from are appended together, so the same index in both lists describes the same
         * answer.
         */
        final List<T> data = new ArrayList<>();
        final List<Integer> from = new ArrayList<>();
        String error;

        @Override
        public void onSuccess(T t, int f) {
            data.add(t);
            from.add(f);
        }

        @Override
        public void onFail(BaseLibRestfulResultCallback.ErrorType type, int code, String msg, int f) {
            // Only the latest failure message is kept; the error type, code and source are
            // dropped.
            error = msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        BasePrefs.saveString(RuntimeEnvironment.getApplication(), "mallNo", "1102A001");
        tool.setCacheHomeData(null);
        tool.getCacheDetailData().clear();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    @Test
    public void homeComesFromNetworkThenFromCacheAndFirstBrandDetailIsFetchedAhead() {
        Answers<EcoHomeRestfulMode> first = new Answers<>();
        tool.requestHomeInfo(RequestType.CacheOrNetwork, first, false);
        // The test waits for both the network answer and the prefetched b1 detail, so that the
        // detail request below finds b1 already cached.
        awaitTrue(() -> !first.data.isEmpty() && tool.getCacheDetailData().containsKey("b1"));
        assertEquals(List.of(EcoFlashRestfulTool.FromNetwork), first.from);
        assertEquals("b2", first.data.get(0).getBrandInfo().get(1).getBaseId());

        Answers<EcoHomeRestfulMode> second = new Answers<>();
        tool.requestHomeInfo(RequestType.CacheOrNetwork, second, false);
        // No wait is needed here: the cached answer is delivered before requestHomeInfo returns,
        // as this immediate assertion requires.
        assertEquals(List.of(EcoFlashRestfulTool.FromCache), second.from);

        Answers<EcoFlashDetailModel> detail = new Answers<>();
        tool.requestDetailInfo("b1", RequestType.CacheOrNetwork, detail, false);
        // This request is also answered from memory at once, with the detail that was prefetched
        // during the first home request.
        assertEquals(List.of(EcoFlashRestfulTool.FromCache), detail.from);
        assertEquals("MAINGOOD", detail.data.get(0).getTabList().get(0).getType());
        assertEquals("限定帆布包", detail.data.get(0).getTabList().get(0).getData().getShowCaseDetail()
                .getShowCaseGoodsList().get(0).getGoodsName());
    }

    @Test
    public void unknownShopFailsAndIsNotCached() {
        Answers<EcoFlashDetailModel> detail = new Answers<>();
        tool.requestDetailInfo("none", RequestType.CacheOrNetwork, detail, true);
        awaitTrue(() -> detail.error != null);
        assertEquals("快闪店不存在", detail.error);
        // A null entry for "none" shows that the failed fetch left nothing in the detail cache.
        assertNull(tool.getCacheDetailData().get("none"));
    }
}
