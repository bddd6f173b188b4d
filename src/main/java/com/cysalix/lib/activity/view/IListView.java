package com.cysalix.lib.activity.view;

import java.util.List;

/**
 * 分页列表页面接口
 *
 * @param <M> 列表项类型
 * @param <D> 整页返回数据类型
 */
public interface IListView<M, D> extends IBaseView {

    /**
     * 是否还能加载更多
     */
    void setLoadMoreEnable(boolean enable);

    /**
     * 本页数据加载完成
     */
    void loadDataComplete(List<M> list);

    /**
     * 没有数据
     */
    void loadDataEmpty();

    /**
     * 本页完整的返回数据，在 loadDataComplete 之前交给页面
     */
    void onGetFullListData(D fullListData);
}
