/*
 * Gives each LifecycleCallback method an empty body, so a subclass overrides only the callbacks it
 * needs and inherits no-ops for the rest.
 */
package com.cysalix.mixc;

/**
 * 启动时无需初始化的模块：生命周期回调都不做事。UserModule、CommentModule、EcoModule、MixcFlutterModule 继承它。
 */
public abstract class IdleModule implements LifecycleCallback {
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
