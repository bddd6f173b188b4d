package com.cysalix.lib.activity.view;

/**
 * MVP 页面接口的基类，presenter 通过它把数据或失败信息交给页面。
 * Both methods do nothing unless the page overrides them.
 */
public interface IBaseView {

    /**
     * 数据加载成功
     */
    default void loadDataSuccess(Object data) {
    }

    /**
     * 数据加载失败
     */
    default void loadDataFail(String msg) {
    }
}
