/*
 * Screen-side callbacks that a module page is driven through: loading indicator, cart count,
 * module content, and switching between error, empty and content states. It also inherits the
 * shop-selection callbacks.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.ModuleModel;

public interface ModuleView extends ShopSelectionCallback {

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 显示购物车数量
     */
    void showCount(int carCount);


    /**
     * 更新Module
     *
     * @param moduleControlModels 模块
     */
    void showModule(ModuleModel moduleControlModels);

    /**
     * 显示错误页
     */
    void showError();

    /**
     * 显示空页
     */
    void showEmpty();

    /**
     * 显示内容
     */
    void showContent();

}
