/*
 * Keeps app-wide state on one static instance, runs startup in onCreate, and tracks foreground and
 * background from activity lifecycle callbacks. Startup sets instance first and may clear stored
 * prefs once. It then sets up images and the router, and resolves modules through the router,
 * calling onCreate on each. Those modules later receive memory, terminate, resume and pause calls
 * from this class. While the app is in the foreground, backgroundChecker uploads statistics every
 * two minutes, and it is removed when the last foreground activity stops. The activity that brings
 * the app back is told to ignore its upload time.
 */
package com.melretec.basecommonlib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageConfig;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.event.BackForegroundEvent;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.AppCleanUtils;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.DataStatisticsHelper;
import com.cysalix.mixc.LifecycleCallback;
import com.cysalix.mixc.LocalPrefs;
import com.cysalix.mixc.UpperResourceManagerImpl;
import org.greenrobot.eventbus.EventBus;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.DataWareHouseUtils;
import com.melretec.basecommonlib.grey.AppGreyInfoModel;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.H5JSModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Application
 */
public class BaseCommonLibApplication extends BaseLibApplication {

    public static List<FeedsInfoModel> feedsList = null;

    /**
     * 正在前台
     */
    private static final int FOREGROUND_ON_FLAG = 0;

    /**
     * 正在后台
     */
    private static final int FOREGROUND_OFF_FLAG = -1;

    /**
     * 后台标识符
     */
    public static int foregroundState = FOREGROUND_ON_FLAG;

    /**
     * 后台等待时间
     */
    public static final long backgroundDelayMillis = 2 * 60 * 1000l;

    /**
     * 获取当前实例对象
     */
    public static BaseCommonLibApplication getApp() {
        // Returns null until onCreate has assigned instance.
        return instance;
    }

    /**
     * 应用 Context
     */
    public static Context getAppContext() {
        // Returns null rather than throwing when called before onCreate.
        return instance == null ? null : instance.getApplicationContext();
    }

    /**
     * 应用 Context，同 getAppContext
     */
    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Compared with activity.getClass().toString(), which for a class yields the word class, a
     * space and the fully qualified name, hence the prefix. If that activity is renamed or moved,
     * the comparison no longer matches.
     */
    public static final String homeActivityName = "class com.melretec.main.activity.HomeActivity";

    
    /**
     * Set at the start of onCreate; the static getters read it and return null before then.
     */
    public static BaseCommonLibApplication instance;

    /**
     * 当前经度信息
     */
    public double longitude;

    /**
     * 当前纬度信息
     */
    public double latitude;

    /**
     * 项目代码
     */
    public String thirdAppId;

    /**
     * 当前楼栋信息
     */
    public String locationBuildId;

    /**
     * 当前楼层信息
     */
    public String locationFloor;

    /**
     * 当前城市信息
     */
    public String locationCity;

    /**
     * 当前方位信息
     */
    public String locationDirection;

    /**
     * 当前区域信息
     */
    public AreaModel locationArea;

    /**
     * H5和JS
     */
    public H5JSModel h5JsModel;

    /**
     * app灰度上线信息
     */
    public List<AppGreyInfoModel> appGreyInfos;

    /**
     * Home app 灰度上线信息
     */
    public List<AppGreyInfoModel> appHomeGreyInfos;

    /**
     * 新项目Home app 灰度上线商场属性
     */
    public List<String> appHomeMallNos;

    /**
     * 充当后台刷新数据的handler
     */
    public Handler handler = new Handler();

    /**
     * onCreate 是否执行完成
     */
    public boolean created = false;

    /**
     * 等待的Activity
     */
    public String resumedActivityName = "";

    /**
     * Filled by initModules with each module the router resolves. It is null until then, which is
     * why each fan-out loop checks for null.
     */
    public List<LifecycleCallback> modules;

    public boolean allMallCodes = true;
    
    public boolean homeActivityStarted = false;

    // 设置app灰度上线信息
    public void setAppGreyInfos(List<AppGreyInfoModel> appGreyInfos) {
        this.appGreyInfos = appGreyInfos;
    }
    
    public void setAppHomeMallNos(List<String> appHomeMallNos) {
        this.appHomeMallNos = appHomeMallNos;
    }

    /**
     * 获取app灰度上线信息
     */
    public List<AppGreyInfoModel> getAppGreyInfos() {
        return appGreyInfos;
    }
    
    public List<String> getAppHomeMallNos() {
        return appHomeMallNos;
    }

    public void setAppHomeGreyInfos(List<AppGreyInfoModel> appHomeGreyInfos) {
        this.appHomeGreyInfos = appHomeGreyInfos;
    }

    public List<AppGreyInfoModel> getAppHomeGreyInfos() {
        return appHomeGreyInfos;
    }

    /**
     * Uploads statistics and then posts itself again after backgroundDelayMillis, 2 * 60 * 1000 =
     * 120000 ms, so it repeats every two minutes until onMixActivityStopped removes it.
     */
    public Runnable backgroundChecker = new Runnable() {
        @Override
        public void run() {
            DataStatisticsHelper.uploadDataAsync();
            handler.postDelayed(backgroundChecker, backgroundDelayMillis);
        }
    };

    /**
     * 获取H5
     */
    public H5JSModel getH5JsModel() {
        return h5JsModel;
    }

    /**
     * 设置H5
     */
    public void setH5JsModel(H5JSModel h5JsModel) {
        this.h5JsModel = h5JsModel;
    }

    /**
     * 设置纬度信息
     */
    public void setLatitude(double mLatitude) {
        this.latitude = mLatitude;
    }

    /**
     * 设置经度信息
     */
    public void setLongitude(double mLongitude) {
        this.longitude = mLongitude;
    }

    /**
     * 设置项目编码
     */
    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    /**
     * 获取项目编码
     */
    public String getThirdAppId() {
        return thirdAppId;
    }

    /**
     * 设置楼栋ID
     */
    public void setLocationBuildId(String mLocationBuildId) {
        this.locationBuildId = mLocationBuildId;
    }

    /**
     * 设置地图区域
     */
    public void setLocationArea(AreaModel mLocationAreaModel) {
        this.locationArea = mLocationAreaModel;
    }

    /**
     * 设置城市信息
     */
    public void setLocationCity(String mLocationCity) {
        this.locationCity = mLocationCity;
    }

    /**
     * 设置方位信息
     */
    public void setLocationDirection(String mLocationDirection) {
        this.locationDirection = mLocationDirection;
    }

    /**
     * 设置楼层信息
     */
    public void setLocationFloor(String mLocationFloor) {
        this.locationFloor = mLocationFloor;
    }

    /**
     * 获取楼层信息
     */
    public String getLocationFloor() {
        return locationFloor;
    }

    /**
     * 获取纬度信息
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 获取楼栋信息
     */
    public String getLocationBuildId() {
        return locationBuildId;
    }

    /**
     * 获取地理位置信息
     */
    public AreaModel getLocationArea() {
        return locationArea;
    }

    /**
     * 获取经度信息
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 获取城市信息
     */
    public String getLocationCity() {
        return locationCity;
    }

    /**
     * 获取方位信息
     */
    public String getLocationDirection() {
        return locationDirection;
    }

    /**
     * 设置首页是否已启动
     */
    public void setHomeActivityStarted(boolean homeActivityStarted) {
        this.homeActivityStarted = homeActivityStarted;
    }

    public boolean isHomeActivityStarted() {
        return homeActivityStarted;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because cleanAppDataOnUpgrade reads it through getApp().
        instance = this;

        // Creates the LocalPrefs singleton before cleanAppDataOnUpgrade reads and writes through
        // it.
        LocalPrefs.getInstance();

        cleanAppDataOnUpgrade();
        // Runs before initExtras, so subclass setup runs after the resource manager is set.
        initResourceManager();

        // Subclass hook; it runs before the image config and the router are set up, so code placed
        // there must not depend on either.
        initExtras();

        // 初始化图片框架
        ImageConfig.getInstance(instance).initImageConfig();

        // 路由初始化
        ARouter.newInstance().init(this);
        // Must follow the router init above, because initModules looks each module up through
        // ARouter.
        initModules();

        AppInitializer.getInstance().startInit();

        // Set last, so it becomes true only once every step above has returned without throwing.
        created = true;
    }

    /**
     * Builds a new list on each call. Every key of DataWareHouseUtils.modules is taken as a group
     * name and looked up through the router. A module that is found is cast to LifecycleCallback,
     * given onCreate, then kept. A null or empty map leaves the list empty, and names the router
     * cannot resolve are skipped.
     */
    public final void initModules() {
        modules = new ArrayList<>();
        Map modulesMap = DataWareHouseUtils.modules;
        if (modulesMap != null && modulesMap.size() > 0) {
            Set<Map.Entry> entries = modulesMap.entrySet();
            for (Map.Entry entry:
                 entries) {
                // Keys are cast to String, so the map must be keyed by group name; its values are
                // never read.
                String group = (String) entry.getKey();
                Object module = ARouter.newInstance().getModuleByName(group);
                if (module != null){
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) module;
                    lifecycleCallback.onCreate();
                    modules.add(lifecycleCallback);
                }
            }
        }
    }

    /**
     * 设置上层资源 manager
     */
    public final void initResourceManager() {
        setUpperResourceManager(new UpperResourceManagerImpl());
    }

    /**
     * warm up views
     */
    public final void warmUpViews() {
        // Runs on a CPU pool thread, not the caller's thread. It gives that thread a Looper and
        // lowers it to background priority. It then builds one CustomRecyclerView, inflates the
        // base layout once and logs the elapsed milliseconds.
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                long spaceTime = System.currentTimeMillis();
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                new CustomRecyclerView( getApp()); // 初始化recycle
                LayoutInflater.from(getApplicationContext()).inflate(com.cysalix.lib.R.layout.layout_base,null);
                LogUtil.e("lf time " + (System.currentTimeMillis() - spaceTime));
                Looper.loop();
            }
        });

    }

    /**
     * 子工程扩展的方法
     */
    public void initExtras() {

    }
    
    /**
     * Runs only when AppCleanUtils.isCleanEnabled() is true. The stored appCleanVersion, which
     * reads as 0 when absent, is compared with 1. A fresh install reads 0, writes 1 and clears all
     * BasePrefs, and a later launch reads 1 and skips the clean. The marker is written before the
     * clean.
     */
    public final void cleanAppDataOnUpgrade() {
        
        if (AppCleanUtils.isCleanEnabled()) {
            // 根据清理版本号清除本地残留数据
            int value = LocalPrefs.getInstance().getInt("appCleanVersion", 0);
            Log.e("BaseCommonLib", "cleanStrategy value=" + value);
            if (value != 1) {
                LocalPrefs.getInstance().putInt("appCleanVersion", 1);
                BasePrefs.cleanAll(BaseCommonLibApplication.getApp());
            }
        }
    }

    /**
     * @param level {@link android.content.ComponentCallbacks2} 中的内存级别
     */
    @Override
    public void onTrimMemory(int level) {
        // Modules get every trim level first. The image cache is cleared only for the three
        // RUNNING levels, so levels such as TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_COMPLETE reach
        // the modules alone.
        super.onTrimMemory(level);
        if (modules != null && modules.size()>0){
            for (LifecycleCallback module: modules) {
                module.onTrimMemory(level);
            }
        }
        LogUtil.e(" onTrimMemory ... level:" + level);
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                ImageLoader.newInstance(this).clearCache();
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.e(" onTrimMemory ... level:onLowMemory");
        // Here the image cache is cleared before the modules are told, the reverse of the order in
        // onTrimMemory.
        ImageLoader.newInstance(this).clearCache();
        if (modules != null && modules.size()>0){
            for (LifecycleCallback module: modules) {
                module.onLowMemory();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Modules get onDestroy here, but Android invokes onTerminate only in emulated processes,
        // so modules cannot count on this call on a device.
        if (modules != null && modules.size()>0){
            for (LifecycleCallback module: modules) {
                module.onDestroy();
            }
        }
    }

    @Override
    public void onMixActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onMixActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onMixActivityStarted(Activity activity) {
        super.onMixActivityStarted(activity);
        // A start that follows a stop of the home activity, or of the last foreground activity,
        // turns -1 into -2. foregroundState therefore never stays -1 past this point, and the
        // event below carries either -2 or 0.
        if (foregroundState == FOREGROUND_OFF_FLAG) {
            foregroundState = -2;
        }

        // 只有当前这一个前台activity时，说明app回到前台
        int count = currentActivityManager.getForegroundActivityCount();
        int actCount = count - 1;
        if (actCount <= 0) {
            // Each such start posts the checker again. Modules are sent onResume on this transition
            // and onPause on the opposite one in onMixActivityStopped.
            handler.postDelayed(backgroundChecker, backgroundDelayMillis);

            // Posted before the state is reset below, so listeners see -2 after a background stop
            // and 0 otherwise.
            EventBus.getDefault().post(new BackForegroundEvent(foregroundState));
            if (modules != null && modules.size()>0){
                for (LifecycleCallback module: modules) {
                    module.onResume();
                }
            }
        }


        // Checked on every start. When all alive activities are in the foreground and the state is
        // not 0 (here it can only be -2), this activity is recorded for onMixActivityResumed and
        // the state returns to 0.
        int foregroundActivityCount = currentActivityManager.getForegroundActivityCount();
        if (foregroundActivityCount == currentActivityManager.getCurAliveActivityCount() &&
                foregroundState != FOREGROUND_ON_FLAG) {

            // Activity does not override toString, so unless a subclass does, this is the class
            // name plus the hash code, which identifies this instance rather than its class.
            resumedActivityName = activity.toString();
            foregroundState = FOREGROUND_ON_FLAG;
        }
    }

    @Override
    public void onMixActivityPaused(Activity activity) {
        super.onMixActivityPaused(activity);
    }

    @Override
    public void onMixActivityStopped(Activity activity) {
        super.onMixActivityStopped(activity);
        // Stopping the home activity marks the app as background even while other activities are
        // still in the foreground.
        if (activity.getClass().toString().equalsIgnoreCase(homeActivityName)) {

            foregroundState = FOREGROUND_OFF_FLAG;
        }
        int foregroundActivityCount = currentActivityManager.getForegroundActivityCount();
        // Only when no foreground activity remains: the event carries -1, every pending
        // backgroundChecker post is removed, and modules get onPause.
        if (foregroundActivityCount <= 0) {
            foregroundState = FOREGROUND_OFF_FLAG;
            EventBus.getDefault().post(new BackForegroundEvent(foregroundState));
            handler.removeCallbacks(backgroundChecker);
            if (modules != null && modules.size()>0){
                for (LifecycleCallback module: modules) {
                    module.onPause();
                }
            }
        }
    }

    @Override
    public void onMixActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onMixActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onMixActivityResumed(Activity activity) {
        super.onMixActivityResumed(activity);
        // Handles the activity recorded in onMixActivityStarted once. When that same instance
        // resumes and is a BaseActivity, it and the BaseFragments held directly by its support
        // fragment manager are told to ignore upload time, and the name is cleared. A match that
        // is not a BaseActivity keeps the name, so the check repeats on its next resume.
        if (!TextUtils.isEmpty(resumedActivityName)) {
            if (activity.toString().equalsIgnoreCase(resumedActivityName)) {
                if (activity instanceof BaseActivity) {
                    BaseActivity mActivity = (BaseActivity) activity;
                    mActivity.setIgnoreUploadTime();

                    FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
                    // getFragments lists only fragments added to this manager, not child fragments
                    // nested inside them.
                    List<Fragment> fragments = fragmentManager.getFragments();
                    if (fragments != null) {
                        for (int i = 0; i < fragments.size(); i++) {
                            Fragment fragment = fragments.get(i);
                            if (fragment != null && fragment instanceof BaseFragment) {
                                BaseFragment baseFragment = (BaseFragment) fragment;
                                baseFragment.setIgnoreUploadTime();
                            }
                        }
                    }
                    // Set to null, which TextUtils.isEmpty treats like an empty string, so this
                    // block is skipped until onMixActivityStarted records another activity.
                    resumedActivityName = null;
                }
            }
        }
    }

    @Override
    public void onMixActivityDestroyed(Activity activity) {
        super.onMixActivityDestroyed(activity);

        // 首页销毁时重置前后台标识
        if (activity.getClass().toString().equalsIgnoreCase(homeActivityName)) {
            // Undoes the -1 set when the home activity stopped, so a later start no longer reports
            // -2 because of that stop.
            foregroundState = FOREGROUND_ON_FLAG;
        }
    }

    public boolean isAllMallCodes() {
        return allMallCodes;
    }

    public void setAllMallCodes(boolean newState) {
        allMallCodes = newState;
    }
}
