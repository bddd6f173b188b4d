/*
 * Requests the points summary from v1/point/baseInfo with signed parameters and no extra fields.
 * The outcome goes to the given callback unchanged: data on success, or error type, code and
 * message on failure.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.user.model.UserPointBaseInfo;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

/**
 * 用户积分基本信息（v1/point/baseInfo：即将过期的积分与日期、积分政策）
 */
public class UserPointInfoModel {

    /**
     * The call is enqueued, so this returns at once. callback is used without a null check, so
     * callers must pass one.
     */
    public void loadPointBaseInfo(final RestfulDataCallback<UserPointBaseInfo> callback) {
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(RegAndLoginRestful.class)
                .getUserPointBaseInfo(ApiRequestParams.buildSignedStringParams("v1/point/baseInfo", new HashMap<>()))
                .enqueue(new MixcBaseCallback<UserPointBaseInfo>() {
                    @Override
                    public void onSuccess(UserPointBaseInfo data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(ErrorType errorType, int code, String msg) {
                        callback.loadDataFail(errorType, code, msg);
                    }
                });
    }
}
