/*
 * Presenter base for lists whose result type is BaseRestfulListResultData and whose view is
 * PagedListView2, leaving subclasses only createRequest.
 */
package com.melretec.basecommonlib.baserv;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;

public abstract class SimpleRvPresenter<M> extends BaseRvPresenter<M, BaseRestfulListResultData<M>, PagedListView2<M>> {
    public SimpleRvPresenter(PagedListView2<M> baseView) {
        super(baseView);
    }

}
