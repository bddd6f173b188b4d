package com.cysalix.mixc;

/**
 * 单个界面数据源
 */
public interface PageDataSource2 {
    /**
     * 获取界面标题
     * @return 界面标题
     */
    String getTitle();

    /**
     * 获取该界面的数据总量
     * @return 数据总量
     */
    int getCount();

    /**
     * 注册界面数据源回调监听
     * @param listener 界面数据源回调监听
     */
    void addListener(PageItemCallback listener);
}
