/*
 * Routing interceptor that lets navigation continue only once the user has a bound card. process
 * records the postcard and callback; if no card is bound, it opens "/createCard". It then waits
 * for a CardBindEvent on EventBus, whose status decides between continuing and interrupting.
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

@Interceptor(name = "createCard")
public class CreateCardInterceptor  implements IInterceptor{

    public Context context;

    public RouterPostcard postcard;
    public InterceptorCallback callback;

    @Override
    public void init(Context context) {
        this.context = context;
        // This registration happens only here, so after onEvent unregisters, later events are not
        // received unless init runs again.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(CardBindEvent event) {
        // Only status 1 counts as success; a null event or any other status interrupts with a
        // MessageException. The callback and postcard stored by process must already be set.
        if(event != null && event.getStatus() == 1){
            callback.onContinue(postcard);
        }else{
            callback.onInterrupt(new MessageException("create card fail"));
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void process(RouterPostcard postcard, InterceptorCallback callback) {
        this.postcard = postcard;
        this.callback = callback;
        Log.e("interceptor", "create card interceptor process");
        // A bound card continues at once, with no event involved; otherwise completion comes
        // through onEvent.
        if (UserInfoModel.isBindingCard(context)){
            callback.onContinue(postcard);
        } else {
            ARouter.newInstance().build("/createCard").navigation();
        }
    }
}
