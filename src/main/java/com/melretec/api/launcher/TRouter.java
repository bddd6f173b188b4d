/*
 * Resolves string or Uri paths to route records kept in the static maps of DataWareHouseUtils.
 * Those maps are filled on demand by reflectively loading generated classes whose names join a
 * fixed prefix with a group, module, service or interceptor name. build turns a path into a
 * RouterPostcard that carries the route plus its query parameters as strings. navigation then
 * either starts an Activity or creates a Fragment with the bundle as its arguments. When the
 * postcard lists interceptors, the Activity start first waits on a pool thread for those
 * interceptors to run one after another.
 */
package com.melretec.api.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melretec.api.callback.IInterceptor;
import com.melretec.api.callback.InterceptorCallback;
import com.melretec.api.exception.MessageException;
import com.melretec.api.exception.RouterNotFoundException;
import com.melretec.api.mode.RouterPostcard;
import com.melretec.api.thread.InterceptorCountDownLatch;
import com.melretec.api.utils.DataWareHouseUtils;
import com.melretec.api.utils.LogUtil;
import com.melretec.api.utils.Utils;
import com.melretec.router.annotation.model.ModuleModel;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IModule;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.router.annotation.provider.IService;
import com.melretec.router.annotation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class TRouter {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile TRouter instance ;

    /**
     * Application stored by init. It is used when navigation receives a null context, and it is
     * passed to RouterNotFoundException.
     */
    private Context mContext;

    /**
     * Bound to the looper of the thread that called init, and null until init runs. startActivity
     * posts here when it is called from any other thread.
     */
    private static Handler myHandler;

    /**
     * Runs interceptor i and chains recursively. onContinue counts the latch down and moves on to
     * i+1, while onInterrupt stores the exception and cancels the latch, so later interceptors
     * never run. Example: two names and a latch of 2; both continue, the count reaches 0 and the
     * waiting pool thread goes on. Once i equals the list size, nothing more happens.
     */
    private void excute(Context context, int i, InterceptorCountDownLatch latch, RouterPostcard postcard) {
        if(i<postcard.getInterceptorNames().size()){
            String interceptorName = postcard.getInterceptorNames().get(i);
            IInterceptor interceptorByName = getInterceptorByName(interceptorName);
            // An interceptor that cannot be built counts the latch down once and is skipped; the
            // chain goes on with the next one, so the latch still reaches zero.
            if(interceptorByName==null){
                Log.e(this.getClass().getSimpleName(), "can not load the interceptor :" + interceptorName);
                latch.countDown();
                excute(context,i+1,latch,postcard);
                return;
            }
            // getInterceptorByName builds a fresh instance on every call, so init runs on each
            // navigation before process.
            interceptorByName.init(context);
            interceptorByName.process(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(RouterPostcard postcard) {
                    latch.countDown();
                    excute(context,i+1,latch,postcard);
                }

                @Override
                public void onInterrupt(MessageException exception) {
                    postcard.setException(exception);
                    latch.cancel();
                }
            });
        }

    }

    /**
     * With -1 the activity is started without a result. Any other code casts the context to
     * Activity. If the cast fails, for example with the Application context, a toast is shown and
     * nothing is started.
     */
    private void executeStartActivity(Context context, Intent intent, int requestCode) {
        if(requestCode == -1){
            ContextCompat.startActivity(context, intent, null);
        }else{
            try {
                ActivityCompat.startActivityForResult((Activity) context,intent,requestCode,null);
            }catch (Exception e){
                Toast.makeText(context,"context not cast to activity",Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Every query value is stored as a String through String.valueOf. A null or empty parameter
     * map gives an empty Bundle.
     */
    private Bundle getBundleByUri(Uri uri){
        Bundle bundle = new Bundle();
        HashMap<String, Object> paramsHashMap = Utils.getParamsHashMap(uri);
        if(paramsHashMap!=null&&paramsHashMap.size()>0){
            for (Map.Entry<String, Object> stringStringEntry : paramsHashMap.entrySet()) {
                bundle.putString(stringStringEntry.getKey(),String.valueOf(stringStringEntry.getValue()));
            }

        }
        return bundle;
    }

    public static TRouter getInstance(){
        if(instance ==null){
            synchronized (TRouter.class){
                if(instance ==null){
                    instance = new TRouter();
                }
            }
        }
        return instance;
    }

    /**
     * The model comes from the map filled by initInterceptor. An unregistered name gives a null
     * model, whose NullPointerException is caught here, so the method returns null. The target
     * needs a public no-argument constructor.
     */
    private IInterceptor getInterceptorByName(String interceptorName){
        RouterModel routerModel = DataWareHouseUtils.interceptors.get(interceptorName);
        try {
            Class target = routerModel.getTarget();
            return (IInterceptor) target.getConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.e(this.getClass().getSimpleName(),"can not find the interceptor:"+interceptorName);
            return null;
        }
    }

    /**
     * Flags set on the postcard (anything other than -1) are added. Without them, a non-Activity
     * context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
     * outside an activity task.
     */
    private void startActivity(Context currentContext, RouterPostcard routerPostcard) {
        final int requestCode = routerPostcard.getRequestCode();
        final Intent intent = new Intent(currentContext,routerPostcard.getTarget());

        intent.putExtras(routerPostcard.getBundle());
        int flags = routerPostcard.getFlags();

        if(flags != -1){
            intent.addFlags(flags);
        }else if(!(currentContext instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // On the main thread the start happens directly. On other threads, such as the pool thread
        // used after interceptors, it is posted to myHandler.
        Looper currentLoper = Looper.myLooper();
        if(currentLoper == Looper.getMainLooper()){
            tryUseLauncherStart(currentContext,intent,requestCode, routerPostcard);
        }else{
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryUseLauncherStart(currentContext,intent,requestCode, routerPostcard);
                }
            });
        }


    }

    /**
     * A launcher set on the postcard takes precedence, and the context and request code are then
     * not used.
     */
    private void tryUseLauncherStart(Context context, Intent intent, int requestCode, RouterPostcard postcard) {
        if(postcard.getLauncher() != null){
            postcard.getLauncher().launch(intent);
        }else {
            executeStartActivity(context,intent,requestCode);
        }

    }

    /**
     * The Uri path is used when present; otherwise the text before the last '?' is used. Example:
     * "/user/detail?id=3" gives the path "/user/detail", with id in the bundle. An unknown route
     * yields a placeholder postcard holding the raw path and an empty group.
     */
    public RouterPostcard build(String path){
        try {
            Uri uri = Uri.parse(path);
            String pathUri = uri.getPath();
            if(TextUtils.isEmpty(pathUri)){
                pathUri = path.substring(0,path.lastIndexOf("?"));
            }
            RouterModel routerModel = loadRouterModelByGroup(StringUtils.getGroup(pathUri), pathUri);
            Bundle bundle = getBundleByUri(uri);

            return RouterPostcard.build(routerModel,bundle);
        } catch (RouterNotFoundException e) {
            LogUtil.e(e.getMessage());
            return new RouterPostcard(path,"");
        }

    }

    /**
     * synchronized so that concurrent first lookups do not load and instantiate the same service
     * twice. A name already in serviceRouters returns the service stored on its model. Otherwise
     * the generated service class fills the map, and the target is created once and cached on its
     * model. An entry whose creation failed stays in the map, so later calls return getService's
     * value without retrying.
     */
    public synchronized Object findServiceByName(String serviceName) {
        IService iService;
        RouterModel routerModel = DataWareHouseUtils.serviceRouters.get(serviceName);
        if(routerModel == null){
           String routerClassPath = "com.melretec.router.AnnotationService$" + serviceName;
            try {
                Class<?> aClass = Class.forName(routerClassPath);

                IRouter iRouter = (IRouter) aClass.getConstructor().newInstance();
                iRouter.loadData(DataWareHouseUtils.serviceRouters);

                iService = null;
                try {
                    RouterModel loadedModel = DataWareHouseUtils.serviceRouters.get(serviceName);
                    iService = (IService)loadedModel.getTarget().getConstructor().newInstance();

                    loadedModel.setService(iService);
                } catch (Exception e) {
                    LogUtil.e(this.getClass().getSimpleName(),"can not load the service :"+serviceName);
                }


            } catch (Exception e) {
                LogUtil.e(this.getClass().getSimpleName(),"can not load the service :"+serviceName);
                iService = null;
            }
        }else{
            iService = routerModel.getService();
        }
        return iService;
    }

    /**
     * Not cached: each call builds a new module instance. Names not loaded by registerModules
     * return null.
     */
    public Object getModuleByName(String moduleName){
        ModuleModel moduleModel = DataWareHouseUtils.modules.get(moduleName);
        if(moduleModel == null) return null;

        Class module = moduleModel.getTarget();
        try {
            return module.getConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.e(this.getClass().getSimpleName(),"can not find the moduleName:"+moduleName);
            return null;
        }
    }

    public void init(Application context) {
        this.mContext = context;
        // Uses the calling thread's looper, so init is expected to run on the main thread.
        myHandler = new Handler(Looper.myLooper());
    }

    /**
     * Skips names already present in the interceptor map. Otherwise the generated class's loadData
     * adds its entries, and a failure is only logged.
     */
    public void initInterceptor(String interceptorName) {
        if(!DataWareHouseUtils.interceptors.containsKey(interceptorName)){
            String interceptorClassPath = "com.melretec.router.AnnotationInterceptor$"+interceptorName;
            try {
                Class<?> aClass = Class.forName(interceptorClassPath);
                IRouter iRouter = (IRouter) aClass.getConstructor().newInstance();
                iRouter.loadData(DataWareHouseUtils.interceptors);
            } catch (Exception e) {
                LogUtil.e(this.getClass().getSimpleName(),"can not load the interceptor :"+interceptorName);
            }

        }

    }

    /**
     * Uses the same path extraction as build. An empty group makes loadRouterModelByGroup return
     * null, which gives false.
     */
    public boolean isHasPage(String path) {
        try {
            Uri uri = Uri.parse(path);
            String pathUri = uri.getPath();
            if(TextUtils.isEmpty(pathUri)){
                pathUri = path.substring(0,path.lastIndexOf("?"));
            }
            RouterModel routerModel = loadRouterModelByGroup(StringUtils.getGroup(pathUri), pathUri);

            return routerModel != null;
        } catch (RouterNotFoundException e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    /**
     * A group is loaded at most once after it succeeds: registerRouters records it only when
     * loadData completes, so a failed group is tried again on later calls. An empty group returns
     * null without a lookup. A known group with an unknown path throws RouterNotFoundException.
     */
    public RouterModel loadRouterModelByGroup(String group,String path){
        RouterModel routerModel = null;
        if(!TextUtils.isEmpty(group)){
            if (!DataWareHouseUtils.group.contains(group)) {
                registerRouters(group);
            }
            routerModel = DataWareHouseUtils.routers.get(path);

            if(routerModel == null) throw new RouterNotFoundException(mContext,"router:"+path+" not found");
        }

        return routerModel;
    }

    /**
     * A postcard without a target returns null. Activity routes also return null, since the start
     * happens here or later on another thread. Fragment routes return the new instance. Route
     * types not handled in the switch return null.
     */
    public Object navigation(Context context, RouterPostcard routerPostcard) {

        if(routerPostcard.getTarget() == null) return null;

        if(context == null) context = mContext;
        final Context currentContext = context;

        RouteType routeType = routerPostcard.getRouteType();

        switch (routeType){
            case ACTIVITY:
                // With no interceptors, the activity starts on the caller's thread with no
                // waiting.
                if (Utils.isListEmpty(routerPostcard.getInterceptorNames())) {
                    startActivity(context, routerPostcard);
                }else{
                    // Each navigation that has interceptors creates a new cached thread pool. The
                    // latch is sized to the interceptor count, so await returns only after every
                    // interceptor continues or one cancels.
                    Executors.newCachedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            InterceptorCountDownLatch latch = new InterceptorCountDownLatch(routerPostcard.getInterceptorNames().size());
                            try {
                                excute(currentContext, 0,latch, routerPostcard);
                                latch.await();

                                if(routerPostcard.getException()==null){
                                    startActivity(currentContext,routerPostcard);
                                }else {
                                    try {
                                        // An interrupting interceptor's exception is rethrown only
                                        // to log its message. The caller gets no signal, because
                                        // navigation has already returned.
                                        throw routerPostcard.getException();
                                    }catch (Exception e){
                                        LogUtil.e("interceptor",e.getMessage());
                                    }

                                }
                            }catch (InterruptedException e){
                                // If the wait is interrupted, the latch is cancelled and the
                                // activity is not started.
                                latch.cancel();
                            }
                        }
                    });

                }
                break;
            case FRAGMENT:
            case FRAGMENT_V4:
                Class target = routerPostcard.getTarget();
                try {
                    Object object = target.getConstructor().newInstance();
                    // Both the platform Fragment and the androidx Fragment receive the bundle as
                    // arguments. Any other object is returned without them.
                    if(object instanceof Fragment){
                        ((Fragment)object).setArguments(routerPostcard.getBundle());
                    }else if(object instanceof androidx.fragment.app.Fragment){
                        ((androidx.fragment.app.Fragment)object).setArguments(routerPostcard.getBundle());
                    }
                    return object;
                } catch (Exception e) {
                    LogUtil.e(this.getClass().getSimpleName(),"can not load the fragment:"+routerPostcard.getPath());
                }
                break;
        }

        return null;

    }

    public void registerModules(String moduleName) {
        try {
            // The generated class name is the module prefix plus the module name, trimmed. Its
            // loadData fills DataWareHouseUtils.modules, and failures are only logged.
            String moduleClassPath = new StringBuffer("com.melretec.router.AnnotationModule$").append(moduleName).toString().trim();
            Class<?> aClass = Class.forName(moduleClassPath);
            IModule iModule = (IModule) aClass.getConstructor().newInstance();
            iModule.loadData(DataWareHouseUtils.modules);
        } catch (Exception e) {
            LogUtil.e(this.getClass().getSimpleName(),"can not load the moduleName:"+"com.melretec.router.AnnotationModule$"+moduleName+"  "+ e.toString());
        }
    }

    public void registerRouters(String group) {
        try {
            String groupClassPath = new StringBuffer("com.melretec.router.AnnotationRoute$").append(group).toString().trim();
            Class<?> aClass = Class.forName(groupClassPath);
            IRouter iRouter = (IRouter) aClass.getConstructor().newInstance();
            iRouter.loadData(DataWareHouseUtils.routers);
            // Recorded only after loadData succeeds, which lets loadRouterModelByGroup retry a
            // group that failed to load.
            DataWareHouseUtils.group.add(group);
        } catch (Exception e) {
            LogUtil.e(this.getClass().getSimpleName(),"can not load the router group:"+"com.melretec.router.AnnotationRoute$"+group+"  "+e.toString());
        }
    }

    public RouterPostcard build(Uri uri) {
        String host = uri.getHost();//router组名
        StringBuffer path = new StringBuffer("/");
        path.append(host).append(uri.getPath());//路由全路径
        try {
            RouterModel routerModel = loadRouterModelByGroup(host, path.toString());
            Bundle bundle = getBundleByUri(uri);

            return RouterPostcard.build(routerModel,bundle);
        } catch (RouterNotFoundException e) {
            LogUtil.e(e.getMessage());
            return new RouterPostcard(path.toString(), host);
        }

    }
    public Object navigation(RouterPostcard postcard){
        // A null context makes navigation fall back to the Application stored by init.
        return navigation(null,postcard);
    }
}
