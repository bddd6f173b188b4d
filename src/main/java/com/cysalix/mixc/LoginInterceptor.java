/*
 * Router interceptor named login. When the user is logged in, process lets the route continue at
 * once. Otherwise it opens /user/login and holds the postcard and callback until an
 * EventListRefreshEvent arrives on the default greenrobot EventBus. init must run first, because
 * it stores the context that process checks and registers for events. A second process call before
 * the event replaces the held postcard and callback.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.Log;

import com.cysalix.lib.model.UserInfoModel;
import com.melretec.api.callback.IInterceptor;
import com.melretec.api.callback.InterceptorCallback;
import com.melretec.api.exception.MessageException;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.mode.RouterPostcard;
import com.melretec.router.annotation.annotation.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Interceptor(name = "login")
public class LoginInterceptor implements IInterceptor {
    public InterceptorCallback callback;
    public RouterPostcard postcard;
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventListRefreshEvent event) {
        // The first event of any type unregisters this interceptor; only type 1 with success
        // continues the held postcard, and every other case interrupts it.
        EventBus.getDefault().unregister(this);
        Log.e("LoginInterceptor", "LoginInterceptor");
        if (event.type == 1) {
            if (event.success) {
                callback.onContinue(postcard);
                return;
            }
        }
        callback.onInterrupt(new MessageException("login cancel or fail"));
    }

    @Override
    public void process(RouterPostcard postcard, InterceptorCallback callback) {
        this.postcard = postcard;
        this.callback = callback;
        if (UserInfoModel.isLogin(context)) {
            Log.e("interceptor", "login interceptor process");
            callback.onContinue(postcard);
        } else {
            Log.e("interceptor", "login interceptor process login");
            ARouter.newInstance().build("/user/login").navigation();
        }
    }
}
