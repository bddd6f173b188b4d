/*
 * Fetches pages of the user's group-purchase orders, optionally filtered by type, and feeds them
 * to a list view. getOrderList posts the filter and page number. onSuccess casts the reply to a
 * list of GPOrderModel and passes its paging to setPageInfo. It then shows the items or the empty
 * state and turns load-more on or off. Failures and empty replies go to the view's matching calls.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyOrderRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 我的拼购订单列表
 * 
 */
public class GPOrdersPresenter extends BasePresenter<IBaseListView<GPOrderModel>>{
    /** 待付款 */
    public static final int TYPE_WAIT_PAY = 1;
    /** 待使用 */
    public static final int TYPE_WAIT_CONSUME = 2;
    /** 退款 */
    public static final int TYPE_REFUNED = 3;

    public GPOrdersPresenter(IBaseListView<GPOrderModel> baseView) {
        super(baseView);
    }
    
    /** 获取某一类型订单列表
     * 
     * @param orderType -订单类型（0代表全部，1-待付款，2-待消费，3-退款/售后）
     * @param pageNum -分页参数，第几页
     */
    public void getOrderList(int orderType, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // orderType 0, or any value below 1, leaves the key out, which per the doc above means all
        // orders; TYPE_REFUNED sends orderType="3".
        if (orderType > 0) {
            params.put("orderType", String.valueOf(orderType));
        }
        params.put("pageNum", String.valueOf(pageNum));
        Call<ResultData<BaseRestfulListResultData<GPOrderModel>>> call = createApiInterface(GroupBuyOrderRestful.class)
                .getOrderList(RequestParamsUtils.getRestfulBaseOption("v1/order/list", params));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<GPOrderModel> resultData = (BaseRestfulListResultData<GPOrderModel>) baseResultData;
        // Paging from this response is handed over before the page check below reads getPageNum
        // and getPages.
        setPageInfo(resultData);
        List<GPOrderModel> orderLists = resultData.getList();
        
        // A null list counts as empty, and the load-more check still runs afterwards.
        if (orderLists == null || orderLists.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(orderLists);
        }
        // Load more stays on only while the current page is below the page count: page 2 of 3
        // enables it, page 3 of 3 disables it.
        if(getPageNum() >= getPages()){
            getBaseView().setLoadMoreEnable(false);
        }else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }
    
}
