/*
 * Logs the user out on the server and clears local session data. loginOut enqueues the logout
 * call. Success, failure and a re-login response all end in clearLoginData, which records the
 * logout time, clears stored user info, refreshes comments, unregisters push and clears the UGC
 * creator id.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CommentService;
import com.cysalix.mixc.PageView;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.UserInfoStorage;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

/**
 * 退出登录逻辑封装类
 */

public class LoginOutPresenter extends BasePresenter<PageView> {

    /**
     * Looked up once by name through ARouter in the constructor and used by clearLoginData.
     */
    public UGCService ugcService;

    public LoginOutPresenter(PageView baseView) {
        super(baseView);
        ugcService =(UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
    }


    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        // Local data is cleared even when the server logout fails, so the device ends up logged
        // out either way.
        getBaseView().showMessage(message);
        clearLoginData();
    }

    @Override
    public void onReLogin() {
        getBaseView().showLoginOut();
        clearLoginData();
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        clearLoginData();
        getBaseView().showLoginOut();
    }

    /**
     * 注销评论的登录数据
     */
    public final void unregisterComments() {
        CommentService commentService = (CommentService) ARouter.newInstance().findServiceByName("COMMENTSERVICE");
        // The comment service is looked up on every call and asked to refresh, rather than being
        // cleared directly here.
        commentService.refreshComments();
    }

    /**
     * 发起退出登录的请求
     */
    public void loginOut(){
        HashMap<String ,String> params=new HashMap<>();
        RegAndLoginRestful api=createApi(RegAndLoginRestful.class);
        api.loginOut(ApiRequestParams.buildSignedStringParams("v1/logout",params)).enqueue(
                new BaseCallback<>(this)
        );
    }

    /**
     * 退出登录后注销用户数据
     */
    public void clearLoginData() {
        //保存退出登录的时间
        saveLoginOutTime();
        //清除用户信息
        UserInfoStorage.clearUserInfo(BaseCommonLibApplication.getApp().getApplicationContext());
        //注销评论数据
        unregisterComments();
        // Push unregistration uses the channel that the push service itself reports.
        unregisterPush();
        //清除UGC发布保存的信息
        ugcService.clearCreatorId();
    }

    /**
     * 保存退出登录的时间
     */
    public final void saveLoginOutTime(){
        // Stores the current epoch time in milliseconds under "lastLoginOutData".
        BasePrefs.saveLong(BaseCommonLibApplication.getApp(), "lastLoginOutData", System.currentTimeMillis());
    }

    /**
     *  退出登录后取消push别名
     */
    public final void unregisterPush(){
        IPushService iPushService=(IPushService) ARouter.newInstance().findServiceByName("pushService");
        iPushService.unRegisterPush(iPushService.getPushChannel());
    }
}
