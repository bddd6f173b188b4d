/*
 * View contract for screens that show and hide a loading indicator, report load errors and show
 * short toast messages.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface ShowLoadingView extends IBaseView {

    /**
     * 显示加载错误
     */
    void showError(String errorMessage);

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 吐司提示
     * @param msg 提示文字
     */
    void showToast(String msg);

}
