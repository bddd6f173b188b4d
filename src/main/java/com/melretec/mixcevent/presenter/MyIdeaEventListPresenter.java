/*
 * Supplies the request for each page of the user's idea-event orders, while BaseRvPresenter
 * handles list paging and results.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.mixcevent.restful.IdeaClassRestful;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

import java.util.HashMap;

public class MyIdeaEventListPresenter extends BaseRvPresenter<CreativeEventModel, BaseRestfulListResultData<CreativeEventModel>, PagedListView2<CreativeEventModel>> {

    /**
     * Fixed at construction and sent with every page request.
     */
    public int orderType;

    public MyIdeaEventListPresenter(PagedListView2<CreativeEventModel> view, int orderType) {
        super(view);
        this.orderType = orderType;
    }


    /**
     * Builds the request for the given page number with the stored order type; the extra arguments
     * are ignored and no page size is sent.
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<CreativeEventModel>>> createRequest(int morePage, Object... objs) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("pageNum", String.valueOf(morePage));
        baseMap.put("orderType", String.valueOf(orderType));
        IdeaClassRestful api = createApi(IdeaClassRestful.class);
        return api.getIdeaEventList(getProtocolParams("v1/event/idea/order/list", baseMap));
    }

}
