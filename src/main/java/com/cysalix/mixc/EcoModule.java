package com.cysalix.mixc;

import com.melretec.router.annotation.annotation.Module;

/**
 * "eco" 模块的生命周期入口，由 BaseCommonLibApplication.initModules 在启动时创建；本模块启动时无需初始化。
 */
@Module(name = "eco")
public class EcoModule implements LifecycleCallback {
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
