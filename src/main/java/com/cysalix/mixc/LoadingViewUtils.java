/*
 * Holds one static method that takes a reload delegate and does nothing with it.
 */
package com.cysalix.mixc;

import com.cysalix.lib.view.loadingview.LoadingView;

public final class LoadingViewUtils {

    /**
     * 空实现
     *
     * @param reloadDataDelegate 刷新代理
     */
    public static void setReloadDelegate(LoadingView.IReloadDataDelegate reloadDataDelegate) {}
}
