/*
 * Paged list view contract that fixes IListView's result type to BaseRestfulListResultData of the
 * item type and redeclares its load-more, completion, empty, failure and full-result callbacks.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

import java.util.List;

/**
 * 带分页的列表视图
 */
public interface PagedListView2<T> extends IListView<T, BaseRestfulListResultData<T>> {

    @Override
    void setLoadMoreEnable(boolean isEnable);

    @Override
    void loadDataComplete(List<T> dataList);

    @Override
    void loadDataEmpty();

    @Override
    void loadDataFail(String errorMessage);

    @Override
	void onGetFullListData(BaseRestfulListResultData<T> resultData);

}
