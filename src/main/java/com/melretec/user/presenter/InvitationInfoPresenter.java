/*
 * Loads invitation details from the server, shows them on an InvitationView and caches the
 * returned invite code in BasePrefs under "inviteCode". getInviteCode reads that cached value
 * back, so it returns "" until a code has been saved.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.InvitationView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.InvitationRestful;
import com.melretec.user.restful.resultdata.InvitationInfoResult;

import java.util.HashMap;

/**
 * InvitationInfoPresenter
 */
public class InvitationInfoPresenter extends BasePresenter<InvitationView> {

    public InvitationInfoPresenter(InvitationView view) {
        super(view);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        // A failure only shows the message, and any previously cached invite code is kept.
        getBaseView().showMessage(message);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
       InvitationInfoResult infoResult= (InvitationInfoResult) data;
       getBaseView().showInvitationInfo(infoResult);
        // The code is saved after the view is updated, overwriting any earlier cached code.
        saveInviteCode(infoResult.getInviteCode());

    }

    /**
     * 获取邀请流程信息
     */
    public void requestInvitationInfo(){
        HashMap<String,String> params=new HashMap<>();
        InvitationRestful api=createApi(InvitationRestful.class);
        // No business parameters are sent; the map is passed only for signing.
        api.getInvitionInfo(ApiRequestParams.buildSignedStringParams("v1/member/invite",params)).enqueue(
                new BaseCallback<>(this)
        );
    }

    /**
     * 获取保存的邀请码
     * @return
     */
    public String getInviteCode(){
        // Falls back to "" when no code has been cached.
        return BasePrefs.getString(BaseCommonLibApplication.getApp(),
                "inviteCode", "");
    }

    /**
     * 缓存邀请码
     * @param inviteCode
     */
    public final void saveInviteCode(String inviteCode){
        BasePrefs.saveString(BaseCommonLibApplication.getApp(),"inviteCode",inviteCode);
    }

}
