/*
 * Supplies the request for one page of customer evaluations to a paged-list base presenter, which
 * owns the view and handles the results.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.park.model.EvaluateModel;
import com.melretec.park.restful.ParkServiceRestful;

import java.util.HashMap;

public class EvaluateListPresenter extends BaseRvPresenter<EvaluateModel, BaseRestfulListResultData<EvaluateModel>, PagedListView2<EvaluateModel>> {

    public EvaluateListPresenter(PagedListView2<EvaluateModel> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<EvaluateModel>>> createRequest(int pageNum, Object... objects) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        ParkServiceRestful restful = createApi(ParkServiceRestful.class);
        return restful.getEvaluateList(getProtocolParams("v1/parking/customerEvaluate", params));
    }
}
