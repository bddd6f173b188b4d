/*
 * Submits a refund application for an idea event order and manages the selectable list of refund
 * reasons. buildReasonList fills reasonList from a string array resource, numbering the reason
 * types from 1. selectReason then marks one entry as selected. requestRefund sends the coupon
 * number, reason text and reason type. Success hands the result to the view as refund info, and
 * failure shows the message as a toast.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.IdeaEventApplyRefundView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventReasonModel;
import com.melretec.mixcevent.model.IdeaEventRefundInfoModel;
import com.melretec.mixcevent.restful.IdeaClassRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IdeaEventApplyRefundPresenter extends BasePresenter<IdeaEventApplyRefundView> {
    /**
     * Null until buildReasonList runs, so calling selectReason first throws NullPointerException.
     */
    public ArrayList<IdeaEventReasonModel> reasonList;

    public IdeaEventApplyRefundPresenter(IdeaEventApplyRefundView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
        getBaseView().showToastMessage(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        // The cast assumes the refund response body is IdeaEventRefundInfoModel.
        getBaseView().onRefundSuccess((IdeaEventRefundInfoModel) resultData);
    }


    public void requestRefund(String couponNo, String reason, String reasonTypeTemp){
        Map<String, String> maps = new HashMap<>();
        maps.put("couponNo", couponNo);
        maps.put("reasonContent", reason);
        maps.put("reasonType", reasonTypeTemp);
        IdeaClassRestful ideaClassRestful = createApi(IdeaClassRestful.class);
        //申请退款
        ideaClassRestful.applyRefund(getProtocolParams("v1/event/idea/order/applyRefund", maps))
                .enqueue(new BaseCallback<>(this));
    }

    /**
     * Clears every other entry's flag, so with three reasons and position 1 only index 1 stays
     * selected. An out-of-range position clears all flags and returns null.
     */
    public  synchronized IdeaEventReasonModel selectReason(int position){
        IdeaEventReasonModel ideaEventReasonModel = null;
        IdeaEventReasonModel reasonModelTemp = null;
        for(int i = 0; i < reasonList.size(); i ++){
            reasonModelTemp = reasonList.get(i);
            if(position == i){
                reasonModelTemp.setSelect(true);
                ideaEventReasonModel = reasonModelTemp;
            } else {
                reasonModelTemp.setSelect(false);
            }
        }

        return ideaEventReasonModel;
    }

    public ArrayList<IdeaEventReasonModel> buildReasonList() {
        IdeaEventReasonModel ideaEventReasonModel = null;
        // Each call replaces the list with fresh models, discarding any earlier selection.
        reasonList = new ArrayList<>();

        // The strings are read through the application's base context, not through the view.
        String[] strings = ResourceUtils.getStringArray(
                BaseCommonLibApplication.getInstance().getBaseContext(), R.array.idea_event_refund_reason);

        String reason = null;
        for (int i = 0; i < strings.length; i++) {
            reason = strings[i];
            ideaEventReasonModel = new IdeaEventReasonModel();
            ideaEventReasonModel.setReasonContent(reason);
            // Reason types are 1-based strings, so the third resource string gets type "3".
            ideaEventReasonModel.setReasonType(String.valueOf(i + 1));

            reasonList.add(ideaEventReasonModel);
        }

        return reasonList;
    }
}
