/*
 * Binds RvActivity's result type to BaseRestfulListResultData of the item type and adds
 * PagedListView2, so subclasses give only item, adapter and presenter types.
 */
package com.melretec.basecommonlib.baserv;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;

public abstract class BaseRvActivity<M, A extends BaseRecyclerViewAdapter<M>, P extends BaseRvPresenter> extends RvActivity<M, BaseRestfulListResultData<M>, A, P> implements PagedListView2<M> {
}
