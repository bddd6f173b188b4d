/*
 * Fetches the member's invitation info from the v1/member/invite endpoint and passes it to the
 * view. On success it also stores the invite code in preferences under "inviteCode", which
 * getInviteCode reads back later. BaseCallback sends the response to onSuccess or onFail on this
 * presenter.
 */
package com.cysalix.mixc.activity.invitation.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.invitation.view.IInvitationInfoView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.InvitationRestful;
import com.cysalix.mixc.restful.resultdata.InvitationInfoResult;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class InvitationInfoPresenter extends BasePresenter<IInvitationInfoView> {
    public InvitationInfoPresenter(IInvitationInfoView baseView) {
        super(baseView);
    }

    public void getInvitationInfo() {
        InvitationRestful restful = createApiInterface(InvitationRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // This request sends no extra parameters, so the map stays empty when the base request
        // options are built.
        Call<ResultData<InvitationInfoResult>> call = restful.getInvitionInfo(RequestParamsUtils.getRestfulBaseOption("v1/member/invite", params));
        call.enqueue(new BaseCallback<InvitationInfoResult>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        InvitationInfoResult result = (InvitationInfoResult) baseResultData;
        getBaseView().getInfoSuccessful(result);
        // Saved only after the view callback, so during getInfoSuccessful the preference still
        // holds the previously stored code.
        savaCode(result.getInviteCode());
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().getInfoFail(errorMsg);
    }

    private void savaCode(String code) {
        Prefs.savaString(MixcApplication.getInstance(), "inviteCode", code);
    }

    public String getInviteCode() {
        // Falls back to an empty string when nothing has been saved, for example before the first
        // successful request.
        return Prefs.getString(MixcApplication.getInstance(), "inviteCode", "");
    }
}
