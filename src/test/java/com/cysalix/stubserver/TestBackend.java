package com.cysalix.stubserver;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.melretec.api.launcher.ARouter;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/** What the tests set up alike: the stand-in server as the app's back end, and a signed-in member. */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * Starts the stand-in server and points the app's client and its host settings at it (HOST, H5_HOST,
     * and the metro, member, locator and beacon hosts at its metro/, member/, jaldevex/ and sdk_csv).
     * The CPU pool starts fresh: each application start in the test process keeps one of its threads
     * busy for good, and a full pool would hold back the page's requests.
     */
    public static StubServer start() throws IOException {
        StubServer server = StubServer.start();
        RestApiInterfaceFactory.resetNet(server.baseUrl());
        System.setProperty("HOST", server.baseUrl());
        System.setProperty("H5_HOST", server.baseUrl());
        System.setProperty("METRO_HOST", server.baseUrl() + "metro/");
        System.setProperty("MEMBER_H5_HOST", server.baseUrl() + "member/");
        System.setProperty("JALDEVEX_HOST", server.baseUrl() + "jaldevex/");
        // the locator's settings client is made once, at the host of its first use: made anew at this one
        ReflectionHelpers.setStaticField(com.jaldevex.android.amazinglocator.network.VRConfigRequest.class, "sRetrofit", null);
        ReflectionHelpers.setStaticField(com.jaldevex.android.amazinglocator.network.VRConfigRequest.class, "sService", null);
        System.setProperty("TDSCAN_CSV_URL", server.baseUrl() + "sdk_csv");
        ReflectionHelpers.setStaticField(ThreadPoolUtil.class, "sCpuThreadPool", null);
        return server;
    }

    public static void stop(StubServer server) {
        server.stop();
        System.clearProperty("HOST");
        System.clearProperty("H5_HOST");
        System.clearProperty("METRO_HOST");
        System.clearProperty("MEMBER_H5_HOST");
        System.clearProperty("JALDEVEX_HOST");
        System.clearProperty("TDSCAN_CSV_URL");
    }

    /** A member with a session on the server, not stored yet. */
    public static UserInfoResultData member(StubServer server, String mobile) {
        UserInfoResultData member = new UserInfoResultData();
        member.setToken(server.store().login(mobile));
        member.setMobile(mobile);
        return member;
    }

    /** Stores the member in the prefs through the app's user service, as a login does; gives the token. */
    public static String signIn(StubServer server, String mobile) {
        UserInfoResultData member = member(server, mobile);
        userService().updateUserInfo(member);
        return member.getToken();
    }

    public static IUserInfoService userService() {
        return (IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME);
    }

    /** A page as the server answers it at the address (the HTML a web view there would show). */
    public static String page(String url) throws IOException {
        return new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
