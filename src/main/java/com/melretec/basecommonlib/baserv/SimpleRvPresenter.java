package com.melretec.basecommonlib.baserv;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView;

/**
 * Presenter for views that need only PagedListView and plain list results.
 */
public abstract class SimpleRvPresenter<M> extends BaseRvPresenter<M, BaseRestfulListResultData<M>, PagedListView<M>> {
    public SimpleRvPresenter(PagedListView<M> baseView) {
        super(baseView);
    }

}
