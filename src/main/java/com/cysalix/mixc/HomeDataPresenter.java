/*
 * Requests home page data through a Retrofit call and passes the outcome to a callback supplied by
 * the caller. requestHomeData stores the call in a shared field and then enqueues it.
 * cancelRequest cancels whatever call that field holds, so a newer request overwrites the field
 * and only the latest call can be cancelled.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.mixchome.model.MixcHomeModel;
import com.melretec.main.restful.HomeRestful;

import java.util.HashMap;

import retrofit2.Call;

public class HomeDataPresenter extends MallBaseHelper implements MixcHomeContract.MixcHomeRequester {

    /**
     * Null until requestHomeData first runs, after which it holds the most recently enqueued call.
     */
    public Call<BaseLibResultData<MixcHomeModel>> call;

    @Override
    public void requestHomeData(String pageVersion, LoadCallback<MixcHomeModel> callback) {
        HashMap<String, Object> params = new HashMap<>();

        // 页面版本号
        params.put("apiVersion", pageVersion);
        // The page version goes into the map under apiVersion, and buildRequestParams wraps that
        // map together with the method identifier string.
        call = createApi(HomeRestful.class).getMixcHomeData(ApiRequestParams.buildRequestParams("mixc.app.index.homepage", params));

        // On success the decoded model is passed straight to loadDataSuccess. On failure the error
        // type, code and message are forwarded unchanged.
        call.enqueue(new MixcBaseCallback<MixcHomeModel>() {
            @Override
            public void onSuccess(MixcHomeModel data) {
                callback.loadDataSuccess(data);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
                callback.onError(errorType, errorCode, msg);
            }
        });
    }

    public void cancelRequest() {
        // Any exception thrown by cancel is printed and swallowed, so cancelRequest never throws
        // to its caller.
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
