/*
 * Supplies pages of the user's rental orders and cancels single orders. createRequest builds each
 * page's call from the mall number and the page number and keeps it in the inherited request
 * field, so onDetach can cancel it. Cancelling goes through a separate order presenter. On success
 * it shows a toast and asks the list view to reload, so the changed order appears. On failure it
 * shows a toast with the server's error text.
 */
package com.cysalix.mixc.rental.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalApiPaths;
import com.cysalix.mixc.RentalMyOrderListContract;
import com.cysalix.mixc.RentalOrderPresenter;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.cysalix.mixc.rental.model.OrderCancelSuccessModel;
import com.cysalix.mixc.rental.model.RentalMyOrderListItemModel;
import com.cysalix.mixc.rental.restful.RentalRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;

public class RentalMyOrderListPresenter extends BaseRvPresenter<RentalMyOrderListItemModel, BaseRestfulListResultData<RentalMyOrderListItemModel>, PagedListView2<RentalMyOrderListItemModel>> {

    public RentalMyOrderListContract.RentalMyOrderListView listView;
    /**
     * Cancel calls go through this separate presenter. onDetach never cancels them, so a cancel
     * callback can still run after detach.
     */
    public RentalOrderPresenter cancelRequest = new RentalOrderPresenter();

    public RentalMyOrderListPresenter(PagedListView2<RentalMyOrderListItemModel> pagedListView, RentalMyOrderListContract.RentalMyOrderListView listView) {
        super(pagedListView);
        this.listView = listView;
    }

    @Override
    public void onDetach() {
        // Cancelling and clearing the stored page call keeps a late response from reaching a
        // detached list. Only the latest page call is held, because createRequest overwrites the
        // field each time.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<RentalMyOrderListItemModel>>> createRequest(int page, Object... tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallNo", BasePresenter.getMallNo());
        params.put("pageNum", String.valueOf(page));
        // The call is both stored and returned: storing it lets onDetach cancel it later, and
        // returning it lets the caller execute it.
        request = createApi(RentalRestful.class).fetchOrderList(getProtocolParams("v1/rental/order/list", params));
        return request;
    }

    public void cancelOrder(String orderNo) {
        cancelRequest.cancelOrder(orderNo, RentalApiPaths.startPage, new LoadCallback<OrderCancelSuccessModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int responseCode, String error) {
                ToastUtils.toast(BaseLibApplication.getInstance(), "取消失败，原因是：" + error);
            }

            @Override
            public void loadDataSuccess(OrderCancelSuccessModel obj) {
                ToastUtils.toast(BaseLibApplication.getInstance(), "取消成功");
                // listView may be null. The reload only happens when a view is attached, and the
                // toast is shown either way.
                if (listView != null) {
                    listView.onListRefresh();
                }
            }
        });
    }
}
