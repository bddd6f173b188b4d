/*
 * Checks that the app's Retrofit client, once pointed at a freshly started StubServer, reads the
 * mall-list endpoint into a ListResultData of Mall. setUp starts the server and resets the
 * client's base URL before each test, and tearDown stops the server after it.
 */
package com.cysalix.stubserver;

import static org.junit.Assert.assertEquals;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.result.ListResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The app's Retrofit client reads the stand-in server's mall list. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    /**
     * Declares only the one GET call the test makes; the map's entries are sent as query
     * parameters.
     */
    interface MallApi {
        @GET("v2/mall/malls")
        Call<ListResultData<Mall>> malls(@QueryMap Map<String, String> params);
    }

    /**
     * Holds only the two fields the assertions read.
     */
    static class Mall {
        String mallCode;
        String mallName;
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Has to follow start(), because the base URL comes from the running server.
        RestApiInterfaceFactory.resetNet(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appClientReadsMallList() throws Exception {
        // execute() runs the call on the test thread, so the body is ready without any waiting.
        ListResultData<Mall> result = RestApiInterfaceFactory.newInstance().createRetrofitInterface(MallApi.class)
                .malls(Map.of("platform", "android")).execute().body();

        assertEquals(0, result.getCode());
        assertEquals(3, result.getData().size());
        assertEquals("1102A001", result.getData().get(0).mallCode);
        assertEquals("城东中心", result.getData().get(0).mallName);
    }
}
