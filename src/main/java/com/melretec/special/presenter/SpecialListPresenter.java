/*
 * Supplies the special-topic list request for the paged-list base presenter, which passes in the
 * page number to fetch. The most recent call is kept so that onDetach can cancel it.
 */
package com.melretec.special.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.restful.SpecialRestful;

import java.util.HashMap;

public class SpecialListPresenter extends BaseRvPresenter<SpecialModel, BaseRestfulListResultData<SpecialModel>, PagedListView2<SpecialModel>> {

    public Call<ResultData<BaseRestfulListResultData<SpecialModel>>> listCall;

    public SpecialListPresenter(PagedListView2 pagedListView) {
        super(pagedListView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<SpecialModel>>> createRequest(int page, Object... params) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNum", String.valueOf(page));
        // Each request overwrites listCall, so only the latest page call is tracked.
        listCall = createApi(SpecialRestful.class).getSpecialList(getProtocolParams("v3/special/list3", requestParams));
        return listCall;
    }

    @Override
    public void onDetach() {
        // Does nothing if no page was ever requested.
        if (listCall != null)
            listCall.cancel();
    }
}
