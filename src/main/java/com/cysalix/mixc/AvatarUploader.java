/*
 * Uploads a local image as the user's avatar. The file at path becomes a multipart form part named
 * "avatar" and is sent with signed parameters through the registration/login REST interface, and
 * the result is forwarded to the caller's LoadCallback.
 */
package com.cysalix.mixc;

import androidx.core.util.Pair;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.McHttpUtil;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarUploader extends BasePresenter2 {

    public void uploadAvatar(String path, LoadCallback<BaseRestfulResultData> callback) {

        // The pair's first element is the request body, built with content type image/jpg; the
        // second element is used as the part's file name.
        Pair<RequestBody, String> pair = McHttpUtil.getFileRequestBody("image/jpg",path);
        RequestBody body = pair.first;
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar",pair.second,body);

       // The signed parameters are built for "v1/profile/save" from an empty map, and the
       // anonymous MixcBaseCallback passed to s0 relays the outcome to callback.
       RestApiInterfaceFactory.newInstance().createRetrofitInterface(RegAndLoginRestful.class).updateUserAvatar(part, ParamsBuilder.buildSignedStringParams("v1/profile/save",new HashMap<>())).s0(new MixcBaseCallback<BaseRestfulResultData>() {
            @Override
            public void onSuccess(BaseRestfulResultData data) {
                callback.loadDataSuccess(data);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int httpCode, String errorMessage) {
                // Failures pass errorType, HTTP code and message through unchanged, so the caller
                // decides how to report them.
                callback.onError(errorType, httpCode,errorMessage);
            }
        });
    }

}
