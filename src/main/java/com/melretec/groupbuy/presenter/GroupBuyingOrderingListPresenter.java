/*
 * Loads the list of open groups for one group-buy and reports empty, filled or failed results to
 * the view. At most one request is tracked in pendingRequest. Each new load cancels the previous
 * one through onDetach, which also cancels it when the presenter is detached.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.GroupBuyingOrderListView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;
import com.melretec.groupbuy.restful.GroupBuyingRestful;

import java.util.HashMap;
import java.util.List;

public class GroupBuyingOrderingListPresenter extends BasePresenter<GroupBuyingOrderListView> {

    /**
     * Holds the last enqueued call so it can be cancelled; it is not cleared after completion.
     */
    public Call<ListResultData<GroupBuyingOrderingModel>>pendingRequest;

    public GroupBuyingOrderingListPresenter(GroupBuyingOrderListView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int code, String error) {
        getBaseView().loadDataFail(error);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData model) {
        BaseRestfulListResultData<GroupBuyingOrderingModel> listModel = (BaseRestfulListResultData<GroupBuyingOrderingModel>) model;
        //分页没有加载到数据
        List<GroupBuyingOrderingModel> list = listModel.getList();
        // A null or empty page is reported as empty rather than as a completed load with no rows.
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(list);
        }
    }

    @Override
    public void onDetach() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    public void loadOrderingList(String gbId) {
        // Cancels any earlier call so its result cannot reach the view after this newer load.
        onDetach();
        GroupBuyingRestful restful = createApi(GroupBuyingRestful.class);
        // gbId fills the request path, and the protocol params carry an empty map.
        pendingRequest = restful.getGroupBuyingOrderingList(gbId, getProtocolParams("v1/coupon/groupbuying/group/{gbId}", new HashMap<>()));
        pendingRequest.enqueue(new ListDataCallBack<>(GroupBuyingOrderingListPresenter.this));
    }

}
