/*
 * Lists the refunds of one order and cancels the ones the user picks. The list is requested
 * through createRequest, which forwards the order number to requestRefundList. Each reply is
 * routed by request id: REQUEST_LOAD_REFUNDS feeds loadDataComplete or loadDataEmpty, and anything
 * else counts as a cancel result. Selection lives in the public selectedRefunds list, which
 * toggleSelection changes and hasSelection and joinRefundIds read, so cancelRefunds sends whatever
 * is selected at the moment it is called.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MultipleGoodsRefundView;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;
import com.melretec.groupbuy.restful.resultdata.MultipleRefundModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleGoodsRefundOrdersPresenter extends BaseRvPresenter<MultipleRefundModel, BaseRestfulListResultData<MultipleRefundModel>, MultipleGoodsRefundView> {

    public static final int REQUEST_LOAD_REFUNDS = 1;
    public static final int REQUEST_CANCEL_REFUND = 2;
    /**
     * Holds the refunds currently picked; toggleSelection relies on the models' equals for
     * contains and remove.
     */
    public List<MultipleRefundModel> selectedRefunds = new ArrayList<>();

    public MultipleGoodsRefundOrdersPresenter(MultipleGoodsRefundView view) {
        super(view);
    }

    public final void requestRefundList(Map<String, String> params) {
        this.createApi(MultiplePurchaseRestful.class).getRefundList(ApiRequestParams.buildSignedStringParams("v1/coupon/goods/order/refund/list", params)).enqueue(new ListDataCallBack<>(REQUEST_LOAD_REFUNDS, this));
    }

    /**
     * Joins refund ids in selection order with "|" between them and none at the end. Ids 7, 8 and
     * 9 give "7|8|9", and an empty selection gives an empty string.
     */
    public final String joinRefundIds() {
        StringBuffer buffer = new StringBuffer();
        int count = selectedRefunds.size();
        for (int i = 0; i < count; i++) {
            buffer.append(selectedRefunds.get(i).getRefundId());
            if (i != count - 1) {
                buffer.append("|");
            }
        }

        return buffer.toString();
    }

    public void cancelRefunds(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("refundIds", joinRefundIds());

        this.createApi(MultiplePurchaseRestful.class).cancelRefund(getProtocolParams("v1/order/cancelRefund", params)).enqueue(new NoDataCallBack<>(REQUEST_CANCEL_REFUND, this));
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // The base handling runs first, then the view is told which of the two requests failed.
        super.onFail(requestId, errorType, errorCode, errorMsg);
        if (requestId == REQUEST_CANCEL_REFUND) {
            getBaseView().onCancelRefundFail(errorMsg);
            if (errorCode == 10002) {
                getBaseView().onReload();
            }
        } else {
            getBaseView().loadDataFail(errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        BaseRestfulListResultData<MultipleRefundModel> refundResultData;

        if (requestId == REQUEST_LOAD_REFUNDS) {
            refundResultData = (BaseRestfulListResultData<MultipleRefundModel>) resultData;
            // The list request carries no page number, so the page number is reset to 1 after each
            // load.
            setPageNum(1);

            if (refundResultData.getList() == null || refundResultData.getList().size() <= 0) {
                getBaseView().loadDataEmpty();
            } else {
                getBaseView().loadDataComplete(refundResultData.getList());
            }
        } else {
            getBaseView().onCancelRefundSuccess();
        }
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<MultipleRefundModel>>> createRequest(int action, Object... params) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("orderNo", String.valueOf(params[0]));
        requestRefundList(queryParams);
        return null;
    }

    public void toggleSelection(MultipleRefundModel refundModel) {
        if (selectedRefunds.contains(refundModel)) {
            selectedRefunds.remove(refundModel);
        } else {
            selectedRefunds.add(refundModel);
        }
    }

    public boolean hasSelection() {
        return selectedRefunds.size() > 0;
    }
}
