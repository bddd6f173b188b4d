/*
 * Points RestApiInterfaceFactory at a fresh MockWebServer before each test, queues one JSON body,
 * and calls a one-endpoint Retrofit interface through BaseCallback. It then waits for the Recorder
 * to see the result. The body's code picks the path: 0 gives onSuccess with the parsed Profile,
 * 401 starts TokenInvalidDialog and fails with EROOR_DATA, and 20800 starts AccountLockedDialog
 * with the body's message as the MSG extra.
 */
package com.cysalix.lib.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.view.dialog.AccountLockedDialog;
import com.cysalix.lib.view.dialog.TokenInvalidDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The Retrofit client from RestApiInterfaceFactory against a local MockWebServer: results reach
 * RestfulResultCallback through BaseCallback, and session codes open the session dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class RestApiInterfaceFactoryTest {

    interface ProfileApi {
        @GET("v1/profile")
        Call<ResultData<Profile>> profile();
    }

    public static class Profile extends BaseRestfulResultData {
        String name;
    }

    /** Records the last callback; held here because BaseCallback keeps it weakly. */
    static class Recorder implements RestfulResultCallback {
        String event;
        BaseRestfulResultData data;
        /**
         * -1 marks that onFail has not run; onSuccess leaves it unchanged.
         */
        int code = -1;

        @Override
        public void onSuccess(int id, BaseRestfulResultData resultData) {
            event = "success";
            data = resultData;
        }

        @Override
        public void onFail(int id, ErrorType errorType, int errorCode, String errorMsg) {
            event = "fail:" + errorType;
            code = errorCode;
        }
    }

    private MockWebServer server;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL ends with a slash, so the relative path v1/profile resolves to /v1/profile,
        // as call asserts.
        RestApiInterfaceFactory.resetNet(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void call(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(ProfileApi.class)
                .profile().enqueue(new BaseCallback<>(recorder));
        // takeRequest waits up to 5 seconds and returns null on timeout, which would throw here
        // before any result is awaited.
        assertEquals("/v1/profile", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Retrofit posts the result to the main looper once OkHttp has read the body
        for (int i = 0; i < 200 && recorder.event == null; i++) {
            // Up to 200 rounds of idling the main looper and sleeping 10 ms, about 2 seconds in
            // all, stopping as soon as the recorder has an event. A test that still sees null then
            // fails on its own assert.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Intent nextStartedActivity() {
        // Each call takes the next queued start, so the first one after call is the dialog that
        // the session code opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void successBodyReachesOnSuccess() throws Exception {
        call("{\"code\":0,\"data\":{\"name\":\"小明\"}}");

        assertEquals("success", recorder.event);
        assertEquals("小明", ((Profile) recorder.data).name);
    }

    @Test
    public void code401OpensTokenInvalidDialogAndFails() throws Exception {
        call("{\"code\":401,\"message\":\"请先登录\"}");

        Intent intent = nextStartedActivity();
        assertNotNull(intent);
        assertEquals(TokenInvalidDialog.class.getName(), intent.getComponent().getClassName());
        // The 401 body still reaches onFail, with the body's code as errorCode.
        assertEquals("fail:EROOR_DATA", recorder.event);
        assertEquals(401, recorder.code);
    }

    @Test
    public void code20800OpensAccountLockedDialogWithMessage() throws Exception {
        call("{\"code\":20800,\"message\":\"账号已被锁定，请联系客服\"}");

        Intent intent = nextStartedActivity();
        assertNotNull(intent);
        assertEquals(AccountLockedDialog.class.getName(), intent.getComponent().getClassName());
        assertEquals("账号已被锁定，请联系客服", intent.getStringExtra(AccountLockedDialog.MSG));
        assertEquals(20800, recorder.code);
    }
}
