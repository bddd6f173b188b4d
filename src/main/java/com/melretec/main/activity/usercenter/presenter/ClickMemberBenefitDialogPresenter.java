/*
 * Sends the member-benefit dialog action for a typeId and reports the outcome to a
 * ShowLoadingView. Both public actions first cancel any held call, then rebuild the call through
 * requestMemberBenefitDialog, then enqueue it under their own request id. onFail and onSuccess
 * branch on that id, and each ends by calling onDetach.
 */
package com.melretec.main.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.ShowLoadingView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.restful.UserInfoRestful;

import java.util.HashMap;

public class ClickMemberBenefitDialogPresenter extends BasePresenter<ShowLoadingView> {

    /**
     * At most one call is held; onDetach cancels it and sets it to null, and
     * requestMemberBenefitDialog replaces it.
     */
    public Call<ResultData<BaseRestfulResultData>> request;

    /*确认类型*/
    public static final int ID_CONFIRM = 1;
    /*取消类型*/
    public static final int ID_CANCEL = 2;

    public ClickMemberBenefitDialogPresenter(ShowLoadingView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        super.onFail(requestId, errorType, errorCode, msg);
        // A failed confirm is shown as a toast, while a failed cancel goes to showError; any other
        // id only reaches the base handler.
        if (requestId == ID_CONFIRM) {
            getBaseView().showToast(msg);

        } else if(requestId == ID_CANCEL){
            getBaseView().showError(msg);
        }
        // Clears the finished call, so the next action builds a new one instead of reusing it.
        onDetach();
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        super.onSuccess(requestId, data);

        if (requestId == ID_CONFIRM) {
            getBaseView().hideLoading();

        } else if(requestId == ID_CANCEL){
            getBaseView().hideLoading();

        }
        onDetach();
    }

    @Override
    public void onDetach() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * A request that is still held is cancelled and a new one is built with typeId.
     */
    public void confirmMemberBenefit(int typeId) {
        onDetach();
        requestMemberBenefitDialog(typeId);
        // Enqueued under ID_CONFIRM, so the result follows the ID_CONFIRM branches of onFail and
        // onSuccess.
        request.enqueue(new NoDataCallBack<>(ID_CONFIRM, this));
    }

    /**
     * Same steps as confirmMemberBenefit, but the result follows the ID_CANCEL branches.
     */
    public void cancelMemberBenefit(int typeId) {
        onDetach();
        requestMemberBenefitDialog(typeId);
        // Enqueued under ID_CANCEL, so the result follows the ID_CANCEL branches.
        request.enqueue(new NoDataCallBack<>(ID_CANCEL, this));
    }

    /**
     * Only builds the call and does not send it; the caller must enqueue request afterwards.
     * typeId is sent as a decimal string, for example 5 becomes "5".
     */
    public void requestMemberBenefitDialog(int typeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));
        request = createApi(UserInfoRestful.class)
                .clickMemberDialog(getProtocolParams("v1/dialog/action", params));
    }

}
