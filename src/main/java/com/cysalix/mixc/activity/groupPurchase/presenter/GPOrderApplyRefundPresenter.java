/*
 * Drives the refund-request screen. loadData builds the selectable reasons from a string array
 * resource, and initIsSelect keeps at most one of them selected. applyRefund posts the order
 * number, reason text and reason type. Each reason's type is its one-based position in the array,
 * which ties a list entry to the reasonType sent. The reply is passed to the IOrderApplyRefundView
 * through onSuccess or onFail.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.view.IOrderApplyRefundView;
import com.cysalix.mixc.model.GPRefundReasonModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyOrderRestful;
import com.cysalix.mixc.restful.resultdata.RefundInfoResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 申请退款
 * 
 */
public class GPOrderApplyRefundPresenter extends BasePresenter<IOrderApplyRefundView>{
    /**
     * Null until loadData runs; initIsSelect reads it, so loadData must be called first.
     */
    private List<GPRefundReasonModel> reasonModels;

    public GPOrderApplyRefundPresenter(IOrderApplyRefundView baseView) {
        super(baseView);
    }
    
    /** 申请退款
     * 
     * @param orderNo 退款的订单号
     * @param reasonContent 退款原因
     * @param resasonType 原因类型
     */
    public void applyRefund(String orderNo, String reasonContent, String resasonType) {
        // The values go in as given; resasonType is sent under the key reasonType.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderNo", orderNo);
        hashMap.put("reasonContent", reasonContent);
        hashMap.put("reasonType", resasonType);
        
        Call<ResultData<RefundInfoResultData>> call = createApiInterface(GroupBuyOrderRestful.class)
                .applyRefund(RequestParamsUtils.getRestfulBaseOption("v1/order/applyRefund", hashMap));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast assumes the response is the RefundInfoResultData that applyRefund asked for.
        RefundInfoResultData resultData = (RefundInfoResultData) baseResultData;
        getBaseView().applyRefundSuccess(resultData);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().applyRefundFail(errorMsg);
    }

    /** 加载原因数据 */
    public void loadData() {
        // Each call replaces the list, so any earlier selection state is dropped.
        reasonModels = new ArrayList<GPRefundReasonModel>();
        String[] refundReason = ResourceUtils.getStringArray(MixcApplication.getInstance().getBaseContext(),
                R.array.refund_reason);
        for (int i = 0; i < refundReason.length; i++) {
            String str = refundReason[i];
            GPRefundReasonModel model = new GPRefundReasonModel();
            model.setReasonContent(str);
            // Types start at 1: the first string in refund_reason gets "1", the third gets "3".
            model.setReasonType(String.valueOf(i + 1));
            reasonModels.add(model);
        }
        ((IOrderApplyRefundView) getBaseView()).loadDataComplete(reasonModels);
    }

    /** 切换所选原因的选中状态，其余原因取消选中 */
    public void initIsSelect(int position) {
        GPRefundReasonModel model = null;
        for (int i = 0; i < reasonModels.size(); i++) {
            model = reasonModels.get(i);
            // Tapping an unselected entry selects it. Tapping the entry already selected falls to
            // the else branch and clears it, so a second tap on position 1 leaves nothing
            // selected. Every other entry is cleared either way. position must lie within the
            // list.
            if (position == i && !model.isSelect()) {
                model.setSelect(true);
                model.setReasonType((position + 1) + "");
            } else {
                model.setSelect(false);
            }
        }
        // The view receives the tapped entry.
        getBaseView().setSelectReasonMondel(reasonModels.get(position));
    }
}
