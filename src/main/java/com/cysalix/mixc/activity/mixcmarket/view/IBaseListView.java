/*
 * Lists that load in pages report through this view: a failure with a message, a non-empty page of
 * items or an empty result, and load-more can be switched on or off.
 */
package com.cysalix.mixc.activity.mixcmarket.view;

import com.cysalix.lib.activity.view.IBaseView;

import java.util.List;

public interface IBaseListView<T> extends IBaseView {

    void loadDataFail(String msg);

    void loadDataComplete(List<T> list);

    void loadDataEmpty();

    void setLoadMoreEnable(boolean b);
}
