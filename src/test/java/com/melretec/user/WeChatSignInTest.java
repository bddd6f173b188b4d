/*
 * Checks WeChat sign-in against a stub server. The login manager singleton registers on the event
 * bus and starts an auth request, which the SDK logs as sendReq. A SendAuth response carrying a
 * code the store binds to a mobile is then handed to WXEntryActivity, and the test waits until the
 * app is logged in as that mobile and the entry page finishes.
 */
package com.melretec.user;

import static com.zenvono.myapplication.MetroTestSupport.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.WeChatLoginManager;
import com.cysalix.mixc.wxapi.WXEntryActivity;
import com.cysalix.stubserver.StubServer;
import com.cysalix.stubserver.TestBackend;
import com.melretec.api.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * WeChat sign-in: the login manager's start hands a SendAuth request to the WeChat SDK (no WeChat on
 * the machine, so the SDK refuses it after its check), and WeChat's answer on WXEntryActivity logs
 * the bound member in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.userService().clearUserInfo();
        WeChatLoginManager.instance.unregisterEventBus();
        // Nulling the static instance drops this manager so later tests do not reuse it.
        WeChatLoginManager.instance = null;
        TestBackend.stop(server);
    }

    @Test
    public void authRequestGoesToSdkAndAnswerLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Binds code wx-code-2 to the mobile the test later expects to be logged in.
        server.store().wechatBindings.put("wx-code-2", "13900000012");
        WeChatLoginManager manager = WeChatLoginManager.getInstance();
        manager.registerEventBus();
        manager.getWeChatPresenter().startWeChatAuth();
        // The log line is the only sign that the request reached the SDK.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq")));

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-2";
        // Login completes asynchronously after onResp, so awaitTrue polls for it.
        entry.onResp(answer);
        awaitTrue(() -> UserInfoModel.isLogin(app));
        // The token now held by the user service must map to the bound mobile on the server.
        assertEquals("13900000012", server.store().mobileOf(
                ((IUserInfoService) ARouter.newInstance().findServiceByName(IUserInfoService.NAME)).getToken()));
        assertTrue(entry.isFinishing());
    }
}
