package com.cysalix.mixc;

import com.melretec.router.annotation.annotation.Module;

/**
 * "mixcFlutter" 模块的生命周期入口，由 BaseCommonLibApplication.initModules 在启动时创建；本模块启动时无需初始化。
 */
@Module(name = "mixcFlutter")
public class MixcFlutterModule implements LifecycleCallback {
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
