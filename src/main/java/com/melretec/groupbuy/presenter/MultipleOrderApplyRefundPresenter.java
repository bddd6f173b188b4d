/*
 * Builds the list of refund reasons from a string array resource and submits refund applications
 * for an order. loadRefundReasons must run before selectReason, since it creates the refundReasons
 * list that selectReason walks. Both apply methods post to the same path with a NoDataCallBack.
 * Either result reaches the view through showEmpty on success or showErrorMessage on failure.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MultipleRefundReasonView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultipleOrderApplyRefundPresenter extends BasePresenter<MultipleRefundReasonView> {

    /**
     * Null until loadRefundReasons fills it; each item keeps its own select flag.
     */
    public List<MultipleRefundReasonModel> refundReasons;

    public MultipleOrderApplyRefundPresenter(MultipleRefundReasonView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().showErrorMessage(errorMsg);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        // Success reaches the view as showEmpty, which is passed no reply data.
        getBaseView().showEmpty();
    }

    public void applyRefund(String orderNo, String refundReason, String otherReason, String num) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        if (!TextUtils.isEmpty(refundReason)) {
            params.put("reasonContent", refundReason);
        }
        if (!TextUtils.isEmpty(otherReason)) {
            // The otherReason argument is sent under the reasonType key, and reasonContent carries
            // the refundReason text.
            params.put("reasonType", otherReason);
        }
        params.put("num", num);
        this.createApi(MultiplePurchaseRestful.class).applyRefund(getProtocolParams("v1/coupon/goods/order/applyRefund", params)).enqueue(new NoDataCallBack<>(this));
    }

    /**
     * Unlike applyRefund, this sends every field even when it is empty, and adds orderSubNo.
     */
    public void applyRefundWithSubOrder(String orderNo, String refundReason, String otherReason,
                                        String num, String orderSubNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("reasonContent", refundReason);
        params.put("reasonType", otherReason);
        params.put("num", num);
        params.put("orderSubNo", orderSubNo);
        this.createApi(MultiplePurchaseRestful.class).applyRefund(getProtocolParams("v1/coupon/goods/order/applyRefund", params)).enqueue(new NoDataCallBack<>(this));
    }

    /**
     * Marks only the item at pos as selected, clears the rest, then shows that item. A pos outside
     * 0 to size minus one clears every flag and passes null to the view.
     */
    public synchronized void selectReason(int pos) {
        MultipleRefundReasonModel refundReasonModel = null;
        for (int i = 0; i < refundReasons.size(); i++) {
            MultipleRefundReasonModel model = refundReasons.get(i);
            if (pos == i) {
                model.setSelect(true);
                refundReasonModel = model;
            } else {
                model.setSelect(false);
            }
        }
        getBaseView().showRefundReason(refundReasonModel);
    }

    public void loadRefundReasons() {
        // Each call replaces the list, so earlier selections are dropped.
        refundReasons = new ArrayList<>();
        String[] otherReasons = ResourceUtils.getStringArray(BaseCommonLibApplication.getInstance().getBaseContext(), R.array.refund_reason);
        for (int i = 0; i < otherReasons.length; i++) {
            String reasonStr = otherReasons[i];
            MultipleRefundReasonModel model = new MultipleRefundReasonModel();
            model.setReasonContent(reasonStr);
            // Reason types are 1-based positions in the array: the third string gets type "3",
            // which matches selectReason's position 2.
            model.setReasonType(String.valueOf(i + 1));
            refundReasons.add(model);
        }
        getBaseView().loadDataComplete(refundReasons);
    }
}
