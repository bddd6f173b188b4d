/*
 * Loads the member configuration for a logged-in user and spreads the result to preferences, a
 * caller callback and an EventBus event. A single shared instance is used: getMemberConfig stores
 * the callback, builds a signed Retrofit call through initCall and enqueues it with a BaseCallback
 * that reports back to this object. The response reaches onSuccess, onEmpty or onFail. onSuccess
 * saves each field under its own preference key, invokes the callback and then posts
 * MemberConfigEvent. The call and callback fields are shared across requests, and onRelease
 * cancels any pending call and drops the callback.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.DataSuccessDispatcher;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.MemberConfigEvent;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员配置请求
 */
public class UserMemberConfigRestful implements RestfulResultCallback {

    /**
     * Kept so onRelease can cancel it; onSuccess and onFail set it back to null.
     */
    private Call<ResultData<UserMemberConfigModel>> memberConfigCall;
    /**
     * Holds one caller at a time: a second getMemberConfig replaces the earlier callback, and
     * onRelease clears it.
     */
    private UserMemberConfigCallback configCallback;

    /**
     * Volatile so the double-checked locking in newInstance never gives another thread a partly
     * built instance.
     */
    private static volatile UserMemberConfigRestful mUserMemberConfigRestful;

    @Override
    public void getDataSuccess(int requestId, BaseLibResultData response) {
        DataSuccessDispatcher.dispatch(this, requestId, response);
    }

    /**
     * Returns the one shared instance and creates it on first use. The outer null check skips
     * locking once it exists, and the inner check inside the lock stops two racing threads from
     * each creating one.
     */
    public static UserMemberConfigRestful newInstance() {

        if (null == mUserMemberConfigRestful) {

            synchronized (UserMemberConfigRestful.class) {
                if (null == mUserMemberConfigRestful) {
                    mUserMemberConfigRestful = new UserMemberConfigRestful();
                }
            }

        }
        return mUserMemberConfigRestful;
    }

    /**
     * When logged out, the callback is stored but no request is sent, so it is never called for
     * this attempt.
     */
    public void getMemberConfig(UserMemberConfigCallback configCallback) {
        this.configCallback = configCallback;
        boolean isLogin = UserInfoModel.isLogin(BaseCommonLibApplication.getInstance());

        //判断是否为登录状态
        if (isLogin) {
            // A fresh Call is built on every request, since a Retrofit Call can be executed only
            // once.
            initCall();
            memberConfigCall.enqueue(new BaseCallback<>(this));
        }
    }

    public void initCall() {

        UserMemberRestful restful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(UserMemberRestful.class);
        Map<String, String> params = new HashMap<>();
        // The signing path must match the @GET path on UserMemberRestful; the params map is empty,
        // so only the signing data is sent.
        memberConfigCall = restful.getMemberConfig(ApiRequestParams.buildSignedStringParams("v3/member/config", params));
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData response) {

        // The cast expects the response to be a UserMemberConfigModel; any other subtype would
        // throw ClassCastException.
        UserMemberConfigModel model = (UserMemberConfigModel) response;

        if (null != model) {

            int activityPoint = model.getActivityPoint();
            // Other code that reads these values must use the same preference keys written here.
            BasePrefs.saveInteger(BaseCommonLibApplication.getInstance(), "activityPoint", activityPoint);//保存活动积分

            int hasActivateUserDialog = model.getHasActivateUserDialog();
            BasePrefs.saveInteger(BaseCommonLibApplication.getInstance(), "hasActivateUserDialog", hasActivateUserDialog);//保存是否显示激活用户的弹窗码

            String expirateDate = model.getExpirateDate();
            BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "expirateDate", expirateDate);//保存过期时间

            int shopCartNumb = model.getShopCartNumb();
            BasePrefs.saveInteger(BaseCommonLibApplication.getInstance(), "shopCartNumb", shopCartNumb);//保存购物车总数量

            UserMemberConfigModel.HomeAgreementModel homeAgreementDialog = model.getHomeAgreementDialog();
            // Saved only when present, so a dialog stored earlier stays in preferences if this
            // response has none.
            if(null != homeAgreementDialog){
                BasePrefs.saveObject(BaseCommonLibApplication.getInstance(), "agreementModel", homeAgreementDialog);//保存当前弹窗实体
            }

            if (null != configCallback) {
                configCallback.getUserMemberConfigSuccess(model);
            }

            // Posted after the callback and only for a non-null model, so subscribers can read the
            // saved preferences.
            EventBus.getDefault().post(new MemberConfigEvent());
        }

        // Cleared so a later onRelease does not cancel a call that has already finished.
        memberConfigCall = null;

    }

    /**
     * 请求正确但是返回结果集为null
     *
     * @param requestId
     */
    @Override
    public void onEmpty(int requestId) {
        // An empty result is reported as a null model through the same method, so callers treat it
        // like a failure; nothing is saved and no event is posted.
        if (null != configCallback) {
            configCallback.getUserMemberConfigSuccess(null);
        }
    }

    @Override
    public void onFail(int requestId, ErrorType errorType, int code, String msg) {
        // Failure also reports null, so callers cannot tell an empty result from a failed one
        // through this interface.
        memberConfigCall = null;

        if (null != configCallback) {
            configCallback.getUserMemberConfigSuccess(null);
        }
    }

    @Override
    public void onReLogin() {

    }

    /**
     * 取消请求并释放回调
     */
    public void onRelease() {

        // Null when no request has been sent or after success or failure, so there is nothing to
        // cancel.
        if (null != memberConfigCall) {
            memberConfigCall.cancel();
        }

        // Cleared even when no call is pending, so a result that arrives later finds no callback
        // to notify.
        this.configCallback = null;
    }

    /**
     * 处理更新数据成功的回调
     */
    public interface UserMemberConfigCallback {
        /**
         * Receives null on an empty result or a failure, and the parsed model on success.
         */
        void getUserMemberConfigSuccess(UserMemberConfigModel model);
    }

    /**
     * 向服务器发起获取数据
     */
    public interface UserMemberRestful {

        /**
         * Must stay equal to the path passed to ApiRequestParams in initCall.
         */
        @GET("v3/member/config")
        Call<ResultData<UserMemberConfigModel>> getMemberConfig(@QueryMap Map<String, String> options);
    }
}
