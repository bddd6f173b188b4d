/*
 * Checks that the app's router hands out the named services, and that a login stored through the
 * user-info service shows in UserInfoModel until it is cleared. The first test makes a dynamic
 * proxy the app's upper resource manager, so the app's own service lookups go back to the router.
 * The second test checks each name against its class, and checks that two lookups of a name give
 * the same object.
 */
package com.cysalix.mixc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.manager.IUpperResourceManager;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.melretec.api.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserInfoServiceTest {

    @Test
    public void loginStoredThroughUserServiceShowsInUserInfoModel() {
        // The proxy answers only findServiceByName, passing its first argument to the router;
        // every other method of IUpperResourceManager returns null.
        Context context = RuntimeEnvironment.getApplication();
        // The app's resource manager hands service lookups to the router.
        ((BaseLibApplication) context).setUpperResourceManager((IUpperResourceManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IUpperResourceManager.class},
                (proxy, method, args) -> "findServiceByName".equals(method.getName())
                        ? ARouter.newInstance().findServiceByName((String) args[0]) : null));

        // This lookup and the one below go through the router after the proxy is in place.
        assertTrue(ARouter.newInstance().findServiceByName("mallService") instanceof MallService);
        IUserInfoService service = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // Nothing is stored yet, so isLogin starts false; the later checks then show the change.
        assertFalse(UserInfoModel.isLogin(context));

        UserInfoResultData data = new UserInfoResultData();
        data.setToken("t-123");
        data.setMobile("13800000000");
        // The token and mobile set above are what isLogin and getUserMobile read back after this
        // call.
        service.updateUserInfo(data);

        assertTrue(UserInfoModel.isLogin(context));
        assertTrue("13800000000".equals(UserInfoModel.getUserMobile()));

        // clearUserInfo undoes updateUserInfo, so isLogin turns false again.
        service.clearUserInfo();
        assertFalse(UserInfoModel.isLogin(context));
    }

    @Test
    public void everyServiceNameResolvesFromTheAppStart() {
        // The application must be MixcApplication, so the services come from the app's own start.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MixcApplication);
        // A LinkedHashMap keeps insertion order, so any failure is reported for the same name on
        // every run.
        Map<String, Class<?>> services = new LinkedHashMap<>();
        services.put("userInfo", UserInfoService.class);
        services.put("mallService", MallService2.class);
        services.put("pushService", PushServiceImpl.class);
        services.put("IWeChatManagerService", WeChatManagerServiceImpl.class);
        services.put("mxicFlutterService", MixcFlutterServiceImpl.class);
        services.put("COMMENTSERVICE", CommentCacheService.class);
        services.put("ECOService", EcoService.class);
        services.put("mxicUGCService", UgcPersonalService.class);
        for (Map.Entry<String, Class<?>> entry : services.entrySet()) {
            Object service = ARouter.newInstance().findServiceByName(entry.getKey());
            // The key is the assertion message, so a failure names the service.
            assertTrue(entry.getKey(), entry.getValue().isInstance(service));
            // A second lookup must return the very same object, not a new instance.
            assertSame(service, ARouter.newInstance().findServiceByName(entry.getKey()));
        }
    }
}
