/*
 * Fetches the logged-in user's creator profile from the gateway and caches the result in routed
 * services. Callers get the shared instance from newInstance and then call fetchPersonUGCDetail.
 * The request runs asynchronously. Its callback writes the creator id into the UGC service, and
 * also writes the full model into the user-info service when an id came back. Both services are
 * looked up by string name through ARouter, not by type.
 */
package com.melretec.main.restful;

import android.text.TextUtils;

import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.service.IUserInfoService;
import retrofit2.http.FormUrlEncoded;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.http.FieldMap;
import retrofit2.http.Headers;
import retrofit2.Call;
import retrofit2.http.POST;
import com.cysalix.mixc.UGCService;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;
import java.util.Map;

public class UGCCreatorInfoRestful {
    public static final String UGC_CREATOR_DETAIL = "mixc.app.creators.detail";

    /**
     * Volatile so that the double-checked lock in newInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UGCCreatorInfoRestful mUgcCreatorInfoRestful;

    /**
     * Static accessor that the anonymous callback uses to reach the service held by the given
     * instance.
     */
    public static UGCService getUgcService(UGCCreatorInfoRestful ugcCreatorInfoRestful) {
        return ugcCreatorInfoRestful.ugcService;
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from each constructing one.
     */
    public static UGCCreatorInfoRestful newInstance() {
        if (mUgcCreatorInfoRestful == null) {
            synchronized (UGCCreatorInfoRestful.class) {
                if (mUgcCreatorInfoRestful == null) {
                    mUgcCreatorInfoRestful = new UGCCreatorInfoRestful();
                }
            }
        }
        return mUgcCreatorInfoRestful;
    }

    /**
     * Resolved once, when the constructor runs, and reused by every later callback of the shared
     * instance.
     */
    private UGCService ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");

    public void fetchPersonUGCDetail() {
        // Skips the request entirely when not logged in, so the stored creator id is left as it
        // was.
        if (!UserInfoModel.isLogin(BaseCommonLibApplication.getInstance())) {
            return;
        }
        // The endpoint takes no business parameters; the empty map is wrapped together with the
        // UGC_CREATOR_DETAIL method name.
        HashMap<String, Object> params = new HashMap<>();
        IUGCCreatorInfo ugcCreatorInfoService = RestApiInterfaceFactory.newInstance().createRetrofitInterface(IUGCCreatorInfo.class);
        ugcCreatorInfoService
                .fetchCreatorInfo(ApiRequestParams.buildRequestParams(UGC_CREATOR_DETAIL, params))
                .enqueue(new MixcBaseCallback<UGCCreatorInfoModel>() {
                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String errorMessage) {
                        // On any failure the stored creator id is overwritten with an empty
                        // string.
                        getUgcService(UGCCreatorInfoRestful.this).saveCreatorId("");
                    }

                    @Override
                    public void onSuccess(UGCCreatorInfoModel data) {
                        // Only a non-null model with a non-empty id is stored; a null body or a
                        // blank id takes the same path as a failure.
                        if (data != null && !TextUtils.isEmpty(data.getCreatorId())) {
                            getUgcService(UGCCreatorInfoRestful.this).saveCreatorId(data.getCreatorId());
                            IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
                            userInfoService.saveCreatorInfo(data);
                        } else {
                            getUgcService(UGCCreatorInfoRestful.this).saveCreatorId("");
                        }
                    }
                });
    }

    public interface IUGCCreatorInfo {

        @FormUrlEncoded
        @Headers("url_header:gateway")
        @POST("gateway")
        Call<BaseLibResultData<UGCCreatorInfoModel>> fetchCreatorInfo(@FieldMap Map<String, String> params);

    }

}
