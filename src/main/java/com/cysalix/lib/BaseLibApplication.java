/*
 * Makes the Application object available as a process-wide singleton, tracks the current activity
 * and keeps app-wide settings such as build type, mini-program type and an upper resource manager.
 * onCreate stores the instance and registers a CurrentActivityManager for activity lifecycle
 * events, with this object set as its callback. setServiceTimestamp records a server time, and
 * updateTimeStamp turns it into an offset from the device clock that getCurServiceTime adds back.
 * getBaseParams merges the resource manager's common request parameters with the parameters a
 * caller passes in.
 */
package com.cysalix.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.cysalix.lib.manager.IUpperResourceManager;
import com.cysalix.lib.utils.CurrentActivityManager;

import java.util.HashMap;
import java.util.Map;

public class BaseLibApplication extends Application implements CurrentActivityManager.CurrentActivityManagerLifecycleCallbacks {

    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static BaseLibApplication instance;
    protected CurrentActivityManager currentActivityManager = new CurrentActivityManager();
    protected IUpperResourceManager upperResourceManager;
    private String mBuildType = "";
    private long mServiceTimeStamp;
    private long mStamp;
    private int mMiniProgramType = 0;
    public boolean isAppColdStart = false;
    public static boolean IS_DEBUG = false;

    public static BaseLibApplication getInstance() {
        return instance;
    }

    public String getBuildType() {
        return mBuildType;
    }

    public long getCurServiceTime() {
        // Example: if the server was 1000 ms ahead when setServiceTimestamp ran, the stamp is 1000
        // and this returns device time plus 1000. Before any server time is set, the stamp is 0
        // and this returns plain device time.
        return System.currentTimeMillis() + getStamp();
    }

    public Activity getCurrentActivity() {
        return currentActivityManager.getCurrentActivity();
    }

    public CurrentActivityManager getCurrentActivityManager() {
        return currentActivityManager;
    }

    public int getMiniProgramType() {
        return mMiniProgramType;
    }

    public long getServiceTimeStamp() {
        return mServiceTimeStamp;
    }

    public long getStamp() {
        return mStamp;
    }

    public IUpperResourceManager getUpperResourceManager() {
        return upperResourceManager;
    }

    /**
     * 公共请求参数加上给定的参数（给定的参数覆盖同名的公共参数）
     */
    public Map<String, String> getBaseParams(Map<String, String> params) {
        // A new map is built on each call. Common parameters go in first and caller parameters
        // second, so the caller's value wins on a duplicate key. A null source is skipped, and if
        // both are null the result is an empty map.
        Map<String, String> baseParams = new HashMap<>();
        Map<String, String> commonParams = upperResourceManager == null ? null : upperResourceManager.getBaseParams();
        if (commonParams != null) {
            baseParams.putAll(commonParams);
        }
        if (params != null) {
            baseParams.putAll(params);
        }
        return baseParams;
    }

    public boolean isEnvironment() {
        return "environment".equals(mBuildType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isAppColdStart = true;
        // The manager gets this object as its callback and is then registered with the framework.
        // The onMix* hooks below are empty here and can be overridden by subclasses.
        currentActivityManager.setCallback(this);
        registerActivityLifecycleCallbacks(currentActivityManager);
    }

    @Override
    public void onMixActivityCreated(Activity activity, Bundle SavedInstanceState) {

    }

    @Override
    public void onMixActivityStarted(Activity activity) {

    }

    @Override
    public void onMixActivityResumed(Activity activity) {

    }

    @Override
    public void onMixActivityPaused(Activity activity) {

    }

    @Override
    public void onMixActivityStopped(Activity activity) {

    }

    @Override
    public void onMixActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onMixActivityDestroyed(Activity activity) {

    }

    public void setBuildType(String buildType) {
        this.mBuildType = buildType;
    }

    public void setCurrentActivityManager(CurrentActivityManager currentActivityManager) {
        this.currentActivityManager = currentActivityManager;
    }

    public void setMiniProgramType(int mMiniProgramType) {
        this.mMiniProgramType = mMiniProgramType;
    }

    public void setServiceTimestamp(long timestamp) {
        mServiceTimeStamp = timestamp;
        updateTimeStamp();
    }

    public void setUpperResourceManager(IUpperResourceManager upperResourceManager) {
        this.upperResourceManager = upperResourceManager;
    }

    public void updateTimeStamp() {
        // The offset is measured against the device clock at the moment of the call. Example: a
        // server time of 10000 with a device time of 9000 gives a stamp of 1000.
        mStamp = getServiceTimeStamp() - System.currentTimeMillis();
        Log.e("mStamp", "stamp:" + mStamp + "  s:" + getServiceTimeStamp());
    }
}
