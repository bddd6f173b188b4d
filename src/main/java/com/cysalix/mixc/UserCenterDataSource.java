/*
 * Network data source for a user center screen, exposing three requests through
 * UserCenterContract.UserCenterApi. Each request builds a params map, wraps it with
 * ApiRequestParams under an API method name, and queues the call from
 * createApi(UserInfoRestful.class) with enqueue. The result goes to the caller's LoadCallback:
 * loadDataSuccess on success, or onError with the error type, code and message on failure.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.model.UserMemberConsumptionModel;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.activity.usercenter.model.UserCenterCofigModel;
import com.melretec.main.activity.usercenter.model.UserCenterCouponCountModel;
import com.melretec.main.restful.UserInfoRestful;

import java.util.HashMap;

public class UserCenterDataSource extends MallBaseHelper implements UserCenterContract.UserCenterApi {

    @Override
    public void requestMemberConsumption(final LoadCallback<UserMemberConsumptionModel> callback) {
        // No extra parameters are added; the empty map still goes through buildRequestParams with
        // the method name.
        HashMap<String, Object> map = new HashMap<>();

        createApi(UserInfoRestful.class).getMemberConsumption(
                ApiRequestParams.buildRequestParams("mixc.app.member.memberConsumption", map))
                .enqueue(new MixcBaseCallback<UserMemberConsumptionModel>() {
                    @Override
                    public void onSuccess(UserMemberConsumptionModel resultData) {
                        // The result is passed through unchanged, with no caching or mapping here.
                        callback.loadDataSuccess(resultData);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                        callback.onError(errorType, errorCode, errorMsg);
                    }
                });
    }


    @Override
    public void requestConfig(final LoadCallback<UserCenterCofigModel> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Only this request adds a parameter, apiVersion 3.0, alongside the V3 endpoint method it
        // calls.
        map.put("apiVersion", "3.0");
        createApi(UserInfoRestful.class).getUserCenterConfigDataV3(
                ApiRequestParams.buildRequestParams("mixc.app.personal.center.menus", map))
                .enqueue(new MixcBaseCallback<UserCenterCofigModel>() {
                    @Override
                    public void onSuccess(UserCenterCofigModel resultData) {
                        callback.loadDataSuccess(resultData);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                        callback.onError(errorType, errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void requestCouponCount(final LoadCallback<UserCenterCouponCountModel> callback) {
        HashMap<String, Object> map = new HashMap<>();

        // Same shape as the other two requests; only the endpoint, the method name and the result
        // type differ.
        createApi(UserInfoRestful.class).getUserCenterCouponCount(
                ApiRequestParams.buildRequestParams("mixc.app.coupon.pkg.count.v3", map))
                .enqueue(new MixcBaseCallback<UserCenterCouponCountModel>() {
                    @Override
                    public void onSuccess(UserCenterCouponCountModel resultData) {
                        callback.loadDataSuccess(resultData);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                        // Failures are not retried, and the error details go straight to the
                        // caller.
                        callback.onError(errorType, errorCode, errorMsg);
                    }
                });
    }
}
