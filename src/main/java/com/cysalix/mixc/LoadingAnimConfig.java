package com.cysalix.mixc;

import android.content.Context;

/**
 * 加载动画配置。The new loading animation is opt-in: pages that want it override
 * useNewLoadingAnim() and return true, so the shared default is the old animation.
 */
public final class LoadingAnimConfig {

    private LoadingAnimConfig() {
    }

    public static boolean isNewLoadingAnimEnabled(Context context) {
        return false;
    }
}
