/*
 * Lazily created singleton facade whose methods forward to the TRouter singleton. Callers use one
 * entry point to build postcards, navigate, register route groups and modules, load interceptors,
 * and look up services and modules by name. init supplies the context that navigation falls back
 * to when given null. It also creates the handler that TRouter uses to post activity starts made
 * off the main thread, so it has to run before those.
 */
package com.melretec.api.launcher;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.melretec.api.mode.RouterPostcard;

import java.util.List;

public class ARouter {

    /**
     * volatile makes the double-checked locking in newInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile ARouter mRouter;

    public static ARouter newInstance(){
        if(mRouter == null) {
            synchronized (ARouter.class) {
                if(mRouter == null){
                    mRouter = new ARouter();
                }
            }
        }

        return mRouter;
    }

    public RouterPostcard build(String path){
        return TRouter.getInstance().build(path);
    }

    public Object findServiceByName(String serviceName){
        return TRouter.getInstance().findServiceByName(serviceName);
    }

    public Object getModuleByName(String moduleName){
        return TRouter.getInstance().getModuleByName(moduleName);
    }

    public void init(Application context){
        TRouter.getInstance().init(context);
    }

    public void initInterceptor(List<String> interceptors){
        // An empty list returns at once. Otherwise the interceptors are loaded one by one in list
        // order.
        if(interceptors.isEmpty()) return ;

        for (String interceptor : interceptors) {
            TRouter.getInstance().initInterceptor(interceptor);
        }
    }


    public boolean isHasPage(String path) {
        return TRouter.getInstance().isHasPage(path);
    }


    public Object navigation(Context context,RouterPostcard postcard){
        return TRouter.getInstance().navigation(context,postcard);
    }

    public void registerModule(String moduleName){
        TRouter.getInstance().registerModules(moduleName);
    }

    public void registerRouters(String group){
        TRouter.getInstance().registerRouters(group);
    }

    public RouterPostcard build(Uri uri){
        return TRouter.getInstance().build(uri);
    }
    public Object navigation(RouterPostcard postcard){
        return TRouter.getInstance().navigation(postcard);
    }
    /**
     * The request code is stored on the postcard before navigating. In TRouter, -1 means a plain
     * startActivity, and any other value uses startActivityForResult, which needs an Activity
     * context.
     */
    public Object navigation(Context context ,RouterPostcard postcard, int requestCode){
        postcard.setRequestCode(requestCode);
        return TRouter.getInstance().navigation(context,postcard);
    }
}
