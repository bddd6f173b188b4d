/*
 * Tracks the current activity and two counters from Application activity lifecycle callbacks, and
 * forwards every callback unchanged to the single callback set through setCallback. Nothing
 * arrives until an instance is registered with the Application. The current page is set on create
 * and on resume, and cleared when that same page is destroyed. Both counters stop at zero when
 * decremented, so a stop or destroy without a matching start or create leaves them at 0.
 */
package com.cysalix.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前页面与前后台状态，并把 Activity 生命周期转给 setCallback 设置的回调。
 * The counters change before the callback runs, so a callback in onMixActivityStarted already
 * counts the starting activity, and one in onMixActivityStopped no longer counts the stopping one.
 */
public class CurrentActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Activity 生命周期回调
     */
    public interface CurrentActivityManagerLifecycleCallbacks {
        void onMixActivityCreated(Activity activity, Bundle savedInstanceState);

        void onMixActivityStarted(Activity activity);

        void onMixActivityResumed(Activity activity);

        void onMixActivityPaused(Activity activity);

        void onMixActivityStopped(Activity activity);

        void onMixActivitySaveInstanceState(Activity activity, Bundle outState);

        void onMixActivityDestroyed(Activity activity);
    }

    /** Held weakly so a finished page can be collected. */
    private WeakReference<Activity> mCurrentActivity;
    /**
     * setCallback replaces any earlier callback, and null turns forwarding off.
     */
    private CurrentActivityManagerLifecycleCallbacks mCallback;
    /** 处于 started 状态的页面数 */
    private int mForegroundActivityCount = 0;
    /** 已创建且未销毁的页面数 */
    private int mCurAliveActivityCount = 0;

    public void setCallback(CurrentActivityManagerLifecycleCallbacks callback) {
        this.mCallback = callback;
    }

    /**
     * 当前页面，没有时返回 null
     */
    public Activity getCurrentActivity() {
        // Null before any activity is created, after the current page is destroyed, and after its
        // referent has been garbage-collected.
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    /**
     * 是否有页面在前台
     */
    public boolean isAppInFront() {
        // Because started pages are counted rather than resumed ones, a page covered by a
        // transparent activity still counts as foreground.
        return mForegroundActivityCount > 0;
    }

    public int getForegroundActivityCount() {
        return mForegroundActivityCount;
    }

    public int getCurAliveActivityCount() {
        return mCurAliveActivityCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counted on create, so stopped pages still in the stack remain in
        // getCurAliveActivityCount.
        mCurAliveActivityCount++;
        // Set on create as well as on resume, so a new page is current before its first resume.
        mCurrentActivity = new WeakReference<>(activity);
        if (mCallback != null) {
            mCallback.onMixActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When the app switches pages, the new page's onStart runs before the old page's onStop,
        // so the count goes 1, 2, 1 and never drops to 0 inside the app.
        mForegroundActivityCount++;
        if (mCallback != null) {
            mCallback.onMixActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume makes a page current again when the user returns to an earlier page, which is not
        // recreated.
        mCurrentActivity = new WeakReference<>(activity);
        if (mCallback != null) {
            mCallback.onMixActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause changes no state and is only forwarded.
        if (mCallback != null) {
            mCallback.onMixActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The clamp keeps the count at 0 when this manager was registered after an activity had
        // already started, so that activity's stop has no matching start.
        if (mForegroundActivityCount > 0) {
            mForegroundActivityCount--;
        }
        if (mCallback != null) {
            mCallback.onMixActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (mCallback != null) {
            mCallback.onMixActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Same clamp as in onActivityStopped, for an activity created before registration.
        if (mCurAliveActivityCount > 0) {
            mCurAliveActivityCount--;
        }
        // The destroyed page stops being current; an earlier page becomes current again when it
        // resumes.
        if (getCurrentActivity() == activity) {
            // The comparison is by identity; if the referent was already collected,
            // getCurrentActivity is null, it does not match, and the stale reference is left in
            // place.
            mCurrentActivity = null;
        }
        if (mCallback != null) {
            mCallback.onMixActivityDestroyed(activity);
        }
    }
}
