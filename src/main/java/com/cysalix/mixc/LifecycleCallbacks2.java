package com.cysalix.mixc;

/**
 * 生命周期回调接口
 */
public interface LifecycleCallbacks2 {
    /**
     * 启动
     */
    void onStart();

    /**
     * 停止
     */
    void onStop();

    /**
     * 销毁
     */
    void onDestroy();
}
